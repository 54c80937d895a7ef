/*
 * A function object for DailyReportActivity that takes a chosen EmployeeModel, writes its id into
 * the empID field and shows its name on selectColleagueTV.
 */
package cylanor.my.distributor.tracker.activities

import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class DailyReportEmployeeSelectedAction(private val activity: DailyReportActivity) :
    (EmployeeModel) -> Unit {
    override fun invoke(item: EmployeeModel) {
        activity.findViewById<TextInputEditText>(R.id.empID).setText(item.id)
        activity.findViewById<TextView>(R.id.selectColleagueTV).text = item.name
    }

}
