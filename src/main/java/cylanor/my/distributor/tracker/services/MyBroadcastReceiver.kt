/*
 * Keeps location tracking in step with the device for an employee session, and posts a checkout
 * reminder. When location providers, boot, Wi-Fi or connectivity state change and live location is
 * on, it starts or stops ForegroundLocationService depending on whether any location provider is
 * enabled, then reports "1" or "0" to the server. The custom checkout action posts a reminder that
 * opens MarkAttendanceActivity. Every decision reads the shared PreferenceUtils singleton.
 */
package cylanor.my.distributor.tracker.services

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Random
import cylanor.my.distributor.tracker.activities.MarkAttendanceActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.NotificationUtils
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MyBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Each of these four actions re-runs the same check, so repeated broadcasts just resend
        // the current status.
        if (null != intent
            && (intent.action == LocationManager.PROVIDERS_CHANGED_ACTION
                    || intent.action == Intent.ACTION_BOOT_COMPLETED
                    || intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION
                    || intent.action == ConnectivityManager.CONNECTIVITY_ACTION)
        ) {
            if(PreferenceUtils.getInstance().isEmployee){

                if(PreferenceUtils.getInstance().getLiveLocationStatus()){
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    if(null != locationManager){
                        val gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        val networkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        // Only both providers off counts as no location: with GPS off but network
                        // on, the service keeps running and "1" is sent.
                        if(!gpsStatus && !networkStatus){
                            context.stopService(Intent(context, ForegroundLocationService::class.java))
                            updateGpsStatus("0")
                        } else {
                            // Skips the start call when the service already runs, so frequent
                            // connectivity broadcasts do not keep re-delivering start intents to
                            // it.
                            if (!M.isMyServiceRunning(context, ForegroundLocationService::class.java)) {
                                // From Android O, background apps must use startForegroundService,
                                // and the service then has to call startForeground shortly after.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(Intent(context, ForegroundLocationService::class.java))
                                } else {
                                    context.startService(Intent(context, ForegroundLocationService::class.java))
                                }
                            }
                            updateGpsStatus("1")
                        }
                    } else {
                        updateGpsStatus("0")
                    }
                }
            }
        } else if (null != intent && intent.action == ACTION_ICHHAPURTI_CHECKOUT_TIME_NOTIFY) {
            // Request code 1 with FLAG_UPDATE_CURRENT makes every reminder share one
            // PendingIntent; FLAG_IMMUTABLE is required on Android 12 and later.
            val notificationPendingIntent = PendingIntent.getActivity(
                    context,
                    1,
                    Intent(context, MarkAttendanceActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val notifyId = Random().nextInt()

            NotificationUtils.notify(context, "Checkout Reminder",
                    "Please mark checkout before logout.", notifyId, notificationPendingIntent)
        }
    }



    /**
     * The request runs on the io scheduler, success is ignored, failures are only logged and the
     * subscription is not kept.
     */
    private fun updateGpsStatus(status: String) {
        APIService.getEmployeeApi()
                .updateGPSStatus(PreferenceUtils.getInstance().userId, status)
                .observeOn(AndroidSchedulers.mainThread()) .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                        throwable -> L.e(TAG, "updateGpsStatus ", throwable)
                })
    }

    companion object {

        private const val TAG = "MyBroadcastReceiver"

        const val ACTION_ICHHAPURTI_CHECKOUT_TIME_NOTIFY = "ichhapurti_checkout_notify"
    }
}
