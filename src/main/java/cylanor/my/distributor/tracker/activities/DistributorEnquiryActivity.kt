package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_distributor_enquiry.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.hide

/**
 * Enquiry form of a prospective distributor (distribution_enquiry_form) or super stockist
 * (super_stockist_enquiry_form). An enquiry passed in is updated under its id, or only shown with
 * the view actions. Photos picked here go up with the form.
 */
class DistributorEnquiryActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private lateinit var rxPermissions: RxPermissions
    private var model: Model? = null
    private var superStockist = false
    private var lat = "0.0"
    private var lon = "0.0"
    private val photoPaths = ArrayList<String>()
    private var adapter: AttachmentListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_enquiry)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        model = intent.getParcelableExtra("model")
        val action = intent.action
        superStockist = action == ACTION_SS_ADD || action == ACTION_SS_UPDATE || action == ACTION_SS_VIEW
        val party = if (superStockist) "Super Stockist" else M.getDistributorTitle(false)
        title = when (action) {
            ACTION_AGROMAX -> "New Dealer Enquiry"
            ACTION_UPDATE, ACTION_SS_UPDATE -> "Update $party Enquiry"
            ACTION_VIEW, ACTION_SS_VIEW -> "$party Enquiry"
            else -> "Add $party Enquiry"
        }

        attachmentList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DISTRIBUTION_ENQUIRY_FORM)
        attachmentList.adapter = adapter

        model?.let {
            firmName.setText(it.first_name)
            ownerName.setText(it.owner_name)
            mobileNo.setText(it.mobile_no)
            existingBusiness.setText(it.existing_business)
            status.setText(it.status)
            location.setText(it.location)
            remarks.setText(it.remarks)
            lat = it.lat ?: "0.0"
            lon = it.lon ?: "0.0"
            it.attachments?.forEach { file -> adapter?.addItem(AttachmentListAdapter.ResumeModel(file.id, file.attachment)) }
        }
        if (action == ACTION_VIEW || action == ACTION_SS_VIEW) {
            for (field in listOf(firmName, ownerName, mobileNo, existingBusiness, status, location, remarks)) field.disable()
            tagLocation.hide()
            btnAttach.hide()
            btnSubmit.hide()
        }

        tagLocation.setOnClickListener { tagLocation() }
        btnAttach.setOnClickListener {
            FilePickerBuilder.getInstance()
                    .setMaxCount(8)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(this)
        }
        btnSubmit.setOnClickListener { submit() }
    }

    private fun tagLocation() {
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ granted ->
            if (!granted) {
                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { fix ->
                if (fix == null) {
                    SnackBarUtils.show(root, "Unable to locate you")
                } else {
                    lat = fix.latitude.toString()
                    lon = fix.longitude.toString()
                    location.setText(getAddressName(lat, lon))
                }
            }
        }, { e -> Log.e(TAG, "tagLocation: ", e) }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 233 || resultCode != Activity.RESULT_OK || data == null) return
        val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: return
        disposable.add(ImageCompressor(this)
                .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ models ->
                    for (path in models.mapNotNull { it.path }) {
                        photoPaths.add(path)
                        adapter?.addItem(AttachmentListAdapter.ResumeModel(path))
                    }
                }, { e -> Log.e(TAG, "onActivityResult: ", e) }))
    }

    private fun submit() {
        when {
            TextUtils.isEmpty(firmName.text) -> SnackBarUtils.show(root, "Enter firm name")
            TextUtils.isEmpty(ownerName.text) -> SnackBarUtils.show(root, "Enter owner name")
            TextUtils.isEmpty(mobileNo.text) -> SnackBarUtils.show(root, "Enter mobile number")
            else -> send()
        }
    }

    private fun send() {
        val api = APIService.getEmployeeApi()
        val parts = photoPaths.map { M.createPart("attachments[]", it) }.toMutableList()
        val id = M.createPartFromString(model?.id ?: "")
        val userId = M.createPartFromString(PreferenceUtils.getInstance().userId)
        val adminId = M.createPartFromString(PreferenceUtils.getInstance().adminId)
        val request = if (superStockist) {
            api.superStockistEnquiryForm(id, M.createPartFromString(lat), M.createPartFromString(lon), userId,
                    text(ownerName), text(mobileNo), text(existingBusiness), text(remarks), text(location),
                    text(status), text(firmName), adminId, parts)
        } else {
            api.distributionEnquiryForm(id, M.createPartFromString(lat), M.createPartFromString(lon), userId,
                    text(ownerName), text(mobileNo), text(existingBusiness), text(remarks), text(location),
                    text(status), text(firmName), adminId, parts, M.createPartFromString(""))
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, response?.message ?: "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    if ("1" == response?.success) finish()
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "send: ", e)
                    if (e is IOException) SnackBarUtils.show(root, R.string.no_internet)
                    else SnackBarUtils.show(root, e.localizedMessage)
                }))
    }

    private fun text(field: android.widget.EditText) = M.createPartFromString(field.text.toString().trim())

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "DistributorEnquiry"
        private const val ACTION_ADD = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.add"
        private const val ACTION_AGROMAX = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.agromax"
        private const val ACTION_UPDATE = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.update"
        private const val ACTION_VIEW = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.view"
        private const val ACTION_SS_ADD = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.ssAdd"
        private const val ACTION_SS_UPDATE = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.ssUpdate"
        private const val ACTION_SS_VIEW = "cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity.ssView"

        private fun open(context: Context, action: String, model: Model?) {
            context.startActivity(Intent(context, DistributorEnquiryActivity::class.java)
                    .setAction(action).putExtra("model", model as Parcelable?))
        }

        fun start(context: Context) = open(context, ACTION_ADD, null)

        /** The agromax new-dealer enquiry is a distribution enquiry too. */
        fun startForAgromax(context: Context) = open(context, ACTION_AGROMAX, null)

        fun startToUpdate(context: Context, model: Model?) = open(context, ACTION_UPDATE, model)

        fun startToView(context: Context, model: Model?) = open(context, ACTION_VIEW, model)

        fun addSuperStockistEnquiry(context: Context) = open(context, ACTION_SS_ADD, null)

        fun superStockistUpdate(context: Context, model: Model?) = open(context, ACTION_SS_UPDATE, model)

        fun superStockistView(context: Context, model: Model?) = open(context, ACTION_SS_VIEW, model)
    }
}
