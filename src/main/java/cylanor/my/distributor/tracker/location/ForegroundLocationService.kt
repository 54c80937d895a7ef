package cylanor.my.distributor.tracker.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.TimeZone

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.logs.LogWriter
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import cylanor.my.distributor.tracker.room.entity.LocationEntity
import cylanor.my.distributor.tracker.room.repository.LocationRepository
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DistanceCalculator
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.getAddressName

/**
 * The employee's live location. Each fix becomes App.location and the previous location in the
 * preferences, is stored in Room for UploadLocationReceiver, is sent to the server when online and,
 * with live location on, is written to Firebase users/<userId>/location for CurrentLocationActivity.
 * Fixes less accurate than PreferenceUtils.locationAccuracy metres (0: no limit) are left out.
 */
class ForegroundLocationService : Service() {

    private val disposable = CompositeDisposable()

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.forEach { onLocation(it) }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Callers start the service with startForegroundService, so startForeground comes first.
        startForeground()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val locationRequest = LocationRequest.create()
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY
        try {
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                    .addOnFailureListener {
                        L.e(TAG, "requestLocationUpdates", it)
                        stopSelf()
                    }
        } catch (e: SecurityException) {
            L.e(TAG, "requestLocationUpdates", e)
            stopSelf()
        }
    }

    override fun onDestroy() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        disposable.clear()
        super.onDestroy()
    }

    private fun startForeground() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "Location tracking", NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Your location is being shared.")
                .setOngoing(true)
                .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        else
            startForeground(NOTIFICATION_ID, notification)
    }

    private fun onLocation(location: Location) {
        val preferences = PreferenceUtils.getInstance()
        val userId = preferences.userId ?: return
        if (preferences.locationAccuracy > 0 && location.accuracy > preferences.locationAccuracy) {
            LogWriter.write("Left out ${location.latitude},${location.longitude}: accuracy ${location.accuracy} m")
            return
        }
        App.location = location
        val position = LatLng(location.latitude, location.longitude)
        // Metres moved since the previous fix; the first fix has none.
        val meters = if (M.isLatLonExist(preferences.previousLat, preferences.previousLon))
            DistanceCalculator.greatCircleInMeters(
                    LatLng(preferences.previousLat!!.toDouble(), preferences.previousLon!!.toDouble()), position)
        else 0.0
        preferences.setPreviousLocation(location.latitude, location.longitude)

        val time = System.currentTimeMillis()
        val online = NetworkUtils.isConnectionAvailable(this)
        val batteryStatus = M.getBatteryPercentage(this)
        val speed = M.getFormattedLocationSpeed(location.speed)
        val timeAutomatic = M.isTimeAutomatic(this)
        LocationRepository.getInstance().insert(LocationEntity(time, location.latitude, location.longitude,
                batteryStatus, speed, M.todayDateTime(), if (online) "1" else "0", timeAutomatic, location.accuracy))
        LogWriter.write("Location ${location.latitude},${location.longitude} accuracy ${location.accuracy} m, " +
                "moved ${meters.toInt()} m, ${if (online) "online" else "offline"}")

        // The address lookup may use the network, so it runs off the main thread.
        disposable.add(Observable.fromCallable {
            getAddressName(this, location.latitude.toString(), location.longitude.toString())
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ address ->
                    if (preferences.getLiveLocationStatus()) {
                        updateLiveLocation(userId, LocationUpdateModel(address, location.latitude, location.longitude,
                                time, batteryStatus, speed, timeAutomatic, location.accuracy, TimeZone.getDefault().id))
                    }
                    if (online) sendLocation(userId, location, address, meters)
                }, {
                    L.e(TAG, "getAddressName", it)
                }))
    }

    /** CurrentLocationActivity signs in the same way before it reads this node. */
    private fun updateLiveLocation(userId: String, model: LocationUpdateModel) {
        val reference = FirebaseDatabase.getInstance().getReference("users").child(userId).child("location")
        val auth = FirebaseAuth.getInstance()
        if (auth.currentUser == null) {
            auth.signInAnonymously().addOnSuccessListener { reference.setValue(model) }
        } else {
            reference.setValue(model)
        }
    }

    private fun sendLocation(userId: String, location: Location, address: String, meters: Double) {
        disposable.add(APIService.getEmployeeApi()
                .setEmployeeLocation(userId, location.latitude.toString(), location.longitude.toString(),
                        address, meters.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    L.d(TAG, "setEmployeeLocation success")
                }, {
                    LogWriter.write("Sending the location failed: ${it.localizedMessage}")
                    L.e(TAG, "setEmployeeLocation", it)
                }))
    }

    companion object {
        private const val TAG = "ForegroundLocationService"
        private const val CHANNEL_ID = "location_tracking"
        private const val NOTIFICATION_ID = 1001
        // The same request interval as the app's other location screens
        private const val UPDATE_INTERVAL = 10 * 1000L
        private const val FASTEST_INTERVAL = 2 * 1000L
    }
}
