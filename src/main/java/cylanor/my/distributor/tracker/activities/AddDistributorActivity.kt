/*
 * Runs a form screen that adds, edits or shows one distributor record, depending on the "model"
 * extra and the intent action that onCreate reads. With no model the form starts empty; with a
 * model, modelNotNull fills it; with action "view", actionView then locks it. Photo uploads take
 * this path: an upload button sets attachmentType, the picker result reaches onActivityResult, the
 * images are compressed, and uploadAppointments posts them and files the returned items into the
 * list chosen by attachmentType. getLocation and updateLocation fill lat, lon and the address
 * field. btnAdd then sends every field, plus the comma-joined attachment ids, in one
 * addDistributor call, while the CompositeDisposable holds the Rx subscriptions until onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.tasks.CompressedModel
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.LPLUtils.hideProgress
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_add_distributor.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter.ResumeModel
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.tasks.DownloadTask.DownloadType
import cylanor.my.distributor.tracker.utils.Constants
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.snackBar

class AddDistributorActivity : BaseActivity() {
    /**
     * Read from the "model" intent extra; null means add mode, and its id is sent by the accept
     * and reject dialogs.
     */
    var model: GetDistributorModel? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Intent action; the only value this class branches on is "view", in actionView.
     */
    private var action: String? = null
    /**
     * Collects Rx subscriptions so that onDestroy can dispose them together and stop late
     * callbacks from touching this activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * Sent as-is to addDistributor; stays an empty string in add mode and becomes the model id in
     * edit mode.
     */
    private var distributorId = ""
    /**
     * Coordinates are kept as strings and default to "0.0" until a location is tagged or the model
     * supplies them; clearLocation resets both to this default.
     */
    private var lat = "0.0"
    private var lon = "0.0"
    /**
     * Empty until a super stockist is picked in the spinner or the model carries a non-empty id.
     */
    private var superStockistId = ""
    private var fusedLocationProviderClient: FusedLocationProviderClient? = null
    /**
     * Stays null until the stockist list loads with at least one entry, so tapping
     * selectSuperStockist before that does nothing.
     */
    var spinnerDialog: SpinnerDialog<SuperStockist>? = null
    private var storeAdapter: AttachmentListAdapter? = null
    private var aadharAdapter: AttachmentListAdapter? = null
    private var panAdapter: AttachmentListAdapter? = null
    private var bankAdapter: AttachmentListAdapter? = null
    /**
     * Set by the four upload buttons before the picker opens, and read only when the upload
     * response arrives, to choose which list and adapter get the new items.
     */
    private var attachmentType: AttachmentType? = null
    /**
     * These lists receive only the items returned by uploads in this screen; attachments loaded
     * from an existing model are added to the adapters alone. Their ids are joined with commas
     * when the form is submitted.
     */
    private val storePhotos = ArrayList<ResumeModel>()
    private val aadharPhotos = ArrayList<ResumeModel>()
    private val panPhotos = ArrayList<ResumeModel>()
    private val bankPhotos = ArrayList<ResumeModel>()

    companion object {
        private const val TAG = "AddDistributorActivity"
        private const val ACTION_ADD_EMPLOYEE_EMPLOYEE = "addDistributorByEmployee"

        // Opens the screen with no model and no action, so onCreate takes the add branch.
        fun start(context: Context) {
            val intent = Intent(context, AddDistributorActivity::class.java)
            context.startActivity(intent)
        }

        // Also add mode (no model extra), but with the intent action set to
        // ACTION_ADD_EMPLOYEE_EMPLOYEE.
        fun addDistributorByEmployee(context: Context) {
            val intent = Intent(context, AddDistributorActivity::class.java)
            intent.action = ACTION_ADD_EMPLOYEE_EMPLOYEE
            context.startActivity(intent)
        }

        // Passes a model without an action, so the form is filled but stays editable.
        fun update(context: Context, model: GetDistributorModel?) {
            val intent = Intent(context, AddDistributorActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }

        // Passes a model and action "view", so actionView disables the fields and hides every
        // editing control.
        fun view(context: Context, model: GetDistributorModel?) {
            val intent = Intent(context, AddDistributorActivity::class.java)
            intent.putExtra("model", model)
            intent.action = "view"
            context.startActivity(intent)
        }
    }

    /**
     * setContentView must come before any synthetic view access. attachmentView must run before
     * modelNotNull, because modelNotNull adds existing files to the adapters, and the null-safe
     * calls would silently skip them while the adapters are still null. actionView runs last so
     * that its hiding wins over the visibility modelNotNull sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_distributor)
        model = intent.getParcelableExtra("model")
        action = intent.action
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        attachmentView()

        textDist.text = "Tag ${M.getDistributorTitle(false)} Location"
        distributorNameLayout.hint = "${M.getDistributorTitle(false)} Name"

        // The rejection reason is shown only when add_status is non-empty and dist_status is "2".
        // For example, add_status "x" with dist_status "1" hides it, and an empty add_status
        // leaves the views as the layout defines them.
        if (model != null) {
            /*Handling rejection reason visibility*/
            if (!TextUtils.isEmpty(model?.add_status)) {
                when (model?.dist_status) {
                    "0", null -> {
                        rejectionRsnOfDist.visibility = View.GONE
                        addDistRejectionRsn.visibility = View.GONE
                    }
                    "1" -> {
                        rejectionRsnOfDist.visibility = View.GONE
                        addDistRejectionRsn.visibility = View.GONE
                    }
                    "2" -> {
                        rejectionRsnOfDist.visibility = View.VISIBLE
                        addDistRejectionRsn.visibility = View.VISIBLE
                    }
                    else -> {
                        rejectionRsnOfDist.visibility = View.GONE
                        addDistRejectionRsn.visibility = View.GONE
                    }
                }
            }
            /*Handling rejection reason visibility ends*/
            modelNotNull(model)
        } else {
            // Add mode: no model, so only the titles change and every field starts blank.
            title = "Add ${M.getDistributorTitle(false)}"
            btnAdd.text = "Add ${M.getDistributorTitle(false)}"
        }

        btnHelp.setOnClickListener {
            DialogUtils.helpSim(
                this, "Make sure this is Distributor's Location."
                , "Distributor Location"
            )
        }
        // The && short-circuits, so isValid and its messages run only when a connection is
        // available.
        btnAdd.setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) {
                // The value stays an empty string when neither radio button is checked.
                var shgSelected = ""
                if (shgYes.isChecked) {
                    shgSelected = "yes"
                } else if (shgNo.isChecked) {
                    shgSelected = "no"
                }

                // The progress dialog is hidden in both the success and the error callback.
                val dialog = LPLUtils.showProgress(this)
                disposable.add(
                    APIService.getEmployeeApi().addDistributor(
                        PreferenceUtils.getInstance().adminId ?: "",
                        distributorName.text.toString().trim(),
                        personName.text.toString().trim(),
                        mobile.text.toString().trim(),
                        location.text.toString(),
                        lat,
                        lon,
                        distributorId,
                        email.text.toString(),
                        password.text.toString(),
                        whatsapp.text.toString(),
                        gst.text.toString(),
                        dealerArea.text.toString(),
                        street.text.toString(),
                        city.text.toString(),
                        state.text.toString(),
                        pincode.text.toString(),
                        txtPanNo.text.toString(),
                        txtAadhaarNo.text.toString(),
                        txtBankNo.text.toString(),
                        txtIfsc.text.toString(),
                        shgSelected,
                        aadharPhotos.joinToString(",") { model -> model.id.toString() },
                        panPhotos.joinToString(",") { model -> model.id.toString() },
                        bankPhotos.joinToString(",") { model -> model.id.toString() },
                        storePhotos.joinToString(",") { model -> model.id.toString() },
                        superStockistId,
                        PreferenceUtils.getInstance().userId,
                        M.getUserType()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            hideProgress(dialog)
                            // The screen closes only when success is "1", but the server message
                            // is shown as a toast in every case.
                            if (response?.success == "1") {
                                onBackPressed()
                            }
                            Toast.makeText(this, response?.message, Toast.LENGTH_SHORT)
                                .show()
                        }, { e ->
                            hideProgress(dialog)
                            L.e(TAG, "addDistributor: ", e)
                            // IOException is treated as having no network; any other error shows
                            // its own localized message.
                            if (e is java.io.IOException) {
                                SnackBarUtils.show(
                                    this.root,
                                    R.string.no_internet
                                )
                            } else {
                                SnackBarUtils.show(
                                    this.root,
                                    e.localizedMessage
                                )
                            }
                        })
                )
            }
        }

        // Asks for fine location first; getLocation runs only if it is granted, and a permission
        // stream error is ignored.
        tagLocation.setOnClickListener {
            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe({ granted ->
                    if (granted) {
                        getLocation()
                    } else {
                        Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }, {}))

        }

        // parent.parent relies on each password field sitting two levels inside the container that
        // is shown or hidden; a different layout nesting would fail the cast.
        changePassword.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                show((password.parent.parent as ViewGroup))
                show((cPassword.parent.parent as ViewGroup))
            } else {
                hide((password.parent.parent as ViewGroup))
                hide((cPassword.parent.parent as ViewGroup))
            }
        }

        selectSuperStockist.setOnClickListener {
            spinnerDialog?.showSpinnerDialog()
        }

        btnRemoveLocation.setOnClickListener {
            clearLocation()
        }

        acceptDist.setOnClickListener {
            onAcceptClick()
        }

        rejectDist.setOnClickListener {
            onRejectClick()
        }

        // Each upload button records its target type before requesting permission, because the
        // upload response is routed by attachmentType.
        aadhaarHised.setOnClickListener {
            attachmentType = AttachmentType.AADHAR
            photoPickerPermission()
        }

        panHised.setOnClickListener {
            attachmentType = AttachmentType.PAN
            photoPickerPermission()
        }
        bankHised.setOnClickListener {
            attachmentType = AttachmentType.BANK
            photoPickerPermission()
        }
        hised.setOnClickListener {
            attachmentType = AttachmentType.STORE
            photoPickerPermission()
        }

        // Runs after every listener is set, so in view mode the hidden controls already have
        // listeners but cannot be reached.
        actionView()

    }

    /**
     * Copies the model into the form for edit and view modes. The password fields are hidden and
     * changePassword is unchecked, so isValid skips the password comparison unless the user turns
     * it on. Null coordinates fall back to "0.0", and a null id falls back to an empty string.
     */
    private fun modelNotNull(model: GetDistributorModel?) {
        selectSuperStockist.text = model?.super_stockist_name
        title = "Update ${M.getDistributorTitle(false)}"
        distributorName.setText(model?.name)
        personName.setText(model?.concernedPerson)
        mobile.setText(model?.phone)
        location.setText(model?.address)
        email.setText(model?.email)
        whatsapp.setText(model?.whatsapp_number)
        gst.setText(model?.gst_number)
        dealerArea.setText(model?.dealer_area)
        street.setText(model?.street_address)
        city.setText(model?.city)
        state.setText(model?.state)
        txtAadhaarNo.setText(model?.adhar_card)
        txtPanNo.setText(model?.pan_card)
        txtBankNo.setText(model?.bank_acc_no)
        txtIfsc.setText(model?.ifsc_code)
        pincode.setText(model?.pincode)
        changePassword.isChecked = false
        show(changePassword)
        hide(password.parent.parent as ViewGroup)
        hide(cPassword.parent.parent as ViewGroup)
        lat = model?.lattitude ?: "0.0"
        lon = model?.longitude ?: "0.0"
        distributorId = model?.id ?: ""

        // Any shg_name other than "yes" or "no" leaves both radio buttons unchecked, which submits
        // an empty string.
        when (model?.shg_name) {
            "yes" -> shgYes.isChecked = true
            "no" -> shgNo.isChecked = true
        }

        // Each attachment section behaves the same way: a null or empty list hides the row and
        // shows a "no photo" title, otherwise each file becomes a ResumeModel of its id and
        // attachment in that adapter.
        if (model?.storeAttachments == null || model.storeAttachments.isEmpty()) {
            hide(attachment_roots)
            attachmentTitle.text = getString(R.string.no_store_photo)
        } else {
            show(attachment_roots)
            for (fileModel in model.storeAttachments) {
                storeAdapter?.addItem(ResumeModel(fileModel.id, fileModel.attachment))
            }
        }

        if (model?.panAttachments == null || model.panAttachments.isEmpty()) {
            hide(pan_roots)
            panTitle.text = getString(R.string.no_pan_photo)
        } else {
            show(pan_roots)
            for (fileModel in model.panAttachments) {
                panAdapter?.addItem(ResumeModel(fileModel.id, fileModel.attachment))
            }
        }

        if (model?.aadharAttachments == null || model.aadharAttachments.isEmpty()) {
            hide(aadhaar_roots)
            aadhaarTitle.text = getString(R.string.no_aadhaar_photo)
        } else {
            show(aadhaar_roots)
            for (fileModel in model.aadharAttachments) {
                aadharAdapter?.addItem(ResumeModel(fileModel.id, fileModel.attachment))
            }
        }

        if (model?.bankAttachments == null || model.bankAttachments.isEmpty()) {
            hide(bank_roots)
            bankTitle.text = getString(R.string.no_bank_photo)
        } else {
            show(bank_roots)
            for (fileModel in model.bankAttachments) {
                bankAdapter?.addItem(ResumeModel(fileModel.id, fileModel.attachment))
            }
        }

        btnAdd.text = "Update ${M.getDistributorTitle(false)}"
        // Only a non-empty id replaces superStockistId, so a blank model value keeps the empty
        // default.
        if (!TextUtils.isEmpty(model?.super_stockist_id))
            superStockistId = model?.super_stockist_id ?: ""
    }

    /**
     * Applies only when the action is "view": it disables every input and hides the upload rows,
     * the location buttons, submit, accept/reject and the password controls, leaving a read-only
     * detail screen.
     */
    private fun actionView() {
        if (action == "view") {
            title = "${M.getDistributorTitle(false)} Detail"
            distributorName.disable()
            personName.disable()
            mobile.disable()
            location.disable()
            email.disable()
            whatsapp.disable()
            gst.disable()
            dealerArea.disable()
            street.disable()
            city.disable()
            state.disable()
            txtAadhaarNo.disable()
            txtPanNo.disable()
            txtBankNo.disable()
            txtIfsc.disable()
            pincode.disable()
            shgYes.disable()
            shgNo.disable()
            selectSuperStockist.disable()
            hide(changePassword)
            hide(parents)
            hide(aadhaarParents)
            hide(panParents)
            hide(bankParents)
            hide(tagLocation)
            hide(btnRemoveLocation)
            hide(btnAdd)
            hide(acceptRejectDistLayout)
            hide((password.parent.parent as TextInputLayout))
            hide((cPassword.parent.parent as TextInputLayout))
        }
    }

    /**
     * Sets up four horizontal lists with the same adapter type and DownloadType.DAILY_RECORD. Each
     * item-click listener removes from the matching photo list.
     */
    private fun attachmentView() {
        attachment_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachment_list.setHasFixedSize(true)
        storeAdapter = AttachmentListAdapter(this, DownloadType.DAILY_RECORD)
        attachment_list.adapter = storeAdapter
        // position is an Int, so ArrayList.remove(Int) removes by index; this depends on adapter
        // positions matching this list's indexes.
        storeAdapter?.setOnItemClickListener { position ->
            storePhotos.remove(position)
        }


        attachment_list_aadhaar.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachment_list_aadhaar.setHasFixedSize(true)
        aadharAdapter = AttachmentListAdapter(this, DownloadType.DAILY_RECORD)
        attachment_list_aadhaar.adapter = aadharAdapter
        aadharAdapter?.setOnItemClickListener { position ->
            aadharPhotos.remove(position)
        }

        attachment_list_pan.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachment_list_pan.setHasFixedSize(true)
        panAdapter = AttachmentListAdapter(this, DownloadType.DAILY_RECORD)
        attachment_list_pan.adapter = panAdapter
        panAdapter?.setOnItemClickListener { position ->
            panPhotos.remove(position)
        }

        attachment_list_bank.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        attachment_list_bank.setHasFixedSize(true)
        bankAdapter = AttachmentListAdapter(this, DownloadType.DAILY_RECORD)
        attachment_list_bank.adapter = bankAdapter
        bankAdapter?.setOnItemClickListener { position ->
            bankPhotos.remove(position)
        }

    }

    /**
     * The picker opens only after write storage permission is granted; stream errors are only
     * logged.
     */
    private fun photoPickerPermission() {
        disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({ granted ->
                if (granted) {
                    photoPicker()
                } else {
                    Toast.makeText(this, "Write storage permission denied", Toast.LENGTH_SHORT)
                        .show()
                }
            }, { e ->
                L.e(TAG, "onTimeInClick: rxPermissions.request ", e)
            }))
    }

    /**
     * Allows up to 8 photos and passes an empty preselection each time, so earlier picks are not
     * carried over; the result arrives in onActivityResult.
     */
    private fun photoPicker() {
        FilePickerBuilder.getInstance()
            .setMaxCount(8)
            .setSelectedFiles(ArrayList())
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 233 with RESULT_OK and non-null data; other results, such as
        // the location settings request, pass through untouched.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            val imagesUris = ArrayList<Uri>()
            val parcelableExtra =
                data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")
            if (parcelableExtra != null)
                imagesUris.addAll(parcelableExtra)

            // A Uri whose path cannot be resolved becomes an empty string in the list sent to the
            // compressor rather than being dropped.
            if (imagesUris.isNotEmpty()) {
                disposable.add(
                    ImageCompressor(this).compressImages(imagesUris.map { uri ->
                        ContentUriUtils.getFilePath(
                            this, uri
                        ) ?: ""
                    } as ArrayList<String>)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ compressedModels ->
                            if (!compressedModels.isNullOrEmpty())
                                // Uploads only when compression returned at least one model; an
                                // empty or null result ends silently.
                                uploadAppointments(compressedModels)
                        }, { e ->
                            Log.e("AddDistributorActivity", "onActivityResult: ", e)
                        })
                )
            }
        }
    }

    /**
     * Builds one multipart part named "attachments[]" per compressed file, plus a string part
     * "distributor_attachments", and sends them in a single call. attachmentType is read when the
     * response arrives, not when the upload starts, so tapping another upload button in between
     * sends the returned items to the newer type.
     */
    private fun uploadAppointments(compressedModels: java.util.ArrayList<CompressedModel>) {
        val parts = compressedModels.map { model ->
            M.createPart("attachments[]", model.path)
        }

        val dialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().uploadMultipleAttachments(
                parts,
                M.createPartFromString("distributor_attachments")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    hideProgress(dialog)
                    // A null response gives a generic toast; a response whose success is not "1",
                    // or whose data is null, shows its message in a snackbar.
                    if (response != null) {
                        if ("1".equals(
                                response.success ?: "", ignoreCase = true
                            ) && response.data != null
                        ) {
                            // Each returned item goes both to the visible adapter and to the photo
                            // list whose ids are submitted later.
                            when (attachmentType) {
                                AttachmentType.STORE -> {
                                    for (model in response.data) {
                                        storeAdapter?.addItem(model)
                                        storePhotos.add(model)
                                    }
                                }
                                AttachmentType.AADHAR -> {
                                    for (model in response.data) {
                                        aadharAdapter?.addItem(model)
                                        aadharPhotos.add(model)
                                    }
                                }
                                AttachmentType.PAN -> {
                                    for (model in response.data) {
                                        panAdapter?.addItem(model)
                                        panPhotos.add(model)
                                    }
                                }
                                AttachmentType.BANK -> {
                                    for (model in response.data) {
                                        bankAdapter?.addItem(model)
                                        bankPhotos.add(model)
                                    }
                                }
                                // With no type recorded, the uploaded items are added nowhere.
                                null -> {}
                            }

                        } else {
                            Log.e("AddDistributorActivity", "success ${response.message}")
                            Snackbar.make(root, "" + response.message, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    } else {
                        Toast.makeText(
                            this,
                            "UnExpected Error Occurred",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                }, { e ->
                    hideProgress(dialog)
                    // Errors are split the same way as on submit, except that root is null-checked
                    // before showing the snackbar.
                    if (e is java.io.IOException) {
                        root?.let {
                            SnackBarUtils.show(
                                it,
                                R.string.no_internet
                            )
                        }
                    } else {
                        root?.let {
                            SnackBarUtils.show(
                                it,
                                e.localizedMessage
                            )
                        }
                    }
                    Log.e("AddDistributorActivity", "failure $e")
                })
        )

    }

    /**
     * Shows a reason dialog; saving sends status "2" with the reason and the model id through a
     * Retrofit enqueue call, whose callbacks run on the main thread on Android. The call is not
     * added to the disposable, and the dialog is left open while the screen closes.
     */
    private fun onRejectClick() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_reason)
        val window = dialog.window
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val closeWindow = dialog.findViewById<ImageView>(R.id.close)
        val reason = dialog.findViewById<EditText>(R.id.reasonReject)
        val save = dialog.findViewById<Button>(R.id.save)
        val cancel = dialog.findViewById<Button>(R.id.cancel)
        closeWindow.setOnClickListener {
            dialog.dismiss()
        }
        cancel.setOnClickListener {
            dialog.dismiss()
        }
        save.setOnClickListener {
            // The check does not trim, so a reason of only spaces passes and is sent.
            if (TextUtils.isEmpty(reason.text.toString())) {
                Toast.makeText(this, "Enter Reason", Toast.LENGTH_SHORT).show()
            } else {
                //for reject
                APIService.getEmployeeApi()
                    .updateDistributorStatus("2", reason.text.toString(), model?.id)
                    .enqueue(object : Callback<BaseResponse> {
                        override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                            Toast.makeText(this@AddDistributorActivity, response.body()?.message, Toast.LENGTH_SHORT)
                                .show()
                            // The screen closes only when the body reports success "1"; the toast
                            // shows the body message either way.
                            if (response.body()?.success == "1") {
                                onBackPressed()
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                            Log.e(TAG, "onRejectClick: ", t)
                        }
                    })
            }
        }
        dialog.show()
    }

    /**
     * The same flow as rejection, but with no reason field: save sends status "1" and an empty
     * reason.
     */
    private fun onAcceptClick() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_acceptance)
        val window = dialog.window
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        val closeWindow = dialog.findViewById<ImageView>(R.id.close)
        val save = dialog.findViewById<Button>(R.id.save)
        closeWindow.setOnClickListener {
            dialog.dismiss()
        }

        save.setOnClickListener {
            //for Accept
            APIService.getEmployeeApi()
                .updateDistributorStatus("1", "", model?.id)
                .enqueue(object : Callback<BaseResponse> {
                    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                        Toast.makeText(this@AddDistributorActivity, response.body()?.message, Toast.LENGTH_SHORT)
                            .show()
                        if (response.body()?.success == "1") {
                            onBackPressed()
                        }
                    }

                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                        Log.e(TAG, "onAcceptClick: ", t)
                    }
                })
        }
        dialog.show()
    }

    /**
     * Resets the coordinates to their "0.0" defaults and empties the address, so a submit after
     * this sends no tagged location.
     */
    private fun clearLocation() {
        lat = "0.0"
        lon = "0.0"
        location.setText(null)
    }

    /**
     * Called from every onResume, so the list is fetched again and spinnerDialog replaced each
     * time the screen returns to the front. Choosing an item sets both the label and
     * superStockistId. In edit mode, each load resets the label to the model's name or the
     * placeholder, while superStockistId keeps its current value.
     */
    private fun apiCallToGetStockists() {
        val dialog = LPLUtils.showProgress(this)
        APIService.getEmployeeApi().getSuperStockists(PreferenceUtils.getInstance().adminId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ stockist ->
                hideProgress(dialog)
                // With null or empty data, spinnerDialog keeps its previous value, which is null
                // on the first load.
                if (stockist?.data != null && stockist.data.isNotEmpty()) {
                    spinnerDialog =
                        SpinnerDialog(this, stockist.data, "Select Super Stockist")
                    spinnerDialog?.bindOnSpinnerListener { item: SuperStockist ->
                        selectSuperStockist.text = item.name
                        superStockistId = item.id ?: ""
                    }
                    if (model != null) {
                        if (!TextUtils.isEmpty(model?.super_stockist_name)) {
                            selectSuperStockist.text = model?.super_stockist_name
                        } else {
                            selectSuperStockist.text = getString(R.string.select_super_stockist)
                        }
                    }
                }
            }, { e ->
                hideProgress(dialog)
                L.e(TAG, e.localizedMessage, e)
            })
    }

    /**
     * Uses only the last known location: when one exists, it is geocoded on an io thread, because
     * Geocoder blocks. A null location (none cached) just closes the progress dialog. The
     * LocationRequest below, at 10000 ms with a 2000 ms fastest interval, is used only to check
     * device settings; no update callback is registered here, so a fresh fix is never waited for.
     */
    private fun getLocation() {
        val dialog = LPLUtils.showProgress(this, getString(R.string.fetching_location))
        // Get last known location
        val activity: Activity = this
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
        fusedLocationProviderClient?.lastLocation
            ?.addOnSuccessListener(activity) { location ->
                hideProgress(dialog)
                // scheduleDirect returns a Disposable, which is added so that onDestroy can cancel
                // a geocode still pending.
                location?.let { disposable.add(Schedulers.io().scheduleDirect { updateLocation(location) }) }
            }
            ?.addOnCompleteListener(activity) {
                // The dialog is hidden on completion as well as on success or failure, so it
                // closes whatever the outcome.
                hideProgress(dialog)
            }
            ?.addOnFailureListener(activity) { e ->
                hideProgress(dialog)
                Log.e(TAG, "onFailure: ", e)
            }

        // Create the location request to start receiving updates
        val mLocationRequestHighAccuracy = LocationRequest.create()
        mLocationRequestHighAccuracy.interval = 10000
        mLocationRequestHighAccuracy.fastestInterval = 2000
        mLocationRequestHighAccuracy.priority = Constants.LOCATION_ACCURACY

        // Create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequestHighAccuracy)
        val locationSettingsRequest = builder.build()

        // Check whether location settings are satisfied
        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(locationSettingsRequest)

        // If settings are unsatisfied but resolvable, the system resolution dialog is started with
        // request code 789; other failures are ignored.
        task.addOnSuccessListener(activity) { locationSettingsResponse ->
            // All location settings are satisfied. The client can initialize
            // location requests here.
        }
            .addOnFailureListener(activity) { e ->
                if (e is ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult().
                        e.startResolutionForResult(
                            this@AddDistributorActivity,
                            789
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                        // Ignore the error.
                    }
                }
            }
    }

    /**
     * Runs on an io thread. It asks Geocoder for at most 1 address and writes lat and lon only
     * when one is found, so a failed lookup keeps the previous coordinates. UI changes go through
     * runOnUiThread because this thread cannot touch views.
     */
    private fun updateLocation(mLocation: Location) {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses = geocoder.getFromLocation(
                mLocation.latitude,
                mLocation.longitude,
                1
            )
            if (addresses != null && addresses.isNotEmpty()) {
                if (addresses[0] != null) {
                    try {
                        // The array size is maxAddressLineIndex + 1: an index of 2 gives three
                        // lines joined as "a,b,c", and an index of -1 gives an empty array, so the
                        // coordinates are still saved with an empty address.
                        val addressFragments = arrayOfNulls<String>(addresses[0].maxAddressLineIndex + 1)
                        for (i in addressFragments.indices) {
                            addressFragments[i] = addresses[0].getAddressLine(i)
                        }
                        lat = mLocation.latitude.toString()
                        lon = mLocation.longitude.toString()
                        runOnUiThread { location.setText(TextUtils.join(",", addressFragments)) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    runOnUiThread { SnackBarUtils.show(root, "Unable to locate you") }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own snackbar. The
     * password rule applies only when changePassword is checked and at least one field is filled.
     * For example, "abc" against "" fails, "abc" against "abc" passes, and two empty fields pass.
     */
    private fun isValid(): Boolean {
        if (distributorName.length() <= 0) {
            SnackBarUtils.show(root, "Enter ${M.getDistributorTitle(false)} name")
            return false
        } else if (personName.length() <= 0) {
            SnackBarUtils.show(root, "Enter Concerned person name")
            return false
        } else if (mobile.length() <= 0) {
            SnackBarUtils.show(root, "Enter Contact Number")
            return false
        } else if (email.length() <= 0) {
            snackBar(root, "Enter email id")
            return false
        } else if (changePassword.isChecked && (password.text.toString().isNotEmpty() || cPassword.text.toString().isNotEmpty()) && password.text.toString() != cPassword.text.toString()) {
            snackBar(root, "Password doesn't match")
            return false
        }

        return true
    }


    /**
     * Reloads the stockists on each resume, including the return from the photo picker or the
     * permission dialog.
     */
    override fun onResume() {
        super.onResume()
        apiCallToGetStockists()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every tracked subscription; the Retrofit enqueue calls in the accept and reject
        // dialogs are not tracked here.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button, and the super call still runs
        // afterwards.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Selects which adapter and photo list receive the items returned by an upload.
     */
    enum class AttachmentType {
        STORE, AADHAR, PAN, BANK
    }
}
