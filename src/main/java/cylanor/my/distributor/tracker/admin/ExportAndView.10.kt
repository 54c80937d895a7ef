package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.FilterStatusModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.completeLists.QuotationListComplete
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ExportAndView : BaseActivity() {

    private val disposable: CompositeDisposable = CompositeDisposable()
    private var dialog: Dialog? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null

    private var action: String? = null

    /**
     * Set only from the product picker result, request 310. It stays null until a product is
     * picked.
     */
    private var idOfProduct: String? = null
    private var todaysDate: String? = null
    /**
     * Starting filter state. The filter sheet replaces it as a whole.
     */
    private var filterStatusModel = FilterStatusModel("1","0","0")
    /**
     * Start and end of the selected date range. Loads that depend on them are skipped while either
     * one is null or empty.
     */
    var start: String? = null
    var end: String? = null
    /**
     * Reports an export failure in a snackbar on the root layout. An IOException shows the
     * no-internet text, and any other error shows its own message.
     */
    private fun onExportFailure(throwable: Throwable) {
        Log.e("ExportAndView", "onFailure: ", throwable)
        if (throwable is IOException) {
            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + throwable.localizedMessage, Snackbar.LENGTH_SHORT).show()
        }
    }



    /**
     * Loads every user's quotations between start and end. Both dates must be non-empty, or it
     * only shows a toast and makes no request. The progress dialog is hidden on every outcome.
     */
    private fun getQuotationsOfAllUsers() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this,"Please select date.",Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LPLUtils.showProgress(this)
        // The request is added to the composite so that clearing it in onDestroy cancels a pending
        // call before its callbacks touch a destroyed activity.
        disposable.add(APIService.getEmployeeApi().getcompleteQuotationList(
                PreferenceUtils.getInstance().userId,start, end
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ complete: QuotationListComplete? ->
                    LPLUtils.hideProgress(dialog)
                    if (complete != null) {
                        // The server marks success with "1", compared ignoring case. A success
                        // without a list falls through to the else branch and shows the server
                        // message.
                        if ("1".equals(complete.success, ignoreCase = true) && complete.quotation_list != null) {
                            val quotation_list = complete.quotation_list
                            // Copied to a local and checked again so the null check holds for the
                            // setdata call even if the property can change between reads.
                            if (quotation_list != null) {
                                quotationsAdapter?.setdata(quotation_list)
                            }
                        } else {
                            // The list is cleared so rows from an earlier date range are not left
                            // on screen when the new query fails.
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
                    // An IOException is taken to mean there is no network. Other errors show their
                    // own message.
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        // Prefixing an empty string turns a null message into a String, so the
                        // toast always gets a non-null text.
                        Toast.makeText(this, "" + throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }


    /**
     * Runs each time the screen comes back to the foreground, so the list for the current action
     * is fetched again with the same dates. The employee list always loads. Action-specific data
     * loads only once both start and end are set, and only for the actions listed here.
     */
    override fun onResume() {
        super.onResume()
        getEmployeeList()

        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            when (action) {
                ACTION_QUOTATION -> getQuotationsOfAllUsers()

                ACTION_DISTRIBUTORS_COMPLETE, ACTION_OUT_LETS_COMPLETE -> getProducts()
                // The route plan uses todaysDate rather than the start and end range, but it still
                // waits until both are set.
                ACTION_ADMIN_DASHBOARD_ROUTE_PLAN -> getRoutePlanOfAllUsersAdmin(todaysDate)
                ACTION_ADMIN_DASHBOARD_ALLOWANCE -> consolidateAllowanceList()
                ACTION_CLIENT_LIST -> getCompleteClientList()
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. Cancelled pickers leave the current selection as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when(requestCode)
            {
                // Request 310 returns the picked product as a parcelable under "data". Its name
                // fills the spinner and its id becomes idOfProduct.
                310 -> if (resultCode == RESULT_OK && data != null) {
                    val productListModel: ProductListResponse.ProductListModel? = data.getParcelableExtra<ProductListResponse.ProductListModel?>("data")

                    if (productListModel != null) {
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(productListModel.name)
                        idOfProduct = productListModel.id
                    }

                }
                // Request 1 returns the adapter position and the new status. A missing position
                // reads as -1 and is ignored, and so is a missing status.
                1 -> {
                    // Updates the status of the route plan at the returned position
                    val position = data?.getIntExtra("position", -1) ?: -1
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
        // The filter menu is only shown for the daily status report. Other actions show no filter
        // item.
        if(ACTION_DAILY_STATUS == action)
            menuInflater.inflate(R.menu.menu_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.filter) {
            // The sheet gets the current filter and hands back a new model, which replaces the old
            // one.
            DialogUtils.showCheckBoxInBottomSheet(this,filterStatusModel){
                filterStatusModel = it
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Disposes any in-flight requests once the activity is gone. clear() leaves the composite
     * usable, unlike dispose().
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * Each starter opens this same activity and sets a different Intent action. The activity
     * chooses what to load from that action. Dashboard and count starters also pass the date under
     * "todayString".
     */
    companion object {
        fun startForAttendance(context: Context) {
            // "in" is a Kotlin keyword, so the name needs backticks.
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
         * The only starter that adds "typeOfRetailer" alongside the date.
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
         * todayString may be null here, in which case the extra is stored as null.
         */
        fun startFromAdminDashBoardAttendance(context: Context, todayString: String?) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_attendance
            context.startActivity(`in`)
        }

        fun startFromAdminDashBoardAttendanceAbsent(context: Context, todayString: String?) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ADMIN_DASHBOARD_ATTENDANCE_ABSENT
            context.startActivity(`in`)
        }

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

        fun onLeave(context: Context, todayString: String?) {
            val `in` = Intent(context, ExportAndView::class.java)
            `in`.putExtra("todayString", todayString)
            `in`.action = ACTION_ON_LEAVE
            context.startActivity(`in`)
        }

        /**
         * Intent action strings. The when blocks compare them for equality, so each must stay
         * unique. A shared prefix is harmless, as ACTION_DISTRIBUTORS_COMPLETE and
         * ACTION_OUT_LETS_COMPLETE both build on ACTION_DISTRIBUTORS.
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
        const val ACTION_EXPORT_TECHNICAL = "ACTION_EXPORT_TECHNICAL"
        const val ACTION_DISTRIBUTOR_LIST = "ACTION_DISTRIBUTOR_LIST"
        const val ACTION_ON_LEAVE = "ACTION_ON_LEAVE"
        const val ACTION_DAILY_STATUS = "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus"
        const val ACTION_TASK = "cylanor.my.distributor.tracker.admin.ExportAndView.task"
    }

    // Errors while opening the route map are ignored.
    private fun onRouteMapError(throwable: Throwable) {
    }
}
