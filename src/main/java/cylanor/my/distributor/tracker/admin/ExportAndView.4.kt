package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.app.Dialog
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.CustomListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * One screen whose exports and list refreshes are chosen by the action string it holds; each
 * action name maps to one server call.
 */
class ExportAndView : BaseActivity() {

    private var adp: CustomListAdapter? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Null until products have loaded successfully.
     */
    private var spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>? = null
    private var action: String? = null
    private var todaysDate: String? = null
    private var dialog: Dialog? = null

    /**
     * Id of the product picked in the spinner dialog; null until one is chosen.
     */
    private var idOfProduct: String? = null
    /**
     * Every request added here can be cancelled together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Start and end of the selected date range; both must be non-empty before any export or
     * refresh runs.
     */
    private var start: String? = null
    private var end: String? = null

    private fun exportListsClick() {
        // The connection check comes first, so when offline the storage permission is never
        // requested.
        if (NetworkUtils.isConnectionAvailable(this, true)) {
            disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ aBoolean ->
                        if (aBoolean)
                            // An action with no branch here does nothing after permission is
                            // granted. Both enquiry actions run the same export, and the
                            // distributor and outlet variants differ only in the type string
                            // passed.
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

    private fun exportTechnicalList() {
        // Both ends of the date range are required; an empty or null value stops the export before
        // any request is made.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            // The progress dialog is shown before the request and hidden first thing in both the
            // success and the error callback, so it never outlives the call.
            val dialog = LPLUtils.showProgress(this)
            disposable.add(APIService.employeeApi.technicalDataExportExcel(PreferenceUtils.instance.userId, start, end, M.userType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        LPLUtils.hideProgress(dialog)
                        if (response != null) {
                            // The comparison ignores case and is null-safe, so a null or missing
                            // success flag takes the else branch and shows the server message.
                            if ("1".equals(response.success, true)) {
                                DownloadTask(listener =  listener, context =  this, downloadType = DownloadTask.DownloadType.TECHNICAL).execute(response.file)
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
                            // An IOException is reported as a connectivity problem; any other
                            // error shows its own localized message.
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
            val dialog = LPLUtils.showProgress(this)
            disposable.add(APIService.employeeApi.generatedOrdersExportExcel(PreferenceUtils.instance.userId, start, end, M.userType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        LPLUtils.hideProgress(dialog)
                        if (response != null) {
                            if ("1".equals(response.success, true)) {
                                DownloadTask(listener =  listener, context =  this, downloadType = DownloadTask.DownloadType.TECHNICAL).execute(response.file)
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
                                DownloadTask(listener = listener, context = this, downloadType = DownloadTask.DownloadType.EXPORT_OVERALL_TARGETS).execute(response.file)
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
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A pull-to-refresh does nothing unless both start and end dates are set, and an
            // action with no branch below also does nothing.
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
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
        // observeOn is placed before subscribeOn, but the order does not matter here: subscribeOn
        // moves the request to the io scheduler from any position, and observeOn still delivers
        // every callback below it on the main thread.
        disposable.add(APIService.employeeApi.getProducts(PreferenceUtils.instance.realAdminId?:"", "", "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response != null) {
                    // Unlike the export calls, this check is exact and case-sensitive, and it also
                    // needs a non-empty product list before the picker is shown.
                    if ("1" == response.success && response.data != null && !response.data.isEmpty()) {
                        findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                        findViewById<TextView>(R.id.productList).text = "Select Product"
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                        // A new picker is built on every load, replacing the previous one, so it
                        // always lists the latest products.
                        spinnerDialog = SpinnerDialog(this, response.data, "Select Product")
                        spinnerDialog?.bindOnSpinnerListener { item ->
                            findViewById<TextView>(R.id.productList).text = item.name
                            findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(item.name)
                            // The chosen product id is kept on the activity for later requests.
                            idOfProduct = item.id
                        }

                    } else {
                        // When there are no products, both views are hidden and their text is set
                        // to "No Product".
                        findViewById<TextView>(R.id.productList).visibility = View.GONE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        findViewById<TextView>(R.id.productList).text = "No Product"
                        findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")

                    }
                } else {
                    // A null response hides the views but leaves their previous text unchanged.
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
        val userType = M.userType
        // Any type other than "outlets" is titled "Distributor".
        val typeTitle = if (type == "outlets") "Outlet" else "Distributor"

        disposable.add(APIService.employeeApi.getDistributors(userId, "0.0", "0.0",
            type, "", userType, "", null, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response -> getOutletsLoaded(typeTitle, response) },
                { throwable -> getOutletsFailed(throwable) }))
    }


}
