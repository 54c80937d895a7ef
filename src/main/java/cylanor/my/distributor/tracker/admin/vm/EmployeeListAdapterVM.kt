/*
 * Binds one employee row in the admin list. The constructor copies the employee's distributor,
 * super stockist and outlet counts into observable strings. For each count it chooses either a
 * hidden count with an "Assign >>>" label or a visible count with "Add More >>>". Click handlers
 * open the home, distributor, outlet and super stockist screens for this employee, passing its id
 * or the whole model. onCallClick asks for CALL_PHONE before dialling, and onDestroy clears those
 * subscriptions. optionsClick shows an edit/delete/view popup; on a successful delete it notifies
 * the DeleteEmployee callback so the list screen can react.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.AssignSuperStockistActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class EmployeeListAdapterVM(
        private val context: Context,
        private val view: View,
        employeeModel: EmployeeModel,
        internal var deleteEmployee: DeleteEmployee?,
        private val action: String?
) : BaseObservable() {
    private val disposable = CompositeDisposable()
    val distributorCount = ObservableField("0")
    val outletCount = ObservableField("0")
    val superStockistCount = ObservableField("0")
    val assignText = ObservableField("Assign >>>")
    val outletAssignText = ObservableField("Assign >>>")
    val superStockistAssignText = ObservableField("Assign >>>")
    val distributorCountVisibility = ObservableField(false)
    val superStockistCountVisibility = ObservableField(false)
    val outletCountVisibility = ObservableField(false)
    val outletContainerVisibility = ObservableField(false)
    /**
     * The handlers read this property when they run, but the counts and labels are set from the
     * constructor argument only. Reassigning it does not update them.
     */
    var employeeModel: EmployeeModel = employeeModel
        internal set
    /**
     * Construction throws ClassCastException unless the context is an Activity, because
     * RxPermissions needs one.
     */
    private val rxPermissions = RxPermissions(context as Activity)

    init {
        distributorCount.set(employeeModel.distributorCount)
        superStockistCount.set(employeeModel.superStockistCount)
        outletCount.set(employeeModel.outletCount)
        // Whether the outlet section shows depends only on the stored preference, not on this
        // employee's outlet count.
        outletContainerVisibility.set(PreferenceUtils.instance.canAssignOutlet)
        // TextUtils.isEmpty is true for both null and "". So null, "" and "0" all mean no
        // distributors. A value like "3" shows the count and switches the label to "Add More >>>".
        // The outlet and super stockist blocks below follow the same rule.
        if (TextUtils.isEmpty(distributorCount.get()) || distributorCount.get() == "0") {
            distributorCountVisibility.set(false)
            assignText.set("Assign >>>")
        } else {
            distributorCountVisibility.set(true)
            assignText.set("Add More >>>")
        }
        if (TextUtils.isEmpty(outletCount.get()) || outletCount.get() == "0") {
            outletCountVisibility.set(false)
            outletAssignText.set("Assign >>>")
        } else {
            outletCountVisibility.set(true)
            outletAssignText.set("Add More >>>")
        }
        if (TextUtils.isEmpty(superStockistCount.get()) || superStockistCount.get() == "0") {
            superStockistAssignText.set("Assign >>>")
            superStockistCountVisibility.set(false)
        } else {
            superStockistAssignText.set("Add More >>>")
            superStockistCountVisibility.set(true)
        }
    }

    fun onCardClick() {
        HomeActivity.startAdmin(context, employeeModel, action)
    }

    fun onAssignClick() {
        // The distributor, outlet and super stockist screens all receive only the employee id. The
        // home screen gets the full model plus the action string.
        OnlyDistributorListActivity.start(context, employeeModel.id)
    }

    fun onAssignOutletClick() {
        OnlyOutletListActivity.start(context, employeeModel.id)
    }

    fun onAssignSuperStockistClick() {
        AssignSuperStockistActivity.start(context, employeeModel.id)
    }

    fun onCallClick() {
        // The subscription goes into the composite so that onDestroy can stop a pending permission
        // result.
        disposable.add(rxPermissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe { result ->
                    if (result) {
                        // The employee's single phone number is wrapped in a one-element array for
                        // the dialog.
                        DialogUtils.showCallDialog(context, arrayOf(employeeModel.phone))
                    } else {
                        Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    fun onDestroy() {
        disposable.clear()
    }

    /**
     * This parameter hides the constructor's view, so the snackbars in the delete callbacks appear
     * on this clicked anchor.
     */
    fun optionsClick(view: View) {
        val menu = PopupMenu(context, view)
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                cylanor.my.rex.tracker.R.id.delete -> {
                    menu.dismiss()
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)
                    val windowAttributes = dialog.window?.attributes
                    windowAttributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                    val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                    val sub = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                    val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                    sub.setOnClickListener { dialog.dismiss() }
                    close.setOnClickListener { dialog.dismiss() }
                    dialog.dismiss()
                    delete.setOnClickListener {
                        // Retrofit enqueues the delete for this employee's id and delivers the
                        // callbacks on the main thread.
                        APIService.getEmployeeApi().deleteEmployee(employeeModel.id)
                                .enqueue(object : Callback<BaseResponse> {
                                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                                        // A response with a body counts as success. Unsuccessful
                                        // responses have a null body, so they leave the dialog
                                        // open and show no message.
                                        if (response.body() != null) {
                                            deleteEmployee?.onDelete()
                                            dialog.dismiss()
                                        }
                                    }

                                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                                        // An IOException is treated as a connectivity failure and
                                        // shows the no_internet string. Any other error shows its
                                        // own message.
                                        if (t is IOException) {
                                            SnackBarUtils.show(view, R.string.no_internet)
                                        } else {
                                            SnackBarUtils.show(view, t.localizedMessage)
                                        }
                                    }
                                })
                    }
                    dialog.show()
                    // Returning true marks the item as handled. Unmatched ids fall through to the
                    // false below.
                    return@setOnMenuItemClickListener true
                }
                cylanor.my.rex.tracker.R.id.edit -> {
                    menu.dismiss()
                    AddEmployeeDetailActivity.startFromEdit(context, employeeModel)
                    return@setOnMenuItemClickListener true
                }
                cylanor.my.rex.tracker.R.id.view -> {
                    HomeActivity.startAdmin(context, employeeModel, action)
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
        // The menu is shown through MenuPopupHelper so that setForceShowIcon can display item
        // icons. PopupMenu.show is never called.
        val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }
}
