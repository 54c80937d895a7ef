/*
 * Backs the employee list screen through data binding. Observable fields carry the progress, FAB
 * and employee-count state to the layout, and the admin flag and stored employee count are read
 * from PreferenceUtils once, at construction. The FAB handler compares two counts and either opens
 * the add-employee screen or shows a limit dialog. export reads the cached employees.json into a
 * private list and passes it to M.exportEmployees. As the DeleteEmployee callback for adapter
 * rows, it shows a toast and calls onResume after a delete.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.ArrayList
import jxl.write.WriteException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class EmployeeListActivityVM(
        private val context: Context,
        private val view: View?
) : BaseObservable(), DeleteEmployee {
    val progressVisible = ObservableField(false)
    val onFab = ObservableField(true)
    val showEmployeeCount = ObservableField(false)
    val employeeCount = ObservableField(0)
    val totalEmployeeCount = ObservableField(0)

    private val disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Filled only by export, which clears it first so that repeated exports do not append the same
     * employees again.
     */
    private val employeeList = ArrayList<EmployeeModel>()

    init {
        showEmployeeCount.set(PreferenceUtils.instance.isAdmin)
        employeeCount.set(PreferenceUtils.instance.employeeCount)
    }

    fun onResume() {

    }

    fun onPause() {
        // clear disposes current subscriptions but leaves the composite usable, so new ones can
        // still be added after a later resume.
        disposable.clear()
    }

    fun onRefresh() {

    }

    fun fabSubCheck(v: View) {
        // Null counts are read as 0, and adding is allowed only when employeeCount is strictly
        // greater: 6 against 5 opens the add screen, while 5 against 5 shows the limit dialog.
        if ((employeeCount.get() ?: 0) > (totalEmployeeCount.get() ?: 0)) {
            AddEmployeeDetailActivity.start(context)
        } else {
            DialogUtils.showGenericDialog(context, object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onNegative(dialog: Dialog) {

                }
            },
                    "Employee Limit Reached",
                    context.getString(R.string.employee_count_exceed),
                    false,
                    "OK",
                    "Cancel")
        }
    }

    override fun onDelete() {
        Toast.makeText(context, "Employee deleted successfully.", Toast.LENGTH_SHORT).show()
        onResume()
    }

    fun export() {
        try {
            employeeList.clear()
            // The TypeToken keeps the generic List<EmployeeModel> type for deserialisation. A null
            // read adds nothing, so the export still runs with an empty list.
            CacheManager(context).readJson<List<EmployeeModel>>(object : TypeToken<List<EmployeeModel>>() {}.type, "employees.json")
                ?.let { employeeList.addAll(it) }
            M.exportEmployees(context, view, employeeList)
        } catch (e: IOException) {
            e.printStackTrace()
            // With no view, IO and jxl write errors are only printed to the log.
            if (view != null) {
                SnackBarUtils.show(view, e.localizedMessage)
            }
        } catch (e: WriteException) {
            e.printStackTrace()
            if (view != null) {
                SnackBarUtils.show(view, e.localizedMessage)
            }
        }
    }

    companion object {
        private val TAG = "EmployeeListActivityVM"
    }
}
