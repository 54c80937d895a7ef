package cylanor.my.distributor.tracker.utils

import com.github.mikephil.charting.formatter.ValueFormatter

/** Pie slices show whole counts of employees. */
class PieValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float) = value.toInt().toString()
}
