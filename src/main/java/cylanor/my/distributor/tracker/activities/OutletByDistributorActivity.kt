/*
 * Shows a paged list of outlets for one distributor, whose id arrives as an intent extra, and lets
 * the user call an outlet or record an outlet's current location. onCreate builds the adapter with
 * its callbacks and connects the view model's paged list and network state to it. Each onResume
 * then runs getData, which for employee users takes a latitude and longitude from App.location or
 * the fused location provider before getApi pushes them into the data source and invalidates it.
 * Recording a location goes from a permission request to getLocation and then updateLocation,
 * which reverse-geocodes on an IO thread, posts the address to the API and reloads through
 * onResume when the server answers with success "1". All Rx subscriptions share one
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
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
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.OutletByDistViewModel

class OutletByDistributorActivity : AppCompatActivity() {

    /**
     * Read once in onCreate from the "distributorId" extra; it is null when the activity is
     * launched without that extra, and it is passed unchanged to the view model.
     */
    private var distributorId: String? = null

    var distributorListViewModel: OutletByDistViewModel? = null
    private var distributorListAdapter: DistributorListAdapter? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Nothing here changes it from false, so the adapter is built non-selectable and the
     * select-all checkbox row is hidden.
     */
    private var selectable = false
    private lateinit var rxPermissions: RxPermissions
    /**
     * Holds every permission, geocoding and API subscription so that onDestroy can drop them
     * together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Kept as strings because they are handed to the data source and the API as text; "0.0" stays
     * in place until getData finds a location.
     */
    private var lat = "0.0"
    private var lon = "0.0"


    companion object {
        private const val TAG = "OutletByDistributor"

        /**
         * Launches the screen with the id stored under the same key that onCreate reads.
         */
        fun start(context: Context, distributorId: String?) {
            val intent = Intent(context, OutletByDistributorActivity::class.java)
            intent.putExtra("distributorId", distributorId)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        distributorId = this.intent?.getStringExtra("distributorId")
        setContentView(R.layout.activity_only_distributor_list)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Created in onCreate so that the permission requests made later from adapter callbacks
        // and from getData can use it.
        rxPermissions = RxPermissions(this)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)

        // Positional arguments: the admin flag from preferences, the selectable flag, then a
        // series of callbacks, of which only the phone and location ones do any work.
        distributorListAdapter = DistributorListAdapter(
            PreferenceUtils.getInstance().isAdmin,
            selectable,
            false,
            null,
            null,
            { mobile ->
                if (!TextUtils.isEmpty(mobile)) {
                    // Empty or null numbers are ignored; otherwise CALL_PHONE is requested, and
                    // only a grant opens the call dialog with that single number.
                    disposable.add(
                        rxPermissions.request(Manifest.permission.CALL_PHONE)
                            .subscribe { granted: Boolean ->
                                if (granted) {
                                    DialogUtils.showCallDialog(this, arrayOf(mobile))
                                } else {
                                    Toast.makeText(this, "Call permission denied.", Toast.LENGTH_SHORT).show()
                                }
                            }
                    )
                }
            },
            {

            },
            { _, _ ->
            },
            { id, type ->
                disposable.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({ granted ->
                            if (granted) {
                                // The id and type from the row are passed through to
                                // updateLocation, which sends them with the coordinates.
                                getLocation(id, type)
                            } else {
                                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                            }
                        }, {

                        })
                )
            },
            { view, _ ->
            },
            true
        )

        // Runs before the adapter is attached and before onResume, because the getApi call made
        // from getData needs the view model that this creates.
        distributorOutletPagination()


        recyclerView.setAdapter(distributorListAdapter)

        constraintLayout.setOnRefreshListener {
            // Pulling to refresh replays onResume, so getData runs again.
            onResume()
        }

        //checkbox
        if (selectable)
            checkBoxLayout.visibility = View.VISIBLE
        else
            checkBoxLayout.visibility = View.GONE

        // select unselect All
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            distributorListAdapter?.setSelectAll(isChecked)
            // The label names what the next tap will do: when the box is checked everything is
            // selected, so the next tap selects none.
            if (isChecked) {
                checkBox.setText("Select None")
            } else {
                checkBox.setText("Select All")
            }
        }

        // disable the pull-to-refresh gesture
        constraintLayout.setEnabled(false);
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start, on every return to the screen and after a successful address
        // update, so the list reloads each time.
        getData()
    }

    override fun onDestroy() {
        // Clearing before super cancels any pending permission, geocoding or network result so
        // that none of them reaches the destroyed views.
        disposable.clear()
        super.onDestroy()
    }

    private fun assignOutlets() {}

    /** Reloads the list from the location that getData found, as a search reloads it. */
    private fun getApi() {
        distributorListViewModel?.gitHubDistListDSF?.let { it.lat = lat; it.lon = lon }
        distributorListViewModel?.invalidate()
    }

    private fun getLocation(id: String, type: String) {
        val progressDialog = LPLUtils.showProgress(
            this,
            getString(R.string.fetching_location)
        )

        // Stored in the same field that getData uses; lastLocation can be null when no fix is
        // cached, and in that case nothing is sent.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
            LPLUtils.hideProgress(progressDialog)
            if (location != null) {
                updateLocation(location, id, type)
            }
        }?.addOnCompleteListener {
            LPLUtils.hideProgress(progressDialog)
        }?.addOnFailureListener {
            LPLUtils.hideProgress(progressDialog)
            Log.e(TAG, "onFailure: ", it)
        }
    }

    private fun updateLocation(location: Location, id: String, type: String) {
        // The geocoder lookup blocks, so it is wrapped in a Single on Schedulers.io and its result
        // is delivered back on the main thread.
        disposable.add(Single.fromCallable {
        var addressText = ""
        val mGeocoder = Geocoder(this, Locale.getDefault())
        try {
            // Asks for at most one address; if the geocoder throws IOException, the address falls
            // back to an empty string and the update is still sent with the coordinates.
            val addresses = mGeocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                if (addresses[0] != null) {
                    try {
                        val addressFragments = with(addresses[0]) {
                            (0..this.maxAddressLineIndex).map { getAddressLine(it) }
                        }
                        addressText = TextUtils.join(",", addressFragments)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    addressText = ""
                    // runOnUiThread is needed because this branch runs on the IO thread.
                    runOnUiThread { SnackBarUtils.show(constraintLayout, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            addressText = ""

        }
        addressText
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ addressText ->
        disposable.add(
            APIService.getEmployeeApi().updateDistributorAddress(
                id, location.latitude.toString(), location.longitude.toString(), type, addressText
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A non-null reply always shows its message, and only success "1" also reloads
                    // the list through onResume.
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
                    // IOExceptions, such as a dropped connection, get the no-internet text, while
                    // other errors show their own message.
                    if (it is IOException) {
                        SnackBarUtils.show(constraintLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(constraintLayout, it.localizedMessage)
                    }
                })
        )
        }, { L.e(TAG, "updateLocation: ", it) }))
    }

    private fun getData() {
        // The spinner is shown before the location is known, because the branches below may wait
        // on a permission dialog and a location task.
        constraintLayout.isRefreshing = true


        // Only employees have a position looked up; other users reload with whatever lat and lon
        // hold, which is "0.0" on the first load.
        if (PreferenceUtils.getInstance().isEmployee) {
            // App.location acts as a shared cache: when it is set, no permission request or
            // location task is made.
            if (App.location == null) {
                disposable.add(
                    rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            if (it) {
                                fusedLocationProviderClient =
                                    LocationServices.getFusedLocationProviderClient(this)

                                // A null last location leaves lat and lon at their previous
                                // values.
                                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location ->
                                    if (location != null) {
                                        val latitude = location.latitude.toString()
                                        val longitude = location.longitude.toString()

                                        lat = latitude
                                        lon = longitude
                                    }
                                }?.addOnCompleteListener {
                                    // The complete listener fires when the task finishes, whether
                                    // it succeeded or failed, so a reload is triggered either way.
                                    getApi()
                                }?.addOnFailureListener { e: Exception ->
                                    constraintLayout.isRefreshing = false
                                    Log.e(TAG, "onFailure: ", e)
                                }
                            } else {
                                Toast.makeText(
                                    this,
                                    "Access location permission denied.",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }, {
                        })
                )
            } else {
                val latitude = App.location?.latitude.toString()
                val longitude = App.location?.longitude.toString()
                lat = latitude
                lon = longitude
                getApi()

            }
        } else {
            getApi()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // The toolbar's up arrow, enabled in onCreate, acts as back and consumes the event.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                return true
            }
            item.itemId == R.id.action_assign -> {
                assignOutlets()
            }
        }
        return super.onOptionsItemSelected(item)
    }




    /**
     * Creates the activity's OutletByDistViewModel or reuses the existing one, asks it for this
     * distributor's outlet list, then subscribes the adapter to its paged list and network state
     * for as long as the activity's lifecycle lasts.
     */
    fun distributorOutletPagination() {

        //viewmodel
        distributorListViewModel = ViewModelProvider(this).get(OutletByDistViewModel::class.java)
        // At this point lat and lon still hold "0.0", because getData, which fills them, runs from
        // onResume after onCreate. getApi then hands them to the factory and reloads.
        distributorListViewModel?.getDistAndOutletListInTenTen(distributorId, lat, lon)


        distributorListViewModel?.getDistributorModel?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [${pagedList.size}]")
            // Each paged list that the view model emits is handed to the adapter.
            distributorListAdapter?.submitList(pagedList)
        })

        distributorListViewModel?.networkState?.observe(this, Observer { networkState ->
            distributorListAdapter?.setNetworkStateFn(networkState)
            // RUNNING shows the progress bar and a wait message; COMPLETED and SUCCESS hide both
            // the bar and the empty view; FAILED keeps the empty view and changes its text; any
            // other status only hides the bar.
            if (networkState.status == Status.RUNNING) {
                show(pbOnlyDist)
                noDataText?.setText("Please Wait...")
            } else if (networkState.status == Status.COMPLETED) {
                hide(pbOnlyDist)
                hide(empty)

            } else if (networkState.status == Status.SUCCESS) {
                hide(pbOnlyDist)
                hide(empty)
            } else if (networkState.status == Status.FAILED) {
                hide(pbOnlyDist)
                noDataText?.setText("No Record Found.")

            } else hide(pbOnlyDist)


            Log.d(TAG, "Network State Change $networkState")

        })
    }
}
