/*
 * Runs an admin report screen whose title, visible controls and data loader are chosen by
 * string-matching the launch intent's action, first in recyclerviewFn and whenClause during
 * onCreate and again in the view, export, swipe-refresh and onResume handlers. Export handlers
 * read the shared start and end fields, ask the server for a file reference, and pass it to
 * DownloadTask, which reports back through the single listener. Paged lists come from
 * activity-scoped view models whose LiveData feeds an adapter while a second observer maps network
 * status to the progress bar and empty text. Subscriptions held in disposable stop when onDestroy
 * clears it.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.BuildConfig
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
import cylanor.my.distributor.tracker.adpaters.ExportAndViewClienListAdapter
import cylanor.my.distributor.tracker.adpaters.ExportDistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GetDistributorResponse
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.completeLists.QuotationListComplete
import cylanor.my.distributor.tracker.models.completeLists.TargetDetail
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ConsildateAttendanceViewModel
import cylanor.my.distributor.tracker.viewmodels.ConsolidateAllowanceViewModel
import cylanor.my.distributor.tracker.viewmodels.ConsolidateLeavesViewModel
import cylanor.my.distributor.tracker.viewmodels.ConsolidateTaskViewModel
import cylanor.my.distributor.tracker.viewmodels.DistEnquiryViewViewModel
import cylanor.my.distributor.tracker.viewmodels.PresentEmployeesViewModel
import cylanor.my.distributor.tracker.viewmodels.TodayTaskViewModel
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * One screen serves many admin lists and exports. The intent action picks which one, and the
 * optional "todayString" extra can pin it to one day.
 */
// Sets up the list screen for each export action and wires the date pickers,
// spinners and the view and export buttons.
/**
 * Screen that lists or exports reports, depending on action. The start and end date strings must
 * both be non-empty before any ranged request or export runs.
 */
// Exports and views the consolidated client, target, route plan and allowance
// lists, and sets up the paged lists that go with them.
class ExportAndView : BaseActivity() {


    /**
     * Holds the "todayString" extra, or null when the launcher passed none. The dashboard loaders
     * pass it unchecked as both ends of their range, so without the extra they send null for both
     * dates.
     */
    private var todaysDate: String? = null
    /**
     * Employee picker popup. onCreate builds it before openSelectEmployeePopup sets its content
     * and listeners, and before the reply from getEmployeeList can put a CustomListAdapter into
     * its list view.
     */
    var dialog: Dialog? = null
    /**
     * Employees shown in the popup. getEmployeeList replaces this list object on each successful
     * reply, and selectAllCheckBoxes and the done button work on the selected flags of these same
     * objects.
     */
    var empList = ArrayList<EmployeeModel>()
    /**
     * Intent action read in permissions(). Every dispatch in this class compares against it:
     * whenClause, viewLists, exportListsClick, refreshLists and onResume use exact equality, while
     * recyclerviewFn ignores case.
     */
    var action: String? = null
    /**
     * Created in permissions(). onCreate runs that before exportLists attaches the export tap, so
     * exportListsClick and openRouteMap find it set; touching it earlier would throw because it is
     * lateinit.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Start of the chosen range, in whatever string form MyDatePicker hands back or as copied from
     * the "todayString" extra. It is sent to the server exactly as stored.
     */
    @JvmField
    var start: String? = null
    /**
     * End of the range, set by the end picker or copied from the extra. Nothing in this class
     * compares it with start, so a range whose end comes before its start is still sent.
     */
    @JvmField
    var end: String? = null

    /**
     * Current choice for the bottom-sheet filter behind the filter menu item.
     * onOptionsItemSelected hands it to DialogUtils and stores whatever model the callback
     * returns; the three string flags given here are only the starting state.
     */
    private var filterStatusModel = FilterStatusModel("1", "0", "0")

    /**
     * Employee id set by the name spinner's selection listener in getEmployeeList.
     * exportOverallTargets refuses to run while it is null or empty.
     */
    var userIdOrSelectedEmp: String? = null
    /**
     * Popup list adapter, created only for the location-wise outlet visits action.
     * exportLocationWiseVisits reads the ticked employees from its list, so for any other action
     * that read yields null.
     */
    var adp: CustomListAdapter? = null
    /**
     * Select-all state. Each tap on the label flips it and then writes the new value into every
     * employee, so it tracks the last bulk action, not individual ticks.
     */
    var checked = false
    /**
     * Paged attendance adapter shared by the consolidated attendance list and the present
     * employees list. Whichever of the two ran last owns this field.
     */
    private var adapter: ExportAndViewAdapter? = null
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    /**
     * Paged allowance adapter, rebuilt each time consolidateAllowanceList runs; its observers read
     * this field when data arrives.
     */
    private var allowancesAdapter: ExportAndViewAllowancesAdapter? = null
    /**
     * Client-list adapter created for the client list actions. getCompleteClientList fills it; for
     * other actions it stays null and the null-safe setdata call does nothing.
     */
    private var clientListsAdapter: ExportAndViewClienListAdapter? = null
    private var exportDistributorEnquiryAdapter: ExportDistributorEnquiryAdapter? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Shared selection id. The product picker, the outlet or distributor picker and the 310 branch
     * of onActivityResult all write it, and the product export and both collected-payment exports
     * send it. It stays null until something is picked.
     */
    private var idOfProduct: String? = null
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    /**
     * Product picker, created only after getProducts receives a non-empty list. Until then a tap
     * on the productList label does nothing because of the null-safe call.
     */
    private var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    /**
     * Outlet or distributor picker built by getOutletsLoaded; like the product picker it is null
     * until a list arrives, so early taps are ignored.
     */
    private var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null
    /**
     * Client-list adapter installed by whenClause for the distributor, distributor-list and daily
     * status actions.
     */
    private var statusAdapter: ExportAndViewClienListAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    /**
     * Holds the Rx subscriptions that should end with the screen; onDestroy clears it so late
     * replies no longer reach released views.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_and_view)
        // Built before openSelectEmployeePopup because that method sets its content view and
        // listeners, and before permissions() starts getEmployeeList, whose reply looks up a list
        // view inside this dialog.
        dialog = Dialog(this)
        // The title feature must be removed before setContentView is called on the dialog in
        // openSelectEmployeePopup; Android rejects requestWindowFeature after content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openSelectEmployeePopup()
        // permissions() reads action and the day extra and may set start and end. whenClause and
        // recyclerviewFn come after it because they branch on action and some of their loaders
        // read those dates.
        permissions()
        // whenClause and recyclerviewFn match disjoint sets of action strings, so each action is
        // configured by at most one of them and the order between them does not change the
        // outcome.
        whenClause()
        recyclerviewFn()
        // The date pickers only write start and end; any list already loaded above keeps its data
        // until the user taps view or pulls to refresh.
        startAndEndDates()
        viewLists()
        exportLists()
        // The refresh listener is attached even where a branch above disabled the layout; a
        // disabled SwipeRefreshLayout never starts a pull, so the listener simply never fires
        // there.
        refreshLists()
        // Shows the up arrow; onOptionsItemSelected turns android.R.id.home into onBackPressed.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun openSelectEmployeePopup() {
        // The popup layout holds the employee list view, the cancel and done buttons, the close
        // icon and the select-all label that the lookups below rely on.
        dialog?.setContentView(R.layout.popup_selct_employee)
        // Requests full screen width for the popup so the employee names are not squeezed into the
        // default dialog width.
        dialog?.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

        // Cancelling only dismisses; ticks already made stay on the employee objects and are still
        // read by exportLocationWiseVisits.
        dialog?.findViewById<AppCompatButton>(R.id.cancelB)?.setOnClickListener {
            dialog?.dismiss()
        }

        // The close icon behaves exactly like the cancel button.
        dialog?.findViewById<ImageView>(R.id.cancelIV)?.setOnClickListener {
            dialog?.dismiss()
        }


        // Done closes the popup only when at least one employee is ticked; otherwise it stays open
        // with a toast. The ticks themselves live in empList, which adp shares.
        dialog?.findViewById<AppCompatButton>(R.id.doneB)?.setOnClickListener {
            val collect: List<EmployeeModel> = empList.filter { a: EmployeeModel -> a.selected }
            if (collect.isEmpty()) {
                Toast.makeText(this@ExportAndView, "Select atleast one employee", Toast.LENGTH_SHORT).show()
            } else {
                dialog?.dismiss()
            }
        }

        // The label offers the action of the next tap: after selecting all it offers to deselect
        dialog?.findViewById<TextView>(R.id.selctAllTV)?.setOnClickListener {
            if (!checked) dialog?.findViewById<TextView>(R.id.selctAllTV)?.text = "Deselect All" else dialog?.findViewById<TextView>(R.id.selctAllTV)?.text = "Select All"
            // The flag flips after the label is set from its old value, so the label always shows
            // the action the next tap will perform while selectAllCheckBoxes applies the new
            // value.
            checked = !checked
            selectAllCheckBoxes()
        }

        // The main-screen label that opens the popup is made visible by recyclerviewFn only for
        // the location-wise visits action.
        findViewById<TextView>(R.id.selectEmployeeTV).setOnClickListener {
            dialog?.show()
        }
    }

    /**
     * Writes the current checked value into every employee instead of toggling each one, so a
     * mixed selection becomes uniform, then asks the adapter to redraw all rows.
     */
    private fun selectAllCheckBoxes() {
        for (e in empList) {
            e.selected = checked
        }
        adp?.notifyDataSetChanged()
    }

    private fun getEmployeeList() {
        // Asks for this user's employees with the user type, an empty third argument and two
        // nulls, runs the call on an io thread and handles the reply on the main thread. Because
        // onResume also calls this, the list is fetched twice on first start and each reply
        // rebuilds the picker.
        APIService.getEmployeeApi().employeeListApi(PreferenceUtils.getInstance().userId, M.getUserType(), "", null, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ employeeListResponse: EmployeeListResponse? ->
            if (employeeListResponse != null) {
                // The call counts as a success only when the success field equals "1"; any other
                // value shows the server's message as a toast.
                if ("1".equals(employeeListResponse.success, ignoreCase = true)) {
                    val employeeModel = employeeListResponse.employeeModel
                    if (employeeModel != null) {
                        // The location-wise action gets the multi-select popup; every other action
                        // gets the single-choice spinner, even actions whose layout hides it.
                        if (ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS == action) {
                            // Replacing empList and adp on each reply means ticks made before a
                            // later reply arrives are not carried over to the new objects.
                            empList = employeeModel
                            adp = CustomListAdapter(this, empList)
                            dialog?.findViewById<ListView>(R.id.empListLV)?.adapter = adp
                        } else {
                            // ArrayAdapter renders each EmployeeModel through its toString, so the
                            // text in the spinner comes from that model's string form.
                            val arrayAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, employeeModel)
                            arrayAdapter.setDropDownViewResource(R.layout.item_spinner_text)
                            val employeeNameSpinner = findViewById<AppCompatSpinner>(R.id.employeeNameSpinner)
                            // A Spinner selects its first row by default and reports it through
                            // the listener, so userIdOrSelectedEmp normally holds the first
                            // employee's id even before the user taps.
                            employeeNameSpinner.adapter = arrayAdapter
                            // Remembers the employee picked in the spinner
                            employeeNameSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    // position indexes employeeModel, the same list given to the
                                    // adapter, so the chosen row and the stored id always match.
                                    userIdOrSelectedEmp = employeeModel[position].employeeId
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                }
                            }
                        }
                    } else {
                        // A success reply without an employee list only logs; the popup or spinner
                        // keeps whatever adapter it had.
                        Log.d(TAG, "employeeModel is null")
                    }
                } else {
                    Toast.makeText(this, employeeListResponse.message, Toast.LENGTH_LONG).show()
                }
            } else {
                // A null reply body is reported as an unexpected error on the root layout;
                // root?.let skips the snackbar when that view is missing.
                val root = findViewById<LinearLayout>(R.id.root)
                root?.let { SnackBarUtils.show(it, "Unexpected error occurred") }
            }
        }) { throwable: Throwable ->
            val root: LinearLayout?
            if (throwable is IOException) {
                // IOException is treated as lost connectivity and shows the no-internet string;
                // any other error shows its own localized message.
                root = findViewById(R.id.root)
                root?.let { SnackBarUtils.show(it, R.string.no_internet) }
            } else {
                root = findViewById(R.id.root)
                root?.let { SnackBarUtils.show(it, throwable.localizedMessage) }
            }
        }
    }

    /**
     * Shared DownloadTask callback for every export. Success shows an indefinite snackbar whose
     * Share action passes the first URI to M.shareFile; the loop breaks after one pass, so with
     * several URIs only the first is shared and with an empty list nothing is.
     */
    private val listener: Response.Listener<ArrayList<Uri>> = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(response: ArrayList<Uri>) {
            // LENGTH_INDEFINITE keeps the snackbar until it is swiped away or replaced, so the
            // Share action stays reachable after a long download.
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "Download Complete", Snackbar.LENGTH_INDEFINITE)
                    .setAction("Share") {
                        for (uri in response) {
                            M.shareFile(this@ExportAndView, uri)
                            break
                        }
                    }.show()
        }

        override fun onErrorResponse(error: Exception) {
            // Errors are logged under the class tag with the method label downloadFile before the
            // user sees them.
            Log.e(TAG, "downloadFile", error)
            // Failures also stay indefinitely, with the exception's localized message appended
            // after "due to".
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "Download Failed" + " due to " + error.localizedMessage, Snackbar.LENGTH_INDEFINITE)
                    .show()
        }
    }

    private fun permissions() {
        // Reads the action first because getEmployeeList, called below, branches on it when the
        // reply arrives.
        action = intent.action
        todaysDate = intent.getStringExtra("todayString")
        // The helper is created here and used later by exportListsClick for storage access and by
        // openRouteMap for location access.
        rxPermissions = RxPermissions(this)
        // Starts the employee fetch now; the reply fills either the popup or the spinner depending
        // on action.
        getEmployeeList()

        // A date passed in fixes the range to that single day and hides the range picker
        if (todaysDate != null) {
            findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility = View.GONE
            start = todaysDate
            end = todaysDate
        } else {
            // Without the extra the date row shows and start and end stay null until the user
            // picks both, so every date-gated call waits for the pickers.
            findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility = View.VISIBLE
        }

    }

    // Sets up the list, adapter and title for the action the screen was started with
    private fun recyclerviewFn() {
        // Each branch compares the action, ignoring case, with a full literal string rather than
        // the companion constant, so changing a constant's text does not update these branches.
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance".equals(action, ignoreCase = true)) {
            // Every list branch sets its own LinearLayoutManager and fixed size, because no shared
            // setup runs before this dispatch.
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            title = "Allowances"
            // Pull to refresh is off for the dashboard allowance list; it loads once here and
            // again from onResume.
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
            // consolidateAllowanceList installs its own paged adapter, so no adapter is set in
            // this branch.
            consolidateAllowanceList()
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            title = "Leaves"
            // consolidateLeavesPagination builds and attaches the leaves adapter itself; for this
            // action it requests the dashboard summary for todaysDate.
            consolidateLeavesPagination()
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // The empty adapter is attached before the load so the reply can fill it, and
            // onActivityResult later updates rows of this same adapter by position.
            routePlanAdapter = ExportAndViewRoutePlanAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = routePlanAdapter
            title = "Route Plan"
            // todaysDate is passed as both range ends; it is null when the screen was launched
            // without the extra.
            getRoutePlanOfAllUsersAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // Quotations use a plain adapter filled in one piece by getQuotationsOfAllUsersAdmin
            // instead of a paged list.
            quotationsAdapter = ExportAndViewQuotationsAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = quotationsAdapter
            title = "Enquiry Form"
            getQuotationsOfAllUsersAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // The title is set before todayTaskPagination, which may return early without
            // attaching an adapter.
            title = "Tasks"
            // todayTaskPagination only stops when both start and end are empty, which is the case
            // when no "todayString" extra came in.
            todayTaskPagination()
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // The adapter is set before getTargetsAdmin so its filtered result has somewhere to
            // go.
            targetsAdapter = ExportAndViewTargetsAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = targetsAdapter
            title = "Targets"
            // getTargetsAdmin keeps only targets whose completed count parses above zero.
            getTargetsAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // Attached empty here; the dashboard client-list loader works on this adapter.
            clientListsAdapter = ExportAndViewClienListAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = clientListsAdapter
            title = "Client List"
            getCompleteClientListAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // presetEmployeesPagination takes no dates and assigns the shared adapter field,
            // replacing any attendance adapter.
            presetEmployeesPagination()
            title = "Present Employees List"
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // The absent list is not paged; absentEmployeesList replaces its content in one
            // setdata call.
            adapterAbsent = ExportAndViewAdapterAbesnt(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterAbsent
            // Loaded before the title is set; the request is asynchronous, so the order has no
            // visible effect.
            absentEmployeesList()
            title = "Absent Employees List"
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // Outlet counts and the retailer action below share this adapter type and
            // getAllPlacedOutletOrders, which tells them apart only through action.
            adapterOutlets = ExportAndViewAdapterOutlets(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterOutlets
            // Requests outlet orders for the single day in todaysDate.
            getAllPlacedOutletOrders(todaysDate)
            if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
                title = "Authorised Retailers"
            } else {
                title = "Outlets"
            }
        } else if ("RETAILER_ACTION".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // Same setup as the outlet count branch; only the retailer filter inside
            // getAllPlacedOutletOrders and the title differ.
            adapterOutlets = ExportAndViewAdapterOutlets(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterOutlets
            getAllPlacedOutletOrders(todaysDate)
            if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
                title = "Retailers"
            } else {
                title = "Outlets"
            }
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // Distributor counts use their own adapter type, filled by
            // getAllPlacedDistributorOrders.
            adapterDistributors = ExportAndViewAdapterDistributors(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterDistributors
            getAllPlacedDistributorOrders(todaysDate)
            title = if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
                "Dealers"
            } else {
                // The admin id is compared as a string; a match with "809" switches the wording to
                // Customers here and in the other titles below.
                if ("809" == PreferenceUtils.getInstance().adminId) {
                    "Customers"
                } else {
                    "Distributors"
                }
            }
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete".equals(action, ignoreCase = true)) {
            title = if ("809" == PreferenceUtils.getInstance().adminId) {
                "Export Customer Product List"
            } else {
                "Export Distributor Product List"
            }
            // The plain product label is hidden and the custom spinner shown at once; getProducts
            // decides later whether the product label appears.
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
            // The view button is hidden because this action only exports.
            findViewById<TextView>(R.id.view).visibility = View.GONE
            // The product list must load before an export can carry a product id.
            getProducts()
            // Opens the product picker once getProducts has built it; taps before that are
            // ignored.
            findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialog?.showSpinnerDialog() }
            // The custom spinner opens ProductSpinnerActivity instead; a product that comes back
            // in the "data" extra under code 310 is stored by onActivityResult.
            findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { v: View? -> ProductSpinnerActivity.start(this) }
            // No refresh for export-only screens; the swipe listener's product reload is never
            // reached while disabled.
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet".equals(action, ignoreCase = true)) {
            // Unlike the distributor branch, the plain product label is not hidden before
            // getProducts replies.
            title = "Export Outlets Product List"
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
            findViewById<TextView>(R.id.view).visibility = View.GONE
            getProducts()
            findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialog?.showSpinnerDialog() }
            findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { v: View? -> ProductSpinnerActivity.start(this) }
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS".equals(action, ignoreCase = true)) {
            // Reuses the outlet product export title for the location-wise visits export.
            title = "Export Outlets Product List"
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            // The product pickers play no part here; the employee selection is the only input
            // besides the dates.
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
            // The single-choice spinner gives way to the multi-select popup label, because the
            // visits export sends several employee ids at once.
            findViewById<AppCompatSpinner>(R.id.employeeNameSpinner).visibility = View.GONE
            findViewById<TextView>(R.id.selectEmployeeTV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view).visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY".equals(action, ignoreCase = true)) {
            // No adapter is set for enquiries; distEnquiryPaination installs one when view is
            // tapped with both dates set.
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            title = if ("809" == PreferenceUtils.getInstance().adminId) {
                "Export Customer Enquiries"
            } else {
                "Export Distribution Enquiries"
            }
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            // Enquiries need no product choice, so both product pickers are hidden.
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            // Super stockist enquiries share the distribution enquiry flow; the form name is
            // chosen later from action.
            title = "Export Super Stockist Enquiries"
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        } else if ("ACTION_GENERATED_ORDERS".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            // Generated orders only export; exportGeneratedOrders sends the dates, user and user
            // type.
            title = "Export Generated orders"
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        }
    }

    /**
     * Second action dispatch for the export-oriented actions. It uses exact string matching,
     * unlike recyclerviewFn, and none of its action strings appear there.
     */
    private fun whenClause(){
        when (action) {
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                statusAdapter = ExportAndViewClienListAdapter(this@ExportAndView, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = statusAdapter
                // Same admin-id wording switch as in recyclerviewFn, applied to the order export
                // title.
                title = if ("809" == PreferenceUtils.getInstance().adminId) "Export Customer Orders" else "Export Distributor Orders"
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
                // The radio group supplies the visited or not visited filter that
                // exportDistributors reads at export time.
                findViewById<RadioGroup>(R.id.checkBoxContainer).visibility = View.VISIBLE
                // View is hidden; this action only exports through
                // exportDistributors("distributor").
                findViewById<TextView>(R.id.view).visibility = View.GONE
            }
            "ACTION_EXPORT_TECHNICAL" -> {
                // Technical export needs only a date range, so every picker is hidden.
                title = "Technical Export"
                findViewById<TextView>(R.id.productList).visibility=View.GONE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                findViewById<TextView>(R.id.view).visibility= View.GONE
                // Only this branch forces the export label visible; for other actions it keeps the
                // visibility from the layout.
                findViewById<TextView>(R.id.export).visibility= View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }

            "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel" -> {
                title = "Collected Outlet Payments Export"
                // The productList label is reused as an outlet picker for the payment export.
                findViewById<TextView>(R.id.productList).visibility=View.VISIBLE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                findViewById<TextView>(R.id.view).visibility= View.GONE
                // The label opens the outlet picker built by getOutlets; a pick stores the item's
                // id in idOfProduct, which exportCollectedPaymentsExcel sends.
                findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialogOutlets?.showSpinnerDialog() }
                // The custom spinner still launches ProductSpinnerActivity, whose result writes a
                // product id into the same idOfProduct field.
                findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { ProductSpinnerActivity.start(this) }
                // Starts the outlet load; getOutletsLoaded rewrites these labels with its own text
                // once the list arrives.
                getOutlets("outlets")
                // Placeholder text shown until getOutlets replies.
                findViewById<TextView>(R.id.productList).text="Select Outlet"
                findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select  Outlet")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel" -> {
                title = "Collected Distributor Payments Export"
                findViewById<TextView>(R.id.productList).visibility=View.VISIBLE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                findViewById<TextView>(R.id.view).visibility= View.GONE
                findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialogOutlets?.showSpinnerDialog() }
                findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { ProductSpinnerActivity.start(this) }
                // Same as the outlet payment branch but loads distributors, so getOutlets titles
                // the picker Distributor.
                getOutlets("distributor")
                findViewById<TextView>(R.id.productList).text="Select Distributor"
                findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Distributor")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }




            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // Outlet orders use the same radio filter as distributor orders but no adapter is
                // installed, since the list is not viewed here.
                title = "Export Outlet Orders"
                findViewById<RadioGroup>(R.id.checkBoxContainer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.view).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets" -> {
                // Target export by date range; view is hidden and only exportTargets runs.
                title = "Export Targets"
                findViewById<TextView>(R.id.view).visibility= View.GONE
                // The date row is forced visible even when a "todayString" extra hid it in
                // permissions(), since whenClause runs after that.
                findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility=View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets" -> {
                title = "Export Overall Targets"
                findViewById<TextView>(R.id.view).visibility= View.GONE
                // The employee spinner is shown because exportOverallTargets requires a selected
                // employee id.
                findViewById<AppCompatSpinner>(R.id.employeeNameSpinner).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility=View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }

            "ACTION_ON_LEAVE" -> {
                // Refresh is off; the on-leave list loads once.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // For this action consolidateLeavesPagination asks for approved leaves from start
                // to end, which the onLeave starter sets to one day through the extra.
                consolidateLeavesPagination()
                title="On Leave"

            }
            "ACTION_DISTRIBUTOR_LIST" -> {
                // The list is hidden; this action only exports through exportDistributorList.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).hide()
                statusAdapter = ExportAndViewClienListAdapter(this@ExportAndView, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = statusAdapter
                findViewById<RadioGroup>(R.id.checkBoxContainer).visibility = View.GONE
                // Same admin-id wording switch, applied to the distributor list export title.
                title = if ("809" == PreferenceUtils.getInstance().adminId) "Export Customers" else "Export Distributors"
                findViewById<TextView>(R.id.view).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" -> {
                // The daily status action keeps the view button, and onCreateOptionsMenu adds the
                // filter item only for this action.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                statusAdapter = ExportAndViewClienListAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=statusAdapter
                title="View & Export Daily status List"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                // No adapter here; consolidateLeavesPagination creates and attaches one when view
                // is tapped.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Leaves"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.targets" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // getTargets fills this adapter when view is tapped or the list is refreshed.
                targetsAdapter = ExportAndViewTargetsAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=targetsAdapter
                title="View & Export Targets"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // getQuotationsOfAllUsers fills this adapter on view, refresh and resume.
                quotationsAdapter = ExportAndViewQuotationsAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=quotationsAdapter
                title="View & Export Quotations"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // The route-plan adapter is installed even though view is hidden; onActivityResult
                // can still update its rows.
                routePlanAdapter = ExportAndViewRoutePlanAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=routePlanAdapter
                // Export only: view is hidden and refresh disabled.
                findViewById<TextView>(R.id.view).hide()
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
                title="Export Route Plan"
            }


            "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
                // The allowance adapter is created later by consolidateAllowanceList when view is
                // tapped.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Allowances"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
                // Attendance rows come from consolidateAttendancePagination, which also wires row
                // taps to openRouteMap.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Attendance"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {
                // The task list is built by consolidateTaskPagination on view.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Tasks List"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // Filled by getCompleteClientList on view, refresh and resume.
                clientListsAdapter = ExportAndViewClienListAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=clientListsAdapter
                title="View & Export Clients List"
            }
        }

    }

    /**
     * Each tap creates a new MyDatePicker under the shared "DATE_PICKER" tag. Each date goes to
     * both its field and its label.
     */
    private fun startAndEndDates() {
        findViewById<TextView>(R.id.startDate).setOnClickListener {
            val datePickerFragment = MyDatePicker()
            datePickerFragment.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    // The date string is stored exactly as the picker produced it and later sent
                    // unchanged to every ranged request.
                    start = date
                    findViewById<TextView>(R.id.startDate).text = date
                }
            })
            // The fragment is shown through the activity's fragment manager, so the picked date
            // arrives through the listener while this screen is active.
            datePickerFragment.show(supportFragmentManager,"DATE_PICKER")
        }

        findViewById<TextView>(R.id.endDate).setOnClickListener {
            val datePickerFragment = MyDatePicker()
            datePickerFragment.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    // Picking an end date does not reload anything; the user still has to tap view
                    // or export.
                    end = date
                    findViewById<TextView>(R.id.endDate).text = date
                }
            })
            datePickerFragment.show(supportFragmentManager,"DATE_PICKER")
        }
    }


    private fun viewLists(){
        findViewById<TextView>(R.id.view).setOnClickListener {

            // Without a connection the tap does nothing further; NetworkUtils is asked to handle
            // the user notice through its second argument.
            if (NetworkUtils.isConnectionAvailable(this@ExportAndView,true)) {
                // Actions without an entry here, such as the dashboard ones, do nothing on a view
                // tap.
                when (action) {
                    "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                        // Each tap runs the loader again; ViewModelProvider hands back the same
                        // activity-scoped view model, which is asked for the range again.
                        consolidateLeavesPagination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.targets" -> {
                        // getTargets shows a blocking progress dialog and replaces the targets
                        // adapter's rows.
                        getTargets()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> {
                        getQuotationsOfAllUsers()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" -> {
                        // Both enquiry actions share one loader, which chooses the form name from
                        // action.
                        distEnquiryPaination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
                        consolidateAllowanceList()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" -> {
                        distEnquiryPaination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
                        // Attendance reload builds a new adapter each tap, so the list restarts
                        // from its first page.
                        consolidateAttendancePagination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {
                        consolidateTaskPagination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> {
                        getCompleteClientList()
                    }

                }
            }

        }
    }

    /**
     * The export tap runs exportListsClick.
     */
    private fun exportLists(){
        findViewById<TextView>(R.id.export).setOnClickListener {
            exportListsClick()
        }
    }

    private fun exportListsClick() {
        // Only with a connection does it ask for write storage access; the grant result then
        // decides whether the export runs.
        if (NetworkUtils.isConnectionAvailable(this, true)) {
            // The permission request is kept in disposable, so leaving the screen drops a pending
            // result.
            disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ aBoolean ->
                        if (aBoolean)
                            // Dispatches on the exact action; each export handler repeats its own
                            // date check. Actions without an entry, such as the dashboard ones,
                            // export nothing after the permission is granted.
                            when (action) {
                                "ACTION_EXPORT_TECHNICAL"-> exportTechnicalList()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.targets"->exportTargetList()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"->exportConsolidate()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"->exportRoutePlan()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"->exportQuotations()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.leave"->exportCompleteLeaves()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.task"->exportCompleteTaskList()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.alowances"->exportAllowanceList()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"->exportClientList()
                                "ACTION_DISTRIBUTOR_LIST"->exportDistributorList("distributor")
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS"->exportDistributors("outlets")
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS"->exportDistributors("distributor")
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"->exportDistributionEnquery()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"->exportDistributionEnquery()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete" ->productDistOutAllExportExcel("distributor")
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet" ->productDistOutAllExportExcel("outlets")
                                "ACTION_GENERATED_ORDERS" ->exportGeneratedOrders()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS" ->exportLocationWiseVisits()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"->exportCollectedPaymentsExcel()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"->exportCollectedPaymentsDistributorExcel()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"->exportOverallTargets()
                                "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"->exportTargets()
                            }
                        else
                            Toast.makeText(this, "Write storage permission denied.", Toast.LENGTH_SHORT).show()
                    }, { throwable -> Log.e("ExportAndView", "onCreate: ", throwable) }))
        }
    }

    /**
     * Technical export for the chosen range, shown with a blocking progress dialog.
     */
    private fun exportTechnicalList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // The progress dialog is closed in both the success and error callbacks, so each path
            // must keep its hideProgress call.
            val dialog = LPLUtils.showProgress(this)
            // Sends the user id, range and user type; the reply carries a file reference that
            // DownloadTask fetches, not the report itself.
            disposable.add(APIService.employeeApi.technicalDataExportExcel(PreferenceUtils.instance.userId, start, end, M.getUserType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        LPLUtils.hideProgress(dialog)
                        if (response != null) {
                            if ("1".equals(response.success, true)) {
                                // Hands the file to DownloadTask with the technical type; listener
                                // receives the saved URIs or the error.
                                DownloadTask(listener =  listener, context =  this, type = DownloadTask.DownloadType.TECHNICAL).execute(response.file)
                            } else {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // A null body is reported as a failed export without details.
                            Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", throwable)
                        if (throwable is IOException)
                            // IOException shows the no-internet string; other errors show their
                            // own message, both as short snackbars on the root layout.
                            Snackbar.make(findViewById<LinearLayout>(R.id.root),R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        else
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "${throwable.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                    })
            )
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun exportGeneratedOrders() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Same flow as exportTechnicalList with a different endpoint.
            val dialog = LPLUtils.showProgress(this)
            disposable.add(APIService.employeeApi.generatedOrdersExportExcel(PreferenceUtils.instance.userId, start, end, M.getUserType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        LPLUtils.hideProgress(dialog)
                        if (response != null) {
                            if ("1".equals(response.success, true)) {
                                // Generated orders are saved under the technical download type as
                                // well.
                                DownloadTask(listener =  listener, context =  this, type = DownloadTask.DownloadType.TECHNICAL).execute(response.file)
                            } else {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", throwable)
                        if (throwable is IOException)
                            Snackbar.make(findViewById<LinearLayout>(R.id.root),R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        else
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "${throwable.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                    })
            )
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }


    private fun exportLocationWiseVisits() {
        if (!TextUtils.isEmpty(start)
            && !TextUtils.isEmpty(end)) {
            // Comma-separated ids of the employees selected in the list
            val users = this.adp?.list?.filter { it.selected }?.map { it.id }?.joinToString(",")
            val dialog = LPLUtils.showProgress(this)

            (APIService.employeeApi.export_location_wise_visited_outlets(users, start, end)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        LPLUtils.hideProgress(dialog)
                        if (response != null) {
                            if ("1".equals(response.success, true)) {
                                // Saved under the overall-targets download type.
                                DownloadTask(listener = listener, context = this, type = DownloadTask.DownloadType.EXPORT_OVERALL_TARGETS).execute(response.file)
                            } else {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                        }
                    }, { throwable ->
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", throwable)
                        if (throwable is IOException)
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        else
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "${throwable.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                    })
                    )
        } else
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
    }

    private fun refreshLists() {
        // Runs on each pull, for the actions that still have refresh enabled.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh requires both dates; dashboard launches get them from the "todayString"
            // extra set in permissions().
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                // Dashboard loaders reload with todaysDate, the others with start and end. Each
                // matched loader turns the refresh spinner off when it finishes.
                when (action) {
                    "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent" -> absentEmployeesList()
                    "cylanor.my.distributor.tracker.admin.ExportAndView.targets"-> getTargets()
                    "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"-> getQuotationsOfAllUsersAdmin(todaysDate)
                    "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"->getRoutePlanOfAllUsersAdmin(todaysDate)
                    "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"-> getQuotationsOfAllUsers()
                    "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"-> getCompleteClientListAdmin(todaysDate)
                    "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"->getCompleteClientList()
                    "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"->getTargetsAdmin(todaysDate)
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT" ->getAllPlacedDistributorOrders(todaysDate)
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT" -> getAllPlacedOutletOrders(todaysDate)
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete" -> getProducts()
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet" -> getProducts()
                }
            }
        }
    }

    private fun getProducts() {
        // Asks for products under the real admin id, falling back to an empty string when it is
        // null, with the two filter arguments left empty.
        disposable.add(APIService.employeeApi.getProducts(PreferenceUtils.instance.realAdminId?:"", "", "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    // Only a success flag of "1" with a non-empty list builds the picker; anything
                    // else hides both pickers and labels them No Product.
                    if ("1" == response.success && response.data != null && !response.data.isEmpty()) {
                        findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                        // Resets both labels to the prompt text, so a product shown before this
                        // reply is no longer displayed.
                        findViewById<TextView>(R.id.productList).text = "Select Product"
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                        // A new SpinnerDialog is built on each successful load, replacing any
                        // earlier picker and its listener.
                        spinnerDialog = SpinnerDialog(this, response.data, "Select Product")
                        spinnerDialog?.bindOnSpinnerListener { item ->
                            findViewById<TextView>(R.id.productList).text = item.name
                            findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(item.name)
                            // Picking only records the id and updates both labels; no export
                            // starts until the export tap.
                            idOfProduct = item.id
                        }

                    } else {
                        // Both pickers hide when there are no products; the product export then
                        // sends whatever idOfProduct already holds.
                        findViewById<TextView>(R.id.productList).visibility = View.GONE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        findViewById<TextView>(R.id.productList).text = "No Product"
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")

                    }
                } else {
                    findViewById<TextView>(R.id.productList).visibility = View.GONE
                    findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)

                }
            }, { throwable ->
                findViewById<TextView>(R.id.productList).visibility = View.GONE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                L.e("ExportAndView", "getProducts: ", throwable)
                if (throwable is IOException)
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
            }))
    }

    private fun getOutlets(type: String) {
        val userId = PreferenceUtils.instance.userId
        val userType = M.getUserType()
        // Any type other than "outlets" is titled Distributor; "distributor" gives labels such as
        // "Select Distributor".
        val typeTitle = if (type == "outlets") "Outlet" else "Distributor"

        // Sends the user id, the two fixed "0.0" strings, the type and the user type; the reply
        // goes to getOutletsLoaded with the title and failures go to getOutletsFailed.
        disposable.add(APIService.employeeApi.getDistributors(userId, "0.0", "0.0",
            type, "", userType, "", null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response -> getOutletsLoaded(typeTitle, response) },
                { throwable -> getOutletsFailed(throwable) }))
    }

    private fun openRouteMap(apiLocation: String) {
        // Asks for fine location on every call; a denial shows only a toast.
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ isGranted ->
            if (isGranted) {
                // The progress dialog covers the wait for the last known location.
                val dialog = LPLUtils.showProgress(this)
                // Uses the last known fix, which can be null; then nothing opens and only the
                // dialog closes.
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                    LPLUtils.hideProgress(dialog)
                    if (location != null) {
                        // Builds a directions URL from the device's latitude and longitude to
                        // apiLocation, which is appended as given.
                        val uri = "http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude() + "&daddr=" +
                                apiLocation
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        try {
                            // startActivity throws ActivityNotFoundException when no app handles
                            // the view intent; the exception is printed and the screen stays as it
                            // was.
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }?.addOnCompleteListener {
                    // The complete and failure listeners also close the dialog, so it closes
                    // whichever way the location task ends.
                    LPLUtils.hideProgress(
                        dialog
                    )
                }?.addOnFailureListener {
                    LPLUtils.hideProgress(
                        dialog
                    )
                }
            } else
                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
        }, {
            // Errors from the permission request are only printed.
            it.printStackTrace()
        }))
    }
    private fun absentEmployeesList() {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Requests absent employees for this user and user type; no dates are sent, so any date on
        // screen has no effect on this list.
        disposable.add(APIService.getEmployeeApi().absentEmployeesList(PreferenceUtils.getInstance().userId, M.getUserType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                // A null body, a failure flag or a missing list all clear the adapter before the
                // message shows, so rows from an earlier load do not remain.
                when {
                    it != null ->
                        when {
                            "1".equals(
                                it.success,
                                true
                            ) && it.attendence != null -> it.attendence?.let { it1 ->
                                adapterAbsent?.setdata(
                                    it1
                                )
                            }
                            else -> {
                                // No record found
                                adapterAbsent?.setdata(ArrayList())
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    else -> {
                        // something went wrong
                        adapterAbsent?.setdata(ArrayList())
                        Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }
            }, {
                // A request error also empties the list and turns the refresh spinner off before
                // the toast.
                adapterAbsent?.setdata(ArrayList())
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                Log.e("ExportAndView", "onFailure: ", it)
                when (it) {
                    is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, "" + it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }
    private fun getCompleteClientListAdmin(todayString: String?) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
    }


    private fun getTargetsAdmin(todayString: String?) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Asks for targets from todayString to todayString in "dashboard_summary" mode for this
        // user and user type.
        disposable.add(APIService.getEmployeeApi().completeTargetList(PreferenceUtils.getInstance().userId, M.getUserType(), todayString, todayString, "dashboard_summary").subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                when {
                    it != null -> when {
                        "1".equals(it.success, true) && it.data != null -> {
                            // Keeps a target only when completed parses as an integer above zero:
                            // "3" is kept, while "0", null and "abc" (parsed as 0 through the
                            // elvis operator) are dropped.
                            val completed = it.data?.filter {
                                it.completed?.toIntOrNull() ?: 0 > 0
                            }
                            // If the filter leaves nothing the adapter keeps its previous rows and
                            // only a toast shows.
                            if (!completed.isNullOrEmpty()) {
                                // record found
                                targetsAdapter?.setdata(
                                    completed
                                )
                            } else {
                                // No record found
                                Toast.makeText(this, "No record found.", Toast.LENGTH_SHORT).show()
                            }
                        }
                        else -> {
                            // No record found
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                        // something went wrong
                        Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }
            }, {
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                Log.e("ExportAndView", "onFailure: ", it)
                when (it) {
                    is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, "" + it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    private fun getQuotationsOfAllUsersAdmin(todayString: String?) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Requests quotations for this user from todayString to todayString; unlike most calls it
        // sends no user type.
        disposable.add(
            APIService.getEmployeeApi().getcompleteQuotationList(PreferenceUtils.getInstance().userId, todayString, todayString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // ending refreshing
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    when {
                        it != null -> {
                            // Copied into a local so the null check lets the compiler treat the
                            // list as non-null for setdata.
                            val list = it.quotation_list
                            if ("1".equals(
                                    it.success,
                                    true
                                ) && list != null
                            ) {
                                // record found
                                quotationsAdapter?.setdata(list)
                            } else {
                                // No record found
                                quotationsAdapter?.setdata(ArrayList())
                                // A failure flag or missing list empties the adapter before
                                // showing the server message.
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        else -> {
                            // something went wrong
                            quotationsAdapter?.setdata(ArrayList())
                            Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                        }
                    }
                }, {
                    // Errors also empty the adapter, so the screen never mixes old rows with an
                    // error toast.
                    quotationsAdapter?.setdata(ArrayList())
                    // ending refreshing
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", it)
                    when (it) {
                        is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this, "" + it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }
    private fun getRoutePlanOfAllUsersAdmin(todaysDate: String?) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Asks for every user's route plans for the one day in "dashboard_summary" mode with the
        // user type.
        disposable.add(APIService.getEmployeeApi().completeAdminRouteplans(PreferenceUtils.getInstance().userId, todaysDate, todaysDate, "dashboard_summary", M.getUserType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                when {
                    it != null ->
                        when {
                            "1".equals(
                                it.success,
                                true
                            ) && it.data != null -> it.data?.let { it1 ->
                                routePlanAdapter?.setdata(
                                    it1
                                )
                            }
                            else -> {
                                // No record found
                                routePlanAdapter?.setdata(ArrayList())
                                // Same clearing rule as the other dashboard loaders: anything but
                                // a success with data empties the list.
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    else -> {
                        // something went wrong
                        routePlanAdapter?.setdata(ArrayList())
                        Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }
            }, {
                routePlanAdapter?.setdata(ArrayList())
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                Log.e("ExportAndView", "onFailure: ", it)
                when (it) {
                    is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, "" + it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    /**
     * Success handler of getOutlets: fills the outlet or distributor picker titled typeTitle.
     */
    private fun getOutletsLoaded(typeTitle: String, it: GetDistributorResponse?) {
                // Success handler of getOutlets; a null body hides both pickers without a message.
                if (it != null) {
                    // The list must be present and non-empty; the !! after isEmpty is reached only
                    // once data is known to be non-null.
                    if ("1" == it.success && it.data != null && !it.data?.isEmpty()!!) {
                        findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                        findViewById<TextView>(R.id.productList)
                            .setText("Select $typeTitle")
                        findViewById<MyCustomSpinner>(R.id.customSpn)
                            .setCustomSpinnerText("Select $typeTitle")
                        // total is the reply's own list, so the entry added next goes into that
                        // same list object ahead of every real item.
                        val total = it.data
                        // "All" entry at the top of the list
                        total.add(0, GetDistributorModel(name = "All ${typeTitle}s"))
                        // init spinner dialog
                        spinnerDialogOutlets = SpinnerDialog(this,
                            total, "Select $typeTitle")
                        // Every pick, including the added entry, writes item.id into idOfProduct
                        // and both labels, replacing any product picked earlier.
                        spinnerDialogOutlets?.bindOnSpinnerListener { item ->
                            findViewById<TextView>(R.id.productList).text = item.name
                            findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(item.name)
                            idOfProduct = item.id
                        }
                    } else {
                        // An empty or failed list hides both pickers and labels them "No Outlet"
                        // or "No Distributor".
                        findViewById<TextView>(R.id.productList).visibility = View.GONE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        findViewById<TextView>(R.id.productList)
                            .setText("No $typeTitle")
                        findViewById<MyCustomSpinner>(R.id.customSpn)
                            .setCustomSpinnerText("No $typeTitle")
                    }
                } else {
                    findViewById<TextView>(R.id.productList).visibility = View.GONE
                    findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                }
    }

    private fun getOutletsFailed(it: Throwable) {
                // A failed outlet load hides both pickers, so the collected-payment export then
                // sends whatever idOfProduct already holds.
                findViewById<TextView>(R.id.productList).visibility = View.GONE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                L.e("ExportAndView", "getProducts: ", it)
                when (it) {
                    is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
    }

    private fun consolidateLeavesPagination() {
        // ViewModelProvider returns one view model per activity, so repeated view taps reuse it
        // and call getLeaves again with the current dates.
        val model = ViewModelProvider(this).get(ConsolidateLeavesViewModel::class.java)
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.leave" == action) {
            // The plain leave action sends no status filter, so every status in the range is
            // returned.
            model.getLeaves(PreferenceUtils.getInstance().userId, start, end, null)
        } else if ("ACTION_ON_LEAVE" == action) {
            // On leave asks only for approved leaves.
            model.getLeaves(PreferenceUtils.getInstance().userId, start, end, "approved")
        } else {
            // Dashboard summary covers only today's leaves
            model.getLeaves(PreferenceUtils.getInstance().userId, todaysDate, todaysDate, "dashboard_summary")
        }

        // A tap on the retry row makes the view model retry the failed load.
        leavesAdapter = ExportAndViewLeavesAdapter(ConsolidateLeavesRetryAction(model))
        // The observers read the leavesAdapter field when pages arrive, so observers added by
        // earlier calls also feed the newest adapter.
        model.leaves?.observe(this, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            leavesAdapter?.submitList(pagedList)
        })
        // The adapter receives each state so it can show a loading or retry row alongside the
        // list.
        model.networkState?.observe(this, Observer { networkState ->
            leavesAdapter?.setNetworkStateFn(networkState)


            // RUNNING shows the spinner and a wait message; COMPLETED and SUCCESS hide both
            // spinner and empty view; FAILED hides only the spinner and shows "No Record Found.";
            // any other status just hides the spinner.
            if (networkState.status == Status.RUNNING)
            {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            }
            else if (networkState.status == Status.COMPLETED)
            {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            }

            else if (networkState.status == Status.SUCCESS)
            {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            }
            else if (networkState.status == Status.FAILED)
            {
                findViewById<ProgressBar>(R.id.pbExport).hide()

                findViewById<TextView>(R.id.noDataText).text = "No Record Found."

            }

            else {

                findViewById<ProgressBar>(R.id.pbExport).hide()

            }


            Log.d("ExportAndView", "Network State Change " + networkState)
        })

        // Attached after the observers are set up, replacing whatever adapter recyclerviewFn or an
        // earlier view tap left.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = leavesAdapter
    }

    private fun productDistOutAllExportExcel(type :String?) {

        // The product export needs a range; the product itself may be unset, in which case
        // idOfProduct goes as null.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }

        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }



        // The user id is read just before the call, so a change in preferences since onCreate is
        // picked up.
        val userId = PreferenceUtils.getInstance().userId

        val loader = LPLUtils.showProgress(this)
        // Sends type, range, the selected product id, the user and the user type, with a blocking
        // progress dialog until the reply.
        APIService.employeeApi.productDistOutAllExportExcel(
                type,start, end,
                idOfProduct, userId,
                M.getUserType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(loader)

                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {

                            // "distributor" selects the distributor download type; any other
                            // value, including null, selects the outlet type.
                            if (type == "distributor"){
                                DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS_EXPORT).execute(it.file)

                            }else{
                                DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_OUTLETS_EXPORT).execute(it.file)

                            }

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {
                    LPLUtils.hideProgress(loader)


                    Log.e("ExportAndView", "onFailure: ", it)
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })

    }

    private fun exportOverallTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }

        // The employee spinner must have reported a selection; the export covers only that
        // employee.
        if (TextUtils.isEmpty(userIdOrSelectedEmp))
        {
            Toast.makeText(this, "Please select one employee.", Toast.LENGTH_SHORT).show()
            return
        }

        val loader = LPLUtils.showProgress(this)
        // Sends this user, the range, the chosen employee and the fixed "overall" mode.
        APIService.employeeApi.exportOverallTargetList(
            PreferenceUtils.getInstance().userId,
            start,
            end,
            userIdOrSelectedEmp,
                "overall",
                M.getUserType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(loader)

                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {

                            // Saved under the overall-targets download type, which the
                            // location-wise visits export also uses.
                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_OVERALL_TARGETS).execute(it.file)

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {
                    LPLUtils.hideProgress(loader)


                    Log.e("ExportAndView", "onFailure: ", it)
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })

    }

    private fun exportTargets() {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }

        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }

        val loader = LPLUtils.showProgress(this)
        // Same endpoint as exportTargetList, but saved under EXPORT_TARGETS instead of
        // CONSOLIDATE_TARGETS.
        APIService.employeeApi.exportTargetList(
                PreferenceUtils.getInstance().userId,
                start,
                end,
                M.getUserType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(loader)

                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {

                            DownloadTask(listener, this, DownloadTask.DownloadType.EXPORT_TARGETS).execute(it.file)

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {
                    LPLUtils.hideProgress(loader)


                    Log.e("ExportAndView", "onFailure: ", it)
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })

    }

    private fun exportDistributors(type :String?) {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }
        // An empty filter is sent when neither radio button is checked.
        var visitType = ""

        // notVisited is tested first, so it decides the filter if it is checked; otherwise visited
        // gives "visited".
        if(findViewById<RadioButton>(R.id.notVisited).isChecked)
        {
            visitType = "not_visited"
        }
        else if (findViewById<RadioButton>(R.id.visited).isChecked)
        {
            visitType = "visited"
        }

        // Sends the user id as adminId together with the range, type, visit filter and user type;
        // no progress dialog is shown, so the snackbar from listener is the only sign of
        // completion.
        disposable.add(APIService.employeeApi.exportCompleteDistributorOutlets(
                adminId = PreferenceUtils.getInstance().userId, startDate = start, endDate = end, type = type,
                filter = visitType, login_type = M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {

                            // type decides the download type just as in
                            // productDistOutAllExportExcel.
                            if (type == "distributor"){
                                DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS).execute(it.file)

                            }else{
                                DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_OUTLETS).execute(it.file)

                            }

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {

                    Log.e("ExportAndView", "onFailure: ", it)
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun exportDistributorList(type :String?) {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }


        // The type argument only chooses the download type; the request itself does not carry it.
        disposable.add(APIService.employeeApi.exportCompleteDistributorOutletsList(
                adminId = PreferenceUtils.getInstance().userId, startDate = start, endDate = end,  login_type = M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {

                            if (type == "distributor"){
                                DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS).execute(it.file)

                            }else{
                                DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_OUTLETS).execute(it.file)

                            }

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {

                    Log.e("ExportAndView", "onFailure: ", it)
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun exportDistributionEnquery() {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }
        // Any action other than the distribution enquiry, in practice the super stockist one,
        // selects the super stockist table.
        val fromValue = if("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action){
            "distributor_enquiry_form"
        } else {
            "super_stockist_enquiry_form"
        }

        // The table name tells the server which enquiry form to export.
        disposable.add(APIService.employeeApi.exportDistributorEnquiryExcel(
                adminId = PreferenceUtils.getInstance().userId, startDate = start, endDate = end, table = fromValue,  login_type = M.getUserType())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {
                            // Both enquiry forms are saved under the distributors download type.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS).execute(it.file)

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {

                    // This export's errors are shown but not logged.
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun getAllPlacedDistributorOrders(todaysDate: String?) {
        // Turns the refresh spinner on for the initial load as well as for a pull.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Requests distributor orders for the one day in todaysDate with the user type.
        disposable.add(
            APIService.getEmployeeApi()
                .getAllPlacedDistributorOrders(
                    PreferenceUtils.getInstance().userId,
                    todaysDate,
                    todaysDate,
                    M.getUserType()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A null body only stops the spinner; no message is shown.
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (it != null) {
                        if ("1".equals(it.success, true)) {
                            if (it.data != null) {
                                // The !! is safe because data was checked for null on the line
                                // above and nothing runs in between.
                                adapterDistributors?.setdata(it.data!!)
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, { t ->
                    Log.e("ExportAndView", "onFailure: ", t)
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (t is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "${t.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun getAllPlacedOutletOrders(todaysDate: String?) {
        // Starts the spinner for both the count and the retailer launches.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Only one build filters outlet orders down to retailers
        var forRetailer = ""
        if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker" && "RETAILER_ACTION" == action) {
            forRetailer = "retailer"
        }
        // forRetailer is empty unless the build check above sets "retailer", so most builds get
        // all outlet orders.
        disposable.add(
            APIService.getEmployeeApi()
                .getAllPlacedOutletOrders(
                    PreferenceUtils.getInstance().userId,
                    todaysDate,
                    todaysDate,
                    forRetailer,
                    M.getUserType()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if (it != null) {
                        if ("1".equals(it.success, true) && it.data != null) {
                            // Success with data replaces the rows; otherwise the server message
                            // shows and the old rows remain.
                            adapterOutlets?.setdata(it.data!!)
                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }, { t ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e("ExportAndView", "onFailure: ", t)
                    if (t is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "${t.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun distEnquiryPaination() {
        val model: DistEnquiryViewViewModel =
            ViewModelProvider(this).get(DistEnquiryViewViewModel::class.java)
        // formName matches the table names that exportDistributionEnquery sends for the same
        // action.
        val formName = if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) "distributor_enquiry_form" else "super_stockist_enquiry_form"
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Sends the admin id rather than the user id most other calls use, along with the
            // range and form name.
            model.getEnquiryList(PreferenceUtils.getInstance().adminId, start, end, formName)
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            // Returning before the adapter is built leaves the previous adapter, if any, on
            // screen.
            return
        }
        // The action is passed so the adapter can vary by form; the retry lambda ignores both
        // arguments and asks the view model to retry.
        exportDistributorEnquiryAdapter = ExportDistributorEnquiryAdapter(action, { _, _ -> model.retry() })
        model.model?.observe(this, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            exportDistributorEnquiryAdapter?.submitList(pagedList)
        })
        // Same status handling as in consolidateLeavesPagination.
        model.networkState?.observe(this, Observer {
            exportDistributorEnquiryAdapter?.setNetworkStateFn(it)
            if (it.status == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            } else if (it.status == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (it.status == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (it.status == Status.FAILED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            } else {
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d("ExportAndView", "Network State Change $it")
        })
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter =
            exportDistributorEnquiryAdapter
    }

    private fun exportCompleteLeaves() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Sends this user, the range and the user type, with no progress dialog.
            disposable.add(
                APIService.getEmployeeApi()
                    .exportLeaves(
                        PreferenceUtils.getInstance().userId,
                        start,
                        end,
                        M.getUserType()
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if (it != null) {
                            if ("1".equals(it.success, true)) {
                                // Saved under the leaves download type.
                                DownloadTask(
                                    listener,
                                    this,
                                    DownloadTask.DownloadType.CONSOLIDATE_LEAVES
                                )
                                    .execute(it.file)
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(
                                this,
                                "Unable to export.", Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }, { t ->
                        Log.e("ExportAndView", "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(
                                findViewById<LinearLayout>(R.id.root),
                                "${t.localizedMessage}",
                                Snackbar.LENGTH_SHORT
                            )
                                .show()
                        }
                    })
            )
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun exportCompleteTaskList() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            disposable.add(
                APIService.getEmployeeApi()
                    .exportCompleteTaskList(
                        PreferenceUtils.getInstance().userId,
                        M.getUserType(),
                        start,
                        end
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if (it != null) {
                            if ("1".equals(it.success, true)) {
                                // Saved under the task download type.
                                DownloadTask(
                                    listener,
                                    this,
                                    DownloadTask.DownloadType.CONSOLIDATE_TASK
                                ).execute(it.file)
                            } else {
                                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            Toast.makeText(
                                this,
                                "Unable to export.", Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }, { t ->
                        Log.e("ExportAndView", "onFailure: ", t)
                        if (t is IOException) {
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT)
                                .show()
                        } else {
                            Snackbar.make(
                                findViewById<LinearLayout>(R.id.root),
                                "${t.localizedMessage}",
                                Snackbar.LENGTH_SHORT
                            )
                                .show()
                        }
                    })
            )
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun consolidateTaskPagination() {
        // Refresh is turned off because this list reloads only through the view tap.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val model = ViewModelProvider(this).get(ConsolidateTaskViewModel::class.java)
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // Sends only the user and range; the user type is not part of this request.
            model.getConsolidateTasks(PreferenceUtils.getInstance().userId, start, end)
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // The retry lambda ignores its arguments and asks the view model to retry the failed load.
        tasksAdapter = ExportAndViewTaskAdapter({ _, _ -> model.retry() })
        model.taskDetail?.observe(this, Observer {
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + it.size + "]")
            tasksAdapter?.submitList(it)
        })
        model.networkState?.observe(this, Observer {
            tasksAdapter?.setNetworkStateFn(it)
            if (it.status == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            } else if (it.status == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (it.status == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (it.status == Status.FAILED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            } else {
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d("ExportAndView", "Network State Change $it")
        })
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = tasksAdapter
    }

    private fun todayTaskPagination() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val mViewModel = ViewModelProvider(this).get(TodayTaskViewModel::class.java)

        // Stops only when both dates are empty; a single missing date still lets the load proceed.
        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // The today list takes only the user id; start and end serve only as the gate above.
        mViewModel.getTodayTasks(PreferenceUtils.getInstance().userId)
        // The adapter's retry row calls back into this view model instance.
        val taskAdapter = ExportAndViewTaskAdapter(TodayTaskRetryAction(mViewModel))
        tasksAdapter = taskAdapter
        val taskDetails = mViewModel.taskDetail
        // The observer reads the tasksAdapter field at delivery, so a later rebuild of that field
        // also receives these pages.
        taskDetails?.observe(this) {
            Log.d(
                "ExportAndView",
                "onCreate() called with: pagedList = [" + it.size + "]"
            )
            tasksAdapter?.submitList(it)
        }
        val networkState = mViewModel.networkState
        // Same status handling as the other paged lists.
        networkState?.observe(this){
            tasksAdapter?.setNetworkStateFn(it)
            if (it.status == Status.RUNNING){
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            }
            else if (it.status == Status.COMPLETED){
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            }
            else if (it.status == Status.SUCCESS){
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            }
           else if (it.status == Status.FAILED){
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            }
            else{
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d("ExportAndView", "Network State Change $it")
        }
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = tasksAdapter
    }



    private fun exportClientList(){
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(
            APIService.getEmployeeApi()
                .exportCompleteClient_list(
                    PreferenceUtils.getInstance().userId,
                    start,
                    end,
                    M.getUserType()
                )
                .subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result != null) {
                            if("1".equals(result.success, /* ignoreCase = */ true)){
                                DownloadTask(listener,this,DownloadTask.DownloadType.CONSOLIDATE_CLIENTLIST).execute(result.file)
                            }
                            else
                                Toast.makeText(this@ExportAndView, result.message, Toast.LENGTH_SHORT).show()
                        } else
                            Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                    },
                    { error ->
                        Log.e("ExportAndView", "onFailure: ", error)
                        if (error is IOException)
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        else
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + error.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                )
        )
    }

    /**
     * Loads the client list for the range with a blocking progress dialog.
     */
    private fun getCompleteClientList() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
            val dialog = LPLUtils.showProgress(this)
            // Sends this user, the range and the user type; the reply fills clientListsAdapter,
            // which is null for actions that did not create it.
            disposable.add(
            APIService.getEmployeeApi()
                .allEmployeesClientList(
                    PreferenceUtils.getInstance().userId,
                    start,
                    end,
                    M.getUserType()
                )
                .subscribeOn (Schedulers.io())
                .observeOn (AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        LPLUtils.hideProgress(dialog)
                        if (result != null) {
                            // Success needs both the "1" flag and non-null data, which then fill
                            // the client list. Both branches show the server message.
                            if ("1".equals(result.success, /* ignoreCase = */ true) && result.data != null) {
                                result.data?.let { clientListsAdapter?.setdata(it) }
                                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // The extra hideProgress call repeats the one at the top of the
                            // callback.
                            LPLUtils.hideProgress(dialog)
                            Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                        }
                    }, { error ->
                        LPLUtils.hideProgress(dialog)
                        Log.e("ExportAndView", "onFailure: ", error)
                        if (error is IOException)
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else
                            Toast.makeText(this, "" + error.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                )
        )
    }

    private fun getTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LPLUtils.showProgress(this)
        // This call passes no mode argument, unlike getTargetsAdmin, and its result is shown
        // unfiltered.
        disposable.add(
                APIService.getEmployeeApi()
                        .completeTargetList(
                                PreferenceUtils.getInstance().userId,
                                M.getUserType(),
                                start,
                                end
                        )
                        .subscribeOn (Schedulers.io())
                        .observeOn (AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    LPLUtils.hideProgress(dialog)
                                    if (result != null) {
                                        // A failure flag or null list leaves the current rows and
                                        // shows the server message.
                                        if ("1".equals(result.success, /* ignoreCase = */ true) && result.data != null) {
                                            val list: List<TargetDetail>? = result.data
                                            list?.let {
                                                targetsAdapter?.setdata(it)
                                            }
                                        } else {
                                            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        LPLUtils.hideProgress(dialog)
                                        Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                                    }
                                }, { error ->
                            LPLUtils.hideProgress(dialog)
                            Log.e("ExportAndView", "onFailure: ", error)
                            if (error is IOException)
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            else
                                Toast.makeText(this, "" + error.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                        )
        )
    }

    private fun consolidateAllowanceList() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val mViewModel = ViewModelProvider(this).get(ConsolidateAllowanceViewModel::class.java)

        // The dashboard allowance list uses todaysDate for both ends and skips the date check.
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance" == action){
            mViewModel.getAllowanceList(PreferenceUtils.getInstance().userId, todaysDate, todaysDate)
        }
        else{
            // For other actions the load stops only when both dates are empty; one missing date
            // still proceeds.
            if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
                return
            }
            mViewModel.getAllowanceList(PreferenceUtils.getInstance().userId,start,end)
        }
        // The retry action wraps this view model so the adapter's retry row reloads the failed
        // page.
        val taskAdapter = ExportAndViewAllowancesAdapter(ConsolidateAllowanceRetryAction(mViewModel))
        allowancesAdapter = taskAdapter
        val allowanceList = mViewModel.list
        allowanceList?.observe(this) {
            Log.d(
                "ExportAndView",
                "onCreate() called with: pagedList = [" + it.size + "]"
            )
            allowancesAdapter?.submitList(it)
        }
        val networkState = mViewModel.networkState
        // Same status handling as the other paged lists.
        networkState?.observe(this){
            allowancesAdapter?.setNetworkStateFn(it)
            if (it.status == Status.RUNNING){
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            }
            else if (it.status == Status.COMPLETED){
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            }
            else if (it.status == Status.SUCCESS){
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            }
            else if (it.status == Status.FAILED){
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            }
            else{
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d("ExportAndView", "Network State Change $it")
        }
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = allowancesAdapter
    }

    private fun exportRoutePlan(){
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // Sends this user, the range and the user type, with no progress dialog.
        disposable.add(
                APIService.getEmployeeApi()
                        .exportRoutePlans(
                                PreferenceUtils.getInstance().userId,
                                start,
                                end,
                                M.getUserType()
                        )
                        .subscribeOn (Schedulers.io())
                        .observeOn (AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    if (result != null) {
                                        if("1".equals(result.success, /* ignoreCase = */ true)){
                                            // Saved under the route plan download type.
                                            DownloadTask(listener,this,DownloadTask.DownloadType.CONSOLIDATE_ROUTE_PLAN).execute(result.file)
                                        }
                                        else
                                            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                                    } else
                                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                                },
                                { error ->
                                    Log.e("ExportAndView", "onFailure: ", error)
                                    if (error is IOException)
                                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                                    else
                                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + error.localizedMessage, Snackbar.LENGTH_SHORT).show()
                                }
                        )
        )
    }

    private fun exportAllowanceList() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(
                APIService.getEmployeeApi()
                        .exportAllowanceList(
                                PreferenceUtils.getInstance().userId,
                                start,
                                end,
                                M.getUserType()
                        )
                        .subscribeOn (Schedulers.io())
                        .observeOn (AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    if (result != null) {
                                        // Saved under the allowance download type; errors here
                                        // show as toasts rather than snackbars.
                                        if("1".equals(result.success, /* ignoreCase = */ true)){
                                            DownloadTask(listener,this,DownloadTask.DownloadType.CONSOLIDATE_ALLOWANCE).execute(result.file)
                                        }
                                        else
                                            Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                                    } else
                                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                                },
                                { error ->
                                    Log.e("ExportAndView", "onFailure: ", error)
                                    if (error is IOException)
                                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                    else
                                        Toast.makeText(this, "" + error.localizedMessage, Toast.LENGTH_SHORT).show()
                                }
                        )
        )
    }

    private fun exportAllowanceListError(e: Throwable) {
        Log.e(TAG, "onFailure: ", e)
        if (e is IOException){
            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun exportTargetList() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.employeeApi.exportTargetList(
                PreferenceUtils.instance.userId,
                start,
                end,
                M.getUserType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {

                            // Saved under CONSOLIDATE_TARGETS, unlike exportTargets, which uses
                            // EXPORT_TARGETS for the same endpoint.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_TARGETS)
                                    .execute(response.file)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is IOException){
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun exportQuotations() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.employeeApi.exportQuotationList(
                PreferenceUtils.instance.userId,
                start,
                end,
                M.getUserType()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {

                            // Saved under the quotation form download type.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_QUOTATION_FORM)
                                    .execute(response.file)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is IOException){
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun consolidateAttendancePagination(){
        // The view model is fetched before the date check, so it exists even when the check then
        // stops the load.
        val consolidateAttendanceViewModel = ViewModelProvider(this).get(ConsildateAttendanceViewModel::class.java)

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // Requests attendance for this user and range only; the user type is not sent.
        consolidateAttendanceViewModel.getConsolidateAttendance(
                PreferenceUtils.instance.userId, start, end
        )

        // Row taps pass a location string to openRouteMap, which opens directions from the
        // device's last position to it.
        adapter = ExportAndViewAdapter({
            openRouteMap(it)

        }, ConsolidateAttendanceRetryAction(consolidateAttendanceViewModel))


        // The observer reads the shared adapter field, which presetEmployeesPagination may also
        // reassign.
        consolidateAttendanceViewModel.attendence?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adapter?.submitList(pagedList)
        })

        consolidateAttendanceViewModel.networkState?.observe(this, Observer<NetworkState> { networkState ->
            adapter?.setNetworkStateFn(networkState)
            if (networkState.status == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            } else if (networkState.status == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.status == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.status == Status.FAILED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            } else {
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d(TAG, "Network State Change $networkState")
        })

        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapter
    }

    private fun presetEmployeesPagination(){
        val presentEmployeesViewModel = ViewModelProvider(this).get(PresentEmployeesViewModel::class.java)

        // Present employees take only the user id; no dates are sent.
        presentEmployeesViewModel.getPresentEmployees(
                PreferenceUtils.instance.userId
        )

        // Assigns the same adapter field as consolidateAttendancePagination, with a retry action
        // bound to this view model.
        adapter = ExportAndViewAdapter({
            openRouteMap(it)

        }, PresetEmployeesRetryAction(presentEmployeesViewModel))


        presentEmployeesViewModel.attendence?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adapter?.submitList(pagedList)
        })

        presentEmployeesViewModel.networkState?.observe(this, Observer<NetworkState> { networkState ->
            adapter?.setNetworkStateFn(networkState)
            if (networkState.status == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            } else if (networkState.status == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.status == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.status == Status.FAILED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            } else {
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d(TAG, "Network State Change $networkState")
        })

        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapter
    }

    private fun exportConsolidate() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        disposable.add(APIService.employeeApi.exportConsolidate(
                PreferenceUtils.instance.userId,
                start,
                end,
                M.getUserType()
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {

                            // Saved under the attendance download type.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_ATTENDANCE)
                                    .execute(response.file)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is IOException){
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun exportCollectedPaymentsExcel(){
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // idOfProduct holds the outlet picked in the outlet picker, or null when nothing was
        // picked; "outlets" tells the server which kind of payment to export.
        disposable.add(APIService.employeeApi.getCollectedPaymentsExcel(
                idOfProduct,
                PreferenceUtils.instance.userId,
                start, end, "outlets", M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {

                            DownloadTask(listener, this, DownloadTask.DownloadType.COLLECTED_OUTLET_PAYMENT)
                                    .execute(response.file)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    if (e is IOException){
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

    private fun exportCollectedPaymentsDistributorExcel(){
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // Same endpoint as the outlet payment export, with "distributor" as the kind.
        disposable.add(APIService.employeeApi.getCollectedPaymentsExcel(
                idOfProduct,
                PreferenceUtils.instance.userId,
                start, end, "distributor", M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {

                            // Saved under the distributor payment download type; errors go through
                            // onExportFailure.
                            DownloadTask(listener, this, DownloadTask.DownloadType.COLLECTED_DISTRIBUTOR_PAYMENT)
                                    .execute(response.file)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    onExportFailure(it)
                }))
    }

    /**
     * Shared error reporter: logs the throwable, then shows no-internet for IOException or the
     * throwable's message otherwise.
     */
    private fun onExportFailure(throwable: Throwable) {
        Log.e("ExportAndView", "onFailure: ", throwable)
        if (throwable is IOException) {
            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
        }
    }



    private fun getQuotationsOfAllUsers() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this,"Please select date.",Toast.LENGTH_SHORT).show()
            return
        }
        // A blocking progress dialog covers the quotation load.
        val dialog = LPLUtils.showProgress(this)
        // Sends this user and the range; the reply replaces the quotation rows.
        disposable.add(APIService.getEmployeeApi().getcompleteQuotationList(
                PreferenceUtils.getInstance().userId,start, end
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ complete: QuotationListComplete? ->
                    LPLUtils.hideProgress(dialog)
                    if (complete != null) {
                        if ("1".equals(complete.success, ignoreCase = true) && complete.quotation_list != null) {
                            val quotation_list = complete.quotation_list
                            if (quotation_list != null) {
                                quotationsAdapter?.setdata(quotation_list)
                            }
                        } else {
                            // A failure flag or missing list empties the adapter before the server
                            // message shows.
                            quotationsAdapter?.setdata(ArrayList())
                            Toast.makeText(this, complete.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        quotationsAdapter?.setdata(ArrayList())
                        LPLUtils.hideProgress(dialog)
                        Toast.makeText(this, "Unable to view.", Toast.LENGTH_SHORT).show()
                    }
                }) { throwable: Throwable ->
                    quotationsAdapter?.setdata(ArrayList())
                    LPLUtils.hideProgress(dialog)
                    Log.e("ExportAndView", "onFailure: ", throwable)
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "" + throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }


    override fun onResume() {
        super.onResume()
        // Reloads employees on every resume, rebuilding the popup adapter or spinner and dropping
        // earlier ticks.
        getEmployeeList()

        // On first start onResume follows onCreate, so the lists below load twice then; later
        // resumes reload them after returning from another screen.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            when (action) {
                ACTION_QUOTATION -> getQuotationsOfAllUsers()

                // Product export actions refetch products, which resets both product labels to the
                // prompt text.
                ACTION_DISTRIBUTORS_COMPLETE, ACTION_OUT_LETS_COMPLETE -> getProducts()
                // Dashboard reloads use todaysDate, the other two use start and end.
                ACTION_ADMIN_DASHBOARD_ROUTE_PLAN -> getRoutePlanOfAllUsersAdmin(todaysDate)
                ACTION_ADMIN_DASHBOARD_ALLOWANCE -> consolidateAllowanceList()
                ACTION_CLIENT_LIST -> getCompleteClientList()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled pickers leave every field as it was.
        if (resultCode == RESULT_OK) {
            when(requestCode)
            {
                // 310 equals CODE. Reads a product from the "data" extra, shows its name on the
                // custom spinner and stores its id for the exports that send idOfProduct.
                310 -> if (resultCode == RESULT_OK && data != null) {
                    val productListModel: ProductListResponse.ProductListModel? = data.getParcelableExtra<ProductListResponse.ProductListModel?>("data")

                    if (productListModel != null) {
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(productListModel.name)
                        idOfProduct = productListModel.id
                    }

                }
                // 1 equals ROUTE_PLAN_CONST.
                1 -> {
                    // Updates the status of the route plan at the returned position
                    val position = data?.getIntExtra("position", -1) ?: -1
                    // -1 is the default for a missing extra, so only a real position updates a
                    // route-plan row; a null status is ignored too.
                    if (position > -1) {
                        val status = data?.getStringExtra("status")
                        if (status != null) {
                            routePlanAdapter?.updateData(position, status)
                        }
                    }
                }
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The filter menu appears only for the daily status action.
        if(ACTION_DAILY_STATUS == action)
            menuInflater.inflate(R.menu.menu_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.filter) {
            // The bottom sheet starts from the current filter; its callback stores the new filter
            // without reloading any list.
            DialogUtils.showCheckBoxInBottomSheet(this,filterStatusModel){
                filterStatusModel = it
            }
        }
        // super is called for every item, including home after onBackPressed.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscriptions and leaves the container usable, unlike dispose.
        disposable.clear()
    }


    // Errors while opening the route map are ignored.
    private fun onRouteMapError(throwable: Throwable) {
    }

    /**
     * Each starter builds an explicit intent for this screen with one action constant; the
     * dashboard and count starters also put the "todayString" extra.
     */
    companion object {
        fun startForAttendance(context: Context) {
            // in is a Kotlin keyword, so the variable name needs backquotes.
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_ATTENDANCE
            context.startActivity(`in`)
        }

        fun startForRoutePlan(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_ROUTE_PLAN
            context.startActivity(`in`)
        }

        fun startForQuotatiions(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_QUOTATION
            context.startActivity(`in`)
        }

        fun startForAllowances(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_ALLOWANCES
            context.startActivity(`in`)
        }

        fun startForTarget(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_TARGETS
            context.startActivity(`in`)
        }

        fun startForClientList(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_CLIENT_LIST
            context.startActivity(`in`)
        }

        fun startTask(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_TASK
            context.startActivity(`in`)
        }

        fun startDailyStatusBasedFilterReport(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_DAILY_STATUS
            context.startActivity(`in`)
        }

        fun startCompleteLeave(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_LEAVE
            context.startActivity(`in`)
        }

        fun startCompleteClientList(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_DISTRIBUTORS_COMPLETE
            context.startActivity(`in`)
        }

        fun startCompleteClientListForOutlet(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_OUT_LETS_COMPLETE
            context.startActivity(`in`)
        }

        fun startDistributors(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_DISTRIBUTORS
            context.startActivity(`in`)
        }

        fun startDistributionEnquery(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_DISTRIBUTION_ENQUERY
            context.startActivity(`in`)
        }

        fun superStockistEnquiryExport(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_SUPER_STOCKIST_ENQUERY
            context.startActivity(`in`)
        }

        fun startOutlets(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_OUTLETS
            context.startActivity(`in`)
        }

        /**
         * The count starters require a non-null date, so these screens always open pinned to one
         * day.
         */
        fun startDistributorsForCount(context: Context, todaysDate: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_DISTRIBUTORS_COUNT
            `in`.putExtra("todayString", todaysDate)
            context.startActivity(`in`)
        }

        fun startOutletsForCount(context: Context, todaysDate: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_OUT_LETS_COUNT
            `in`.putExtra("todayString", todaysDate)
            context.startActivity(`in`)
        }

        /**
         * The retailer starter also puts a "typeOfRetailer" extra beside the day.
         */
        fun retailer(context: Context, todaysDate: String, typeOfRetailer: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_RETAILER
            `in`.putExtra("todayString", todaysDate)
            `in`.putExtra("typeOfRetailer", typeOfRetailer)
            context.startActivity(`in`)
        }

        fun startFromAdminDashBoard(context: Context, todayString: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_ALLOWANCE
            context.startActivity(`in`)
        }

        fun startFromAdminDailyTargets(context: Context, todayString: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_targets
            context.startActivity(`in`)
        }

        fun startFromAdminDailyTasks(context: Context, todayString: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_task
            context.startActivity(`in`)
        }

        fun startFromAdminDashBoardLeaves(context: Context, todayString: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_LEAVES
            context.startActivity(`in`)
        }

        fun startFromAdminDashBoardRoutePlan(context: Context, todayString: String) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_ROUTE_PLAN
            context.startActivity(`in`)
        }

        /**
         * todayString may be null here; a null extra leaves the date row visible and start and end
         * unset.
         */
        fun startFromAdminDashBoardAttendance(context: Context, todayString: String?) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_attendance
            context.startActivity(`in`)
        }

        /**
         * Same nullable day rule as the attendance starter.
         */
        fun startFromAdminDashBoardAttendanceAbsent(context: Context, todayString: String?) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_ATTENDANCE_ABSENT
            context.startActivity(`in`)
        }

        /**
         * No extra is put, so the date row stays visible and the user picks the range.
         */
        fun startToExportTargets(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_ADMIN_DASHBOARD_ATTENDANCE_TARGETS
            context.startActivity(`in`)
        }

        fun startToExportOverAllTargets(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_ADMIN_DASHBOARD_ATTENDANCE_OVERALL_TARGETS
            context.startActivity(`in`)
        }

        fun startCollectedPaymentsExcel(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_COLLECTED_PAYMENTS_EXCEL
            context.startActivity(`in`)
        }

        fun startCollectedPaymentsDistributorExcel(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_COLLECTED_PAYMENTS_DISTRIBUTOR_EXCEL
            context.startActivity(`in`)
        }

        fun locationWiseOutletVisits(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS
            context.startActivity(`in`)
        }

        fun technicalExport(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_EXPORT_TECHNICAL
            context.startActivity(`in`)
        }

        fun distributorListExport(context: Context) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.action = ACTION_DISTRIBUTOR_LIST
            context.startActivity(`in`)
        }

        /**
         * The on-leave starter also allows a null day.
         */
        fun onLeave(context: Context, todayString: String?) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ON_LEAVE
            context.startActivity(`in`)
        }

        /**
         * Public action strings used by the starters. Most dispatch branches compare the same text
         * as literals, so each constant must stay identical to those literals.
         */
        const val ACTION_DISTRIBUTORS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS"
        const val ACTION_DISTRIBUTORS_COMPLETE = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete"
        const val ACTION_LEAVE = "cylanor.my.distributor.tracker.admin.ExportAndView.leave"
        const val ACTION_DISTRIBUTION_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY"
        const val ACTION_SUPER_STOCKIST_ENQUERY = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY"
        const val ACTION_OUT_LETS_COMPLETE = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet"
        const val ACTION_DISTRIBUTORS_COUNT = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.COUNT"
        const val ACTION_OUTLETS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS"
        const val ACTION_OUT_LETS_COUNT = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT"
        const val ACTION_ADMIN_DASHBOARD_ROUTE_PLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"
        const val ACTION_ADMIN_DASHBOARD_ALLOWANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
        const val ACTION_ADMIN_DASHBOARD_targets = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
        const val ACTION_ADMIN_DASHBOARD_attendance = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        const val ACTION_ADMIN_DASHBOARD_task = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
        const val ACTION_ADMIN_DASHBOARD_ATTENDANCE_ABSENT = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        const val ACTION_ADMIN_DASHBOARD_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
        /**
         * Short unqualified action string, unlike most of the others.
         */
        const val ACTION_RETAILER = "RETAILER_ACTION"
        const val ACTION_ADMIN_DASHBOARD_ATTENDANCE_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
        const val ACTION_ADMIN_DASHBOARD_ATTENDANCE_OVERALL_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"
        const val ACTION_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.attendance"
        const val ACTION_ROUTE_PLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"
        const val ACTION_QUOTATION = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"
        const val ACTION_ALLOWANCES = "cylanor.my.distributor.tracker.admin.ExportAndView.alowances"
        const val ACTION_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.targets"
        const val ACTION_CLIENT_LIST = "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"
        const val ACTION_COLLECTED_PAYMENTS_EXCEL = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"
        const val ACTION_COLLECTED_PAYMENTS_DISTRIBUTOR_EXCEL = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"
        const val ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS = "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS"
        //export technical
        const val ACTION_EXPORT_TECHNICAL = "ACTION_EXPORT_TECHNICAL"
        const val ACTION_DISTRIBUTOR_LIST = "ACTION_DISTRIBUTOR_LIST"
        const val ACTION_ON_LEAVE = "ACTION_ON_LEAVE"
        /**
         * The only action for which onCreateOptionsMenu adds the filter menu.
         */
        const val ACTION_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus"
        const val ACTION_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.task"

        /**
         * Equals the 310 branch in onActivityResult.
         */
        const val CODE = 310
        private const val TAG = "ExportAndView"
        /**
         * Equals the route-plan branch, request code 1, in onActivityResult.
         */
        const val ROUTE_PLAN_CONST = 1
        const val ALOWANCE_CONST = 2
        const val LEAVES_CONST = 3
        /**
         * Private copies repeat public strings exactly; for example ACTION_QUOTATIONS equals
         * ACTION_QUOTATION.
         */
        private const val ACTION_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.quotation"
        private const val ACTION_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.leave"
        private const val ACTION_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan"
        private const val ACTION_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.clientList"
        private const val ACTION_EXPORT_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets"
        private const val ACTION_EXPORT_OVERALL_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets"
        /**
         * Same text as the "ACTION_GENERATED_ORDERS" literal matched in recyclerviewFn and
         * exportListsClick.
         */
        private const val ACTION_GENERATED_ORDERS = "ACTION_GENERATED_ORDERS"
        private const val ACTION_EXPORT_COLLECTED_PAYMENTS = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel"
        private const val ACTION_EXPORT_COLLECTED_PAYMENTS_DISTRIBUTOR = "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsDistributorExcel"



        /**
         * Dashboard action strings as private constants; recyclerviewFn and refreshLists compare
         * the same text as literals.
         */
        private const val ACTION_ADMINDASHBOARD_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask"
        private const val ACTION_ADMINDASHBOARD_ROUTEPLAN = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan"
        private const val ACTION_ADMINDASHBOARD_QUOTATIONS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation"
        private const val ACTION_ADMINDASHBOARD_LEAVES = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves"
        private const val ACTION_ADMINDASHBOARD_ALLOWANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance"
        private const val ACTION_ADMINDASHBOARD_CLIENTLIST = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList"
        private const val ACTION_ADMINDASHBOARD_ATTENDANCE_ABSENT = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"
        /**
         * Differs from ACTION_DAILY_STATUS by its adminDashBoard prefix, so the two never match
         * each other.
         */
        private const val ACTION_ADMINDASHBOARD_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoarddailyStatus"
        private const val ACTION_ADMINDASHBOARD_TARGETS = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets"
        private const val ACTION_ADMINDASHBOARD_ATTENDANCE = "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance"
        /**
         * Kotlin inlines const vals at compile time; these refer to ACTION_DISTRIBUTORS and
         * ACTION_OUTLETS, which must be declared above them. For example, this one resolves to
         * "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete".
         */
        private const val ACTION_DISTRIBUTORS_EXPORT_COMPLETE = ACTION_DISTRIBUTORS + ".exportComplete"
        /**
         * Built on ACTION_DISTRIBUTORS rather than ACTION_OUTLETS, so it equals
         * ACTION_OUT_LETS_COMPLETE:
         * "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet".
         */
        private const val ACTION_OUTLETS_EXPORT_COMPLETE = ACTION_DISTRIBUTORS + ".exportComplete.outlet"
        /**
         * Resolves to "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT".
         */
        private const val ACTION_OUTLETS_COUNT = ACTION_OUTLETS + ".COUNT"
    }
}
