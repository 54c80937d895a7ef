/*
 * Backs a data-bound login screen that sends the typed username and password to either the admin
 * or the sub-admin login endpoint, depending on which radio button is checked. On success it
 * copies the returned account details into the PreferenceUtils singleton, opens the next screen
 * and finishes the host, so `context` must be an Activity. The radio listener keeps the title and
 * the register link in step with the chosen mode, and a resource flag can lock the screen into
 * sub-admin mode at construction. A forgot-password popup posts an email through an Rx call that
 * is kept in a CompositeDisposable.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.AdminRegisterActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Details
import cylanor.my.distributor.tracker.models.admin.LoginEmployee
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.getBool
import cylanor.my.distributor.tracker.utils.hide

/**
 * `view` anchors every snackbar, so when it is null those messages are dropped without any error.
 * A null `radiogroup` makes onSelectRadioButton do nothing. `subAdmin` is used only by the init
 * block.
 */
class LoginVM(
        val context: Context,
        val view: View?,
        private val radiogroup: RadioGroup?,
        subAdmin: RadioButton
) : BaseObservable() {

    companion object {
        private const val TAG = "LoginVM"
    }

    /**
     * Only holds the forgot-password subscriptions; both login calls use Retrofit's enqueue and
     * are not added here.
     */
    private val disposable = CompositeDisposable()

    /**
     * Read only when a login starts; TextUtils.isEmpty treats a null value as empty, so an unset
     * field stops the login with a snackbar.
     */
    val userName: ObservableField<String> = ObservableField()
    val userPassword: ObservableField<String> = ObservableField()
    /**
     * Starts in admin mode to match the default; init and onCheckedChanged switch it.
     */
    val loginTypeTitle: ObservableField<String> = ObservableField("ADMIN LOGIN")
    val forgotPassword: ObservableField<String> = ObservableField()
    val registerVisible: ObservableField<Boolean> = ObservableField(true)

    init {
        // When this bool resource is true, the screen is fixed to sub-admin. Checking `subAdmin`
        // makes onSelectRadioButton route to subAdminLogin, and hiding the group stops the user
        // from switching back.
        if (getBool(context, R.bool.is_only_sub_admin)) {
            loginTypeTitle.set("SUB ADMIN LOGIN")
            registerVisible.set(false)
            subAdmin.isChecked = true
            radiogroup?.hide()
        }
    }

    /**
     * Each switch fires once for the button being unchecked and once for the one being checked.
     * For example, picking sub admin gives admin/false, which hides register, then subAdmin/true,
     * which keeps register hidden and sets the title. Register is therefore visible only in admin
     * mode, and only the checked event changes the title.
     */
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.id == cylanor.my.rex.tracker.R.id.admin) {
            registerVisible.set(isChecked)
            if (isChecked) loginTypeTitle.set("ADMIN LOGIN")
        } else {
            registerVisible.set(isChecked.not())
            if (isChecked) loginTypeTitle.set("SUB ADMIN LOGIN")
        }
    }

    fun register() {
        AdminRegisterActivity.start(context)
    }

    /**
     * The popup is not cancelable, so it closes only through close, negative or a successful reset
     * response.
     */
    fun forgot() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_forgot_password)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The cast throws ClassCastException unless `context` is an Activity.
        M.getPopupWidth(context as Activity, dialog)
        dialog.setCancelable(false)
        dialog.show()
        val negative = dialog.findViewById<Button>(R.id.negative)
        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
        val positive = dialog.findViewById<Button>(R.id.positive)
        val forgotPassword = dialog.findViewById<EditText>(R.id.forgotPassword)
        close.setOnClickListener { dialog.dismiss() }
        negative.setOnClickListener { dialog.dismiss() }
        positive.setOnClickListener {
            // An empty field sets an inline error and makes no request.
            if (forgotPassword.length() > 0) {
                // When this check fails, nothing further happens here and the dialog stays open.
                if (NetworkUtils.isConnectionAvailable(context, true)) {
                    // The request runs on the io scheduler and its result is delivered on the main
                    // thread, so the callbacks can set the EditText error and show dialogs.
                    disposable.add(
                            APIService.getEmployeeApi().forgotPassword(forgotPassword.text.toString().trim { it <= ' ' })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({ response ->
                                        if (response != null) {
                                            // Success means the `success` string equals "1",
                                            // ignoring case. Any other value shows the server
                                            // message as the field error and leaves the popup open
                                            // for another try.
                                            if ("1".equals(response.success, true)) {
                                                showForgotSuccess(response.message)
                                                dialog.dismiss()
                                            } else {
                                                forgotPassword.error = response.message
                                            }
                                        } else forgotPassword.error = context.getString(R.string.unexpected_error)

                                    }, { e ->
                                        forgotPassword.error = e.localizedMessage
                                        // Failures set the field error and also raise a toast. An
                                        // IOException is reported as no internet, and anything
                                        // else shows its own message.
                                        Log.e(TAG, "forgot: ", e)
                                        if (e is IOException) Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                        else Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
                                    })
                    )
                }
            } else forgotPassword.error = "Please enter email id"
        }
    }

    /**
     * Shows the server message in a non-cancelable confirmation dialog titled "Thanks". OK
     * dismisses it, and the negative handler is empty.
     */
    private fun showForgotSuccess(message: String) {
        DialogUtils.showGenericDialog(context, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                dialog.dismiss()
            }

            override fun onNegative(dialog: Dialog) {
            }

        }, "Thanks", message, false, "OK", "Cancel")
    }

    /**
     * With no button checked (id -1) or a null group, neither branch matches and no login is
     * attempted.
     */
    fun onSelectRadioButton() {
        when (radiogroup?.checkedRadioButtonId) {
            cylanor.my.rex.tracker.R.id.admin -> {
                employeeLogin()
            }
            cylanor.my.rex.tracker.R.id.subAdmin -> {
                subAdminLogin()
            }
        }
    }

    /**
     * Validates the fields, shows a progress dialog and calls the sub-admin endpoint. The session
     * is stored and the dashboard opened only when the account passes the isPrime_2 check.
     */
    private fun subAdminLogin() {
        if (TextUtils.isEmpty(userName.get())) {
            view?.let { SnackBarUtils.show(it, "Enter Username") }
            return
        }

        if (TextUtils.isEmpty(userPassword.get())) {
            view?.let { Snackbar.make(it, "Enter Password", Snackbar.LENGTH_LONG).show() }
            return
        }

        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // An indeterminate, non-cancelable progress dialog; both callbacks dismiss it before
            // doing anything else.
            val dialog = ProgressDialog.show(
                    context, null, "Please wait ...", true, false
            )

            // The stored regID and the literal "android" go along with the credentials. On
            // Android, Retrofit runs these callbacks on the main thread, so they can touch views.
            APIService.getEmployeeApi().loginSubAdmin(
                    userName.get(), userPassword.get(), PreferenceUtils.getInstance().regID, "android"
            ).enqueue(object : Callback<LoginSubAdmin> {
                override fun onResponse(call: Call<LoginSubAdmin>, response: Response<LoginSubAdmin>) {
                    dialog?.let {
                        if (it.isShowing) it.dismiss()
                    }

                    // body() is null for non-2xx responses, which fall to the generic "Unexpected
                    // error" snackbar.
                    val subAdmin = response.body()

                    if (subAdmin != null) {
                        if ("1".equals(subAdmin.success, true)) {

                            val details: Details? = subAdmin.details
                            if (details != null) {

                                // A false isPrime_2 blocks the login and stores nothing, unlike
                                // employeeLogin, which saves the session first.
                                if (details.isPrime_2) {
                                    // The typed credentials are saved as entered, before the
                                    // server values below.
                                    PreferenceUtils.getInstance().username = userName.get()
                                    PreferenceUtils.getInstance().password = userPassword.get()
                                    PreferenceUtils.getInstance().adminType = details.adminType
                                    PreferenceUtils.getInstance().email = details.email
                                    // realAdminId comes from `admin_id`, while userId on the next
                                    // lines is the sub-admin's own `id`.
                                    PreferenceUtils.getInstance().realAdminId = details.admin_id
                                    // This literal is stored as written; other code may compare
                                    // userType against it.
                                    PreferenceUtils.getInstance().userType = "sub_empoyees"

                                    PreferenceUtils.getInstance().userId = details.id
                                    // Copies each per-feature permission flag from the response.
                                    PreferenceUtils.getInstance().setPermissionHistory(details.isHistory)
                                    PreferenceUtils.getInstance().setPermissionTaDa(details.isTaDa)
                                    PreferenceUtils.getInstance().setPermissionNotice(details.isNotice)
                                    PreferenceUtils.getInstance().setPermissionConsolidateReport(details.isConsolidate)
                                    PreferenceUtils.getInstance().setPermissionRoutePlan(details.isRoutePlan)
                                    PreferenceUtils.getInstance().setPermissionLeave(details.isLeave)
                                    PreferenceUtils.getInstance().employeeName = details.name
                                    PreferenceUtils.getInstance().mobile = details.phone
                                    PreferenceUtils.getInstance().setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.getInstance().setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.getInstance().canAssignOutlet = details.isAssignOutlet
                                    PreferenceUtils.getInstance().setSalesEnable(details.salesEnable)
                                    PreferenceUtils.getInstance().setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.getInstance().setLocationAccuracy(details.accuracy)
                                    // A null employeeCount is passed on as null rather than
                                    // converted.
                                    PreferenceUtils.getInstance().setCurrentEmployeeCount(details.employeeCount?.toString())
                                    // Finishing the activity after starting the dashboard removes
                                    // the login screen from the back stack.
                                    AdminDashboardActivity.startSubAdmin(context)
                                    (context as Activity).finish()
                                } else {
                                    view?.let { SnackBarUtils.show(it, "Subscription expired. Please contact your Admin.") }
                                }
                            } else {
                                // A success response without details shows the server message and
                                // stays on the login screen.
                                view?.let { SnackBarUtils.show(it, subAdmin.message) }
                            }

                        } else {
                            view?.let { SnackBarUtils.show(it, subAdmin.message) }

                        }
                    } else {
                        view?.let { SnackBarUtils.show(it, "Unexpected error occurred") }
                    }
                }

                override fun onFailure(call: Call<LoginSubAdmin>, t: Throwable) {
                    dialog?.let {
                        if (it.isShowing) it.dismiss()
                    }
                    // For a non-IO error, `"" + t.localizedMessage` turns a null message into the
                    // text "null".
                    if (t is IOException) {
                        view?.let { Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_SHORT).show() }
                    } else {
                        view?.let { Snackbar.make(it, "" + t.localizedMessage, Snackbar.LENGTH_SHORT).show() }
                    }
                }
            })
        }

    }

    /**
     * Same validation and progress handling as subAdminLogin. Here the whole session is saved
     * before the isPrime_2 branch, and that branch only picks the next screen.
     */
    private fun employeeLogin() {
        if (TextUtils.isEmpty(userName.get())) {
            view?.let { Snackbar.make(it, "Enter Username", Snackbar.LENGTH_LONG).show() }
            return
        }

        if (TextUtils.isEmpty(userPassword.get())) {
            view?.let { Snackbar.make(it, "Enter Password", Snackbar.LENGTH_LONG).show() }
            return
        }

        if (NetworkUtils.isConnectionAvailable(context, true))
            // `run` only scopes the progress dialog and the request under the connectivity check.
            run {
                val dialog = ProgressDialog.show(
                        context, null, "Please wait ...", true, false
                )
                APIService.getEmployeeApi().loginEmployee(
                        userName.get(), userPassword.get(), PreferenceUtils.getInstance().regID, "android"
                ).enqueue(object : Callback<LoginEmployee> {
                    override fun onResponse(call: Call<LoginEmployee>, response: Response<LoginEmployee>) {
                        dialog?.let {
                            if (it.isShowing) it.dismiss()
                        }
                        val loginResponse = response.body()
                        if (loginResponse != null) {
                            if (loginResponse.success.equals("1", true)) {
                                val details = loginResponse.details
                                if (details != null) {
                                    PreferenceUtils.getInstance().username = userName.get()
                                    PreferenceUtils.getInstance().password = userPassword.get()
                                    // For an admin, adminId, userId and realAdminId all take the
                                    // same `details.id`.
                                    PreferenceUtils.getInstance().adminId = details.id
                                    PreferenceUtils.getInstance().userId = details.id
                                    PreferenceUtils.getInstance().realAdminId = details.id
                                    PreferenceUtils.getInstance().adminType = details.adminType
                                    PreferenceUtils.getInstance().email = details.email
                                    // The userType value later separates this session from a
                                    // sub-admin one.
                                    PreferenceUtils.getInstance().userType = "employee"

                                    PreferenceUtils.getInstance().employeeName = details.name
                                    PreferenceUtils.getInstance().mobile = details.phone
                                    PreferenceUtils.getInstance().setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.getInstance().setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.getInstance().setSalesEnable(details.salesEnable)
                                    PreferenceUtils.getInstance().setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.getInstance().setLocationAccuracy(details.accuracy)
                                    PreferenceUtils.getInstance().setSuperAdmin(details.superAdmin)
                                    PreferenceUtils.getInstance().setCurrentEmployeeCount(details.employees_count)
                                    PreferenceUtils.getInstance().setSubAdminCount(details.sub_admin_count)
                                    // A true isPrime_2 leads to the dashboard, and false leads to
                                    // SubscriptionActivity. Both finish the login activity.
                                    if (details.isPrime_2) {
                                        AdminDashboardActivity.start(context)
                                        (context as Activity).finish()
                                    } else {
                                        SubscriptionActivity.start(context)
                                        (context as Activity).finish()
                                    }
                                } else {
                                    // A success response without details shows the server message
                                    // and keeps the user here.
                                    view?.let { Snackbar.make(it, loginResponse.message, Snackbar.LENGTH_LONG).show() }
                                }
                            } else {
                                view?.let { Snackbar.make(it, loginResponse.message, Snackbar.LENGTH_LONG).show() }
                            }
                        } else {
                            // A null body here raises a toast instead of a snackbar, so it shows
                            // even when `view` is null.
                            Toast.makeText(context, "Unexpected Error Occurred", Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<LoginEmployee>, t: Throwable) {
                        dialog?.let {
                            if (it.isShowing) it.dismiss()
                        }
                        if (t is IOException) {
                            // An IOException shows the no-internet string, and anything else shows
                            // the throwable's message.
                            view?.let { SnackBarUtils.show(it, R.string.no_internet) }
                        } else {
                            view?.let { SnackBarUtils.show(it, t.localizedMessage) }
                        }
                    }
                })
            }

    }
}
