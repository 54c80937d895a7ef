/*
 * Second date-picker result listener that does nothing beyond the base listener's onDateSelect.
 */
package cylanor.my.distributor.tracker.activities

import cylanor.my.distributor.tracker.widgets.MyDatePicker

class VisitAgromaxDatePicker2Listener : MyDatePicker.DatePickerResultListener() {
    override fun onDateSelect(date: String) {
        super.onDateSelect(date)

    }
}
