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
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ConsildateAttendanceViewModel
import cylanor.my.distributor.tracker.viewmodels.PresentEmployeesViewModel

/**
 * Screen that exports date-ranged reports as downloaded files and shows paged attendance lists in
 * the recycler view with id recyclerViewAndExport.
 */
class ExportAndView : BaseActivity() {

    /**
     * Both bounds must be non-empty before any dated export or attendance query is sent. Each such
     * method checks this first and returns with a toast otherwise.
     */
    var start: String? = null
    var end: String? = null
    /**
     * Holds every export request subscription so they can be cleared together.
     */
    private val disposable = CompositeDisposable()
    private var adapter: ExportAndViewAdapter? = null
    private var idOfProduct: String? = null

    /**
     * An IOException is shown as the no-internet message. Any other error shows its localized
     * message, and "" + null renders as the text "null".
     */
    private fun exportAllowanceListError(e: Throwable) {
        Log.e(TAG, "onFailure: ", e)
        if (e is IOException){
            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
        } else {
            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + e.localizedMessage, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun exportTargetList() {
        // TextUtils.isEmpty is true for both null and "", so an unset bound never reaches the API.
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
                        // Only a success value of "1" starts the download, compared
                        // case-insensitively. "1".equals(null) is false, so a null success shows
                        // the server message instead.
                        if ("1".equals(response.success, ignoreCase = true)) {

                            // The download type tells DownloadTask which report the returned file
                            // is. The file is passed to execute, which starts the task.
                            DownloadTask(listener, this, DownloadTask.DownloadType.CONSOLIDATE_TARGETS)
                                    .execute(response.file)
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                    .show()
                        }
                    } else {
                        // A null body is reported generically because there is no server message
                        // to show.
                        Toast.makeText(this, "Unable to export.", Toast.LENGTH_SHORT).show()
                    }
                }, { e ->
                    Log.e(TAG, "onFailure: ", e)
                    // Same rule as exportAllowanceListError: IOException means no connectivity,
                    // anything else shows its message.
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
        // ViewModelProvider(this) returns the same activity-scoped instance on each call, so the
        // query below goes to the existing view model.
        val consolidateAttendanceViewModel = ViewModelProvider(this).get(ConsildateAttendanceViewModel::class.java)

        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this@ExportAndView, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // The range must be set on the view model before its lists are observed below.
        consolidateAttendanceViewModel.getConsolidateAttendance(
                PreferenceUtils.instance.userId, start, end
        )

        // The first callback opens the route map for a clicked row. The second lets the adapter
        // request the next page from the view model.
        adapter = ExportAndViewAdapter({
            openRouteMap(it)

        }, consolidateAttendanceViewModel::loadPage)


        consolidateAttendanceViewModel.getAttendence()?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adapter?.submitList(pagedList)
        })

        // Status to UI: RUNNING shows the bar with "Please Wait...". COMPLETED and SUCCESS hide
        // both the bar and the empty view. FAILED hides the bar and keeps the empty view with "No
        // Record Found.". Any other status only hides the bar.
        consolidateAttendanceViewModel.networkState?.observe(this, Observer<NetworkState> { networkState ->
            adapter?.setNetworkStateFn(networkState)
            if (networkState.getStatus() == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            } else if (networkState.getStatus() == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.getStatus() == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.getStatus() == Status.FAILED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            } else {
                findViewById<ProgressBar>(R.id.pbExport).hide()
            }
            Log.d(TAG, "Network State Change $networkState")
        })

        // The adapter is attached after the observers are registered, and replaces any adapter set
        // by an earlier call.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = adapter
    }

    private fun presetEmployeesPagination(){
        val presentEmployeesViewModel = ViewModelProvider(this).get(PresentEmployeesViewModel::class.java)

        // Present employees are queried by user id alone, so no date guard applies here.
        presentEmployeesViewModel.getPresentEmployees(
                PreferenceUtils.instance.userId
        )

        adapter = ExportAndViewAdapter({
            openRouteMap(it)

        }, presentEmployeesViewModel::loadPage)


        presentEmployeesViewModel.getAttendence()?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adapter?.submitList(pagedList)
        })

        presentEmployeesViewModel.networkState?.observe(this, Observer<NetworkState> { networkState ->
            adapter?.setNetworkStateFn(networkState)
            if (networkState.getStatus() == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbExport).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
            } else if (networkState.getStatus() == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.getStatus() == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbExport).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (networkState.getStatus() == Status.FAILED) {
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
        // This endpoint also serves the distributor export. The "outlets" argument selects outlet
        // payments, and idOfProduct is passed as-is, even when null.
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
        // Same call as the outlet export except for the "distributor" argument and the download
        // type below.
        disposable.add(APIService.employeeApi.getCollectedPaymentsExcel(
                idOfProduct,
                PreferenceUtils.instance.userId,
                start, end, "distributor", M.getUserType())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response != null) {
                        if ("1".equals(response.success, ignoreCase = true)) {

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
                    // Errors go to a shared handler instead of the inline IOException check used
                    // by the other exports.
                    exportCollectedPaymentsDistributorExcelError(it)
                }))
    }

    companion object {

        private const val TAG = "ExportAndView"
    }
}
