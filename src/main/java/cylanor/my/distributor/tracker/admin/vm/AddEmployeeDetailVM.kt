/*
 * Backs an add-or-edit employee form through data binding. Observable fields hold the form's text
 * values and toggles, and the init block starts a department fetch; when an EmployeeModel is
 * given, init also fills the fields from it. checkModel is the submit entry point: with a model it
 * runs editEmployee, otherwise onRegister. Both run the same validation chain, stop at the first
 * failure with a snackbar, then enqueue a Retrofit call and finish the activity on success. The
 * department list comes from an RxJava stream kept in a CompositeDisposable, which onDestroy
 * clears; the chosen department name is mapped back to its id only at submit time.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.EditEmployee
import cylanor.my.distributor.tracker.models.StatusList
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.admin.RegisterEmployee
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * The view model for the form. context is cast to Activity in edit mode and after a successful
 * submit, so it must be an Activity. view is nullable, and every snackbar is skipped when it is
 * null. joiningDate is read through its tag, not its text, when building requests.
 */
class AddEmployeeDetailVM(
    val context: Context,
    val view: View?,
    val employeeModel: EmployeeModel?,
    private val confirmLayout: TextInputLayout?,
    private val joiningDate: EditText
) : BaseObservable() {

    /**
     * Text fields bound two-way to the form's inputs; they start null, and TextUtils.isEmpty
     * treats null the same as an empty string.
     */
    val employeeName = ObservableField<String>()
    val employeeEmail = ObservableField<String>()
    val employeeAddress = ObservableField<String>()
    val employeeMobile = ObservableField<String>()
    val employeeDesignation = ObservableField<String>()
    val employeePassword = ObservableField<String>()
    val employeeConfirmPassword = ObservableField<String>()
    /**
     * The Boolean toggles all start at false and are only set from Boolean values, so the get()!!
     * calls in the submit methods never see null.
     */
    val isSimEnabled = ObservableField(false)
    val isIMEIEnabled = ObservableField(false)
    val isFaceEnabled = ObservableField(false)
    val isRouteEnabled = ObservableField(false)
    /**
     * Gates the three password checks: true for a new employee, false in edit mode until the
     * password switch is turned on.
     */
    val isUpdatePassword = ObservableField(false)
    val isSelfieEnabled = ObservableField(false)
    val isReadingEnabled = ObservableField(false)
    val isSelfieEnablPassword = ObservableField(false)
    val isUpdateEmployee = ObservableField(false)

    val IMEI = ObservableField<String>()
    val simNumber = ObservableField<String>()

    val branch = ObservableField<String>()
    /**
     * Starts as an empty list, so a name lookup made before the fetch returns yields a null
     * department id rather than throwing.
     */
    val departments = ObservableField<List<StatusList>>(ArrayList())
    /**
     * Holds the selected department's name, not its id. The submit methods map it to an id by
     * exact name match, and with duplicate names the first entry wins.
     */
    val department = ObservableField<String>()
    val level1 = ObservableField<String>()
    val level2 = ObservableField<String>()
    val employeeId = ObservableField<String>()

    /**
     * Holds the department stream's subscription so onDestroy can dispose it.
     */
    private val disposable = CompositeDisposable()

    /**
     * getDepartments is called before the fields are filled, but its result arrives later on the
     * main thread. For that reason its preselection reads employeeModel directly rather than these
     * fields.
     */
    init {
        getDepartments()
        if (employeeModel != null) {
            (context as Activity).title = "Update Employee Details"
            isUpdatePassword.set(false)
            isUpdateEmployee.set(true)
            employeeName.set(employeeModel.name)
            employeeEmail.set(employeeModel.email)
            employeeAddress.set(employeeModel.address)
            employeeMobile.set(employeeModel.phone)
            employeeDesignation.set(employeeModel.designation)
            level1.set(employeeModel.reporting_man_level_1)
            level2.set(employeeModel.reporting_man_level_2)
            employeeId.set(employeeModel.emp_id)
            // Server flags arrive as strings. "1" (compared ignoring case) turns a toggle on,
            // while "0", any other value or null leaves it off.
            isSimEnabled.set("1".equals(employeeModel.simNumberValidation, true))
            isIMEIEnabled.set("1".equals(employeeModel.iemiNumberValidation, true))
            isFaceEnabled.set("1".equals(employeeModel.faceValidation, true))
            isRouteEnabled.set("1".equals(employeeModel.requiredRoutePlan, true))
            isReadingEnabled.set("1".equals(employeeModel.requiredMeterReading, true))
            IMEI.set(employeeModel.iemiNumber)
            simNumber.set(employeeModel.simNumber)
            isSelfieEnabled.set("1".equals(employeeModel.outlet_selfie_validation, true))
            // The tag keeps the model's date unchanged and is what both requests send, while the
            // text shows it after M.getFormattedDate. A date that M.isDateNull reports clears
            // both.
            if (M.isDateNull(employeeModel.dateOfJoining)) {
                joiningDate.tag = null
                joiningDate.setText(null)
            } else {
                joiningDate.tag = employeeModel.dateOfJoining
                joiningDate.setText(M.getFormattedDate(employeeModel.dateOfJoining))
            }
            branch.set(employeeModel.branch)
        } else {
            // A new employee always needs a password, so the password checks are on from the
            // start.
            isUpdatePassword.set(true)
            isUpdateEmployee.set(false)
        }
    }

    /**
     * Bound as a CompoundButton checked-change listener; buttonView is unused, and only isChecked
     * is stored.
     */
    fun onSelfieCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isSelfieEnabled.set(isChecked)
    }

    fun onReadingCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isReadingEnabled.set(isChecked)
    }

    /**
     * Shows the shared help popup with literal selfie texts. dialog.window!! throws if the dialog
     * has no window, and setCancelable(false) means only the OK button closes it.
     */
    fun help_route_selfie_forappointment(view: View) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val dialogWindow = dialog.window
        dialogWindow!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        val ok: Button = dialog.findViewById(R.id.btn_ok)
        val content: TextView = dialog.findViewById<View>(R.id.content) as TextView
        val title: TextView = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Enable selfie while placing order:"
        content.text = "Enable selfie at Distributor/Outlet place order checkin."
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()


    }

    /**
     * Same popup as the selfie help, here with literal meter-reading texts in place of the
     * layout's defaults.
     */
    fun help_reading(view: View) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val dialogWindow = dialog.window
        dialogWindow!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        val ok: Button = dialog.findViewById(R.id.btn_ok)
        val content: TextView = dialog.findViewById<View>(R.id.content) as TextView
        val title: TextView = dialog.findViewById<View>(R.id.title) as TextView
        title.text = "Enable meter reading in attendance:"
        content.text = "Enable meter reading while marking attendance"
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()


    }

    /**
     * Validates the form in a fixed order and returns at the first failure. With a null view it
     * returns silently. Only after every check passes, and a connection is reported, does it send
     * the register request.
     */
    private fun onRegister() {
        if (TextUtils.isEmpty(employeeName.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Name")
            return
        }

        if (TextUtils.isEmpty(employeeEmail.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Email")
            return
        }
        // Runs only after the emptiness check, so M.isEmailValid is never handed an empty or null
        // email.
        if (!M.isEmailValid(employeeEmail.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter valid email")
            return
        }

        if (TextUtils.isEmpty(employeeAddress.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Address")
            return
        }

        if (TextUtils.isEmpty(employeeMobile.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Mobile")
            return
        }

        if (TextUtils.isEmpty(employeeDesignation.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Employee Designation")
            return
        }

        // The SIM and IMEI values are required only when their toggles are on; with a toggle off,
        // an empty value is still sent as it stands.
        if (isSimEnabled.get()!! && TextUtils.isEmpty(simNumber.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please enter valid sim number")
            return
        }

        if (isIMEIEnabled.get()!! && TextUtils.isEmpty(IMEI.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please enter valid IMEI number")
            return
        }

        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Password")
            return
        }
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please confirm your Password")
            return
        }

        // Kotlin != compares the strings by content. Both are already known to be non-empty here,
        // so for example "abc1" against "abc2" fails and stops the request.
        if (isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get()) {
            if (view != null)
                SnackBarUtils.show(view, "Password doesn't match")
            return
        }

        // When no connection is reported, nothing is sent and no progress dialog is shown.
        if (NetworkUtils.isConnectionAvailable(context, true)) {

            val dialog = LPLUtils.showProgress(context)

            // Maps the selected name to its id. For example, with departments [{id "3", name
            // "Sales"}] and department "Sales" this gives "3"; with no selection or no match it
            // gives null.
            val departmentId = departments.get()
                ?.firstOrNull { status -> status.name == department.get() }
                ?.id

            // Arguments are positional and must follow the API method's parameter order. Each
            // toggle is encoded as "1" or "0", and joiningDate.tag?.toString() sends null when no
            // date was set.
            APIService.getEmployeeApi().registerEmployee(
                employeeName.get(),
                employeeEmail.get(),
                employeePassword.get(),
                employeeMobile.get(),
                PreferenceUtils.getInstance().regID,
                "android",
                employeeDesignation.get(),
                simNumber.get(),
                IMEI.get(),
                if (isIMEIEnabled.get()!!) "1" else "0",
                if (isSimEnabled.get()!!) "1" else "0",
                if (isFaceEnabled.get()!!) "1" else "0",
                if (isRouteEnabled.get()!!) "1" else "0",
                employeeAddress.get(),
                PreferenceUtils.getInstance().adminId,
                if (isSelfieEnabled.get()!!) "1" else "0",
                branch.get(),
                joiningDate.tag?.toString(),
                M.getUserType(),
                PreferenceUtils.getInstance().userId,
                if (isReadingEnabled.get()!!) "1" else "0",
                level1.get(),
                level2.get(),
                departmentId,
                employeeId.get()
            )
                .enqueue(object : Callback<RegisterEmployee> {
                    // The progress dialog is hidden first on every path, whether or not the body
                    // parses.
                    override fun onResponse(
                        call: Call<RegisterEmployee>,
                        response: Response<RegisterEmployee?>
                    ) {
                        LPLUtils.hideProgress(dialog)
                        val registerEmployee = response.body()
                        if (registerEmployee != null) {
                            // Success is the string "1", compared ignoring case; any other value
                            // falls to the server-message branch.
                            if (registerEmployee.success.equals("1", ignoreCase = true)) {

                                // The employee count is stored as a string and bumped by one, for
                                // example "4" becomes "5". This relies on currentEmployeeCount
                                // being a numeric string whenever hasEmployee() is true; otherwise
                                // the count starts at "1".
                                if (PreferenceUtils.getInstance().hasEmployee()) {
                                    PreferenceUtils.getInstance().setCurrentEmployeeCount((PreferenceUtils.getInstance().currentEmployeeCount!!
                                            .toInt() + 1).toString())
                                } else {
                                    PreferenceUtils.getInstance().setCurrentEmployeeCount("1")
                                }

                                Toast.makeText(
                                    context,
                                    "Employee added successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                                (context as Activity).finish()
                            } else {
                                // Shows the server's own message, and shows nothing when that
                                // message is null.
                                if (view != null)
                                    registerEmployee.message?.let { message ->
                                        Snackbar.make(
                                            view,
                                            message,
                                            Snackbar.LENGTH_LONG
                                        ).show()
                                    }
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "Unexpected Error Occurred",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }

                    // IOException (a network or I/O problem) maps to the no_internet string; any
                    // other throwable shows its localized message.
                    override fun onFailure(call: Call<RegisterEmployee>, t: Throwable) {
                        LPLUtils.hideProgress(dialog)
                        if (t is IOException) {
                            if (view != null)
                                SnackBarUtils.show(view, R.string.no_internet)
                        } else {
                            if (view != null)
                                SnackBarUtils.show(view, t.localizedMessage)
                        }
                    }
                })
        }
    }

    /**
     * Sets no title or content, so the popup keeps the layout's own text, which serves as the SIM
     * help.
     */
    fun helpSim(view: View) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        // Uses safe calls, so a missing window skips the width change instead of throwing as the
        // other help methods do.
        dialog.window?.attributes?.width = LinearLayout.LayoutParams.MATCH_PARENT
        val ok: Button = dialog.findViewById(R.id.btn_ok)
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup with the IMEI help string resources.
     */
    fun helpImei(view: View) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        dialog.window?.attributes?.width = LinearLayout.LayoutParams.MATCH_PARENT
        val ok: Button = dialog.findViewById(R.id.btn_ok)
        val content: TextView = dialog.findViewById<View>(R.id.content) as TextView
        val title: TextView = dialog.findViewById<View>(R.id.title) as TextView
        title.setText(R.string.find_imei)
        content.setText(R.string.help_imei)
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup with the face help string resources.
     */
    fun helpFace(view: View) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val dialogWindow = dialog.window
        dialogWindow!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        val ok: Button = dialog.findViewById(R.id.btn_ok)
        val content: TextView = dialog.findViewById<View>(R.id.content) as TextView
        val title: TextView = dialog.findViewById<View>(R.id.title) as TextView
        title.setText(R.string.find_face)
        content.setText(R.string.help_face)
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup with the route help string resources.
     */
    fun helpRoute(view: View) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_help_sim)
        val dialogWindow = dialog.window
        dialogWindow!!.attributes.width = LinearLayout.LayoutParams.MATCH_PARENT

        val ok: Button = dialog.findViewById(R.id.btn_ok)
        val content: TextView = dialog.findViewById<View>(R.id.content) as TextView
        val title: TextView = dialog.findViewById<View>(R.id.title) as TextView
        title.setText(R.string.find_route)
        content.setText(R.string.help_route)
        ok.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }


    /**
     * Matches the TextWatcher onTextChanged signature so binding can call it on each edit of the
     * confirm field. It compares the text with employeePassword: for example "abc" against "abc"
     * clears the error, "ab" shows the mismatch error, and empty text asks for the password again.
     * It only sets the visual error; the submit methods repeat the check.
     */
    fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        try {
            if (TextUtils.isEmpty(charSequence)) {
                confirmLayout?.error = "Enter Password Again"
            } else if (charSequence.toString() == employeePassword.get()) {
                confirmLayout?.error = null
            } else {
                confirmLayout?.error = "Password Doesn't Match"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Turning the SIM toggle on makes simNumber required at submit.
     */
    fun onSimCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isSimEnabled.set(isChecked)
    }

    /**
     * Turning the IMEI toggle on makes IMEI required at submit.
     */
    fun onIMEICheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isIMEIEnabled.set(isChecked)
    }

    fun onFaceCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isFaceEnabled.set(isChecked)
    }

    fun onRouteCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isRouteEnabled.set(isChecked)
    }

    /**
     * In edit mode this switch turns the password checks on; with it off, editEmployee skips them
     * but still sends employeePassword as it stands, which may be empty or null.
     */
    fun onPasswordCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        this.isUpdatePassword.set(isChecked)
    }


    /**
     * Runs the same validation chain as onRegister, then sends the edit request keyed by
     * employeeModel?.id. Unlike the register request, it passes no admin id, user type or user id.
     */
    private fun editEmployee() {
        if (TextUtils.isEmpty(employeeName.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Name")
            return
        }
        if (TextUtils.isEmpty(employeeEmail.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Email")
            return
        }

        if (!M.isEmailValid(employeeEmail.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter valid email")
            return
        }

        if (TextUtils.isEmpty(employeeAddress.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Address")
            return
        }

        if (TextUtils.isEmpty(employeeMobile.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Mobile")
            return
        }

        if (TextUtils.isEmpty(employeeDesignation.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Employee Designation")
            return
        }

        if (isSimEnabled.get()!! && TextUtils.isEmpty(simNumber.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please enter valid sim number")
            return
        }

        if (isIMEIEnabled.get()!! && TextUtils.isEmpty(IMEI.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please enter valid IMEI number")
            return
        }


        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeePassword.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please Enter Password")
            return
        }
        if (isUpdatePassword.get()!! && TextUtils.isEmpty(employeeConfirmPassword.get())) {
            if (view != null)
                SnackBarUtils.show(view, "Please confirm your Password")
            return
        }

        if (isUpdatePassword.get()!! && employeeConfirmPassword.get() != employeePassword.get()) {
            if (view != null)
                SnackBarUtils.show(view, "Password doesn't match")
            return
        }

        if (NetworkUtils.isConnectionAvailable(context, true)) {

            val dialog = LPLUtils.showProgress(context)

            // This local name shadows the field, so the field has to be read as this.department
            // inside the lambda.
            val department = departments.get()
                ?.firstOrNull { status -> status.name == this.department.get() }?.id

            // Positional arguments, in the API's order; the model id goes first.
            APIService.getEmployeeApi().editEmployee(
                employeeModel?.id,
                employeeName.get(),
                employeeEmail.get(),
                employeePassword.get(),
                employeeMobile.get(),
                PreferenceUtils.getInstance().regID,
                "android",
                employeeDesignation.get(),
                simNumber.get(), IMEI.get(),
                if (isIMEIEnabled.get()!!) "1" else "0",
                if (isSimEnabled.get()!!) "1" else "0",
                if (isFaceEnabled.get()!!) "1" else "0",
                if (isRouteEnabled.get()!!) "1" else "0",
                employeeAddress.get(),
                if (isSelfieEnabled.get()!!) "1" else "0",
                branch.get(),
                joiningDate.tag?.toString(),
                if (isReadingEnabled.get()!!) "1" else "0",
                level1.get(),
                level2.get(),
                department,
                employeeId.get()
            )
                .enqueue(object : Callback<EditEmployee> {
                    override fun onResponse(
                        call: Call<EditEmployee>,
                        response: Response<EditEmployee?>
                    ) {
                        LPLUtils.hideProgress(dialog)
                        val editEmployee = response.body()
                        if (editEmployee != null) {
                            // Success is "1", compared ignoring case. On success, a toast is shown
                            // and the activity closes.
                            if ("1".equals(editEmployee.success, ignoreCase = true)) {
                                Toast.makeText(
                                    context,
                                    "Employee updated successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                                (context as Activity).finish()
                            } else {
                                // A failed update shows a fixed message; unlike the register path,
                                // the server's message is not shown.
                                if (view != null)
                                    SnackBarUtils.show(view, "Failed to update employee")
                            }
                        } else {
                            if (view != null)
                                SnackBarUtils.show(view, "Unknown error Occurred")
                        }
                    }

                    override fun onFailure(call: Call<EditEmployee>, t: Throwable) {
                        LPLUtils.hideProgress(dialog)
                        if (t is IOException) {
                            if (view != null)
                                SnackBarUtils.show(view, R.string.no_internet)
                        } else {
                            if (view != null)
                                SnackBarUtils.show(view, t.localizedMessage)
                        }
                    }
                })
        }
    }

    /**
     * Submit entry point: edit mode is chosen only by whether an EmployeeModel was passed to the
     * constructor.
     */
    fun checkModel() {
        if (employeeModel != null) {
            editEmployee()
        } else {
            onRegister()
        }
    }


    /**
     * Requests the departments for the stored admin id. The work runs on an io thread, and the
     * result is delivered on the main thread, so the field updates happen on the UI thread. Here
     * success must equal "1" exactly, with no case folding, and null data leaves the list
     * unchanged. Errors are only logged.
     */
    private fun getDepartments() {
        val departmentsStream = APIService.getEmployeeApi()
            .getDepartments(
                "admin_id",
                PreferenceUtils.getInstance().adminId,
                "departments"
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ status ->
                if (status.success == "1") {
                    // In edit mode, the employee's department_id is looked up in the fresh list
                    // and its name is selected. When the id is not found, the selection becomes
                    // null.
                    if (status.data != null) {
                        departments.set(status.data)

                        // Preselect the department of the employee being edited
                        if (!employeeModel?.department_id.isNullOrEmpty()) {
                            department.set(
                                departments.get()
                                    ?.firstOrNull { it.id == employeeModel?.department_id }
                                    ?.name
                            )
                        }
                    }
                }
            }, { error ->
                Log.e("AddEmployeeDetailVM", "getDepartments: ", error)
            })

        // The subscription is kept so onDestroy can stop its callbacks after the screen goes away.
        disposable.add(departmentsStream)
    }

    /**
     * clear() disposes the department stream and leaves the container reusable. The Retrofit calls
     * enqueued by the submit methods are not held in it.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
