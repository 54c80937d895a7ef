/*
 * Re-runs the stored login for whichever role PreferenceUtils holds, then refreshes the cached
 * profile or ends the session. onHandleIntent checks the admin, employee, sub-admin and
 * distributor flags in that order, and each branch sends the saved username, password and regID.
 * Admin, employee and sub-admin use Retrofit enqueue callbacks, while distributor uses an Rx call
 * kept in disposable; all of them answer after onHandleIntent has returned. Replies with success
 * "1" copy profile fields into preferences, a false isPrime_2 leads to M.sessionExpired, and other
 * replies show a toast and call M.logout. The employee path also reports whether a location
 * provider is enabled.
 */
package cylanor.my.distributor.tracker.services

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.admin.LoginEmployee
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * As an IntentService it handles each start intent on one worker thread, one at a time, and stops
 * itself when the queue is empty.
 */
class SessionService : IntentService("SessionService") {

    /**
     * Holds the distributor login and GPS status subscriptions. They are not disposed when the
     * service stops: onHandleIntent returns before they answer, and the service stops right after.
     */
    private val disposable = CompositeDisposable()

    /**
     * The intent itself is ignored; the role and credentials all come from preferences.
     */
    override fun onHandleIntent(intent: Intent?) {
        // isAdmin is checked first, so a stored state with several role flags set runs only the
        // admin login.
        if (PreferenceUtils.getInstance().isAdmin) {
            // enqueue returns at once and the callback arrives later on the main thread, so the
            // profile writes below happen after this method has finished.
            APIService.getEmployeeApi()
                    .loginEmployee(
                            PreferenceUtils.getInstance().username,
                            PreferenceUtils.getInstance().password,
                            PreferenceUtils.getInstance().regID,
                            "android"
                    ).enqueue(object : Callback<LoginEmployee> {

                        override fun onResponse(call: Call<LoginEmployee>, response: Response<LoginEmployee>) {
                            // Retrofit gives a null body for non-2xx responses, in which case
                            // nothing at all is done.
                            val loginBody = response.body()

                            if (loginBody != null) {

                                // Only the text "1", in any letter case, counts as success.
                                if (loginBody.success.equals("1", ignoreCase = true)) {

                                    // With success "1" but no details, nothing is stored and the
                                    // session is kept.
                                    if (loginBody.getDetails() != null) {
                                        PreferenceUtils.getInstance().apply {

                                            // An admin login stores the same id as admin, user and
                                            // real admin id.
                                            adminId = loginBody.getDetails()!!.id
                                            userId = loginBody.getDetails()!!.id
                                            realAdminId = loginBody.getDetails()!!.id
                                            adminType = loginBody.getDetails()!!.adminType
                                            userType = "employee"

                                            employeeName = loginBody.getDetails()!!.name
                                            mobile = loginBody.getDetails()!!.phone
                                            setLocationHistoryStatus(loginBody.getDetails()!!.saveLocation)
                                            setLiveLocationStatus(loginBody.getDetails()!!.isLiveLocation)
                                            canAssignOutlet = loginBody.getDetails()!!.isAssignOutlet
                                            setSalesEnable(loginBody.getDetails()!!.salesEnable)
                                            setEmployeeCount(loginBody.getDetails()!!.noOfEmployees)
                                            setLocationAccuracy(loginBody.getDetails()!!.accuracy)
                                            setSuperAdmin(loginBody.details!!.superAdmin)
                                            setCurrentEmployeeCount(loginBody.details!!.employees_count)
                                            setSubAdminCount(loginBody.details!!.sub_admin_count)
                                            outletorderRadius = loginBody.details!!.outlet_order_radius
                                            setDistributorRadius(loginBody.details!!.distributor_distance)
                                            // Null when the reply has no adminInfo.
                                            directCheckinForPlaceOrder = loginBody
                                                .details!!.adminInfo
                                                ?.directCheckinForPlaceOrder

                                            // Unlike the employee and sub-admin paths, the admin
                                            // profile is written first and then the session is
                                            // expired when isPrime_2 is false.
                                            if (!loginBody.details!!.isPrime_2) {
                                                // this@SessionService is needed because inside
                                                // apply, this is the PreferenceUtils instance.
                                                M.sessionExpired(this@SessionService, true)
                                            }
                                        }
                                    }
                                } else {
                                    // Any success value other than "1" ends the session.
                                    Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                    M.logout(this@SessionService)
                                }

                                // Runs after the success branch whatever its outcome, so an update
                                // prompt is published even when the session was just ended.
                                if (loginBody.version != null && !loginBody.version!!.isVersionMatch()) {
                                    // Passes the reply's version object to subscribers of
                                    // checkUpdateObserver.
                                    EventBus.getInstance().checkUpdateObserver.onNext(loginBody.version!!)
                                }
                            }

                        }

                        // A network failure leaves the stored session and preferences untouched.
                        override fun onFailure(call: Call<LoginEmployee>, t: Throwable) {
                        }
                    })
        } else if (PreferenceUtils.getInstance().isEmployee) {
            // The employee login also sends the stored SIM and IMEI numbers.
            APIService.getEmployeeApi()
                    .loginApi(
                            PreferenceUtils.getInstance().username,
                            PreferenceUtils.getInstance().password,
                            PreferenceUtils.getInstance().regID,
                            PreferenceUtils.getInstance().simNumber,
                            PreferenceUtils.getInstance().imeiNumber,
                            "android"
                    ).enqueue(object : Callback<Login> {
                        // Same null-body rule as the admin reply: nothing happens.
                        override fun onResponse(call: Call<Login>, response: Response<Login>) {
                            val loginBody = response.body()

                            if (loginBody != null) {

                                if (loginBody.success.equals("1", ignoreCase = true)) {

                                    if (loginBody.details != null) {

                                        // Preferences are only written when isPrime_2 is true;
                                        // otherwise the session is expired without updating them.
                                        if (loginBody.details.isPrime_2) {

                                            PreferenceUtils.getInstance().apply {
                                                employeeName = loginBody.details.name
                                                employeeDesignation = loginBody.details.designation
                                                userId = loginBody.details.id
                                                // userType "user" marks an employee login, while the
                                                // admin path writes "employee".
                                                userType = "user"
                                                adminType = loginBody.details.adminType
                                                realAdminId = loginBody.details.admin_id
                                                mobile = loginBody.details.phone
                                                setLocationHistoryStatus(loginBody.details.saveLocation)
                                                // This is the flag MyBroadcastReceiver reads before
                                                // starting or stopping ForegroundLocationService.
                                                setLiveLocationStatus(loginBody.details.isLiveLocation)
                                                setSalesEnable(loginBody.details.salesEnable)
                                                setPermissionReading(loginBody.details.requiredMeterReading)
                                                setEmployeeCount(loginBody.details.noOfEmployees)
                                                setLocationAccuracy(loginBody.details.accuracy)
                                                setFaceValidation(loginBody.details.faceValidation)
                                                setRoutePlanRequired(loginBody.details.requiredRoutePlan)
                                            }
                                        } else {
                                            M.sessionExpired(this@SessionService, true)
                                        }

                                    } else {

                                        // A success reply without details is treated like a failed
                                        // login here, unlike the admin path.
                                        Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                        M.logout(this@SessionService)
                                    }
                                } else {
                                    Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                    M.logout(this@SessionService)
                                }

                                // As in the admin path, the version check runs on both success and
                                // failure replies.
                                if (loginBody.version != null && !loginBody.version.isVersionMatch()) {
                                    EventBus.getInstance().checkUpdateObserver.onNext(loginBody.version)
                                }
                            }
                        }

                        override fun onFailure(call: Call<Login>, t: Throwable) {
                        }
                    })

            // This GPS report starts right after the login is enqueued, not after it answers, so
            // it uses the userId already stored from an earlier login.
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?

            if(null != locationManager){
                val gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val networkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                // Status is "0" only when both GPS and network providers are off or no
                // LocationManager exists; any enabled provider gives "1".
                if(!gpsStatus && !networkStatus){
                    updateGpsStatus("0")
                } else {
                    updateGpsStatus("1")
                }
            } else {
                updateGpsStatus("0")
            }
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            APIService.getEmployeeApi()
                    .loginSubAdmin(
                            PreferenceUtils.getInstance().username,
                            PreferenceUtils.getInstance().password,
                            PreferenceUtils.getInstance().regID,
                            "android"
                    ).enqueue(object : Callback<LoginSubAdmin> {
                        override fun onResponse(call: Call<LoginSubAdmin>, response: Response<LoginSubAdmin>) {
                            val loginSubAdmin = response.body()

                            // A null body and a success value other than "1" both end the session
                            // here, unlike the admin and employee paths where a null body is
                            // ignored.
                            if (loginSubAdmin != null && "1".equals(loginSubAdmin.success!!, ignoreCase = true)) {

                                if (loginSubAdmin.getDetails() != null) {

                                    if (loginSubAdmin.getDetails().isPrime_2) {

                                        PreferenceUtils.getInstance().apply {
                                            adminType = loginSubAdmin.getDetails().adminType
                                            realAdminId = loginSubAdmin.details!!.admin_id
                                            // The stored userType for sub-admin sessions is this
                                            // exact string, and any comparison against it has to
                                            // use the same text.
                                            userType = "sub_empoyees"
                                            userId = loginSubAdmin.getDetails().id
                                            setPermissionHistory(loginSubAdmin.getDetails().isHistory)
                                            setPermissionTaDa(loginSubAdmin.getDetails().isTaDa)
                                            setPermissionNotice(loginSubAdmin.getDetails().isNotice)
                                            setPermissionConsolidateReport(loginSubAdmin.getDetails().isConsolidate)
                                            setPermissionRoutePlan(loginSubAdmin.getDetails().isRoutePlan)
                                            setPermissionLeave(loginSubAdmin.getDetails().isLeave)

                                            employeeName = loginSubAdmin.getDetails().name
                                            mobile = loginSubAdmin.getDetails().phone
                                            setLocationHistoryStatus(loginSubAdmin.getDetails().saveLocation)
                                            setLiveLocationStatus(loginSubAdmin.getDetails().isLiveLocation)
                                            canAssignOutlet = loginSubAdmin.getDetails().isAssignOutlet
                                            setSalesEnable(loginSubAdmin.getDetails().salesEnable)
                                            setEmployeeCount(loginSubAdmin.getDetails().noOfEmployees)
                                            setLocationAccuracy(loginSubAdmin.getDetails().accuracy)
                                            // employeeCount is converted to text, and stays null
                                            // when the reply has none.
                                            setCurrentEmployeeCount(loginSubAdmin.getDetails().employeeCount?.toString())
                                        }
                                    } else {
                                        M.sessionExpired(this@SessionService, true)
                                    }
                                } else {

                                    Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                    M.logout(this@SessionService)
                                }

                                // Here the version check only runs on the success path, since it
                                // sits inside that branch.
                                if (loginSubAdmin.version != null && !loginSubAdmin.version.isVersionMatch()) {
                                    EventBus.getInstance().checkUpdateObserver.onNext(loginSubAdmin.version)
                                }
                            } else {
                                Toast.makeText(this@SessionService, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                                M.logout(this@SessionService)
                            }
                        }

                        override fun onFailure(call: Call<LoginSubAdmin>, t: Throwable) {
                        }
                    })
        } else if (PreferenceUtils.getInstance().isDistributor) {
            // The distributor reply is handled in an Rx chain whose result is observed on the main
            // thread, so the toast and activity start below run there.
            disposable.add(APIService.getEmployeeApi()
                    .distributorLogin(
                        PreferenceUtils.getInstance().username,
                        PreferenceUtils.getInstance().password,
                        PreferenceUtils.getInstance().regID,
                        "android"
                    )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ loginBody ->
                        if (loginBody != null && loginBody.success == "1") {
                            val details = loginBody.details
                            // A missing details block and a false isPrime_2 both expire the
                            // session.
                            if (details != null && details.isPrime_2) {
                                PreferenceUtils.getInstance().apply {
                                    userId = details.id
                                    // Distributor sessions keep admin_id and super_stockist_id
                                    // next to their own user id.
                                    adminId = details.admin_id
                                    superStockistId = details.super_stockist_id
                                    userType = "distributor"
                                }
                                // Calls DistributorDashboardActivity.start with the service as
                                // context after each successful refresh.
                                DistributorDashboardActivity.start(this)
                            } else {
                                // Here this is the service, since the Rx lambda has no receiver of
                                // its own.
                                M.sessionExpired(this, true)
                            }
                        } else {
                            // Only a reply whose success is not "1" logs out; network errors go to
                            // the error handler, which just logs them.
                            Toast.makeText(this, "Session expired, Please login again.", Toast.LENGTH_SHORT).show()
                            M.logout(this)
                        }
                    }, { throwable ->
                        Log.e(TAG, "onCreate: ", throwable)
                    })
            )
        }

    }

    /**
     * Same request as in MyBroadcastReceiver, but the subscription is added to disposable; success
     * is ignored and errors are logged.
     */
    private fun updateGpsStatus(status: String) {
        disposable.add(APIService.getEmployeeApi()
                .updateGPSStatus(PreferenceUtils.getInstance().userId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                        throwable -> L.e(TAG, "updateGpsStatus ", throwable)
                })
        )
    }

    companion object {
        private const val TAG = "SessionService"
        /**
         * Plain startService: the service runs in the background and each new intent is queued
         * behind any already being handled.
         */
        fun start(context: Context) {
            context.startService(Intent(context, SessionService::class.java))
        }
    }
}
