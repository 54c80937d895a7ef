/*
 * Handles the login form: two bound fields are checked in order, then a Retrofit login call sends
 * them with regID, simNumber and imeiNumber from PreferenceUtils and the platform string
 * "android". A blocking progress dialog covers the request and is dismissed in both callbacks.
 * When the server accepts the login and the account's isPrime_2 flag is true, the account details
 * are copied into PreferenceUtils, the home screen is started and this Activity finishes. Every
 * other outcome is shown as a Snackbar on view, or not at all when view is null.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.NetworkUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import java.io.IOException

class LoginVM(internal var context: Context, internal var view: View?) : BaseObservable() {
    val usernameVM = ObservableField<String>()
    val passwordVm = ObservableField<String>()

    fun logInClick() {
        // Username is checked first, so with both fields empty only "Enter Username" appears; a
        // null view hides the message but still stops the login.
        if (TextUtils.isEmpty(usernameVM.get())) {
            view?.let { Snackbar.make(it, "Enter Username", Snackbar.LENGTH_LONG).show() }
        } else if (TextUtils.isEmpty(passwordVm.get())) {
            view?.let { Snackbar.make(it, "Enter Password", Snackbar.LENGTH_LONG).show() }
        } else if (NetworkUtils.isConnectionAvailable(context, true)) {
            // The indeterminate flag is true and cancelable is false, so the user cannot back out
            // of the dialog while the request runs.
            val dialog = ProgressDialog.show(context, null, "Please wait ...", true, false)
            val retrofitInstance = APIService.getEmployeeApi()
            val login = retrofitInstance.loginApi(usernameVM.get(), passwordVm.get(),
                    PreferenceUtils.instance.regID, PreferenceUtils.instance.simNumber,
                    PreferenceUtils.instance.imeiNumber,"android")

            login.enqueue(object : Callback<Login> {
                override fun onResponse(call: Call<Login>, response: Response<Login>) {
                    if (null != dialog && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    val loginBody = response.body()

                    if (null != loginBody) {
                        // Only a success value of "1" counts as accepted; any other value shows
                        // the server's message.
                        if (loginBody.success.equals("1", ignoreCase = true)) {

                            val details = loginBody.details

                            // An accepted login with null details shows nothing and leaves the
                            // user on the form.
                            if (details != null) {
                                // All values are stored before HomeActivity.start, so the home
                                // screen reads the new account's settings.
                                if (details.isPrime_2) {
                                    PreferenceUtils.instance.username = usernameVM.get()
                                    PreferenceUtils.instance.password = passwordVm.get()
                                    PreferenceUtils.instance.employeeName = details.name
                                    PreferenceUtils.instance.employeeDesignation = details.designation
                                    PreferenceUtils.instance.userId = details.id
                                    // userType is always "user" for a login through this form.
                                    PreferenceUtils.instance.userType = "user"
                                    PreferenceUtils.instance.adminType = details.adminType
                                    PreferenceUtils.instance.mobile = details.phone
                                    PreferenceUtils.instance.realAdminId = details.admin_id
                                    PreferenceUtils.instance.setLocationHistoryStatus(details.saveLocation)
                                    PreferenceUtils.instance.setLiveLocationStatus(details.isLiveLocation)
                                    PreferenceUtils.instance.setSalesEnable(details.salesEnable)
                                    PreferenceUtils.instance.setEmployeeCount(details.noOfEmployees)
                                    PreferenceUtils.instance.setLocationAccuracy(details.accuracy)
                                    PreferenceUtils.instance.setPermissionReading(details.requiredMeterReading)
                                    PreferenceUtils.instance.setFaceValidation(details.faceValidation)
                                    PreferenceUtils.instance.setRoutePlanRequired(details.requiredRoutePlan)
                                    PreferenceUtils.instance.setSelfieCheckinEnable(details.outlet_selfie_validation)
                                    PreferenceUtils.instance.outletorderRadius = details.outlet_order_radius
                                    PreferenceUtils.instance.setDistributorRadius(details.distributor_distance)
                                    // Stored as text, and as null when adminInfo or its flag is
                                    // missing.
                                    PreferenceUtils.instance.directCheckinForPlaceOrder = details.adminInfo?.directCheckinForPlaceOrder?.toString()

                                    HomeActivity.start(context)
                                    (context as Activity).finish()
                                }else{
                                    view?.let { SnackBarUtils.show(it,"Subscription expired. Please contact your Admin.") }
                                }
                            }
                        } else {
                            view?.let { SnackBarUtils.show(it, loginBody.message) }
                        }
                    } else {
                        // A null body, which Retrofit gives for HTTP error statuses, shows a fixed
                        // error text.
                        view?.let { SnackBarUtils.show(it, "Unexpected Error occurred") }
                    }
                }

                override fun onFailure(call: Call<Login>, t: Throwable) {
                    if (null != dialog && dialog.isShowing) {
                        dialog.dismiss()
                    }
                    // Connection failures and timeouts show the no-internet string; other failures
                    // show their message, where "" + turns a null message into "null".
                    if (t is IOException)
                        view?.let { Snackbar.make(it, R.string.no_internet, Snackbar.LENGTH_LONG).show() }
                    else
                        view?.let { Snackbar.make(it, "" + t.localizedMessage, Snackbar.LENGTH_LONG).show() }

                }
            })
        }
    }
}
