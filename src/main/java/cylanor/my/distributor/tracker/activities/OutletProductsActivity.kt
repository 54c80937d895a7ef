/*
 * Shows the product lines of a placed order in a list, totals them with an outlet margin or
 * per-line discounts, and lets the user edit one line in a popup. A caller starts it through one
 * of the companion starters, which set the intent action, the extras and a "type" string. onCreate
 * reads these, builds the adapter, picks which list to show, then starts requests for the product
 * catalogue and the discount slabs. The catalogue feeds the popup's product search and the slabs
 * become selectable chips. Saving the popup replaces the line in the backing list and refreshes
 * the adapter, and the layout manager recomputes the subtotal and final amount on every layout
 * pass.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.webfreaksolution.searchdialog.SearchDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.OutletProductsAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.models.SingleProductResponse
import cylanor.my.distributor.tracker.models.SlabModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.handlePriceHint
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.twoDigits

class OutletProductsActivity : AppCompatActivity() {
    companion object {
        /**
         * Intent actions that decide the adapter's second argument, which list is loaded and, for
         * ACTION_AGROMAX_PRODUCTS, an adapter whose item callback does nothing.
         */
        const val ACTION_EDIT = "Action.ACTION_EDIT"
        const val ACTION_NON_EDIT = "Action.ACTION_NON_EDIT"
        const val ACTION_NON_EDIT_DIST = "Action.ACTION_EDIT.DIST"
        const val ACTION_DISPATCH = "Action.Dispatch"
        const val ACTION_AGROMAX_PRODUCTS = "Action.ACTION_AGROMAX_PRODUCTS"

        private const val TAG = "OutletProductsActivity"

        /**
         * Kept in the companion, so they are static state shared by all instances; every onCreate
         * overwrites both from the intent, leaving null when the extra is absent.
         */
        var placedDistributorModel: PlacedDistributorModel? = null
        var placedOutletModel: PlacedOutletModel? = null

        /**
         * Sets no action, so the adapter gets true as its second argument and the list comes from
         * the model's products or from PlaceOrderActivity.selectedProducts.
         */
        fun start(context: Context, placedOutletModel: PlacedOutletModel?) {
            val starter = Intent(context, OutletProductsActivity::class.java)
            starter.putExtra("placedOutletModel", placedOutletModel)
            context.startActivity(starter)
        }

        /**
         * ACTION_EDIT differs from ACTION_NON_EDIT, so this path also passes true to the adapter;
         * the type extra later picks the distributor-price or VAT-price field in the popup.
         */
        fun showEditAndDelete(context: Context,placedOutletModel: PlacedOutletModel?,type: String?) {
            val starter = Intent(context, OutletProductsActivity::class.java)
            starter.action = ACTION_EDIT
            starter.putExtra("placedOutletModel", placedOutletModel)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }

        /**
         * ACTION_NON_EDIT makes onCreate pass false as the adapter's second argument.
         */
        fun startHistory(context: Context, placedOutletModel: PlacedOutletModel?,type: String?) {
            val starter = Intent(context, OutletProductsActivity::class.java)
            starter.action = ACTION_NON_EDIT
            starter.putExtra("placedOutletModel", placedOutletModel)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }

        /**
         * Shows the distributor model's products, or
         * ViewDistributorPlaceOrderActivity.selectedProducts when it has none, replacing the
         * outlet list that onCreate loads first.
         */
        fun startHistoryDist(context: Context,type: String?, placedDistributorModel: PlacedDistributorModel?) {
            val starter = Intent(context, OutletProductsActivity::class.java)
            starter.action = ACTION_NON_EDIT_DIST
            starter.putExtra("placedDistributorModel", placedDistributorModel)
            starter.putExtra("type", type)
            context.startActivity(starter)
        }

        /**
         * The list travels as a parcelable list extra; onCreate then builds an adapter with type
         * "agromax" and shows exactly this list.
         */
        fun agromaxProducts(context: Context, selectedProducts: ArrayList<OutletProductModel>) {
            val starter = Intent(context, OutletProductsActivity::class.java)
            starter.action = ACTION_AGROMAX_PRODUCTS
            starter.putExtra("selectedProducts",selectedProducts)
            context.startActivity(starter)
        }
    }

    /**
     * Holds every subscription made here (both catalogue requests, each code lookup and the
     * dispatch event) so onDestroy can dispose them together.
     */
    private val disposable = CompositeDisposable()
    /**
     * Product catalogue, empty until getProducts succeeds; each popup hands it to its search
     * dialog when the popup opens.
     */
    private val products = kotlin.collections.ArrayList<ProductListResponse.ProductListModel>()
    var adapter: OutletProductsAdapter? = null
    /**
     * Filled by getSlabs; a popup opened before the response arrives shows no slab chips.
     */
    private val discountSlabs = arrayListOf<SlabModel>()
    private var action:String?=null
    var selectedProducts: ArrayList<OutletProductModel>?=null
    private var type:String?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Action and type are read before the adapter is built because both decide how it is
        // constructed.
        action = intent?.action
        type = intent?.getStringExtra("type")

        placedOutletModel = intent?.getParcelableExtra("placedOutletModel")
        placedDistributorModel = intent?.getParcelableExtra("placedDistributorModel")
        selectedProducts = intent?.getParcelableArrayListExtra("selectedProducts")
        setContentView(R.layout.activity_outlet_products)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The second argument is false only for ACTION_NON_EDIT_DIST in this branch and for
        // ACTION_NON_EDIT in the other; every other action gets true.
        adapter = if (ACTION_NON_EDIT_DIST == action) {
            OutletProductsAdapter( this,ACTION_NON_EDIT_DIST != action, type) { outletProductModel, position ->
                popupToAddProduct(outletProductModel,position)
            }
        } else {
            OutletProductsAdapter(this, ACTION_NON_EDIT != action, type) { outletProductModel, position ->
                popupToAddProduct(outletProductModel,position)
            }
        }
        // Replaces the adapter built above, so for this action tapping a line runs an empty
        // callback and no popup opens.
        if (ACTION_AGROMAX_PRODUCTS == action){
            adapter = OutletProductsAdapter(this, true, "agromax") { _, _ ->
            }
        }
        // Totals are recomputed after each layout pass, so anything that lays the list out again,
        // such as notifyDataSetChanged after a save, also refreshes the summary views.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = object : LinearLayoutManager(this) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)

                // A null or non-numeric margin becomes 0, which selects the per-line discount
                // branch below.
                val margin = PlaceOrderActivity.margin?.toFloatOrNull() ?: 0f

                if (margin > 0) {
                    // Lines with a null or empty total count as 0 in the sum.
                    val subTotal = adapter?.list?.map {
                        if (it.total.isNullOrEmpty()) 0f else it.total!!.toFloat()
                    }?.sum() ?: 0f
                    findViewById<TextView>(R.id.subTotal).text = subTotal.twoDigits()
                    findViewById<TextView>(R.id.outletMarginHeading).text = "Outlet Margin : "
                    if (margin > 0){
                        findViewById<TextView>(R.id.outletMargin).text = "$margin%"
                        // Takes the margin off the whole subtotal, e.g. subtotal 200 and margin 10
                        // show "10.0%" and a final amount of 200 - 20 = 180.
                        findViewById<TextView>(R.id.finalAmount).text = (subTotal.minus(subTotal * margin / 100)).twoDigits()
                    }else{
                        findViewById<TextView>(R.id.finalAmount).text = subTotal.twoDigits()
                    }
                } else {
                    val subTotal = adapter?.list?.map { if (it.total.isNullOrEmpty()) 0f else it.total!!.toFloat() }?.sum() ?: 0f
                    findViewById<TextView>(R.id.subTotal).text = subTotal.twoDigits()

                    findViewById<TextView>(R.id.outletMarginHeading).text = "Discount : "
                    // Each line's own margin is applied to its own total and summed, e.g. lines of
                    // 100 at 5 and 50 with no margin give a discount of 5 and a final amount of
                    // 145.
                    val finalPrice =
                            adapter?.list?.map { (if (it.total.isNullOrEmpty()) 0f else it.total!!.toFloat()) * (if (it.margin.isNullOrEmpty()) 0f else it.margin!!.toFloat()) / 100 }?.sum() ?: 0f
                    findViewById<TextView>(R.id.outletMargin).text = finalPrice.twoDigits()
                    findViewById<TextView>(R.id.finalAmount).text = subTotal.minus(finalPrice).twoDigits()
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        // The outlet list, or PlaceOrderActivity.selectedProducts as fallback, is loaded first;
        // the distributor and agromax branches below call updateList again and so override it.
        if (placedOutletModel?.products != null){
            adapter?.updateList(placedOutletModel!!.products)
        }else{
            adapter?.updateList(PlaceOrderActivity.selectedProducts)
        }
        if (ACTION_NON_EDIT_DIST == action){
            if (placedDistributorModel?.products != null){
                adapter?.updateList(placedDistributorModel!!.products)
            }else{
                adapter?.updateList(ViewDistributorPlaceOrderActivity.selectedProducts)
            }
        }
        if (ACTION_AGROMAX_PRODUCTS == action){
            adapter?.updateList(selectedProducts)
        }
        // Both requests run at the same time and fill products and discountSlabs whenever each
        // response arrives.
        getProducts()
        getSlabs()
        // Closes this screen whenever a dispatch-complete event is published.
        disposable.add(EventBus.instance.onDispatchCompleteObserver.subscribe({
            finish()
        }, {
            // errors on the dispatch stream are ignored
        }
        ))
    }

    /**
     * Opens a dialog prefilled from one line, offers lookup by product code, search by name and a
     * slab choice, and on save writes a new model into the backing list at the cost of the old
     * one.
     */
    private fun popupToAddProduct(
            outletProductModel: OutletProductModel,
            position: Int
    ) {
        // Starts as the line's product id and is overwritten by a code lookup or a search pick, so
        // save stores whichever product was chosen last.
        var productId = outletProductModel.productId
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_update_outlet_product)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog)
        // With cancel disabled, the dialog closes only through the close icon, the negative button
        // or a save.
        dialog.setCancelable(false)
        dialog.show()
        val negative = dialog.findViewById<Button>(R.id.negative)
        val ivClose = dialog.findViewById<ImageView>(R.id.close)
        val positive = dialog.findViewById<Button>(R.id.positive)
        val productList = dialog.findViewById<TextView>(R.id.productList)
        val previousOrder = dialog.findViewById<EditText>(R.id.previousOrder)
        val productCode = dialog.findViewById<EditText>(R.id.productCode)
        val priceOfDistr = dialog.findViewById<TextInputEditText>(R.id.priceOfDistr)

        val productCodeL = dialog.findViewById<TextInputLayout>(R.id.productCodeL)
        val priceOfDistrL = dialog.findViewById<TextInputLayout>(R.id.priceOfDistrL)

        val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)
        val qtyinPcs = dialog.findViewById<EditText>(R.id.qtyinPcs)
        val priceinclvat = dialog.findViewById<TextInputEditText>(R.id.priceinclvat)
        val priceInclVatL = dialog.findViewById<TextInputLayout>(R.id.priceinclvatL)
        val totalOrderValuel = dialog.findViewById<EditText>(R.id.totalOrderValuel)
        val discountSlabText = dialog.findViewById<TextView>(R.id.discountSlabText)
        discountSlabText.show()
        // slab chips
        val slabChipGroup = dialog.findViewById<ChipGroup>(R.id.slabChipGroup)
        slabChipGroup.removeAllViews()
        discountSlabs.forEach {
            // Inflated with no parent so addView can attach it; 10 dp is converted to pixels for
            // the current density, e.g. 20 px at density 2.
            val chip = layoutInflater.inflate(R.layout.item_chip_slab, null, false) as Chip
            val paddingPixel = 10f
            val paddingDp = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, paddingPixel,
                    resources.displayMetrics
            ).toInt()
            chip.setPadding(paddingDp, 0, paddingDp, 0)
            chip.text = "${it.discount}%"
            // Uses string equality, so a chip is pre-checked only when the line's margin text is
            // identical to the slab's discount text.
            if (outletProductModel.margin == it.discount) {
                chip.isChecked = true
            }
            slabChipGroup.addView(chip)
        }
        // Only employees get these changes: the product code field is hidden and exactly one price
        // field is shown, the distributor price for type "distributor" in any case and the VAT
        // price otherwise.
        if (PreferenceUtils.instance.isEmployee) {
            productCodeL.visibility = View.GONE
            if ("distributor".equals(type,true)){
                priceOfDistrL.visibility = View.VISIBLE
                priceInclVatL.visibility = View.GONE
            }else{
                priceOfDistrL.visibility = View.GONE
                priceInclVatL.visibility = View.VISIBLE
            }
        }
        priceInclVatL.handlePriceHint()
        productCode.setText(outletProductModel.productCode)
        previousOrder.setText(outletProductModel.previousStock)
        qtyinPcs.setText(outletProductModel.quantity)
        priceinclvat.setText(outletProductModel.price)
        priceOfDistr.setText(outletProductModel.distributor_price)
        totalOrderValuel.setText(outletProductModel.total)
        productList.text = outletProductModel.productName
        ivClose.setOnClickListener { dialog.dismiss() }
        negative.setOnClickListener { dialog.dismiss() }
        // Replaced on every keystroke, so it has to be a var captured by the watcher.
        var myTimer = Timer()
        val DELAY: Long = 1000

        // Looks the product up by its code once typing has paused for DELAY ms
        val productCodeWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Debounce: each edit cancels the pending timer and schedules a new one DELAY ms
            // later, so only the last edit within a second triggers a lookup; the timer thread
            // cannot touch views, hence runOnUiThread.
            override fun afterTextChanged(s: Editable?) {
                myTimer.cancel()
                myTimer = Timer()
                myTimer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {

                            // An empty code field schedules no lookup.
                            if (productCode.length() > 0) {
                                val productCodeValue = productCode.text.toString()
                                getProductInfo(productCodeValue, progressBar, productList) {
                                    productId = it.data?.id
                                    productList.text = it.data?.name
                                    if (!it.data?.price_inc_vat.isNullOrEmpty()) {
                                        priceinclvat.setText(it.data?.price_inc_vat)
                                    }
                                    if (!it.data?.distributor_price.isNullOrEmpty()) {
                                        priceOfDistr.setText(it.data?.distributor_price)
                                    }
                                    // The total is set only when both price and unit are present,
                                    // as integer price times unit, e.g. "25" and "4" give "100".
                                    if (!it.data?.price_inc_vat.isNullOrEmpty() && !it.data?.unit.isNullOrEmpty()) {
                                        val totalOrderValue =
                                                it.data?.price_inc_vat!!.toInt() * it.data?.unit!!.toInt()
                                        totalOrderValuel.setText(totalOrderValue.toString())
                                    }
                                }
                            }

                        }
                    }
                }, DELAY)
            }

        }
        productCode.addTextChangedListener(productCodeWatcher)
        // The watcher is detached while productCode is set in code, so picking a product does not
        // schedule a second lookup by code, then reattached.
        val searchDialog = SearchDialog(this, products, "Select Product") {
            productCode.removeTextChangedListener(productCodeWatcher)
            productList.text = it.name
            productId = it.id
            productCode.setText(it.pro_code)
            priceinclvat.setText(it.price_inc_vat)
            priceOfDistr.setText(it.distributor_price)
            productCode.addTextChangedListener(productCodeWatcher)
        }

        productList.setOnClickListener {
            searchDialog.showDialog()
        }
        positive.setOnClickListener {
            // Stores the checked chip's text without its percent sign, e.g. "5%" becomes "5"; with
            // no chip checked the slab is an empty string.
            val slab =
                    if (slabChipGroup.checkedChipId != View.NO_ID) slabChipGroup.findViewById<Chip>(slabChipGroup.checkedChipId).text.toString()
                            .replace("%", "")
                    else ""
            // The edited line is removed at its position and the new model is appended, so after
            // saving it moves to the end of the displayed list.
            val editedProducts = placedOutletModel?.products ?: PlaceOrderActivity.selectedProducts
            // position comes from the adapter callback and must index this same list, which is the
            // outlet model's products or, without them, PlaceOrderActivity.selectedProducts.
            editedProducts.removeAt(position)
            editedProducts.add(
                    OutletProductModel(
                            productList.text.toString(),
                            productId,
                            previousOrder.text.toString(),
                            productCode.text.toString(),
                            qtyinPcs.text.toString(),
                            priceinclvat.text.toString(),
                            totalOrderValuel.text.toString(), null, null, priceOfDistr.text.toString(), slab,""
                    )
            )
            // Refreshing the adapter lays the list out again, which recomputes the totals in the
            // layout manager.
            adapter?.notifyDataSetChanged()
            dialog.dismiss()
        }



        // Attached after the fields are filled, so the initial setText calls do not overwrite the
        // stored total.
        textWatchers(qtyinPcs, priceinclvat, totalOrderValuel,priceOfDistr)
    }
    /**
     * Keeps the total field equal to price times quantity, reading the distributor price when type
     * is "distributor" (ignoring case) and the VAT price otherwise.
     */
    private fun textWatchers(
            qtyinPcs: EditText,
            priceinclvat: TextInputEditText,
            totalOrderValuel: EditText,
            priceOfDistr: TextInputEditText
    ) {
        qtyinPcs.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty quantity shows the price alone, as if the quantity were 1; a price that
                // does not parse as a float also falls back to 1.
                if (TextUtils.isEmpty(s)){
                    if ("distributor".equals(type,true)){
                        val total = try {
                            priceOfDistr.text.toString().toFloat()
                        }catch (e:Exception){
                            1f
                        }
                        totalOrderValuel.setText(total.toString())
                    }else{
                        val total = try {
                            priceinclvat.text.toString().toFloat()
                        }catch (e:Exception){
                            1f
                        }
                        totalOrderValuel.setText(total.toString())
                    }
                }else{
                    // e.g. quantity 3 with price 12.5 writes "37.5" into the total.
                    val quantity = s.toString().toInt()
                    if ("distributor".equals(type,true)){
                        val total = try {
                            priceOfDistr.text.toString().toFloat()
                        }catch (e:Exception){
                            1f
                        }
                        totalOrderValuel.setText((total * quantity).toString())
                    }else{
                        val total = try {
                            priceinclvat.text.toString().toFloat()
                        }catch (e:Exception){
                            1f
                        }
                        totalOrderValuel.setText((total * quantity).toString())
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
        // Only the price field that matches the type gets a watcher; here an unparsable price or
        // quantity counts as 0, unlike the quantity watcher's fallback of 1.
        if ("distributor".equals(type,true)){
            priceOfDistr.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val price = s?.toString()?.toFloatOrNull() ?: 0f
                    val quantity = qtyinPcs.text.toString().toIntOrNull() ?: 0
                    totalOrderValuel.setText((price * quantity).toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })
        }else{
            priceinclvat.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val price = s?.toString()?.toFloatOrNull() ?: 0f
                    val quantity = qtyinPcs.text.toString().toIntOrNull() ?: 0
                    totalOrderValuel.setText((price * quantity).toString())
                }

                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })
        }
    }

    /**
     * Runs the lookup on the io scheduler and delivers the result on the main thread; the progress
     * bar shows until a response or error arrives, and onProductSelect runs only when success is
     * "1" and data is present.
     */
    private fun getProductInfo(productCode: String?, progressBar: ProgressBar,productList:TextView,onProductSelect:(SingleProductResponse)->Unit) {
        progressBar.show()
        disposable.add(APIService.employeeApi.getProductByCode(productCode, PreferenceUtils.instance.adminId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            progressBar.hide()
                            if (it?.success == "1" && it.data != null) {
                                onProductSelect(it)
                                productList.text = it.data?.name
                            }
                        }, {
                    progressBar.hide()
                    Log.e(TAG, "getProductInfo: ", it)
                    // Network failures show the no-internet message; any other error shows its own
                    // message.
                    if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
                ))

    }

    /**
     * Asks for the discount slabs filtered by this admin id; a successful non-empty response
     * replaces the whole slab list, and any other response shows the server's message.
     */
    private fun getSlabs() {
        disposable.add(APIService.employeeApi.getSlabList(
                "discount_slabs", "admin_id", PreferenceUtils.instance.adminId
        )
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    if (it != null && "1".equals(it.success, true) && !it.data.isNullOrEmpty()) {
                        discountSlabs.clear()
                        discountSlabs.addAll(it.data!!)
                    } else if (it != null) {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }))
    }

    /**
     * True after a successful non-empty catalogue load and false after an empty, unsuccessful or
     * failed one.
     */
    private var hasProducts = false
    private fun getProducts() {
        // A null real admin id is sent as an empty string.
        disposable.add(APIService.employeeApi.getProducts(PreferenceUtils.instance.realAdminId ?: "", "",null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            // An empty or unsuccessful response leaves products with whatever it
                            // held before.
                            if (it != null && "1" == it.success && !it.data.isNullOrEmpty()) {
                                hasProducts = true
                                products.clear()
                                products.addAll(it.data!!)
                            } else hasProducts = false
                        },
                        {
                            hasProducts = false
                            L.e(TAG, "getProducts: ", it)
                            if (it is IOException) Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            else Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                ))
    }

    /**
     * Clearing disposes all pending requests and the dispatch subscription, so none of their
     * callbacks reach this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    /**
     * The action bar's up arrow behaves like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
