/*
 * Shows a paged list of route outlets, or, when started with the "history" action, the not-visited
 * entries for one employee and created value. onCreate reads the intent extras and builds the
 * adapter with callbacks for calling a contact, opening directions, updating an entry's location
 * and deleting an entry. getData works out lat and lon for employees, from App.location or the
 * fused provider's last location, and then distributorOutletPagination sends plan, status, lat,
 * lon, radius, employee and created to the view model and binds its paged list and network state.
 * onResume, pull-to-refresh and the radius menu items all rerun getData, so each new query uses
 * the current radius and position. Every Rx subscription goes into one CompositeDisposable, which
 * is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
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

import kotlinx.android.synthetic.main.fragment_distributor_list.*

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.viewmodels.RouteOutletListViewModel

public class RouteOutletListActivity : AppCompatActivity() {

    /**
     * Assigned again on each distributorOutletPagination call; ViewModelProvider hands back the
     * same instance for this activity while it lives.
     */
    var distributorListViewModel: RouteOutletListViewModel? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Read in onCreate from the "planId" extra, so it is null when the activity is opened by
     * start(context) or startToViewFromHistory.
     */
    private var planId: String? = null
    /**
     * Equals "history" only when opened through startToViewFromHistory; it then switches the
     * title, the status filter and the employee id, and no options menu is inflated.
     */
    private var action: String? = null
    private var created: String? = null
    private var employeeId: String? = null

    /**
     * Radius filter sent to the view model as two comma-separated numbers, for example "0,5000"
     * after radius_2 is picked; it stays empty until a radius item is chosen.
     */
    private var radius = ""

    /**
     * This Adapter act as a adapter and view holder for the item of recycler view
     */
    private var distributorListAdapter: DistributorListAdapter? = null

    /**
     * This CompositeDisposable use to clear all the disposable when activity destroyed
     */
    private val disposable = CompositeDisposable()

    /**
     * The three entry points differ only in the extras and the action they put on the intent.
     */
    companion object {
        private const val TAG = "RouteOutletListActivity"
        fun start(context: Context) {
            context.startActivity(Intent(context, RouteOutletListActivity::class.java))
        }

        fun start(context: Context, planId: String?) {
            val intent = Intent(context, RouteOutletListActivity::class.java)
            intent.putExtra("planId", planId)
            context.startActivity(intent)
        }

        // Stores the id under the "id" extra, which onCreate reads into employeeId, and sets the
        // action that selects the pending-list mode.
        fun startToViewFromHistory(context: Context, created:String?, id: String?) {
            val intent = Intent(context, RouteOutletListActivity::class.java)
            intent.action = "history"
            intent.putExtra("created", created)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    /**
     * Submenu position of the chosen radius, -1 until one is picked; used to re-check that item
     * whenever the distance menu opens.
     */
    private var radiusIndex = -1
    /**
     * Destination string from the adapter and the device's own "lat,lon"; openInMap puts both into
     * the directions URL.
     */
    private var distributorLatLon = ""
    private var myLatLon = ""
    /**
     * Kept only when the employee menu is inflated, so for admins the distance item checks
     * nothing.
     */
    private var menu: Menu? = null

    /**
     * The extras are read before the layout is set, and setContentView must come before
     * recyclerView and constraintLayout are touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        planId = intent?.getStringExtra("planId")
        created = intent?.getStringExtra("created")
        employeeId = intent?.getStringExtra("id")
        action = intent?.action
        setContentView(R.layout.fragment_distributor_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        // The adapter callbacks are, in order: call a number, open directions, update an entry's
        // location, and delete an entry.
        distributorListAdapter =
            DistributorListAdapter(
                isView = true,
                isSelectable = false,
                isFromRoute = true,
                userId = null,
                action = null,

                { mobile ->
                    if (!TextUtils.isEmpty(mobile)) {
                        // Acts only on a non-empty number; the CALL_PHONE result then picks
                        // between the call dialog and a denial toast.
                        disposable.add(
                            rxPermissions
                                .request(Manifest.permission.CALL_PHONE)
                                .subscribe {
                                    if (it) {
                                        DialogUtils.showCallDialog(this, arrayOf(mobile))
                                    } else {
                                        this.toast("Call permission denied.")
                                    }
                                }
                        )
                    }
                },
                { lat: String ->
                    distributorLatLon = lat
                    // The target is stored before the lookup starts because openInMap reads it
                    // only after the last location arrives.
                    disposable.add(rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            if (it) {
                                val dialog = LPLUtils.showProgress(
                                    this,
                                    getString(R.string.fetching_location)
                                )
                                // The progress dialog is hidden in the success, complete and
                                // failure listeners, so it closes whichever way the task ends.
                                fusedLocationProviderClient =
                                    LocationServices.getFusedLocationProviderClient(this)
                                fusedLocationProviderClient?.lastLocation
                                    ?.addOnSuccessListener {
                                        LPLUtils.hideProgress(dialog)
                                        // A null last location leaves myLatLon as it was and opens
                                        // no map.
                                        it?.also { loc ->
                                            myLatLon = loc.latitude.toString() + "," + loc.longitude.toString()
                                            openInMap()
                                        }
                                    }
                                    ?.addOnCompleteListener {
                                        LPLUtils.hideProgress(dialog)
                                    }
                                    ?.addOnFailureListener {
                                        LPLUtils.hideProgress(dialog)
                                        Log.e(TAG, "onFailure: ", it)
                                    }
                            } else {
                                toast("Location permission denied.")
                            }
                        }, {

                        })
                    )

                },

                { userId, type ->
                    disposable.add(
                        rxPermissions
                            .request(Manifest.permission.ACCESS_FINE_LOCATION)
                            .subscribe(
                                { if (it) getLocation(userId, type) else toast("Access location permission denied.") },
                                {}
                            )
                    )
                },
                { id, type ->
                    val t = if (type.equals("distributor", true)) "distributors" else type

                    // The type "distributor", in any case, is sent as "distributors"; any other
                    // type is sent unchanged, so "Outlet" stays "Outlet".
                    disposable.add(
                        APIService.getEmployeeApi()
                            .deleteQuotation(id, t)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // Only a success value of "1" reloads the list; the server message
                                // is shown in a snackbar either way.
                                if (it?.success == "1") {
                                    onResume()
                                }
                                constraintLayout.snackBar(it.message)
                            }, {
                                L.e(TAG, "delete: ", it)
                                // An IOException is shown as the no_internet string; any other
                                // error shows its own message.
                                if (it is IOException) {
                                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                }
                            })
                    )


                },
                { view, distId->

                }
                , true
            )


        // This first call asks for the list with whatever lat and lon hold now, "0.0" on a fresh
        // launch; getData may ask again once a position is known.
        getData()
        distributorOutletPagination()
        recyclerView.adapter = distributorListAdapter
        // Disabling the swipe layout blocks the pull gesture, so the refresh listener below runs
        // only if the layout is enabled again.
        constraintLayout.isEnabled = false

        // A refresh goes through onResume, which only reruns getData.
        constraintLayout.setOnRefreshListener {
            onResume()
        }


        // Each event on this stream hides the empty view; it is observed on the main thread
        // because it changes a view.
        disposable.add(EventBus.getInstance().notifyToHideNoDataLogo
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { empty?.visibility = View.GONE })
    }

    /**
     * With myLatLon "12.9,77.6" the URL carries saddr=12.9,77.6 and daddr set to the adapter's
     * value; if no app can open it, the exception is printed and the tap does nothing.
     */
    private fun openInMap() {
        val url = "http://maps.google.com/maps?saddr=$myLatLon&daddr=$distributorLatLon"

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
        try {
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each radius item stores its submenu index and filter string, reloads through onResume and
     * then returns the superclass result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_export -> true
            R.id.action_distance ->{
                // Assumes the distance item is menu item 0 and that its submenu holds the radius
                // items in the same order as radiusIndex.
                if (radiusIndex != -1){
                    menu?.getItem(0)?.subMenu?.getItem(radiusIndex)?.
                        isChecked = true
                }
                true
            }
            R.id.radius_1 ->{
                radiusIndex = 0
                radius = "0,3000"
                onResume()
                super.onOptionsItemSelected(item)
            }
            R.id.radius_2 ->{
                radiusIndex = 1
                radius = "0,5000"
                onResume()
                super.onOptionsItemSelected(item)
            }
            R.id.radius_3 ->{
                radiusIndex = 2
                // radius_3 sets the lower bound 5000 and the upper bound 10000.
                radius = "5000,10000"
                onResume()
                super.onOptionsItemSelected(item)
            }
            R.id.radius_4 ->{
                radiusIndex = 3
                radius = "10000,0"
                onResume()
                super.onOptionsItemSelected(item)
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // In history mode no menu is inflated, so neither export nor the radius choices are
        // offered.
        if (action != "history") {
            if (PreferenceUtils.getInstance().isAdmin) {
                menuInflater.inflate(R.menu.menu_distributor_list_admin, menu)
            } else {
                menuInflater.inflate(R.menu.menu_distributor_list_employee, menu)
                this.menu = menu
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs after onCreate as well, so the first launch also goes through getData here.
     */
    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Replaced by each location lookup; only the latest client is kept.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Shows a progress dialog while the last known location is read; a null location closes the
     * dialog without sending any update.
     */
    private fun getLocation(id: String, type: String?) {
        val dialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient
            ?.lastLocation
            ?.addOnSuccessListener {
                LPLUtils.hideProgress(dialog)
                it?.also { loc ->
                    updateLocation(loc, constraintLayout, id, type)
                }
            }
            ?.addOnCompleteListener {
                LPLUtils.hideProgress(dialog)
            }
            ?.addOnFailureListener {
                LPLUtils.hideProgress(dialog)
                Log.e(TAG, "onFailure: ", it)
            }
    }

    /**
     * This Method update Distributor Location
     * */
    private fun updateLocation(loc: Location, view: View, id: String, type: String?) {
        // Reverse geocoding runs inside a Single on the io scheduler; its result is delivered on
        // the main thread, where the server update is started as a second subscription in the same
        // disposable.
        disposable.add(Single.fromCallable {
        val geocoder = Geocoder(this, Locale.getDefault())
        var addresses: List<Address>? = null

        try {
            // Asks for at most one address; an IOException leaves addresses null, so the address
            // becomes "".
            addresses = geocoder.getFromLocation(
                loc.latitude,
                loc.longitude,
                1
            )

        } catch (ioException: IOException) {
            ioException.printStackTrace()
        }

        // Get the first address.
        val address = if (addresses != null && addresses.size > 0) {
            if (addresses.get(0) != null) {
                try {
                    val addressFragments =
                        Array(addresses?.get(0)!!.maxAddressLineIndex + 1, { i -> "" })
                    for (i in addressFragments.indices) {
                        addressFragments[i] = addresses?.get(0)!!.getAddressLine(i)
                    }
                    TextUtils.join(",", addressFragments)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } else {
                // The callable runs on an io thread, so the snackbar is posted to the UI thread.
                runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                ""
            }
        } else {
            ""
        }
        // An empty address still goes to the server together with the coordinates.
        address
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ address ->

        // Send the new location and address to the server
        disposable.add(
            APIService.getEmployeeApi()
                .updateDistributorAddress(
                    id,
                    loc.latitude.toString(),
                    loc.longitude.toString(),
                    type,
                    address
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A null response shows a generic snackbar; otherwise the message is toasted,
                    // and the list reloads only when success is "1".
                    if(it != null){
                        if (it.success == "1") {
                            onResume()
                        }
                        toast(it.message)
                    }else{
                        SnackBarUtils.show(view, "An unknown error occurred")
                    }
                }, {
                    // An IOException maps to the no_internet string; any other error shows its
                    // localized message.
                    L.e(TAG, "updateDistributorAddress: ", it)
                    if (it is IOException) {
                        SnackBarUtils.show(view, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(view, it.localizedMessage)
                    }
                })
        )
        }, { L.e(TAG, "geocode: ", it) }))
    }

    /** To get data from server API service & to Bind data with adapter*/
    private fun getData() {

        //refresh data
        constraintLayout.isRefreshing = false


        // Only employees look up a position; everyone else queries with the lat and lon already
        // held.
        if (PreferenceUtils.getInstance().isEmployee) {
            // A cached App.location skips the permission request and the location lookup.
            if (App.location == null)
                disposable.add(
                    rxPermissions
                        .request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            if (it) {
                                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                                fusedLocationProviderClient?.lastLocation
                                    ?.addOnSuccessListener {
                                        // A null last location leaves lat and lon at their
                                        // previous values.
                                        it?.also { loc ->
                                            lat = loc.latitude.toString()
                                            lon = loc.longitude.toString()
                                        }
                                    }
                                    ?.addOnCompleteListener {
                                        // The query runs on completion whether the lookup
                                        // succeeded or failed, so the list still loads without a
                                        // fresh position.
                                        distributorOutletPagination()
                                    }
                                    ?.addOnFailureListener {
                                        constraintLayout?.isRefreshing = false
                                        Log.e(TAG, "onFailure: ", it)
                                    }
                            } else {
                                // When permission is denied this path starts no list request.
                                toast("Access location permission denied.")
                            }
                        }, {

                        })
                )
            else {
                // App.location is non-null in this branch, so these become its coordinates as
                // strings.
                lat = App.location?.latitude.toString()
                lon = App.location?.longitude.toString()
                distributorOutletPagination()
            }
        } else {
            distributorOutletPagination()
        }
    }

    /**
     * Kept as strings and sent to the view model as they are; "0.0" until a position is known.
     */
    private var lat = "0.0"
    private var lon = "0.0"

    private fun getApi() {
        if (action == "history"){
            //Pending outlet list
            title = "Pending Outlets"
        }else{
            //Assigned outlet list
            title = "Assigned Outlets"
        }
    }


    /**
     * Clearing disposes the permission, geocoding and API subscriptions so that their callbacks no
     * longer touch this activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * Each call makes the view model fetch again with the current filters and then observes its
     * paged list and network state.
     */
    fun distributorOutletPagination() {
        distributorListViewModel = ViewModelProvider(this).get(RouteOutletListViewModel::class.java)
        var empId: String? = null
        var status = ""
        // History mode asks for "not_visited" entries of employeeId; the default mode sends an
        // empty status and no employee.
        if (action == "history"){
            //Pending list pagination
            title = "Pending Outlets"
            status = "not_visited"
            empId = employeeId
        }else{
            //All outlet pagination
            title = "Assigned Outlets"
            empId = null
            status = ""
        }
        // The values passed here are planId, status, lat, lon, radius, empId and created.
        distributorListViewModel?.getDistAndOutletListInTenTen(planId, status, lat, lon, radius, empId, created)
        distributorListViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [${pagedList.size}]")
            // Handing the paged list to the adapter lets it show pages as they load.
            distributorListAdapter?.submitList(pagedList)
        })

        distributorListViewModel?.networkState?.observe(this, Observer<NetworkState> {
            // The adapter also gets every state, so it can reflect loading or failure in its own
            // rows.
            distributorListAdapter?.setNetworkStateFn(it)

            // RUNNING shows the progress bar and "Please Wait..."; COMPLETED and SUCCESS hide the
            // progress bar and the empty view; FAILED shows "No Record Found."; any other status
            // only hides the progress bar.
            if (it.status == Status.RUNNING) {
                progressBarDistList?.show()
                noDataText?.text = "Please Wait..."
            } else if (it.status == Status.COMPLETED) {
                progressBarDistList?.hide()
                empty.hide()
            } else if (it.status == Status.SUCCESS) {
                progressBarDistList?.hide()
                empty.hide()
            } else if (it.status == Status.FAILED) {
                progressBarDistList?.hide()
                noDataText?.text = "No Record Found."
            } else {
                progressBarDistList?.hide()
            }

            Log.d(TAG, "Network State Change ${it}")
        })
    }

}
