/*
 * Runs one screen for adding, updating or viewing a daily visit report, chosen by the intent
 * action that the companion launch helpers set, optionally with a parcelable model. onCreate reads
 * the action and model to pick the title, prefill the fields and lock them in view mode. For
 * employees it asks for location permission, caches the last known fix and keeps `location` fresh
 * through periodic updates; tagging reverse-geocodes that cached fix on a worker thread into the
 * address field and the lat/lon strings. Visit types are loaded into a spinner, and submit sends
 * every field plus lat/lon to createDailyReport. All Rx subscriptions share one
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_daily_report.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.DailyReportModel
import cylanor.my.distributor.tracker.models.VisitTypeResponse
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AddDailyReportActivity : AppCompatActivity() {

    /**
     * Holds every Rx subscription (permissions and API calls) so that onDestroy can cancel them
     * all in one call.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null until location permission is granted in initFusedLocation; while null,
     * createLocationRequest skips the update request and the removal in onDestroy does nothing.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Latest fix, written by the lastLocation success listener and by locationCallback; it is read
     * only when the user taps tag.
     */
    private var location: Location? = null
    private lateinit var rxPermissions: RxPermissions
    private var action: String? = null
    private var model: DailyReportModel? = null
    /**
     * Coordinates are kept as strings because they are sent as they are; "0.0" marks "no tagged
     * location" and is also the fallback when the model has none.
     */
    private var lat = "0.0"
    private var lon = "0.0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is null in add mode, because add() puts no extra.
        model = intent?.getParcelableExtra("model")
        action = intent?.action
        setContentView(R.layout.activity_add_daily_report)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        // Any action other than add or update, including a null action, gets the view title.
        title = when (action) {
            ACTION_ADD -> {
                "Add Daily Report"
            }
            ACTION_UPDATE -> {
                "Update Daily Report"
            }
            else -> {
                "View Daily Report"
            }
        }
        btnHelp.setOnClickListener {
            DialogUtils.helpSim(
                this,
                "Make sure this is Visit's Location.",
                "Visit Location"
            )
        }
        tagLocation.setOnClickListener {
            tagLocation()
        }
        btnRemoveLocation.setOnClickListener {
            clearLocation()
        }
        // Tracking starts only for employees; for others `location` stays null, so tapping tag
        // takes the else branch of handleLocationUpdates, which calls initFusedLocation without
        // checking the role.
        if (PreferenceUtils.getInstance().isEmployee) {
            initFusedLocation()
        }
        // Nothing is prefilled without a model; view fills the fields and locks them, update fills
        // them and leaves them editable.
        model?.let {
            when (action) {
                ACTION_VIEW -> {
                    setData(true, it)
                }
                ACTION_UPDATE -> {
                    setData(false, it)
                }
            }
        }
        // Visit types are fetched in every mode; the model's stored visit is applied to the
        // spinner only after they arrive.
        getVisitTypes()
    }

    override fun onDestroy() {
        // Removing the callback stops update writes into `location` after the screen is gone.
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Coordinates come from the model, so resubmitting without tagging again keeps the stored
     * pair; read=true hides both location buttons and disables the text inputs and the spinner.
     */
    private fun setData(read: Boolean, model: DailyReportModel) {
        locations.setText(model.location)
        lat = model.lat ?: "0.0"
        lon = model.lon ?: "0.0"
        contact.setText(model.visitedContact)
        name.setText(model.visitedName)
        remarks.setText(model.remarks)
        if (read) {
            btnRemoveLocation.hide()
            tagLocation.hide()
            contact.disable()
            name.disable()
            remarks.disable()
            selectVisitType.disable()
        }
    }

    private fun initFusedLocation() {
        // requestEach emits one Permission result; on a grant it creates the client, reads the
        // last known fix (which may be null, leaving `location` unset) and then starts periodic
        // updates.
        disposable.add(rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ permission ->
            if (permission.granted) {
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                fusedLocationProviderClient?.lastLocation?.addOnSuccessListener { location: Location? ->
                    updateLocationUI(
                        location
                    )
                }?.addOnFailureListener(
                    this
                ) { e: Exception? ->
                    Log.e(
                        "AddTechnicalActivity",
                        "onFailure: ",
                        e
                    )
                }
                // Checks the location settings and subscribes to updates in the same call.
                createLocationRequest()
            } else {
                Toast.makeText(
                    this,
                    "Location permission denied.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }, { throwable: Throwable ->
            Log.e(
                "AddTechnicalActivity",
                "meetingCheckIn: ",
                throwable
            )
        })
        )
    }

    /**
     * Only stores the fix; the address field changes when the user tags, not here.
     */
    private fun updateLocationUI(location: Location?) {
        this.location = location
    }

    /**
     * Copies latitude and longitude on the UI thread before the worker starts, so a later callback
     * cannot change the pair in the middle of a lookup.
     */
    private fun handleLocationUpdates() {
        if (location != null) {
            val progress: ProgressDialog = LPLUtils.showProgress(this, getString(R.string.wait))
            val lats = location?.latitude
            val longs = location?.longitude
            val geoIp = Geocoder(this)
            // Geocoding blocks, so it runs on a plain thread; every view and dialog change is
            // posted back with runOnUiThread.
            Thread {
            try {
                // Asks for at most one address, on a background thread: the lookup blocks.
                val addressList =
                    geoIp.getFromLocation(lats!!, longs!!, 1)
                runOnUiThread {
                if (addressList != null && addressList.isNotEmpty()) {
                    val address = addressList[0]
                    if (address != null) {
                        try {
                            // Address lines are joined with commas: a maxAddressLineIndex of 1
                            // gives lines "A" and "B" and the text "A,B"; an index of -1 gives an
                            // empty array and an empty string.
                            val add =
                                arrayOfNulls<String>(address.maxAddressLineIndex + 1)
                            for (x in add.indices)
                                add[x] = address.getAddressLine(x)
                            // lat/lon change only when a lookup succeeds, so a failed tag keeps
                            // the previous coordinates, e.g. 12.97 becomes "12.97".
                            lat = lats.toString()
                            lon = longs.toString()
                            val addr: String = TextUtils.join(
                                ",",
                                add
                            )
                            locations.setText(addr)
                            LPLUtils.hideProgress(progress)
                        } catch (e: java.lang.Exception) {
                            LPLUtils.hideProgress(progress)
                            Toast.makeText(
                                this,
                                "" + e,
                                Toast.LENGTH_SHORT
                            ).show()
                            e.printStackTrace()
                        }
                    } else {
                        LPLUtils.hideProgress(progress)
                        Toast.makeText(
                            this,
                            "Unable to find your current position", Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    LPLUtils.hideProgress(progress)
                    Toast.makeText(
                        this,
                        "Unable to locate your position", Toast.LENGTH_SHORT
                    )
                        .show()
                }
                }
            } catch (e: IOException) {
                // An IOException from the geocoder only dismisses the dialog and shows the user no
                // message.
                runOnUiThread { LPLUtils.hideProgress(progress) }
                e.printStackTrace()
            }
            }.start()
        } else {
            Toast.makeText(this, "Unable to locate you", Toast.LENGTH_SHORT)
                .show()
            // With no fix yet, permission and tracking are started again, and the user must tap
            // tag once more once a fix has arrived.
            initFusedLocation()
        }
    }

    /**
     * Resets to the "no location" values, so a submit after this sends "0.0" for both coordinates
     * and an empty address.
     */
    private fun clearLocation() {
        lat = "0.0"
        lon = "0.0"
        locations.setText(null)
    }

    /**
     * request emits a single combined Boolean; its error consumer is empty, so permission errors
     * are dropped without notice.
     */
    private fun tagLocation() {
        disposable.add(
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ b: Boolean ->
                if (b) {
                    handleLocationUpdates()
                } else {
                    Toast.makeText(
                        this,
                        "Access location permission denied.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }, { })
        )
    }

    private fun createLocationRequest() {
        // Intervals are in milliseconds: updates about every 10 s, never faster than every 2 s.
        val locationRequest = LocationRequest()
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        locationRequest.priority = Constants.LOCATION_ACCURACY
        val builder =
            LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
        val client: SettingsClient =
            LocationServices.getSettingsClient(this)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // A failure the system can resolve opens its settings dialog; this class does not override
        // onActivityResult, so the choice shows only through later updates.
        task.addOnSuccessListener { }
            .addOnFailureListener { e ->
                // Ask the user to enable location settings when the system can resolve it
                if (e is ResolvableApiException) {
                    try {
                        e.startResolutionForResult(
                            this,
                            152
                        )
                    } catch (e1: IntentSender.SendIntentException) {
                        e1.printStackTrace()
                    }
                }
            }
        // Updates are requested whatever the settings check returns, and they are delivered on the
        // main looper, so `location` is always written on the UI thread.
        if (fusedLocationProviderClient != null) fusedLocationProviderClient!!.requestLocationUpdates(
            locationRequest,
            locationCallback,
            Looper.getMainLooper()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The submit item is inflated only outside view mode, so a viewed report has no submit
        // action.
        if (ACTION_VIEW != action) {
            menuInflater.inflate(R.menu.menu_submit, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_submit -> {
                addDailyReport()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The spinner item is cast with as?, so with no visit types loaded the visit is sent as null;
     * text fields are sent as they are, even when empty, with no validation here.
     */
    private fun addDailyReport() {
        val selectedItem =
            selectVisitType.selectedItem
        val visitTypeModel = selectedItem as? VisitTypeResponse.VisitTypeModel
        disposable.add(
            APIService.getEmployeeApi().createDailyReport(
                PreferenceUtils.getInstance().userId,
                visitTypeModel?.visit,
                locations.text?.toString(),
                lat,
                lon,
                name.text?.toString(),
                contact.text?.toString(),
                remarks.text?.toString()
            )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribeOn(
                    Schedulers.io()
                )
                .subscribe({ response: BaseResponse? ->
                    if (response != null) {
                        // Only success "1" closes the screen; any other value shows the server
                        // message and leaves the form open for another try.
                        if ("1" == response.success) {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                .show()
                            finish()
                        } else {
                            Toast.makeText(
                                this,
                                response.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "unexpected error occurred",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, { throwable: Throwable ->
                    Log.e(
                        "AddTechnicalActivity",
                        throwable.localizedMessage,
                        throwable
                    )
                    // Network-level failures show the no_internet string; every other error shows
                    // its own message.
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            this,
                            throwable.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
        )
    }

    private fun getVisitTypes() {
        disposable.add(APIService.getEmployeeApi().getReportVisitTypes("daily_report_visits")
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response: VisitTypeResponse? ->
                if (response != null) {
                    // The adapter is set only when success is "1" and the list is not empty; a
                    // successful but empty list also ends up showing the server message.
                    if ("1" == response.success && !response.data.isNullOrEmpty()) {
                        val taskTypeAdapter =
                            ArrayAdapter(this,
                                android.R.layout.simple_list_item_1,
                                response.data
                            )
                        selectVisitType.adapter = taskTypeAdapter
                        selectVisitType.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?,
                                    position: Int,
                                    id: Long
                                ) {
                                    // The field container is made visible when a visit type is
                                    // selected.
                                    fieldContainer.show()
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                        // In update and view modes the model's stored visit is applied to the
                        // spinner once its list has been set.
                        if (model?.visits != null) {
                            LPLUtils.setSpinnerText(selectVisitType, model?.visits)
                        }
                    } else {
                        Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    Toast.makeText(
                        this,
                        "unexpected error occurred",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }) { throwable: Throwable ->
                Log.e(
                    "AddDailyReportActivity",
                    throwable.localizedMessage,
                    throwable
                )
                if (throwable is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        this,
                        throwable.localizedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Set up as a property when the activity is constructed, so it exists before onCreate,
     * createLocationRequest or onDestroy use it.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            // Empty batches are ignored so an existing fix is not replaced; otherwise the first
            // entry of the batch is kept.
            if (locationResult.locations.size < 1) {
                return
            }
            location = locationResult.locations[0]
        }
    }

    companion object {
        private const val ACTION_ADD = "ACTION_ADD"
        private const val ACTION_UPDATE = "ACTION_UPDATE"
        private const val ACTION_VIEW = "ACTION_VIEW"

        /**
         * Adds no model extra, so the screen opens empty in add mode.
         */
        fun add(context: Context) {
            val intent = Intent(context, AddDailyReportActivity::class.java)
            intent.action = ACTION_ADD
            context.startActivity(intent)
        }

        fun update(context: Context, model: DailyReportModel?) {
            val intent = Intent(context, AddDailyReportActivity::class.java)
            intent.action = ACTION_UPDATE
            // The cast selects the Parcelable overload of putExtra; a null model yields a null
            // extra, and onCreate then skips setData.
            intent.putExtra("model", model as Parcelable?)
            context.startActivity(intent)
        }

        fun view(context: Context, model: DailyReportModel?) {
            val intent = Intent(context, AddDailyReportActivity::class.java)
            // Same extra as update; the screen then fills the fields but locks them and shows no
            // submit action.
            intent.putExtra("model", model as Parcelable?)
            intent.action = ACTION_VIEW
            context.startActivity(intent)
        }

        private const val TAG = "AddDailyReportActivity"
    }
}
