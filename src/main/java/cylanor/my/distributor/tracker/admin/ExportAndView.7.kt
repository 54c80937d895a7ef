package cylanor.my.distributor.tracker.admin

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterDistributors
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterOutlets
import cylanor.my.distributor.tracker.adpaters.ExportAndViewLeavesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTaskAdapter
import cylanor.my.distributor.tracker.adpaters.ExportDistributorEnquiryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ConsolidateTaskViewModel
import cylanor.my.distributor.tracker.viewmodels.DistEnquiryViewViewModel

/**
 * Screen that lists or exports reports, depending on action. The start and end date strings must
 * both be non-empty before any ranged request or export runs.
 */
class ExportAndView : BaseActivity() {

    private var action: String? = null
    private var start: String? = null
    private var end: String? = null
    private var adapterOutlets: ExportAndViewAdapterOutlets? = null
    private var adapterDistributors: ExportAndViewAdapterDistributors? = null
    private var exportDistributorEnquiryAdapter: ExportDistributorEnquiryAdapter? = null
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null
    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    /**
     * Every request subscription is added here so they can all be disposed together.
     */
    private val disposable = CompositeDisposable()

    /**
     * The same date is sent as both range bounds, so the list covers that one day only.
     */
    private fun getAllPlacedDistributorOrders(todaysDate: String) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The request runs on the io scheduler and delivers results on the main thread, which the
        // callbacks need because they touch views.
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
                    // The spinner is cleared before any check, so it stops on every outcome,
                    // including a null response.
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // A null response is dropped silently here, while the export calls show
                    // "Unable to export." instead.
                    if (it != null) {
                        // Success is the string "1", compared ignoring case. Any other value shows
                        // the server message.
                        if ("1".equals(it.success, true)) {
                            if (it.data != null) {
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
                    // An IOException is treated as no connectivity. Any other error shows its own
                    // message.
                    if (t is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "${t.localizedMessage}", Snackbar.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun getAllPlacedOutletOrders(todaysDate: String) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Only one build filters outlet orders down to retailers
        var forRetailer = ""
        // Both conditions must hold for the filter. Otherwise forRetailer is still sent, just
        // without the retailer value.
        if (BuildConfig.APPLICATION_ID == "com.example.partner.tracker" && "RETAILER_ACTION" == action) {
            forRetailer = "retailer"
        }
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
                        // Unlike the distributor list, a success with null data falls through to
                        // the message toast.
                        if ("1".equals(it.success, true) && it.data != null) {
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
        // Only the exact distribution-enquiry action selects the distributor form. Every other
        // action, including null, gets the super stockist form.
        val formName = if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) "distributor_enquiry_form" else "super_stockist_enquiry_form"
        // The dates are checked before the adapter and observers are set up. With a missing date
        // it returns early and the RecyclerView keeps whatever adapter it had.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            model.getEnquiryList(PreferenceUtils.getInstance().adminId, start, end, formName)
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // Retry from a row goes back to the view model, which repeats the failed page load.
        exportDistributorEnquiryAdapter = ExportDistributorEnquiryAdapter(action, { _, _ -> model.retry() })
        // The observer is bound to this activity's lifecycle, and each paged list replaces the
        // adapter contents.
        model.getModel()?.observe(this, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            exportDistributorEnquiryAdapter?.submitList(pagedList)
        })
        model.getNetworkState()?.observe(this, Observer {
            exportDistributorEnquiryAdapter?.setNetworkStateFn(it)
            // COMPLETED and SUCCESS are handled the same way. FAILED keeps the empty view showing
            // "No Record Found.", and any other status only hides the progress bar.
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

    /**
     * The server returns a file reference, and DownloadTask fetches it tagged as consolidated
     * leaves.
     */
    private fun exportCompleteLeaves() {
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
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
                        // A null body gets a generic toast, and a non-"1" success gets the server
                        // message.
                        if (it != null) {
                            if ("1".equals(it.success, true)) {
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
                        // The same error split as the list calls applies: IOException means no
                        // connectivity, anything else shows its message.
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
            // The argument order differs from exportLeaves: the user type comes before the dates
            // here.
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
                                // The same download path as leaves is used, only with the
                                // CONSOLIDATE_TASK type.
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
        // Pull-to-refresh is turned off for the paged task view. Loading is shown through pbExport
        // and the network state instead.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val model = ViewModelProvider(this).get(ConsolidateTaskViewModel::class.java)
        // With a missing date it returns after disabling refresh, so the swipe layout stays
        // disabled.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            model.getConsolidateTasks(PreferenceUtils.getInstance().userId, start, end)
        } else {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // Row retry is delegated to the view model.
        tasksAdapter = ExportAndViewTaskAdapter({ _, _ -> model.retry() })
        model.getTaskDetail()?.observe(this, Observer {
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + it.size + "]")
            tasksAdapter?.submitList(it)
        })
        // This maps network states the same way as the enquiry list: a spinner while RUNNING, the
        // empty view hidden on COMPLETED or SUCCESS, and "No Record Found." on FAILED.
        model.getNetworkState()?.observe(this, Observer {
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

}
