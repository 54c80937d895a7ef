/*
 * Adds a new employee, or edits an existing one when an EmployeeModel arrives in the "list" extra.
 * onCreate reads that extra, which is null when the screen is opened through start. It passes the
 * extra, the root view, the confirm layout and the joining-date field to AddEmployeeDetailVM,
 * which the layout binds as addEmp. onDestroy forwards to the view model's own onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import kotlinx.android.synthetic.main.activity_add_employee_detail.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.admin.vm.AddEmployeeDetailVM
import cylanor.my.distributor.tracker.databinding.ActivityAddEmployeeDetailBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.showDatePicker

class AddEmployeeDetailActivity : BaseActivity() {
    companion object {

        fun start(context: Context) {
            val intent = Intent(context, AddEmployeeDetailActivity::class.java)
            context.startActivity(intent)
        }

        fun startFromEdit(context: Context, employeeModel: EmployeeModel) {
            val intent = Intent(context, AddEmployeeDetailActivity::class.java)
            // Uses the same "list" key that onCreate reads back with getParcelableExtra, so the
            // two must stay in step.
            intent.putExtra("list", employeeModel)
            context.startActivity(intent)

        }
    }

    /**
     * The layout is inflated on first access to this lazy property, not when the activity is
     * constructed.
     */
    private val detailBinding: ActivityAddEmployeeDetailBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_add_employee_detail) as
                ActivityAddEmployeeDetailBinding
    }
    private var employeeModel: EmployeeModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        employeeModel = intent.getParcelableExtra("list")
        // The detailBinding receiver is evaluated before the arguments, so the layout is inflated
        // before the synthetic joiningDate view is looked up.
        detailBinding.addEmp = AddEmployeeDetailVM(this, detailBinding.root, employeeModel
                , detailBinding.confirmLayout, joiningDate)
        joiningDate.showDatePicker(supportFragmentManager,false, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        detailBinding.addEmp?.onDestroy()
    }
}
