package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.CustomListAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterDistributors
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterOutlets
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAllowancesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewLeavesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTaskAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcDailyStatusAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcLIENTlISTAdapter
import cylanor.my.distributor.tracker.adpaters.ExportDistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * Screen for viewing and exporting admin lists. Employees are picked either through a multi-select
 * popup dialog or through a single-choice spinner, and finished downloads are reported in a
 * snackbar on the root layout.
 */
class ExportAndView : BaseActivity() {


    private lateinit var todaysDate: String
    var dialog: Dialog? = null
    var empList = ArrayList<EmployeeModel>()
    var action: String? = null
    private lateinit var rxPermissions: RxPermissions
    @JvmField
    var start: String? = null
    @JvmField
    var end: String? = null

    private var filterStatusModel = FilterStatusModel("1", "0", "0")

    var userIdOrSelectedEmp: String? = null
    var adp: CustomListAdapter? = null
    var checked = false
    private var adapter: ExportAndViewAdapter? = null
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    private var allowancesAdapter: ExportAndViewAllowancesAdapter? = null
    private var clientListsAdapter: ExportAndViewcLIENTlISTAdapter? = null
    private var exportDistributorEnquiryAdapter: ExportDistributorEnquiryAdapter? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var idOfProduct: String? = null
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    private var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    private var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null
    private var statusAdapter: ExportAndViewcDailyStatusAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any activity findViewById call. openSelectEmployeePopup looks up
        // selectEmployeeTV without a null check, so it would throw if this ran later.
        setContentView(R.layout.activity_export_and_view)
        // The dialog is built once and reused, so the selection state in the popup survives
        // between shows.
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Depends on dialog already being assigned, because every call inside goes through
        // dialog?. and would silently do nothing if it were null.
        openSelectEmployeePopup()
        permissions()
        whenClause()
        recyclerviewFn()
        startAndEndDates()
        viewLists()
        exportLists()
        refreshLists()
        // The action bar can be absent depending on the theme, so the up button is only enabled
        // when one exists.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun openSelectEmployeePopup() {
        dialog?.setContentView(R.layout.popup_selct_employee)
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        dialog?.findViewById<AppCompatButton>(R.id.cancelB)?.setOnClickListener {
            dialog?.dismiss()
        }

        dialog?.findViewById<ImageView>(R.id.cancelIV)?.setOnClickListener {
            dialog?.dismiss()
        }


        dialog?.findViewById<AppCompatButton>(R.id.doneB)?.setOnClickListener {
            // Only employees in empList are counted. empList is filled only for the location-wise
            // outlet visits action, so for any other action it stays empty and Done never closes
            // the dialog.
            val collect: List<EmployeeModel> = empList.filter { a: EmployeeModel -> a.selected }
            if (collect.isEmpty()) {
                // The dialog stays open until at least one employee is ticked.
                Toast.makeText(this@ExportAndView, "Select atleast one employee", Toast.LENGTH_SHORT).show()
            } else {
                dialog?.dismiss()
            }
        }

        // The label offers the action of the next tap: after selecting all it offers to deselect
        dialog?.findViewById<TextView>(R.id.selctAllTV)?.setOnClickListener {
            if (!checked) dialog?.findViewById<TextView>(R.id.selctAllTV)?.text = "Deselect All" else dialog?.findViewById<TextView>(R.id.selctAllTV)?.text = "Select All"
            // The flag is flipped before selectAllCheckBoxes runs, so every employee receives the
            // new state. Any individual ticks are overwritten.
            checked = !checked
            selectAllCheckBoxes()
        }

        findViewById<TextView>(R.id.selectEmployeeTV).setOnClickListener {
            dialog?.show()
        }
    }

    private fun selectAllCheckBoxes() {
        for (e in empList) {
            e.selected = checked
        }
        // adp is null until the employee list has loaded, in which case the model changes but no
        // list is refreshed.
        adp?.notifyDataSetChanged()
    }

    private fun getEmployeeList() {
        // The request runs on the IO scheduler, and the result is handled on the main thread so
        // that views can be touched.
        APIService.getEmployeeApi().employeeListApi(PreferenceUtils.getInstance().userId, M.getUserType(), "", null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ employeeListResponse: EmployeeListResponse? ->
            if (employeeListResponse != null) {
                if ("1".equals(employeeListResponse.success, ignoreCase = true)) {
                    val employeeModel = employeeListResponse.employeeModel
                    if (employeeModel != null) {
                        // Only this action uses the multi-select popup. Every other action gets a
                        // single-choice spinner.
                        if (ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS == action) {
                            // The response list replaces empList entirely, so any earlier
                            // selections are dropped along with the old list.
                            empList = employeeModel
                            adp = CustomListAdapter(this, empList)
                            dialog?.findViewById<ListView>(R.id.empListLV)?.adapter = adp
                        } else {
                            val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, employeeModel)
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner_text)
                            val employeeNameSpinner = findViewById<AppCompatSpinner>(R.id.employeeNameSpinner)
                            employeeNameSpinner.adapter = arrayAdapter
                            // Remembers the employee picked in the spinner
                            employeeNameSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    // The position indexes employeeModel, the same list that backs
                                    // the spinner adapter, so the two stay aligned.
                                    userIdOrSelectedEmp = employeeModel[position].employeeId
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "employeeModel is null")
                    }
                } else {
                    Toast.makeText(this, employeeListResponse.message, Toast.LENGTH_LONG).show()
                }
            } else {
                // A null body is reported as a generic error. The let guards against the root
                // layout being missing.
                val root = findViewById<LinearLayout>(R.id.root)
                root?.let { SnackBarUtils.show(it, "Unexpected error occurred") }
            }
        }) { throwable: Throwable ->
            val root: LinearLayout?
            if (throwable is IOException) {
                root = findViewById(R.id.root)
                root?.let { SnackBarUtils.show(it, R.string.no_internet) }
            } else {
                root = findViewById(R.id.root)
                root?.let { SnackBarUtils.show(it, throwable.localizedMessage) }
            }
        }
    }

    /**
     * Receives the URIs of the downloaded files, or the exception if the download failed.
     */
    private val listener: Response.Listener<ArrayList<Uri>> = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(response: ArrayList<Uri>) {
            // LENGTH_INDEFINITE keeps the snackbar visible until the user dismisses it or taps
            // Share.
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "Download Complete", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Share") {
                        // The break means only the first URI is shared. If the list is empty,
                        // tapping Share does nothing.
                        for (uri in response) {
                            M.shareFile(this@ExportAndView, uri)
                            break
                        }
                    }.show()
        }

        override fun onErrorResponse(error: Exception) {
            Log.e(TAG, "downloadFile", error)
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "Download Failed" + " due to " + error.localizedMessage, Snackbar.LENGTH_INDEFINITE)
                    .show()
        }
    }

    companion object {
        const val CODE = 310
        private const val TAG = "ExportAndView"
        private const val ACTION_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.task"
        const val ROUTE_PLAN_CONST = 1
        const val ALOWANCE_CONST = 2
        const val LEAVES_CONST = 3
        private const val ACTION_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus"
        private const val ACTION_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"
        private const val ACTION_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"
        private const val ACTION_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"
        private const val ACTION_ALLOWANCES = "cylanor.my.distributor.tracker.admin.ExportAndView.alowances"
        private const val ACTION_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.leave"
        private const val ACTION_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"
        private const val ACTION_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"
        private const val ACTION_EXPORT_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
        private const val ACTION_EXPORT_OVERALL_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"
        private const val ACTION_RETAILER = "RETAILER_ACTION"
        private const val ACTION_DISTRIBUTOR_LIST = "ACTION_DISTRIBUTOR_LIST"
        private const val ACTION_GENERATED_ORDERS = "ACTION_GENERATED_ORDERS"
        private const val ACTION_ON_LEAVE = "ACTION_ON_LEAVE"
        private const val ACTION_EXPORT_COLLECTED_PAYMENTS = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"
        private const val ACTION_EXPORT_COLLECTED_PAYMENTS_DISTRIBUTOR = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"
        private const val ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS"
        const val ACTION_DISTRIBUTION_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"
        const val ACTION_SUPER_STOCKIST_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"

        //export technical
        private const val ACTION_EXPORT_TECHNICAL = "ACTION_EXPORT_TECHNICAL"


        private const val ACTION_ADMINDASHBOARD_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
        private const val ACTION_ADMINDASHBOARD_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"
        private const val ACTION_ADMINDASHBOARD_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"
        private const val ACTION_ADMINDASHBOARD_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
        private const val ACTION_ADMINDASHBOARD_ALLOWANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
        private const val ACTION_ADMINDASHBOARD_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"
        private const val ACTION_ADMINDASHBOARD_ATTENDANCE_ABSENT = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        private const val ACTION_ADMINDASHBOARD_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoarddailyStatus"
        private const val ACTION_ADMINDASHBOARD_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
        private const val ACTION_ADMINDASHBOARD_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        /**
         * Kotlin inlines const vals at compile time, so these can refer to ACTION_DISTRIBUTORS and
         * ACTION_OUTLETS even though those are declared below. For example, this one resolves to
         * "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete".
         */
        private const val ACTION_DISTRIBUTORS_EXPORT_COMPLETE = ACTION_DISTRIBUTORS + ".exportComplete"
        /**
         * Built from ACTION_DISTRIBUTORS, not ACTION_OUTLETS, so its value is the distributors
         * export-complete string with ".outlet" appended.
         */
        private const val ACTION_OUTLETS_EXPORT_COMPLETE = ACTION_DISTRIBUTORS + ".exportComplete.outlet"
        private const val ACTION_DISTRIBUTORS_COUNT = ACTION_DISTRIBUTORS + ".COUNT"
        /**
         * Resolves to "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT".
         */
        private const val ACTION_OUTLETS_COUNT = ACTION_OUTLETS + ".COUNT"
        private const val ACTION_DISTRIBUTORS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS"
        private const val ACTION_OUTLETS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS"
    }
}
