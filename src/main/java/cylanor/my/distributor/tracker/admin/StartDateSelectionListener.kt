/*
 * When the date picker returns a date, runs the base listener first, then shows the string in the
 * startDate view and stores it as ExportAndView's start.
 */
package cylanor.my.distributor.tracker.admin

import android.widget.TextView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class StartDateSelectionListener(private val exportAndView: ExportAndView) : MyDatePicker.DatePickerResultListener() {
    override fun onDateSelect(date: String) {
        super.onDateSelect(date)
        exportAndView.findViewById<TextView>(R.id.startDate).text = date
        exportAndView.start = date
    }
}
