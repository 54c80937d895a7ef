/*
 * Shows one primary target received over the app's event bus as text fields plus a two-slice
 * pending/completed pie chart. onViewCreated subscribes to the bus stream, and each emitted target
 * goes to setData on the main thread. setData fills the TextViews and hands the three parsed
 * quantities to displayChart, which turns them into percentages and configures the chart. The
 * chart is only drawn when all three quantities parse as numbers. onDestroyView drops the
 * subscription so no emission reaches a fragment whose view is gone.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.EventBus

class AsmPTFragment : Fragment() {

    companion object {
        const val TAG = "AsmPTFragment"
    }

    var modelPrimary: AsmPrimaryTarget? = null
    /**
     * onDestroyView empties this with clear() rather than dispose(), so the container stays usable
     * and a recreated view for the same fragment instance can add a fresh subscription.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_asm_p_t, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results are observed on the main thread because setData writes to views. The
        // subscription is held in disposable until onDestroyView.
        disposable.add(EventBus.instance.giveDataToPrimaryFragment.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { target -> setData(target) },
                { t -> Log.e(TAG, "onCreate: ", t) })
        )
    }

    /**
     * Every lookup goes through view!!, so this must only run while the view exists, which the
     * subscription lifetime provides; a null model or field sets null text, which a TextView shows
     * as empty.
     */
    private fun setData(model: AsmPrimaryTarget?) {
        view!!.findViewById<TextView>(R.id.startDate).text = model?.start_date
        view!!.findViewById<TextView>(R.id.endDate).text = model?.end_date
        view!!.findViewById<TextView>(R.id.product).text = model?.target_name
        view!!.findViewById<TextView>(R.id.duration).text = model?.duration
        view!!.findViewById<TextView>(R.id.quantity).text = model?.primary_target

        view!!.findViewById<TextView>(R.id.completed).text = model?.completed
        view!!.findViewById<TextView>(R.id.pending).text = model?.pending

        val assigned = model?.primary_target?.toDoubleOrNull()
        val completed = model?.completed?.toDoubleOrNull()
        val pending = model?.pending?.toDoubleOrNull()
        if (assigned != null && completed != null && pending != null) {
            displayChart(assigned, completed, pending)
        }

    }

    private fun displayChart(assigned: Double?, completed: Double?, pending: Double?) {
        // Both shares are taken against the assigned quantity, e.g. assigned 200, completed 150,
        // pending 50 gives pending 25.0 and completed 75.0.
        val pendingPer = (pending!!.times(100)).div(assigned!!)
        val completedPer = (completed!!.times(100)).div(assigned)

        // With percent values on, the chart shows each slice as its share of the slices' sum, so
        // the two entries are normalised even if they do not add up to 100.
        view!!.findViewById<PieChart>(R.id.pieChart).setUsePercentValues(true)
        view!!.findViewById<PieChart>(R.id.pieChart).isRotationEnabled = false
        view!!.findViewById<PieChart>(R.id.pieChart).setCenterText("Quantity Target")


        val value = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        // Entry order must match the colour order below: pending is drawn red and completed green.
        value.add(PieEntry(pendingPer.toFloat(), "Pending"))
        value.add(PieEntry(completedPer.toFloat(), "Completed"))
        val pieDataSet = PieDataSet(value, "")


        colors.add(ContextCompat.getColor(activity!!, R.color.red))
        colors.add(ContextCompat.getColor(activity!!, R.color.btn_green))

        view!!.findViewById<PieChart>(R.id.pieChart).description.text = "Quantity Target Chart"
        pieDataSet.colors = colors
        val pieData = PieData(pieDataSet)
        // Passing the chart lets the formatter follow its percent mode and show the values with a
        // percent sign.
        pieData.setValueFormatter(PercentFormatter(view!!.findViewById<PieChart>(R.id.pieChart)))

        view!!.findViewById<PieChart>(R.id.pieChart).data = pieData
        view!!.findViewById<PieChart>(R.id.pieChart).animateY(1400, Easing.EaseInOutQuad)
        // undo all highlights
        view!!.findViewById<PieChart>(R.id.pieChart).highlightValue(null)
        // Forces a redraw so the new data and cleared highlight appear at once.
        view!!.findViewById<PieChart>(R.id.pieChart).invalidate()


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the bus subscription added in onViewCreated.
        disposable.clear()
    }
}
