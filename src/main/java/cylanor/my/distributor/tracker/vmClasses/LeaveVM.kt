/*
 * Runs the leave screen and the binding adapters that style its views. init fetches leave types
 * with RxJava, stores the action in the shared companion field and picks the mode. User input goes
 * from the pickers and spinner into raw observable fields; dialogOpen validates them, shows a
 * confirmation dialog and hands off to leaveAdd or leaveUpdate, which post with Retrofit, while
 * approve and reject post a status change instead. setButtonStates also reads the companion
 * action, so its output depends on which LeaveVM was built last.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.LeaveTypeResponse
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker
import cylanor.my.distributor.tracker.widgets.MyTimePicker

/**
 * Styles a button from a status string. Padding is saved first because setting a background
 * drawable can replace the view's padding with the drawable's own; each status branch puts it
 * back. Example: status "2" gives the grey drawable with colorPrimary text, "0" the grey drawable
 * with black text, and an unknown value such as "3" the default gradient.
 */
@BindingAdapter("app:button_states")
fun setButtonStates(button: Button, status: String?) {
    val paddingBottom = button.paddingBottom
    val paddingLeft = button.paddingLeft
    val paddingRight = button.paddingRight
    val paddingTop = button.paddingTop
    // An empty or null status, or any status while LeaveVM.action is updateLeave, takes this
    // default branch; action is the shared companion value of the most recently built LeaveVM, not
    // anything tied to this button.
    if (TextUtils.isEmpty(status) || "cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(LeaveVM.action, ignoreCase = true)) {
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
    } else
        when (status) {
            "1" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
            }
            "2" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.colorPrimary))
            }
            "0" -> {
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.black))
            }
            else -> {
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                button.setTextColor(ContextCompat.getColor(App.instance, R.color.white))
            }
        }
}

@BindingAdapter("app:setEmoji")
fun setEmojiLeave(textView: TextView, status: String?) {
    // Only status "1" sets a drawable, the approved icon on the right; any other status, null
    // included, leaves the view's drawables as they are.
    if ("1".equals(status, ignoreCase = true)) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0)
    }
}


/**
 * These two adapters only forward the bound boolean to the view's activated or selected state,
 * which state-list drawables and colours in the layout can react to.
 */
@BindingAdapter("app:active_leave")
fun setLeaveActive(view: View, active: Boolean) {
    view.isActivated = active
}

@BindingAdapter("app:make_selected")
fun setAllowanceSelected(view: View, active: Boolean) {
    view.isSelected = active
}

/**
 * ViewModel for the leave screen. It has three modes, chosen in init: a blank form for a new
 * leave, an editable form for an existing leave, or a read-only view with approve and reject.
 * context is cast to Activity, and to AppCompatActivity for the pickers, without a check, so it
 * must be one.
 */
class LeaveVM(
    internal var context: Context,
    private val root: View?,
    var leaves: Leaves?,
    private val spinner: Spinner?,
    action: String?
) : BaseObservable() {

    companion object {
        private val TAG = "LeaveVM"
        /**
         * This lives in the companion, so every LeaveVM reads the action of the instance built
         * most recently. Inside member functions, the bare name action resolves to this field, not
         * to the constructor parameter.
         */
        internal var action: String? = null
    }

    private val dateFrom = ObservableField<String>()
    /**
     * Starts as "" and changes only after a successful approve or reject, where it copies the
     * status just written to leaves.
     */
    var mStatus: String? = ""
    val dateFromFormatted = ObservableField<String>()
    private val dateTo = ObservableField<String>()
    val dateToFormatted = ObservableField<String>()
    private val timeFrom = ObservableField<String>()
    val timeFromFormatted = ObservableField<String>()
    private val timeTo = ObservableField<String>()
    val timeToFormatted = ObservableField<String>()
    private val typeOfLeave = ObservableField<String>()
    val reason = ObservableField<String>()
    val reasonRejection = ObservableField<String>()
    /**
     * Ends false for a new form, an edit form, and approved or waiting records; it stays true only
     * in the read-only view when status is "2" or unrecognised.
     */
    val reasonRejectionVis = ObservableField(false)
    /**
     * Starts as "" rather than null, so a new leave whose official work is never entered sends an
     * empty string.
     */
    val officialWork = ObservableField("")
    val enable = ObservableField(false)
    val btnText = ObservableField<String>()
    private val btnDisable = ObservableField(false)
    val linearDisable = ObservableField(false)
    private val timeInActive = ObservableField(false)
    val textOfSpinner = ObservableField<String>()
    /**
     * True only in the read-only view; textOfSpinner is filled both there and in the edit prefill.
     */
    val visOfSpnTV = ObservableField(false)

    val showLeaveTiming = ObservableField(false)
    /**
     * Set only for a waiting leave in the read-only view.
     */
    val btnSelected = ObservableField(false)
    val allowanceVisible = ObservableField(false)

    /**
     * Holds the leave-type subscription; its callbacks keep a reference to this LeaveVM and its
     * context until the request ends or the disposable is disposed.
     */
    private val disposable = CompositeDisposable()
    /**
     * This gates dialogOpen, leaveAdd and leaveUpdate. It is true only for a blank form or an
     * employee editing with the updateLeave action. The read-only view sets it false, so a submit
     * there does nothing.
     */
    private var clickable = false

    init {
        enable.set(true)

        // The result is delivered on the main thread, where this constructor runs, so the callback
        // cannot fire before init returns. It therefore sees the action assigned on the next line.
        getLeaveTypes()
        // Assigned before the mode checks below, so setdataToUpdate, which reads the bare name
        // action, sees this instance's value; it also replaces whatever an earlier LeaveVM stored.
        LeaveVM.action = action

        // A non-null leaves means an existing record. Only an employee with the updateLeave action
        // gets the editable form; every other role or action gets the read-only view.
        if (this.leaves != null) {
            // Roles are read once here, so a change to them after construction does not switch the
            // mode.
            if (PreferenceUtils.getInstance().isEmployee) {
                if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                    clickable = true
                    setdataToUpdate()
                } else {
                    // setDataToView needs an Activity because it sets the screen title.
                    setDataToView(context as Activity, this.leaves)
                }
            } else {
                setDataToView(context as Activity, this.leaves)
            }
        } else {
            // With no record, the form is blank and submitting is allowed.
            visOfSpnTV.set(false)

            reasonRejectionVis.set(false)
            btnDisable.set(true)
            clickable = true
        }
    }

    /**
     * Read-only mode. Status "1" means approved, "2" rejected and "0" waiting; any other value
     * leaves btnText unset. For a waiting leave, linearDisable is set for admins and for
     * sub-admins with leave permission, and cleared for employees. A sub-admin without that
     * permission keeps the false it got at construction.
     */
    private fun setDataToView(context: Activity, leaves: Leaves?) {
        visOfSpnTV.set(true)

        context.setTitle("Check Leave")
        reasonRejectionVis.set(true)

        clickable = false

        // The literal is the receiver of equals, so a null leaves or null status matches no branch
        // instead of throwing.
        if ("1".equals(leaves?.status, ignoreCase = true)) {
            btnText.set("Leave Approved")
            timeInActive.set(true)
            reasonRejectionVis.set(false)

        } else if ("2".equals(leaves?.status, ignoreCase = true)) {
            btnText.set("Leave Rejected")
            btnDisable.set(false)
        } else if ("0".equals(leaves?.status, ignoreCase = true)) {
            btnText.set("Waiting for Approval")
            btnSelected.set(true)
            reasonRejectionVis.set(false)

            // Checked in the order admin, employee, sub-admin, so a user flagged both admin and
            // employee gets true.
            if (PreferenceUtils.getInstance().isAdmin) {
                linearDisable.set(true)
            } else if (PreferenceUtils.getInstance().isEmployee) {
                linearDisable.set(false)
            } else if (PreferenceUtils.getInstance().isSubAdmin && PreferenceUtils.getInstance().hasPermissionLeave()) {
                linearDisable.set(true)
            }
        }
        // init set enable to true; the read-only view turns it off.
        enable.set(false)
        // The stored type is shown as text because in this mode the spinner is not moved to it;
        // getLeaveTypes does that only for updateLeave.
        textOfSpinner.set(leaves?.type_of_leave)

        // Timing fields apply only to "Short Leave" and "Half Day Leave", matched ignoring case.
        // The same rule appears in setdataToUpdate and onItemSelected.
        if (!"Short Leave".equals(leaves?.type_of_leave, ignoreCase = true) &&
                !"Half Day Leave".equals(leaves?.type_of_leave, ignoreCase = true)) {
            showLeaveTiming.set(false)
        } else {
            showLeaveTiming.set(true)
        }

        if (!TextUtils.isEmpty(leaves?.formattedTimeFrom)) {
            // the timing is only shown when it is present
            timeFrom.set(leaves?.timeFrom)
            timeFromFormatted.set(leaves?.formattedTimeFrom)
        }

        if (!TextUtils.isEmpty(leaves?.formattedTimeTo)) {
            timeTo.set(leaves?.timeTo)
            timeToFormatted.set(leaves?.formattedTimeTo)
        }

        // Two different source fields: leaves.reason goes to reasonRejection, leaves.leave_reason
        // to the form's reason.
        reasonRejection.set(leaves?.reason)

        dateFrom.set(leaves?.date_from)
        dateFromFormatted.set(leaves?.formattedDateFrom)
        dateTo.set(leaves?.date_to)
        dateToFormatted.set(leaves?.formattedDateTo)
        reason.set(leaves?.leave_reason)

        // In this view an empty official_work is replaced by the placeholder text, since nothing
        // is submitted from here.
        if (TextUtils.isEmpty(leaves?.official_work)) {
            officialWork.set("No Official Work")
        } else {
            officialWork.set(leaves?.official_work)
        }
    }

    /**
     * Prefill for edit mode. Unlike setDataToView, this leaves clickable true and does not change
     * the title, btnText or rejection visibility. The raw fields (dateFrom, timeFrom and the rest)
     * are what a submit sends; the formatted ones are for display only.
     */
    private fun setdataToUpdate() {

        // In edit mode the same type also reaches the spinner, through getLeaveTypes once the list
        // arrives.
        textOfSpinner.set(leaves?.type_of_leave)

        if (!"Short Leave".equals(leaves?.type_of_leave, ignoreCase = true) &&
                !"Half Day Leave".equals(leaves?.type_of_leave, ignoreCase = true)) {
            showLeaveTiming.set(false)
        } else {
            showLeaveTiming.set(true)
        }
        if (!TextUtils.isEmpty(leaves?.formattedTimeFrom)) {
            // the timing is only shown when it is present
            timeFrom.set(leaves?.timeFrom)
            timeFromFormatted.set(leaves?.formattedTimeFrom)
        }

        if (!TextUtils.isEmpty(leaves?.formattedTimeTo)) {
            timeTo.set(leaves?.timeTo)
            timeToFormatted.set(leaves?.formattedTimeTo)
        }
        // reasonRejection is filled here too, but reasonRejectionVis is not touched, so it keeps
        // its initial false in edit mode.
        reasonRejection.set(leaves?.reason)
        dateFrom.set(leaves?.date_from)

        dateFromFormatted.set(leaves?.formattedDateFrom)
        dateTo.set(leaves?.date_to)
        dateToFormatted.set(leaves?.formattedDateTo)
        reason.set(leaves?.leave_reason)
        // When editing, an empty official_work stays empty, so the "No Official Work" placeholder
        // is never sent back as a value.
        if (TextUtils.isEmpty(leaves?.official_work)) {
            if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                officialWork.set("")
            } else {
                officialWork.set("No Official Work")
            }
        } else {
            officialWork.set(leaves?.official_work)
        }
    }

    /**
     * Fills the spinner with leave types from the server. In update mode the spinner is then moved
     * to the existing type, which only works after the adapter is set. An IOException shows the
     * no-internet message; any other error shows its own message.
     */
    private fun getLeaveTypes() {
        // subscribeOn runs the request on the io scheduler wherever it appears in the chain, while
        // observeOn moves everything after it, including the Toasts and spinner changes, to the
        // main thread.
        disposable.add(APIService.employeeApi.getLeaveTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: LeaveTypeResponse? ->
                    if (response != null && response.leaveTypes != null) {
                        // The non-null check on the line above makes this !! hold.
                        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, response.leaveTypes!!)
                        // With no spinner the list is fetched but shown nowhere, and the type
                        // checks in dialogOpen, leaveAdd and leaveUpdate are skipped.
                        if (spinner != null) {
                            spinner.adapter = adapter
                        }
                        // action is read when the response arrives, so it reflects the most
                        // recently built LeaveVM at that moment, not necessarily this one.
                        if (leaves != null && "cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                            LPLUtils.setSpinnerText(spinner, leaves?.type_of_leave)
                        }
                    } else {
                        // A null body or a null leaveTypes list gets a generic message, and the
                        // spinner keeps whatever adapter it had.
                        Toast.makeText(context, "Unable to get Leave Types.", Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    Log.e(TAG, "getLeaveTypes: ", throwable)
                    if (throwable is IOException) {
                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Bound to the spinner's selection. typeOfLeave is assigned only here, so leaveAdd and
     * leaveUpdate send the type last reported by the spinner, not leaves.type_of_leave.
     */
    fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        // The selected item is cast to String, which assumes the adapter's entries are Strings.
        val s = adapterView.selectedItem as String
        // Matched ignoring case, so "half day leave" also shows the timing fields. Times already
        // picked are not cleared when another type is chosen, so leaveAdd and leaveUpdate still
        // send them.
        if ("Short Leave".equals(s, ignoreCase = true) ||
                "Half Day Leave".equals(s, ignoreCase = true)) {
            showLeaveTiming.set(true)
        } else {
            showLeaveTiming.set(false)
        }
        // Set for every position, including 0, so the placeholder entry can be the stored type
        // until dialogOpen's position check stops a submit.
        typeOfLeave.set(s)
    }

    /**
     * Keeps the picker's raw date for submission and a formatted copy for display. The "To" picker
     * follows the same pattern.
     */
    fun openDatePickerFrom() {
        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                dateFrom.set(date)
                // The formatted value is derived from the raw value just stored, so the two cannot
                // drift apart.
                dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            }
        })
        // Both date pickers call setDateLimited(true) and share the fragment tag "DATE_PICKER";
        // the time pickers use neither the limit nor that tag.
        picker.setDateLimited(true)
        picker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }

    fun openDatePickerTo() {
        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                dateTo.set(date)
                dateToFormatted.set(M.getFormattedDate(dateTo.get()))

            }
        })
        picker.setDateLimited(true)
        picker.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Like the date pickers, this stores the raw time for submission and the formatted time for
     * display.
     */
    fun openTimePickerFrom() {
        val picker = MyTimePicker()
        picker.setTimePickerResultListener(object : MyTimePicker.TimePickerResultListener() {
            override fun onTimeSelect(time: String) {
                super.onTimeSelect(time)
                timeFrom.set(time)
                timeFromFormatted.set(M.getFormattedTime(timeFrom.get()))
            }
        })
        picker.show((context as AppCompatActivity).supportFragmentManager, "TIME_PICKER")
    }

    fun openTimePickerTo() {
        val picker = MyTimePicker()
        picker.setTimePickerResultListener(object : MyTimePicker.TimePickerResultListener() {
            override fun onTimeSelect(time: String) {
                super.onTimeSelect(time)
                timeTo.set(time)
                timeToFormatted.set(M.getFormattedTime(timeTo.get()))
            }
        })
        picker.show((context as AppCompatActivity).supportFragmentManager, "TIME_PICKER")
    }



    /**
     * The form is validated before the confirmation dialog is shown, and the order of the checks
     * decides which message appears first. Spinner position 0 counts as no type selected. The same
     * checks run again in leaveAdd and leaveUpdate when confirm is pressed.
     */
    fun dialogOpen() {

        if (!clickable)
            return
        // Example: a form with only a reason typed stops here with "Select Date From"; once both
        // dates are picked, a type at position 0 stops it at "Select Leave Type".
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }
        // Without a spinner this check is skipped, and typeOfLeave stays null unless
        // onItemSelected has run.
        if (spinner != null && spinner.selectedItemPosition == 0) {
            Toast.makeText(context, "Select Leave Type", Toast.LENGTH_SHORT).show()
            return
        }
        // This message uses a Snackbar on root rather than a Toast, so with a null root the submit
        // still stops but the user sees nothing.
        if (TextUtils.isEmpty(reason.get())) {
            if (root != null)
                Snackbar.make(root, "Enter Leave Reason", Snackbar.LENGTH_LONG).show()
            return
        }
        // A new Dialog is built on every call, so its checkbox always starts unticked.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.poopup_confirm_leave)
        val window = dialog.window

        // The width is changed on the window's own attributes object before show().
        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        }
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }


        // These ids must exist in poopup_confirm_leave, since the results are used below without
        // null checks.
        val view = dialog.findViewById<ImageView>(R.id.close)
        val box = dialog.findViewById<CheckBox>(R.id.checkBox)
        val edit = dialog.findViewById<Button>(R.id.edit)
        val confirm = dialog.findViewById<Button>(R.id.confirm)
        val bar = dialog.findViewById<ProgressBar>(R.id.progressBar2)

        // Confirm starts disabled and is enabled only while the checkbox is ticked. Unticking
        // disables it again and shows a reminder.
        confirm.isEnabled = false

        // Close and edit both only dismiss; the form keeps its values for another attempt.
        view.setOnClickListener { dialog.dismiss() }

        edit.setOnClickListener { dialog.dismiss() }

        box.setOnCheckedChangeListener { compoundButton, isCheck ->
            if (isCheck) {
                confirm.isEnabled = true
            } else {
                Toast.makeText(context, "Confirm Leave details", Toast.LENGTH_SHORT).show()
                confirm.isEnabled = false
            }
        }

        // Confirm is disabled on click to prevent a second submit while the request runs. It
        // becomes enabled again only when the checkbox is ticked again.
        confirm.setOnClickListener { view12 ->
            confirm.isEnabled = false
            // With the updateLeave action this edits the current record; any other action creates
            // a new leave.
            if ("cylanor.my.distributor.tracker.activities.LeaveActivity.updateLeave".equals(action, ignoreCase = true)) {
                // The progress bar lives in the dialog, so progress for both submits shows inside
                // it.
                leaveUpdate(bar)
            } else {
                // A null action, or any text other than updateLeave, takes this branch.
                leaveAdd(bar)
            }
        }
        dialog.show()
    }

    // submits a new leave for the logged-in user

    private fun leaveAdd(progressBar: ProgressBar) {


        if (!clickable)
            return
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }
        if (spinner != null && spinner.selectedItemPosition == 0) {
            Toast.makeText(context, "Select Leave Type", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(reason.get())) {
            if (root != null)
                Snackbar.make(root, "Enter Leave Reason", Snackbar.LENGTH_LONG).show()
            return
        }

        // The request is sent only when a connection is available. Otherwise nothing is sent and
        // the progress bar stays hidden.
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // For a new leave the id is sent as "". The sixth argument is "" here and in
            // leaveUpdate.
            val call: Call<BaseResponse> = APIService.employeeApi.addLeave(PreferenceUtils.getInstance().userId, "", dateFrom.get(), dateTo.get(), typeOfLeave.get(), "", officialWork.get(), reason.get(), timeFrom.get(), timeTo.get())
            // The bar is shown only after the call is built and is hidden first thing in both
            // callbacks.
            progressBar.visibility = View.VISIBLE
            call.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call1: Call<BaseResponse>, response: Response<BaseResponse>) {
                    progressBar.visibility = View.GONE

                    val response1 = response.body()

                    // The error body is read only for logging and is null on a successful
                    // response. On an HTTP error body() is null, so the user sees nothing beyond
                    // the progress bar disappearing.
                    try {
                        val en = response.errorBody()?.string()
                        Log.d(TAG, "onResponse: $en")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (response1 != null) {
                        // A success value of "1" closes the activity. Any other value shows the
                        // server message and keeps the form open.
                        if ("1".equals(response1.success, ignoreCase = true)) {
                            (context as Activity).finish()
                        } else {
                            progressBar.visibility = View.GONE
                            if (root != null)
                                // Prefixing "" makes a null message show as the text "null"
                                // instead of throwing.
                                Snackbar.make(root, "" + response1.message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE

                    // IOException covers lost connections and timeouts, which get the fixed
                    // no-internet text; any other throwable shows its own message.
                    if (t is IOException) {
                        if (root != null)
                            SnackBarUtils.show(root, R.string.no_internet)
                    } else {
                        if (root != null)
                            SnackBarUtils.show(root, t.localizedMessage)
                    }
                }
            })
        }
    }

    /**
     * Runs from confirm only when action is updateLeave. If that action was set with no record,
     * init built a blank form and leaves?.id sends null as the id.
     */
    private fun leaveUpdate(progressBar: ProgressBar) {


        if (!clickable)
            return
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }
        if (spinner != null && spinner.selectedItemPosition == 0) {
            Toast.makeText(context, "Select Leave Type", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(reason.get())) {
            if (root != null)
                Snackbar.make(root, "Enter Leave Reason", Snackbar.LENGTH_LONG).show()
            return
        }

        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // This uses the same addLeave endpoint as a new leave. Passing the existing leaves?.id
            // instead of "" is the only argument that differs.
            val call: Call<BaseResponse> = APIService.employeeApi.addLeave(PreferenceUtils.getInstance().userId, leaves?.id, dateFrom.get(), dateTo.get(), typeOfLeave.get(), "", officialWork.get(), reason.get(), timeFrom.get(), timeTo.get())
            // Progress and response handling mirror leaveAdd; a success here also posts the server
            // message to root.
            progressBar.visibility = View.VISIBLE
            call.enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call1: Call<BaseResponse>, response: Response<BaseResponse>) {
                    progressBar.visibility = View.GONE

                    val response1 = response.body()

                    try {
                        // Same logging-only read of the error body as in leaveAdd.
                        val en = response.errorBody()?.string()
                        Log.d(TAG, "onResponse: $en")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (response1 != null) {
                        if ("1".equals(response1.success, ignoreCase = true)) {
                            (context as Activity).finish()
                            if (root != null)
                                Snackbar.make(root, "" + response1.message, Snackbar.LENGTH_LONG).show()
                        } else {
                            progressBar.visibility = View.GONE
                            if (root != null)
                                Snackbar.make(root, "" + response1.message, Snackbar.LENGTH_LONG).show()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE

                    if (t is IOException) {
                        if (root != null)
                            SnackBarUtils.show(root, R.string.no_internet)
                    } else {
                        if (root != null)
                            SnackBarUtils.show(root, t.localizedMessage)
                    }
                }
            })
        }
    }

    /**
     * Reject flow. A non-empty reason is required and is sent with status "2". On success the
     * in-memory record is updated and the screen goes back.
     */
    fun onRejectClick() {
        // A new dialog is built each time, so the reason box always starts empty.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_reason)
        val window = dialog.window

        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        }
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }

        val view = dialog.findViewById<ImageView>(R.id.close)
        // The reason is read from this EditText when save is tapped, not when the dialog opens.
        val text = dialog.findViewById<EditText>(R.id.reasonReject)
        val save = dialog.findViewById<Button>(R.id.save)
        val cancel = dialog.findViewById<Button>(R.id.cancel)

        view.setOnClickListener { dialog.dismiss() }

        cancel.setOnClickListener { view1 -> dialog.dismiss() }

        save.setOnClickListener { view12 ->

            if (TextUtils.isEmpty(text.text.toString())) {
                Toast.makeText(context, "Enter Reason", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val api = APIService.employeeApi

            // Unlike leaveAdd, there is no connectivity check or progress bar here; offline, the
            // call ends in onFailure with the no-internet Snackbar.
            api.updateLeaveStatus(leaves?.id, "2", text.text.toString()).enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    val response1 = response.body()
                    if (response1 != null) {
                        if ("1".equals(response1.success, ignoreCase = true)) {
                            // Updating the shared leaves object lets any other holder of it see
                            // the new status; mStatus mirrors it.
                            leaves?.status = "2"
                            mStatus = leaves?.status
                            (context as Activity).onBackPressed()
                            // The Toast uses the same context after onBackPressed; a Toast is not
                            // part of the Activity's window, so it can still appear as the screen
                            // closes.
                            Toast.makeText(context, "Leave Rejected.", Toast.LENGTH_SHORT).show()
                        } else {
                            // A reply whose success is not "1" keeps the dialog open with the
                            // server message, so the reason can be sent again.
                            Toast.makeText(context, "" + response1.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    if (t is IOException) {
                        if (root != null)
                            // -1 is Snackbar.LENGTH_SHORT.
                            Snackbar.make(root, R.string.no_internet, -1).show()
                    } else {
                        if (root != null)
                            Snackbar.make(root, "" + t.localizedMessage, -1).show()
                    }
                }
            })
        }
        dialog.show()
    }

    /**
     * Approve flow. It sends status "1" with an empty reason and needs no text input. On success
     * it updates leaves.status and mStatus the same way the reject flow does.
     */
    fun onLeaveAcceptClick() {
        // Built fresh on each call, like the reject dialog, and widened the same way.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_acceptance)
        val window = dialog.window

        var params: WindowManager.LayoutParams? = null
        if (window != null) {
            params = window.attributes
        }
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }

        val view = dialog.findViewById<ImageView>(R.id.close)
        val technic = dialog.findViewById<TextView>(R.id.textView15)
        // The prompt is set in code, replacing whatever text the layout gives that view.
        technic.text = "Are you sure you want to Approve this Leave ? "
        val save = dialog.findViewById<Button>(R.id.save)


        view.setOnClickListener { dialog.dismiss() }

        save.setOnClickListener { view12 ->

            val api = APIService.employeeApi

            // The id comes from leaves, so this dialog is reachable only in the read-only view,
            // where leaves is non-null.
            api.updateLeaveStatus(leaves?.id, "1", "").enqueue(object : Callback<BaseResponse> {
                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    val response1 = response.body()
                    if (response1 != null) {
                        if ("1".equals(response1.success, ignoreCase = true)) {
                            leaves?.status = "1"
                            mStatus = leaves?.status
                            (context as Activity).onBackPressed()
                            Toast.makeText(context, "Leave Approved.", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, "" + response1.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }

                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    if (t is IOException) {
                        if (root != null)
                            // Failure handling matches the reject flow: no-internet text for
                            // IOException, otherwise the throwable's own message.
                            Snackbar.make(root, R.string.no_internet, -1).show()
                    } else {
                        if (root != null)
                            Snackbar.make(root, "" + t.localizedMessage, -1).show()
                    }
                }
            })
        }
        dialog.show()
    }
}
