package cylanor.my.distributor.tracker.admin

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.learnpainless.core.utils.NetworkUtils
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcDailyStatusAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewcLIENTlISTAdapter
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.widgets.MyDatePicker

// Sets up the list screen for each export action and wires the date pickers,
// spinners and the view and export buttons.
class ExportAndView : BaseActivity() {
      /**
       * Start date last chosen in the start picker, or null if none has been picked. The end date
       * is never stored in a field; it lives only in the endDate TextView's text.
       */
      var  start: String? = null

    /**
     * One adapter per list kind. Only the one that matches the action is created in whenClause, so
     * the others stay null for the life of the screen.
     */
    private var statusAdapter: (ExportAndViewcDailyStatusAdapter)? =null
    private var clientListsAdapter: (ExportAndViewcLIENTlISTAdapter)? =null
    private var targetsAdapter:( ExportAndViewTargetsAdapter)? =null
    private var quotationsAdapter: (ExportAndViewQuotationsAdapter)? =null
    private var routePlanAdapter: (ExportAndViewRoutePlanAdapter)? =null
    /**
     * Action key that drives both whenClause and viewLists. It must match the string literals
     * exactly. A null or unknown value matches no branch, and the layout keeps its defaults.
     */
    private var action:String?=null
    /**
     * Nullable outlet/distributor picker. Taps on productList use a safe call, so they do nothing
     * while this is null.
     */
    private var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null




    /**
     * Configures the screen for the current action. Most keys are fully qualified strings, but
     * "ACTION_EXPORT_TECHNICAL", "ACTION_ON_LEAVE" and "ACTION_DISTRIBUTOR_LIST" are bare names,
     * so callers must send exactly these forms.
     */
    private fun whenClause(){
        when (action) {
            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTORS" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this@ExportAndView)
                // Tells RecyclerView that adapter changes don't alter its own size, which lets it
                // skip a relayout on each change.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                statusAdapter = ExportAndViewcDailyStatusAdapter(this@ExportAndView, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = statusAdapter
                // An admin id equal to "809" gets the customer wording. Because the literal is on
                // the left, a null adminId simply compares false.
                title = if ("809" == PreferenceUtils.getInstance().adminId) "Export Customer Orders" else "Export Distributor Orders"
                // Swipe-to-refresh is off, so no gesture can start a load on this screen.
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
                findViewById<RadioGroup>(R.id.checkBoxContainer).visibility = View.VISIBLE
                // The view button is hidden, which leaves export as the only action here.
                // viewLists has no branch for this key anyway.
                findViewById<TextView>(R.id.view).visibility = View.GONE
            }
            "ACTION_EXPORT_TECHNICAL" -> {
                title = "Technical Export"
                findViewById<TextView>(R.id.productList).visibility=View.GONE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                findViewById<TextView>(R.id.view).visibility= View.GONE
                findViewById<TextView>(R.id.export).visibility= View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }

            "cylanor.my.distributor.tracker.admin.ExportAndView.CollectedPaymentsExcel" -> {
                title = "Collected Outlet Payments Export"
                findViewById<TextView>(R.id.productList).visibility=View.VISIBLE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                findViewById<TextView>(R.id.view).visibility= View.GONE
                // If spinnerDialogOutlets has not been created yet, this tap does nothing.
                findViewById<TextView>(R.id.productList).setOnClickListener { spinnerDialogOutlets?.showSpinnerDialog() }
                findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener { ProductSpinnerActivity.start(this) }
                // Same setup as the distributor branch below; only this argument and the labels
                // differ.
                getOutlets("outlets")
                // The placeholder label is set after getOutlets is called.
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
                getOutlets("distributor")
                findViewById<TextView>(R.id.productList).text="Select Distributor"
                findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Distributor")
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }




            "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_OUTLETS" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager = LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title = "Export Outlet Orders"
                findViewById<RadioGroup>(R.id.checkBoxContainer).visibility = View.VISIBLE
                findViewById<TextView>(R.id.view).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.targets" -> {
                title = "Export Targets"
                findViewById<TextView>(R.id.view).visibility= View.GONE
                // The start/end date row is shown only for the target exports. The other actions
                // keep the layout's default for this row.
                findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility=View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.overllTargets" -> {
                title = "Export Overall Targets"
                findViewById<TextView>(R.id.view).visibility= View.GONE
                findViewById<AppCompatSpinner>(R.id.employeeNameSpinner).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.startEndViewExportLinear).visibility=View.VISIBLE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }

            "ACTION_ON_LEAVE" -> {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                // This is the one branch that loads data during setup rather than waiting for the
                // view button. The NetworkUtils check in viewLists is skipped on this path.
                consolidateLeavesPagination()
                title="On Leave"

            }
            "ACTION_DISTRIBUTOR_LIST" -> {
                // The list is hidden, although an adapter is still attached, so this action offers
                // export only.
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).hide()
                statusAdapter = ExportAndViewcDailyStatusAdapter(this@ExportAndView, ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = statusAdapter
                findViewById<RadioGroup>(R.id.checkBoxContainer).visibility = View.GONE
                title = if ("809" == PreferenceUtils.getInstance().adminId) "Export Customers" else "Export Distributors"
                findViewById<TextView>(R.id.view).visibility = View.GONE
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.dailyStatus" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                statusAdapter = ExportAndViewcDailyStatusAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=statusAdapter
                title="View & Export Daily status List"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Leaves"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.targets" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                targetsAdapter = ExportAndViewTargetsAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=targetsAdapter
                title="View & Export Targets"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                quotationsAdapter = ExportAndViewQuotationsAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=quotationsAdapter
                title="View & Export Quotations"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.routePlan" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                routePlanAdapter = ExportAndViewRoutePlanAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=routePlanAdapter
                // The view button is hidden, and viewLists has no routePlan branch, so route plans
                // can only be exported.
                findViewById<TextView>(R.id.view).hide()
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled=false
                title="Export Route Plan"
            }


            "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Allowances"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Attendance"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.task" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                title="View & Export Tasks List"
            }
            "cylanor.my.distributor.tracker.admin.ExportAndView.clientList" -> {
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).layoutManager=LinearLayoutManager(this@ExportAndView)
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).setHasFixedSize(true)
                clientListsAdapter = ExportAndViewcLIENTlISTAdapter(this@ExportAndView,ArrayList())
                findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter=clientListsAdapter
                title="View & Export Clients List"
            }
        }

    }

    /**
     * Each tap creates a new MyDatePicker under the shared "DATE_PICKER" tag. The start date goes
     * to both the field and the label. The end date updates only its label, so code that needs it
     * must read endDate's text.
     */
    private fun startAndEndDates() {
        findViewById<TextView>(R.id.startDate).setOnClickListener {
            val datePickerFragment = MyDatePicker()
            datePickerFragment.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener {
                override fun onDateSelected(date: String) {
                    start = date
                    findViewById<TextView>(R.id.startDate).text = date
                }
            })
            datePickerFragment.show(supportFragmentManager,"DATE_PICKER")
        }

        findViewById<TextView>(R.id.endDate).setOnClickListener {
            val datePickerFragment = MyDatePicker()
            datePickerFragment.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener {
                override fun onDateSelected(date: String) {
                    findViewById<TextView>(R.id.endDate).text = date
                }
            })
            datePickerFragment.show(supportFragmentManager,"DATE_PICKER")
        }
    }


    /**
     * Loads the list for the current action when the view button is tapped. Actions with no branch
     * here (dailyStatus, routePlan and others) do nothing on tap.
     */
    private fun viewLists(){
        findViewById<TextView>(R.id.view).setOnClickListener {

            // When no connection is available, the tap is ignored and nothing is loaded.
            if (NetworkUtils.isConnectionAvailable(this@ExportAndView,true)) {
                when (action) {
                    "cylanor.my.distributor.tracker.admin.ExportAndView.leave" -> {
                        consolidateLeavesPagination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.targets" -> {
                        getTargets()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.quotation" -> {
                        getQuotationsOfAllUsers()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" -> {
                        // Both enquiry actions share this loader.
                        distEnquiryPaination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.alowances" -> {
                        consolidateAllowanceList()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" -> {
                        distEnquiryPaination()
                    }
                    "cylanor.my.distributor.tracker.admin.ExportAndView.attendance" -> {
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
     * The export tap passes this activity and the tapped view to exportLists_lambda_24.
     */
    private fun exportLists(){
        findViewById<TextView>(R.id.export).setOnClickListener {
            exportLists_lambda_24(this@ExportAndView, it)
        }
    }





    
}
