/*
 * Lets an admin choose which products are assigned to one outlet and send that choice to the
 * server. start passes the outlet id and the products already assigned. onCreate sets up an empty
 * adapter and the select-all box, then getProducts loads the full product list, fills the adapter
 * and preselects the passed products. The submit item, shown only to admins, runs apiCall, which
 * refuses to send while any selected product lacks a customer product code. Otherwise it posts an
 * AssignOutletProducts request and closes the screen on success. All subscriptions, delayed
 * searches included, go into one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.TimeUnit
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistProductsAdapter
import cylanor.my.distributor.tracker.adpaters.ProductListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AssignOutletProducts
import cylanor.my.distributor.tracker.models.DetailsItem
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.DistProductsViewModel
import cylanor.my.distributor.tracker.viewmodels.ProductListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class DistProductsListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    /**
     * Target outlet for the assignment, read from the outletId extra in onCreate and sent
     * unchanged in apiCall.
     */
    var outletId: String? = null
    private var adapter: ProductListAdapter? = null
    var productListViewModel: ProductListViewModel? = null
    /**
     * Collects the network calls and delayed search timers so onDestroy can dispose them all at
     * once.
     */
    val disposable = CompositeDisposable()
    /**
     * True only after a response with success "1" and a non-empty list. Any other response, or an
     * error, sets it false.
     */
    private var productsAvailable = false

    override fun onQueryTextSubmit(query: String): Boolean {
        // Searches through productsViewModel with the admin id, or an empty string when none is
        // stored. The safe call does nothing while that view model is null.
        productsViewModel?.getProductList(
            PreferenceUtils.getInstance().realAdminId ?: "",
            query
        )
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Each text change schedules its own search 600 ms later on the main thread, and earlier
        // timers are not cancelled. Typing "ab" therefore runs a search for "a" and then one for
        // "ab".
        disposable.add(
            Observable.just(true).delay(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { b -> productsViewModel?.searchEmployee(newText) })

        return true
    }

    /**
     * Products already assigned to the outlet, taken from the intent and used by getProducts to
     * preselect rows.
     */
    private var productList: ArrayList<ProductListModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        outletId = intent.getStringExtra("outletId")
        setContentView(R.layout.activity_dist_products_list)
        productList = intent.getParcelableArrayListExtra("productInfo")
        // Pull-to-refresh is turned off, so the list loads only once, from onCreate.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isEnabled = false
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<RecyclerView>(R.id.distProductRV).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.distProductRV).hasFixedSize()
        // Starts empty; getProducts replaces its data when the response arrives.
        adp = DistProductsAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.distProductRV).adapter = adp
        // Toggles selection of every row in the adapter and switches the label between Select All
        // and Select None.
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            adp?.setSelectAll(isChecked)
            if (isChecked)
                findViewById<CheckBox>(R.id.checkBox).text = "Select None"
            else findViewById<CheckBox>(R.id.checkBox).text = "Select All"

        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Products"
        getProducts()
    }

    private fun getProducts() {
        // Fetches products for the admin id, or an empty string if none is stored, with an empty
        // query and two null arguments. subscribeOn runs the request on the io scheduler, and
        // observeOn delivers the result on the main thread.
        disposable.add(
            APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", null, null)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ productListResponse ->

                    if (productListResponse != null && productListResponse.success == "1" && !productListResponse.data.isNullOrEmpty()) {
                        productsAvailable = true
                        adp?.updateData(productListResponse.data)
                        // Preselect the products already assigned to the outlet
                        adp?.getSelected()?.clear()
                        productList?.let { adp?.getSelected()?.addAll(it) }
                    } else {
                        productsAvailable = false
                    }


                }) { throwable ->
                    productsAvailable = false
                    L.e(TAG, "addProduct: ", throwable)
                    // An IOException is shown as the no-internet message; any other error shows
                    // its localized message.
                    if (throwable is IOException) {

                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        Toast.makeText(
                            this,
                            throwable.localizedMessage, Toast.LENGTH_SHORT
                        ).show()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops pending responses and search timers from reaching the destroyed
        // activity.
        disposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only admins get the submit item, so only they can reach apiCall.
        if (PreferenceUtils.getInstance().isAdmin)
            menuInflater.inflate(R.menu.menu_submit, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_submit -> apiCall()
        }
        // Every item is reported as handled, so super is never called.
        return true
    }

    var adp: DistProductsAdapter? = null
    var productsViewModel: DistProductsViewModel? = null
    private fun apiCall() {
        // Blocks the request if any selected product has an empty customer code. With three
        // selected products where one code is empty, a toast appears and nothing is sent. With a
        // null adapter the check is false and the request goes ahead.
        if (adp?.getSelected()?.filter { info: ProductListModel -> TextUtils.isEmpty(info.cust_pro_code) }
                ?.isNotEmpty() == true) {
            ToastUtils.shortToast(this, "Please fill customer product code.")
            return
        }

        // Each selected product becomes a DetailsItem of its id and customer code. A null adapter
        // gives a null list.
        val products =
            AssignOutletProducts(
                outletId, adp?.getSelected()?.map { info: ProductListModel ->
                    DetailsItem(
                        info.id,
                        info.cust_pro_code
                    )
                })
        disposable.add(
            APIService.getEmployeeApi().assignOutletProducts(products)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ response ->
                    if (response != null) {
                        // On success the server message is shown and the screen closes. On failure
                        // the message is shown and the selection stays for another try.
                        if (response.success == "1") {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                .show()
                            finish()
                        } else {
                            Toast.makeText(this, response.message, Toast.LENGTH_SHORT)
                                .show()
                        }
                    } else {
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
                { throwable ->
                    L.e(TAG, "getDistributor: ", throwable)
                    if (throwable is IOException) {

                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                })
    }

    companion object {
        private const val TAG = "DistProductsList"

        /**
         * The extra keys outletId and productInfo must match the ones read in onCreate.
         */
        fun start(
            context: Context,
            outletId: String?, productInfo: ArrayList<ProductListModel>?
        ) {
            val intent = Intent(context, DistProductsListActivity::class.java)
            intent.putExtra("outletId", outletId)
            intent.putExtra("productInfo", productInfo)
            context.startActivity(intent)
        }
    }
}
