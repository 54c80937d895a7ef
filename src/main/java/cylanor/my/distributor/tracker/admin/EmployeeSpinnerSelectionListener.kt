/*
 * Copies the id of the employee picked in a spinner into ExportAndView's userIdOrSelectedEmp;
 * clearing the selection does nothing, so the last chosen id stays in place.
 */
package cylanor.my.distributor.tracker.admin

import android.view.View
import android.widget.AdapterView

import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class EmployeeSpinnerSelectionListener(private val exportAndView: ExportAndView) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val model = parent?.getItemAtPosition(position) as EmployeeModel
        exportAndView.userIdOrSelectedEmp = model.id
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
