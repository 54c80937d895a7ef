/*
 * Spinner listener for DailyReportActivity that copies the selected employee's id into the empID
 * field; when the selection is cleared it does nothing.
 */
package cylanor.my.distributor.tracker.activities

import android.view.View
import android.widget.AdapterView
import com.google.android.material.textfield.TextInputEditText
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class DailyReportEmployeeSpinnerListener(private val activity: DailyReportActivity) :
    AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The selected item is cast to a nullable EmployeeModel, so a null parent passes a null id
        // to setText.
        val item = parent?.selectedItem as EmployeeModel?
        activity.findViewById<TextInputEditText>(R.id.empID).setText(item?.id)
    }
}
