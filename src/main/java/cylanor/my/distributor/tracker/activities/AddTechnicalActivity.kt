/*
 * Runs one screen that adds, updates or shows a technical record, choosing the mode from the
 * intent action set by the companion helpers. In view and update modes, setData fills the form
 * from the passed record, and the type spinner, filled from the server, drives which field groups
 * handleVisibility shows. Check-in and check-out tap through a permission request into
 * handleLocationUpdates, which reverse-geocodes the latest stored fix and saves address,
 * coordinates and time into the meetingIn or meetingOut fields. Picked photos are compressed and
 * collected in photoList. apiToAddTechnical then sends the form, those fields and the photos as
 * one multipart request.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_add_technical.*

import okhttp3.MultipartBody

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DailyReportContract
import cylanor.my.distributor.tracker.models.Attachment
import cylanor.my.distributor.tracker.models.DatumIndustry
import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.widgets.MyDatePicker

/**
 * Implements DailyReportContract through onClickAttachment. Fields declared at the bottom
 * (docPaths, adapter, photoList, listener) are ordinary members, initialized when the instance is
 * built, like the ones declared here.
 */
class AddTechnicalActivity : AppCompatActivity(), DailyReportContract {
    /**
     * Set in onCreate before any listener can fire, so every permission request made from a click
     * or from initFusedLocation finds it ready.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Holds the permission and network subscriptions so onDestroy can clear them together and no
     * callback reaches the views after the activity is gone.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null until location permission is granted in initFusedLocation, so onDestroy and
     * createLocationRequest reach it only through null checks.
     */
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    private var lat = "0.0"
    private var lon = "0.0"

    var idOfuploadedAttachment: String? = null

    /**
     * The meetingIn fields come either from the loaded record in setData or from a successful
     * check-in in handleLocationUpdates, and are sent unchanged on submit, so an update keeps the
     * old check-in unless the user checks in again.
     */
    private var meetingInLocation: String? = null
    private var meetingInLat: String? = null
    private var meetingInLon: String? = null
    private var meetingInTime: String? = null
    /**
     * Read by updateMeetingButtons to set the check-in button's activated state and green tick.
     */
    var meetingInDone: Boolean = false
    /**
     * The check-out counterparts, filled the same way as the meetingIn fields but by the check-out
     * branch.
     */
    private var meetingOutLocation: String? = null
    private var meetingOutLat: String? = null
    private var meetingOutLon: String? = null
    private var meetingOutTime: String? = null
    var meetingOutDone: Boolean = false

    /**
     * Latest known fix, written only through updateLocationUI. While it is null, a check-in or
     * check-out tap shows a toast and restarts location setup instead of geocoding.
     */
    private var location: Location? = null

    /**
     * Raw intent action. Only ACTION_VIEW hides the submit menu, and any value other than add or
     * update, including null, gives the "View Technical" title.
     */
    private var action: String? = null
    /**
     * Record passed for view or update, null when adding. handleVisibility only changes the
     * attachment section when this is null, and its id is sent on submit, so adding sends a null
     * id.
     */
    var technical: Technical? = null
    /**
     * Set together with the name when the spinner reports a selection, and sent as the record type
     * on submit. It stays null until the type list has loaded and a selection fired.
     */
    var technicalItemId: String? = null
    var technicalItemName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_technical)

        rxPermissions = RxPermissions(this)

        action = intent.action
        // Read with the same "technical" key the companion helpers use in putExtra. ACTION_ADD
        // never supplies it, so it is null there.
        technical = intent.getParcelableExtra<Technical>("technical")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A null or unknown action still opens the form, titled as a view, but setData is not
        // called below, so the fields stay empty and editable.
        if (ACTION_ADD == action) {
            title = "Add Technical"
        } else if (ACTION_UPDATE == action) {
            title = "Update Technical"
        } else {
            title = "View Technical"
        }

        btnHelp.setOnClickListener {
            DialogUtils.helpSim(
                this,
                "Make sure this is Outlet's Location.",
                "Outlet Location"
            )
        }
        // Both this button and checkinSiteVisit start a check-in, so tapping either overwrites any
        // earlier check-in values.
        tagLocation.setOnClickListener { tagLocation(true) }
        btnRemoveLocation.setOnClickListener { clearLocation() }

        // Only employees start location updates at launch. For others, location stays null and the
        // first check-in tap triggers initFusedLocation from handleLocationUpdates instead.
        if (PreferenceUtils.instance.isEmployee) {
            initFusedLocation()
        }

        checkinSiteVisit.setOnClickListener {
            tagLocation(true)
        }
        checkoutSiteVisit.setOnClickListener {
            // viewAdrsLinear becomes visible only after a check-in succeeds or setData finds a
            // stored check-in address, so this visibility check is what keeps check-out behind
            // check-in.
            if (viewAdrsLinear.visibility == View.VISIBLE) {
                tagLocation(false)
            } else {
                Snackbar.make(root, "you must checkin first.", Snackbar.LENGTH_SHORT).show()
            }
        }
        viewAdrsCheckin.setOnClickListener {
            openCheckin()
        }
        viewAdrsCheckout.setOnClickListener {
            openCheckout()
        }

        date.setOnClickListener { openDatePickerTo() }

        // Horizontal, non-reversed list so attachment thumbnails scroll sideways in one row.
        SiteVisitRV.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL, false
        )
        SiteVisitRV.setHasFixedSize(true)

        // The adapter must exist before setData runs below, because setData adds the record's
        // stored attachments to it.
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        SiteVisitRV.adapter = adapter
        btn_addSiteVisit.setOnClickListener { onClickAttachment() }

        // The type list loads asynchronously, so the spinner is filled and set to the record's
        // type only after setData has already run.
        getTechnicalItemList()
        // A record passed with ACTION_ADD matches neither branch and is ignored for filling,
        // though it is still non-null for handleVisibility and submit.
        this.technical?.let { technical ->
            when {
                ACTION_VIEW == action -> setData(true, technical)
                ACTION_UPDATE == action -> setData(false, technical)
            }
        }

    }

    override fun onDestroy() {
        // Stops the updates registered in createLocationRequest. The safe call skips this when
        // permission was never granted and no client exists.
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Copies every stored value into the form. isView then decides whether the inputs and check
     * buttons can be edited and whether parentSiteVisit is shown.
     */
    private fun setData(isView: Boolean, technical: Technical) {
        nameOfSiteVisit.setText(technical.name)
        // The comparison ignores case and accepts only "yes" or "no". Any other value leaves
        // both radio buttons unchecked.
        if (technical.conversion.equals("yes", ignoreCase = true))
            yesConversion.isChecked = true
        else if (technical.conversion.equals("no", ignoreCase = true))
            noConversion.isChecked = true

        meetingInLocation = technical.checkin_address
        meetingInLat = technical.checkin_latitude
        meetingInLon = technical.checkin_longitude
        meetingInTime = technical.checkin_time
        meetingOutLocation = technical.checkout_address
        meetingOutLat = technical.checkout_latitude
        meetingOutLon = technical.checkout_longitude
        meetingOutTime = technical.checkout_time

        // Only a non-empty address marks the step as done. A record with check-in coordinates but
        // an empty address leaves the step open, and check-out then shows the "checkin first"
        // snackbar.
        if (!TextUtils.isEmpty(technical.checkin_address)) {
            checkinSiteVisit.isActivated = true
            viewAdrsLinear.visibility = View.VISIBLE
            meetingInDone = true
        }
        if (!TextUtils.isEmpty(technical.checkout_address)) {
            checkoutSiteVisit.isActivated = true
            viewAdrsCheckout.visibility = View.VISIBLE
            meetingOutDone = true
        }

        mobileNo.setText(technical.phone)
        address.setText(technical.address)
        email.setText(technical.email)
        newLead.setText(technical.new_lead)
        noOfBag.setText(technical.bag_count)
        brand.setText(technical.brand)
        quantity.setText(technical.quantity)
        place.setText(technical.place)
        remarks.setText(technical.remarks)
        date.setText(M.getFormattedDate(technical.meet_date))

        // Server attachments are shown through the adapter but never put into photoList, so
        // submitting an update uploads only newly picked photos. Entries whose attachment is null
        // are skipped.
        val attachments = technical.attachments
        if (attachments != null && !attachments.isEmpty()) {

            for (s in attachments) {
                val attachment = s.attachment ?: continue
                adapter?.add(AttachmentListAdapter.ResumeModel(attachment))
            }
            attachmentRootSiteVisit.visibility = View.VISIBLE
        } else {
            attachmentRootSiteVisit.visibility = View.GONE
        }

        // View mode disables every editable field, both check buttons and the spinner, and hides
        // parentSiteVisit. Update mode explicitly turns all of them back on.
        if (isView) {
            nameOfSiteVisit.isEnabled = false
            place.isEnabled = false
            date.isEnabled = false
            yesConversion.isEnabled = false
            noConversion.isEnabled = false
            remarks.isEnabled = false
            quantity.isEnabled = false
            brand.isEnabled = false
            noOfBag.isEnabled = false
            newLead.isEnabled = false
            email.isEnabled = false
            mobileNo.isEnabled = false
            address.isEnabled = false
            checkinSiteVisit.isEnabled = false
            checkoutSiteVisit.isEnabled = false
            selectTechnicalItem.isEnabled = false
            parentSiteVisit.visibility = View.GONE
        } else {
            nameOfSiteVisit.isEnabled = true
            place.isEnabled = true
            date.isEnabled = true
            yesConversion.isEnabled = true
            noConversion.isEnabled = true
            remarks.isEnabled = true
            quantity.isEnabled = true
            brand.isEnabled = true
            noOfBag.isEnabled = true
            newLead.isEnabled = true
            email.isEnabled = true
            mobileNo.isEnabled = true
            address.isEnabled = true
            checkinSiteVisit.isEnabled = true
            checkoutSiteVisit.isEnabled = true
            selectTechnicalItem.isEnabled = true
            parentSiteVisit.visibility = View.VISIBLE
        }
    }

    private fun initFusedLocation() {
        // requestEach emits one Permission object per requested permission, carrying its granted
        // flag, so denial shows a toast rather than an error.
        disposable.add(
            rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ permission ->
                    if (permission.granted) {
                        // A new client is obtained on each grant, and this method runs again
                        // whenever a check-in finds no fix, registering locationCallback again
                        // each time.
                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                        // lastLocation can succeed with null when the device has no cached fix,
                        // and that null is stored as is, so location stays null until
                        // locationCallback delivers a fix.
                        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener {
                            updateLocationUI(it)
                        }?.addOnFailureListener(this) { e ->
                            Log.e(TAG, "onFailure: ", e)
                        }
                        // Called only after the client exists, because createLocationRequest skips
                        // requesting updates while fusedLocationProviderClient is null.
                        createLocationRequest()
                    } else {
                        Toast.makeText(this, "Location permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }) { throwable: Throwable? -> Log.e(TAG, "meetingCheckIn: ", throwable) }
        )
    }

    /**
     * Only records the fix for later check-ins. Nothing on screen changes here.
     */
    private fun updateLocationUI(location: Location?) {
        this.location = location
    }

    /**
     * The document option is hidden, so the only path out of this dialog besides closing it is the
     * image option, which calls photoPickerWithPermissionCheck and then dismisses.
     */
    override fun onClickAttachment() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_resume)

        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT

        val tvDoc = dialog.findViewById<TextView>(R.id.document)
        val tvImage = dialog.findViewById<TextView>(R.id.image)
        val btnClose = dialog.findViewById<ImageView>(R.id.close)
        tvDoc.visibility = View.GONE

        btnClose.setOnClickListener { dialog.dismiss() }
        tvImage.setOnClickListener {
            photoPickerWithPermissionCheck()
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * docPaths is reset first, so the picker opens with nothing preselected, and up to 8 photos
     * can be chosen per pick.
     */
    fun photoPicker() {
        docPaths = ArrayList<Uri>()
        FilePickerBuilder.instance
            .setMaxCount(8)
            .setSelectedFiles(docPaths)
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    /**
     * Each picked URI is resolved to a file path and compressed in its own task, and listener
     * appends each result to photoList. Earlier picks are kept, so picking 3 photos and then 2
     * more leaves 5 to upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233 is the photo picker's request code
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            docPaths = ArrayList<Uri>()
            val list = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
            if (list != null) docPaths.addAll(list)

            for (uri in docPaths) {
                CompressImageTask(listener, this, ContentUriUtils.getFilePath(this, uri)).execute()
            }
        }
    }

    /**
     * The chosen date is written into the date field, and that displayed text is what
     * apiToAddTechnical sends as the meeting date.
     */
    private fun openDatePickerTo() {
        val picker = MyDatePicker()
        picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(dates: String) {
                super.onDateSelect(dates)
                val tag = date.tag

                date.text = M.getFormattedDate(dates)
            }
        })
        picker.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Shows the stored check-out time and address, which are null when none was taken. The dialog
     * is not cancelable, so only the close icon dismisses it.
     */
    private fun openCheckout() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val doc = dialog.findViewById<TextView>(R.id.time)
        val image = dialog.findViewById<TextView>(R.id.address)
        val btnClose = dialog.findViewById<ImageView>(R.id.close)

        title.text = "CheckOut Status"
        doc.text = meetingOutTime
        image.text = meetingOutLocation
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same popup layout as openCheckout, filled with the check-in time and address.
     */
    private fun openCheckin() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val title = dialog.findViewById<TextView>(R.id.title)
        val doc = dialog.findViewById<TextView>(R.id.time)
        val image = dialog.findViewById<TextView>(R.id.address)
        val btnClose = dialog.findViewById<ImageView>(R.id.close)
        val textAttachment = dialog.findViewById<TextView>(R.id.textAttachment)
        val showImages = dialog.findViewById<ImageView>(R.id.showImages)

        image.text = meetingInLocation
        doc.text = meetingInTime
        title.text = "CheckIn Status"
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)

        dialog.show()
    }

    /**
     * Geocoder lookups block, so the lookup runs on a plain thread and every view update and
     * progress-dialog dismissal is posted back with runOnUiThread. Every branch hides the progress
     * dialog it opened.
     */
    private fun handleLocationUpdates(checkIn: Boolean) {
        if (this.location != null) {
            var progressDialog: ProgressDialog? = null
            if (checkIn) progressDialog = LPLUtils.showProgress(this, getString(R.string.checking_in))
            else progressDialog = LPLUtils.showProgress(this, getString(R.string.checking_out))
            // The coordinates are captured before the thread starts, so a fix arriving mid-lookup
            // cannot change what gets stored. They are non-null here because location was checked
            // just above.
            val lat = location?.latitude
            val lng = location?.longitude
            val geocoder = Geocoder(this)
            Thread {
            try {
                // Asks for at most one address. An IOException, for example with no network, only
                // hides the progress dialog and leaves the previous check values as they were.
                val addresses = geocoder.getFromLocation(lat!!, lng!!, 1)
                runOnUiThread {
                if (addresses != null && addresses.size > 0) {
                    val address = addresses[0]
                    if (address != null) {
                        try {
                            val addItem = arrayOfNulls<String>(address.maxAddressLineIndex + 1)
                            for (i in addItem.indices) {
                                addItem[i] = address.getAddressLine(i)
                            }
                            var finalAddress = TextUtils.join(",", addItem)
                            // The check-in branch sets the activated state itself, and the
                            // check-out branch relies on updateMeetingButtons. In both branches
                            // the time is taken when the lookup finishes, not when the button was
                            // tapped.
                            if (checkIn) {
                                checkinSiteVisit.isActivated = true
                                meetingInLocation = finalAddress
                                // Double.toString gives plain decimal text such as "12.5", which
                                // is what gets sent as the coordinate.
                                meetingInLat = lat.toString()
                                meetingInLon = lng.toString()
                                meetingInDone = true
                                meetingInTime = M.getTodayTime()

                                viewAdrsLinear.visibility = View.VISIBLE
                            } else {
                                meetingOutLocation = finalAddress
                                meetingOutLat = lat.toString()
                                meetingOutLon = lng.toString()
                                meetingOutDone = true
                                meetingOutTime = M.getTodayTime()

                                viewAdrsCheckout.visibility = View.VISIBLE
                            }
                            updateMeetingButtons()
                            LPLUtils.hideProgress(progressDialog)
                        } catch (e: Exception) {
                            LPLUtils.hideProgress(progressDialog)
                            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show()
                            e.printStackTrace()
                        }
                    } else {
                        LPLUtils.hideProgress(progressDialog)
                        Toast.makeText(this, "Unable to find your current position", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    LPLUtils.hideProgress(progressDialog)
                    Toast.makeText(this, "Unable to locate your position", Toast.LENGTH_SHORT).show()
                }
                }
            } catch (e: IOException) {
                runOnUiThread { LPLUtils.hideProgress(progressDialog) }
                e.printStackTrace()
            }
            }.start()
        } else {
            // No fix yet, so permission and location setup is run again. A later tap can succeed
            // once updateLocationUI has stored a fix.
            Toast.makeText(this, "Unable to locate you", Toast.LENGTH_SHORT).show()
            initFusedLocation()
        }
    }

    /**
     * Mirrors both done flags onto the buttons and adds the green tick at the end edge with 24 px
     * end padding. setData does not call this, so a loaded record shows the activated state
     * without the tick.
     */
    private fun updateMeetingButtons() {
        checkinSiteVisit?.isActivated = meetingInDone
        checkoutSiteVisit?.isActivated = meetingOutDone
        if (meetingInDone) {
            checkinSiteVisit?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            checkinSiteVisit?.setPadding(0, 0, 24, 0)
        }
        if (meetingOutDone) {
            checkoutSiteVisit?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            checkoutSiteVisit?.setPadding(0, 0, 24, 0)
        }
    }

    /**
     * Resets the lat and lon fields to "0.0" and empties the locations field.
     */
    private fun clearLocation() {
        lat = "0.0"
        lon = "0.0"

        locations.setText(null as String?)
    }

    /**
     * request emits a single Boolean for the permission. When it is granted, the check-in or
     * check-out runs with whatever fix is stored at that moment.
     */
    private fun tagLocation(isCheckIn: Boolean) {
        disposable.add(
            rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ isGranted ->
                    if (isGranted) {
                        handleLocationUpdates(isCheckIn)
                    } else {
                        Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }) { }
        )
    }

    /**
     * Runs on the main looper, as requested in createLocationRequest, and keeps only the first
     * location of each batch. An empty batch changes nothing.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            if (locationResult.locations.size < 1) return
            updateLocationUI(locationResult.locations[0])
        }
    }

    /**
     * Asks for updates every 10 s, at most every 2 s, at Constants.LOCATION_ACCURACY. When the
     * settings check fails with a resolvable error, the system dialog to change settings is
     * started.
     */
    private fun createLocationRequest() {
        val request = LocationRequest()
        request.interval = UPDATE_INTERVAL
        request.fastestInterval = FASTEST_INTERVAL
        request.priority = Constants.LOCATION_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
        val client = LocationServices.getSettingsClient(this)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {

        }.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(this, 152)
                } catch (sendEx: IntentSender.SendIntentException) {
                    sendEx.printStackTrace()
                }
            }
        }
        // Updates are requested right away, without waiting for the settings check to finish, and
        // only when the client exists.
        if (fusedLocationProviderClient != null) fusedLocationProviderClient!!.requestLocationUpdates(
            request, locationCallback, Looper.getMainLooper()
        )
    }

    /**
     * Loads the "technical" types on the IO scheduler and handles the result on the main thread.
     * Only a success of "1" with a non-empty list fills the spinner; any other reply shows the
     * server's message.
     */
    private fun getTechnicalItemList() {
        (disposable.add(
            APIService.getEmployeeApi().getIndustryType("technical")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ type ->
                               if (type != null) {
                                   if ("1" == type.success && type.data != null && !type.data!!.isEmpty()) {
                                       val adapter = ArrayAdapter<DatumIndustry>(
                                           this,
                                           android.R.layout.simple_list_item_1, type.data!!
                                       )

                                       // A Spinner normally reports its initial selection, so once
                                       // the adapter is set, onItemSelected runs for the first
                                       // item and handleVisibility lays out the form for it.
                                       selectTechnicalItem.adapter = adapter
                                       selectTechnicalItem.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                           override fun onItemSelected(
                                               parent: AdapterView<*>?,
                                               view: View?,
                                               position: Int,
                                               id: Long
                                           ) {
                                               // parent is the spinner and its items are
                                               // DatumIndustry, so this cast matches the adapter
                                               // set above.
                                               val localRealDto =
                                                   parent?.getItemAtPosition(position) as DatumIndustry
                                               technicalItemId = localRealDto.id
                                               technicalItemName = localRealDto.name
                                               handleVisibility(localRealDto.id)
                                           }

                                           override fun onNothingSelected(parent: AdapterView<*>?) {
                                           }
                                       }
                                       // Restores the record's type by matching a label to the
                                       // spinner text. ArrayAdapter shows each item's toString, so
                                       // this only works when that text equals the label. A type
                                       // outside "1" to "6" leaves the current selection.
                                       if (!TextUtils.isEmpty(technical?.type)) {
                                           when (technical?.type) {
                                               "1" -> LPLUtils.setSpinnerText(
                                                   selectTechnicalItem,
                                                   "Site Visit"
                                               )
                                               "2" -> LPLUtils.setSpinnerText(
                                                   selectTechnicalItem,
                                                   "Engineer/Architect/Contractor"
                                               )
                                               "3" -> LPLUtils.setSpinnerText(
                                                   selectTechnicalItem,
                                                   "Conversion"
                                               )
                                               "4" -> LPLUtils.setSpinnerText(
                                                   selectTechnicalItem,
                                                   "Promotional Meet"
                                               )
                                               "5" -> LPLUtils.setSpinnerText(
                                                   selectTechnicalItem,
                                                   "Dhalai Attend"
                                               )
                                               "6" -> LPLUtils.setSpinnerText(
                                                   selectTechnicalItem,
                                                   "Complaint Received"
                                               )
                                           }
                                       }
                                   } else
                                       Toast.makeText(this, type.message, Toast.LENGTH_SHORT).show()
                               } else {
                                   Toast.makeText(this, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                               }

                           },
                           { throwable ->
                               Log.e(TAG, throwable.localizedMessage, throwable)
                               // IOException covers network failures and shows the no-internet
                               // string. Any other error shows its own message.
                               if (throwable is IOException) {
                                   Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                               } else {
                                   Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                               }
                           })
                )
        )
    }

    /**
     * Each known type id shows one type-specific layout and hides the other five, and always shows
     * check-in/out and the mobile field. A null or unknown id hides the mobile field and changes
     * nothing else.
     */
    fun handleVisibility(id: String?) {
        mobileNoLayout.show()
        when (id) {
            "1" -> {
                // Site Visit.
                nameOfSiteVisitLayout.visibility = View.VISIBLE
                checkinoutLayout.visibility = View.VISIBLE
                checkinCheckoutHeader.visibility = View.VISIBLE
                remarksLayout.visibility = View.VISIBLE
                // The attachment section is toggled only for a new record. For an existing one,
                // setData already chose it from the stored attachments. Only types "1" and "5"
                // show it.
                if (technical == null) {
                    attachmentRootSiteVisit.visibility = View.VISIBLE
                }

                // The conversion yes/no group appears only for type "1", but its checked state is
                // still read on submit for every type.
                conversionRG.visibility = View.VISIBLE
                conversionTextView.visibility = View.VISIBLE
                siteVisitLayout.visibility = View.VISIBLE
                architectLayout.visibility = View.GONE
                conversionLayout.visibility = View.GONE
                promotionalMeetLayout.visibility = View.GONE
                dhalaiAttendLayout.visibility = View.GONE
                complaintReceivedLayout.visibility = View.GONE
                remarksLayout.visibility = View.VISIBLE
            }
            "2" -> {
                // Engineer/Architect/Contractor.
                nameOfSiteVisitLayout.visibility = View.VISIBLE
                checkinoutLayout.visibility = View.VISIBLE
                checkinCheckoutHeader.visibility = View.VISIBLE

                remarksLayout.visibility = View.VISIBLE
                if (technical == null) {
                    attachmentRootSiteVisit.visibility = View.GONE
                }

                conversionRG.visibility = View.GONE
                conversionTextView.visibility = View.GONE
                siteVisitLayout.visibility = View.GONE
                architectLayout.visibility = View.VISIBLE
                conversionLayout.visibility = View.GONE
                promotionalMeetLayout.visibility = View.GONE
                dhalaiAttendLayout.visibility = View.GONE
                complaintReceivedLayout.visibility = View.GONE
                remarksLayout.visibility = View.VISIBLE

            }
            "3" -> {
                // Conversion.
                nameOfSiteVisitLayout.visibility = View.VISIBLE
                checkinoutLayout.visibility = View.VISIBLE
                checkinCheckoutHeader.visibility = View.VISIBLE

                remarksLayout.visibility = View.VISIBLE
                if (technical == null) {
                    attachmentRootSiteVisit.visibility = View.GONE
                }

                conversionRG.visibility = View.GONE
                conversionTextView.visibility = View.GONE
                siteVisitLayout.visibility = View.GONE
                architectLayout.visibility = View.GONE
                conversionLayout.visibility = View.VISIBLE
                promotionalMeetLayout.visibility = View.GONE
                dhalaiAttendLayout.visibility = View.GONE
                complaintReceivedLayout.visibility = View.GONE
                remarksLayout.visibility = View.VISIBLE
            }
            "4" -> {
                // promotional Meet.
                nameOfSiteVisitLayout.visibility = View.GONE
                checkinoutLayout.visibility = View.VISIBLE
                checkinCheckoutHeader.visibility = View.VISIBLE
                remarksLayout.visibility = View.VISIBLE
                if (technical == null) {
                    attachmentRootSiteVisit.visibility = View.GONE
                }

                conversionRG.visibility = View.GONE
                conversionTextView.visibility = View.GONE
                siteVisitLayout.visibility = View.GONE
                architectLayout.visibility = View.GONE
                conversionLayout.visibility = View.GONE
                promotionalMeetLayout.visibility = View.VISIBLE
                dhalaiAttendLayout.visibility = View.GONE
                complaintReceivedLayout.visibility = View.GONE
                remarksLayout.visibility = View.VISIBLE
            }
            "5" -> {
                // Dhalai Attend.
                nameOfSiteVisitLayout.visibility = View.VISIBLE
                checkinoutLayout.visibility = View.VISIBLE
                checkinCheckoutHeader.visibility = View.VISIBLE
                // Type "5" is the only one that hides remarks.
                remarksLayout.visibility = View.GONE

                if (technical == null) {
                    attachmentRootSiteVisit.visibility = View.VISIBLE
                }

                conversionRG.visibility = View.GONE
                conversionTextView.visibility = View.GONE
                siteVisitLayout.visibility = View.GONE
                architectLayout.visibility = View.GONE
                conversionLayout.visibility = View.GONE
                promotionalMeetLayout.visibility = View.GONE
                dhalaiAttendLayout.visibility = View.VISIBLE
                complaintReceivedLayout.visibility = View.GONE
                remarksLayout.visibility = View.GONE
            }
            "6" -> {
                // complaint Received.
                nameOfSiteVisitLayout.visibility = View.GONE
                checkinoutLayout.visibility = View.VISIBLE
                checkinCheckoutHeader.visibility = View.VISIBLE
                remarksLayout.visibility = View.VISIBLE
                if (technical == null) {
                    attachmentRootSiteVisit.visibility = View.GONE
                }

                conversionRG.visibility = View.GONE
                conversionTextView.visibility = View.GONE
                siteVisitLayout.visibility = View.GONE
                architectLayout.visibility = View.GONE
                conversionLayout.visibility = View.GONE
                promotionalMeetLayout.visibility = View.GONE
                dhalaiAttendLayout.visibility = View.GONE
                complaintReceivedLayout.visibility = View.VISIBLE
                remarksLayout.visibility = View.VISIBLE
            }
            else -> {
                // Reached for null or an id outside "1" to "6", so a list from the server with
                // other ids leaves the previous layouts as they were.
                mobileNoLayout.hide()
                selectTechnicalItem.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // View mode gets no submit action, so a viewed record cannot be sent.
        if ((ACTION_VIEW != action)) menuInflater.inflate(R.menu.menu_submit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // After handling, the call still falls through to super, and the method returns its
            // result.
            R.id.action_submit -> apiToAddTechnical()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the multipart request from the form. The same call serves add and update, which
     * differ only in whether technical?.id is null.
     */
    private fun apiToAddTechnical() {
        val conversion = findViewById<RadioGroup>(R.id.conversionRG)
        var conversionData = ""
        // "Yes" or "No" from the radio group, or an empty string when neither is checked.
        when (conversion.checkedRadioButtonId) {
            R.id.yesConversion -> conversionData = "Yes"
            R.id.noConversion -> conversionData = "No"
        }

        when (technicalItemId) {
            "1" -> {
                // Site Visit.
            }
            "2" -> {
                // Engineer/Architect/Contractor.
            }
            "3" -> {
                // Conversion.
            }
            "4" -> {
                // promotional Meet.
            }
            "5" -> {
                // Dhalai Attend.
            }
            "6" -> {
                // complaint Received.
            }
        }
        // Each compressed photo becomes one part under "attachment[]". With no new photos the list
        // is empty and the request carries only the text parts.
        val list = ArrayList<MultipartBody.Part?>()
        if (photoList.isNotEmpty()) {
            for (re in photoList) {
                val part = M.createPart("attachment[]", re.attachment)
                list.add(part)
            }
        }

        (disposable.add(
            APIService.getEmployeeApi().addTechnicalData(
                M.createPartFromString(PreferenceUtils.instance.userId),
                M.createPartFromString(technicalItemId),
                M.createPartFromString(nameOfSiteVisit.text.toString()),
                M.createPartFromString(mobileNo.text.toString()),
                M.createPartFromString(email.text.toString()),
                M.createPartFromString(address.text.toString()),
                M.createPartFromString(conversionData),
                M.createPartFromString(noOfBag.text.toString()),
                M.createPartFromString(brand.text.toString()),
                M.createPartFromString(quantity.text.toString()),
                M.createPartFromString(place.text.toString()),
                M.createPartFromString(date.text.toString()),
                M.createPartFromString(meetingInLocation),
                M.createPartFromString(meetingInLat),
                M.createPartFromString(meetingInLon),
                M.createPartFromString(meetingInTime),
                M.createPartFromString(meetingOutLocation),
                M.createPartFromString(meetingOutLat),
                M.createPartFromString(meetingOutLon),
                M.createPartFromString(meetingOutTime),
                M.createPartFromString(remarks.text.toString()),
                M.createPartFromString(newLead.text.toString()),
                M.createPartFromString(technical?.id),
                list
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ baseResponse ->
                               if (baseResponse != null) {
                                   // Only a success of "1" closes the screen. Any other reply
                                   // shows the server's message and keeps the form so it can be
                                   // sent again.
                                   if ("1" == baseResponse.success) {
                                       Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show()
                                       finish()
                                   } else {
                                       Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show()
                                   }
                               } else {
                                   Toast.makeText(this, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                               }

                           },
                           { throwable ->
                               Log.e(TAG, throwable.localizedMessage, throwable)
                               if (throwable is IOException) {
                                   Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                               } else {
                                   Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                               }
                           })
                )
        )
    }

    /**
     * Replaced on every pick, so it holds only the latest selection, while photoList accumulates.
     */
    var docPaths: ArrayList<Uri> = ArrayList()
    var adapter: AttachmentListAdapter? = null
    /**
     * Compressed files waiting to be uploaded. Each pick adds to it, and it is never cleared while
     * the activity lives.
     */
    var photoList: MutableList<Attachment> = ArrayList()
    /**
     * Receives each CompressImageTask result and adds it both to the upload list and to the
     * visible adapter. A null result or a failed compression adds nothing.
     */
    private val listener: Response.Listener<CompressImageTask.CompressedModel> =
        object : Response.Listener<CompressImageTask.CompressedModel> {
            override fun onResponse(
                result: CompressImageTask.CompressedModel?) {
                if (result != null) {
                    photoList.add(Attachment(result.path))
                    adapter?.addItem(AttachmentListAdapter.ResumeModel(result.path))
                }
            }

            override fun onErrorResponse(error: Exception) {}
        }


    companion object {
        /**
         * These action strings are set on the intent by the helpers below and read back in
         * onCreate to choose the mode.
         */
        const val ACTION_ADD = "ACTION_ADD"
        const val ACTION_VIEW = "ACTION_VIEW"
        const val ACTION_UPDATE = "ACTION_UPDATE"
        /**
         * Both intervals are in milliseconds: 2000 is 2 s, and 10 * 1000L is 10 s.
         */
        const val FASTEST_INTERVAL: Long = 2000
        const val UPDATE_INTERVAL: Long = 10 * 1000L
        const val REQUEST_CHECK_SETTINGS = 789
        const val REQUEST_TAKE_PHOTO = 333
        const val TAG = "AddTechnicalActivity"

        /**
         * Starts the form in add mode with no record extra, so technical stays null.
         */
        fun addTechnical(context: Context) {
            val intent = Intent(context, AddTechnicalActivity::class.java)
            intent.action = ACTION_ADD
            context.startActivity(intent)
        }

        /**
         * Starts read-only mode. The record goes under the "technical" extra that onCreate reads
         * back.
         */
        fun viewTechnical(context: Context, technical: Technical?) {
            val intent = Intent(context, AddTechnicalActivity::class.java)
            intent.action = ACTION_VIEW
            intent.putExtra("technical", technical)
            context.startActivity(intent)
        }

        /**
         * Starts edit mode with the same extra. Submitting it sends the record's id so the
         * existing entry is the one changed.
         */
        fun updateTechnical(context: Context, technical: Technical?) {
            val intent = Intent(context, AddTechnicalActivity::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra("technical", technical)
            context.startActivity(intent)
        }
    }
}
