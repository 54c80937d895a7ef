/*
 * Shows an employee's allotted target through data binding, with the logic held in
 * TargetAllotedVM. The employee arrives as a Parcelable extra under "data", which start puts
 * there. It is handed to the view model along with the activity and the bound root view. The save
 * button's visibility and the screen's wording depend on the role stored in PreferenceUtils.
 * onResume is forwarded to the view model on every resume.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityTargetAllotedBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.TargetAllotedVM

class TargetAllotedActivity : BaseActivity() {
    internal var employeeModel: EmployeeModel? = null
    private lateinit var targetAllotedBinding: ActivityTargetAllotedBinding
    private lateinit var targetAllotedVM: TargetAllotedVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetAllotedBinding = DataBindingUtil.setContentView(this, R.layout.activity_target_alloted)
        // Null if the activity was started without the extra, and the view model receives that
        // null as it is.
        employeeModel = intent.getParcelableExtra("data")
        targetAllotedVM = TargetAllotedVM(this, targetAllotedBinding.root, employeeModel)

        // Binding the view model lets the layout's expressions read from it.
        targetAllotedBinding.targetvm = targetAllotedVM

        // Save button of the employee target is shown only to the admin
        when {
            // Branches are checked in order and the first match wins, so a "user" type hides the
            // button even if an admin flag is also set. If no branch matches, the button keeps the
            // visibility set in the layout.
            PreferenceUtils.getInstance().userType.equals(
                "user",
                ignoreCase = true
            ) -> //save button of the target to employee only visible to admin/Owner of the application
                targetAllotedBinding.savetarget.visibility = View.GONE

            PreferenceUtils.getInstance().isSubAdmin -> //save button of the target to employee only visible to admin/Owner of the application
                targetAllotedBinding.savetarget.visibility = View.GONE

            PreferenceUtils.getInstance().isAdmin -> {
                title = "Assign Employee Target"
                targetAllotedBinding.targetAllotted.text = "Set Target"
                targetAllotedBinding.savetarget.visibility = View.VISIBLE
            }
        }
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        targetAllotedVM.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Returns true for every item, consuming it without calling super.
        return true
    }

    companion object {

        fun start(
            context: Context,
            employeeModel: EmployeeModel?
        ) {
            val intent =
                Intent(context, TargetAllotedActivity::class.java)
            // The cast selects the Parcelable overload of putExtra, and a null model is stored as
            // a null extra.
            intent.putExtra("data", employeeModel as Parcelable?)
            context.startActivity(intent)
        }
    }

}
