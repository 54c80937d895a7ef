/*
 * Shows an admin's products as a paged list and handles deleting, adding, searching and exporting
 * them. In onCreate, productListPagination creates the ProductListViewModel and the adapter, then
 * observes the view model's paged list and network state to drive the list and the progress and
 * empty views. Each server call goes through APIService.employeeApi as an RxJava stream that does
 * its work on the io scheduler and reports back on the main thread, where results appear as toasts
 * or snackbars on root. The delete, add, export and delayed-search subscriptions are held in one
 * CompositeDisposable that onDestroy clears. Export asks the server for a file, hands it to
 * DownloadTask, and the listener then offers to share the first downloaded Uri.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.tasks.Response
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_product_list.*
import kotlinx.android.synthetic.main.popup_edit_product.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddProductActivity
import cylanor.my.distributor.tracker.adpaters.ProductListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DatumIndustry
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.handlePriceHint
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ProductListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

/**
 * Implements MaterialSearchView.OnQueryTextListener, so after addQueryTextListener in onCreate the
 * search bar calls onQueryTextSubmit and onQueryTextChange on this activity.
 */
class ProductListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    /**
     * Assigned only inside productListPagination, which has to run before recyclerView.adapter is
     * set; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProductListAdapter
    /**
     * Cleared in onDestroy, so subscriptions that are still pending stop delivering callbacks that
     * touch this activity's views after it is gone.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null until productListPagination runs; every use goes through ?. so calls made before
     * then do nothing.
     */
    var productListViewModel: ProductListViewModel? = null

    /**
     * Set to the name of the DatumIndustry picked in the unit-type spinner and sent with
     * addProduct. It stays null if nothing is picked, and because it is a field it keeps the last
     * choice across dialogs.
     */
    var unitTypeId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        btnAdd.setOnClickListener {
            AddProductActivity.start(this)
        }
        refreshLayout.setOnRefreshListener {
            getProducts()
        }


        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)


        // Has to come before the next line because it is what assigns the lateinit adapter.
        productListPagination()
        recyclerView.adapter = adapter

        searchHolder.addQueryTextListener(this)
        refreshLayout.isEnabled = false
    }

    /**
     * Builds the add-product dialog, fills its unit-type spinner from the server, and submits the
     * form through addProduct once isValid passes.
     */
    private fun popupToAddProduct() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_edit_product)
        dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        M.getPopupWidth(this, dialog)
        // The dialog is not cancelable, so only the close icon, the negative button or a valid
        // submit dismisses it.
        dialog.setCancelable(false)
        dialog.show()
        // The spinner is filled asynchronously; until the response arrives it is empty and
        // unitTypeId keeps its previous value.
        selectUnitType(dialog)
        dialog.selectUnitType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // The cast holds because selectUnitType builds the spinner's ArrayAdapter from
                // result.data.
                val select = p0?.getItemAtPosition(position) as DatumIndustry
                unitTypeId =select.name
                Log.i(TAG, "unitTypeId= $unitTypeId")
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        val dimiss: Button = dialog.findViewById<Button>(R.id.negative)
        val close = dialog.findViewById<ImageView>(R.id.close)
        val positive = dialog.findViewById<Button>(R.id.positive)
        val productName = dialog.findViewById<EditText>(R.id.productName)
        val productPrice = dialog.findViewById<EditText>(R.id.price)
        val productCategory = dialog.findViewById<EditText>(R.id.category)
        val productBrand = dialog.findViewById<EditText>(R.id.brand)
        val productCode = dialog.findViewById<EditText>(R.id.productCode)
        val unitPcs = dialog.findViewById<EditText>(R.id.unitinPcs)
        val priceInclusiveVat = dialog.findViewById<EditText>(R.id.priceInclVAT)
        val priceInclusiveVatLayout = dialog.findViewById<TextInputLayout>(R.id.priceInclVATLayout)
        val priceRrp = dialog.findViewById<EditText>(R.id.priceRRP)
        val distributorPrice = dialog.findViewById<EditText>(R.id.distrbtrPrc)
        val retailerPriceLayout = dialog.findViewById<TextInputLayout>(R.id.distrbtrPrcLayout)
        val retailerPrice = dialog.findViewById<EditText>(R.id.retailerPrice)
        val retailerPriceL = dialog.findViewById<TextInputLayout>(R.id.retailerPriceL)
        val superStockistPriceL = dialog.findViewById<TextInputLayout>(R.id.superStockistPriceL)
        val superStockistPrice = dialog.findViewById<EditText>(R.id.superStockistPrice)

        priceInclusiveVatLayout.handlePriceHint()
        close.setOnClickListener {
            dialog.dismiss()
        }
        dimiss.setOnClickListener {
            dialog.dismiss()
        }

        // addProduct reads every EditText's text while building its request, so dismissing the
        // dialog right after the call does not lose the input.
        positive.setOnClickListener {
            if (isValid(dialog)) {
                addProduct(productName,
                        productPrice,
                        productCategory,
                        productBrand,
                        productCode,
                        unitPcs,
                        priceInclusiveVat,
                        priceRrp,
                        dialog,
                        distributorPrice,
                        superStockistPrice,
                        retailerPrice)
                dialog.dismiss()
            }

        }

    }

    /**
     * Requests the "unit_types" list. When success is "1" and data is non-null, the items become
     * the dialog spinner's adapter; any other response shows its message as a toast.
     */
    fun selectUnitType(dialog: Dialog) {
        APIService
                .employeeApi
                .getIndustryType("unit_types")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { result ->
                            if (result != null) {
                                // success is a String, so a response only counts as successful
                                // when it is exactly "1".
                                if (result.success == "1" && result.data != null) {
                                    val adapterDatumIndustry =
                                            ArrayAdapter(this, android.R.layout.simple_list_item_1, result.data!!)
                                    dialog.findViewById<AppCompatSpinner>(R.id.selectUnitType).adapter = adapterDatumIndustry
                                } else {
                                    Toast.makeText(this, result.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                Toast.makeText(this, null, Toast.LENGTH_SHORT).show()
                            }
                        },
                        { e ->
                            Log.e(TAG, e.localizedMessage, e)
                            // An IOException is reported as a lost connection through the
                            // no_internet string; any other error shows its own message.
                            if (e is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
    }

    /**
     * Only the product name is required. TextUtils.isEmpty is true only for a zero-length string,
     * so a name of a single space "" "" passes.
     */
    private fun isValid(dialog: Dialog): Boolean {
        if (TextUtils.isEmpty(dialog.productName.text.toString())) {
            dialog.productName.requestFocus()
            Toast.makeText(this, "Enter product name first", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Empties the name and price fields and returns focus to the name field.
     */
    private fun clear(dialog: Dialog) {
        dialog.productName.setText(null)
        dialog.price.setText(null)

        dialog.productName.requestFocus()
    }


    /**
     * Sends the id together with "target_products" to deleteQuotation. On success "1" it reloads
     * through getProducts, and the server message is shown whether or not the delete succeeded.
     */
    private fun deleteProduct(id: String) {
        disposable.add(
            APIService
                .employeeApi
                .deleteQuotation(id,"target_products")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { result ->

                        refreshLayout.isRefreshing = false
                        if (result != null) {
                            if (result.success == "1") {
                                getProducts()
                            }
                            SnackBarUtils.show(root, result.message)
                        } else {
                            SnackBarUtils.show(root, "Unexpected response.")
                        }
                    },
                    { e ->
                        refreshLayout.isRefreshing = false
                        L.e(TAG, "addProduct: ", e)
                        if (e is IOException) {
                            SnackBarUtils.show(root, R.string.no_internet)
                        } else {
                            SnackBarUtils.show(root, e.localizedMessage)
                        }
                    })
        )
    }

    /**
     * Sends the form values in the fixed positional order that employeeApi.addProduct expects.
     * Three positions are sent as empty strings, a null realAdminId becomes "", and unitTypeId may
     * be null.
     */
    private fun addProduct(productName: EditText, price: EditText, category: EditText, brand: EditText, productCode: EditText, unitPcs: EditText, priceInclusiveVat: EditText, priceRrp: EditText, dialog: Dialog, dPrice: EditText, sPrice: EditText, rPrice: EditText) {
        disposable.add(
                APIService
                        .employeeApi
                        .addProduct(
                                PreferenceUtils.getInstance().realAdminId ?: "",
                                productName.text.toString(),
                                price.text.toString(),
                                "",
                                category.text.toString(),
                                brand.text.toString(),
                                unitPcs.text.toString(),
                                priceInclusiveVat.text.toString(),
                                productCode.text.toString(),
                                priceRrp.text.toString(),
                                dPrice.text.toString(),
                                sPrice.text.toString(),
                                rPrice.text.toString(),
                                unitTypeId,
                                "", "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                { result ->

                                    refreshLayout.isRefreshing = false
                                    if (result != null) {
                                        if (result.success == "1") {
                                            // On success the dialog fields are cleared and the
                                            // list is reloaded. onResume also invalidates the view
                                            // model, so the paged list starts again from its first
                                            // page.
                                            clear(dialog)
                                            getProducts()
                                            onResume()
                                        }
                                        SnackBarUtils.show(root, result.message)
                                    } else {
                                        SnackBarUtils.show(root, "Unexpected response.")
                                    }
                                },
                                { e ->
                                    refreshLayout.isRefreshing = false
                                    L.e(TAG, "addProduct: ", e)
                                    if (e is IOException) {
                                        SnackBarUtils.show(root, R.string.no_internet)
                                    } else {
                                        SnackBarUtils.show(root, e.localizedMessage)
                                    }
                                })
        )
    }

    private fun search(searchKey: String) {

    }

    private fun getProducts() {

    }

    /**
     * Invalidating on each resume makes the view model reload, so a product added in
     * AddProductActivity appears after returning to this screen.
     */
    override fun onResume() {
        super.onResume()
        productListViewModel?.invalidate()
        getProducts()


    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the current subscriptions and leaves the container usable.
        disposable.clear()
    }

    /**
     * Inflates the menu that holds the search and export actions handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_distributor_list_admin, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ids it does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> {
                searchHolder.showSearch()
            }
            R.id.action_export -> {
                exportProducts()

            }

        }
        return true
    }

    /**
     * Receives the result of DownloadTask. The indefinite snackbar stays until it is dismissed or
     * replaced. Share sends only uris[0], and with an empty list the action does nothing.
     */
    private val listener = object : Response.Listener<ArrayList<Uri>> {
        override fun onResponse(uris: ArrayList<Uri>) {
            val snackbar =
                Snackbar.make(root, "Download Complete", Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction("Share") {
                if (uris.size > 0) {
                    M.shareFile(this@ProductListActivity, uris[0])
                }
            }
            snackbar.show()

        }

        override fun onErrorResponse(e: Exception) {
            Log.e(TAG, "downloadFile", e)
            Snackbar.make(root, "Download Failed due to ${e.localizedMessage}", Snackbar.LENGTH_INDEFINITE).show()
        }

    }
    /**
     * Sends adminId, not realAdminId, to the export endpoint. A download starts only when success
     * is "1" and file is non-empty, and the server message is toasted in both cases.
     */
    private fun exportProducts() {
        disposable.add(APIService
                .employeeApi
                .exportProductList(PreferenceUtils.getInstance().adminId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (result != null) {
                                if (("1" == result.success) && !TextUtils.isEmpty(result.file)) {
                                    DownloadTask(listener, this, DownloadTask.DownloadType.PRODUCTS)
                                            .execute(result.file)
                                    ToastUtils.shortToast(this, result.message)
                                } else {
                                    ToastUtils.shortToast(this, result.message)
                                }
                            } else {
                                ToastUtils.shortToast(this, "Unexpected error occurred")
                            }
                        },
                        { e ->
                            Log.e(TAG, e.localizedMessage, e)
                            if (e is IOException) {
                                SnackBarUtils.show(root, R.string.no_internet)
                            } else {
                                SnackBarUtils.show(root, e.localizedMessage)
                            }
                        }
                ))
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // A submit runs a fresh getProductList for the query, with a null realAdminId sent as "".
        productListViewModel?.getProductList(PreferenceUtils.getInstance().realAdminId ?: "", query)
        return true
    }

    /**
     * Each text change schedules its own delayed call, and earlier calls are not cancelled. Typing
     * "a", "ab" and "abc" quickly makes three searchEmployee calls, each about 600 ms after its
     * own keystroke. delay runs on RxJava's computation scheduler, which is why the result is
     * moved back to the main thread.
     */
    override fun onQueryTextChange(newText: String): Boolean {

        // Debounce: search runs 600 ms after the text changes
        disposable.add(
                Observable.just(true)
                        .delay(600, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            productListViewModel?.searchEmployee(newText)
                        }
        )

        return true
    }

    /**
     * Creates the view model, loads the unfiltered list with an empty query, builds the adapter
     * with delete and retry callbacks, and connects the LiveData observers.
     */
    private fun productListPagination(){

        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // configuration changes. getProductList still runs on every onCreate.
        productListViewModel = ViewModelProvider(this).get(ProductListViewModel::class.java)
        productListViewModel?.getProductList(PreferenceUtils.getInstance().realAdminId ?: "", "")

        // The first lambda receives the product value that is passed to deleteProduct as its id;
        // the second lambda retries the view model's last failed load.
        adapter = ProductListAdapter(
                { product ->
                    deleteProduct(product)
                }
        ) { view, position ->
            Log.d(TAG, "Position $position")

            productListViewModel?.retry()
        }

        // The observer is bound to this activity's lifecycle, and submitList hands each new paged
        // list to the adapter.
        productListViewModel?.productList?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [${pagedList.size}]")
            adapter.submitList(pagedList)
        })

        productListViewModel?.networkState?.observe(this, Observer {

            // The adapter receives every state change first, so it can update its own views, such
            // as a retry row, before the screen-level views below.
            adapter.setNetworkStateFn(it)

            // RUNNING shows the progress bar and "Please Wait...", and FAILED hides it and sets
            // "No Record Found.". SUCCESS and COMPLETED hide both the progress bar and the empty
            // view, and any other status only hides the progress bar.
            when (it.status) {
                Status.RUNNING -> {
                    pbProductList.show()
                    noDataText.text = "Please Wait..."
                }
                Status.SUCCESS -> {
                    pbProductList.hide()
                    empty.hide()
                }
                Status.FAILED -> {
                    pbProductList.hide()
                    noDataText.text = "No Record Found."
                }
                Status.COMPLETED -> {
                    pbProductList.hide()
                    empty.hide()
                }
                else -> {
                    pbProductList.hide()
                }
            }
            Log.d(TAG, "Network State Change $it")
        })

    }

    companion object {
        /**
         * Opens this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ProductListActivity::class.java))
        }

        private const val TAG = "ProductListActivity"
    }

}
