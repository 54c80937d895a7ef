/*
 * Screen that adds or updates one sub admin or ASM record, with the mode taken from the launching
 * intent: a parcelable "data" extra turns add into update, and the ACTION_ASM action changes the
 * label from SubAdmin to ASM. onCreate passes the record, the action and the binding's root,
 * confirm layout and assign button to AddSubAdminVM, then binds it to the layout. Picked employees
 * and sub admins come back through onActivityResult, and a SubAdmin edit also loads them from the
 * server in getSubAdminEmployees. Each of these paths rebuilds a comma-joined id string and hands
 * both the list and the string to the view model. The server request is held in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.subadmin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityAddSubAdminBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.vm.AddSubAdminVM

class AddSubAdminActivity : BaseActivity() {
    private lateinit var addSubAdminVM: AddSubAdminVM
    private lateinit var adminBinding: ActivityAddSubAdminBinding
    private var employeeList: Sub_employee_list? = null
    private var selectedIds: String? = null
    private var selectedSubAdminIds: String? = null
    private val selected = arrayListOf<EmployeeModel>()
    private val selectedSubAdmins = arrayListOf<Sub_employee_list>()
    private val disposable = CompositeDisposable()
    var titleText = "SubAdmin"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adminBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_sub_admin)
        // Launches through start or startAsm carry no extra, so employeeList stays null and the
        // screen runs in add mode.
        employeeList = intent.getParcelableExtra("data")
        addSubAdminVM = AddSubAdminVM(
            this,
            adminBinding.root,
            employeeList,
            adminBinding.confirmLayoutt,
            adminBinding.assigns,
            intent?.action
        )
        adminBinding.addEmp = addSubAdminVM
        // For example, with ACTION_ASM and a "data" extra, titleText is "ASM" and the title ends
        // as "Update ASM"; with neither, it is "Add SubAdmin".
        titleText = if (intent?.action == ACTION_ASM) "ASM" else "SubAdmin"
        title = "Add $titleText"
        if (employeeList != null) {
            title = "Update $titleText"
            // Only SubAdmin edits fetch their already assigned employees; ASM edits start without
            // them.
            if (intent?.action != ACTION_ASM)
                // Both non-null assertions throw if the passed record has a null id.
                getSubAdminEmployees(employeeList!!.id!!)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Home runs onBackPressed and is then still passed on to the superclass.
        return super.onOptionsItemSelected(item)
    }

    companion object {

        private const val TAG = "AddSubAdminActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, AddSubAdminActivity::class.java))
        }

        fun startEdit(context: Context, employee_list: Sub_employee_list) {
            val intent = Intent(context, AddSubAdminActivity::class.java)
            intent.putExtra("data", employee_list)
            context.startActivity(intent)
        }

        fun startAsm(context: Context) {
            val intent = Intent(context, AddSubAdminActivity::class.java)
            intent.action = ACTION_ASM
            context.startActivity(intent)
        }

        fun startEditAsm(context: Context, employee_list: Sub_employee_list) {
            val intent = Intent(context, AddSubAdminActivity::class.java)
            intent.putExtra("data", employee_list)
            intent.action = ACTION_ASM
            context.startActivity(intent)
        }

        /**
         * onCreate compares the intent action with this string; start and startEdit leave the
         * action null, which selects the SubAdmin wording.
         */
        const val ACTION_ASM = "cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity.ACTION_ASM"
    }

    override fun onDestroy() {
        super.onDestroy()
        addSubAdminVM.onDestroy()
        // Clearing disposes a getSubAdminEmployees request that is still pending, so its callbacks
        // cannot run against the destroyed screen.
        disposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 307: employees picked
        if (requestCode == 307 && resultCode == Activity.RESULT_OK) {
            // The picker result is read under the same "data" key; if it is missing, the earlier
            // selection and button text stay as they were.
            val list = data?.getParcelableArrayListExtra<EmployeeModel>("data")
            if (list != null) {
                // The new pick replaces the old one rather than adding to it, so the button count
                // matches the latest result only.
                selected.clear()
                selected.addAll(list)
                findViewById<AppCompatButton>(R.id.assigns).text = "ASSIGN EMPLOYEE'S (${selected.size})"
                val ids = arrayListOf<String>()
                for (e in selected) {
                    // Entries with a null id are skipped, so the id string can be shorter than the
                    // count shown on the button; for example, ids "4" and "9" give "4,9".
                    e.id?.let { ids.add(it) }
                }
                selectedIds = TextUtils.join(",", ids)
                addSubAdminVM.setSelected(selected, selectedIds)
            }
        }
        // 308: sub admins picked
        if (requestCode == 308 && resultCode == Activity.RESULT_OK) {
            val list = data?.getParcelableArrayListExtra<Sub_employee_list>("data")
            if (list != null) {
                selectedSubAdmins.clear()
                // Unlike the employee branch, this branch leaves the assign button text unchanged.
                selectedSubAdmins.addAll(list)
                val ids = arrayListOf<String>()
                for (e in selectedSubAdmins) {
                    e.id?.let { ids.add(it) }
                }
                selectedSubAdminIds = TextUtils.join(",", ids)
                addSubAdminVM.setSelectedSubAdmins(selectedSubAdmins, selectedSubAdminIds)
            }
        }
    }

    private fun getSubAdminEmployees(subAdminId: String) {
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which lets the callbacks update views.
        disposable.add(APIService.getEmployeeApi().getSubAdminEmployees(subAdminId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // success is compared with "1" ignoring case; any other response, or one without
                // an employee list, changes nothing and shows no message.
                if (it != null && "1".equals(it.success, true) && it.employeeModel != null) {
                    selected.clear()
                    selected.addAll(it.employeeModel!!)
                    findViewById<AppCompatButton>(R.id.assigns).text =
                        "ASSIGN EMPLOYEE'S (${selected.size})"
                    val ids = arrayListOf<String>()
                    for (e in selected) {
                        e.id?.let { ids.add(it) }
                    }
                    selectedIds = TextUtils.join(",", ids)
                    addSubAdminVM.setSelected(selected, selectedIds)
                }
            }, {
                Log.e(TAG, "getEmployees: ", it)
                // An IOException gets the no_internet message; any other error shows its own
                // localized message.
                if (it is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            })
        )
    }
}
