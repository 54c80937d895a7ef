/*
 * Backs one row of the sub-admin list. It holds the employee record and derives label and
 * visibility LiveData from the record's three count strings. Row clicks become a phone call,
 * navigation to the assignment or edit screens, or a delete request sent from a confirmation
 * dialog. The permission subscription is kept in a CompositeDisposable, so the owner must call
 * onDestroy when the row goes away. A delete that returns a body is reported through
 * DeleteEmployee, which the list screen uses to reload.
 */
package cylanor.my.distributor.tracker.subadmin.vm

import android.Manifest.permission
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable

import java.net.ConnectException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.admin.AssignSuperStockistActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.utils.DialogUtils

/**
 * deleteEmployee may be null. A delete still reaches the server in that case, but nobody is told
 * it finished.
 */
class SubAdminAdapterVM(private val rxPermissions: RxPermissions,
                        var employee_list: Sub_employee_list,
                        private val deleteEmployee: DeleteEmployee?) : ViewModel() {

    /**
     * Holds the permission request made in onCallClick until onDestroy clears it.
     */
    private val disposable = CompositeDisposable()

    /**
     * These defaults say "Assign >>>" and visible. Because init uses postValue, the derived values
     * arrive on a later main-thread pass, so observers may see the defaults first.
     */
    val assignText = MutableLiveData<String>("Assign >>>")
    val superStockistAssignText = MutableLiveData<String>("Assign >>>")
    val outletAssignText = MutableLiveData<String>("Assign >>>")
    val distributorCountVisibility = MutableLiveData<Boolean>(true)
    val outletCountVisibility = MutableLiveData<Boolean>(true)
    val superStockistCountVisibility = MutableLiveData<Boolean>(true)

    init {
        // Counts are strings. Null, empty or exactly "0" hides the count and keeps "Assign >>>".
        // Any other text, such as "3" or even "00", shows the count and switches the label to "Add
        // More >>>". The same rule is repeated for outlets and super stockists.
        if (TextUtils.isEmpty(employee_list.distributorCount) || employee_list.distributorCount.equals("0")) {
            distributorCountVisibility.postValue(false)
            assignText.postValue("Assign >>>")
        } else {
            distributorCountVisibility.postValue(true)
            assignText.postValue("Add More >>>")
        }
        if (TextUtils.isEmpty(employee_list.outletCount) || employee_list.outletCount.equals("0")) {
            outletCountVisibility.postValue(false)
            outletAssignText.postValue("Assign >>>")
        } else {
            outletCountVisibility.postValue(true)
            outletAssignText.postValue("Add More >>>")
        }
        if (TextUtils.isEmpty(employee_list.superStockistCount) || employee_list.superStockistCount.equals("0")) {
            superStockistCountVisibility.postValue(false)
            superStockistAssignText.postValue("Assign >>>")
        } else {
            superStockistCountVisibility.postValue(true)
            superStockistAssignText.postValue("Add More >>>")
        }
    }

    fun onCallClick(view: View) {

        // RxPermissions emits a single boolean. It shows the system prompt only if the permission
        // is not already granted.
        disposable.add(rxPermissions.request(permission.CALL_PHONE)
                .subscribe{granted->
                    if (granted) {
                        // The call dialog takes an array, so the one phone number is wrapped in a
                        // one-element array.
                        DialogUtils.showCallDialog(view.context, arrayOf(employee_list.phone))
                    } else {
                        Toast.makeText(view.context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    fun onAssignSuperStockistClick(view: View) {
        // Unlike the outlet and distributor screens below, this one is given no "sub_admin" tag,
        // only the id.
        AssignSuperStockistActivity.start(view.context, employee_list.id)
    }

    fun onAssignOutletClick(view: View) {
        OnlyOutletListActivity.start(view.context, employee_list.id, "sub_admin")
    }

    fun onAssignDistributorClick(view: View) {
        OnlyDistributorListActivity.start(view.context, employee_list.id, "sub_admin")
    }
    
    /**
     * The listener returns true for the two handled items and false otherwise, so unknown items
     * fall through to default handling.
     */
    fun optionsClick(view: View) {
        val menu = androidx.appcompat.widget.PopupMenu(view.context, view)
        //Inflating the Popup using xml file
        menu.menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)

        //registering popup with OnMenuItemClickListener
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                cylanor.my.rex.tracker.R.id.edit -> {
                    menu.dismiss()
                    // Edit passes the whole record, so the edit screen starts from the row's
                    // current values.
                    AddSubAdminActivity.startEdit(view.context, employee_list)
                    return@setOnMenuItemClickListener true
                }
                cylanor.my.rex.tracker.R.id.delete -> {
                    menu.dismiss()


                    // Delete asks for confirmation in a custom dialog rather than deleting
                    // straight away.
                    val dialog = Dialog(view.context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)

                    val window: Window? = dialog.window
                    val lp: WindowManager.LayoutParams? = window?.attributes
                    // Widens the dialog by editing its window attributes in place. If the dialog
                    // has no window, this step is skipped silently.
                    lp?.width = WindowManager.LayoutParams.MATCH_PARENT

                    val deleteBtn = dialog.findViewById(cylanor.my.rex.tracker.R.id.delete) as Button
                    val cancelButton = dialog.findViewById(cylanor.my.rex.tracker.R.id.cancel) as Button
                    val close: ImageView = dialog.findViewById(cylanor.my.rex.tracker.R.id.close) as ImageView

                    close.setOnClickListener { dialog.dismiss() }
                    cancelButton.setOnClickListener { dialog.dismiss() }
                    deleteBtn.setOnClickListener {
                        // The !! throws if the record has no id, and it does so when Delete is
                        // pressed rather than when the row binds.
                        APIService.getEmployeeApi()
                                .deleteSubAdmin(employee_list.id!!)
                                .enqueue(object : Callback<BaseResponse> {
                                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                                        // A ConnectException shows the no-internet string. Any
                                        // other failure shows its message; because of the "" +
                                        // prefix, a null message appears as "null".
                                        if (t is ConnectException) {
                                            Snackbar.make(view, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                                        } else {
                                            Snackbar.make(view, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                                        }
                                    }

                                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse?>) {
                                        // Any parsed body counts as success, whatever its fields.
                                        // A response without a body leaves the dialog open and
                                        // sends no callback.
                                        if (response.body() != null) {
                                            deleteEmployee?.onDelete()
                                            dialog.dismiss()
                                        }
                                    }

                                })
                    }

                    // The dialog is shown only after all three buttons have listeners.
                    dialog.show()

                    true
                }
                else -> false
            }

        }

        // The menu is displayed through MenuPopupHelper instead of PopupMenu.show(), which lets
        // its icons be forced visible.
        val menuHelper = MenuPopupHelper(view.context, menu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

    /**
     * Clearing disposes a pending permission request, so its result cannot touch a dead view. The
     * CompositeDisposable can still be reused afterwards.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
