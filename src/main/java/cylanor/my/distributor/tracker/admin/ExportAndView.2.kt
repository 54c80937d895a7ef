package cylanor.my.distributor.tracker.admin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterDistributors
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterOutlets
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcLIENTlISTAdapter
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * One screen serves many admin lists and exports. The intent action picks which one, and the
 * optional "todayString" extra can pin it to one day.
 */
class ExportAndView : BaseActivity() {
    /**
     * Both stay null until a date is chosen. When a "todayString" extra is present, permissions()
     * sets both to that same value.
     */
    var start: String? = null
    var end: String? = null
    private var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var clientListsAdapter: ExportAndViewcLIENTlISTAdapter? = null
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    private var rxPermissions: RxPermissions? = null
    private var action: String? = null
    private var todaysDate: String? = null

    private fun permissions() {
        // Read here so that recyclerviewFn(), which branches on action and passes todaysDate to
        // most fetches, finds both already set. Calling it before this would match no branch.
        action = intent.action
        todaysDate = intent.getStringExtra("todayString")
        rxPermissions = RxPermissions(this)
        // Runs before the date check below, so it sees start and end as they were before this
        // call.
        getEmployeeList()

        // A date passed in fixes the range to that single day and hides the range picker
        if (todaysDate != null) {
            findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility = View.GONE
            start = todaysDate
            end = todaysDate
        } else {
            // With no date extra, start and end are left untouched and the picker lets the user
            // choose the range.
            findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility = View.VISIBLE
        }

    }

    // Sets up the list, adapter and title for the action the screen was started with
    private fun recyclerviewFn() {
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            title = "Allowances"
            // Pull-to-refresh is switched off here and in the export branches, so the only load is
            // the one started below.
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
            consolidateAllowanceList()
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardLeaves".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            title = "Leaves"
            consolidateLeavesPagination()
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardRoutePlan".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // The adapter is attached with an empty list before the fetch is started. The same
            // order is used for quotations, targets, client list, absent, outlets and
            // distributors.
            routePlanAdapter = ExportAndViewRoutePlanAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = routePlanAdapter
            title = "Route Plan"
            // todaysDate is passed as is, so it is null whenever the screen was opened without a
            // date extra.
            getRoutePlanOfAllUsersAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardquotation".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            quotationsAdapter = ExportAndViewQuotationsAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = quotationsAdapter
            title = "Enquiry Form"
            getQuotationsOfAllUsersAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtask".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            title = "Tasks"
            todayTaskPagination()
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardtargets".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            targetsAdapter = ExportAndViewTargetsAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = targetsAdapter
            title = "Targets"
            getTargetsAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardclientList".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            clientListsAdapter = ExportAndViewcLIENTlISTAdapter(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = clientListsAdapter
            title = "Client List"
            getCompleteClientListAdmin(todaysDate)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            // No adapter is assigned in this branch or in the allowance, leaves and task branches.
            presetEmployeesPagination()
            title = "Present Employees List"
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            adapterAbsent = ExportAndViewAdapterAbesnt(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterAbsent
            absentEmployeesList()
            title = "Absent Employees List"
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS.COUNT".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            adapterOutlets = ExportAndViewAdapterOutlets(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterOutlets
            getAllPlacedOutletOrders(todaysDate)
            // Both sides are fixed literals that differ, so this is always false and the title is
            // always "Outlets". The same holds for the checks in the retailer and distributor
            // branches.
            if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
                title = "Authorised Retailers"
            } else {
                title = "Outlets"
            }
        } else if ("RETAILER_ACTION".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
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
            adapterDistributors = ExportAndViewAdapterDistributors(this, ArrayList())
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapterDistributors
            getAllPlacedDistributorOrders(todaysDate)
            title = if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
                "Dealers"
            } else {
                // Only an admin id equal to the string "809" gets the "Customers" wording. Any
                // other id, including null, gets "Distributors". The export titles below use the
                // same check.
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
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            // The custom spinner takes the place of the product list text. Tapping it opens
            // ProductSpinnerActivity for the product choice.
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
            findViewById<TextView>(R.id.view).visibility = View.GONE
            getProducts()
            // spinnerDialog may still be null at this point, in which case the tap does nothing.
            findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialog?.showSpinnerDialog() }
            findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { v: View? -> ProductSpinnerActivity.start(this) }
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS.exportComplete.outlet".equals(action, ignoreCase = true)) {
            // Unlike the distributor export above, productList is not hidden here, so both it and
            // the custom spinner are shown.
            title = "Export Outlets Product List"
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
            findViewById<TextView>(R.id.view).visibility = View.GONE
            getProducts()
            findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialog?.showSpinnerDialog() }
            findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { v: View? -> ProductSpinnerActivity.start(this) }
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_EXPORT_LOCATION_WISE_OUTLET_VISITS".equals(action, ignoreCase = true)) {
            title = "Export Outlets Product List"
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            // This export has no product choice. The employee spinner is swapped for the
            // selectEmployeeTV text, and no fetch is started here.
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
            findViewById<AppCompatSpinner>(R.id.employeeNameSpinner).visibility = View.GONE
            findViewById<TextView>(R.id.selectEmployeeTV).visibility = View.VISIBLE
            findViewById<TextView>(R.id.view).visibility = View.GONE
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY".equals(action, ignoreCase = true)) {
            // The list is configured but no adapter or fetch is set in this branch or in the two
            // enquiry and order branches that follow. Only the product pickers are hidden.
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            title = if ("809" == PreferenceUtils.getInstance().adminId) {
                "Export Customer Enquiries"
            } else {
                "Export Distribution Enquiries"
            }
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        } else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            title = "Export Super Stockist Enquiries"
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        } else if ("ACTION_GENERATED_ORDERS".equals(action, ignoreCase = true)) {
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
            findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this)
            title = "Export Generated orders"
            findViewById<TextView>(R.id.productList).visibility = View.GONE
            findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
        }
    }

}
