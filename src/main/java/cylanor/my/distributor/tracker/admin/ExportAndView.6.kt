package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewLeavesAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ConsolidateLeavesViewModel

/**
 * Shows paged leaves and starts Excel exports. Each export checks the date range, calls the API,
 * and on success downloads the returned file.
 */
class ExportAndView : BaseActivity() {

    /**
     * Sent as the product id in the product distribution export. It may be null.
     */
    private var idOfProduct: String? = null
    /**
     * Holds the subscriptions created by exportDistributors, exportDistributorList and
     * exportDistributionEnquery.
     */
    private val disposable = CompositeDisposable()

    /**
     * Date range sent with every export. Each export refuses to run while either value is null or
     * empty.
     */
    var start: String? = null
    var end: String? = null


    private var action: String? = null
    private var dialog: Dialog? = null
    private var userIdOrSelectedEmp: String? = null
    private var leavesAdapter: ExportAndViewLeavesAdapter? = null

    /**
     * Used as both the start and end date for the dashboard summary request.
     */
    private var todaysDate: String? = null

    /**
     * Picks the leave filter from the action. The full action name requests all statuses (null),
     * "ACTION_ON_LEAVE" requests "approved", and anything else requests today's dashboard summary.
     */
    private fun consolidateLeavesPagination() {
        val model = ViewModelProvider(this).get(ConsolidateLeavesViewModel::class.java)
        // The action must match this full string exactly. Any other value, including a null
        // action, falls through to the dashboard branch below.
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.leave" == action) {
            model.getLeaves(PreferenceUtils.getInstance().userId, start, end, null)
        } else if ("ACTION_ON_LEAVE" == action) {
            model.getLeaves(PreferenceUtils.getInstance().userId, start, end, "approved")
        } else {
            // Dashboard summary covers only today's leaves
            model.getLeaves(PreferenceUtils.getInstance().userId, todaysDate, todaysDate, "dashboard_summary")
        }

        // Status changes made in a row are forwarded to the view model with that row's leave id.
        leavesAdapter = ExportAndViewLeavesAdapter { leaveId, status -> model.updateLeaveStatus(leaveId, status) }
        // When leaves is null, no observer is registered and the list stays empty. Each emitted
        // list replaces the adapter's contents.
        model.leaves?.observe(this, Observer { pagedList ->
            Log.d("ExportAndView", "onCreate() called with: pagedList = [" + pagedList.size + "]")
            leavesAdapter?.submitList(pagedList)
        })
        // Network state drives the spinner and the empty-state text. The adapter also receives
        // every state.
        model.networkState?.observe(this, Observer { networkState ->
            leavesAdapter?.setNetworkStateFn(networkState)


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
                // On FAILED the empty view keeps its current visibility and only its text changes.
                findViewById<ProgressBar>(R.id.pbExport).hide()

                findViewById<TextView>(R.id.noDataText).text = "No Record Found."

            }

            else {

                findViewById<ProgressBar>(R.id.pbExport).hide()

            }


            Log.d("ExportAndView", "Network State Change " + networkState)
        })

        // The adapter is attached after the observers are registered. The observers reach it
        // through leavesAdapter.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = leavesAdapter
    }

    private fun productDistOutAllExportExcel(type :String?) {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }

        if (start.isNullOrEmpty() || end.isNullOrEmpty()) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }



        val userId = PreferenceUtils.getInstance().userId

        // The loader is shown before the request, and both the success and error callbacks hide it
        // before doing anything else.
        val loader = LPLUtils.showProgress(this)
        APIService.employeeApi.productDistOutAllExportExcel(
                type,start, end,
                idOfProduct, userId,
                M.userType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Hidden first, so a failure while starting the download cannot leave the
                    // loader on screen.
                    LPLUtils.hideProgress(loader)

                    if (it != null) {
                        // The server signals success with "1", compared ignoring case. Any other
                        // value shows the server's own message instead of downloading.
                        if ("1".equals(it.success, ignoreCase = true)) {

                            // Only the exact value "distributor" picks the distributor export. Any
                            // other type, including null, downloads as outlets.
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
                    // An IOException is shown as the no_internet message. Any other error shows
                    // its localized message.
                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        // String concatenation turns a null message into the text "null" rather
                        // than failing.
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })

    }

    /**
     * Besides the date range, this export needs a selected employee and always sends the "overall"
     * scope.
     */
    private fun exportOverallTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }

        // Without an employee the request is never sent and no loader is shown.
        if (TextUtils.isEmpty(userIdOrSelectedEmp))
        {
            Toast.makeText(this, "Please select one employee.", Toast.LENGTH_SHORT).show()
            return
        }

        val loader = LPLUtils.showProgress(this)
        APIService.employeeApi.exportOverallTargetList(
            PreferenceUtils.getInstance().userId,
            start,
            end,
            userIdOrSelectedEmp,
                "overall",
                M.userType
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(loader)

                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {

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

    /**
     * Exports targets for the logged-in user over the chosen dates only.
     */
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
        APIService.employeeApi.exportTargetList(
                PreferenceUtils.getInstance().userId,
                start,
                end,
                M.userType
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

    /**
     * The request is sent without a progress loader, so the screen gives no feedback until the
     * result or error arrives.
     */
    private fun exportDistributors(type :String?) {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }
        // Stays empty when neither radio button is checked. notVisited is tested first, so it wins
        // if both report checked.
        var visitType = ""

        if(findViewById<RadioButton>(R.id.notVisited).isChecked)
        {
            visitType = "not_visited"
        }
        else if (findViewById<RadioButton>(R.id.visited).isChecked)
        {
            visitType = "visited"
        }

        disposable.add(APIService.employeeApi.exportCompleteDistributorOutlets(
                userId = PreferenceUtils.getInstance().userId, startDate = start, endDate = end, type,
                visitType = visitType, userType = M.userType)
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

    /**
     * The type is not sent to the API. It only chooses which download type saves the returned
     * file.
     */
    private fun exportDistributorList(type :String?) {

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()

            return
        }


        disposable.add(APIService.employeeApi.exportCompleteDistributorOutletsList(
                userId = PreferenceUtils.getInstance().userId, startDate = start, endDate = end,  userType = M.userType)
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
        // Only this exact action string selects the distributor form. Every other action,
        // including null, sends the super stockist form.
        val fromValue = if("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action){
            "distributor_enquiry_form"
        } else {
            "super_stockist_enquiry_form"
        }

        disposable.add(APIService.employeeApi.exportDistributorEnquiryExcel(
                userId = PreferenceUtils.getInstance().userId, startDate = start, endDate = end, fromValue = fromValue,  userType = M.userType)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {
                            // Both enquiry forms are downloaded under the CONSOLIDATE_DISTRIBUTORS
                            // download type.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS).execute(it.file)

                        } else {

                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                        }
                    } else {
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()

                    }

                }, {

                    if (it is IOException) {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + it.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                }))
    }

}
