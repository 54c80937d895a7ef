package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAllowancesAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTaskAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.completeLists.TargetDetail
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ConsolidateAllowanceViewModel
import cylanor.my.distributor.tracker.viewmodels.TodayTaskViewModel

// Exports and views the consolidated client, target, route plan and allowance
// lists, and sets up the paged lists that go with them.
class ExportAndView : BaseActivity() {
    private fun todayTaskPagination() {
        // Pull-to-refresh is turned off here, so loading is driven only by the view model and
        // adapter.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        // ViewModelProvider(this) returns the same view model for this activity across
        // configuration changes.
        val mViewModel = ViewModelProvider(this).get(TodayTaskViewModel::class.java)

        if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        // getTodayTasks runs before taskDetail and networkState are read. If either is still null,
        // the safe calls skip observing it.
        mViewModel.getTodayTasks(PreferenceUtils.getInstance().userId)
        // The adapter receives the view model's paginationUsers as a function reference, so it
        // calls back into this view model instance.
        val taskAdapter = ExportAndViewTaskAdapter(mViewModel::paginationUsers)
        tasksAdapter = taskAdapter
        val taskDetails = mViewModel.taskDetail
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        // submitList goes through the field, so it reaches the adapter stored just above.
        taskDetails?.observe(this) {
            Log.d(
                "ExportAndView",
                "onCreate() called with: pagedList = [" + it.size + "]"
            )
            tasksAdapter?.submitList(it)
        }
        val networkState = mViewModel.networkState
        // Each status drives the shared progress bar and empty view. RUNNING shows progress with
        // "Please Wait...". COMPLETED and SUCCESS hide both. FAILED keeps the empty view and sets
        // "No Record Found.". Any other status only hides progress.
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
        // The adapter is attached only after both observers are registered.
        findViewById<RecyclerView>(R.id.recyclerViewAndExport).adapter = tasksAdapter
    }

    private var dialog: Dialog? = null
    private var targetsAdapter : ExportAndViewTargetsAdapter? = null
    private var todaysDate: String? = null

    private var tasksAdapter: ExportAndViewTaskAdapter? = null
    private var allowancesAdapter: ExportAndViewAllowancesAdapter? = null
    private var action : String? = null
    var start: String? = null
    var end: String? = null

    /**
     * Every request subscription in this class is added here, so they can all be disposed
     * together.
     */
    private val disposable = CompositeDisposable()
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
                            // success is a string flag compared to "1" ignoring case, so "1"
                            // passes and a null or any other value takes the message branch.
                            if("1".equals(result.success, /* ignoreCase = */ true)){
                                // The returned file value is handed to DownloadTask with the
                                // client list download type. Route plan and allowance exports use
                                // their own types.
                                DownloadTask(listener,this,DownloadTask.DownloadType.CONSOLIDATE_CLIENTLIST).execute(result.file)
                            }
                            else
                                Toast.makeText(this@ExportAndView, result.message, Toast.LENGTH_SHORT).show()
                        } else
                            Toast.makeText(this@ExportAndView, "Unable to export.", Toast.LENGTH_SHORT).show()
                    },
                    { error ->
                        Log.e("ExportAndView", "onFailure: ", error)
                        // An IOException is reported as no internet. For other errors, "" +
                        // localizedMessage shows the text "null" when there is no message.
                        if (error is IOException)
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                        else
                            Snackbar.make(findViewById<LinearLayout>(R.id.root), "" + error.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                )
        )
    }

    private fun getCompleteClientList() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
            // This local dialog hides the dialog field. Each callback path hides this progress
            // dialog.
            val dialog = LPLUtils.showProgress(this)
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
                            // Success needs both the "1" flag and non-null data. Both branches
                            // only show the server message.
                            if ("1".equals(result.success, /* ignoreCase = */ true) && result.data != null) {
                                Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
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

    private fun getTargets() {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)){
            Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LPLUtils.showProgress(this)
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
                                        // Only a "1" flag with non-null data fills the adapter.
                                        // Any other result shows the server message.
                                        if ("1".equals(result.success, /* ignoreCase = */ true) && result.data != null) {
                                            val list: List<TargetDetail>? = result.data
                                            list?.let {
                                                // If targetsAdapter has not been set, the fetched
                                                // list is not shown.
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
        // Pull-to-refresh is turned off here as well, leaving loading to the allowance view model.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        val mViewModel = ViewModelProvider(this).get(ConsolidateAllowanceViewModel::class.java)

        // When the action equals the admin dashboard allowance action, the list is loaded for
        // todaysDate as both start and end, and the start/end check below is skipped entirely.
        if ("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardAllowance" == action){
            // Starts the load before the adapter and observers exist. Results reach the adapter
            // only through the observers registered below.
            mViewModel.getAllowanceList(PreferenceUtils.getInstance().userId, todaysDate, todaysDate)
        }
        else{
            if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                Toast.makeText(this, "Please select date.", Toast.LENGTH_SHORT).show()
                return
            }
            mViewModel.getAllowanceList(PreferenceUtils.getInstance().userId,start,end)
        }
        val taskAdapter = ExportAndViewAllowancesAdapter(mViewModel::paginationUsers)
        allowancesAdapter = taskAdapter
        val allowanceList = mViewModel.list
        // Each paged list emission replaces the adapter's contents through submitList.
        allowanceList?.observe(this) {
            Log.d(
                "ExportAndView",
                "onCreate() called with: pagedList = [" + it.size + "]"
            )
            allowancesAdapter?.submitList(it)
        }
        val networkState = mViewModel.networkState
        // Uses the same status handling as the task list, so both screens share pbExport, empty
        // and noDataText.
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
                                            // The file is downloaded with the route plan download
                                            // type.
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
                                        if("1".equals(result.success, /* ignoreCase = */ true)){
                                            // The file is downloaded with the allowance download
                                            // type. Errors here use toasts, not snackbars.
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

}
