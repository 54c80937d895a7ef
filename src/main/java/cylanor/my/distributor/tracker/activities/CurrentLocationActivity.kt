/*
 * Shows one tracked user's latest reported position on a Google map and moves the marker as new
 * reports arrive. onCreate reads the user id from the intent, points a Firebase reference at
 * users/<id>, requests the map and attaches a persistent listener to the "location" child, signing
 * in anonymously first if no user is signed in. onMapReady runs a one-shot read through the same
 * listener. That listener places the marker once, then updates the text views and animates the
 * marker and camera on every snapshot. Separately, onResume fetches GPS and mobile-data status
 * through an RxJava call whose subscription, like the Firebase listener, is released in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.DeviceInfoActivity
import cylanor.my.distributor.tracker.admin.LocationHistoryListActivity
import cylanor.my.distributor.tracker.admin.VisitLocationHistoryActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class CurrentLocationActivity : BaseActivity(), OnMapReadyCallback {
    private lateinit var gpsStatus: TextView
    private lateinit var internetStatus: TextView
    private var location: TextView? = null
    private var locationTime: TextView? = null
    private var userId: String? = null
    private var user_name: String? = null
    private var action: String? = null
    private var progressBar: ProgressBar? = null
    private var databaseReference: DatabaseReference? = null
    private var model: EmployeeModel? = null
    private val disposable: CompositeDisposable = CompositeDisposable()
    private var googleMap: GoogleMap? = null
    private var marker: Marker? = null
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Set only when the marker is created, so it works as a once-only flag. It stays null while
     * the map is not ready, so marker creation is tried again on the next snapshot.
     */
    private var firstLocation: LocationUpdateModel? = null
    /**
     * Latest snapshot, read by the marker click handler so the popup reflects the newest report
     * and not the one that created the marker.
     */
    private var currentLocation: LocationUpdateModel? = null

    /**
     * One shared instance serves both the persistent listener and the single read from onMapReady,
     * and onDestroy removes it by this same reference.
     */
    private val locationUpdateListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            progressBar?.visibility = View.GONE
            try {
                val model = dataSnapshot.getValue(LocationUpdateModel::class.java)
                if (model != null) {
                    currentLocation = model
                    if (firstLocation == null) {
                        val position = LatLng(model.lat, model.lon)
                        val markerOptions = MarkerOptions()
                        markerOptions.position(position)
                        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.employee_marker))
                        markerOptions.title("Current Location")
                        // When the map is not ready, this returns before the UI is updated and
                        // leaves firstLocation null. currentLocation is already set at this point.
                        if (googleMap == null)
                            return
                        // Created once and captured by the click handler, which resets its time
                        // zone on every click.
                        val f = SimpleDateFormat(Constants.DATE_FORMAT + " @ h:mm a", Locale.getDefault())
                        marker = googleMap?.addMarker(markerOptions)
                        firstLocation = model

                        // The popup text comes from the most recent snapshot received.
                        googleMap?.setOnMarkerClickListener {
                            val model = currentLocation ?: model
                            val date = Date(model.time)
                            // A null or empty zone falls back to the device zone, and any other
                            // value is looked up by ID. Java's TimeZone maps an unknown ID to GMT.
                            if (TextUtils.isEmpty(model.timeZone))
                                f.timeZone = TimeZone.getDefault()
                            else
                                f.timeZone = TimeZone.getTimeZone(model.timeZone)
                            val dialog = Dialog(this@CurrentLocationActivity)
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                            dialog.setContentView(R.layout.item_marker_info_window)
                            val view = dialog.findViewById<TextView>(R.id.location)
                            view.text = model.name
                            val window = dialog.window
                            // -1 is MATCH_PARENT, so the dialog spans the full window width.
                            window?.attributes?.width = -1
                            try {
                                dialog.findViewById<TextView>(R.id.date).text = f.format(date)
                                dialog.findViewById<TextView>(R.id.batteryStatus).text = model.batteryStatus
                                dialog.findViewById<TextView>(R.id.speed).text = model.speed
                                dialog.findViewById<TextView>(R.id.keyTime).text = "Date & Time"
                                // "##.##" keeps at most two decimals and drops trailing zeros, so
                                // an accuracy of 7.5 shows as "7.5 Metres" and 3.0 as "3 Metres".
                                dialog.findViewById<TextView>(R.id.accuracy).text = String.format(Locale.getDefault(), "%s %s", DecimalFormat("##.##").format(model.accuracy), "Metres")

                                dialog.findViewById<LinearLayout>(R.id.internetLayout).visibility = View.GONE

                                // Only the exact string "1" counts as automatic time. Null or any
                                // other value shows a red "NO".
                                if (model.timeAutomatic == "1") {
                                    dialog.findViewById<TextView>(R.id.timeAuto).text = "YES"
                                    dialog.findViewById<TextView>(R.id.timeAuto).setTextColor(ContextCompat.getColor(this@CurrentLocationActivity, R.color.btn_green))
                                } else {
                                    dialog.findViewById<TextView>(R.id.timeAuto).text = "NO"
                                    dialog.findViewById<TextView>(R.id.timeAuto).setTextColor(ContextCompat.getColor(this@CurrentLocationActivity, R.color.red))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            dialog.show()
                            // Returning true consumes the click, so the map's default info window
                            // and camera move do not run.
                            true
                        }
                    }
                    // Runs for every non-null snapshot, including the one that just created the
                    // marker. That first animation goes from the marker's position to the same
                    // point.
                    updateMapUI(model)
                }
            } catch (e: Exception) {
                // Deserialization or UI errors are only logged, and the listener keeps receiving
                // later snapshots.
                e.printStackTrace()
            }

        }

        override fun onCancelled(databaseError: DatabaseError) {
            // A cancelled read only hides the progress bar and leaves the map and views untouched.
            progressBar?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_current_location)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        userId = intent.getStringExtra("user_id")
        user_name = intent.getStringExtra("user_name")
        action = intent.action
        model = intent.getParcelableExtra("model")
        // A missing "user_id" extra throws here, before any view is bound.
        databaseReference = FirebaseDatabase.getInstance().getReference("users").child(userId!!)
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        progressBar = findViewById(R.id.progressBar)
        location = findViewById(R.id.location)
        locationTime = findViewById(R.id.locationTime)
        gpsStatus = findViewById(R.id.gpsStatus)
        internetStatus = findViewById(R.id.internetStatus)
        // The title uses the first space-separated word of the model's name, so "field agent"
        // gives "field's Location". Without a name, a geofencing_notification action uses the
        // first word of the user_name extra, and everything else gets "Location Updates".
        val title =
            if (!TextUtils.isEmpty(model?.name))
                (if (model != null && model?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() != null)
                    model?.name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()!![0]
                else "") + "'s Location"
            else
                if ("geofencing_notification".equals(action, true))
                    ((if (user_name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() != null)
                        user_name?.split(" ".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()!![0]
                    else "") + "'s Location")
                else
                    "Location Updates"
        setTitle(title)
        progressBar?.visibility = View.VISIBLE
        // With no signed-in user, the listener is attached only after anonymous sign-in succeeds.
        // If sign-in fails, nothing is attached and the progress bar stays visible.
        if (auth.currentUser == null){
            auth.signInAnonymously().addOnSuccessListener {
                databaseReference?.child("location")?.addValueEventListener(locationUpdateListener)
            }
        }else{
            databaseReference?.child("location")?.addValueEventListener(locationUpdateListener)
        }
    }

    /**
     * Shows the time in the device's zone. The marker popup instead uses the zone stored in the
     * snapshot.
     */
    private fun updateMapUI(item: LocationUpdateModel) {
        location?.text = item.name

        try {
            val date = Date(item.time)
            val f = SimpleDateFormat(Constants.DATE_FORMAT + " @ h:mm a", Locale.getDefault())
            f.timeZone = TimeZone.getDefault()
            locationTime?.text = f.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateLocationUI(item.lat, item.lon)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the persistent listener so snapshots stop arriving after the activity is gone.
        // Clearing the disposable drops any pending status request.
        databaseReference?.child("location")?.removeEventListener(locationUpdateListener)
        disposable.clear()
    }


    private fun updateLocationUI(latitude: Double, longitude: Double) {
        if (googleMap != null) {
            // The Location only carries the two coordinates to animateMarkerNew, which reads just
            // latitude and longitude.
            val newLocation = Location(LocationManager.GPS_PROVIDER)

            newLocation.let {
                it.latitude = latitude
                it.longitude = longitude
            }
            // Before the first marker exists, marker is null and animateMarkerNew does nothing.
            animateMarkerNew(newLocation, marker)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // The persistent listener's first snapshot can arrive before the map and be skipped. This
        // extra read delivers the current value again once googleMap is set, so the marker gets
        // placed.
        databaseReference?.child("location")?.addListenerForSingleValueEvent(locationUpdateListener)
    }

    /**
     * Moves the marker linearly from its current position to the destination over 3000 ms. Each
     * frame also re-centres the camera on the marker at zoom 15.5, and errors inside a frame are
     * ignored.
     */
    private fun animateMarkerNew(destination: Location, marker: Marker?) {
        if (marker != null) {
            val startPosition = marker.position
            val endPosition = LatLng(destination.latitude, destination.longitude)

            val latLngInterpolator = LatLngInterpolatorNew.LinearFixed()

            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.duration = 3000 // duration 3 second
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { animation ->
                try {
                    val v = animation.animatedFraction
                    val newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition)
                    marker.position = newPosition
                    googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(newPosition).zoom(15.5f).build()))
                } catch (ex: Exception) {
                }
            }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            valueAnimator.start()
        }
    }

    /**
     * Computes a point between two positions for a given animation fraction, where 0 gives a and 1
     * gives b.
     */
    private interface LatLngInterpolatorNew {
        fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng

        class LinearFixed : LatLngInterpolatorNew {
            override fun interpolate(fraction: Float, a: LatLng, b: LatLng): LatLng {
                // Latitude is interpolated directly, with no wrap-around.
                val lat = (b.latitude - a.latitude) * fraction + a.latitude
                var lngDelta = b.longitude - a.longitude
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // From 170 to -170 the raw delta is -340, which becomes 20, so halfway the
                    // longitude is 180 instead of passing through 0.
                    lngDelta -= Math.signum(lngDelta) * 360
                }
                val lng = lngDelta * fraction + a.longitude
                return LatLng(lat, lng)
            }
        }
    }

    /**
     * Returns the direction from begin to end in degrees, picking a formula by quadrant. From
     * (0,0) to (1,1) the first branch gives atan(1/1) = 45. Identical points hit 0/0 and give NaN.
     * -1 is returned only if no comparison holds, as with NaN coordinates.
     */
    private fun getBearing(begin: LatLng, end: LatLng): Float {
        val lat = Math.abs(begin.latitude - end.latitude)
        val lng = Math.abs(begin.longitude - end.longitude)

        if (begin.latitude < end.latitude && begin.longitude < end.longitude)
            return Math.toDegrees(Math.atan(lng / lat)).toFloat()
        else if (begin.latitude >= end.latitude && begin.longitude < end.longitude)
            return (90 - Math.toDegrees(Math.atan(lng / lat)) + 90).toFloat()
        else if (begin.latitude >= end.latitude && begin.longitude >= end.longitude)
            return (Math.toDegrees(Math.atan(lng / lat)) + 180).toFloat()
        else if (begin.latitude < end.latitude && begin.longitude >= end.longitude)
            return (90 - Math.toDegrees(Math.atan(lng / lat)) + 270).toFloat()
        return -1f
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The location-history preference chooses between the two menu resources. The handler
        // below reacts to whichever item IDs that menu contains.
        if (PreferenceUtils.getInstance().locationHistoryStatus)
            menuInflater.inflate(R.menu.menu_current_location, menu)
        else
            menuInflater.inflate(R.menu.geofence, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This local shadows the field. For other actions it uses the model's name, and a model
        // with a null name throws at the !!.
        val user_name = if ("geofencing_notification".equals(action, true))
            this.user_name ?: ""
        else
            if (model != null) model?.name!! else ""
        when (item.itemId) {
            // Each history screen receives the same userId this activity was started with. The
            // info screen also receives the resolved display name.
            android.R.id.home -> onBackPressed()
            R.id.action_info -> DeviceInfoActivity.start(this, userId, user_name)
            R.id.checkInHistory -> VisitLocationHistoryActivity.start(this, userId)
            R.id.onList -> LocationHistoryListActivity.start(this, userId)
            R.id.onMap -> LocationHistoryActivity.start(this, userId)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Status is fetched again on every resume, so it refreshes when the user comes back to the
        // screen.
        getGpsStatus()
    }

    private fun getGpsStatus() {
        // The request runs on the IO scheduler and results are delivered on the main thread, since
        // they touch views. Adding it to the disposable lets onDestroy cancel it.
        disposable.add(APIService.getEmployeeApi().getGPSStatus(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result: Login? ->
                    result?.details?.let {
                        // Only "1" means on. Any other value, including null, shows a red "OFF".
                        if (it.gpsStatus == "1") {
                            gpsStatus.text = "ON"
                            gpsStatus.setTextColor(ContextCompat.getColor(this, R.color.btn_green))
                        } else {
                            gpsStatus.text = "OFF"
                            gpsStatus.setTextColor(ContextCompat.getColor(this, R.color.red))
                        }
                        if (it.mobileStatus == "1") {
                            internetStatus.text = "ON"
                            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.btn_green))
                        } else {
                            internetStatus.text = "OFF"
                            internetStatus.setTextColor(ContextCompat.getColor(this, R.color.red))
                        }
                    }
                }) { throwable: Throwable ->
                    L.e(TAG, "getGpsStatus ", throwable)
                    // Network failures show the generic no-internet message, and other errors show
                    // their own localized message.
                    if (throwable is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    companion object {
        private val TAG = "CurrentLocationActivity"

        /**
         * Sets only user_id and model, with no action, so the title comes from the model's name or
         * falls back to "Location Updates".
         */
        fun start(context: Context, userId: String?, model: EmployeeModel?) {
            context.startActivity(Intent(context, CurrentLocationActivity::class.java).apply {
                putExtra("user_id", userId)
                putExtra("model", model)
            })
        }
    }
}
