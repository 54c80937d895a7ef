/*
 * Drives the allowance form through data binding: init wires the adapters, starts the
 * transport-mode fetch, fills observable fields from the given record and subscribes to EventBus
 * kilometre and amount events until the owner's ON_DESTROY. Travel rows live in
 * allowanceAdapter.list and go to and from the server as parallel comma-joined strings, split by
 * index when loading and joined field by field when submitting. dialogOpen checks the form and
 * shows a confirm dialog whose button calls addAllowance or updateAllowance by the static action,
 * and both post to the same endpoint. onAcceptClick and onRejectClick send status "1" or "2", and
 * the callback classes close the screen.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.mynameismidori.currencypicker.CurrencyPicker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import okhttp3.MultipartBody
import cylanor.my.distributor.tracker.activities.AddAllowanceActivity
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.TavelAllowanceAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * Backs the allowance screen for adding, updating and viewing. It builds the attachment and
 * travel-row adapters, loads transport modes, fills the fields from allowanceList when one is
 * given, and sends the form as multipart parts. ACTION_UPDATE selects setDataToUpdate. Everything
 * else goes through setData, where "view" makes the screen read-only. It holds an Activity context
 * and a view, hence the lint suppression.
 */
@SuppressLint("StaticFieldLeak")
class AllowancesVM(context: Context,
        val root: View,
        recyclerView: RecyclerView,
        private val dailyReportContract: DailyReportContract,
        attachmentList: RecyclerView,
        list: RecyclerView,
        private val rgroup: RadioGroup,
        val allowanceList: Allowance_list?,
        private val spinner: Spinner,
        action: String?) : BaseObservable() {
    /**
     * Parsed food and stay amounts, refreshed at the start of each food checkbox handler; a blank
     * or non-numeric field counts as 0.
     */
    internal var foodAmt: Int = 0
    internal var stayAmt: Int = 0
    /**
     * Cast to Activity and AppCompatActivity for titles, dialogs, pickers and finishing, so those
     * calls need an AppCompatActivity here.
     */
    internal var context: Context = context
    /**
     * Gates dialogOpen: true when adding with no record and when updating, false when setData
     * shows an existing record, so the confirm flow cannot open there.
     */
    internal var clickable: Boolean = false
    /**
     * Written by the accept and reject callbacks with the record's new status.
     */
    var mStatus: String? = ""
    var travelAttachment = ArrayList<Uri>()
    var stayAttachment = ArrayList<Uri>()
    /**
     * Attachments chosen for travel and stay; on submit each entry's path becomes one multipart
     * part named attachment[] or stay_attachment[].
     */
    var travelAttach = ArrayList<AttachmentListAdapter.ResumeModel>()
    var stayAttach = ArrayList<AttachmentListAdapter.ResumeModel>()
    /**
     * The raw date strings are what the request sends; the Formatted fields hold
     * M.getFormattedDate output for display.
     */
    val dateFrom = ObservableField<String>()
    val dateFromFormatted = ObservableField<String>()
    val dateTo = ObservableField<String>()
    val dateToFormatted = ObservableField<String>()
    val modeTransportation = ObservableField<String>()
    val currency = ObservableField("INR")
    val remarks = ObservableField<String>()
    /**
     * Starts at "0", which addAllowance and updateAllowance treat the same as blank when the stay
     * section is on.
     */
    val daysNum = ObservableField("0")
    val foodType = ObservableField("")
    val foodAmount = ObservableField("")
    val stayAmount = ObservableField("")
    /**
     * String of stay plus food, recomputed by the text and checkbox handlers and sent as it
     * stands.
     */
    val totalAmount = ObservableField("0")
    val reason = ObservableField("")
    /**
     * Both are sums over the rows in allowanceAdapter.list, recomputed when a row is added or an
     * EventBus event arrives; totalKm is sent with the request.
     */
    val totalKm = ObservableField("0")
    val travelAmount = ObservableField("0")
    val checkBoxStay = ObservableField(false)
    val attachHide = ObservableField(false)
    val attachrecycle = ObservableField(false)
    val attachrecycle1 = ObservableField(false)
    val checkBoxFood = ObservableField(false)
    val checkBoxNoFood = ObservableField(false)
    /**
     * enable follows checkBoxEnable, and checkBoxEnable being true turns on the days, food and
     * stay checks in the submit methods.
     */
    val enable = ObservableField(false)
    val enableFood = ObservableField(false)
    val attachmentTextView = ObservableField<String>()
    val attachmentTextView1 = ObservableField<String>()
    val resonVisibility = ObservableField(false)
    /**
     * Starts true; setData sets it false only when it shows a record.
     */
    val statusGone = ObservableField(false)
    /**
     * Button label; setData replaces it with the record's status text and setDataToUpdate with
     * Update.
     */
    val buttonChng = ObservableField("Request Allowance")
    val checkBoxEnable = ObservableField(false)
    val btnEnable = ObservableField(false)
    val btnSelected = ObservableField(false)
    val linearDisable = ObservableField(false)
    val timeInActive = ObservableField(false)
    val textOfSpinner = ObservableField<String?>()
    val visOfSpnTV = ObservableField(false)
    val visTextCr = ObservableField(false)
    /**
     * Holds the transport-mode request and both EventBus subscriptions; clearing it on ON_DESTROY
     * disposes all three.
     */
    private val disposable = CompositeDisposable()
    /**
     * Empty for a new allowance and set from the record only in setDataToUpdate; addAllowance
     * sends it as the id part.
     */
    private var allowanceId = ""
    /**
     * Currency code for display; the request sends currency instead, which changes only through
     * onCurrencySelected.
     */
    val currencyCode = ObservableField("INR")
    /**
     * Set only when the context passed in is an AddAllowanceActivity, otherwise null.
     */
    internal var allowancesActivity: AddAllowanceActivity? = null
    /**
     * Assigned in init before setData or setDataToUpdate runs, since both add attachments to these
     * adapters.
     */
    lateinit var travelAdapter: AttachmentListAdapter
    lateinit var stayAdapter: AttachmentListAdapter

    companion object {
        /**
         * Holds the same string as ACTION_UPDATE; setButtonStatesAllowance compares the static
         * action against it.
         */
        const val updateAllowance = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance"
        /**
         * ACTION_ADD and ACTION_UPDATE select the submit path in the confirm dialog, and
         * ACTION_UPDATE also selects setDataToUpdate in init.
         */
        const val ACTION_ADD = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.addAllowance"
        const val ACTION_UPDATE = "cylanor.my.distributor.tracker.vmClasses.AllowancesVM.updateAllowance"
        private const val TAG = "AllowancesVM"
        /**
         * Static, so each new AllowancesVM overwrites it for every instance and for the binding
         * adapter. Member functions read this field, not the constructor parameter, which only
         * init can see.
         */
        var action: String? = null
    }


    /**
     * Its list is the one store of travel rows: validation counts it, totals sum it and submit
     * joins it.
     */
    internal lateinit var allowanceAdapter: TavelAllowanceAdapter


    init {
        // Has to run first, because handleVisibilityAdd, setData, setDataToUpdate and the binding
        // adapter read the static action, not the constructor argument.
        AllowancesVM.action = action
        if (context is AddAllowanceActivity) {
            allowancesActivity = context
        }
        // For this stored admin id the displayed currency code becomes KSHS; onTravelClick makes
        // the same test for its hint.
        if (PreferenceUtils.getInstance().adminId == "809") {
            currencyCode.set("KSHS")
        }
        // Both attachment lists start visible; setData and setDataToUpdate may hide them in view
        // mode.
        attachrecycle.set(true)
        attachrecycle1.set(true)
        statusGone.set(true)
        // Asynchronous: the spinner list and the saved mode arrive later on the main thread, after
        // the fields below are filled.
        getTransportTypes()
        // Horizontal lists for travel and stay attachments, each with its own adapter built with
        // the constructor action and download type TADA.
        attachmentList.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        travelAdapter = AttachmentListAdapter(context, action, null, DownloadTask.DownloadType.TADA)
        attachmentList.setAdapter(travelAdapter)
        list.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        stayAdapter = AttachmentListAdapter(context, action, null, DownloadTask.DownloadType.TADA)
        list.setAdapter(stayAdapter)
        // The row count changes as rows are added, so fixed size is off; nested scrolling is off
        // as well.
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        recyclerView.setHasFixedSize(false)
        recyclerView.setNestedScrollingEnabled(false)
        allowanceAdapter = TavelAllowanceAdapter(context, action)
        recyclerView.setAdapter(allowanceAdapter)
        handleVisibilityAdd()
        // Only ACTION_UPDATE edits a record through setDataToUpdate; add, view and any other
        // action go through setData, which also handles a null record.
        if (ACTION_UPDATE == action) {
            setDataToUpdate(allowanceList, spinner)
        } else {
            setData(allowanceList, spinner)
        }
        // Each event recomputes the total from the adapter list, and the emitted string itself is
        // not used. Errors are logged, and RxJava ends a subscription after its first error.
        disposable.add(EventBus.getInstance().kmsAddObserver.subscribe({ s -> calculateKms(s) }, { throwable -> Log.e(TAG, "AllowancesVM: ", throwable) }))
        // The disposable is cleared only when context is a LifecycleOwner; otherwise these
        // subscriptions stay active.
        disposable.add(EventBus.getInstance().travelAmountAddObserver.subscribe({ s -> calculateTravelAmount(s) }, { throwable -> Log.e(TAG, "AllowancesVM: ", throwable) }))
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposable.clear()
        })

    }

    /**
     * Fills the form from an existing record for editing: the title becomes Update Allowance, the
     * button and confirm flow are enabled, and the record id goes into allowanceId. A null record
     * changes nothing.
     */
    private fun setDataToUpdate(allowanceList: Allowance_list?, spinner: Spinner?) {
        if (allowanceList != null) {
            visTextCr.set(true)
            statusGone.set(true)
            clickable = true
            (context as Activity).setTitle("Update Allowance")
            btnEnable.set(true)
            remarks.set(allowanceList.getRemarks())
            allowanceId = allowanceList.getId()
            buttonChng.set("Update")
            reason.set(allowanceList.getReason())
            dateFrom.set(allowanceList.getDate_from())
            dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            dateTo.set(allowanceList.getDate_to())
            dateToFormatted.set(M.getFormattedDate(dateTo.get()))
            // A total of "0" disables the food and stay controls; any other value, null included,
            // enables them.
            if ("0".equals(allowanceList.getTotal_amount(), ignoreCase = true)) {
                enableFood.set(false)
                checkBoxEnable.set(false)
                enable.set(false)
            } else {
                enableFood.set(true)
                checkBoxEnable.set(true)
                enable.set(true)
            }
            daysNum.set(allowanceList.getNumber_of_days())
            foodAmount.set(allowanceList.getFood_amount())
            stayAmount.set(allowanceList.getStay_amount())
            totalAmount.set(allowanceList.getTotal_amount())
            // With Food only ticks the food box; Without Food ticks the other box and sets
            // foodType. Any other value leaves both unticked, which the submit checks reject when
            // the stay section is on.
            if ("With Food".equals(allowanceList.getFood_type(), ignoreCase = true)) {
                checkBoxFood.set(true)
            } else if ("Without Food".equals(allowanceList.getFood_type(), ignoreCase = true)) {
                checkBoxNoFood.set(true)
                foodType.set("Without Food")
            }
            // Travel attachments load here whatever the action, with no No Attachments fallback.
            if (allowanceList.getAttachments() != null) {
                if (allowanceList.getAttachments()!!.isNotEmpty()) {
                    for (attachment in allowanceList.getAttachments()!!) {
                        travelAdapter.addItem(AttachmentListAdapter.ResumeModel(attachment.getId(), attachment.getAttachment()))
                    }
                }
            }
            // In view mode an absent or empty stay list hides the stay attachment row and shows No
            // Attachments; in other modes entries are just added.
            if ("view".equals(action, ignoreCase = true)) {
                if (allowanceList.getStayAttachments() != null) {
                    if (allowanceList.getStayAttachments()!!.isNotEmpty()) {
                        for (attachment in allowanceList.getStayAttachments()!!) {
                            stayAdapter.addItem(AttachmentListAdapter.ResumeModel(attachment.getId(), attachment.getAttachment()))
                        }
                    } else {
                        attachrecycle1.set(false)
                        attachmentTextView1.set("No Attachments")
                    }
                } else {
                    attachrecycle1.set(false)
                    attachmentTextView1.set("No Attachments")
                }
            } else {
                if (allowanceList.getStayAttachments() != null) {
                    if (allowanceList.getStayAttachments()!!.isNotEmpty()) {
                        for (attachment in allowanceList.getStayAttachments()!!) {
                            stayAdapter.addItem(AttachmentListAdapter.ResumeModel(attachment.getId(), attachment.getAttachment()))
                        }
                    }
                }
            }
            // Rows are rebuilt from the record's comma-separated fields.
            val list = ArrayList<TavelAllowanceAdapter.TravelModel>()
            // Totals are summed from whatever parts were split before a failure
            var getKilometerList = arrayOf<String>()
            var getTravelAmount = arrayOf<String>()
            try {
                val source = allowanceList.getSource()
                val destination = allowanceList.getDestination()
                val killometers: String? = allowanceList.getKillometers()
                val travel_type: String? = allowanceList.getTravel_type()
                val travelStartDate: String? = allowanceList.getTravelStartDate()
                val travelEndDate: String? = allowanceList.getTravelEndDate()

                // TextUtils.split gives an empty array for an empty string and keeps trailing
                // empty entries, so "A,B," yields three entries; a null field throws before any
                // row is built.
                val getSourceList = TextUtils.split(source, ",")
                val getDestinationList = TextUtils.split(destination, ",")
                getKilometerList = TextUtils.split(killometers, ",")
                val getTravelType = TextUtils.split(travel_type, ",")
                val getTravelStartdate = TextUtils.split(travelStartDate, ",")
                val getTravelEndDate = TextUtils.split(travelEndDate, ",")
                getTravelAmount = TextUtils.split(allowanceList.getTravel_amount(), ",")

                // Rows are counted by source entries: shorter fields pad with "" and extra entries
                // past the source count are dropped. Source "A,B", destination "X" and km "10,20"
                // give rows (A, X, 10) and (B, "", 20). With no start dates, end dates are left
                // out too.
                if (getTravelStartdate.isNotEmpty()) {
                    for (i in getSourceList.indices) {
                        val traval = TavelAllowanceAdapter.TravelModel(
                                if (i >= 0 && i <= getSourceList.lastIndex) getSourceList[i] else "",
                                if (i >= 0 && i <= getDestinationList.lastIndex) getDestinationList[i] else "",
                                if (i >= 0 && i <= getKilometerList.lastIndex) getKilometerList[i] else "",
                                if (i >= 0 && i <= getTravelAmount.lastIndex) getTravelAmount[i] else "",
                                if (i >= 0 && i <= getTravelType.lastIndex) getTravelType[i] else "",
                                if (i >= 0 && i <= getTravelStartdate.lastIndex) getTravelStartdate[i] else "",
                                if (i >= 0 && i <= getTravelEndDate.lastIndex) getTravelEndDate[i] else ""
                        )
                        list.add(traval)
                    }
                } else {
                    for (i in getSourceList.indices) {
                        val traval = TavelAllowanceAdapter.TravelModel(
                                if (i >= 0 && i <= getSourceList.lastIndex) getSourceList[i] else "",
                                if (i >= 0 && i <= getDestinationList.lastIndex) getDestinationList[i] else "",
                                if (i >= 0 && i <= getKilometerList.lastIndex) getKilometerList[i] else "",
                                if (i >= 0 && i <= getTravelAmount.lastIndex) getTravelAmount[i] else "",
                                if (i >= 0 && i <= getTravelType.lastIndex) getTravelType[i] else "",
                                "",
                                ""
                        )
                        list.add(traval)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Entries that are not integers are skipped: km "10,abc,5" gives totalKm 15.
                val i = getKilometerList.mapNotNull { it?.toIntOrNull() }.sum()
                totalKm.set(i.toString())
                val type = getTravelAmount.mapNotNull { it?.toIntOrNull() }.sum()
                travelAmount.set(type.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // Only rows built before any failure reach the adapter.
            allowanceAdapter.addList(list)

        }
    }

    /**
     * Loads transport modes on the IO scheduler and handles them on the main thread; the
     * subscription sits in disposable, so ON_DESTROY cancels it.
     */
    private fun getTransportTypes() {
        disposable.add(APIService.getEmployeeApi().getTransportModes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    response?.getTransportationMode()?.let {
                        // The spinner list is replaced with the server's modes, and the record's
                        // saved mode is selected by its text when present. A null response or mode
                        // list shows a toast instead.
                        val adapter = ArrayAdapter(context,
                                android.R.layout.simple_list_item_1, it)
                        spinner.setAdapter(adapter)
                        if (allowanceList != null && !TextUtils.isEmpty(allowanceList.getMode_transportation())) {
                            LPLUtils.setSpinnerText(spinner, allowanceList.getMode_transportation())
                        }
                    } ?: Toast.makeText(context, "Unable to get Transportation Modes.", Toast.LENGTH_SHORT).show()
                }, { throwable ->
                    Log.e(TAG, "getTransportTypes: ", throwable)
                    // IOException means no connection and shows the no-internet text; other errors
                    // toast their own message.
                    when (throwable) {
                        is IOException -> Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    /**
     * Fills the form for add, view or any action other than update. A null record means a new
     * allowance: the spinner text view hides, the button enables and the confirm flow can open. A
     * record is shown with clickable false, so dialogOpen returns at once, and its status picks
     * the button label.
     */
    private fun setData(allowanceList: Allowance_list?, spinner: Spinner) {
        if (allowanceList != null) {
            visTextCr.set(true)
            visOfSpnTV.set(true)
            statusGone.set(false)
            clickable = false
            // In view mode the title becomes Check Allowance and the attachment pickers hide.
            if ("view".equals(action, ignoreCase = true)) {
                (context as Activity).setTitle("Check Allowance")
                statusGone.set(false)
                attachHide.set(false)
            }
            // Status "1" is approved, "2" rejected with the reason shown, "0" waiting; other
            // values keep the default label Request Allowance.
            if ("1".equals(allowanceList.getStatus(), ignoreCase = true)) {
                buttonChng.set("Allowance Approved")
                timeInActive.set(true)
                resonVisibility.set(false)
            } else if ("2".equals(allowanceList.getStatus(), ignoreCase = true)) {
                buttonChng.set("Allowance Rejected")
                resonVisibility.set(true)
                btnEnable.set(false)
            } else if ("0".equals(allowanceList.getStatus(), ignoreCase = true)) {
                btnSelected.set(true)
                buttonChng.set("Waiting for Approval")
                resonVisibility.set(false)
                // For waiting records, admins get linearDisable true only in view mode, employees
                // get false, and sub-admins with the TaDa permission get true. Roles are tested in
                // that order, so the admin flag wins, and a sub-admin without the permission keeps
                // the initial false.
                if (PreferenceUtils.getInstance().isAdmin) {
                    if (action == "view") {
                        linearDisable.set(true)
                    } else {
                        linearDisable.set(false)
                    }
                } else {
                    if (PreferenceUtils.getInstance().isEmployee) {
                        linearDisable.set(false)
                    } else {
                        if (PreferenceUtils.getInstance().isSubAdmin) {
                            if (PreferenceUtils.getInstance().hasPermissionTaDa()) {
                                linearDisable.set(true)
                            }
                        }
                    }
                }

            }
            // textOfSpinner carries the saved mode as text, apart from the spinner, whose list
            // arrives asynchronously.
            textOfSpinner.set(allowanceList.getMode_transportation())
            reason.set(allowanceList.getReason())
            dateFrom.set(allowanceList.getDate_from())
            dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            dateTo.set(allowanceList.getDate_to())
            // Blank remarks display as "-".
            if (TextUtils.isEmpty(allowanceList.getRemarks())) remarks.set("-") else remarks.set(allowanceList.getRemarks())
            dateToFormatted.set(M.getFormattedDate(dateTo.get()))
            if ("0".equals(allowanceList.getTotal_amount(), ignoreCase = true)) {
                enableFood.set(false)
                checkBoxEnable.set(false)
                enable.set(false)
            } else {
                enableFood.set(true)
                checkBoxEnable.set(true)
                enable.set(true)

            }
            daysNum.set(allowanceList.getNumber_of_days())
            foodAmount.set(allowanceList.getFood_amount())
            stayAmount.set(allowanceList.getStay_amount())
            totalAmount.set(allowanceList.getTotal_amount())
            if ("With Food".equals(allowanceList.getFood_type(), ignoreCase = true)) {
                checkBoxFood.set(true)
            } else if ("Without Food".equals(allowanceList.getFood_type(), ignoreCase = true)) {
                checkBoxNoFood.set(true)
                foodType.set("Without Food")
            }
            // Here attachments load only in view mode, where an absent or empty list shows No
            // Attachments; other actions with a record leave both attachment lists empty.
            if ("view".equals(action, ignoreCase = true)) {
                if (allowanceList.getAttachments() != null) {
                    if (allowanceList.getAttachments()!!.isNotEmpty()) {
                        for (attachment in allowanceList.getAttachments()!!) {
                            travelAdapter.addItem(AttachmentListAdapter.ResumeModel(attachment.getId(), attachment.getAttachment()))
                        }
                    } else {
                        attachrecycle.set(false)
                        attachmentTextView.set("No Attachments")
                    }
                } else {
                    attachrecycle.set(false)
                    attachmentTextView.set("No Attachments")
                }

            }
            if ("view".equals(action, ignoreCase = true)) {
                if (allowanceList.getStayAttachments() != null) {
                    if (allowanceList.getStayAttachments()!!.isNotEmpty()) {
                        for (attachment in allowanceList.getStayAttachments()!!) {
                            stayAdapter.addItem(AttachmentListAdapter.ResumeModel(attachment.getId(), attachment.getAttachment()))
                        }
                    } else {
                        attachrecycle1.set(false)
                        attachmentTextView1.set("No Attachments")
                    }
                } else {
                    attachrecycle1.set(false)
                    attachmentTextView1.set("No Attachments")
                }
            }
            val list = ArrayList<TavelAllowanceAdapter.TravelModel>()
            // Totals are summed from whatever parts were split before a failure
            var getKilometerList = arrayOf<String>()
            var getTravelAmount = arrayOf<String>()
            try {
                val source = allowanceList.getSource()
                val destination = allowanceList.getDestination()
                val killometers: String? = allowanceList.getKillometers()
                val travel_type: String? = allowanceList.getTravel_type()
                val travelStartDate: String? = allowanceList.getTravelStartDate()
                val travelEndDate: String? = allowanceList.getTravelEndDate()

                val getSourceList = TextUtils.split(source, ",")
                val getDestinationList = TextUtils.split(destination, ",")
                getKilometerList = TextUtils.split(killometers, ",")
                val getTravelType = TextUtils.split(travel_type, ",")
                val getTravelStartdate: Array<String>
                val getTravelEndDate: Array<String>
                // A null travel amount would make split throw and stop all parsing; skipping it
                // leaves the amount array empty, so each row gets "" and the travel total is 0.
                if ((allowanceList.getTravel_amount()?.length ?: 0) > 0) {
                    getTravelAmount = TextUtils.split(allowanceList.getTravel_amount(), ",")
                }
                // Dates are split after the amount guard, so a missing amount does not stop date
                // parsing.
                getTravelStartdate = TextUtils.split(travelStartDate, ",")
                getTravelEndDate = TextUtils.split(travelEndDate, ",")

                // Same row rules as in setDataToUpdate: one row per source entry, with shorter
                // fields padded with "".
                if (getTravelStartdate.isNotEmpty()) {
                    for (i in getSourceList.indices) {
                        val traval = TavelAllowanceAdapter.TravelModel(
                                if (i >= 0 && i <= getSourceList.lastIndex) getSourceList[i] else "",
                                if (i >= 0 && i <= getDestinationList.lastIndex) getDestinationList[i] else "",
                                if (i >= 0 && i <= getKilometerList.lastIndex) getKilometerList[i] else "",
                                if (i >= 0 && i <= getTravelAmount.lastIndex) getTravelAmount[i] else "",
                                if (i >= 0 && i <= getTravelType.lastIndex) getTravelType[i] else "",
                                if (i >= 0 && i <= getTravelStartdate.lastIndex) getTravelStartdate[i] else "",
                                if (i >= 0 && i <= getTravelEndDate.lastIndex) getTravelEndDate[i] else ""
                        )
                        list.add(traval)
                    }
                } else {
                    for (i in getSourceList.indices) {
                        val traval = TavelAllowanceAdapter.TravelModel(
                                if (i >= 0 && i <= getSourceList.lastIndex) getSourceList[i] else "",
                                if (i >= 0 && i <= getDestinationList.lastIndex) getDestinationList[i] else "",
                                if (i >= 0 && i <= getKilometerList.lastIndex) getKilometerList[i] else "",
                                if (i >= 0 && i <= getTravelAmount.lastIndex) getTravelAmount[i] else "",
                                if (i >= 0 && i <= getTravelType.lastIndex) getTravelType[i] else "",
                                "",
                                ""
                        )
                        list.add(traval)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // Example: amounts "100,,50" sum to 150, since the empty entry is skipped.
                val i = getKilometerList.mapNotNull { it?.toIntOrNull() }.sum()
                totalKm.set(i.toString())
                val type = getTravelAmount.mapNotNull { it?.toIntOrNull() }.sum()
                travelAmount.set(type.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            allowanceAdapter.addList(list)
        } else {
            // New allowance: the form becomes editable and the confirm dialog can open.
            visOfSpnTV.set(false)
            btnEnable.set(true)
            clickable = true

        }
    }

    /**
     * Attachment pickers show for every action except view, compared without case.
     */
    private fun handleVisibilityAdd() {
        if ("view".equals(action, ignoreCase = true)) {
            attachHide.set(false)
        } else {
            attachHide.set(true)
        }
    }

    /**
     * Recomputes the total as stay plus food on each stay change. A blank stay prompts for a value
     * and leaves food alone as the total: stay "300" with food "150" gives "450", and clearing
     * stay gives "150". Food falls back to 0 when blank or not a number.
     */
    fun onTextChangedStay(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (TextUtils.isEmpty(charSequence)) {
            Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
            var total = 0
            total += foodAmount.get()?.toIntOrNull() ?: 0
            totalAmount.set(total.toString())

        } else {
            val stay = charSequence.toString().toInt()
            totalAmount.set((stay + (foodAmount.get()?.toIntOrNull() ?: 0)).toString())
        }

    }

    /**
     * Counterpart of onTextChangedStay for the food field, with both sides parsed leniently; stay
     * "300" with food "" prompts and totals "300".
     */
    fun onTextChangedFood(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
        if (TextUtils.isEmpty(charSequence)) {
            Snackbar.make(root, "Enter Food Amount", Snackbar.LENGTH_LONG).show()
            var total = 0
            total += stayAmount.get()?.toIntOrNull() ?: 0
            totalAmount.set(total.toString())

        } else {
            val stay = stayAmount.get()?.toIntOrNull() ?: 0
            val food = charSequence.toString().toIntOrNull() ?: 0
            totalAmount.set((stay + food).toString())
        }
    }

    /**
     * Toggle for the stay section: checkBoxEnable turns on the days, food and stay checks at
     * submit, and enable follows it for the layout.
     */
    fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
        checkBoxEnable.set(b)
        if (b) {
            enable.set(true)
        } else {
            enable.set(false)
        }
    }


    /**
     * One half of a hand-made radio pair with onCheckedChangedWithoutFood. Checking ticks food,
     * unticks no-food and totals stay plus food; unticking disables food and totals stay only.
     * With stay 300 and food 150 that is 450 checked and 300 unchecked.
     */
    fun onCheckedChangedFood(compoundButton: CompoundButton, b: Boolean) {
        foodAmt = foodAmount.get()?.toIntOrNull() ?: 0
        stayAmt = stayAmount.get()?.toIntOrNull() ?: 0
        if (b) {
            checkBoxFood.set(true)
            checkBoxNoFood.set(false)
            enableFood.set(true)
            totalAmount.set((stayAmt + foodAmt).toString())
        } else {
            enableFood.set(false)
            totalAmount.set(stayAmt.toString())
        }
    }

    /**
     * The other half of the pair: checking totals stay only and unticks food; unticking re-enables
     * food and totals both.
     */
    fun onCheckedChangedWithoutFood(compoundButton: CompoundButton, b: Boolean) {
        foodAmt = foodAmount.get()?.toIntOrNull() ?: 0
        stayAmt = stayAmount.get()?.toIntOrNull() ?: 0
        if (b) {
            checkBoxFood.set(false)
            checkBoxNoFood.set(true)
            enableFood.set(false)
            totalAmount.set(stayAmt.toString())
        } else {
            enableFood.set(true)
            totalAmount.set((stayAmt + foodAmt).toString())
        }
    }

    /**
     * Shows the picker and, on selection, stores the raw date for the request and its formatted
     * form for display.
     */
    fun openDatePickerTo() {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                dateTo.set(date)
                dateToFormatted.set(M.getFormattedDate(dateTo.get()))
            }
        })
        datePicker.show((context as AppCompatActivity).getSupportFragmentManager(), "DATE_PICKER")
    }

    /**
     * Stores whatever entry is chosen, position 0 included; the submit methods reject position 0
     * on their own.
     */
    fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        modeTransportation.set(adapterView.getItemAtPosition(i) as String)

    }

    /**
     * The chosen code goes into currency, which is what the request sends.
     */
    fun onCurrencySelected(view: View) {

        val cp = CurrencyPicker.newInstance("Select Currency") // dialog title
        cp.setListener { name, code, symbol, flagDrawableResID ->
            currency.set(code)
            cp.dismiss()
        }
        cp.show((context as AppCompatActivity).getSupportFragmentManager(), "CURRENCY_PICKER")
    }

    /**
     * Same as openDatePickerTo, for the start date.
     */
    fun openDatePickerFrom() {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                dateFrom.set(date)
                dateFromFormatted.set(M.getFormattedDate(dateFrom.get()))
            }
        })
        datePicker.show((context as AppCompatActivity).getSupportFragmentManager(), "DATE_PICKER")
    }

    /**
     * Checks the form, turns it into multipart parts and posts it as a new allowance. Each check
     * toasts and returns on the first failure, in this order: transport mode, from date, to date,
     * at least one travel row, then days, food choice, food amount and stay amount only when the
     * stay section is on. The request goes out only if NetworkUtils reports a connection.
     */
    fun addAllowance(progressBar: ProgressBar) {
        // Position 0 of the spinner counts as no selection.
        if (spinner.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Select Mode of Transportation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }
        if (allowanceAdapter.list.size < 1) {
            Toast.makeText(context, "Fill Your Travel Allowance Detail ", Toast.LENGTH_SHORT).show()
            return
        }
        if (checkBoxEnable.get() == true) {

            // Days of "0" count as missing, the same as blank.
            if (TextUtils.isEmpty(daysNum.get()) || "0".equals(daysNum.get(), ignoreCase = true)) {
                Toast.makeText(context, "Enter Number of Days", Toast.LENGTH_SHORT).show()
                return
            }
            // One of the two food boxes has to be ticked; the empty branch lets the check pass.
            if (checkBoxFood.get() == true || checkBoxNoFood.get() == true) {
            } else {
                Toast.makeText(context, "Select from With Food and No Food", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true) {
                if (TextUtils.isEmpty(foodAmount.get())) {
                    Toast.makeText(context, "Fill Food Amount", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (TextUtils.isEmpty(stayAmount.get())) {
                Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
                return
            }
        }


        // This local shadows the foodType property; the value sent comes from the radio group, and
        // is "" when neither radio1 nor radio2 is checked.
        var foodType = ""
        val userId = PreferenceUtils.getInstance().userId
        val uploadDocument: MutableList<MultipartBody.Part> = java.util.ArrayList()
        // One part per attachment, all under the same array-style name.
        for (document in travelAttach) uploadDocument.add(M.createPart("attachment[]", document!!.path))

        val uploadStayDocument: MutableList<MultipartBody.Part> = java.util.ArrayList()
        for (document in stayAttach) uploadStayDocument.add(M.createPart("stay_attachment[]", document!!.path))

        val selectedId = rgroup.getCheckedRadioButtonId()
        when (selectedId) {
            R.id.radio1 -> foodType = "With Food"
            R.id.radio2 -> foodType = "Without Food"
        }


        var source = ""
        var destination = ""
        var kilometer = ""
        var travelType = ""
        var travelStartDate = ""
        var travelEndDate = ""
        var travelAmount = ""
        // Each field is joined with commas in row order, the format setData splits again. A row
        // with null km or inr adds nothing to that list, so its string can be shorter than source.
        // Rows (A, X, 10, 100) and (B, Y, 20, 50) give source "A,B", kilometer "10,20" and travel
        // amount "100,50".
        if (allowanceAdapter.list.isNotEmpty()) {
            val getSourceList = arrayListOf<String>()
            val getDestinationList = arrayListOf<String>()
            val getKilometerList = arrayListOf<String>()
            val getTravelType = arrayListOf<String>()
            val getTravelAmount = arrayListOf<String>()
            travelStartDate = allowanceAdapter.list.map { it.from }.joinToString(",")
            travelEndDate = allowanceAdapter.list.map { it.to }.joinToString(",")
            for (model in allowanceAdapter.list) {
                getSourceList.add(model.source)
                getDestinationList.add(model.destination)
                model.km?.let { getKilometerList.add(it) }
                model.inr?.let { getTravelAmount.add(it) }
                getTravelType.add(model.travelType)
            }
            source = TextUtils.join(",", getSourceList)
            destination = TextUtils.join(",", getDestinationList)
            kilometer = TextUtils.join(",", getKilometerList)
            travelType = TextUtils.join(",", getTravelType)
            travelAmount = TextUtils.join(",", getTravelAmount)
        }

        // Retrofit binds these arguments by position, so their order has to match the API method's
        // parameters; allowanceId is empty for a new allowance.
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            val call = APIService.getEmployeeApi().addAllowance(
                    M.createPartFromString(userId),
                    M.createPartFromString(allowanceId),
                    M.createPartFromString(dateFrom.get()),
                    M.createPartFromString(dateTo.get()),
                    M.createPartFromString(modeTransportation.get()),
                    M.createPartFromString(kilometer),
                    M.createPartFromString(daysNum.get()),
                    M.createPartFromString(foodType),
                    M.createPartFromString(foodAmount.get()),
                    M.createPartFromString(stayAmount.get()),
                    M.createPartFromString(totalAmount.get()),
                    uploadDocument,
                    M.createPartFromString("image"),
                    uploadStayDocument,
                    M.createPartFromString(reason.get()),
                    M.createPartFromString(destination),
                    M.createPartFromString(totalKm.get()),
                    M.createPartFromString(source),
                    M.createPartFromString(travelType),
                    M.createPartFromString(currency.get()),
                    M.createPartFromString(travelAmount),
                    M.createPartFromString(travelStartDate),
                    M.createPartFromString(travelEndDate),
                    M.createPartFromString(remarks.get())
            )
            // Shown just before enqueueing; AddAllowanceCallback hides it on response and on
            // failure.
            progressBar.setVisibility(View.VISIBLE)
            call.enqueue(AddAllowanceCallback(progressBar, this))
        }

    }

    /**
     * Same checks and multipart build as addAllowance, posted to the same addAllowance endpoint,
     * but with the record's id from allowanceList and UpdateAllowanceCallback for the reply. With
     * no record the id passed is null.
     */
    fun updateAllowance(progressBar: ProgressBar) {
        if (spinner.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Select Mode of Transportation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }
        if (allowanceAdapter.list.size < 1) {
            Toast.makeText(context, "Fill Your Travel Allowance Detail ", Toast.LENGTH_SHORT).show()
            return
        }
        if (checkBoxEnable.get() == true) {

            if (TextUtils.isEmpty(daysNum.get()) || "0".equals(daysNum.get())) {
                Toast.makeText(context, "Enter Number of Days", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true || checkBoxNoFood.get() == true) {

            } else {
                Toast.makeText(context, "Select from With Food and No Food", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true) {
                if (TextUtils.isEmpty(foodAmount.get())) {
                    Toast.makeText(context, "Fill Food Amount", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (TextUtils.isEmpty(stayAmount.get())) {
                Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
                return
            }
        }


        var foodType = ""

        val userId = PreferenceUtils.getInstance().userId
        val uploadDocument: MutableList<MultipartBody.Part> = java.util.ArrayList()
        for (document in travelAttach) uploadDocument.add(M.createPart("attachment[]", document!!.path))

        val uploadStayDocument: MutableList<MultipartBody.Part> = java.util.ArrayList()
        for (document in stayAttach) uploadStayDocument.add(M.createPart("stay_attachment[]", document!!.path))

        val selectedId = rgroup.getCheckedRadioButtonId()
        when (selectedId) {
            R.id.radio1 -> foodType = "With Food"
            R.id.radio2 -> foodType = "Without Food"
        }

        var source = ""
        var destination = ""
        var kilometer = ""
        var travelType = ""
        var travelStartDate = ""
        var travelEndDate = ""
        var travelAmount = ""
        if (allowanceAdapter.list != null) {
            val getSourceList = arrayListOf<String>()
            val getDestinationList = arrayListOf<String>()
            val getKilometerList = arrayListOf<String>()
            val getTravelType = arrayListOf<String>()
            val getTravelAmount = arrayListOf<String>()
            travelStartDate = allowanceAdapter.list.map { it.from }.joinToString(",")
            travelEndDate = allowanceAdapter.list.map { it.to }.joinToString(",")
            for (model in allowanceAdapter.list) {
                getSourceList.add(model.source)
                getDestinationList.add(model.destination)
                model.km?.let { getKilometerList.add(it) }
                model.inr?.let { getTravelAmount.add(it) }
                getTravelType.add(model.travelType)
            }
            source = TextUtils.join(",", getSourceList)
            destination = TextUtils.join(",", getDestinationList)
            kilometer = TextUtils.join(",", getKilometerList)
            travelType = TextUtils.join(",", getTravelType)
            travelAmount= TextUtils.join(",", getTravelAmount)
        }

        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // Only the id part differs from addAllowance: it comes from the record, not from
            // allowanceId.
            val call = APIService.getEmployeeApi().addAllowance(
                    M.createPartFromString(userId),
                    M.createPartFromString(allowanceList?.getId()),
                    M.createPartFromString(dateFrom.get()),
                    M.createPartFromString(dateTo.get()),
                    M.createPartFromString(modeTransportation.get()),
                    M.createPartFromString(kilometer),
                    M.createPartFromString(daysNum.get()),
                    M.createPartFromString(foodType),
                    M.createPartFromString(foodAmount.get()),
                    M.createPartFromString(stayAmount.get()),
                    M.createPartFromString(totalAmount.get()),
                    uploadDocument,
                    M.createPartFromString("image"),
                    uploadStayDocument,
                    M.createPartFromString(reason.get()),
                    M.createPartFromString(destination),
                    M.createPartFromString(totalKm.get()),
                    M.createPartFromString(source),
                    M.createPartFromString(travelType),
                    M.createPartFromString(currency.get()),
                    M.createPartFromString(travelAmount),
                    M.createPartFromString(travelStartDate),
                    M.createPartFromString(travelEndDate),
                    M.createPartFromString(remarks.get())
            )

            // UpdateAllowanceCallback hides the bar again on response and on failure.
            progressBar.setVisibility(View.VISIBLE)
            call.enqueue(UpdateAllowanceCallback(progressBar, this))
        }

    }

    /**
     * Entry point of the submit button: repeats the form checks, then shows a confirm dialog whose
     * button runs addAllowance or updateAllowance with the dialog's own progress bar. Returns at
     * once when clickable is false.
     */
    fun dialogOpen() {
        if (!clickable) {
            return
        }

        if (spinner.getSelectedItemPosition() == 0) {
            Toast.makeText(context, "Select Mode of Transportation", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateFrom.get())) {
            Toast.makeText(context, "Select Date From", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(dateTo.get())) {
            Toast.makeText(context, "Select Date To", Toast.LENGTH_SHORT).show()
            return
        }
        if (allowanceAdapter.list.isEmpty()) {
            Toast.makeText(context, "Fill Your Travel Allowance Detail ", Toast.LENGTH_SHORT).show()
            return
        }
        if (checkBoxEnable.get() == true) {
            // Only a blank days value is caught here; "0" passes and is rejected later by the
            // submit methods.
            if (TextUtils.isEmpty(daysNum.get())) {
                Toast.makeText(context, "Enter Number of Days", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true || checkBoxNoFood.get() == true) {
            } else {
                Toast.makeText(context, "Select from With Food and No Food", Toast.LENGTH_SHORT).show()
                return
            }
            if (checkBoxFood.get() == true) {
                if (TextUtils.isEmpty(foodAmount.get())) {
                    Toast.makeText(context, "Fill Food Amount", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            if (TextUtils.isEmpty(stayAmount.get())) {
                Snackbar.make(root, "Enter Stay Amount", Snackbar.LENGTH_LONG).show()
                return
            }
        }
        // The dialog is stretched to full width, and its progress bar is the one the submit
        // methods show and the callbacks hide.
        val waiverDialog = Dialog(context!!)
        waiverDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        waiverDialog.setContentView(R.layout.poopup_confirm_allowance)
        val window: Window? = waiverDialog.getWindow()
        val windowManager = window?.getAttributes()
        windowManager?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val close: ImageView = waiverDialog.findViewById(R.id.close)
        val checkBox: CheckBox = waiverDialog.findViewById(R.id.checkBox)
        val edit: Button? = waiverDialog.findViewById(R.id.edit)
        val confirm: Button = waiverDialog.findViewById(R.id.confirm)
        val progressBar: ProgressBar = waiverDialog.findViewById(R.id.progressBar2)
        // Confirm starts disabled and follows the checkbox; unticking also toasts a reminder.
        confirm.setEnabled(false)
        close.setOnClickListener { v: View? -> waiverDialog.dismiss() }
        edit!!.setOnClickListener { v: View? -> waiverDialog.dismiss() }
        checkBox.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                confirm.setEnabled(true)
            } else {
                Toast.makeText(context, "Confirm Allowance details", Toast.LENGTH_SHORT).show()
                confirm.setEnabled(false)
            }
        }
        // Confirm disables itself before submitting, and ticking the box again re-enables it. The
        // static action picks the path, compared without case; any other action sends nothing.
        confirm.setOnClickListener { v ->
            confirm.setEnabled(false)
            if (ACTION_ADD.equals(action, ignoreCase = true)) addAllowance(progressBar) else if (ACTION_UPDATE.equals(action, ignoreCase = true)) updateAllowance(progressBar)
        }
        waiverDialog.show()
    }

    /**
     * Attachment picking is left to the contract's implementation.
     */
    fun OnAttachmentClick() {
        dailyReportContract.onClickAttachment()
    }

    /**
     * Opens a dialog for one travel row. Dates are picked into the button tags as raw values and
     * into the button texts formatted; Save checks the inputs, builds a TravelModel, adds it to
     * allowanceAdapter and recomputes both totals. The dialog stays open on any failed check.
     */
    fun onTravelClick() {
        val travelDialog = Dialog(context!!)
        travelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        travelDialog.setContentView(R.layout.popup_travel_allowance)
        val window: Window? = travelDialog.getWindow()
        val windowManager = window?.getAttributes()
        windowManager?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val close: ImageView = travelDialog.findViewById(R.id.close)
        val destination: EditText = travelDialog.findViewById(R.id.destination)
        val source: EditText = travelDialog.findViewById(R.id.source)
        val kilometers: EditText = travelDialog.findViewById(R.id.km)
        val buttonFrom: Button = travelDialog.findViewById(R.id.from)
        val buttonTo: Button = travelDialog.findViewById(R.id.to)
        val etTravelAmount: EditText = travelDialog.findViewById(R.id.travelAmountText)
        val cbTravelAmount: CheckBox = travelDialog.findViewById(R.id.travelAmountCheckBox)
        val llTravelAmount: TextInputLayout = travelDialog.findViewById(R.id.travelAmountLayout)
        val save: Button = travelDialog.findViewById(R.id.save)
        val cancel: Button = travelDialog.findViewById(R.id.cancel)
        val toFroRadioGroup: RadioGroup = travelDialog.findViewById(R.id.to_fro)
        val oneSide: RadioButton = travelDialog.findViewById(R.id.singleSide)
        val toFro: RadioButton = travelDialog.findViewById(R.id.toFro)

        buttonFrom.setOnClickListener {
            MyDatePicker().apply {
                setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        // The tag holds the raw date that the checks and the row use; the text is
                        // for display only.
                        buttonFrom.tag = date
                        buttonFrom.text = M.getFormattedDate(date)
                    }
                })
            }.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
        }
        buttonTo.setOnClickListener {
            MyDatePicker().apply {
                setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                    override fun onDateSelect(date: String) {
                        super.onDateSelect(date)
                        buttonTo.tag = date
                        buttonTo.text = M.getFormattedDate(date)
                    }
                })
            }.show((context as AppCompatActivity).supportFragmentManager, "DATE_PICKER")
        }
        // Captured by the checkbox listener and read by Save to decide whether an amount is
        // required.
        var isCheckedTravelAmountCheckBox = false
        cbTravelAmount.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                llTravelAmount.visibility = View.VISIBLE
                isCheckedTravelAmountCheckBox = true
            } else {
                llTravelAmount.visibility = View.GONE
                isCheckedTravelAmountCheckBox = false
            }
        }
        // The same admin-id test as in init switches the currency shown in the hint.
        if (PreferenceUtils.getInstance().adminId == "809") {
            llTravelAmount.hint = "Travel Amount (KSHS)"
        } else {
            llTravelAmount.hint = "Travel Amount (INR)"
        }
        close.setOnClickListener { v -> travelDialog.dismiss() }
        cancel.setOnClickListener { v -> travelDialog.dismiss() }
        save.setOnClickListener {
            val toFroRS = toFroRadioGroup.checkedRadioButtonId
            // Checks run in order: from date, to date, direction, source, destination, kilometres;
            // only the first failure is reported.
            if (TextUtils.isEmpty(buttonFrom.tag?.toString())) {
                context.toast("Please select from date")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(buttonTo.tag?.toString())) {
                context.toast("Please select to date")
                return@setOnClickListener
            }
            if (!oneSide.isChecked && !toFro.isChecked) {
                Toast.makeText(context, "Please select any one from single side or To & Fro", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(source.text.toString())) {
                Toast.makeText(context, "Enter Source ", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(destination.text.toString())) {
                Toast.makeText(context, "Enter Destination ", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(kilometers.text.toString())) {
                Toast.makeText(context, "Enter Kilometres ", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Direction label stored in the row, "Single Side" or "To and Fro".
            val ts = when (toFroRS) {
                R.id.singleSide -> "Single Side"
                R.id.toFro -> "To and Fro"
                else -> ""
            }

            // With the amount box unticked the field is set to "0", so the row's amount is "0"
            // rather than blank.
            if (isCheckedTravelAmountCheckBox) {
                if (TextUtils.isEmpty(etTravelAmount.text.toString())) {
                    Toast.makeText(context, "please fill travel amount", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            } else {
                etTravelAmount.setText("0")
            }

            var traval = TavelAllowanceAdapter.TravelModel(source.text.toString(),
                    destination.text.toString(),
                    kilometers.text.toString(),
                    etTravelAmount.text.toString(),
                    ts,
                    buttonFrom.tag?.toString(),
                    buttonTo.tag?.toString() ?: null
            );
            // Totals are recomputed over the whole list after the add; the calculations do not use
            // the arguments passed.
            allowanceAdapter.add(traval)
            calculateKms(kilometers.text.toString())
            calculateTravelAmount(etTravelAmount.text.toString())
            travelDialog.dismiss()
        }
        travelDialog.show()
    }


    /**
     * Sums inr over every row, counting null or non-integer values as 0; rows with inr "100",
     * "abc" and null give "100".
     */
    private fun calculateTravelAmount(_travelAmount: String) {
        try {
            var newT = 0
            allowanceAdapter.list.forEach {
                newT += it.inr?.toIntOrNull() ?: 0
            }
            travelAmount.set(newT.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sums km over every row into totalKm the same way; "10" and "25" give "35".
     */
    private fun calculateKms(newKms: String) {
        try {
            var newT = 0
            allowanceAdapter.list.forEach {
                newT += it.km?.toIntOrNull() ?: 0
            }
            totalKm.set(newT.toString())
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    /**
     * Opens a reason dialog whose Save requires text and posts status "2" with that reason for the
     * held record. AllowanceRejectCallback then updates the status and goes back. Each press of
     * Save sends a new request.
     */
    fun onRejectClick() {
        val rejectDialog = Dialog(context!!)
        rejectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rejectDialog.setContentView(R.layout.popup_reason)
        val window: Window? = rejectDialog.getWindow()
        val windowManager = window?.getAttributes()
        windowManager?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val close: ImageView = rejectDialog.findViewById(R.id.close)
        val reasonReject: EditText = rejectDialog.findViewById(R.id.reasonReject)
        val save: Button = rejectDialog.findViewById(R.id.save)
        val cancel: Button = rejectDialog.findViewById(R.id.cancel)
        close.setOnClickListener { v -> rejectDialog.dismiss() }
        cancel.setOnClickListener { v -> rejectDialog.dismiss() }
        save.setOnClickListener { v ->
            if (TextUtils.isEmpty(reasonReject.getText().toString())) {
                Toast.makeText(context, "Enter Reason", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val api = APIService.getEmployeeApi()
            api.updateAllowanceStatus(allowanceList?.getId(), "2", reasonReject.getText().toString()).enqueue(AllowanceRejectCallback(this))
        }
        rejectDialog.show()
    }

    /**
     * Opens a confirm dialog whose Save posts status "1" with an empty reason;
     * AllowanceAcceptCallback handles the reply.
     */
    fun onAcceptClick() {
        val acceptDialog = Dialog(context!!)
        acceptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        acceptDialog.setContentView(R.layout.popup_acceptance)
        val window: Window? = acceptDialog.getWindow()
        val windowManager = window?.getAttributes()
        windowManager?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val close: ImageView = acceptDialog.findViewById(R.id.close)
        val save: Button = acceptDialog.findViewById(R.id.save)
        close.setOnClickListener { v -> acceptDialog.dismiss() }
        save.setOnClickListener { v ->
            val api = APIService.getEmployeeApi()
            api.updateAllowanceStatus(allowanceList?.getId(), "1", "").enqueue(AllowanceAcceptCallback(this))
        }
        acceptDialog.show()
    }


}

/**
 * Puts the approved drawable to the right of the text only for status "1"; other statuses leave
 * the button's drawables as they are.
 */
@BindingAdapter("app:setEmoji")
fun setEmojiAllowance(textView: Button, status: String?) {
    if ("1".equals(status, ignoreCase = true)) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.approved, 0);
    }
}

/**
 * Styles the status button from the record's status, unless the static action is the update
 * action, which always gets the default gradient with white text.
 */
@BindingAdapter("app:button_states_allowance")
fun setButtonStatesAllowance(button: Button, status: String?) {
    var paddingRight = 0
    var paddingLeft = 0
    var paddingTop = 0
    var paddingBottom = 0
    // Padding is read before the background changes and reapplied after, because
    // setBackgroundResource can replace it with the new drawable's padding.
    paddingBottom = button.getPaddingBottom();
    paddingLeft = button.getPaddingLeft();
    paddingRight = button.getPaddingRight();
    paddingTop = button.getPaddingTop();
    if(!TextUtils.isEmpty(status) && !AllowancesVM.updateAllowance.equals(AllowancesVM.action,ignoreCase = true)){
        // "0" is grey with black text, "1" green with white, "2" grey with primary-colour text,
        // and anything else the default gradient with white.
        when(status){
            "0"->{
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.black))
            }
            "1"->{
                button.setBackgroundResource(R.drawable.btn_gradient_green)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.white))
            }
            "2"->{
                button.setBackgroundResource(R.drawable.btn_gradient_grey)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.colorPrimary))
            }
            else->{
                button.setBackgroundResource(R.drawable.btn_gradient)
                button.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
                button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.white))
            }
        }
    }else{
        // This branch does not reapply the saved padding.
        button.setBackgroundResource(R.drawable.btn_gradient)
        button.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.white))
    }
}
