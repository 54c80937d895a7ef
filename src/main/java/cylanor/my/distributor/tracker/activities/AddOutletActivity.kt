package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_add_outlet.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter.ResumeModel
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.SelectionModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.hide

/**
 * Add, update or view an outlet, posted to add_outlets. No model means add, a model means update
 * under its id, and a model with action "view" is read-only. Country, state, district and village
 * come from CommonSelectionActivity, each scoped by the one before. Store photos are uploaded one
 * by one when picked and their ids sent with the outlet.
 */
class AddOutletActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private lateinit var rxPermissions: RxPermissions
    private var model: GetDistributorModel? = null
    private var lat = "0.0"
    private var lon = "0.0"
    /** Ids of the last picked country, state and district, which scope the next list. */
    private var countryId: String? = null
    private var stateId: String? = null
    private var districtId: String? = null
    /** The list CommonSelectionActivity was opened for. */
    private var selecting: String? = null
    private var adapter: AttachmentListAdapter? = null
    private val storePhotoIds = ArrayList<String>()
    private val distributorIds = arrayListOf("")
    private var distributorId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_outlet)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        model = intent.getParcelableExtra("model")

        attachmentList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachmentList.adapter = adapter

        title = if (model == null) "Add Outlet" else "Update Outlet"
        btnAdd.text = title
        model?.let { fill(it) }
        // A distributor's outlets are its own; everyone else picks the distributor.
        if (PreferenceUtils.getInstance().isDistributor) {
            distributorId = PreferenceUtils.getInstance().userId ?: ""
            distributorSpinner.hide()
        } else {
            getDistributors()
        }
        if (intent.action == ACTION_VIEW) {
            title = "Outlet Detail"
            for (field in listOf(name, concernedPerson, mobile, email, whatsapp, gst, manualOutletId, outletType,
                    dealerCategory, location, street, locality, block, city, pincode, dealerArea, margin,
                    counterCapacity, counterAttached, steelBrand, constructionStage, remarks, isAuthorised,
                    distributorSpinner, selectCountry, selectState, selectDistrict, selectVillage)) field.disable()
            tagLocation.hide()
            btnStorePhoto.hide()
            btnAdd.hide()
        }

        tagLocation.setOnClickListener { tagLocation() }
        selectCountry.setOnClickListener { select("countries", null) }
        selectState.setOnClickListener { select("states", countryId) }
        selectDistrict.setOnClickListener { select("cities", stateId) }
        selectVillage.setOnClickListener { select("villages", districtId) }
        btnStorePhoto.setOnClickListener {
            FilePickerBuilder.getInstance()
                    .setMaxCount(8)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(this)
        }
        btnAdd.setOnClickListener { if (NetworkUtils.isConnectionAvailable(this, true) && isValid()) save() }
    }

    private fun fill(model: GetDistributorModel) {
        name.setText(model.name)
        concernedPerson.setText(model.concernedPerson)
        mobile.setText(model.phone)
        email.setText(model.email)
        whatsapp.setText(model.whatsapp_number)
        gst.setText(model.gst_number)
        manualOutletId.setText(model.outlets_id)
        outletType.setText(model.outlet_type)
        dealerCategory.setText(model.dealer_category)
        location.setText(model.address)
        street.setText(model.street_address)
        locality.setText(model.locality)
        block.setText(model.block)
        city.setText(model.city)
        selectState.text = model.state
        selectDistrict.text = model.district
        selectVillage.text = model.village
        pincode.setText(model.pincode)
        dealerArea.setText(model.dealer_area)
        margin.setText(model.margin)
        counterCapacity.setText(model.counter_capacity)
        counterAttached.setText(model.counter_attached)
        steelBrand.setText(model.steel_brand_using)
        constructionStage.setText(model.construction_stage)
        remarks.setText(model.remarks)
        isAuthorised.isChecked = model.is_authorised == "1"
        lat = model.lattitude ?: "0.0"
        lon = model.longitude ?: "0.0"
        distributorId = model.distributorId ?: ""
        // Stored photos stay attached, so their ids are sent again.
        model.storeAttachments?.forEach {
            adapter?.addItem(ResumeModel(it.getId(), it.getAttachment()))
            it.getId()?.let { id -> storePhotoIds.add(id) }
        }
    }

    private fun getDistributors() {
        disposable.add(APIService.getEmployeeApi().getDistributors(PreferenceUtils.getInstance().userId, "0.0", "0.0",
                "distributor", "", M.getUserType(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val distributors = response?.data ?: return@subscribe
                    val names = arrayListOf("Select ${M.getDistributorTitle(false)}")
                    distributors.forEach {
                        names.add(it.name ?: "")
                        distributorIds.add(it.id ?: "")
                    }
                    distributorSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
                    distributorSpinner.setSelection(distributorIds.indexOf(distributorId).coerceAtLeast(0))
                }, { e -> Log.e(TAG, "getDistributors: ", e) }))
    }

    private fun select(type: String, parentId: String?) {
        selecting = type
        CommonSelectionActivity.start(this, type, parentId)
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
        if (resultCode != Activity.RESULT_OK || data == null) return
        if (requestCode == CommonSelectionActivity.CODE) {
            val picked = data.getParcelableExtra<SelectionModel>("data") ?: return
            // A new pick clears the levels below it, whose lists it scopes.
            when (selecting) {
                "countries" -> {
                    countryId = picked.id
                    selectCountry.text = picked.name
                    selectState.text = null
                    selectDistrict.text = null
                    selectVillage.text = null
                }
                "states" -> {
                    stateId = picked.id
                    selectState.text = picked.name
                    selectDistrict.text = null
                    selectVillage.text = null
                }
                "cities" -> {
                    districtId = picked.id
                    selectDistrict.text = picked.name
                    selectVillage.text = null
                }
                "villages" -> selectVillage.text = picked.name
            }
        } else if (requestCode == 233) {
            val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: return
            disposable.add(ImageCompressor(this)
                    .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ models -> models.mapNotNull { it.path }.forEach { uploadStorePhoto(it) } },
                            { e -> Log.e(TAG, "compress: ", e) }))
        }
    }

    private fun uploadStorePhoto(path: String) {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().upload_outlet_attachment(M.createPart("attachment", path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if ("1".equals(response?.success, true) && response?.id != null) {
                        storePhotoIds.add(response.id!!)
                        adapter?.addItem(ResumeModel(response.id, path))
                    } else {
                        SnackBarUtils.show(root, response?.message)
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun isValid(): Boolean {
        when {
            name.length() <= 0 -> SnackBarUtils.show(root, "Enter outlet name")
            concernedPerson.length() <= 0 -> SnackBarUtils.show(root, "Enter Concerned person name")
            mobile.length() <= 0 -> SnackBarUtils.show(root, "Enter Contact Number")
            else -> return true
        }
        return false
    }

    private fun save() {
        if (distributorSpinner.visibility == android.view.View.VISIBLE) {
            distributorId = distributorIds.getOrNull(distributorSpinner.selectedItemPosition) ?: ""
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().addOutlet(
                PreferenceUtils.getInstance().adminId ?: "",
                PreferenceUtils.getInstance().userId ?: "",
                name.text.toString().trim(),
                concernedPerson.text.toString().trim(),
                mobile.text.toString().trim(),
                location.text.toString(),
                lat,
                lon,
                M.getUserType(),
                distributorId,
                model?.id ?: "",
                manualOutletId.text.toString(),
                email.text.toString(),
                whatsapp.text.toString(),
                gst.text.toString(),
                dealerArea.text.toString(),
                street.text.toString(),
                city.text.toString(),
                selectState.text.toString(),
                pincode.text.toString(),
                dealerCategory.text.toString(),
                storePhotoIds.joinToString(","),
                if (isAuthorised.isChecked) "1" else "0",
                margin.text.toString(),
                selectVillage.text.toString(),
                selectDistrict.text.toString(),
                locality.text.toString(),
                counterCapacity.text.toString(),
                counterAttached.text.toString(),
                steelBrand.text.toString(),
                remarks.text.toString(),
                outletType.text.toString(),
                constructionStage.text.toString(),
                block.text.toString()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, response?.message, Toast.LENGTH_SHORT).show()
                    // Only success "1" closes the screen, once the message is on its way.
                    if (response?.success == "1") root.post(AddOutletBackAction(this))
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun onError(e: Throwable) {
        Log.e(TAG, "onError: ", e)
        if (e is IOException) SnackBarUtils.show(root, R.string.no_internet)
        else SnackBarUtils.show(root, e.localizedMessage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "AddOutletActivity"
        private const val ACTION_VIEW = "view"

        fun start(context: Context) {
            context.startActivity(Intent(context, AddOutletActivity::class.java))
        }

        fun update(context: Context, model: GetDistributorModel?) {
            context.startActivity(Intent(context, AddOutletActivity::class.java).putExtra("model", model))
        }

        fun view(context: Context, model: GetDistributorModel?) {
            context.startActivity(Intent(context, AddOutletActivity::class.java)
                    .putExtra("model", model).setAction(ACTION_VIEW))
        }
    }
}
