/*
 * Backs a data-bound form that creates or edits either a sub-admin or, when opened with the
 * area-manager action, an area manager. The init block picks the mode from the action and from
 * whether an existing record is passed, then fills the observable fields from that record.
 * Checkbox handlers and the setSelected methods keep the fields current. checkModel is the one
 * submit entry: it routes to addSubadmin or editEmployee, which validate in a fixed order, show a
 * progress dialog, pick an API call and handle its result on the main thread. The host calls
 * onDestroy to clear pending requests; several methods cast the context to AddSubAdminActivity.
 */
package cylanor.my.distributor.tracker.subadmin.vm

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.util.ArrayList
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.admin.SelectableSubAdminActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * A null employee_list means create mode, and a non-null one means edit mode. confirmLayoutt
 * receives the live password-match error, and assign is the view the missing-employee tooltip is
 * anchored to.
 */
class AddSubAdminVM(private val context: Context, private val root: View, private val employee_list: Sub_employee_list?, private val confirmLayoutt: TextInputLayout, private val assign: Button, private val action: String?) : BaseObservable() {
    val employeeName: ObservableField<String?> = ObservableField()
    val employeeEmail: ObservableField<String?> = ObservableField()
    val employeeAddress: ObservableField<String?> = ObservableField()
    val employeeMobile: ObservableField<String?> = ObservableField()
    val employeeDesignation: ObservableField<String?> = ObservableField()
    val employeeBranch: ObservableField<String?> = ObservableField()
    val employeePassword: ObservableField<String?> = ObservableField()
    val employeeConfirmPassword: ObservableField<String?> = ObservableField()

    /**
     * Each permission flag is sent to the server as "1" when true and "0" otherwise. When a record
     * is loaded, only the exact string "1" makes a flag true.
     */
    val isTaDaEnabled: ObservableField<Boolean> = ObservableField(false)
    val isLeaveEnabled: ObservableField<Boolean> = ObservableField(false)
    val isHistoryEnabled: ObservableField<Boolean> = ObservableField(false)
    val isNoticeEnabled: ObservableField<Boolean> = ObservableField(false)
    val isConsolidateEnabled: ObservableField<Boolean> = ObservableField(false)
    val isRouteEnabled: ObservableField<Boolean> = ObservableField(false)
    /**
     * Gates the three password checks in both submit paths. It starts true when creating and false
     * when editing, so an edit can be saved without a password until the user ticks the password
     * box.
     */
    val isUpdatePassword: ObservableField<Boolean> = ObservableField(false)
    val isUpdateEmployee: ObservableField<Boolean> = ObservableField(false)
    val isAsm: ObservableField<Boolean> = ObservableField(false)

    /**
     * These lists must stay ArrayList or null, because assignEmployee and onSubAdminSelect cast
     * them to ArrayList before handing them to the pickers.
     */
    private var selected: List<EmployeeModel>? = ArrayList()
    private var selectedSubAdmin: List<Sub_employee_list>? = ArrayList()
    /**
     * The id strings are forwarded to the API as they are given, and stay null until a selection
     * or a loaded record sets them.
     */
    private var selectedIds: String? = null
    private var selectedSubAdminIds: String? = null

    val assignSubAdminText = ObservableField("Select SubAdmins")
    val assignEmployeeText = ObservableField("Select Employees")

    /**
     * Holds every in-flight request so that onDestroy can drop them all at once.
     */
    private val disposable = CompositeDisposable()
    /**
     * The id of the record being edited. editEmployee passes it as the final argument of
     * addAreaManager, while addSubadmin passes null in that position.
     */
    private var asmId: String? = null

    /**
     * Re-checks the confirm field on every keystroke against the current password value and sets
     * one of three states: empty, matching (error cleared) or mismatched. Any exception is printed
     * and ignored, so typing never crashes the form.
     */
    fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        try {
            if (TextUtils.isEmpty(charSequence)) {
                confirmLayoutt.error = "Enter Password Again"
            } else if (charSequence.toString() == employeePassword.get()) {
                confirmLayoutt.error = null
            } else {
                confirmLayoutt.error = "Password Doesn't Match"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Opens the sub-admin picker and passes the current selection to it.
     */
    fun onSubAdminSelect(v: View) {
        SelectableSubAdminActivity.start(context as Activity, null, null, "Assign SubAdmins", selectedSubAdmin as ArrayList<Sub_employee_list>?)
    }

    /**
     * Each check that fails shows a single message and returns, so the user sees one problem at a
     * time, in this order. A missing employee selection shows a tooltip on the assign button
     * rather than a snackbar. Sub-admin selection is not checked here.
     */
    private fun addSubadmin() {
        if (TextUtils.isEmpty(employeeName.get())) {
            SnackBarUtils.show(root, "Please Enter Name")
            return
        }
        if (TextUtils.isEmpty(employeeEmail.get())) {
            SnackBarUtils.show(root, "Please Enter Email")
            return
        }
        if (!M.isEmailValid(employeeEmail.get())) {
            SnackBarUtils.show(root, "Please Enter valid email")
            return
        }
        if (TextUtils.isEmpty(employeeAddress.get())) {
            SnackBarUtils.show(root, "Please Enter Address")
            return
        }
        if (TextUtils.isEmpty(employeeMobile.get())) {
            SnackBarUtils.show(root, "Please Enter Mobile")
            return
        }
        if (TextUtils.isEmpty(employeeDesignation.get())) {
            SnackBarUtils.show(root, "Please Enter Designation")
            return
        }
        if (TextUtils.isEmpty(employeeBranch.get())) {
            SnackBarUtils.show(root, "Please Enter Branch")
            return
        }

        // The password checks run only while isUpdatePassword is true; when it is false, whatever
        // is in employeePassword is still sent.
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get())) {
            SnackBarUtils.show(root, "Please Enter Password")
            return
        }

        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get())) {
            SnackBarUtils.show(root, "Please confirm your Password")
            return
        }

        if (isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get()) {
            SnackBarUtils.show(root, "Password doesn't match")
            return
        }

        // Catches both a null list and an empty one, so at least one employee must be chosen
        // before anything is sent.
        if (selected == null || selected!!.isEmpty()) {
            M.showTooltip(context, assign, R.string.assign_emp)
            return
        }


        val progressDialog: ProgressDialog? = LPLUtils.showProgress(context)

        // isAsm chooses the endpoint. The area-manager call also carries the selected sub-admin
        // ids, and its final null marks a new record rather than an existing id.
        val api = if (isAsm.get()!!) {
            APIService.getEmployeeApi().addAreaManager(PreferenceUtils.getInstance().adminId,
                    employeeName.get(), employeeEmail.get(),
                    employeeMobile.get(), employeePassword.get(), "regId", employeeAddress.get(),
                    employeeDesignation.get(), "android",
                    if (isTaDaEnabled.get()!!) "1" else "0", if (isLeaveEnabled.get()!!) "1" else "0", if (isHistoryEnabled.get()!!) "1" else "0", if (isNoticeEnabled.get()!!) "1" else "0", if (isConsolidateEnabled.get()!!) "1" else "0",
                    if (isRouteEnabled.get()!!) "1" else "0",
                    selectedIds, employeeBranch.get(), selectedSubAdminIds, null)
        } else {
            APIService.getEmployeeApi().addSubAdmin(PreferenceUtils.getInstance().adminId, employeeName.get(), employeeEmail.get(),
                    employeeMobile.get(), employeePassword.get(), "regId", employeeAddress.get(), employeeDesignation.get(), "android",
                    if (isTaDaEnabled.get()!!) "1" else "0", if (isLeaveEnabled.get()!!) "1" else "0", if (isHistoryEnabled.get()!!) "1" else "0", if (isNoticeEnabled.get()!!) "1" else "0", if (isConsolidateEnabled.get()!!) "1" else "0",
                    if (isRouteEnabled.get()!!) "1" else "0", selectedIds, employeeBranch.get())

        }
        // subscribeOn moves the network call to the IO pool, and observeOn delivers both callbacks
        // on the main thread so they can touch views. Both callbacks hide the progress dialog
        // first.
        disposable.add(api
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { baseResponse ->
                            LPLUtils.hideProgress(progressDialog)
                            // The call succeeds only when the success field equals "1", ignoring
                            // case. Any other value shows the server's message and keeps the form
                            // open for another try.
                            if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                // finish only schedules the activity's close, so the preference
                                // update below still runs.
                                Toast.makeText(context, (context as AddSubAdminActivity).titleText + " Added successfully.", Toast.LENGTH_SHORT).show()
                                (context as Activity).finish()
                                // Increments the stored count, which is kept as a string: "4"
                                // becomes "5". When no count is stored yet, it starts at "1".
                                if (PreferenceUtils.getInstance().hasSubAdmin()) {
                                    val count = PreferenceUtils.getInstance().subAdminCount
                                    PreferenceUtils.getInstance().setSubAdminCount((count!!.toInt() + 1).toString())
                                } else {
                                    PreferenceUtils.getInstance().setSubAdminCount("1")
                                }
                            } else {
                                SnackBarUtils.show(root, baseResponse.message)
                            }
                        },
                        { throwable ->
                            LPLUtils.hideProgress(progressDialog)
                            // A ConnectException shows the no-internet string. Any other error
                            // shows the throwable's own localized message.
                            if (throwable is ConnectException) {
                                SnackBarUtils.show(root, R.string.no_internet)
                            } else
                                SnackBarUtils.show(root, throwable.localizedMessage)
                        }
                ))
    }

    /**
     * Stores the picker result and puts its size in the button label. For example, 3 items gives
     * "Select Employees (3)", and a null list gives "Select Employees (null)".
     */
    fun setSelected(list: List<EmployeeModel>?, selectedIds: String?) {
        selected = list
        this.selectedIds = selectedIds
        assignEmployeeText.set("Select Employees (${list?.size})")
    }

    /**
     * Same as setSelected for sub-admins. These ids are only sent by the area-manager calls.
     */
    fun setSelectedSubAdmins(list: List<Sub_employee_list>?, selectedIds: String?) {
        selectedSubAdmin = list
        selectedSubAdminIds = selectedIds
        assignSubAdminText.set("Select SubAdmins (${list?.size})")
    }

    /**
     * The action must match the full string exactly to turn on area-manager mode. In edit mode the
     * window title is set and every form field is copied from the record.
     */
    init {
        // Area-manager mode when the screen was opened with the ASM action
        isAsm.set("cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity.ACTION_ASM" == action)
        if (employee_list != null) {
            (context as Activity).title = "Update ${(context as AddSubAdminActivity).titleText} Details"
            isUpdatePassword.set(false)
            isUpdateEmployee.set(true)
            asmId = employee_list.id
            employeeName.set(employee_list.name)
            employeeEmail.set(employee_list.email)
            employeeMobile.set(employee_list.phone)
            employeeAddress.set(employee_list.address)
            employeeDesignation.set(employee_list.designation)
            employeeBranch.set(employee_list.branch)
            isTaDaEnabled.set("1" == employee_list.isTaDa)
            isLeaveEnabled.set("1" == employee_list.isLeave)
            isHistoryEnabled.set("1" == employee_list.isHistory)
            isNoticeEnabled.set("1" == employee_list.isNotice)
            isConsolidateEnabled.set("1" == employee_list.isConsolidate)
            isRouteEnabled.set("1" == employee_list.isRoutePlan)
            // Only in area-manager mode are the stored sub-admin and employee selections restored.
            // A sub-admin edit starts with an empty selection, and editEmployee's check then
            // requires a new pick.
            if (isAsm.get()!!) {
                setSelectedSubAdmins(employee_list.subadmin_info, employee_list.sub_admin_ids)
                setSelected(employee_list.employee_info, employee_list.employee_ids)
            }
        } else {
            isUpdatePassword.set(true)
            isUpdateEmployee.set(false)
        }
    }

    /**
     * The single submit entry. The presence of a record, not isUpdateEmployee, decides between
     * editing and adding.
     */
    fun checkModel() {
        if (employee_list != null) {
            editEmployee()
        } else {
            addSubadmin()
        }
    }

    /**
     * Runs the same validation sequence as addSubadmin. In area-manager mode it reuses
     * addAreaManager but passes asmId so the existing record is targeted. For a sub-admin it calls
     * updateSubAdmin with the record's id instead.
     */
    private fun editEmployee() {
        if (TextUtils.isEmpty(employeeName.get())) {
            SnackBarUtils.show(root, "Please Enter Name")
            return
        }
        if (TextUtils.isEmpty(employeeEmail.get())) {
            SnackBarUtils.show(root, "Please Enter Email")
            return
        }
        if (!M.isEmailValid(employeeEmail.get())) {
            SnackBarUtils.show(root, "Please Enter valid email")
            return
        }
        if (TextUtils.isEmpty(employeeAddress.get())) {
            SnackBarUtils.show(root, "Please Enter Address")
            return
        }
        if (TextUtils.isEmpty(employeeMobile.get())) {
            SnackBarUtils.show(root, "Please Enter Mobile")
            return
        }
        if (TextUtils.isEmpty(employeeDesignation.get())) {
            SnackBarUtils.show(root, "Please Enter Designation")
            return
        }
        if (TextUtils.isEmpty(employeeBranch.get())) {
            SnackBarUtils.show(root, "Please Enter Branch")
            return
        }

        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get())) {
            SnackBarUtils.show(root, "Please Enter Password")
            return
        }

        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get())) {
            SnackBarUtils.show(root, "Please confirm your Password")
            return
        }

        if (isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get()) {
            SnackBarUtils.show(root, "Password doesn't match")
            return
        }

        if (selected == null || selected!!.isEmpty()) {
            M.showTooltip(context, assign, R.string.assign_emp)
            return
        }


        val progressDialog: ProgressDialog? = LPLUtils.showProgress(context)

        val api = if (isAsm.get()!!) {
            APIService.getEmployeeApi().addAreaManager(PreferenceUtils.getInstance().adminId,
                    employeeName.get(), employeeEmail.get(),
                    employeeMobile.get(), employeePassword.get(), "regId", employeeAddress.get(),
                    employeeDesignation.get(), "android",
                    if (isTaDaEnabled.get()!!) "1" else "0", if (isLeaveEnabled.get()!!) "1" else "0", if (isHistoryEnabled.get()!!) "1" else "0", if (isNoticeEnabled.get()!!) "1" else "0", if (isConsolidateEnabled.get()!!) "1" else "0",
                    if (isRouteEnabled.get()!!) "1" else "0",
                    selectedIds, employeeBranch.get(), selectedSubAdminIds, asmId)
        } else {
            // Argument order differs from addSubAdmin: mobile, password, designation, address and
            // then email come after the name. The call also takes the record id in place of the
            // admin id, plus no registration or platform values.
            APIService.getEmployeeApi().updateSubAdmin(employee_list?.id, employeeName.get(), employeeMobile.get(), employeePassword.get(),
                    employeeDesignation.get(), employeeAddress.get(), employeeEmail.get(),
                    if (isTaDaEnabled.get()!!) "1" else "0", if (isLeaveEnabled.get()!!) "1" else "0", if (isHistoryEnabled.get()!!) "1" else "0", if (isNoticeEnabled.get()!!) "1" else "0", if (isConsolidateEnabled.get()!!) "1" else "0",
                    if (isRouteEnabled.get()!!) "1" else "0",
                    selectedIds, employeeBranch.get())

        }
        disposable.add(api
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { baseResponse ->
                            LPLUtils.hideProgress(progressDialog)
                            // The success handling matches the add path, including the same
                            // increment of the stored sub-admin count.
                            if ("1".equals(baseResponse.success, ignoreCase = true)) {
                                Toast.makeText(context, (context as AddSubAdminActivity).titleText + " Updated successfully.", Toast.LENGTH_SHORT).show()
                                (context as Activity).finish()
                                if (PreferenceUtils.getInstance().hasSubAdmin()) {
                                    val count = PreferenceUtils.getInstance().subAdminCount
                                    PreferenceUtils.getInstance().setSubAdminCount((count!!.toInt() + 1).toString())
                                } else {
                                    PreferenceUtils.getInstance().setSubAdminCount("1")
                                }
                            } else {
                                SnackBarUtils.show(root, baseResponse.message)
                            }
                        },
                        { throwable ->
                            LPLUtils.hideProgress(progressDialog)
                            if (throwable is ConnectException) {
                                SnackBarUtils.show(root, R.string.no_internet)
                            } else
                                SnackBarUtils.show(root, throwable.localizedMessage)
                        }
                ))
    }

    /**
     * Each checkbox handler copies the new state into its flag, and the flag is read at submit
     * time.
     */
    fun onTaDaCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isTaDaEnabled.set(isChecked)
    }

    fun onLeaveCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isLeaveEnabled.set(isChecked)
    }

    fun onHistoryCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isHistoryEnabled.set(isChecked)
    }

    fun onNoticeCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isNoticeEnabled.set(isChecked)
    }

    fun onConsolidateCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isConsolidateEnabled.set(isChecked)
    }

    fun onRouteCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isRouteEnabled.set(isChecked)
    }

    /**
     * Ticking the box also turns on the three password checks in both submit paths.
     */
    fun onPasswordCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        isUpdatePassword.set(isChecked)
    }

    /**
     * Opens the employee picker with the current selection and a fixed title.
     */
    fun assignEmployee(view: View) {
        SelectableEmployeeActivity.start(context as Activity, null, null, "Assign Employees", selected as ArrayList<EmployeeModel>?)
    }

    /**
     * Builds a full-width dialog whose body text depends on which help icon was tapped, each text
     * filled with the activity's titleText. An id not listed leaves the layout's default text. The
     * dialog is not cancelable, so only the OK button closes it.
     */
    fun helpPopup(view: View) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.popup_help_sim)
        val window = dialog.window
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val ok = dialog.findViewById<Button>(R.id.btn_ok)
        val content = dialog.findViewById<TextView>(R.id.content)
        val title = dialog.findViewById<TextView>(R.id.title)
        when (view.id) {
            R.id.help_consolidate -> content.text = context.getString(R.string.help_consolidate, (context as AddSubAdminActivity).titleText)
            R.id.help_history -> content.text = context.getString(R.string.help_history, (context as AddSubAdminActivity).titleText)
            R.id.help_leave -> content.text = context.getString(R.string.help_leave, (context as AddSubAdminActivity).titleText)
            R.id.help_notice -> content.text = context.getString(R.string.help_notice, (context as AddSubAdminActivity).titleText)
            R.id.help_route -> content.text = context.getString(R.string.help_route_plan, (context as AddSubAdminActivity).titleText)
            R.id.help_ta_da -> content.text = context.getString(R.string.help_ta_da, (context as AddSubAdminActivity).titleText)
        }
        title.setText(R.string.how_to)
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * clear disposes every pending request so that no callback touches views after the screen is
     * gone. The container can still accept new requests afterwards.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
