/*
 * Shows a list of distributors, or customers under one admin id, loaded from the employee API for
 * a user id and type passed in the launch intent. The list is loaded again on every resume, and
 * the user can tick rows and send them as an assignment, tag a row's address from the device's
 * last location, call a row's phone number, or filter the rows by search text. `onResume` calls
 * `getData`, which for employees first works out coordinates and then calls `getApi`; `getApi`
 * fills both the adapter and `arrayList`, the full copy that search filters. All Rx subscriptions
 * share one `CompositeDisposable`, and a flag keeps the select-all box in step with the adapter
 * when the code, not the user, changes it.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import kotlinx.android.synthetic.main.activity_only_distributor_list.*
import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.OnlyOutletListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.OnlyDistListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

/**
 * Implements the search view's query listener, so each submit or text change in `searchHolder`
 * runs `search`.
 */
class OnlyDistributorListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    companion object {

        private const val TAG = "OnlyDistributorList"

        /**
         * Puts the extras "userId" and "type" in the intent; `type` defaults to an empty string. A
         * null `userId` makes the adapter's `isView` false.
         */
        fun start(context: Context, userId: String?, type: String? = "") {
            val intent = Intent(context, OnlyDistributorListActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
    /**
     * Set in `onCreate`, which always runs before the first `onResume`, so `getData` can use it
     * safely.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Every Rx subscription in this screen is added here and cleared in `onDestroy`, so their
     * callbacks stop once the activity is destroyed.
     */
    private val disposable = CompositeDisposable()
    private var userId: String? = null
    private var type: String? = null
    private var distributorListAdapter: OnlyOutletListAdapter? = null
    /**
     * Both values stay "0.0" unless an employee load reads `App.location` or the last known
     * location in `getData`.
     */
    private var lat = "0.0"
    private var lon = "0.0"
    /**
     * Holds the unfiltered rows from the last successful load. `search` always filters this copy,
     * so typing a shorter query widens the results again.
     */
    private val arrayList = ArrayList<GetDistributorModel>()
    private var action: String? = null
    private var onlyDistListViewModel: OnlyDistListViewModel? = null
    /**
     * Set to true only while `getApi` sets the box in code. The listener then updates the label
     * but leaves the adapter's selection alone.
     */
    private var isSyncingCheckBox = false

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras and the intent action are read here so they can be passed to the adapter
        // built below.
        userId = intent?.getStringExtra("userId")
        type = intent?.getStringExtra("type")
        action = intent?.action
        setContentView(R.layout.activity_only_distributor_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)

        // The title depends only on whether the stored admin id equals "809".
        title = if (PreferenceUtils.getInstance().adminId == "809") {
            "Customers List"
        } else {
            "Distributors List"
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        // Rows can be selected, and `isView` is true only when a user id was passed in.
        distributorListAdapter = OnlyOutletListAdapter(
            isView = userId != null,
            isSelectable = true,
            isFromRoute = false,
            userId = userId,
            action = action,
            onCallClick = { mobile ->
                if (!TextUtils.isEmpty(mobile)) {
                    // An empty or null number is ignored before any permission is asked for. The
                    // call dialog opens only if CALL_PHONE is granted.
                    disposable.add(rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe {
                                if (it)
                                    DialogUtils.showCallDialog(this, arrayOf(mobile))
                                else
                                    Toast.makeText(this, "Call permission denied.", Toast.LENGTH_SHORT).show()
                            })
                }
            },
            onLocationClick = {

            },
            onDelete = { id, time ->

            },
            onTagLocationClick = { id, location ->
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            // When the permission is granted, `getLocation` reads the last
                            // location, and `updateLocation` turns it into an address and sends it
                            // for this row.
                            if (it)
                                getLocation(id, location)
                            else
                                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                        }) {})
            },
            onRetryClick = { view, position ->

            },
            checkInRequired = true)

        recyclerView.adapter = distributorListAdapter

        // Pull-to-refresh reuses `onResume`, which runs `getData` again; the spinner is turned off
        // in `getApi`'s callbacks.
        constraintLayout.setOnRefreshListener {
            onResume()
        }

        // The label always follows the checked state. The adapter's select-all runs only when the
        // change did not come from the sync in `getApi`.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (!isSyncingCheckBox) distributorListAdapter?.setSelectAll(isChecked)
            if (isChecked) {
                checkBox.text = "Select None"
            } else {
                checkBox.text = "Select All"
            }
        }

        searchHolder.addQueryTextListener(this)
    }

    /**
     * Because loading happens here, the list reloads every time the screen comes back to the
     * front, after a refresh, and after a successful location update.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    override fun onDestroy() {
        // Subscriptions are cleared before `super.onDestroy()`, so none of their callbacks reach
        // the views during teardown.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * The only caller, `onTagLocationClick`, asks for ACCESS_FINE_LOCATION first. The progress
     * dialog is hidden in all three listeners, and the complete listener fires after either
     * success or failure. When no last location is cached, the result is null and nothing is sent.
     */
    @SuppressLint("MissingPermission")
    private fun getLocation(id: String, location: String?) {
        val progressDialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener {
            LPLUtils.hideProgress(progressDialog)
            if (it != null) {
                updateLocation(it, id, location)
            }
        }?.addOnCompleteListener {
            LPLUtils.hideProgress(progressDialog)
        }?.addOnFailureListener {
            LPLUtils.hideProgress(progressDialog)
            Log.e(TAG, "onFailure: ", it)
        }
    }


    /**
     * Works in two stages: reverse geocoding runs on the io scheduler and produces one string.
     * Then, on the main thread, the coordinates, `partnerLocation` and that string are sent to
     * `updateDistributorAddress`. If geocoding throws an IOException, the string stays empty and
     * the request is still sent.
     */
    private fun updateLocation(location: Location, id: String, partnerLocation: String?) {
        disposable.add(Single.fromCallable {
        val gcd = Geocoder(this, Locale.getDefault())
        var addresses: MutableList<Address>? = null
        var loc = ""
        try {
            addresses = gcd.getFromLocation(location.latitude, location.longitude, 1)
            if (addresses != null && addresses.size > 0) {
                if (addresses[0] != null) {
                    try {
                        var i = 0
                        // The array has `maxAddressLineIndex + 1` slots. For example, index 2
                        // gives three lines, joined as "line0,line1,line2". An index of -1 gives
                        // an empty array and an empty string.
                        val array = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                        while (i <= addresses[0].maxAddressLineIndex) {
                            array[i] = addresses[0].getAddressLine(i)
                            i++
                        }
                        loc = TextUtils.join(",", array)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The callable runs on an io thread, so the snackbar is posted to the UI
                    // thread.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()

        }
        // This is the callable's result, and it is empty when no address line was found.
        loc
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loc ->
        disposable.add(APIService.getEmployeeApi().updateDistributorAddress(id, location.latitude.toString(), location.longitude.toString(), partnerLocation, loc)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // When success is "1", the list reloads through `onResume` so the row shows
                    // its new location. The server message is shown as a toast either way.
                    if (it != null) {
                        if (it.success == "1") {
                            onResume()
                        }
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    } else {
                        SnackBarUtils.show(constraintLayout, "An unknown error occurred")
                    }
                }, {
                    L.e(TAG, "updateDistributorAddress: ", it)
                    // An IOException is shown as the no-internet message; any other error shows
                    // its localized message.
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                    }
                }))
                }, { L.e(TAG, "getFromLocation: ", it) }))
    }

    /**
     * For employees, coordinates come from `App.location` if set, otherwise from the last known
     * location after a permission request. Every path ends in `getApi` or turns the spinner off.
     */
    @SuppressLint("MissingPermission")
    private fun getData() {

        // The spinner starts before any branch, and `getApi`'s success and error callbacks stop
        // it.
        constraintLayout.isRefreshing = true
        if (PreferenceUtils.getInstance().isEmployee) {
            if (App.location == null) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            if (it) {
                                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener {
                                    if (it != null) {
                                        lat = it.latitude.toString()
                                        lon = it.longitude.toString()

                                    }
                                }?.addOnCompleteListener {
                                    // The complete listener fires after both success and failure,
                                    // so the list loads even when the location lookup fails.
                                    getApi()
                                }?.addOnFailureListener {
                                    constraintLayout.isRefreshing = false
                                    Log.e(TAG, "onFailure: ", it)
                                }
                            } else {
                                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                                // A denied permission still loads the list, with `lat` and `lon`
                                // left at their previous values.
                                getApi()
                            }
                        }) {
                            constraintLayout.isRefreshing = false
                            Log.e(TAG, "requestPermission: ", it)
                        })

            } else {
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                getApi()
            }
        } else {
            // Non-employees skip location entirely and load at once.
            getApi()
        }
    }

    private fun getApi() {
        // Sends the user id, the stored admin id, an empty string, two nulls and the type.
        disposable.add(APIService.getEmployeeApi().getAdminDistributors(userId, PreferenceUtils.getInstance().adminId, "", null, null, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    constraintLayout.isRefreshing = false
                    if (it != null) {
                        // A row set is shown only when success is "1" and data is non-null. Any
                        // other reply shows the empty view with the server's message.
                        if (it.success == "1" && it.data != null) {
                            empty?.visibility = View.GONE
                            distributorListAdapter?.submitList(it.data)
                            arrayList.clear()
                            arrayList.addAll(it.data)
                            // Rows with assignedStatus "1" start out selected, so the ones already
                            // assigned come up ticked.
                            distributorListAdapter?.selected = (it.data.filter {
                                it.assignedStatus == "1"
                            } as ArrayList<GetDistributorModel>)
                            // The adapter's `arrayList` gets the full data here, and `search`
                            // replaces it with filtered results later.
                            distributorListAdapter?.arrayList = it.data

                            // The box is ticked only when every row is preselected, e.g. 5 of 5.
                            // This also holds for an empty list, where 0 equals 0. Changing
                            // isChecked here fires the listener set in onCreate, which only
                            // updates the box text while syncing.
                            isSyncingCheckBox = true
                            checkBox.isChecked = distributorListAdapter?.selected?.size == distributorListAdapter?.itemCount
                            isSyncingCheckBox = false
                        } else {
                            empty?.visibility = View.VISIBLE
                            noDataText?.text = it.message
                            distributorListAdapter?.submitList(ArrayList())
                            // The adapter's own list is cleared too, so it matches the empty list
                            // just submitted.
                            distributorListAdapter?.arrayList?.clear()
                        }
                    } else {
                        empty?.visibility = View.VISIBLE
                        noDataText?.text = "An Error occurred"
                        distributorListAdapter?.submitList(ArrayList())
                        distributorListAdapter?.arrayList?.clear()
                    }
                }, {
                    // On any error the spinner stops and the list is emptied before the message is
                    // shown.
                    constraintLayout.isRefreshing = false
                    distributorListAdapter?.submitList(ArrayList())
                    distributorListAdapter?.arrayList?.clear()
                    L.e(TAG, "getData: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_LONG).show()
                    }
                }))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // This menu provides the `action_search` and `action_assign` items handled in
        // `onOptionsItemSelected`.
        menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        // After handling, the search and assign items still pass to `super`, unlike home, which
        // returns true at once.
        if (item.itemId == R.id.action_search) {
            searchHolder.showSearch()
        }
        if (item.itemId == R.id.action_assign) {
            assignDistributors()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun assignDistributors() {
        // Joins the selected ids with commas, and a null id becomes an empty string. For example,
        // ids 4, null and 7 give "4,,7". A null selection gives "".
        val textViewMap = distributorListAdapter?.selected?.joinToString(",", transform = {
            it.id ?: ""
        }) ?: ""
        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().assignDistributor(
                userId = userId,
                distributorId = textViewMap,
                type = type
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(progressDialog)
                    Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                    // Once any response arrives, the server message is shown and the screen
                    // closes.
                    onBackPressed()
                }, {
                    LPLUtils.hideProgress(progressDialog)
                    L.e(TAG, "assignDistributor: ", it)
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                    }
                }))
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Both submitting and every text change filter the list, so results update as the user
        // types.
        search(query)
        Log.d(TAG, query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    private fun search(query: String) {
        // Pull-to-refresh works only while the query is empty, so a reload cannot replace filtered
        // results while a filter is showing.
        constraintLayout.isEnabled = TextUtils.isEmpty(query)
        // Filters the full `arrayList`, not the adapter's current rows, so each query starts from
        // the complete data.
        val searchList = M.searchOutlet(arrayList, query)
        distributorListAdapter?.arrayList = searchList as ArrayList<GetDistributorModel>
        distributorListAdapter?.submitList(searchList)
    }

    /**
     * Gets the ViewModel scoped to this activity, asks it for the list for `userId`, and submits
     * each paged list it emits to the adapter, replacing what is shown. Network state changes are
     * only logged.
     */
    fun distributorOutletPagination() {
        onlyDistListViewModel = ViewModelProvider(this@OnlyDistributorListActivity).get(OnlyDistListViewModel::class.java)
        onlyDistListViewModel?.getOnlyDistList(userId)

        onlyDistListViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            distributorListAdapter?.submitList(pagedList)
        })

        onlyDistListViewModel?.networkState?.observe(this, Observer { state ->
            Log.d(TAG, "Network State Change $state")
        })

    }
}
