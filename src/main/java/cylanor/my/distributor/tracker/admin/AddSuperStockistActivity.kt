/*
 * Lets an admin create a new super stockist or edit an existing one, with an optional step that
 * fills the address from the device's current location. The companion launchers set the intent
 * action, and for edits a parcelled model; onCreate reads both to fill the form and choose which
 * password controls to show. Tapping the location tag asks for fine-location permission, reads the
 * last known fix, and reverse-geocodes it on an io thread. This stores lat and lon and writes the
 * address into the form. Submitting checks the network, validates, and posts every field to the
 * API. One CompositeDisposable holds all subscriptions and is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_super_stockist.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.snackBar

class AddSuperStockistActivity : BaseActivity() {

    companion object {
        private const val TAG = "AddDistributorActivity"
        const val ACTION_ADD = "add"
        const val ACTION_UPDATE = "update"

        /**
         * The model travels under the "model" extra, the same key onCreate reads with
         * getParcelableExtra, so SuperStockist must be Parcelable.
         */
        fun update(context: Context, model: SuperStockist) {
            val intent = Intent(context, AddSuperStockistActivity::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        /**
         * No model extra is sent, so onCreate sees a null model, setData is skipped, and the
         * submit call sends an empty superStockistId.
         */
        fun add(context: Context) {
            val intent = Intent(context, AddSuperStockistActivity::class.java)
            intent.action = ACTION_ADD
            context.startActivity(intent)
        }

        // Location
        const val REQUEST_CHECK_SETTINGS = 789
        /**
         * 10 * 1000 gives 10000 ms. Both intervals are used only to build the request for the
         * location-settings check in getLocation; the position itself comes from lastLocation.
         */
        const val UPDATE_INTERVAL = (10 * 1000).toLong()
        const val FASTEST_INTERVAL: Long = 2000
    }

    /**
     * Assigned in onCreate before the tag listener is wired, so the listener never sees it
     * uninitialised.
     */
    private lateinit var rxPermissions: RxPermissions
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private val disposable = CompositeDisposable()
    private var action: String? = null
    var model: SuperStockist? = null
    private var distributorId = ""
    /**
     * Both stay "0.0" until a reverse-geocoded address is found, and are sent as strings on every
     * submit. An edit that never re-tags therefore sends "0.0" even though setData loads the
     * stored address text.
     */
    private var lat = "0.0"
    private var lon = "0.0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_super_stockist)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        action = intent.action
        model = intent.getParcelableExtra<SuperStockist>("model")
        if (model != null) {
            setData(model!!)
            if (action.equals(ACTION_UPDATE)) btnAdd.text = "Update Super Stockist"
            else btnAdd.text = "Add Super Stockist"
        }
        btnHelp.setOnClickListener {
            DialogUtils.helpSim(this, "Make sure this is Super Stockist's Location.", "Super Stockist Location")
        }
        btnAdd.setOnClickListener {
            addSuperStockistApiCall();
        }
        licationTagOfSuperStockist()

        // In add mode the password fields are always shown and the checkbox is hidden. In update
        // mode the checkbox toggles both password layouts.
        if (action == ACTION_ADD) {
            updatePasswordCB.visibility = View.GONE
            passwordLayout.visibility = View.VISIBLE
            cPasswordLayout.visibility = View.VISIBLE
            title = "Add Super Stockist"
        } else if (action == ACTION_UPDATE) {
            title = "Update Super Stockist"
            btnAdd.text = "Update Super Stockist"
        }
        if (action == ACTION_UPDATE) {
            // Only visibility changes here; typed text stays in the hidden fields, and isValid
            // still compares it.
            updatePasswordCB.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    passwordLayout.visibility = View.VISIBLE
                    cPasswordLayout.visibility = View.VISIBLE
                } else {
                    passwordLayout.visibility = View.GONE
                    cPasswordLayout.visibility = View.GONE
                }
            }
        }
    }

    private fun setData(model: SuperStockist) {
        // When a model arrives with any action other than update, the identity fields are locked.
        // The location field stays editable.
        if (action != ACTION_UPDATE) {
            superStockistName.isEnabled = false
            personName.isEnabled = false
            mobile.isEnabled = false
            email.isEnabled = false
            password.isEnabled = false
            updatePasswordCB.visibility = View.GONE
        }
        superStockistName.setText(model.name)
        personName.setText(model.concerned_person)
        mobile.setText(model.phone)
        email.setText(model.email)
        location.setText(model.address)
    }

    private fun passwordChange() {
        updatePasswordCB.setOnCheckedChangeListener { _, b ->
            if (b) {
                passwordLayout.show()
                cPasswordLayout.show()
            } else {
                passwordLayout.hide()
                cPasswordLayout.hide()
            }
        }
    }

    /**
     * Each tap makes a new permission request; a grant leads to getLocation, a denial shows a
     * toast, and errors are ignored. The subscription joins the shared disposable, so it is
     * dropped on destroy.
     */
    private fun licationTagOfSuperStockist() {
        tagLocation.setOnClickListener {
            disposable.add(rxPermissions
                    .request(ACCESS_FINE_LOCATION)
                    .subscribe({ granted ->
                        if (granted) {
                            // All requested permissions are granted
                            getLocation()
                        } else {
                            // At least one permission is denied
                            Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                        }
                    }, { _ ->

                    })
            )
        }
    }

    private fun addSuperStockistApiCall() {
        // An empty id marks a new record; an existing model's id marks an update.
        val distributorId = if (!TextUtils.isEmpty(model?.id)) model?.id!! else ""
        // Both checks return before the progress dialog is created, so neither early exit leaves a
        // dialog showing.
        if (!NetworkUtils.isConnectionAvailable(this, true)) return
        if (!isValid()) return
        val pd = LPLUtils.showProgress(this)
        // The request runs on the io scheduler, and results are observed on the main thread, so
        // the toasts and onBackPressed touch the UI safely. A null userId is sent as "".
        disposable.add(APIService.getEmployeeApi().addSuperStockist(adminId = PreferenceUtils.getInstance().userId
                ?: "", concerned_person = personName.text.toString().trim(),
                name = superStockistName.text.toString().trim(), email = email.text.toString(),
                password = password.text.toString(), phone = mobile.text.toString().trim(),
                address = location.text.toString(), lattitude = lat, longitude = lon, superStockistId = distributorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(pd)
                    // Success is the string "1". Any other value keeps the screen open, and the
                    // server message is toasted in both cases.
                    if (it.success == "1") onBackPressed()
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                }, {
                    LPLUtils.hideProgress(pd)
                    L.e(TAG, "addSuperStockist: ", it)
                    // IOException covers network failures and shows the no_internet string; any
                    // other error shows its own localized message.
                    when (it) {
                        is IOException -> Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        else -> Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun getLocation() {
        val pd = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationProviderClient?.lastLocation
                ?.addOnSuccessListener(this) { location ->
                    LPLUtils.hideProgress(pd)
                    // Geocoding blocks, so it runs through scheduleDirect on the io scheduler.
                    // Adding the returned Disposable lets onDestroy cancel it. A null last
                    // location does nothing beyond hiding the progress dialog, which the success,
                    // complete and failure listeners all do.
                    if (location != null) disposable.add(Schedulers.io().scheduleDirect { updateLocation(location) })
                }
                ?.addOnCompleteListener(this) { LPLUtils.hideProgress(pd) }
                ?.addOnFailureListener(this) { e ->
                    LPLUtils.hideProgress(pd)
                    Log.e(TAG, "onFailure: ", e)
                }
        // This settings check runs alongside the lastLocation read and does not wait for it.
        val locationRequest = LocationRequest()
        locationRequest.interval = UPDATE_INTERVAL
        locationRequest.fastestInterval = FASTEST_INTERVAL
        locationRequest.priority = Constants.LOCATION_ACCURACY
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(this) {

        }
        // Only resolvable failures act: they open the system dialog asking the user to change
        // location settings. Other failures are ignored.
        task.addOnFailureListener(this) { e ->
            if (e is ResolvableApiException) {
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult().
                    e.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }

            }
        }
    }

    /**
     * Runs on an io thread, so every UI change is posted with runOnUiThread.
     */
    private fun updateLocation(mLocation: Location) {
        val geocoder = Geocoder(this, Locale.getDefault())
        var addresses: MutableList<Address>? = null
        try {
            // At most one result is asked for; an IOException from the geocoder is caught below
            // and leaves lat, lon and the field unchanged.
            addresses = geocoder.getFromLocation(mLocation.latitude, mLocation.longitude, 1)
            if (addresses != null && addresses.isNotEmpty()) {
                if (addresses[0] != null) {
                    try {
                        // maxAddressLineIndex is -1 when there are no lines, giving an empty array
                        // and an empty joined text. An index of 1 gives two lines joined with a
                        // comma, such as "line one,line two".
                        val addressList = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                        for (i in addressList.indices) {
                            addressList[i] = addresses[0].getAddressLine(i)
                        }
                        // Coordinates are saved only together with a readable address, so the
                        // form's address text and lat/lon come from the same fix.
                        lat = mLocation.latitude.toString()
                        lon = mLocation.longitude.toString()
                        runOnUiThread { location.setText(TextUtils.join(",", addressList)) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    runOnUiThread { SnackBarUtils.show(this@AddSuperStockistActivity.root, "Unable to locate you") }
                }
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message. length() counts raw
     * characters, so spaces alone pass even though the values are trimmed when sent. The passwords
     * are compared only if either one has text: "abc" against "" fails, while two empty fields
     * pass and send an empty password.
     */
    private fun isValid(): Boolean {
        if (superStockistName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Super Stockist Name")
            return false
        } else if (personName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Concerned Person Name")
            return false
        } else if (mobile.length() <= 0) {
            SnackBarUtils.show(root, "Enter Contact Number")
            return false
        } else if (email.length() <= 0) {
            root.snackBar("Enter email id")
            return false
        } else if (password.text.toString().isNotEmpty() || cPassword.text.toString().isNotEmpty()) {
            if (password.text?.toString() != cPassword.text?.toString()) {
                root.snackBar("Password doesn't match")
                return false
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the pending API call, permission request and geocoding task, so no callback
        // touches views after destroy.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like back, and the item still goes on to the superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
