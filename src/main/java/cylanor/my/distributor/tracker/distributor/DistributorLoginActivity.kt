/*
 * Shows one login screen for three roles, picked by the launching intent's action: super stockist,
 * ASM, or distributor when the action is anything else or missing. The action sets the heading and
 * decides which employee API login the submit button calls. Each path checks connectivity and
 * non-empty fields, shows a progress dialog, runs the request in the background and handles the
 * reply on the main thread. If the reply succeeds and carries a subscription flag, the profile is
 * saved in PreferenceUtils, the role's dashboard opens and this screen finishes. Every request
 * lives in one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_distributor_login.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.adpaters.EmailAutoCompleteAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class DistributorLoginActivity : AppCompatActivity() {
    /**
     * Holds the subscription of every login request started from the button, so that onDestroy can
     * cancel any that are still pending.
     */
    private val disposable = CompositeDisposable()
    /**
     * Copied from intent.action in onCreate. Null when the screen is opened through start(), and
     * then the distributor branch runs.
     */
    private var action: String? = null

    /**
     * Domain suffixes passed to EmailAutoCompleteAdapter for the username field at the end of
     * onCreate.
     */
    private val emailProviders = arrayListOf(
            "@gmail.com",
            "@hotmail.com",
            "@yahoo.com",
            "@yahoo.in",
            "@yahoomail.com",
            "@outlook.com"
    )

    companion object {
        private const val TAG = "DistributorLogin"

        // Intent action values. onCreate compares them with equals, and any other value, including
        // null, is treated as a distributor login.
        const val ACTION_SUPER_STOCKER = "super_stocker"
        const val ACTION_AREA_SALES_MANAGER = "asm"

        // Sets no action, so onCreate shows the distributor heading and the button calls
        // distributorLogin.
        fun start(context: Context) {
            val starter = Intent(context, DistributorLoginActivity::class.java)
            context.startActivity(starter)
        }

        // Tags the intent with ACTION_SUPER_STOCKER, which routes the button to
        // superStockistLogin.
        fun superStockerLogin(context: Context) {
            val starter = Intent(context, DistributorLoginActivity::class.java)
                    .setAction(ACTION_SUPER_STOCKER)
            context.startActivity(starter)
        }

        // Tags the intent with ACTION_AREA_SALES_MANAGER, which routes the button to asmLogin.
        fun asm(context: Context) {
            val starter = Intent(context, DistributorLoginActivity::class.java)
                    .setAction(ACTION_AREA_SALES_MANAGER)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_login)
        // Read once here; the click listener below checks this field each time it runs to choose a
        // branch.
        action = intent.action
        if (ACTION_SUPER_STOCKER == action)
            text.text = "SUPER STOCKIST LOGIN"
        else if (ACTION_AREA_SALES_MANAGER == action)
            text.text = "ASM LOGIN"
        else
            text.text = "DISTRIBUTOR LOGIN"
        btnSubmit.setOnClickListener {
            if (ACTION_SUPER_STOCKER == action) {
                // && short-circuits, so isValid and its snackbar messages run only after the
                // connectivity check passes. Failing either check sends no request and shows no
                // dialog.
                if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) {
                    val progressDialog = LPLUtils.showProgress(this)
                    // subscribeOn applies to the source wherever it sits in the chain, so the
                    // request runs on the io scheduler. observeOn brings both callbacks back to
                    // the main thread, which is why they can touch views directly.
                    disposable.add(
                            APIService.employeeApi.superStockistLogin(
                                    username.text.toString(),
                                    password.text.toString(),
                                    "Android",
                                    PreferenceUtils.getInstance().regID
                            ).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({ userLoginResponse ->
                                        LPLUtils.hideProgress(progressDialog)
                                        // success is compared as the string "1". A null response
                                        // fails the safe call and goes to the else branch, which
                                        // shows a null message.
                                        if ("1" == userLoginResponse?.success) {
                                            snackBar(rootLayout, userLoginResponse.message)
                                            // only accounts with an active subscription may log in
                                            if ("1" == userLoginResponse.details?.is_prime) {
                                                // If details is null, nothing is saved and no screen
                                                // opens. The user stays here after seeing the server
                                                // message.
                                                userLoginResponse.details?.let {
                                                    PreferenceUtils.getInstance().username = it.name
                                                    // The saved password is the text typed into the
                                                    // field; it does not come from the response.
                                                    PreferenceUtils.getInstance().password = password.text.toString()
                                                    PreferenceUtils.getInstance().userId = it.id
                                                    PreferenceUtils.getInstance().email = it.email
                                                    PreferenceUtils.getInstance().mobile = it.phone
                                                    PreferenceUtils.getInstance().adminId = it.admin_id
                                                    PreferenceUtils.getInstance().adminId = it.admin_id
                                                    PreferenceUtils.getInstance().setDistributorRadius(it.distributor_distance)
                                                    // Stores a role string; the other branches store
                                                    // "asm" and "distributor".
                                                    PreferenceUtils.getInstance().userType = "super_stockist"

                                                    // finish() removes the login screen, so pressing
                                                    // back from the dashboard does not return here.
                                                    SSDashboardActivity.start(this)
                                                    finish()
                                                }
                                            } else {
                                                snackBar(rootLayout, "Subscription expired. Please contact your Admin.")
                                            }
                                        } else {
                                            snackBar(rootLayout, userLoginResponse?.message)
                                        }
                                    }, { error ->
                                        LPLUtils.hideProgress(progressDialog)
                                        // The dialog is hidden first in the error path too, so a
                                        // failed request never leaves the progress dialog on
                                        // screen.
                                        snackBar(rootLayout, error?.message)
                                        Log.e(TAG, "SuperStockistLogin: ", error)
                                    })
                    )
                }
            } else if (ACTION_AREA_SALES_MANAGER == action) {
                // Same steps as the super stockist branch, but the call is asmLogin and the
                // results go to different preferences and a different dashboard.
                if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) {
                    val progressDialog = LPLUtils.showProgress(this)
                    disposable.add(
                            APIService.employeeApi.asmLogin(
                                    username.text.toString(),
                                    password.text.toString(),
                                    "Android",
                                    PreferenceUtils.getInstance().regID
                            ).observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({ response ->
                                        LPLUtils.hideProgress(progressDialog)
                                        if ("1" == response?.success) {
                                            snackBar(rootLayout, response.message)
                                            if ("1" == response.details?.is_prime) {
                                                response.details?.let {
                                                    PreferenceUtils.getInstance().username = it.name
                                                    PreferenceUtils.getInstance().password = password.text.toString()
                                                    PreferenceUtils.getInstance().userId = it.id
                                                    // The ASM branch also stores the linked super
                                                    // stockist id, which the super stockist branch does
                                                    // not set.
                                                    PreferenceUtils.getInstance().superStockistId = it.super_stockist_id
                                                    PreferenceUtils.getInstance().email = it.email
                                                    PreferenceUtils.getInstance().mobile = it.phone
                                                    PreferenceUtils.getInstance().adminId = it.admin_id
                                                    PreferenceUtils.getInstance().setDistributorRadius(it.distributor_distance)
                                                    PreferenceUtils.getInstance().userType = "asm"

                                                    // Opens the admin dashboard through its ASM entry
                                                    // point, not SSDashboardActivity.
                                                    AdminDashboardActivity.startAsm(this)
                                                    finish()
                                                }
                                            } else {
                                                snackBar(rootLayout, "Subscription expired. Please contact your Admin.")
                                            }
                                        } else {
                                            snackBar(rootLayout, response?.message)
                                        }
                                    }, { error ->
                                        LPLUtils.hideProgress(progressDialog)
                                        snackBar(rootLayout, error?.message)
                                        Log.e(TAG, "asmLogin: ", error)
                                    })
                    )
                }
            } else {
                // distributorLogin takes regID before the platform string, which is the reverse of
                // the other two login calls.
                if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) {
                    val progressDialog = LPLUtils.showProgress(this)
                    disposable.add(
                            APIService.employeeApi.distributorLogin(username.text.toString(),
                                    password.text.toString(),
                                    PreferenceUtils.getInstance().regID,
                                    "android")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({ response ->
                                        LPLUtils.hideProgress(progressDialog)
                                        if ("1" == response?.success) {
                                            val details = response.details
                                            // This check uses the boolean isPrime_2, not a string
                                            // comparison. A null details object is treated the
                                            // same as an expired subscription.
                                            if (details != null && details.isPrime_2) {
                                                // The saved username is the typed text, not the name
                                                // returned by the server as in the other branches.
                                                PreferenceUtils.getInstance().username = username.text.toString()
                                                PreferenceUtils.getInstance().password = password.text.toString()
                                                PreferenceUtils.getInstance().userId = details.id
                                                PreferenceUtils.getInstance().email = details.email
                                                PreferenceUtils.getInstance().mobile = details.phone
                                                PreferenceUtils.getInstance().adminId = details.admin_id
                                                PreferenceUtils.getInstance().superStockistId = details.super_stockist_id
                                                PreferenceUtils.getInstance().userType = "distributor"

                                                DistributorDashboardActivity.start(this)
                                                finish()
                                            } else {
                                                snackBar(rootLayout, "Subscription expired. Please contact your Admin.")
                                            }
                                        } else {
                                            snackBar(rootLayout, response?.message)
                                        }
                                    }, { error ->
                                        LPLUtils.hideProgress(progressDialog)
                                        // This error path only hides the dialog and logs the
                                        // error.
                                        Log.e(TAG, "onCreate: ", error)
                                    })
                    )
                }
            }
        }

        // Attached after the listener; suggestions are built from the emailProviders suffixes.
        val adapter = EmailAutoCompleteAdapter(this, android.R.layout.simple_list_item_1, emailProviders)
        username.setAdapter(adapter)
    }

    private fun isValid(): Boolean {
        // length() counts every character, so a value made only of spaces passes this check.
        if (username.length() <= 0) {
            snackBar(rootLayout, "Enter Username")
            return false
        }
        if (password.length() <= 0) {
            snackBar(rootLayout, "Enter Password")
            return false
        }
        return true
    }

    override fun onDestroy() {
        // Cancels pending login requests so their callbacks never run against a destroyed
        // activity. clear() leaves the container usable.
        disposable.clear()
        super.onDestroy()
    }
}
