package cylanor.my.distributor.tracker.superstocker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.learnpainless.core.utils.LPLUtils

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
import cylanor.my.distributor.tracker.distributor.requestProductPopup
import cylanor.my.distributor.tracker.distributor.totalOf
import cylanor.my.distributor.tracker.models.ProductRO
import cylanor.my.distributor.tracker.models.RequestedOrdersSS
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * A super stockist raises its own request order to the admin: products added into selectedProducts
 * (reviewed and edited in ProductsListActivity), remarks and optional photos, sent to
 * dist_super_stockist_admin_request_order. Started with view, it shows one request.
 */
class RequestorderSSActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private val photoPaths = ArrayList<String>()
    private var requestedOrder: RequestedOrdersSS? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        requestedOrder = intent.getParcelableExtra("requestedOrder")
        val order = requestedOrder
        if (order == null) {
            title = "Request Order"
            if (savedInstanceState == null) selectedProducts.clear()
            // As in ProductsListActivity, distributor_price is the unit price and total_price the
            // quantity at that price.
            addProduct.setOnClickListener {
                requestProductPopup(disposable) { product, quantity, previousStock ->
                    selectedProducts.add(ProductRO(product.id, product.name, quantity, previousStock,
                        product.distributor_price, totalOf(product.distributor_price, quantity), "super_stockist"))
                    showCount()
                }
            }
            viewProducts.setOnClickListener { ProductsListActivity.start(this, selectedProducts) }
            addPhotos.setOnClickListener {
                FilePickerBuilder.getInstance().setMaxCount(5).setActivityTheme(R.style.LibAppTheme).pickPhoto(this)
            }
            submitRequest.setOnClickListener { sendRequest() }
        } else {
            title = "Request Order"
            addProduct.visibility = View.GONE
            addPhotos.visibility = View.GONE
            submitRequest.visibility = View.GONE
            remarks.setText(order.remarks)
            remarks.isEnabled = false
            val products = ArrayList(order.products ?: emptyList())
            viewProducts.text = "Products (${products.size})"
            viewProducts.setOnClickListener { ProductsListActivity.view(this, products) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Products may have been deleted in ProductsListActivity.
        if (requestedOrder == null) showCount()
    }

    private fun showCount() {
        viewProducts.text = "Selected Products (${selectedProducts.size})"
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

    private fun sendRequest() {
        if (selectedProducts.isEmpty()) {
            SnackBarUtils.show(submitRequest, "Please add atleast 1 product.")
            return
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().distSuperStockistAdminRequestOrder(
            M.createPartFromString(""),
            M.createPartFromString(PreferenceUtils.getInstance().adminId),
            M.createPartFromString(PreferenceUtils.getInstance().userId),
            M.createPartFromString(selectedProducts.joinToString(",") { it.product_id ?: "" }),
            M.createPartFromString(selectedProducts.joinToString(",") { it.quantities ?: "" }),
            M.createPartFromString(remarks.text.toString().trim()),
            M.createPartFromString(selectedProducts.joinToString(",") { it.previous_stock ?: "" }),
            M.createPartFromString(selectedProducts.joinToString(",") { it.distributor_price ?: "" }),
            M.createPartFromString(selectedProducts.joinToString(",") { it.total_price ?: "" }),
            M.createPartFromString("super_stockist"),
            if (photoPaths.isEmpty()) null else photoPaths.mapTo(ArrayList()) { M.createPart("attachment[]", it) }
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
        private const val TAG = "RequestorderSSActivity"

        /** The products of the request being raised. */
        val selectedProducts = ArrayList<ProductRO>()

        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, RequestorderSSActivity::class.java))
        }

        fun view(ctx: Context, requestedOrder: RequestedOrdersSS?) {
            ctx.startActivity(Intent(ctx, RequestorderSSActivity::class.java).putExtra("requestedOrder", requestedOrder))
        }
    }
}
