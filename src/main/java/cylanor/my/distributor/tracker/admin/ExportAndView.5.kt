package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.adpaters.ExportAndViewQuotationsAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.ExportAndViewTargetsAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ExportAndView : BaseActivity() {

    private val disposable = CompositeDisposable()

    private lateinit var rxPermissions: RxPermissions
    private var adapterAbsent: ExportAndViewAdapterAbesnt? = null
    private var routePlanAdapter: ExportAndViewRoutePlanAdapter? = null
    private var quotationsAdapter: ExportAndViewQuotationsAdapter? = null
    private var targetsAdapter: ExportAndViewTargetsAdapter? = null
    private var spinnerDialogOutlets: SpinnerDialog<GetDistributorModel>? = null
    private var idOfProduct: String? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var dialog: Dialog? = null

    private fun openRouteMap(apiLocation: String) {
        // Every permission subscription goes into the shared disposable. If the user denies fine
        // location, only a toast is shown and no location lookup is attempted.
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ isGranted ->
            if (isGranted) {
                // This local progress dialog shadows the dialog field, so the listeners below hide
                // this one and never the field.
                val dialog = LPLUtils.showProgress(this)
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                // lastLocation returns the cached fix, which can be null when the device has none
                // yet. In that case no map is opened and nothing is shown to the user.
                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                    LPLUtils.hideProgress(dialog)
                    if (location != null) {
                        // Builds a route URL from the current position to apiLocation, which is
                        // appended as given. For example, lat 12.5, lng 77.1 and "Pune" gives
                        // "...saddr=12.5,77.1&daddr=Pune".
                        val uri = "http://maps.google.com/maps?saddr=" + location.getLatitude() + "," + location.getLongitude() + "&daddr=" +
                                apiLocation
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                        // Starting the view intent can throw when no installed app handles it, so
                        // the exception is only printed and the screen stays as it is.
                        try {
                            startActivity(intent)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }?.addOnCompleteListener {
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
            it.printStackTrace()
        }))
    }
    /**
     * Loads absent employees for the logged-in user and user type into adapterAbsent, driving the
     * swipe-refresh spinner around the call.
     */
    private fun absentEmployeesList() {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(APIService.getEmployeeApi().absentEmployeesList(PreferenceUtils.getInstance().userId, M.getUserType())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                // There are three outcomes. A success flag of "1" (any case) with an attendence
                // list fills the adapter. Any other response clears it and shows the server
                // message. A null response clears it with a generic toast.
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
                adapterAbsent?.setdata(ArrayList())
                // ending refreshing
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                Log.e("ExportAndView", "onFailure: ", it)
                // An IOException is treated as lost connectivity. Any other error shows its
                // localized message, and the "" prefix turns a null message into the text "null".
                when (it) {
                    is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, "" + it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }
    private fun getCompleteClientListAdmin(todayString: String) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
    }


    private fun getTargetsAdmin(todayString: String) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The same date is sent as both range start and end, so only that single day is requested.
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
                            // Only targets whose completed count parses to a number above zero are
                            // kept.
                            val completed = it.data?.filter {
                                // Elvis binds tighter than ">", so this reads (value ?: 0) > 0.
                                // For example, "5" is kept, while "0", "abc" or null all become 0
                                // or less and are dropped.
                                it.completed?.toIntOrNull() ?: 0 > 0
                            }
                            // An empty filtered list only shows a toast and does not call setdata,
                            // so the adapter keeps whatever it held before.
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

    private fun getQuotationsOfAllUsersAdmin(todayString: String) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Quotations for the user are requested for the single day todayString. Failures and
        // non-success responses empty the adapter before the toast.
        disposable.add(
            APIService.getEmployeeApi().getcompleteQuotationList(PreferenceUtils.getInstance().userId, todayString, todayString)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // ending refreshing
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    when {
                        it != null -> {
                            // The list is read once into a local so the null check and the setdata
                            // call see the same value.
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
    private fun getRoutePlanOfAllUsersAdmin(todaysDate: String) {
        // starting refreshing
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // Route plans are requested for one day (todaysDate as start and end) with the
        // dashboard_summary mode and the user type.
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
     * The returned subscription is not added to the shared disposable, so the caller owns
     * disposing it. The empty second argument is passed to getDistributors as is.
     */
    fun getOutlets(typeTitle: String): Disposable? {
        return APIService.getEmployeeApi().getDistributors(PreferenceUtils.getInstance().userId,"")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                if (it != null) {
                    // Unlike the other handlers, this success check is an exact, case-sensitive
                    // match on "1", and it also requires a non-empty data list.
                    if ("1" == it.success && it.data != null && !it.data?.isEmpty()!!) {
                        findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                        findViewById<TextView>(R.id.productList)
                            .setText("Select $typeTitle")
                        findViewById<MyCustomSpinner>(R.id.customSpn)
                            .setCustomSpinnerText("Select $typeTitle")
                        val total = it.data
                        // "All" entry at the top of the list
                        total.add(0, GetDistributorModel(name = "All ${typeTitle}s"))
                        // init spinner dialog
                        spinnerDialogOutlets = SpinnerDialog(this,
                            total, "Select $typeTitle")
                        // A selection updates both the text view and the custom spinner label,
                        // then stores the chosen item's id.
                        spinnerDialogOutlets?.bindOnSpinnerListener { item ->
                            findViewById<TextView>(R.id.productList).text = item.name
                            findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(item.name)
                            // The "All" entry is built with only a name, so picking it stores
                            // whatever id that model holds by default.
                            idOfProduct = item.id
                        }
                    } else {
                        // With no usable data, both selectors are hidden and their labels read "No
                        // <typeTitle>".
                        findViewById<TextView>(R.id.productList).visibility = View.GONE
                        findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        findViewById<TextView>(R.id.productList)
                            .setText("No $typeTitle")
                        findViewById<MyCustomSpinner>(R.id.customSpn)
                            .setCustomSpinnerText("No $typeTitle")
                    }
                } else {
                    // A null response hides both selectors but leaves their text unchanged.
                    findViewById<TextView>(R.id.productList).visibility = View.GONE
                    findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                }
            }, Consumer{
                // On error both selectors are hidden. An IOException is reported as no internet,
                // and any other error shows its localized message.
                findViewById<TextView>(R.id.productList).visibility = View.GONE
                findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                L.e("ExportAndView", "getProducts: ", it)
                when (it) {
                    is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
    }

}
