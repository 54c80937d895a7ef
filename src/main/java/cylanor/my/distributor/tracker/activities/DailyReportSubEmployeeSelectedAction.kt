/*
 * A function object for DailyReportActivity that shows a chosen sub-employee's name on rshNameTV
 * and changes no other field.
 */
package cylanor.my.distributor.tracker.activities

import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list

class DailyReportSubEmployeeSelectedAction(private val activity: DailyReportActivity) :
    (Sub_employee_list) -> Unit {
    override fun invoke(item: Sub_employee_list) {
        activity.findViewById<TextView>(R.id.rshNameTV).text = item.name
    }

}
