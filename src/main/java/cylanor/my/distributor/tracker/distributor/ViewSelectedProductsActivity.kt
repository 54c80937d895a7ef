/*
 * Shows the products currently held in RequestOrderActivity.selectedProducts and lets the user
 * edit or delete each one through popup dialogs. The companion launchers put the request id,
 * distributor name, distributor id and an action into the Intent. onCreate reads these and hands
 * them to RequestProductListAdapter together with the edit and delete callbacks. Both popups
 * change the shared selectedProducts list in place and then refresh the adapter. getProductInfo
 * loads the product catalogue into a SearchDialog, and the selected model updates the edit popup's
 * fields through a callback.
 */
package cylanor.my.distributor.tracker.distributor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.webfreaksolution.searchdialog.SearchDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_view_selected_products.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Any change made here goes straight into RequestOrderActivity.selectedProducts, so
 * RequestOrderActivity sees the edited list.
 */
class ViewSelectedProductsActivity : AppCompatActivity() {

    private var adp: RequestProductListAdapter? = null
    private var hasProducts: Boolean = false
    private var requestId: String? = null
    private var distName: String? = null
    private var distributor_id: String? = null
    /**
     * Holds the dispatch-complete subscription, which onDestroy clears.
     */
    private val disposable= CompositeDisposable()
    companion object {

        // Sends no extras and no action, so onCreate reads null for all of them.
        fun start(context: Context) {
            context.startActivity(Intent(context, ViewSelectedProductsActivity::class.java))
        }


        // Carries the same extras as adminView; the two differ only in the Intent action they set.
        fun showProductsOfRequestedOrder(context: Context, requestId: String?,distName: String?,distributor_id: String?) {
            context.startActivity(Intent(context, ViewSelectedProductsActivity::class.java).apply {
                putExtra("requestId", requestId)
                putExtra("distName", distName)
                putExtra("distributor_id", distributor_id)
                action= ACTION_PRODUCTS_REQUESTED
            })
        }
        fun adminView(context: Context, requestId: String?,distName: String?,distributor_id: String?) {
            context.startActivity(Intent(context, ViewSelectedProductsActivity::class.java).apply {
                putExtra("requestId", requestId)
                putExtra("distName", distName)
                putExtra("distributor_id", distributor_id)
                action= ACTION_ADMIN_VIEW
            })
        }
        const val ACTION_PRODUCTS_REQUESTED: String = "ACTION_PRODUCTS_REQUESTED"
        const val ACTION_ADMIN_VIEW: String = "adminView"
    }
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the adapter is built, because the adapter takes both the raw action and
        // whether it differs from ACTION_PRODUCTS_REQUESTED.
        action = intent.action
        distName= intent?.getStringExtra("distName")
        requestId= intent?.getStringExtra("requestId")
        distributor_id= intent?.getStringExtra("distributor_id")


        setContentView(R.layout.activity_view_selected_products)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        // The third argument is true for every action except ACTION_PRODUCTS_REQUESTED, including
        // the null action from start(). The two method references let rows open the edit and
        // delete popups.
        adp= RequestProductListAdapter(this, arrayListOf(),(action != ACTION_PRODUCTS_REQUESTED),action,requestId,distName,distributor_id,this::popupToAddProduct,this::popupToDeletProduct)
        recyclerView.adapter = adp
        // The adapter gets the static list itself, so changes made by the popups appear after
        // notifyDataSetChanged.
        adp?.setData(RequestOrderActivity.selectedProducts)
        subTotalLayout.visibility =View.GONE
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Selected Products"

        // Close this screen once the order has been dispatched
        disposable.add(EventBus.getInstance().onDispatchCompleteObserver.subscribe({
            // Closes this screen when EventBus reports that dispatch is complete; errors from that
            // stream are ignored.
            finish()
        },{

        }))
    }


    /**
     * Takes the row index and removes that entry from the shared list once the user confirms.
     */
    private fun popupToDeletProduct(position1: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_delete)
        val window = dialog.window
        val params: WindowManager.LayoutParams? = window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        M.getPopupWidth(this, dialog)
        val close: ImageView = dialog.findViewById(R.id.close)
        val cancel: AppCompatButton = dialog.findViewById(R.id.cancel)
        val delete: AppCompatButton = dialog.findViewById(R.id.delete)
        val dlete: TextView = dialog.findViewById(R.id.dlete)
        dlete.text="Are sure you want to delete this product."
        cancel.setOnClickListener {
            dialog.dismiss()
        }

        close.setOnClickListener {
            dialog.dismiss()
        }

        delete.setOnClickListener {
            RequestOrderActivity.selectedProducts.removeAt(position1)
            adp?.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }
    /**
     * Distributor unit price of the product last picked in the SearchDialog; the quantity watcher
     * multiplies it by the quantity.
     */
    var distPrice: String? = null
     /**
      * Product id that the positive button writes into the rebuilt ProductsOrder; a new pick from
      * the catalogue replaces it.
      */
     var idOfProduct: String?=null
    /**
     * Stays null until getProducts returns data, so tapping the product name does nothing before
     * then.
     */
    private var spinnerDialog: SearchDialog<ProductListModel>? = null

    /**
     * Fills the edit popup from the chosen row, then keeps the quantity, unit price and total
     * fields in step through two TextWatchers.
     */
    private fun popupToAddProduct(model: ProductsOrder,position1:Int) {
        idOfProduct= model.product_id
        // Reset so the quantity watcher leaves the distributor price field alone until a product
        // is picked again.
        distPrice= null
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_update_outlet_product)
        val params: WindowManager.LayoutParams? = dialog.window?.attributes
        if (params != null) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        M.getPopupWidth(this, dialog)
        // Back presses and taps outside the popup do nothing; only close, negative and positive
        // dismiss it.
        dialog.setCancelable(false)
        dialog.show()

        val productList: TextView = dialog.findViewById(R.id.productList)
        productList.text= model.product_name
        val negative: Button = dialog.findViewById(R.id.negative)
        val close: ImageView = dialog.findViewById(R.id.close)
        val positive: Button = dialog.findViewById(R.id.positive)
        val previousOrder: EditText = dialog.findViewById(R.id.previousOrder)
        val previousOrderT: TextInputLayout = dialog.findViewById(R.id.previousOrderLayout)
        val productCode: EditText = dialog.findViewById(R.id.productCode)
        val productCodeL: TextInputLayout = dialog.findViewById(R.id.productCodeL)
        val progressBar: ProgressBar = dialog.findViewById(R.id.progressBar)
        val qtyinPcs: EditText = dialog.findViewById(R.id.qtyinPcs)
        val priceinclvat: TextInputEditText = dialog.findViewById(R.id.priceinclvat)
        val priceOfDistr: TextInputEditText = dialog.findViewById(R.id.priceOfDistr)
        val priceinclvatL: TextInputLayout = dialog.findViewById(R.id.priceinclvatL)
        val priceOfDistrL: TextInputLayout = dialog.findViewById(R.id.priceOfDistrL)
        val totalOrderValuel: TextInputEditText = dialog.findViewById(R.id.totalOrderValuel)
        // Disabled so the user cannot type a unit price; it changes only through setText calls in
        // this method.
        priceinclvat.isEnabled=false
        productCodeL.visibility=View.GONE
        // The lambda runs only when a product is chosen in the SearchDialog, after the watchers
        // below are in place. Its setText on priceinclvat therefore fires that field's watcher
        // before the total is set again here.
        getProductInfo(productList){
            priceinclvat.setText(it.price_inc_vat)
            if(!TextUtils.isEmpty(it.distributor_price)&&!TextUtils.isEmpty(qtyinPcs.text.toString())){
                // Distributor unit price times quantity; for example "12.5" and "4" give "50.0".
                priceOfDistr.setText((it.distributor_price!!.toFloat()*qtyinPcs.text.toString().toInt()).toString())
            }
            if(!TextUtils.isEmpty(it.price_inc_vat)&&!TextUtils.isEmpty(qtyinPcs.text.toString())){
                val qprice=qtyinPcs.text.toString().toFloat()
                val incVat=it.price_inc_vat!!.toFloat()
                totalOrderValuel.setText((qprice*incVat).toString())
            }
        }
        // Set before any watcher is attached, so these initial values trigger no recalculation.
        qtyinPcs.setText(model.quantities)

        // Unit price is total divided by quantity; for example "250" and "5" give "50.0". A null
        // or non-numeric value throws, and the field then shows the raw total.
        priceinclvat.setText(try { (model.total_price!!.toFloat() / model.quantities!!.toInt()).toString() } catch (ex: Exception) { model.total_price })

        priceOfDistr.setText(model.distributor_price)

        totalOrderValuel.setText(model.total_price)

        previousOrder.setText(model.previous_stock)
        qtyinPcs.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(s)) {
                    // Defaults to 1 when the unit price text cannot be parsed.
                    var unitPrice: Float = 1f
                    try {
                        unitPrice = priceinclvat.text.toString().toFloat()
                    } catch (ex: Exception) {
                    }
                    var distUnitPrice: Float? = 1f
                    try {
                        // Null when no product has been picked in this popup, and then the
                        // distributor price field is left unchanged.
                        distUnitPrice = distPrice?.toFloat()
                    } catch (ex: java.lang.Exception) {
                    }
                    // With the quantity cleared, the totals show one unit's price, as if the
                    // quantity were 1.
                    totalOrderValuel.setText(unitPrice.toString())
                    if (distUnitPrice != null) {
                        priceOfDistr.setText(distUnitPrice.toString())
                    }

                } else {
                    // For example, quantity "3" with unit price "20.0" sets the total to "60.0".
                    val count = s.toString().toInt()

                    var unitPrice = 1f
                    try {
                        unitPrice = priceinclvat.text.toString().toFloat()
                    } catch (ex: Exception) {
                    }

                    var distUnitPrice: Float? = 1f
                    try {
                        distUnitPrice = distPrice?.toFloat()
                    } catch (ex: java.lang.Exception) {
                    }
                    totalOrderValuel.setText((unitPrice * count).toString())
                    if (distUnitPrice != null) {
                        priceOfDistr.setText((distUnitPrice * count).toString())
                    }

                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        priceinclvat.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (TextUtils.isEmpty(s)) {
                    // Defaults to 1 when the quantity text cannot be parsed.
                    var unitPrice: Int? = 1
                    try {
                        unitPrice = qtyinPcs.text.toString().toInt()
                    } catch (ex: Exception) {
                    }

                    // With the unit price cleared, the total shows the parsed quantity, or 1 if
                    // that fails.
                    totalOrderValuel.setText(unitPrice.toString())
                } else {
                    // For example, price "20" with quantity "3" gives a total of "60.0".
                    val count = s.toString().toFloat()

                    var unitPrice: Int? = 1
                    try {
                        unitPrice = qtyinPcs.text.toString().toInt()
                    } catch (ex: Exception) {
                    }

                    totalOrderValuel.setText((unitPrice!! * count).toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        productList.setOnClickListener {
            spinnerDialog?.showDialog()
        }
        productList.text=model.product_name
        close.setOnClickListener {
            dialog.dismiss()
        }
        negative.setOnClickListener {
            dialog.dismiss()
        }

        positive.setOnClickListener {

            // Removes the old entry and appends a rebuilt one, so the edited product moves to the
            // end of the list. The last constructor argument is always an empty string.
            RequestOrderActivity.selectedProducts.removeAt(position1)
            RequestOrderActivity.selectedProducts.add(ProductsOrder(idOfProduct,productList.text.toString(),qtyinPcs.text.toString(),previousOrder.text.toString(),totalOrderValuel.text.toString(),priceOfDistr.text.toString(),""))

            adp?.notifyDataSetChanged()
            dialog.dismiss()

        }


    }
    /**
     * Fetches the product list for the stored admin id, or an empty string when none is set. On
     * success with data it builds the SearchDialog that the product name field opens; otherwise it
     * hides that field.
     */
    private fun getProductInfo(productList: TextView, function: (ProductListModel) -> Unit) {
        // The request runs on the io scheduler and the result comes back on the main thread, so
        // the views can be changed inside the handlers.
        APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId?:"","",null,null).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({ t: ProductListResponse? ->
            if (t != null) {
                // Requires success "1" and a non-empty list; anything else hides the field and
                // shows "No Product".
                if(t.success=="1"&&t.data!=null&&t.data!!.isNotEmpty()){
                    productList.visibility= View.VISIBLE
                    // On each pick it updates the name and distPrice and runs the caller's
                    // callback, then records the picked id in idOfProduct.
                    spinnerDialog= SearchDialog<ProductListModel>(this, t.data,"Select Product") { model: ProductListModel ->
                        productList.isEnabled=true
                        productList.setText("Select Product")
                        productList.text = model.name
                        findViewById<TextView>(R.id.price).text= model.name
                        distPrice= model.distributor_price
                        function.invoke(model)
                        idOfProduct= model.id
                    }
                    // Keeps a placeholder label when the current text is empty.
                    if(TextUtils.isEmpty(productList.text)){
                        productList.text="Select Product"
                    }
                }else{
                    productList.visibility= View.GONE
                    productList.text="No Product"
                }

            }else{
                productList.visibility= View.GONE

            }

        }, { e: Throwable ->
            productList.visibility= View.GONE
            L.e("TAG", "getProducts: ", e)
        })
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposes the EventBus subscription so it no longer calls finish().
        disposable.clear()

    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow acts like the back button.
                onBackPressed()
            }
            else -> {
            }
        }
        // The superclass result is returned for every item, including the handled home item.
        return super.onOptionsItemSelected(item)
    }
}
