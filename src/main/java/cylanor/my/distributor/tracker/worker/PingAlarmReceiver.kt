/*
 * On each broadcast it receives, makes one network call with the stored user id, choosing the call
 * by whether the stored preferences mark the user as an employee. The request runs on the IO
 * scheduler, and its outcome is only logged on the main thread; nothing goes back to the sender.
 */
package cylanor.my.distributor.tracker.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class PingAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // With no connection the broadcast is dropped; this receiver has no retry, so the next
        // broadcast is the next attempt.
        if (NetworkUtils.isConnectionAvailable(context)) {

            if (PreferenceUtils.getInstance().isEmployee) {

                //send employee active status
                APIService.getEmployeeApi()
                        .sendMobileStatus(PreferenceUtils.getInstance().userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    Log.d("PingAlarmReceiver", "Ping Success" )
                                },
                                { error ->
                                    Log.e("PingAlarmReceiver", "Ping Failed: ", error)
                                }
                        )

            } else {

                // Non-employees call checkEmployeesStatus on the same API object, with the same
                // threading; its success log text matches the employee branch.
                APIService.getEmployeeApi()
                        .checkEmployeesStatus(PreferenceUtils.getInstance().userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { response ->
                                    Log.d("PingAlarmReceiver", "Ping Success" )
                                },
                                { error ->
                                    Log.e("PingAlarmReceiver", "Ping Failed: ", error)
                                }
                        )
            }

        }
    }
}
