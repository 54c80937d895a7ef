package cylanor.my.distributor.tracker.distributor

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.learnpainless.core.utils.LPLUtils
import com.webfreaksolution.searchdialog.SearchDialog

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_request_order.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * A distributor raises a request order: products added one by one into selectedProducts (reviewed
 * and edited in ViewSelectedProductsActivity), remarks and optional photos, sent with the
 * distributor's super stockist to distributor_request_order.
 */
class RequestOrderActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private val photoPaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_order)
        title = "Request Order"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The list may still hold a request opened by showDetailOfrequestedOrder.
        if (savedInstanceState == null) selectedProducts.clear()

        // As in ViewSelectedProductsActivity, total_price is the quantity at the price incl. VAT
        // and distributor_price the quantity at the distributor price.
        addProduct.setOnClickListener {
            requestProductPopup(disposable) { product, quantity, previousStock ->
                selectedProducts.add(ProductsOrder(product.id, product.name, quantity, previousStock,
                    totalOf(product.price_inc_vat, quantity), totalOf(product.distributor_price, quantity), ""))
                showCount()
            }
        }
        viewProducts.setOnClickListener { ViewSelectedProductsActivity.start(this) }
        addPhotos.setOnClickListener { photoPickerWithPermissionCheck() }
        submitRequest.setOnClickListener { sendRequest() }
    }

    override fun onResume() {
        super.onResume()
        // Products may have been deleted in ViewSelectedProductsActivity.
        showCount()
    }

    private fun showCount() {
        viewProducts.text = "Selected Products (${selectedProducts.size})"
    }

    fun photoPicker() {
        FilePickerBuilder.getInstance()
            .setMaxCount(5)
            .setActivityTheme(R.style.LibAppTheme)
            .pickPhoto(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 233 && resultCode == Activity.RESULT_OK && data != null) {
            photoPaths.clear()
            data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.mapNotNullTo(photoPaths) {
                ContentUriUtils.getFilePath(this, it)
            }
            addPhotos.text = "Attach Photos (${photoPaths.size})"
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    private fun sendRequest() {
        if (selectedProducts.isEmpty()) {
            SnackBarUtils.show(submitRequest, "Please add atleast 1 product.")
            return
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().distributorRequestOrder(
            M.createPartFromString(PreferenceUtils.getInstance().userId),
            M.createPartFromString(selectedProducts.joinToString(",") { it.product_id ?: "" }),
            M.createPartFromString(selectedProducts.joinToString(",") { it.quantities }),
            M.createPartFromString(remarks.text.toString().trim()),
            if (photoPaths.isEmpty()) null else photoPaths.mapTo(ArrayList()) { M.createPart("attachment[]", it) },
            M.createPartFromString(selectedProducts.joinToString(",") { it.previous_stock ?: "" }),
            M.createPartFromString(selectedProducts.joinToString(",") { it.distributor_price ?: "" }),
            M.createPartFromString(selectedProducts.joinToString(",") { it.total_price ?: "" }),
            M.createPartFromString(PreferenceUtils.getInstance().superStockistId)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                LPLUtils.hideProgress(dialog)
                if (response != null && "1".equals(response.success, true)) {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    selectedProducts.clear()
                    finish()
                } else {
                    SnackBarUtils.show(submitRequest, response?.message ?: "An error occurred.")
                }
            }, { error ->
                LPLUtils.hideProgress(dialog)
                Log.e(TAG, "sendRequest: ", error)
                if (error is IOException) SnackBarUtils.show(submitRequest, R.string.no_internet)
                else SnackBarUtils.show(submitRequest, error.localizedMessage)
            }))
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
        private const val TAG = "RequestOrderActivity"

        /** The products of the order being raised, or of the request last opened. */
        val selectedProducts = ArrayList<ProductsOrder>()

        fun start(context: Context) {
            context.startActivity(Intent(context, RequestOrderActivity::class.java))
        }

        /**
         * Shows a request's products: an admin may edit them, a super stockist dispatch them.
         */
        fun showDetailOfrequestedOrder(context: Context, requestedOrders: RequestedOrders, requestId: String?,
                                       distName: String?, distributorId: String?) {
            selectedProducts.clear()
            requestedOrders.products?.let { selectedProducts.addAll(it) }
            if (PreferenceUtils.getInstance().isAdmin)
                ViewSelectedProductsActivity.adminView(context, requestId, distName, distributorId)
            else
                ViewSelectedProductsActivity.showProductsOfRequestedOrder(context, requestId, distName, distributorId)
        }
    }
}

/** The price times the quantity; a missing or unreadable number counts as 0. */
fun totalOf(price: String?, quantity: String?): String =
    ((price?.toFloatOrNull() ?: 0f) * (quantity?.toIntOrNull() ?: 0)).toString()

/**
 * The product popup of the request-order forms: a product from the admin's list, its previous
 * stock and the quantity. onSave gets them once a product and a quantity are given.
 */
fun Activity.requestProductPopup(disposable: CompositeDisposable, onSave: (ProductListModel, String, String) -> Unit) {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.popup_update_outlet_product)
    M.getPopupWidth(this, dialog)
    // Prices come from the picked product, so only the counts are asked for. The total's whole
    // field is hidden: a gone edit text in a shown TextInputLayout asks for a new layout every frame.
    for (id in intArrayOf(R.id.productCodeFL, R.id.priceOfDistrL, R.id.priceinclvatL, R.id.totalOrderValueL))
        dialog.findViewById<View>(id).visibility = View.GONE
    val productList = dialog.findViewById<TextView>(R.id.productList)
    productList.text = "Select Product"
    var product: ProductListModel? = null
    disposable.add(APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "", null, null)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe({ response ->
            val products = response?.data
            if (products != null && response?.success == "1" && products.isNotEmpty()) {
                val search = SearchDialog(this, products, "Select Product") { model: ProductListModel ->
                    product = model
                    productList.text = model.name
                }
                productList.setOnClickListener { search.showDialog() }
            } else {
                productList.text = "No Product"
            }
        }, { error -> L.e("requestProductPopup", "getProducts: ", error) }))
    dialog.findViewById<View>(R.id.close).setOnClickListener { dialog.dismiss() }
    dialog.findViewById<View>(R.id.negative).setOnClickListener { dialog.dismiss() }
    dialog.findViewById<View>(R.id.positive).setOnClickListener {
        val quantity = dialog.findViewById<EditText>(R.id.qtyinPcs).text.toString().trim()
        val picked = product
        when {
            picked == null -> Toast.makeText(this, "Select product name", Toast.LENGTH_SHORT).show()
            TextUtils.isEmpty(quantity) -> Toast.makeText(this, "Enter quantity", Toast.LENGTH_SHORT).show()
            else -> {
                onSave(picked, quantity, dialog.findViewById<EditText>(R.id.previousOrder).text.toString().trim())
                dialog.dismiss()
            }
        }
    }
    dialog.show()
}
