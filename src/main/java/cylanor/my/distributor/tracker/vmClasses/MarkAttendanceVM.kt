/*
 * Runs the attendance screen through data binding. It shows the device position on a map and
 * reverse-geocodes it into an address, then sends check-in and check-out requests with that
 * address, an optional selfie, meter readings and their photos, a route plan and selected beats.
 * init must be called after construction to sync the buttons and start the map and location setup
 * through MarkAttendanceContract, and onResume pulls the server's check-in status. Check-in and
 * check-out flags live in PreferenceUtils, and updateButtons turns them into the observable button
 * states. After check-in, a countdown keeps Time Out locked for hours after the check-in moment.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.BuildConfig
import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.LocationUtils
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.CheckOut
import cylanor.my.distributor.tracker.models.CheckResponse
import cylanor.my.distributor.tracker.models.DailyAttendance
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.services.MyBroadcastReceiver
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide

/**
 * The context must be an AppCompatActivity because the map fragment lookup, the permission
 * requests, the settings-resolution dialog and the camera launch all need an activity; view is
 * only used as the anchor for snackbars.
 */
class MarkAttendanceVM(private val context: AppCompatActivity, private val view: View) : BaseObservable(), OnMapReadyCallback {

    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var googleMap: GoogleMap? = null
    /**
     * Latest geocoded address. checkIn and checkOut take latitude and longitude from here, not
     * from the raw location fix, so nothing can be sent until one geocode has succeeded.
     */
    private var address: Address? = null

    val fullAddress = ObservableField<String>()
    val progressVisible = ObservableField<Boolean>(false)
    /**
     * The plain flags (timeIn, timeOut) hold whether a button can be pressed. The Active flags
     * mean the action is already done, and the click handlers return at once when they are true.
     */
    val timeIn = ObservableField<Boolean>(false)
    val timeInActive = ObservableField<Boolean>(false)
    val timeOut = ObservableField<Boolean>(false)
    val timeOutActive = ObservableField<Boolean>(false)
    val checkBox = ObservableField<Boolean>(false)
    val time = ObservableField<Boolean>(false)
    val timeInText = ObservableField<String>()
    val timeOutText = ObservableField<String>()
    /**
     * Bound to the activity, so storage-permission requests made from the click handlers show
     * against this screen.
     */
    private val rxPermissions = RxPermissions(context)
    private val disposable = CompositeDisposable()
    val routePlan = ObservableField<String>()
    val routePlanVisible = ObservableField<Boolean>(false)
    val routePlanActive = ObservableField<Boolean>(false)

    /**
     * A single callback instance, so that removeLocationUpdates in onDestroy can match the
     * registration made in createLocationRequest.
     */
    private val locationCallback: LocationCallback

    /**
     * Null when the activity does not implement MarkAttendanceContract; every contract call is
     * null-safe, so init, findMe and the fallback in onFindMeClick then do nothing.
     */
    private var contract: MarkAttendanceContract? = null

    init {
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                for (location in locationResult.locations) {
                    updateLocationUI(location)
                }
            }
        }
        if (context is MarkAttendanceContract) {
            contract = context
        }
        // Read once at construction, so a change to the route-plan setting is only seen by a new
        // instance.
        routePlanVisible.set(PreferenceUtils.getInstance().isRoutePlanRequired)
    }

    /**
     * Kept out of the init blocks: updateButtons writes meter fields that are declared further
     * down and are still null while the first init block runs.
     */
    fun init() {
        updateButtons()
        contract?.initMap()
    }

    /**
     * Starts the map and the location services. Map readiness and the first last-known location
     * arrive asynchronously and in no fixed order, and updateLocationUI ignores fixes until
     * onMapReady has stored the map.
     */
    fun initMap() {
        val mapFragment = context.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        progressVisible.set(true)
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        // The progress spinner is hidden on completion, whether the lookup succeeded or failed,
        // and a null last location leaves the map untouched.
        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener(context) { location: Location? ->
            updateLocationUI(location)
        }
                ?.addOnCompleteListener(context) { progressVisible.set(false) }
                ?.addOnFailureListener(context) { e -> Log.e(TAG, "onFailure: ", e) }

        // Continuous updates are started through the contract, so the activity can interpose
        // before createLocationRequest runs.
        contract?.createLocationRequest()
    }

    /**
     * Asks for updates every 10 s, at most every 2 s, and checks the device location settings
     * first. When the settings can be fixed, the system dialog is shown with
     * REQUEST_CHECK_SETTINGS, and its result returns to the activity.
     */
    fun createLocationRequest() {
        val locationRequest = LocationRequest.create()
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(context) { }
        task.addOnFailureListener(context) { e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult().
                    e.startResolutionForResult(context, REQUEST_CHECK_SETTINGS)
                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                    sendEx.printStackTrace()
                }
            }
        }
        // Removes any earlier registration of the same callback before registering again, so
        // repeated calls do not stack update streams.
        onDestroy()
        fusedLocationProviderClient?.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    /**
     * Stops the periodic fixes; the one-shot lastLocation queries are unaffected.
     */
    fun onDestroy() {
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * Redraws the single marker and camera for one fix and reverse-geocodes it into the address
     * used for check-in and check-out.
     */
    private fun updateLocationUI(location: Location?) {
        googleMap?.apply {
            // This return leaves updateLocationUI itself, not just the apply block, so a null fix,
            // like a map that is not ready, changes nothing.
            location ?: return
            clear()
            Log.d(TAG, "updateLocationUI: " + LocationUtils.isMockSettingsON(location))
            val lat = location.latitude
            val lng = location.longitude
            val latLng = LatLng(lat, lng)
            Log.d(TAG, "LatLon: " + lat + ":" + lng)
            addMarker(MarkerOptions().position(latLng).title("Your Location"))
            moveCamera(CameraUpdateFactory.newLatLng(latLng))
            // Zoom 19 with no tilt or bearing; the animation starts from the position moveCamera
            // has just set, so only the zoom level visibly changes.
            val cameraPosition = CameraPosition(LatLng(lat, lng),
                    19f,
                    0f,
                    0f)
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
            animateCamera(cameraUpdate)

            val geocoder = Geocoder(context, Locale.getDefault())
            try {
                // A blocking lookup on the calling thread that asks for one result. An empty or
                // null list keeps the previous address, and an IOException is only printed.
                val listAddresses = geocoder.getFromLocation(lat, lng, 1)
                if (listAddresses != null && listAddresses.size > 0) {
                    setAddress(listAddresses[0])
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Derives every button and meter-entry state from the two stored flags. Check-in locks the
     * route plan and the check-in meter entry; check-out does the same for the check-out meter
     * entry. In the not-checked-in branch timeIn itself is left as it was, so its enabled state
     * still comes from the location checkbox.
     */
    private fun updateButtons() {
        if (PreferenceUtils.getInstance().checkin) {
            timeIn.set(true)
            timeInActive.set(true)
            timeOut.set(true)
            timeInText.set("Success")
            routePlanActive.set(false)
            meterAddInReadingEnabled.set(false)
        } else {
            timeInText.set("Time In")
            timeOutText.set("Time Out")
            timeInActive.set(false)
            timeOut.set(false)
            routePlanActive.set(true)
            meterAddInReadingEnabled.set(true)
        }

        // Handled separately from check-in, so the server can report a check-out and update the
        // labels even while check-in shows as undone.
        if (PreferenceUtils.getInstance().checkOut) {
            timeOut.set(true)
            timeOutActive.set(true)
            timeOutText.set("Success")
            meterAddOutReadingEnabled.set(false)
        } else {
            timeOutText.set("Time Out")
            timeOutActive.set(false)
            meterAddOutReadingEnabled.set(true)
        }
    }

    /**
     * Stores the address even when it is null, which clears the coordinates that checkIn needs.
     */
    private fun setAddress(address: Address?) {
        this.address = address
        if (address != null) {
            try {
                val addressLines = address.maxAddressLineIndex
                val addressArray = arrayOfNulls<String>(addressLines + 1)
                for (i in 0..addressLines) {
                    addressArray[i] = address.getAddressLine(i)
                }
                fullAddress.set(TextUtils.join(",", addressArray))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.show(view, "Unable to locate you")
        }
    }

    /**
     * Routed through the contract so the activity can act first; onFindMeClick does the actual
     * lookup.
     */
    fun findMe() {
        contract?.onFindMeClick()
    }

    /**
     * Re-centres on the last known fix. Before initMap has created the location client, it asks
     * for the whole map setup instead.
     */
    fun onFindMeClick() {
        progressVisible.set(true)
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient?.lastLocation
                    ?.addOnFailureListener(context) {
                        L.e(TAG, "onFindMeClick: ", it)
                        SnackBarUtils.show(view, it.localizedMessage)
                    }
                    ?.addOnSuccessListener(context) { result: Location? ->
                        updateLocationUI(result)
                    }
                    ?.addOnCompleteListener(context) {
                        // The spinner stays up for 3 s after the lookup finishes, whatever the
                        // outcome.
                        Handler(Looper.getMainLooper())
                                .postDelayed({
                                    progressVisible.set(false)
                                }, 3000)
                    }
        } else {
            // The spinner set above stays on here until initMap's own lookup completes.
            contract?.initMap()
        }
    }

    fun onResume() {
        checkResponse()
    }

    /**
     * Syncs the local state with the server's view of today's attendance. Without a connection
     * nothing is requested, and the current local flags remain.
     */
    private fun checkResponse() {
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            val call = APIService.getEmployeeApi().checkStatus(PreferenceUtils.getInstance().userId)
            progressVisible.set(true)
            call.enqueue(object : Callback<CheckResponse> {
                override fun onResponse(call: Call<CheckResponse>, response: Response<CheckResponse>) {
                    progressVisible.set(false)
                    val body = response.body()
                    if (body != null) {
                        // Compared case-insensitively, so "1" marks a check-in and any other
                        // value, or null, does not.
                        if ("1".equals(body.check_in, true)) {
                            PreferenceUtils.getInstance().checkin = true
                            PreferenceUtils.getInstance().attendanceId = (body.attendance_id)
                            checkin_time = body.checkin_time
                            checkin_date = body.checkin_date
                            routePlan.set(body.route_plans)
                            meterReading.set(body.meter_reading)
                            // Null statuses become "", so the onTimeInClick and onTimeOutClick
                            // comparisons with "field" just fail instead of meeting null.
                            checkedAttendanceStatus.set(body.attendance_status ?: "")
                            checkedFieldWorkStatus.set(body.field_work ?: "")
                            // Only the first attachment of each list is kept, and an empty or
                            // missing list clears any attachment already held.
                            if (!body.checkin_attachments.isNullOrEmpty()) {
                                meterReadingInAttachment = body.checkin_attachments!!.first()
                                meterReadingInViewEnabled.set(true)
                            } else {
                                meterReadingInAttachment = null
                                meterReadingInViewEnabled.set(false)
                            }
                            if (!body.checkout_attachments.isNullOrEmpty()) {
                                meterReadingOutAttachment = body.checkout_attachments!!.first()
                                meterReadingOutViewEnabled.set(true)
                            } else {
                                meterReadingOutAttachment = null
                                meterReadingOutViewEnabled.set(false)
                            }
                        } else {
                            PreferenceUtils.getInstance().checkin = false
                        }
                        // These two flags are written from every reply, whether or not a check-in
                        // was reported.
                        PreferenceUtils.getInstance().dailyReportOfAgromaxSubmittedToday = body.daily_report
                        PreferenceUtils.getInstance().checkOut = "1".equals(body.check_out, true)
                        updateButtons()
                        // The countdown starts only when a check-in time is known, from this reply
                        // or an earlier check-in in the same instance.
                        if (!TextUtils.isEmpty(checkin_time) && !TextUtils.isEmpty(checkin_time)) {
                            checkoutTymStatus()
                        }
                    } else {
                        SnackBarUtils.show(view, "Unknown error occurred")
                    }
                }

                override fun onFailure(call: Call<CheckResponse>, t: Throwable) {
                    if (t is IOException) {
                        SnackBarUtils.show(view, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(view, t.localizedMessage)
                    }
                    progressVisible.set(false)
                }

            })
        }
    }

    /**
     * Handles the location-confirmation checkbox. Ticking it enables Time In, and Time Out too
     * once boole says the lock period has passed. The route plan stays editable only before
     * check-in. Unticking disables Time In and the route plan but leaves Time Out as it was.
     */
    fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        checkBox.set(checked)
        if (checked) {
            timeIn.set(true)
            if (!PreferenceUtils.getInstance().checkin) {
                routePlanActive.set(true)
            } else {
                routePlanActive.set(false)
            }
            if (boole) {
                timeOut.set(true)
            } else {
                timeOut.set(false)
            }
        } else {
            timeIn.set(false)
            routePlanActive.set(false)
        }
    }

    /**
     * The checks run in order and stop at the first failure: already checked in, meter reading
     * missing for field work on a two- or four-wheeler, location not confirmed, route plan missing
     * while required.
     */
    fun onTimeInClick() {
        if (timeInActive.get() == true)
            return
        if (meterReadingEnabled.get() == true
                && checkedAttendanceStatus.get() == "field"
                && (checkedFieldWorkStatus.get() == "two_wheeler" || checkedFieldWorkStatus.get() == "four_wheeler")
                && TextUtils.isEmpty(meterReading.get())) {
            SnackBarUtils.show(view, "Please write meter reading")
            return
        }
        if (checkBox.get() != true) {
            SnackBarUtils.show(view, "Please confirm your location.")
            return
        }
        if (routePlanVisible.get() == true && TextUtils.isEmpty(routePlan.get())) {
            SnackBarUtils.show(view, "Enter your Today's Route plan.")
            return
        }
        // Disables the button before any request so a second tap cannot start a second check-in.
        // onFailure in checkIn turns it back on; a denied permission or a server-side refusal does
        // not.
        timeIn.set(false)
        // With face validation on, check-in waits for a front-camera photo; clickedButton tags the
        // capture so the result can be tied to check-in.
        if (PreferenceUtils.getInstance().isFaceValidation) {
            disposable.add(rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted) {
                            clickedButton = ClickedButton.CHECK_IN
                            dispatchTakePictureIntent()
                        } else {
                            Toast.makeText(context, "Write storage permission denied", Toast.LENGTH_SHORT).show()

                            // Oups permission denied
                        }
                    }, { e -> L.e(TAG, "onTimeInClick: rxPermissions.request ", e) }))

        } else {
            checkIn(null)
        }
    }

    /**
     * Sends the check-in. attachmentId is the face photo's id, or null without face validation,
     * and the check-in meter photo id, reading and statuses are taken from the fields.
     */
    fun checkIn(attachmentId: String?) {
        val employeeId = PreferenceUtils.getInstance().userId
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            // The let block always yields Unit, so the snackbar after the elvis shows only when no
            // address has been geocoded yet.
            address?.let {
                val lat = it.latitude.toString()
                val lng = it.longitude.toString()
                // Selected beat ids are sent comma-separated: beats 4 and 9 give "4,9", and no
                // selection gives an empty string.
                val beatIds = selectedBeat.map { beat -> beat.id }.joinToString(",")
                try {
                    APIService.getEmployeeApi().markAttendanceApi(
                            employeeId, fullAddress.get(), lat, lng, attachmentId, routePlan.get(), beatIds,
                            meterReadingInAttachment?.id, meterReading.get(),
                            checkedAttendanceStatus.get(), checkedFieldWorkStatus.get())
                            .enqueue(object : Callback<DailyAttendance> {
                                override fun onResponse(call: Call<DailyAttendance>, response: Response<DailyAttendance>) {
                                    val attendance = response.body()
                                    if (attendance != null) {
                                        if ("1".equals(attendance.success, true)) {
                                            Toast.makeText(context, "Checked In Successfully.", Toast.LENGTH_SHORT).show()
                                            PreferenceUtils.getInstance().attendanceId = (attendance.attendenceId)
                                            PreferenceUtils.getInstance().checkin = true
                                            PreferenceUtils.getInstance().checkin = true
                                            checkin_time = attendance.checkin_time
                                            checkin_date = attendance.checkin_date
                                            updateButtons()
                                            checkoutTymStatus()
                                            // For one application id only, a broadcast is
                                            // scheduled for the end of the shift. A fixed request
                                            // code 0 with FLAG_UPDATE_CURRENT gives the same
                                            // PendingIntent each time, so a later check-in
                                            // replaces the pending alarm.
                                            if (BuildConfig.APPLICATION_ID == "cylanor.my.ichhapurti.tracker") {
                                                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                                val intent = Intent(context, MyBroadcastReceiver::class.java)
                                                intent.action = "ichhapurti_checkout_notify"
                                                val pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                                                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                                                alarmManager.set(AlarmManager.RTC_WAKEUP, checkoutMsForIchhapurti(), pendingIntent)
                                            }
                                        } else {
                                            SnackBarUtils.show(view, "" + attendance.message)
                                        }
                                    } else {
                                        SnackBarUtils.show(view, "Unexpected Error Occurred")
                                    }
                                }

                                // Transport failures only: Time In is enabled again for a retry,
                                // and IOException counts as no connectivity.
                                override fun onFailure(call: Call<DailyAttendance>, t: Throwable) {
                                    timeIn.set(true)
                                    if (t is IOException) {
                                        SnackBarUtils.show(view, R.string.no_internet)
                                    } else {
                                        SnackBarUtils.show(view, t.localizedMessage)
                                    }
                                }

                            })
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } ?: SnackBarUtils.show(view, "Please Select Accurate Location")
        }

    }

    // Moment of the checkout reminder: 7 hours 40 minutes from now
    private fun checkoutMsForIchhapurti(): Long {
        val calendar = Calendar.getInstance()
        // Calendar carries the overflow across hours and days, so a check-in at 20:30 gives a
        // reminder at 04:10 the next morning.
        calendar.add(Calendar.HOUR, 7)
        calendar.add(Calendar.MINUTE, 40)
        return calendar.time.time
    }

    /**
     * Mirrors onTimeInClick with check-out rules. The out reading is needed for any field
     * attendance, not only with a vehicle, and must be larger than the in reading.
     */
    fun onTimeOutClick() {
        if (timeOutActive.get() == true)
            return
        if (meterReadingEnabled.get() == true
                && checkedAttendanceStatus.get() == "field"
                && TextUtils.isEmpty(meterReadingOut.get())) {
            SnackBarUtils.show(view, "Please write meter reading")
            return
        }
        if (meterReadingEnabled.get() == true
                && checkedAttendanceStatus.get() == "field"
                && !TextUtils.isEmpty(meterReadingOut.get())) {
            // Unparseable or missing readings count as 0. In "1200" with out "1150" is refused;
            // out "1250" passes; an empty in reading lets any positive out reading pass.
            val readingIn = meterReading.get()?.toFloatOrNull() ?: 0f
            val readingOut = meterReadingOut.get()?.toFloatOrNull() ?: 0f
            if (readingOut <= readingIn) {
                SnackBarUtils.show(view, "Check-out meter reading can not be smaller or equals to Check-in meter reading!")
                return
            }
        }
        if (checkBox.get() != true) {
            SnackBarUtils.show(view, "Please confirm your location.")
            return
        }
        // For one application id, check-out is blocked only while the daily-report flag is exactly
        // "0"; null or any other value lets it through.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.agromax.tracker"
                && !PreferenceUtils.getInstance().dailyReportOfAgromaxSubmittedToday.equals("1")
                && PreferenceUtils.getInstance().dailyReportOfAgromaxSubmittedToday.equals("0")) {
            Toast.makeText(context, "Please submit your Daily Report first, than you will be able to timeout.", Toast.LENGTH_LONG)
                    .show()
            return
        }
        // As with Time In, disabled before the request; only a transport failure in checkOut turns
        // it back on.
        timeOut.set(false)
        if (PreferenceUtils.getInstance().isFaceValidation) {
            disposable.add(rxPermissions
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted) {
                            clickedButton = ClickedButton.CHECK_OUT
                            dispatchTakePictureIntent()
                        } else {
                            Toast.makeText(context, "Write storage permission denied", Toast.LENGTH_SHORT).show()

                            // Oups permission denied
                        }
                    }, { }))

        } else {
            checkOut(null)
        }
    }

    /**
     * Closes the attendance record stored at check-in. Without a geocoded address nothing is sent
     * and no message is shown.
     */
    fun checkOut(attachmentId: String?) {
        val attendanceId = PreferenceUtils.getInstance().attendanceId
        if (NetworkUtils.isConnectionAvailable(context, true)) {
            address?.let {
                val lat = it.latitude.toString()
                val lng = it.longitude.toString()
                try {
                    APIService.getEmployeeApi().checkOutApi(
                            attendanceId, fullAddress.get(), lat, lng, attachmentId,
                            meterReadingOutAttachment?.id).enqueue(object : Callback<CheckOut> {
                        override fun onResponse(call: Call<CheckOut>, response: Response<CheckOut>) {
                            val out = response.body()
                            if (out != null) {
                                if ("1".equals(out.success, true)) {
                                    // Clearing the stored id after success means a later checkOut
                                    // call sends a null attendance id.
                                    PreferenceUtils.getInstance().attendanceId = null
                                    PreferenceUtils.getInstance().checkOut = (true)
                                    updateButtons()
                                    Toast.makeText(context, "Check Out Successfully.", Toast.LENGTH_SHORT).show()
                                } else {
                                    SnackBarUtils.show(view, "" + out.message)
                                }
                            } else {
                                SnackBarUtils.show(view, "Unexpected Error Occurred")
                            }
                        }

                        override fun onFailure(call: Call<CheckOut>, t: Throwable) {
                            timeOut.set(true)
                            if (t is IOException) {
                                SnackBarUtils.show(view, R.string.no_internet)
                            } else {
                                SnackBarUtils.show(view, t.localizedMessage)
                            }
                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Absolute path of the file made for the most recent capture; every capture overwrites it.
     */
    var mCurrentPhotoPath: String? = null
    /**
     * Which action the pending camera capture belongs to; set just before the camera is launched.
     */
    var clickedButton: ClickedButton? = null

    /**
     * Creates an empty file for the camera to write into, in a subfolder of the app-specific
     * external Pictures directory, and records its path.
     */
    private fun createImageFile(): File {
        // Second resolution, so two captures within the same second reuse one file name;
        // createNewFile then returns false and the file is reused.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"

        val storageDir = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ChaseApp/.Attendance")
        storageDir.mkdirs()

        val image = File(storageDir, "$imageFileName.jpg")

        image.createNewFile()

        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Launches the camera to write into a content Uri for a new file. It does nothing when no
     * camera app resolves or the file cannot be created. Check-in and check-out selfies use the
     * default front camera; meter photos pass false for the back camera.
     */
    private fun dispatchTakePictureIntent(openFrontCamera: Boolean = true) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: Exception) {
                L.e(TAG, "dispatchTakePictureIntent ", ex)
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            photoFile?.let {
                // The authority has to match the FileProvider declared for this application id, or
                // getUriForFile throws IllegalArgumentException.
                val photoURI = FileProvider.getUriForFile(context,
                        BuildConfig.APPLICATION_ID + ".fileProvider",
                        it)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                with(takePictureIntent) {
                    // A hint some camera apps read: 1 asks for the front camera, 0 for the back;
                    // others ignore it.
                    putExtra("android.intent.extras.CAMERA_FACING", if (openFrontCamera) 1 else 0)
                }

                // The captured image comes back to the activity's onActivityResult under request
                // code 333.
                context.startActivityForResult(takePictureIntent, 333)
            }
        }
    }

    /**
     * Until this runs, googleMap is null and every location fix is ignored by updateLocationUI.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Panning and zooming are turned off so the map always shows the position the location
        // updates put it at.
        googleMap.uiSettings.isScrollGesturesEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = false
    }

    /**
     * True once the Time Out lock has run out; onCheckedChanged reads it so that ticking the
     * checkbox does not unlock Time Out too early.
     */
    var boole = false

    /**
     * Locks Time Out until hours after the check-in moment. Check-in at 09:15:00 with hours 1
     * unlocks at 10:15:00. At 09:50:00 the remaining 1,500,000 ms drive a countdown; after
     * 10:15:00 Time Out is enabled at once. The text must match yyyy-MM-dd HH:mm:ss, or parse
     * throws.
     */
    fun checkoutTymStatus() {
        val dateTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .parse(checkin_date + " " + checkin_time)
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.time = dateTime
        calendar.add(Calendar.HOUR_OF_DAY, hours)
        val currentTime = System.currentTimeMillis()

        // The comparison uses the device clock against the server's check-in time in the device
        // time zone.
        if (calendar.time.time > currentTime) {
            futureTime = calendar.time.time - currentTime
            createTimer()
            timer?.start()
            timeOut.set(false)
            boole = false
        } else {
            boole = true
            timeOut.set(true)
            timer?.cancel()
        }

    }

    /**
     * Replaced by createTimer on every future-unlock call; only the latest instance is held here
     * for cancel.
     */
    var timer: CountDownTimer? = null
    var futureTime: Long = 0

    /**
     * Ticks once a second from futureTime down to zero; set futureTime before calling.
     */
    private fun createTimer() {
        timer = object : CountDownTimer(futureTime, 1000) {
            override fun onFinish() {
                Log.d(TAG, "onFinish()")
                timeOut.set(true)
                timeOutText.set("Time Out")
                boole = true
            }

            // Shows the remaining lock time as the Time Out label, for example 1,500,000 ms as
            // "00:25:00".
            override fun onTick(millisUntilFinished: Long) {
                Log.d(TAG, "Timer=$millisUntilFinished")
                var textTimer = milliSecondsToTime(millisUntilFinished)
                timeOutText.set(textTimer)
            }
        }
    }

    /**
     * Check-in time and date as sent by the server, joined with a space before parsing in
     * checkoutTymStatus.
     */
    var checkin_time: String? = null
    var checkin_date: String? = null

    /**
     * Hours are not wrapped at 24. 5,025,000 ms is 5025 s, giving 1 h, 83 % 60 = 23 min and 5025 %
     * 60 = 45 s, so "01:23:45".
     */
    private fun milliSecondsToTime(milliSeconds: Long): String {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(milliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(milliSeconds) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(milliSeconds) % TimeUnit.MINUTES.toSeconds(1))
    }

    var hours = 1 // hours after check-in before time out unlocks


    /**
     * The meter values mark back-camera captures of the odometer, the others the face photos taken
     * for check-in and check-out.
     */
    enum class ClickedButton {
        CHECK_IN,
        CHECK_OUT,
        CHECK_IN_METER,
        CHECK_OUT_METER
    }

    var textSelectBeat = ObservableField<String>("SELECT BEATS")
    var isEnabledSelectBeats = ObservableField<Boolean>(true)
    var visibilityOfSelectBeats = ObservableField<Boolean>(false)
    /**
     * Passed to the beat picker, and its ids are joined into the check-in request.
     */
    var selectedBeat = ArrayList<GroupProductList>()

    /**
     * Runs after the fields above it are initialised; the beat selector is shown only for one
     * application id.
     */
    init {
        if (BuildConfig.APPLICATION_ID.equals("cylanor.my.connect.tracker")) {
            visibilityOfSelectBeats.set(true)
        } else {
            visibilityOfSelectBeats.set(false)
        }
    }

    fun selectBeats() {
        BeatListActivity.selectBeat(context, selectedBeat, null)
    }

    var meterReadingInAttachment: Attachment? = null
    var meterReadingOutAttachment: Attachment? = null

    /**
     * Read once from the stored permission when the instance is created.
     */
    val meterReadingEnabled = ObservableField<Boolean>(PreferenceUtils.getInstance().hasPermissionReading())
    val meterReadingInViewEnabled = ObservableField<Boolean>(false)
    val meterReadingOutViewEnabled = ObservableField<Boolean>(false)
    val meterAddInReadingEnabled = ObservableField<Boolean>(false)
    val meterAddOutReadingEnabled = ObservableField<Boolean>(false)
    val meterReading = ObservableField<String>("")
    val meterReadingOut = ObservableField<String>("")

    /**
     * Takes the check-in meter photo with the back camera once storage permission is granted.
     */
    fun onAddCheckInMeter() {
        disposable.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted) {
                        clickedButton = ClickedButton.CHECK_IN_METER
                        dispatchTakePictureIntent(false)
                    } else {
                        Toast.makeText(context, "Write storage permission denied", Toast.LENGTH_SHORT).show()

                        // Oups permission denied
                    }
                }, { e -> L.e(TAG, "onTimeInClick: rxPermissions.request ", e) }))
    }

    /**
     * Same flow as onAddCheckInMeter, but tags the capture as the check-out meter photo.
     */
    fun onAddCheckOutMeter() {
        disposable.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted) {
                        clickedButton = ClickedButton.CHECK_OUT_METER
                        dispatchTakePictureIntent(false)
                    } else {
                        Toast.makeText(context, "Write storage permission denied", Toast.LENGTH_SHORT).show()

                        // Oups permission denied
                    }
                }, { e -> L.e(TAG, "onTimeInClick: rxPermissions.request ", e) }))
    }

    /**
     * Shows the check-in meter photo in a reused popup layout, with its address and time sections
     * hidden. Without an attachment URL, the label and image are hidden too.
     */
    fun onViewCheckInMeter() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(com.facebook.R.id.title)
        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
        val addressParent = dialog.findViewById<LinearLayout>(R.id.addressParent)
        val timeParent = dialog.findViewById<LinearLayout>(R.id.timeParent)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val showImages = dialog.findViewById<ImageView>(R.id.showImages)
        addressParent.hide()
        timeParent.hide()
        if (meterReadingInAttachment?.attachment != null) {
            textAttachment.visibility = View.VISIBLE
            showImages.visibility = View.VISIBLE
            textAttachment.text = "Checkin"
            Glide.with(context).load(meterReadingInAttachment?.attachment).centerCrop().into(showImages)
        } else {
            textAttachment.text = "No meter reading attachment"
            textAttachment.visibility = View.GONE
            showImages.visibility = View.GONE
        }
        title.text = "Meter reading attachment"
        close.setOnClickListener { dialog.dismiss() }
        // Not cancelable, so back or outside taps do nothing and only the close icon dismisses it.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same dialog as onViewCheckInMeter, showing the check-out meter photo instead.
     */
    fun onViewCheckOutMeter() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(com.facebook.R.id.title)
        val addressParent = dialog.findViewById<LinearLayout>(R.id.addressParent)
        val timeParent = dialog.findViewById<LinearLayout>(R.id.timeParent)
        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val showImages = dialog.findViewById<ImageView>(R.id.showImages)
        timeParent.hide()
        addressParent.hide()
        if (meterReadingOutAttachment?.attachment != null) {
            textAttachment.visibility = View.VISIBLE
            showImages.visibility = View.VISIBLE
            textAttachment.text = "Checkout"
            Glide.with(context).load(meterReadingOutAttachment?.attachment).centerCrop().into(showImages)
        } else {
            textAttachment.text = "No meter reading attachment"
            textAttachment.visibility = View.GONE
            showImages.visibility = View.GONE
        }
        title.text = "Meter reading attachment"
        close.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    val checkedAttendanceStatus = ObservableField<String>("")
    val checkedFieldWorkStatus = ObservableField<String>("")

    /**
     * Clears the field-work choice so a vehicle type picked under one status does not carry over
     * into the meter-reading check for another.
     */
    fun onAttendanceStatusChange(status: String) {
        checkedAttendanceStatus.set(status)
        checkedFieldWorkStatus.set("")
    }

    /**
     * Stores the chosen field-work type, which onTimeInClick reads to decide whether a meter
     * reading is required.
     */
    fun onFieldWorkChange(status: String) {
        checkedFieldWorkStatus.set(status)
    }

    companion object {
        private const val TAG = "MarkAttendanceVM"

        /**
         * Request code for the location-settings dialog in createLocationRequest; its result goes
         * to the activity.
         */
        private const val REQUEST_CHECK_SETTINGS = 789
        private const val UPDATE_INTERVAL: Long = 10000  /* 10 secs */
        private const val FASTEST_INTERVAL: Long = 2000 /* 2 sec */
    }
}
