/*
 * Records one visit against a Supply, as payment collection when the "type" extra is "payment" and
 * as dispatch otherwise, and submits status, follow-up date and time, amounts or remarks, check-in
 * and check-out positions and attachment ids through paySupply or dispatchSupply. Check-in either
 * geocodes the cached location at once or, when selfies are enabled, first captures a camera
 * photo, compresses it, uploads it and geocodes only after that upload succeeds. Extra attachments
 * take the same capture and compression path, are uploaded on their own, and their returned ids
 * are gathered in a set. Fused location updates keep the cached fix current for employees.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.tasks.CompressImageTask
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.Locale

import okhttp3.MultipartBody

import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Supply
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.widgets.MyDatePicker
import cylanor.my.distributor.tracker.widgets.MyTimePicker

class CollectDispatchSupplyActivity : AppCompatActivity() {
    /**
     * Read from the "model" extra in onCreate; its id, orderItem, totalAmount and checkin/checkout
     * fields feed the UI and the submit call, and they stay null if the extra is absent.
     */
    var model: Supply? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Absolute path of the file the camera writes into; set by createImageFile just before the
     * capture intent starts and checked in onActivityResult before compression.
     */
    var mCurrentPhotoPath: String? = null
    /**
     * Holds the permission, location-permission and submit subscriptions so onDestroy can cancel
     * them together; the two upload subscriptions are not added to it.
     */
    private val disposable = CompositeDisposable()
    var adapter: AttachmentListAdapter? = null
    /**
     * Replaced with a fresh empty list on each photoPicker call, so the picker never opens with
     * earlier selections marked.
     */
    var docPaths: ArrayList<Uri> = ArrayList()
    /**
     * Only the exact value "payment" selects payment mode; any other value, including null, gives
     * the dispatch layout, the dispatch attachment key and dispatchSupply.
     */
    var type: String? = null
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Set right before callTakeSelfieFn and read twice later: to choose the front-camera extra and
     * to route the compressed image either to the attachment list or to the check-in selfie
     * upload.
     */
    private var mediaType: MediaType? = null

    /**
     * Set only through setPath; openCheckin shows the picture only while this is non-null.
     */
    private var pathOfCheckinAttachment: String? = null
    /**
     * Once true, updateMeetingButtons marks the matching button with a tick and makes it
     * unclickable.
     */
    var meetingInDone = false
    var meetingOutDone = false
    /**
     * The location, coordinate and time strings below stay null until handleLocationUpdates
     * geocodes a fix, and they are sent as they are, null included, by api().
     */
    private var meetingInLocation: String? = null
    private var meetingInLat: String? = null
    private var meetingInLon: String? = null
    private var meetingOutLocation: String? = null
    private var meetingOutLat: String? = null
    private var meetingOutLon: String? = null
    private var meetingInTime: String? = null
    private var meetingOutTime: String? = null
    /**
     * Ids returned by successful attachment uploads; being a set, an id returned twice is sent
     * once, and api() joins them with commas, giving "" when none were uploaded.
     */
    private val attachmentIdSet = HashSet<String>()

    /**
     * Id returned by the check-in selfie upload, passed to the submit call alongside the
     * attachment ids.
     */
    private var idOfuploadedAttachment: String? = null
    /**
     * Raw picker values kept for the submit call, while the buttons show the formatted text; both
     * stay null until a choice is made.
     */
    var nextDatee: String? = null
    var nextTimee: String? = null

    /**
     * Latest known fix, written by the lastLocation seed and by each update batch; while null,
     * check-in and check-out only toast "Unable to locate you".
     */
    private var location: Location? = null
    /**
     * Kept so onDestroy can unregister exactly the callback passed to requestLocationUpdates.
     */
    private var locationCallback: LocationCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collect_dispatch_supply)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Extras must be present before the layout branches below, since type decides which fields
        // are shown.
        model = intent?.getParcelableExtra("model")
        type = intent?.getStringExtra("type")
        rxPermissions = RxPermissions(this)

        // The same adapter instance is attached to the RecyclerView below and receives each
        // compressed attachment from listener.
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)



        // Payment mode hides the Cancelled option and shows both amount fields; dispatch mode
        // shows Cancelled and hides the amounts.
        if (type == "payment") {
            title = "Payment Collection"
            hide(findViewById<RadioButton>(R.id.radioCancelled))
            show(findViewById<TextInputLayout>(R.id.amountL))
            show(findViewById<TextInputLayout>(R.id.pendingAmountL))
        } else {
            title = "Dispatch Supply"
            show(findViewById<RadioButton>(R.id.radioCancelled))
            hide(findViewById<TextInputLayout>(R.id.amountL))
            hide(findViewById<TextInputLayout>(R.id.pendingAmountL))
        }

        findViewById<TextView>(R.id.products).text = model?.orderItem
        findViewById<TextView>(R.id.totalAmount).text = model?.totalAmount
        findViewById<AppCompatButton>(R.id.meetingIn).setOnClickListener {

            // With selfies on, geocoding waits for capture, compression and a successful upload;
            // otherwise check-in geocodes the cached fix immediately.
            if (PreferenceUtils.getInstance().selfieEnable) {
                mediaType = MediaType.CHECKIN
                callTakeSelfieFn()
            } else {
                handleLocationUpdates(true)
            }

        }
        findViewById<AppCompatButton>(R.id.meetingOut).setOnClickListener {
            // viewAdrsLinear becomes visible after a successful check-in or when openCheckin finds
            // a server check-in address, so that visibility is the gate for checking out.
            if (findViewById<LinearLayout>(R.id.viewAdrsLinear).visibility == View.VISIBLE) {
                handleLocationUpdates(false)
            } else {
                Snackbar.make(findViewById<CoordinatorLayout>(R.id.root), "you must checkin first.", Snackbar.LENGTH_SHORT).show()
            }
        }
        // Only the pending status reveals the follow-up date and time row; payment shows the
        // amount fields there and dispatch shows remarks, while any other status hides the row and
        // both amount fields.
        findViewById<RadioGroup>(R.id.rgDispatch).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.radioPending) {
                show(findViewById<LinearLayout>(R.id.nextLayout))
                if (type == "payment") {
                    hide(findViewById<TextInputLayout>(R.id.remarksL))
                    show(findViewById<EditText>(R.id.amount))
                    show(findViewById<EditText>(R.id.pendingAmount))
                } else {
                    show(findViewById<TextInputLayout>(R.id.remarksL))
                    hide(findViewById<EditText>(R.id.amount))
                    hide(findViewById<EditText>(R.id.pendingAmount))
                }
            } else {
                hide(findViewById<LinearLayout>(R.id.nextLayout))
                hide(findViewById<EditText>(R.id.amount))
                hide(findViewById<EditText>(R.id.pendingAmount))
            }
        }
        findViewById<EditText>(R.id.amount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Recomputes the remaining balance on every keystroke; the local named pending
            // actually holds the entered amount, so totalAmount "1500" with input "400" writes
            // "1100.0", non-numeric input counts as 0, and clearing the field copies totalAmount
            // back (or "0").
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (TextUtils.isEmpty(p0)) {
                    findViewById<EditText>(R.id.pendingAmount).setText(model?.totalAmount
                            ?: "0")
                } else {
                    val totalAmount: Double = model?.totalAmount?.toDoubleOrNull()
                            ?: 0.0
                    val pending = p0.toString().toDoubleOrNull() ?: 0.0
                    findViewById<EditText>(R.id.pendingAmount).setText((totalAmount - pending).toString())
                }
            }

        })
        findViewById<AppCompatButton>(R.id.nextDate).setOnClickListener {
            openDatePicker()
        }
        findViewById<AppCompatButton>(R.id.nextTime).setOnClickListener {
            openTimePicker()
        }
        // Submission runs through api(), which only checks that a status is selected.
        findViewById<AppCompatButton>(R.id.btnDone).setOnClickListener {
            api()
        }
        findViewById<AppCompatButton>(R.id.cancel).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.viewAdrsCheckin).setOnClickListener {
            openCheckin()
        }
        findViewById<TextView>(R.id.viewAdrsCheckout).setOnClickListener {
            openCheckout()
        }

        // Marks the next capture as an attachment so listener adds it to the list and uploads it
        // instead of treating it as a check-in selfie.
        findViewById<CardView>(R.id.hised).setOnClickListener {
            mediaType = MediaType.ATTACHEMNT
            callTakeSelfieFn()
        }

        findViewById<RecyclerView>(R.id.attachment_list).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.attachment_list).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.attachment_list).adapter = adapter
        // Location is only gathered for employees; for others location stays null, so check-in and
        // check-out fall through to the "Unable to locate you" toast.
        if (PreferenceUtils.getInstance().isEmployee)
            initFusedLocation()
    }

    /**
     * The dialog prefers the checkout stored on the model when it has an address and otherwise
     * shows the values recorded on this screen, which are null before checkout.
     */
    private fun openCheckout() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val attachImg: ImageView = dialog.findViewById(R.id.close)
        title.text = "CheckOut Status"
        if (!TextUtils.isEmpty(model?.checkout_address)) {
            // Reveals the checkout link as a side effect whenever the model already holds a server
            // checkout.
            findViewById<TextView>(R.id.viewAdrsCheckout).visibility = View.VISIBLE
            time.text = M.getFormattedTime(model?.checkout_time)
            address.text = model?.checkout_address
        } else {
            time.text = M.getFormattedTime(meetingOutTime)
            address.text = meetingOutLocation
        }

        attachImg.setOnClickListener { dialog.dismiss() }
        // Not cancelable, so the close icon is the only way to dismiss the dialog.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shows the check-in time and address, preferring the model's stored check-in, and previews
     * the local selfie with Glide only when one was captured.
     */
    private fun openCheckin() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
        }
        val title = dialog.findViewById<TextView>(R.id.title)
        val time = dialog.findViewById<TextView>(R.id.time)
        val address = dialog.findViewById<TextView>(R.id.address)
        val attachImg: ImageView = dialog.findViewById(R.id.close)
        val attachmentTv = dialog.findViewById<TextView>(R.id.textAttachment)
        val attachShowImg: ImageView = dialog.findViewById(R.id.showImages)
        if (pathOfCheckinAttachment != null) {
            attachmentTv.visibility = View.VISIBLE
            attachShowImg.visibility = View.VISIBLE
            attachmentTv.text = "Check-in Image"
            Glide.with(this).load(pathOfCheckinAttachment).centerCrop().into(attachShowImg)
        } else {
            attachmentTv.text = "No Check-in Image :"
            attachmentTv.visibility = View.GONE
            attachShowImg.visibility = View.GONE
        }
        title.text = "CheckIn Status";
        if (!TextUtils.isEmpty(model?.checkin_address)) {
            // A server-side check-in also reveals viewAdrsLinear, which is what unlocks the
            // check-out button in onCreate.
            findViewById<LinearLayout>(R.id.viewAdrsLinear).visibility = View.VISIBLE
            findViewById<TextView>(R.id.viewAdrsCheckin).visibility = View.VISIBLE
            time.text = M.getFormattedTime(model?.checkin_time)
            address.text = model?.checkin_address
        } else {
            time.text = M.getFormattedTime(meetingInTime)
            address.text = meetingInLocation
        }

        attachImg.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Opens the photo picker with up to 8 selections and an empty preselection list.
     */
    fun photoPicker() {
        docPaths = ArrayList()
        FilePickerBuilder.getInstance()
                .setMaxCount(8)
                .setSelectedFiles(docPaths)
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // result of the camera capture started in dispatchTakePictureIntent()
            333 -> {
                // Proceeds only when the camera reported success and the target file still exists;
                // a cancelled capture leaves an empty file behind but is never compressed.
                if (RESULT_OK == resultCode && mCurrentPhotoPath != null && File(mCurrentPhotoPath!!).exists()) {
                    // Compression runs asynchronously and reports back through listener, which
                    // routes the result by mediaType.
                    CompressImageTask(listener, this, mCurrentPhotoPath!!).execute()
                }
            }
        }
    }

    /**
     * An empty path only toasts; otherwise the path is kept for the check-in preview before the
     * upload starts.
     */
    fun setPath(path: String) {
        if (!TextUtils.isEmpty(path)) {
            pathOfCheckinAttachment = path
            uploadAppointmentSelfie(path)

        } else Toast.makeText(this@CollectDispatchSupplyActivity, "Please take selfie or select any image from gallery", Toast.LENGTH_SHORT).show()
    }

    /**
     * Uploads the check-in selfie; a response with success "1", compared case-insensitively,
     * stores the returned id and then runs the check-in geocoding, while any other value shows the
     * server message in a Snackbar.
     */
    fun uploadAppointmentSelfie(pathOfCheckinAttachment: String) {
        if (TextUtils.isEmpty(pathOfCheckinAttachment)) {
            Toast.makeText(this@CollectDispatchSupplyActivity, "path not found", Toast.LENGTH_SHORT).show()
            return
        }
        val part: MultipartBody.Part? = if (!TextUtils.isEmpty(pathOfCheckinAttachment)) M.createPart("attachment", pathOfCheckinAttachment) else null
        val dialog = LPLUtils.showProgress(this@CollectDispatchSupplyActivity)
        APIService.getEmployeeApi().upload_supply_list_selfie(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { dummy ->
                    LPLUtils.hideProgress(dialog)
                    // A null response gets a generic toast and leaves check-in undone.
                    if (dummy != null) {
                        if ("1".equals(dummy.success, true)) {
                            Log.e("CollectDispatchSupply", "success ${dummy.message}")
                            idOfuploadedAttachment = dummy.id
                            // Check-in location is recorded only after the selfie upload succeeds,
                            // so a failed upload means the user has to capture again.
                            handleLocationUpdates(true)
                        } else {
                            Log.e("CollectDispatchSupply", "success ${dummy.message}")
                            findViewById<CoordinatorLayout>(R.id.root)?.let {
                                Snackbar.make(it, "${dummy.message}", Snackbar.LENGTH_LONG).show()
                            }
                        }
                    } else Toast.makeText(this@CollectDispatchSupplyActivity, "UnExpected Error Occurred", Toast.LENGTH_SHORT).show()
                }, Consumer { e ->
                    LPLUtils.hideProgress(dialog)
                    Log.e("CollectDispatchSupply", "failure $e")
                    // Network failures show the no_internet string; other errors show their own
                    // message.
                    if (e is IOException) {
                        findViewById<CoordinatorLayout>(R.id.root)?.let {
                            SnackBarUtils.show(it, R.string.no_internet)
                        }
                    } else findViewById<CoordinatorLayout>(R.id.root)?.let {
                        SnackBarUtils.show(it, e.localizedMessage)
                    }
                })
    }

    /**
     * The camera is launched only after storage permission is granted; a denial toasts and a
     * permission error goes to L.e.
     */
    private fun callTakeSelfieFn() {
        disposable.add(rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted) {
                        dispatchTakePictureIntent()
                    } else {
                        Toast.makeText(this, "Write storage permission denied", Toast.LENGTH_SHORT).show()
                    }
                }, { err ->
                    L.e("CollectDispatchSupply", "onTimeInClick: rxPermissions.request ", err)
                }))
    }

    /**
     * Does nothing when no app handles image capture or when the target file cannot be created.
     */
    private fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: Exception) {
                L.e("CollectDispatchSupply", "dispatchTakePictureIntent ", ex)
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // getUriForFile throws if this authority does not match a FileProvider declared
                // for the app, so the string must stay in step with that declaration.
                val photoURI: Uri = FileProvider.getUriForFile(this, "cylanor.my.rex.tracker.fileProvider", photoFile)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Check-in captures ask for the front camera; attachment captures leave the choice
                // to the camera app.
                if (mediaType != MediaType.ATTACHEMNT) {
                    // ask the camera app to open the front camera for selfies
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                }
                // Request code 333 is the only one onActivityResult acts on.
                startActivityForResult(takePictureIntent, 333)
            }
        }
    }

    /**
     * Builds a name of the form JPEG_ plus a yyyyMMdd_HHmmss timestamp plus "_.jpg" under the
     * app's external pictures folder, so two captures in the same second share one file.
     */
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ChaseApp/.Attendance")
        // mkdirs and createNewFile both return false rather than throwing when the directory or
        // file already exists, so an existing file is reused.
        storageDir.mkdirs()
        val image = File(storageDir, "$imageFileName.jpg")
        image.createNewFile()
        // Storing the path here is what lets onActivityResult find the captured image.
        mCurrentPhotoPath = image.absolutePath
        return image
    }

    /**
     * Uploads one attachment under a key chosen by type; a success of "1", compared
     * case-insensitively, adds the returned id to attachmentIdSet, and any other value shows
     * nothing.
     */
    fun uploadAttach(path: String) {
        val part: MultipartBody.Part? = if (!TextUtils.isEmpty(path)) M.createPart("attachment", path) else null
        val id = if (!TextUtils.isEmpty(model?.id)) model?.id!! else ""
        val dialog = LPLUtils.showProgress(this)
        // The server separates payment and dispatch attachments by this key, so it must follow the
        // same type check as the submit call.
        val key = if (type == "payment") "payment_supply_attachment" else "dispatch_supply_attachment"
        APIService.getEmployeeApi().upload_attachment(part, M.createPartFromString(key)).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ attachment ->
                    LPLUtils.hideProgress(dialog)
                    if ("1".equals(attachment.success, true)) {
                        attachmentIdSet.add(attachment.id!!)
                        Toast.makeText(this, "Attachment uploaded, you can proceed to submit your order now", Toast.LENGTH_LONG).show()
                        Log.w("CollectDispatchSupply", "uploaded attachment ")
                    }
                }, { err ->
                    LPLUtils.hideProgress(dialog)
                    Log.e("CollectDispatchSupply", "upload attachment: ", err)
                    // Network errors toast no_internet; anything else toasts the error's own
                    // message.
                    if (err is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, err.localizedMessage, Toast.LENGTH_SHORT).show()
                })

    }


    /**
     * Receives the compressed image; a null response is ignored and compression errors produce no
     * message.
     */
    internal var listener: Response.Listener<CompressImageTask.CompressedModel> = object : Response.Listener<CompressImageTask.CompressedModel> {
        override fun onResponse(response: CompressImageTask.CompressedModel?) {
            if (response != null) {
                // Attachments are shown in the list before their upload finishes, so a failed
                // upload still leaves the preview without an id in attachmentIdSet.
                if (mediaType == MediaType.ATTACHEMNT) {
                    adapter?.addItem(AttachmentListAdapter.ResumeModel.CREATOR.run {
                        AttachmentListAdapter.ResumeModel(response.path)
                    })
                    // Any mediaType other than ATTACHEMNT, including null, is handled as a
                    // check-in selfie through setPath.
                    uploadAttach(response.path)
                } else
                    setPath(response.path)
            }
        }

        override fun onErrorResponse(exception: Exception) {

        }
    }

    /**
     * Only CHECKIN and ATTACHEMNT are ever assigned, and the capture and listener code test only
     * for ATTACHEMNT.
     */
    enum class MediaType {
        CHECKIN,
        CHECKOUT,
        ATTACHEMNT;
    }

    companion object {
        /**
         * Launches the screen with the Supply and the mode string; pass "payment" for payment
         * collection, anything else gives dispatch.
         */
        fun start(context: Context, model: Supply, type: String) {
            val i = Intent(context, CollectDispatchSupplyActivity::class.java)
            i.putExtra("model", model)
            i.putExtra("type", type)
            context.startActivity(i)
        }
    }

    /**
     * Uses the last cached fix, not a fresh one. Geocoder.getFromLocation blocks, so it runs on a
     * background thread and its result is handled on the main thread. Coordinates are stored as
     * strings and the time comes from M.getTodayTime().
     */
    private fun handleLocationUpdates(checkIn: Boolean) {
        location?.apply {
            // The progress message reflects whether this call records check-in or check-out.
            val dialog = if (checkIn) LPLUtils.showProgress(this@CollectDispatchSupplyActivity, getString(R.string.checking_in)) else LPLUtils.showProgress(this@CollectDispatchSupplyActivity, getString(R.string.checking_out))

            val lat = this.latitude
            val lon = this.longitude

            val geoCoder = Geocoder(this@CollectDispatchSupplyActivity)

            // Only the geocoder call runs off the main thread; every view and field update below
            // is posted back through runOnUiThread.
            Thread {
            try {
                // Asks for a single match, so only the first address is ever used.
                val addresses = geoCoder.getFromLocation(lat, lon, 1)
                runOnUiThread {
                if (addresses != null && addresses.size > 0) {
                    val address = addresses[0]
                    if (address != null) {
                        try {
                            // maxAddressLineIndex is -1 when the address has no lines, giving an
                            // empty array and an empty string; lines "A" and "B" join to "A,B".
                            val fullAddress = arrayOfNulls<String>(address.maxAddressLineIndex + 1)
                            for (i in 0..address.maxAddressLineIndex) {
                                fullAddress[i] = address.getAddressLine(i)
                            }
                            val addressStr = fullAddress.joinToString(",")
                            // Check-in also reveals viewAdrsLinear, which enables the check-out
                            // button, while check-out only reveals its view link.
                            if (checkIn) {
                                findViewById<AppCompatButton>(R.id.meetingIn).isActivated = true
                                meetingInLocation = addressStr
                                meetingInLat = lat.toString()
                                meetingInLon = lon.toString()
                                meetingInDone = true
                                meetingInTime = M.getTodayTime()
                                findViewById<LinearLayout>(R.id.viewAdrsLinear).visibility = View.VISIBLE

                            } else {
                                meetingOutLocation = addressStr
                                meetingOutLat = lat.toString()
                                meetingOutLon = lon.toString()
                                meetingOutDone = true
                                meetingOutTime = M.getTodayTime()
                                findViewById<TextView>(R.id.viewAdrsCheckout).visibility = View.VISIBLE
                            }

                            // Refreshes both buttons from the done flags so a recorded step shows
                            // a tick and can no longer be pressed.
                            updateMeetingButtons()
                            LPLUtils.hideProgress(dialog)
                        } catch (e: Exception) {
                            LPLUtils.hideProgress(dialog)
                            Toast.makeText(this@CollectDispatchSupplyActivity, "" + e, Toast.LENGTH_SHORT).show()

                            e.printStackTrace()
                        }

                    } else {
                        // A null first address and an empty result each hide progress and toast a
                        // different message.
                        LPLUtils.hideProgress(dialog)
                        Toast.makeText(this@CollectDispatchSupplyActivity, "Unable to find your current position", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this@CollectDispatchSupplyActivity, "Unable to locate your position", Toast.LENGTH_SHORT).show()
                }
                }
            } catch (e: IOException) {
                // A geocoder IOException only hides the progress dialog, so the user sees no
                // message and no check-in is recorded.
                runOnUiThread { LPLUtils.hideProgress(dialog) }
                e.printStackTrace()
            }
            }.start()
        } ?: Toast.makeText(this@CollectDispatchSupplyActivity, "Unable to locate you", Toast.LENGTH_SHORT).show()
    }

    /**
     * Each permission result is delivered separately; on grant the client is created, seeded from
     * the cached last location and then updates are started.
     */
    private fun initFusedLocation() {
        disposable.add(rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ permission: Permission ->
                    if (permission.granted) {
                        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this)
                        fusedLocationProviderClient?.lastLocation?.addOnSuccessListener(this) { location: Location? ->
                            updateLocationUI(location)
                        }?.addOnFailureListener(this) { e ->
                            Log.e("CollectDispatchSupply", "onFailure: ", e)
                        }
                        // Must follow the client assignment above, because createLocationRequest
                        // only requests updates when the client is non-null.
                        createLocationRequest()
                    } else {
                        Toast.makeText(this, "Location permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }, { throwable ->
                    Log.e("CollectDispatchSupply", "meetingCheckIn: ", throwable)
                }))

    }

    /**
     * Asks for updates every 10000 ms and accepts them as often as every 2000 ms, at the priority
     * taken from Constants.LOCATION_ACCURACY.
     */
    private fun createLocationRequest() {
        val locationRequest = LocationRequest()
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        locationRequest.priority = Constants.LOCATION_ACCURACY
        // Create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val locationSettingsRequest = builder.build()

        // Check whether location settings are satisfied
        val settingsClient: SettingsClient = LocationServices.getSettingsClient(this)

        // When settings fall short but are resolvable, the system dialog opens with request code
        // 152, which the when in onActivityResult does not match; updates are requested whatever
        // the settings outcome.
        settingsClient.checkLocationSettings(locationSettingsRequest)
                .addOnSuccessListener(this, OnSuccessListener<LocationSettingsResponse?> {
                }).addOnFailureListener(this) { e ->
                    if (e is ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            e.startResolutionForResult(this, 152)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            sendEx.printStackTrace()
                        }
                    }
                }

        //get location
        if (fusedLocationProviderClient != null && fusedLocationProviderClient != null) {
            fusedLocationProviderClient?.requestLocationUpdates(locationRequest,
                    object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            super.onLocationResult(locationResult)
                            // An empty batch leaves the previous fix in place; otherwise the first
                            // entry of the batch becomes the cached location.
                            if (locationResult.locations.size < 1) {
                                return
                            }
                            this@CollectDispatchSupplyActivity.location = locationResult.locations[0]
                        }
                    }.also { locationCallback = it }, Looper.getMainLooper())
        }
    }

    /**
     * Overwrites the cached fix even with null, which happens when no last location is available.
     */
    private fun updateLocationUI(location: Location?) {
        this.location = location
    }

    /**
     * Derives both buttons' look and clickability from the done flags alone, so calling it again
     * is harmless.
     */
    private fun updateMeetingButtons() {
        findViewById<AppCompatButton>(R.id.meetingIn)?.apply { this.isActivated = meetingInDone }
        findViewById<AppCompatButton>(R.id.meetingOut)?.apply { this.isActivated = meetingOutDone }

        if (meetingInDone) {
            findViewById<AppCompatButton>(R.id.meetingIn)?.apply {
                // The tick goes in the end-side compound drawable slot (left, top, right, bottom
                // order); zeros clear it.
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            }
            findViewById<AppCompatButton>(R.id.meetingIn).isClickable = false
        } else {
            findViewById<AppCompatButton>(R.id.meetingIn)?.apply {
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            findViewById<AppCompatButton>(R.id.meetingIn).isClickable = true
        }

        if (meetingOutDone) {
            findViewById<AppCompatButton>(R.id.meetingOut)?.apply {
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.checked_green, 0)
            }
            findViewById<AppCompatButton>(R.id.meetingOut).isClickable = false

        } else {
            findViewById<AppCompatButton>(R.id.meetingOut)?.apply {
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            findViewById<AppCompatButton>(R.id.meetingOut).isClickable = true

        }
    }

    /**
     * Sends "received", "pending" or "Cancelled" for the three options; with nothing checked the
     * status is empty and only a toast is shown, with no request made.
     */
    private fun api() {
        val status = when (findViewById<RadioGroup>(R.id.rgDispatch).checkedRadioButtonId) {
            R.id.radioDone -> "received"
            R.id.radioPending -> "pending"
            R.id.radioCancelled -> "Cancelled"
            else -> ""
        }
        val attachments = attachmentIdSet.joinToString(",")
        if (TextUtils.isEmpty(status)) {
            Toast.makeText(this, "Select Status", Toast.LENGTH_SHORT).show()
        } else {
            val dialog = LPLUtils.showProgress(this)
            // Payment sends the pending and collected amounts; dispatch sends remarks in their
            // place, and all other arguments are shared.
            if (type == "payment") {
                disposable.add(APIService.getEmployeeApi().paySupply(
                        model?.id,
                        status,
                        nextDatee,
                        nextTimee,
                        findViewById<EditText>(R.id.pendingAmount).text.toString(),
                        findViewById<EditText>(R.id.amount).text.toString(),
                        meetingInLocation,
                        meetingInLat,
                        meetingInLon,
                        meetingOutLocation,
                        meetingOutLat,
                        meetingOutLon,
                        idOfuploadedAttachment,
                        meetingInTime,
                        meetingOutTime,
                        attachments, PreferenceUtils.getInstance().userId).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response: BaseResponse? ->
                            LPLUtils.hideProgress(dialog)
                            response?.run {
                                // Unlike the upload checks, this comparison is case-sensitive, so
                                // only exactly "1" closes the screen; any other value shows the
                                // server message and keeps the form open.
                                if ("1".equals(response.success)) {
                                    finish()
                                    Toast.makeText(this@CollectDispatchSupplyActivity, response.message, Toast.LENGTH_SHORT).show()
                                } else Toast.makeText(this@CollectDispatchSupplyActivity, response.message, Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                        }, { err: Throwable? ->
                            LPLUtils.hideProgress(dialog)
                            Log.e("CollectDispatchSupply", "paySupply: ${err?.localizedMessage}", err)
                            // Network failures toast no_internet; other errors toast their
                            // localized message.
                            if (err is IOException) Toast.makeText(this@CollectDispatchSupplyActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            else Toast.makeText(this@CollectDispatchSupplyActivity, err?.localizedMessage, Toast.LENGTH_SHORT).show()
                        }))
            } else {
                disposable.add(APIService.getEmployeeApi()
                        .dispatchSupply(model?.id, status, nextDatee, nextTimee, findViewById<EditText>(R.id.remarks).text.toString()
                                , meetingInLocation, meetingInLat, meetingInLon, meetingOutLocation, meetingOutLat, meetingOutLon, idOfuploadedAttachment, meetingInTime, meetingOutTime, attachments, PreferenceUtils.getInstance().userId).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response: BaseResponse? ->
                            LPLUtils.hideProgress(dialog)
                            response?.run {
                                if ("1".equals(response.success)) {
                                    finish()
                                    Toast.makeText(this@CollectDispatchSupplyActivity, response.message, Toast.LENGTH_SHORT).show()
                                } else Toast.makeText(this@CollectDispatchSupplyActivity, response.message, Toast.LENGTH_SHORT).show()
                            } ?: Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                        }, { err: Throwable? ->
                            LPLUtils.hideProgress(dialog)
                            Log.e("CollectDispatchSupply", "dispatchSupply: ${err?.localizedMessage}", err)
                            if (err is IOException) Toast.makeText(this@CollectDispatchSupplyActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            else Toast.makeText(this@CollectDispatchSupplyActivity, err?.localizedMessage, Toast.LENGTH_SHORT).show()
                        }))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the subscriptions held by the composite, so no submit or permission
        // callback reaches the destroyed screen.
        disposable.clear()
        // Updates are removed only if a callback was registered, which never happens when
        // permission was denied or the user is not an employee.
        locationCallback?.let { fusedLocationProviderClient?.removeLocationUpdates(it) }
    }

    /**
     * Stores the raw picked date for the submit call and shows the formatted form on the button.
     */
    fun openDatePicker() {
        val datePicker = MyDatePicker()
        datePicker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
            override fun onDateSelect(date: String) {
                super.onDateSelect(date)
                findViewById<AppCompatButton>(R.id.nextDate).text = M.getFormattedDate(date)
                nextDatee = date
            }
        })
        datePicker.setDateLimited(true)
        datePicker.show(supportFragmentManager, "DATE_PICKER")
    }

    /**
     * Stores the raw picked time for the submit call and shows the formatted form on the button.
     */
    fun openTimePicker() {
        val timePicker = MyTimePicker()
        timePicker.setTimePickerResultListener(object : MyTimePicker.TimePickerResultListener() {
            override fun onTimeSelect(time: String) {
                super.onTimeSelect(time)
                findViewById<AppCompatButton>(R.id.nextTime).text = M.getFormattedTime(time)
                nextTimee = time

            }
        })
        timePicker.show(this.supportFragmentManager, "TIME_PICKER")
    }

    /**
     * The up arrow behaves like back; the item is still passed to the superclass, and its result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
