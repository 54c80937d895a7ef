/*
 * Shows a list of outlets loaded from the employee API and lets the user search it, select
 * outlets, call an outlet's phone number and tag an outlet's current location. The intent action
 * set by the companion starters picks the mode: "route_plan", ACTION_OUTLET_FOR_BEAT_ADD and
 * ACTION_VIEW set returnOutlet and load through getDistributors. ACTION_OUTLET_FOR_BEAT_VIEW just
 * shows the passed-in outlets, and any other action loads through getAllOutlets with assigned
 * outlets preselected. onCreate builds the adapter and calls getData, which for employees first
 * resolves a location and then calls getApi. Each fetch result is copied into arrayList so search
 * can filter the full list, and Rx subscriptions are collected in one CompositeDisposable.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_only_distributor_list.*

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.OnlyOutletListAdapter
import cylanor.my.distributor.tracker.adpaters.OutletAdpWOP
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.DistributorListViewModel
import cylanor.my.distributor.tracker.viewmodels.OnlyOutletViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class OnlyOutletListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {


    /**
     * Taken from the "userId" extra; in returnOutlet mode getApi replaces an empty value with the
     * admin id for sub-admins or the user's own id.
     */
    private var userId: String? = null
    /**
     * Sent as the last argument of getAllOutlets and assignOutlet; start defaults it to "".
     */
    private var forType: String? = null
    /**
     * Intent action that selects the loading branch in getApi, the menu shown and what the assign
     * item does.
     */
    private var action: String? = null
    /**
     * One adapter instance is shared by getApi, search and the paged observers; getApi's beat-view
     * branch swaps the RecyclerView to a different adapter.
     */
    private var distributorListAdapter: OnlyOutletListAdapter? = null
    /**
     * Holds permission requests, the background geocoding task and API calls started by this
     * screen.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set by getApi in returnOutlet mode: "admin" for ACTION_OUTLET_FOR_BEAT_ADD and ACTION_VIEW,
     * "employees" for "route_plan".
     */
    private var userType: String? = null
    /**
     * Created again on each getLocation or getData call before lastLocation is read.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? =
        null
    /**
     * Kept as strings, default "0.0"; getData overwrites them from the last known location or
     * App.getLocation().
     */
    private var lat: String? = "0.0"
    private var lon: String? = "0.0"
    /**
     * radius and type are only assigned in distributorOutletPagination.
     */
    private var radius: String? = null
    private var type: String? = null
    /**
     * Created only in distributorOutletPagination; until then the safe call in updateLocation
     * skips invalidate.
     */
    var distributorListViewModel: DistributorListViewModel? = null
    /**
     * True for "route_plan", ACTION_OUTLET_FOR_BEAT_ADD and ACTION_VIEW; these modes load with
     * getDistributors and hand the selection back as an activity result.
     */
    private var returnOutlet = false
    /**
     * Outlets chosen earlier, passed in by the beat and route starters; applied as the adapter
     * selection or shown directly in beat-view mode.
     */
    private var selectedOutlets: ArrayList<GetDistributorModel>? = null
    var onlyOutletViewModel: OnlyOutletViewModel? = null
    /**
     * Unfiltered copy of the last successful fetch, so search filters from the full list and
     * clearing the query restores every row.
     */
    private val arrayList = ArrayList<GetDistributorModel>()
    /**
     * Created in onCreate before any adapter callback or getData can request a permission through
     * it.
     */
    private lateinit var rxPermissions: RxPermissions

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        forType = intent?.getStringExtra("forType")
        action = intent?.action
        selectedOutlets = intent?.getParcelableArrayListExtra("selectedOutlets")
        // Example: startForRoutePlan sets "route_plan", giving true; viewOutletsForBeat sets
        // ACTION_OUTLET_FOR_BEAT_VIEW, giving false.
        returnOutlet = intent?.action == "route_plan"
                || intent?.action == ACTION_OUTLET_FOR_BEAT_ADD
                || intent?.action == ACTION_VIEW
        setContentView(R.layout.activity_only_distributor_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        // isView is true only when a userId extra was passed; the two unnamed lambdas are the call
        // handler and a no-op.
        distributorListAdapter = OnlyOutletListAdapter(
            isView = userId != null,
            isSelectable = true,
            isFromRoute = false,
            userId = userId,
            action = action,
            {

                // Receives the tapped outlet's phone number; an empty number is ignored, otherwise
                // CALL_PHONE is requested and the call dialog opens only if it is granted.
                if (!TextUtils.isEmpty(it)) {
                    disposable.add(
                        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe { granted ->
                            if (granted) {
                                // The number is wrapped in a one-element array for the call
                                // dialog.
                                DialogUtils.showCallDialog(this, arrayOf(it));
                            } else {
                                // Oups permission denied
                                Toast.makeText(this, "Call permission denied.", Toast.LENGTH_SHORT)
                                    .show();
                            }
                        }
                    );
                }
            },
            {},
            onDelete = { s, t -> },
            onTagLocationClick = { s, t ->


                disposable.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({ granted ->
                            if (granted) {
                                // s and t are passed through unchanged to updateDistributorAddress
                                // as its first and fourth arguments.
                                getLocation(s, t)

                            } else {
                                // Oups permission denied
                                Toast.makeText(
                                    this,
                                    "Access location permission denied.",
                                    Toast.LENGTH_SHORT
                                ).show();
                            }
                        }, {
                        })
                );
            },
            onRetryClick = { s, t -> },
            checkInRequired = true
        )
        // Starts the first load; the refresh listener below repeats the same path.
        getData()

        recyclerView.adapter = distributorListAdapter
        // constraintLayout acts as the pull-to-refresh container, so a swipe reruns getData.
        constraintLayout.setOnRefreshListener {
            getData()
        }
        // Toggling selects or clears every row in the adapter and flips the label; getApi also
        // sets isChecked, which fires this listener when the state changes.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            distributorListAdapter?.setSelectAll(isChecked)
            if (isChecked)
                checkBox.text = "Select None"
            else
                checkBox.text = "Select All"
        }
        // When a beat or view action arrives with a non-empty preselection, the select-all box is
        // hidden so that selection cannot be replaced in one tap.
        if ((ACTION_OUTLET_FOR_BEAT_ADD == action
                    || ACTION_OUTLET_FOR_BEAT_VIEW == action || ACTION_VIEW == action) && !selectedOutlets.isNullOrEmpty()
        )
            checkBox.visibility = View.GONE
        // Typed and submitted text both reach search through this listener.
        searchHolder.addQueryTextListener(this)
    }


    override fun onResume() {
        super.onResume()

    }

    /**
     * Reads the last known location behind a progress dialog; the dialog is hidden from every
     * listener, so whichever fires first dismisses it. A null location ends quietly with no
     * update.
     */
    private fun getLocation(s: String, t: String?) {
        val dialog =
            LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
            LPLUtils.hideProgress(dialog)
            if (location != null) {
                // Geocoding and the upload run on an IO thread because Geocoder.getFromLocation
                // blocks.
                disposable.add(Schedulers.io().scheduleDirect { updateLocation(location, s, t) })
            }
        }?.addOnCompleteListener {
            LPLUtils.hideProgress(dialog)
        }?.addOnFailureListener { e ->
            LPLUtils.hideProgress(dialog)
            Log.e(TAG, "onFailure: ", e)
        }
    }

    /**
     * Runs off the main thread: reverse-geocodes the location into an address string, then sends
     * the coordinates and address to updateDistributorAddress.
     */
    private fun updateLocation(location: Location, s: String, t: String?) {

        val geocoder = Geocoder(this, Locale.getDefault())

        // Stays "" when geocoding throws or finds nothing; the coordinates are still uploaded with
        // that empty address.
        var result: String? = ""
        try {
            val addressList =
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addressList != null && addressList.size > 0) {
                result = if (addressList[0] != null) {
                    try {
                        val addressFragments: MutableList<String> =
                            ArrayList<String>()
                        // Joins every address line of the first match with commas, e.g. "12 Main
                        // St" and "Springfield" give "12 Main St,Springfield".
                        for (i in 0..addressList[0].maxAddressLineIndex) addressFragments.add(
                            addressList[0]
                                .getAddressLine(i)
                        )
                        TextUtils.join(",", addressFragments)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    // Posted to the UI thread because this method runs on an IO thread.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                    ""
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // observeOn moves the response to the main thread so the Toast and snackbars below touch
        // views safely.
        disposable.add(
            APIService.getEmployeeApi()
                .updateDistributorAddress(
                    s,
                    location.latitude.toString(),
                    location.longitude.toString(),
                    t,
                    result
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // On success "1" the paged list for the current mode is invalidated to reload
                    // it; the server message is toasted whatever the success value.
                    if (it != null) {
                        if (it.success == "1") {
                            if (returnOutlet) {
                                distributorListViewModel?.invalidate()
                            } else {
                                onlyOutletViewModel?.invalidate()
                            }
                        }
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    } else {
                        SnackBarUtils.show(constraintLayout, "An unknown error occurred")
                    }
                }, {
                    L.e(TAG, "updateDistributorAddress: ", it)
                    // IOException is treated as no connectivity; other errors show their own
                    // message.
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)

                    } else {
                        SnackBarUtils.show(
                            constraintLayout,
                            it.localizedMessage
                        )
                    }
                })
        )
    }

    /**
     * Loads the outlet list, first finding the user's location when the user is an employee; the
     * pull-to-refresh gesture is disabled at the start.
     */
    private fun getData() {
        constraintLayout.isEnabled = false
        if (PreferenceUtils.getInstance().isEmployee) {
            // With no cached location, fine-location permission is requested and the last known
            // location is read before loading.
            if (App.getLocation() == null) {

                disposable.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({ granted ->
                            if (granted) {

                                fusedLocationProviderClient =
                                    LocationServices.getFusedLocationProviderClient(this)

                                fusedLocationProviderClient?.lastLocation
                                    ?.addOnSuccessListener { location ->
                                        if (location != null) {
                                            lat = location.latitude.toString()
                                            lon = location.longitude.toString()
                                        }
                                    }?.addOnCompleteListener {
                                        // Runs on completion, so the list loads whether or not a
                                        // location was obtained.
                                        getApi()

                                    }?.addOnFailureListener { e ->
                                        Log.e(TAG, "onFailure: ", e)
                                    }
                            } else {
                                // On denial the spinner stops and nothing is loaded.
                                constraintLayout.isRefreshing = false
                                // Oups permission denied
                                Toast.makeText(
                                    this,
                                    "Access location permission denied.",
                                    Toast.LENGTH_SHORT
                                ).show();
                            }
                        }, {
                        })
                );
            } else {
                // Cached location from App is used directly, skipping the permission prompt.
                lat = App.getLocation()?.latitude.toString()
                lon = App.getLocation()?.longitude.toString()
                getApi()
            }
        } else {
            // Non-employees load without any location step.
            getApi()
        }
    }

    /**
     * Fetches outlets for the current mode and fills the adapter; beat-view mode instead shows the
     * passed-in outlets without a request.
     */
    private fun getApi() {
        if (returnOutlet) {
            // Example: an empty userId becomes adminId when the user is a sub-admin, otherwise the
            // user's own id; a non-empty value is kept.
            userId = if (TextUtils.isEmpty(userId))
                if (PreferenceUtils.getInstance().isSubAdmin)
                    PreferenceUtils.getInstance().adminId
                else
                    PreferenceUtils.getInstance().userId
            else
                userId


            userType =
                when (action) {
                    ACTION_OUTLET_FOR_BEAT_ADD -> "admin"
                    ACTION_VIEW -> "admin"
                    else -> "employees"
                }

            // Coordinates are sent as fixed "0.0" values with type "outlets" in this branch.
            disposable.add(APIService.getEmployeeApi()
                .getDistributors(userId, "0.0", "0.0", "outlets", "", userType, "", null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // The spinner stops on every response path before the result is checked.
                    constraintLayout.isRefreshing = false
                    if (it != null) {
                        if (it.success == "1" && it.data != null) {
                            findViewById<View>(R.id.empty)?.visibility = View.GONE
                            // The active search text is reapplied, so a refresh keeps the current
                            // filter, while the adapter and arrayList keep the full list.
                            distributorListAdapter?.submitList(getSearchedData(it.data))
                            distributorListAdapter?.arrayList = it.data
                            arrayList.clear()
                            arrayList.addAll(it.data)
                            // The caller's preselection replaces the adapter's selection on every
                            // reload.
                            selectedOutlets?.let { outlets ->
                                distributorListAdapter?.selected = outlets
                            }
                            // Checked only when the selected count equals the shown row count,
                            // e.g. 5 selected of 5 rows gives true; with a filter showing 2 of
                            // those rows it gives false.
                            checkBox.isChecked =
                                distributorListAdapter?.selected?.size == distributorListAdapter?.itemCount

                        } else {
                            // A failed or empty result shows the empty view with the server
                            // message and clears the list.
                            findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.noDataText)?.text = it.message
                            distributorListAdapter?.submitList(ArrayList())
                            distributorListAdapter?.arrayList?.clear()
                        }
                    } else {
                        findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                        findViewById<TextView>(R.id.noDataText)?.text = "An Error occurred"
                        distributorListAdapter?.submitList(ArrayList())
                        distributorListAdapter?.arrayList?.clear()
                    }
                }, {
                    // On a request error the list is cleared and a snackbar explains why.
                    constraintLayout.isRefreshing = false
                    distributorListAdapter?.submitList(ArrayList())
                    distributorListAdapter?.arrayList?.clear()
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                    }
                    L.e(TAG, "getData: ", it)
                })
            )
        } else if (ACTION_OUTLET_FOR_BEAT_VIEW == action) {
            // No network call here: the outlets passed by viewOutletsForBeat are shown in an
            // OutletAdpWOP that replaces the main adapter.
            constraintLayout.isRefreshing = false
            if (selectedOutlets != null) {
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.setHasFixedSize(true)

                val adapter = OutletAdpWOP(this, selectedOutlets, action)
                recyclerView.adapter = adapter
            } else {
                Log.d(TAG, "selectedOutlets list null $selectedOutlets")
                Toast.makeText(this, "$selectedOutlets is null", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Default mode: loads outlets for userId together with the signed-in user's id, user
            // type and forType.
            disposable.add(
                APIService.getEmployeeApi().getAllOutlets(
                    userId,
                    PreferenceUtils.getInstance().userId,
                    "",
                    M.getUserType(), null, null, forType
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        constraintLayout.isRefreshing = false
                        if (it != null) {
                            if (it.success == "1" && it.data != null) {
                                findViewById<View>(R.id.empty)?.visibility = View.GONE
                                distributorListAdapter?.submitList(getSearchedData(it.data))
                                distributorListAdapter?.arrayList = it.data
                                arrayList.clear()
                                arrayList.addAll(it.data)

                                // Outlets the server reports as assigned become the adapter's
                                // selection.
                                distributorListAdapter?.selected = it.assignedOutlets as ArrayList<GetDistributorModel>
                                // Same rule as in the returnOutlet branch: selected count equal to
                                // row count checks the box.
                                checkBox.isChecked =
                                    distributorListAdapter?.selected?.size == distributorListAdapter?.itemCount

                            } else {
                                findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                                findViewById<TextView>(R.id.noDataText)?.text = it.message
                                distributorListAdapter?.submitList(ArrayList())
                                distributorListAdapter?.arrayList?.clear()
                            }
                        } else {
                            findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                            findViewById<TextView>(R.id.noDataText)?.text = "An Error occurred"
                            distributorListAdapter?.submitList(ArrayList())
                            distributorListAdapter?.arrayList?.clear()
                        }
                    }, {
                        constraintLayout.isRefreshing = false
                        distributorListAdapter?.submitList(ArrayList())
                        distributorListAdapter?.arrayList?.clear()
                        L.e(TAG, "getData: ", it)
                        if (it is IOException) {
                            SnackBarUtils.show(constraintLayout, R.string.no_internet)
                        } else {
                            SnackBarUtils.show(
                                constraintLayout,
                                it.localizedMessage
                            )
                        }
                    })
            )
        }

    }


    /**
     * Filters data with the text currently in the search field; with empty text the same list
     * instance is returned.
     */
    private fun getSearchedData(data: ArrayList<GetDistributorModel>): ArrayList<GetDistributorModel> {
        val text = searchHolder.editText.text.toString()
        return if (!TextUtils.isEmpty(text)) {
            M.searchOutlet(data, text) as ArrayList<GetDistributorModel>
        } else {
            data
        }
    }

    /**
     * ACTION_VIEW screens get no assign menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (ACTION_VIEW != action)
            menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Assign returns the selection in returnOutlet mode, posts it to the server in the default
     * mode and does nothing in beat-view mode.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_assign) {
            if (returnOutlet) {
                val intent = Intent()
                // The adapter's selection goes back to the caller under the "data" key with
                // RESULT_OK.
                intent.putExtra("data", distributorListAdapter?.selected)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (ACTION_OUTLET_FOR_BEAT_ADD == action) {
                val intent = Intent()
                intent.putExtra("data", distributorListAdapter?.selected)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (ACTION_OUTLET_FOR_BEAT_VIEW != action) {
                assignOutlets()
            }
        }
        if (item.itemId == android.R.id.home) {
            // Home acts like the back button and consumes the event.
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_search) {
            searchHolder.showSearch()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posts the selected outlet ids as one comma-separated string, e.g. ids 4, 9 and 15 give
     * "4,9,15".
     */
    private fun assignOutlets() {
        val selected =
            distributorListAdapter?.selected?.joinToString(",") { it.id.toString() }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().assignOutlet(userId, selected, forType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Any response closes the screen after toasting the server message, whatever
                    // its success value.
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }, {
                    // On error the screen stays open so the user can retry.
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, "assignOutlets: ", it)
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(
                            constraintLayout,
                            it.localizedMessage
                        )
                    }
                })
        )
    }


    /**
     * Submit and every text change take the same filtering path; returning true marks the event
     * handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }

    /**
     * Filters the full arrayList, so narrowing and widening the query both work.
     */
    private fun search(query: String) {
        // Pull-to-refresh is enabled only while the query is empty.
        constraintLayout.isEnabled = TextUtils.isEmpty(query)
        val list = M.searchOutlet(arrayList, query)
        // The adapter's arrayList becomes the filtered list, matching the rows shown.
        distributorListAdapter?.arrayList = list as ArrayList<GetDistributorModel>
        distributorListAdapter?.submitList(list)
    }

    /**
     * Loads outlets in pages through a ViewModel instead of one request, and creates the ViewModel
     * that updateLocation invalidates after a location update.
     */
    fun distributorOutletPagination() {
        if (returnOutlet) {
            // Unlike getApi, an empty userId always falls back to the user's own id here.
            userId = if (TextUtils.isEmpty(userId))
                PreferenceUtils.getInstance().userId
            else
                userId
            lat = "0.0"
            lon = "0.0"
            radius = ""
            type = "outlets"


            userType = "employees"




            // ViewModelProvider(this) returns the same ViewModel across configuration changes.
            distributorListViewModel =
                ViewModelProvider(this)
                    .get(DistributorListViewModel::class.java)
            // Fixed query: "0.0" coordinates, empty radius, type "outlets" and user type
            // "employees".
            distributorListViewModel?.getDistAndOutletListInTenTen(
                userId,
                userType,
                lat,
                lon,
                radius,
                type
            )
            // Each new PagedList replaces the adapter contents; observers follow this activity's
            // lifecycle.
            distributorListViewModel?.getDistributorModel?.observe(this,
                Observer<PagedList<GetDistributorModel>?> { pagedList ->
                    Log.d(
                        TAG,
                        "onCreate() called with: pagedList = [" + pagedList!!.size + "]"
                    )

                    distributorListAdapter?.submitList(pagedList)

                })
            // Network state changes are only logged.
            distributorListViewModel?.networkState?.observe(this,
                Observer<NetworkState?> { networkState ->
                    Log.d(
                        TAG,
                        "Network State Change $networkState"
                    )

                })
        } else {
            onlyOutletViewModel =
                ViewModelProvider(this)
                    .get(OnlyOutletViewModel::class.java)
            // Pages outlets for userId with an empty second argument.
            onlyOutletViewModel?.getOnlyOutletList(userId, "")
            onlyOutletViewModel?.getDistributorModel?.observe(this,
                Observer<PagedList<GetDistributorModel>?> { pagedList ->
                    Log.d(
                        TAG,
                        "onCreate() called with: pagedList = [" + pagedList!!.size + "]"
                    )

                    distributorListAdapter?.submitList(pagedList)

                })
            onlyOutletViewModel?.networkState?.observe(this,
                Observer<NetworkState?> { networkState ->
                    Log.d(
                        TAG,
                        "Network State Change $networkState"
                    )

                })
        }
    }

    companion object {
        const val ACTION_OUTLET_FOR_BEAT_ADD = "ACTION_OUTLET_FOR_BEAT_ADD"
        const val ACTION_OUTLET_FOR_BEAT_VIEW = "ACTION_OUTLET_FOR_BEAT_VIEW"
        /**
         * The action string differs from the constant name.
         */
        const val ACTION_VIEW = "without_assign"
        private const val TAG = "OnlyOutletListActivity"

        /**
         * Launches with no action, so the default getAllOutlets mode with server-side assigning is
         * used.
         */
        fun start(context: Context, userId: String?, forType: String? = "") {
            val starter = Intent(context, OnlyOutletListActivity::class.java)
            starter.putExtra("userId", userId)
            starter.putExtra("forType", forType)
            context.startActivity(starter)
        }

        /**
         * Request code shared by the beat and route-plan starters.
         */
        const val CODE_FOR_BEAT = 123
        /**
         * Launches beat-add mode for a result; the selection returns under "data".
         */
        fun addOutletsForBeat(
            context: Activity,
            userId: String?,
            selectedOutlets: ArrayList<GetDistributorModel>?
        ) {
            val starter = Intent(context, OnlyOutletListActivity::class.java)
            starter.putExtra("userId", userId)
            starter.putExtra("selectedOutlets", selectedOutlets)
            starter.action = ACTION_OUTLET_FOR_BEAT_ADD
            context.startActivityForResult(starter, CODE_FOR_BEAT)
        }

        /**
         * Beat-view mode shows the passed outlets; its assign item does nothing.
         */
        fun viewOutletsForBeat(
            context: Activity,
            userId: String?,
            selectedOutlets: ArrayList<GetDistributorModel>?
        ) {
            val starter = Intent(context, OnlyOutletListActivity::class.java)
            starter.putExtra("userId", userId)
            starter.putExtra("selectedOutlets", selectedOutlets)
            starter.action = ACTION_OUTLET_FOR_BEAT_VIEW
            context.startActivityForResult(starter, CODE_FOR_BEAT)
        }

        /**
         * Uses startActivity, so the selection made here is not delivered back to the caller.
         */
        fun viewWithoutAssignOption(
            context: Activity,
            userId: String?,
            selectedOutlets: ArrayList<GetDistributorModel>?
        ) {
            val starter = Intent(context, OnlyOutletListActivity::class.java)
            starter.putExtra("userId", userId)
            starter.putExtra("selectedOutlets", selectedOutlets)
            starter.action = ACTION_VIEW
            context.startActivity(starter)
        }

        /**
         * Launches route-plan mode for a result using the intent built below.
         */
        fun startForRoutePlan(
            context: Activity,
            userId: String?,
            selectedOutlets: ArrayList<GetDistributorModel>?
        ) {
            val starter = startForRoutePlanIntent(context, userId, selectedOutlets)
            context.startActivityForResult(starter, CODE_FOR_BEAT)
        }

        /**
         * Builds the route-plan intent so a caller can launch it itself.
         */
        fun startForRoutePlanIntent(
            context: Activity,
            userId: String?,
            selectedOutlets: ArrayList<GetDistributorModel>?
        ): Intent {
            val starter = Intent(context, OnlyOutletListActivity::class.java)
            starter.putExtra("userId", userId)
            starter.putExtra("selectedOutlets", selectedOutlets)
            starter.action = "route_plan"
            return starter
        }

    }
}
