/*
 * Shows a list of ProductRO rows in a RecyclerView and lets the user edit one row at a time in a
 * popup dialog. onCreate builds ProductsAdp over RequestorderSSActivity.selectedProducts, then
 * hands the rows from the launching intent to the adapter together with the intent action. Tapping
 * a row calls edit, which opens the dialog, fetches the product catalogue into a searchable picker
 * and keeps the total in step with quantity and price through text watchers. On a valid save, edit
 * writes a new ProductRO back into the adapter at that position. The field idOfProduct links these
 * steps: edit seeds it, the picker replaces it, and isValid and the save read it.
 */
package cylanor.my.distributor.tracker.superstocker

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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.webfreaksolution.searchdialog.SearchDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_products_list.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.ProductRO
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.showKeyboard

class ProductsListActivity : AppCompatActivity() {
    var adp: ProductsAdp? = null
    /**
     * Rows passed in the "selectedProducts" extra; they are handed to the adapter once, in
     * onCreate.
     */
    var products: ArrayList<ProductRO>? = null
    /**
     * Intent action, which is ACTION_EDIT or ACTION_VIEW when the screen is started through start
     * or view; it is passed to the adapter along with the rows.
     */
    var action: String? = null
    var productName: String? = null
    /**
     * Product id for the row being edited: edit sets it from the tapped row, a pick in the search
     * dialog replaces it, and isValid refuses the save while it is empty.
     */
    var idOfProduct: String? = null
    /**
     * Product picker, rebuilt each time getProducts receives a non-empty list; a tap on the
     * product field does nothing while this is null.
     */
    private var spinnerDialog: SearchDialog<ProductListResponse.ProductListModel>? = null
    val disposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_list)
        action = intent.action
        // The key must match the one that start and view put; a null result adds no rows, because
        // sendDataToAdp skips null.
        products = intent.getParcelableArrayListExtra("selectedProducts")
        val context = this
        productsListRV.layoutManager = LinearLayoutManager(context)
        productsListRV.setHasFixedSize(true)
        // The adapter is backed by RequestorderSSActivity.selectedProducts rather than by
        // products; its click callback passes the tapped row and its position to edit.
        adp = ProductsAdp(context, RequestorderSSActivity.selectedProducts) { model: ProductRO, position: Int ->
            edit(
                model,
                position
            )
        }

        productsListRV.adapter = adp
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        sendDataToAdp(products)
        title = "Products List"
    }

    private fun edit(model: ProductRO, position: Int) {
        val id = model.product_id
        // Seeded with the row's own id, so saving without picking another product keeps the row's
        // product.
        idOfProduct = id
        val dialog = Dialog(this)
        // The request starts before the content view is set, but its result is delivered on the
        // main thread, so it is handled only after edit returns and the dialog's views exist.
        getProducts(dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_update_outlet_product)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog)
        dialog.setCancelable(false)
        val negative: Button = dialog.findViewById(R.id.negative)
        val close: ImageView = dialog.findViewById(R.id.close)
        val positive: Button = dialog.findViewById(R.id.positive)
        val product_list: TextView = dialog.findViewById(R.id.productList)
        product_list.setOnClickListener { spinnerDialog?.showDialog() }
        val previousOrder: EditText = dialog.findViewById(R.id.previousOrder)
        val productCode: EditText = dialog.findViewById(R.id.productCode)
        val productCodeFL: FrameLayout = dialog.findViewById(R.id.productCodeFL)
        // The product code entry and the VAT-inclusive price field are hidden, and neither value
        // goes into the saved row.
        productCodeFL.visibility = View.GONE
        val priceOfDistr = dialog.findViewById<TextInputEditText>(R.id.priceOfDistr)
        val productCodeL: TextInputLayout = dialog.findViewById(R.id.productCodeL)
        val priceOfDistrL: TextInputLayout = dialog.findViewById(R.id.priceOfDistrL)

        val progressBar: ProgressBar = dialog.findViewById(R.id.progressBar)
        val quantities = dialog.findViewById<EditText>(R.id.qtyinPcs)
        val priceInclvat = dialog.findViewById<TextInputEditText>(R.id.priceinclvat)
        val priceinclvatl: TextInputLayout = dialog.findViewById(R.id.priceinclvatL)
        priceinclvatl.visibility = View.GONE
        val toalOrderValue = dialog.findViewById<EditText>(R.id.totalOrderValuel)
        // The watchers are attached before the fields are filled, so the setText calls below
        // already recompute the total.
        myTextWtacher(quantities!!, dialog, priceOfDistr!!)
        negative.setOnClickListener {
            dialog.dismiss()
        }
        close.setOnClickListener {
            dialog.dismiss()
        }

        product_list.text = model.product_name
        // This stored total is shown only briefly. Setting the quantity below fires the quantity
        // watcher while the price is still empty (p = 1.0), and setting the price then fires the
        // price watcher. With quantity "4" and price "2.5", the field ends as "4.0" and then
        // "10.0".
        toalOrderValue.setText(model.total_price)

        previousOrder.setText(model.previous_stock)
        quantities.setText(model.quantities)
        priceOfDistr.setText(model.distributor_price)
        // The dialog stays open until isValid passes; only then is the row replaced and the dialog
        // closed.
        positive.setOnClickListener {
            if (isValid(dialog)) {
                // The row at position is replaced with values read from the dialog. The id is the
                // edited model's, or that of a product picked since, and the type is fixed to
                // "super_stockist".
                val ro = ProductRO(idOfProduct,
                    product_list.text.toString(),
                    quantities.text.toString(),
                    previousOrder.text.toString(),
                    priceOfDistr.text.toString(),
                    toalOrderValue.text.toString(), "super_stockist")
                adp?.update(ro,position)
                dialog.dismiss()
            }


        }
        dialog.show()

    }

    /**
     * Links quantity, distributor price and total, so the total follows every edit to either
     * input. Each watcher recomputes from the other field's current text and uses 1 when that text
     * does not parse.
     */
    private fun myTextWtacher(quantities: EditText, dialog: Dialog, priceOfDistr: TextInputEditText) {
        quantities.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty quantity makes the total equal the price alone: price "12.5" gives
                // "12.5", and an unparseable price gives "1.0".
                if (TextUtils.isEmpty(s)) {
                    var a = 1.0f
                    try {
                        a = dialog.findViewById<TextInputEditText>(R.id.priceOfDistr).text.toString().toFloat()
                    } catch (e: Exception) {
                    }
                    dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel).setText(a.toString())
                } else {
                    // Non-integer input such as "2.5" counts as 1; quantity "3" with price "12.5"
                    // gives "37.5".
                    val q = s.toString().toIntOrNull() ?: 1
                    var p = 1.0f
                    try {
                        p = priceOfDistr.text.toString().toFloat()
                    } catch (e: Exception) {
                    }
                    dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel).setText((q * p).toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        dialog.findViewById<TextInputEditText>(R.id.priceOfDistr).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // With the price cleared, the total becomes the quantity as an integer string, for
                // example "3" rather than "3.0".
                if (TextUtils.isEmpty(s)) {
                    var q = 1
                    try {
                        q = dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).text.toString().toInt()
                    } catch (e: Exception) {
                    }
                    dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel).setText(q.toString())
                } else {
                    // A price that fails to parse counts as 1.0, and a quantity that is not a
                    // whole number counts as 1; quantity "2" with price "7.5" gives "15.0".
                    val a = s.toString().toFloatOrNull() ?: 1.0f
                    var q = 1
                    try {
                        q = dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).text.toString().toInt()
                    } catch (e: Exception) {
                    }
                    dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel).setText((q * a).toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * The checks run in this order and stop at the first failure, showing a single toast. The
     * placeholder text "Select Product" counts as no product chosen.
     */
    private fun isValid(dialog: Dialog): Boolean {
        if (TextUtils.isEmpty(dialog.findViewById<TextView>(R.id.productList).text.toString()) || "Select Product" == dialog.findViewById<TextView>(
                R.id.productList
            ).text.toString()
        ) {
            dialog.findViewById<TextView>(R.id.productList).requestFocus()
            Toast.makeText(this, "Enter product name first", Toast.LENGTH_SHORT).show()
            return false
        }
        if (TextUtils.isEmpty(idOfProduct)) {
            Toast.makeText(this, "Select product name", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.previousOrder).text.toString())) {
            Toast.makeText(this, "Enter previous order", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).text.toString())) {
            Toast.makeText(this, "Enter quantity", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.priceOfDistr).text.toString())) {
            Toast.makeText(this, "Enter distributor price", Toast.LENGTH_SHORT).show()
            return false
        } else if (TextUtils.isEmpty(dialog.findViewById<TextInputEditText>(R.id.totalOrderValuel).text.toString())) {
            Toast.makeText(this, "Enter distributor price", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Fetches the product catalogue for the admin id stored in PreferenceUtils, or for an empty
     * string when none is stored. The call runs on the io scheduler, and its result is handled on
     * the main thread.
     */
    private fun getProducts(dialog: Dialog) {
        APIService.getEmployeeApi()
            .getProducts(PreferenceUtils.getInstance().realAdminId?:"","",null,null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: ProductListResponse? ->
                if (response != null) {
                    // Picking is enabled only for a success flag of "1" with a non-empty list;
                    // otherwise the product field is hidden and its text set to "No Product".
                    if ((response.success == "1") && response.data != null && response.data!!.isNotEmpty()) {
                        dialog.findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        // A pick replaces the id, name, distributor price and quantity, and the
                        // quantity takes the product's unit. The price is set first and the
                        // quantity second, so the quantity watcher computes the final total from
                        // both picked values. Focus then moves to the previous-order field.
                        spinnerDialog = SearchDialog(this, response.data!!, "Select Product") {
                            idOfProduct = it.id
                            productName = it.name
                            dialog.findViewById<TextView>(R.id.productList).text = it.name
                            dialog.findViewById<TextInputEditText>(R.id.priceOfDistr).setText(it.distributor_price)
                            dialog.findViewById<TextInputEditText>(R.id.qtyinPcs).setText(it.unit)
                            dialog.findViewById<TextInputEditText>(R.id.previousOrder).showKeyboard()
                        }
                    } else {
                        dialog.findViewById<TextView>(R.id.productList).visibility = View.GONE
                        dialog.findViewById<TextView>(R.id.productList).text = "No Product"
                    }
                } else {
                    dialog.findViewById<TextView>(R.id.productList).visibility = View.GONE
                }
            }) { throwable: Throwable ->
                dialog.findViewById<TextView>(R.id.productList).visibility = View.GONE

                // After a failed request the product field is hidden and the error is logged under
                // TAG. idOfProduct still holds the row's id, so the row can still be saved.
                L.e(TAG, "getProducts: ", throwable)
            }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Null rows are skipped; otherwise they go to the adapter together with action.
     */
    private fun sendDataToAdp(selectedProducts: ArrayList<ProductRO>?) {
        if (selectedProducts != null) {
            adp?.addData(selectedProducts, action)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow acts as back, and super is still called and its result returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "ProductsListActivity"
        /**
         * Values for the intent action that onCreate reads; start sends ACTION_EDIT and view sends
         * ACTION_VIEW.
         */
        const val ACTION_EDIT = "Action.ACTION_EDIT"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"
        const val ACTION_DISPATCH = "Action.Dispatch"
        const val ACTION_NON_EDIT_DIST = "Action.ACTION_EDIT.DIST"
        const val ACTION_VIEW = "Action.ACTION_VIEW"

        /**
         * Launches the screen with the rows under the "selectedProducts" extra, the key onCreate
         * reads, and ACTION_EDIT as the action.
         */
        fun start(context: Context, selectedProducts: ArrayList<ProductRO>) {
            val intent = Intent(context, ProductsListActivity::class.java)
            intent.putExtra("selectedProducts", selectedProducts as Serializable)
            intent.action = ACTION_EDIT
            context.startActivity(intent)
        }

        /**
         * Same launch as start, but with ACTION_VIEW as the action.
         */
        fun view(context: Context, selectedProducts: ArrayList<ProductRO>) {
            val intent = Intent(context, ProductsListActivity::class.java)
            intent.putExtra("selectedProducts", selectedProducts as Serializable)
            intent.action = ACTION_VIEW
            context.startActivity(intent)
        }
    }
}
