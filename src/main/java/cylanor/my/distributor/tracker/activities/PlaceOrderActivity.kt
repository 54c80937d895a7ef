package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationServices
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.webfreaksolution.searchdialog.SearchDialog

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer

import kotlinx.android.synthetic.main.activity_place_order.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.invisible
import cylanor.my.distributor.tracker.utils.show

/**
 * Check-in at a client and the order placed there. showEditDelete is the employee's working mode:
 * today's open order for the client is resumed, check-in and check-out are posted to the
 * client's check-in endpoint, product lines collect in selectedProducts (edited in
 * OutletProductsActivity) and the order goes to place_outlet_order or place_distributor_order.
 * The other starters only show an order: one passed in, or for adminView today's order fetched
 * from check_is_order_placed.
 */
class PlaceOrderActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private lateinit var rxPermissions: RxPermissions
    private var action: String? = null
    /** The outlet or distributor the order is for, and which of the two ("outlets"/"distributor"). */
    private var partyId: String? = null
    private var type: String? = null
    private var userId: String? = null
    private var checkInRequired = false
    var placedOutletModel: PlacedOutletModel? = null
    var idOfProduct: String? = null
    private var orderId = ""
    private var checkinImageId = ""
    private var checkinAddress = ""
    private var checkinLat = ""
    private var checkinLon = ""
    private var checkinTime = ""
    private var checkoutAddress = ""
    private var checkoutLat = ""
    private var checkoutLon = ""
    private var checkoutTime = ""
    private var meetingInDone = false
    private var meetingOutDone = false
    /** Set while the photo picker is open for the check-in selfie rather than an attachment. */
    private var pickingSelfie = false
    private val attachmentIds = ArrayList<String>()
    private var adapter: AttachmentListAdapter? = null
    private val products = ArrayList<ProductListResponse.ProductListModel>()
    private var timer = Timer()
    /** The code last filled in or looked up, so filling the field does not look it up again. */
    private var lookedUpCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        action = intent.action
        partyId = intent.getStringExtra("id")
        type = intent.getStringExtra("type")
        userId = intent.getStringExtra("userId") ?: PreferenceUtils.instance.userId
        checkInRequired = intent.getBooleanExtra("checkInRequired", false)
        placedOutletModel = intent.getParcelableExtra("placedOutletModel")
        title = intent.getStringExtra("name") ?: "Place Order"
        margin = intent.getStringExtra("margin")
        selectedProducts.clear()

        attachment_list.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = AttachmentListAdapter(this, DownloadTask.DownloadType.DAILY_RECORD)
        attachment_list.adapter = adapter
        btn_close.hide()
        viewAdrsLinear.hide()
        viewAdrsCheckin.setOnClickListener { showVisit("CheckIn Status", checkinTime, checkinAddress) }
        viewAdrsCheckout.setOnClickListener { showVisit("CheckOut Status", checkoutTime, checkoutAddress) }

        if (ACTION_PLACE == action) {
            if (!checkInRequired) {
                meetingIn.hide()
                meetingOut.hide()
            }
            meetingIn.setOnClickListener { if (!meetingInDone) tagVisit(true) }
            meetingOut.setOnClickListener {
                if (!meetingInDone) toast("Please check in first")
                else if (!meetingOutDone) tagVisit(false)
            }
            productList.setOnClickListener { pickProduct() }
            customSpn.setOnClickListener { pickProduct() }
            productCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The lookup runs once typing has paused for a second.
                    timer.cancel()
                    if (s.toString() == lookedUpCode) return
                    timer = Timer()
                    timer.schedule(ProductCodeRefreshTask(this@PlaceOrderActivity), 1000)
                }
            })
            addProduct.setOnClickListener { addLine() }
            viewProduct.setOnClickListener {
                if (selectedProducts.isEmpty()) toast("No products")
                else OutletProductsActivity.showEditAndDelete(this, null, type)
            }
            btnAttach.setOnClickListener { pickPhoto(false) }
            btnAdd.setOnClickListener { submit() }
            getProducts()
            loadOrder(false)
            updateMeetingButtons()
        } else {
            viewProduct.setOnClickListener {
                if (selectedProducts.isEmpty()) toast("No products")
                else OutletProductsActivity.startHistory(this, placedOutletModel, type)
            }
            showOrder(placedOutletModel, true)
            if (ACTION_ADMIN_VIEW == action) loadOrder(true)
        }
    }

    /**
     * Fetches today's order for the client. In place mode an open order is resumed; a direct
     * check-in setting then checks in at once when that has not happened yet.
     */
    private fun loadOrder(readOnly: Boolean) {
        disposable.add(APIService.employeeApi.isOrderPlaced(userId ?: "", partyId ?: "", type ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response?.success == "1" && response.data != null) {
                        // Only a shown order is kept as placedOutletModel: ProductSelectedAction
                        // locks the product pickers to it, which would stop new lines.
                        if (readOnly) placedOutletModel = response.data
                        showOrder(response.data, readOnly)
                    } else if (readOnly) {
                        toast(response?.message)
                    }
                    if (!readOnly && checkInRequired && !meetingInDone
                            && PreferenceUtils.instance.directCheckinForPlaceOrder == "1") tagVisit(true)
                }, { e -> onError(e) }))
    }

    private fun showOrder(model: PlacedOutletModel?, readOnly: Boolean) {
        selectedProducts.clear()
        model?.products?.let { selectedProducts.addAll(it) }
        orderId = model?.id ?: ""
        checkinAddress = model?.checkin_address ?: ""
        checkinLat = model?.checkin_latitude ?: ""
        checkinLon = model?.checkin_longitude ?: ""
        checkinTime = model?.checkin_time ?: ""
        checkinImageId = model?.checkin_image?.id ?: ""
        checkoutAddress = model?.checkout_address ?: ""
        checkoutLat = model?.checkout_latitude ?: ""
        checkoutLon = model?.checkout_longitude ?: ""
        checkoutTime = model?.checkout_time ?: ""
        meetingInDone = checkinAddress.isNotEmpty()
        meetingOutDone = checkoutAddress.isNotEmpty()
        if (model != null) {
            remarks.setText(model.remarks)
            concernedPerson.setText(model.concernedPerson)
            balance.setText(model.currentBalance)
            done.setText(model.secondaryDone)
            if (!TextUtils.isEmpty(model.spent_meeting_time)) meetingTimeSpent.show()
            meetingTimeSpentText.text = model.spent_meeting_time
        }
        // The order's stored attachments stay on it, so their ids are sent again.
        adapter?.updateList(model?.attachments?.map { AttachmentListAdapter.ResumeModel(it.id, it.attachment) } ?: emptyList())
        attachmentIds.clear()
        model?.attachments?.forEach { it.id?.let { id -> attachmentIds.add(id) } }
        if (readOnly) {
            if (model?.attachments.isNullOrEmpty()) {
                attachment_roots.hide()
                attachytext.text = "No Attachments"
            } else {
                attachment_roots.show()
                attachytext.text = "Attachments"
            }
            for (field in listOf(concernedPerson, previousOrder, productCode, custProductCode, qtyinPcs, priceinclvat,
                    distributorPrice, priceinclrrp, balance, done, remarks, meetingIn, meetingOut)) field.isEnabled = false
            fieldContainer.hide()
            addProduct.hide()
            parents.hide()
            btnAdd.hide()
        }
        updateMeetingButtons()
        handleViewProductsButton()
    }

    /**
     * Takes the current fix as the check-in or check-out. A check-in needs a selfie first when
     * face validation is on.
     */
    private fun tagVisit(checkIn: Boolean) {
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ granted ->
            if (!granted) {
                toast("Access location permission denied.")
                return@subscribe
            }
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { fix ->
                if (fix == null) {
                    SnackBarUtils.show(root, "Unable to locate you")
                    return@addOnSuccessListener
                }
                val lat = fix.latitude.toString()
                val lon = fix.longitude.toString()
                val address = getAddressName(lat, lon)
                val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
                if (checkIn) {
                    checkinLat = lat
                    checkinLon = lon
                    checkinAddress = address
                    checkinTime = time
                    if (PreferenceUtils.instance.isFaceValidation && checkinImageId.isEmpty()) pickPhoto(true)
                    else sendVisit(true)
                } else {
                    checkoutLat = lat
                    checkoutLon = lon
                    checkoutAddress = address
                    checkoutTime = time
                    sendVisit(false)
                }
            }
        }, { e -> Log.e(TAG, "tagVisit: ", e) }))
    }

    private fun sendVisit(checkIn: Boolean) {
        val api = APIService.employeeApi
        val user = userId ?: ""
        val lat = if (checkIn) checkinLat else checkoutLat
        val lon = if (checkIn) checkinLon else checkoutLon
        val address = if (checkIn) checkinAddress else checkoutAddress
        val kind = if (checkIn) "checkin" else "checkout"
        val request = if ("distributor" == type) api.checkinDistributor(orderId, user, partyId ?: "", lat, lon, address, kind)
        else api.checkinOutlet(orderId, user, partyId ?: "", lat, lon, address, kind)
        val dialog = LPLUtils.showProgress(this)
        disposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if (response?.success == "1") {
                        if (checkIn) {
                            meetingInDone = true
                            // The check-in opens the order, whose id the later calls carry.
                            loadOrder(false)
                        } else {
                            meetingOutDone = true
                        }
                        updateMeetingButtons()
                    } else {
                        toast(response?.message)
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun updateMeetingButtons() {
        meetingIn.isActivated = meetingInDone
        meetingOut.isActivated = meetingOutDone
        meetingIn.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (meetingInDone) R.drawable.checked_green else 0, 0)
        meetingOut.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (meetingOutDone) R.drawable.checked_green else 0, 0)
        if (meetingInDone || meetingOutDone) viewAdrsLinear.show() else viewAdrsLinear.hide()
        if (meetingInDone) viewAdrsCheckin.show() else viewAdrsCheckin.invisible()
        if (meetingOutDone) viewAdrsCheckout.show() else viewAdrsCheckout.invisible()
        // Lines can only be added once checked in, where a check-in is required.
        val canOrder = ACTION_PLACE == action && (!checkInRequired || meetingInDone)
        if (canOrder) {
            fieldContainer.show()
            addProduct.show()
        } else {
            fieldContainer.hide()
            addProduct.hide()
        }
    }

    private fun showVisit(heading: String, time: String, address: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_meeting_time)
        dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.findViewById<TextView>(R.id.title).text = heading
        dialog.findViewById<TextView>(R.id.time).text = M.getFormattedTime(time)
        dialog.findViewById<TextView>(R.id.address).text = address
        dialog.findViewById<ImageView>(R.id.close).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun getProducts() {
        disposable.add(APIService.employeeApi.getProducts(PreferenceUtils.instance.realAdminId ?: "", "", "", null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it?.success == "1" && !it.data.isNullOrEmpty()) {
                        products.clear()
                        products.addAll(it.data!!)
                    }
                }, { e -> onError(e) }))
    }

    private fun pickProduct() {
        if (products.isEmpty()) {
            toast("No products")
            return
        }
        SearchDialog(this, products, "Select Product") {
            lookedUpCode = it.pro_code
            ProductSelectedAction(this).invoke(it)
        }.showDialog()
    }

    /**
     * Looks a typed product code up; a match fills the line like a product picked from the list.
     */
    fun getProductInfo(code: String) {
        lookedUpCode = code
        disposable.add(APIService.employeeApi.getProductByCode(code, PreferenceUtils.instance.adminId ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val product = it?.data
                    if (it?.success == "1" && product != null) {
                        lookedUpCode = product.pro_code
                        ProductSelectedAction(this).invoke(product)
                    } else {
                        toast(it?.message)
                    }
                }, { e -> onError(e) }))
    }

    /**
     * The line total is the quantity times the distributor price for a distributor and the
     * VAT-inclusive price otherwise.
     */
    private fun addLine() {
        val quantity = qtyinPcs.text.toString()
        if (idOfProduct.isNullOrEmpty()) {
            SnackBarUtils.show(root, "Select Product")
            return
        }
        if ((quantity.toIntOrNull() ?: 0) <= 0) {
            SnackBarUtils.show(root, "Enter quantity")
            return
        }
        val price = (if ("distributor" == type) distributorPrice.text else priceinclvat.text).toString()
        val total = (price.toFloatOrNull() ?: 0f) * quantity.toInt()
        selectedProducts.add(OutletProductModel(productList.text.toString(), idOfProduct, previousOrder.text.toString(),
                productCode.text.toString(), quantity, priceinclvat.text.toString(), total.toString(), null, null,
                distributorPrice.text.toString(), "", ""))
        idOfProduct = null
        lookedUpCode = ""
        for (field in listOf(productCode, previousOrder, qtyinPcs, priceinclvat, distributorPrice, priceinclrrp)) field.setText(null)
        productList.text = null
        customSpn.setCustomSpinnerText(null)
        handleViewProductsButton()
    }

    private fun handleViewProductsButton() {
        viewProduct.text = if (selectedProducts.isEmpty()) "view products" else "view products ${selectedProducts.size}"
    }

    private fun pickPhoto(selfie: Boolean) {
        pickingSelfie = selfie
        FilePickerBuilder.getInstance()
                .setMaxCount(if (selfie) 1 else 8)
                .setSelectedFiles(ArrayList())
                .setActivityTheme(R.style.LibAppTheme)
                .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 233 || resultCode != Activity.RESULT_OK || data == null) return
        val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: return
        val selfie = pickingSelfie
        disposable.add(ImageCompressor(this)
                .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ models ->
                    val paths = models.mapNotNull { it.path }
                    if (selfie) paths.firstOrNull()?.let { uploadSelfie(it) }
                    else paths.forEach { uploadAttachment(it) }
                }, { e -> Log.e(TAG, "compress: ", e) }))
    }

    /** The selfie's id goes with the order; the check-in itself is sent once it is stored. */
    private fun uploadSelfie(path: String) {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi.upload_outlet_selfie(M.createPart("attachment", path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if ("1".equals(response?.success, true) && response?.id != null) {
                        checkinImageId = response.id!!
                        sendVisit(true)
                    } else {
                        SnackBarUtils.show(root, response?.message)
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun uploadAttachment(path: String) {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi.upload_attachment(M.createPart("attachment", path),
                M.createPartFromString("order_attachments"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if ("1" == response?.success && response.id != null) {
                        attachmentIds.add(response.id!!)
                        adapter?.addItem(AttachmentListAdapter.ResumeModel(response.id, path))
                    } else {
                        SnackBarUtils.show(root, response?.message)
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    /**
     * Each product column goes as one comma-joined list, in line order.
     */
    private fun submit() {
        if (checkInRequired && !meetingInDone) {
            SnackBarUtils.show(root, "Please check in first")
            return
        }
        if (selectedProducts.isEmpty()) {
            SnackBarUtils.show(root, "Add products")
            return
        }
        fun column(value: (OutletProductModel) -> String?) = selectedProducts.joinToString(",") { value(it) ?: "" }
        val api = APIService.employeeApi
        val request = if ("distributor" == type) {
            api.placeDistributorOrder(orderId, userId ?: "", partyId ?: "", done.text.toString(), balance.text.toString(),
                    column { it.productId }, remarks.text.toString(), column { it.total }, priceinclrrp.text.toString(),
                    column { it.price }, custProductCode.text.toString(), column { it.quantity }, column { it.productCode },
                    column { it.previousStock }, column { it.margin }, checkinAddress, checkinLat, checkinLon,
                    checkoutAddress, checkoutLat, checkoutLon, checkinImageId, checkinTime, checkoutTime,
                    column { it.distributor_price }, attachmentIds.joinToString(","), margin, null, null, null,
                    column { it.unitType })
        } else {
            api.placeOutletOrder(orderId, userId ?: "", partyId ?: "", done.text.toString(), balance.text.toString(),
                    column { it.productId }, remarks.text.toString(), column { it.total }, priceinclrrp.text.toString(),
                    column { it.price }, custProductCode.text.toString(), column { it.quantity }, column { it.productCode },
                    column { it.previousStock }, column { it.margin }, checkinAddress, checkinLat, checkinLon,
                    checkoutAddress, checkoutLat, checkoutLon, checkinImageId, checkinTime, checkoutTime,
                    attachmentIds.joinToString(","), concernedPerson.text.toString(), margin, null, null, null,
                    column { it.unitType })
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    toast(response?.message ?: "Unexpected error occurred")
                    if (response?.success == "1") {
                        selectedProducts.clear()
                        finish()
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun toast(message: String?) = Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()

    private fun onError(e: Throwable) {
        Log.e(TAG, "onError: ", e)
        if (e is IOException) SnackBarUtils.show(root, R.string.no_internet)
        else SnackBarUtils.show(root, e.localizedMessage)
    }

    /** selectedProducts may have been edited in OutletProductsActivity meanwhile. */
    override fun onResume() {
        super.onResume()
        handleViewProductsButton()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
        disposable.clear()
    }

    companion object {
        private const val TAG = "PlaceOrderActivity"
        const val ACTION_PLACE = "Action.ACTION_PLACE"
        const val ACTION_ADMIN_VIEW = "Action.ACTION_ADMIN_VIEW"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"

        /**
         * The product lines of the order on screen. OutletProductsActivity shows and edits them,
         * so they are shared rather than passed.
         */
        val selectedProducts = ArrayList<OutletProductModel>()

        /** The client's margin in percent, read by OutletProductsActivity for the final amount. */
        var margin: String? = null

        private fun intent(context: Context, action: String, id: String?, type: String?, userId: String?, name: String?) =
                Intent(context, PlaceOrderActivity::class.java)
                        .setAction(action)
                        .putExtra("id", id)
                        .putExtra("type", type)
                        .putExtra("userId", userId)
                        .putExtra("name", name)

        fun showEditDelete(context: Context, id: String?, response: String?, userId: String?, name: String?,
                           margin: String?, checkInRequired: Boolean) {
            context.startActivity(intent(context, ACTION_PLACE, id, response, userId, name)
                    .putExtra("margin", margin)
                    .putExtra("checkInRequired", checkInRequired))
        }

        fun adminView(context: Context, id: String?, response: String?, userId: String?, name: String?) {
            context.startActivity(intent(context, ACTION_ADMIN_VIEW, id, response, userId, name))
        }

        fun nonEditable(context: Context, type: String?, placedOutletModel: PlacedOutletModel?, userId: String?, name: String?) {
            context.startActivity(intent(context, ACTION_NON_EDIT, placedOutletModel?.outletId, type, userId, name)
                    .putExtra("placedOutletModel", placedOutletModel))
        }

        fun startForParticular(context: Context, type: String?, placedOutletModel: PlacedOutletModel?, userId: String?, name: String?) =
                nonEditable(context, type, placedOutletModel, userId, name)

        fun startForExport(context: Context, type: String?, placedOutletModel: PlacedOutletModel?, userId: String?, name: String?) =
                nonEditable(context, type, placedOutletModel, userId, name)
    }
}
