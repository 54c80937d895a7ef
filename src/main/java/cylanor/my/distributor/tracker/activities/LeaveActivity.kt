/*
 * Opens one leave record for adding, updating or viewing. onCreate binds the layout, reads the
 * "leaves" extra, the intent action and "position", and builds LeaveVM from them and the spinner.
 * The title is "Add Leave" when no record was passed, "Update Leave" for an employee opened with
 * ACTION_UPDATE, and "View Leave" for anyone else holding a record. Leaving through back or the
 * home arrow returns the position and LeaveVM's status to the caller.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ActivityLeaveBinding
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.vmClasses.LeaveVM

class LeaveActivity : BaseActivity() {

    /**
     * Defaults to -1, and none of the start helpers here set "position", so starts through them
     * return -1.
     */
    private var position = -1
    private lateinit var leaveBinding: ActivityLeaveBinding
    private lateinit var leaveVM: LeaveVM
    internal var leaves: Leaves? = null
    internal var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.leaveBinding = DataBindingUtil.setContentView<ActivityLeaveBinding>(this, R.layout.activity_leave)
        this.leaves = getIntent().getParcelableExtra("leaves")
        action = intent.action
        this.position = getIntent().getIntExtra("position", -1)
        this.leaveVM = LeaveVM(this, this.leaveBinding.getRoot(), leaves, leaveBinding.spinner, this.action)
        this.leaveBinding.setVm(this.leaveVM)
        val supportActionBar = getSupportActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        PreferenceUtils.getInstance().isSubAdmin
        if (this.leaves == null) {
            setTitle("Add Leave")
        } else if (PreferenceUtils.getInstance().isEmployee) {
            // Compares against the same text as ACTION_UPDATE, ignoring case.
            if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                setTitle("Update Leave")
            }
        } else {
            setTitle("View Leave")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", this.position)
        intent.putExtra("status", leaveVM.mStatus)
        // A result code of -1 is Activity.RESULT_OK, so the caller always sees success along with
        // the status.
        setResult(-1, intent)
        finish()
    }

    companion object {

        const val ACTION_UPDATE = "cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave"

        fun start(context: Context) {
            context.startActivity(Intent(context, LeaveActivity::class.java))
        }

        fun startToUpdate(context: Context, leaves: Leaves?) {
            val starter = Intent(context, LeaveActivity::class.java)
            starter.putExtra("leaves", leaves as Parcelable?)
            starter.setAction(ACTION_UPDATE)
            context.startActivity(starter)
        }

        /**
         * Sets no action, so non-employees see "View Leave" and employees keep the default title.
         */
        fun startFromAdapter(context: Context, leaves: Leaves?) {
            val starter = Intent(context, LeaveActivity::class.java)
            starter.putExtra("leaves", leaves as Parcelable?)
            context.startActivity(starter)
        }
    }
}
