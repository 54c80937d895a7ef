/*
 * Shows a paged, searchable product list in a RecyclerView and returns the products the user
 * selects to the calling screen. onCreate reads the launch action and groupId, builds the adapter,
 * then gets the view model, requests the list and observes both the paged list and the network
 * state. Search text is forwarded to the view model. The done menu item puts the adapter's
 * selection into the result and finishes. The companion launchers set the action: start and
 * addGroupProduct expect a result under CODE, while viewGroupProduct opens the screen read-only
 * for one group.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_product_spinner.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.ProductSpinnerAdp
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.ProductSpinnerViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class ProductSpinnerActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        productSpinnerViewModel?.search(query)
        return true
    }

    /**
     * Every keystroke triggers a new search in the view model, and a submit searches again, so
     * both callbacks return true.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        productSpinnerViewModel?.search(newText)
        return true
    }

    val disposable = CompositeDisposable()
    /**
     * Assigned in onCreate before recyclerviewFn and employeeListPagination run, because both the
     * observers and the RecyclerView use it.
     */
    lateinit var adp: ProductSpinnerAdp
    /**
     * Stays null until employeeListPagination runs, so the search and retry callbacks use safe
     * calls.
     */
    var productSpinnerViewModel: ProductSpinnerViewModel? = null
    /**
     * Null when launched through start, ACTION_ADD_GROUP or ACTION_VIEW_GROUP through the
     * companion helpers; it is passed to the adapter and checked when the menu is built.
     */
    var action: String? = null
    /**
     * Only viewGroupProduct puts this extra, so it is null otherwise and is passed as-is to
     * getProductList.
     */
    var groupId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        groupId = intent.getStringExtra("groupId")
        setContentView(R.layout.activity_product_spinner)

        setSupportActionBar(toolBar)
        // Item callback from the adapter retries loading
        adp = ProductSpinnerAdp(action) { view, i ->
            Log.d(TAG, "Position $i")
            productSpinnerViewModel?.retry()
        }
        // The layout manager is set here and the adapter is attached at the end of
        // employeeListPagination, after the observers are registered.
        recyclerviewFn()
        employeeListPagination()
        title = "Select Product"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Toggles selection of every item in the adapter, and the label then shows the opposite
        // choice.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            adp.selectAll(isChecked)
            if (isChecked) {
                checkBox.text = "Select None"
            } else {
                checkBox.text = "Select All"
            }
        }
        searchHolder.addQueryTextListener(this)

    }

    private fun employeeListPagination() {

        // ViewModelProvider(this) returns the same instance after a configuration change, but
        // getProductList below is still called again on each onCreate.
        productSpinnerViewModel = ViewModelProvider(this).get(ProductSpinnerViewModel::class.java)
        productSpinnerViewModel?.getProductList("", groupId)
        productSpinnerViewModel?.productList?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")

            adp.submitList(pagedList)
        })
        productSpinnerViewModel?.networkState?.observe(this, Observer<NetworkState> { it ->
            adp.setNetworkStateFn(it)
            // RUNNING shows the spinner and a wait message. COMPLETED and SUCCESS hide both the
            // spinner and the empty view. FAILED hides the spinner and sets the no-record text but
            // leaves the empty view unchanged.
            if (it.status === Status.RUNNING) {
                pbPrdctSpnr.show()
                noDataText.text = "Please Wait..."
            } else if (it.status === Status.COMPLETED) {
                pbPrdctSpnr.hide()
                empty.hide()
            } else if (it.status === Status.SUCCESS) {
                pbPrdctSpnr.hide()
                empty.hide()
            } else if (it.status === Status.FAILED) {
                pbPrdctSpnr.hide()
                noDataText.text = "No Record Found."
            } else {
                pbPrdctSpnr.hide()
            }
            Log.d(TAG, "Network State Change $it")
        })
        rvSpinner.adapter = adp
    }


    private fun recyclerviewFn() {
        rvSpinner.layoutManager = LinearLayoutManager(this)
        rvSpinner.setHasFixedSize(true)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // In view-group mode the search menu is not inflated, so its items never appear.
        if (action != ACTION_VIEW_GROUP) {
            menuInflater.inflate(R.menu.menu_search, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation sets no result, so a caller waiting under CODE gets a cancelled result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_done) {

            val intent = Intent()
            // The caller reads the selection from the "data" extra.
            intent.putExtra("data", adp?.selected as Serializable?)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (item.itemId == R.id.action_search) {
            searchHolder.showSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        const val TAG = "ProductSpinnerActivity"
        /**
         * Request code for the result; callers should match it in onActivityResult.
         */
        const val CODE = 310
        const val ACTION_ADD_GROUP = "ACTION_ADD_GROUP"
        const val ACTION_VIEW_GROUP = "ACTION_VIEW_GROUP"
        fun start(context: Activity) {
            val intent = Intent(context, ProductSpinnerActivity::class.java)
            context.startActivityForResult(intent, CODE)
        }

        fun addGroupProduct(context: Activity) {
            val intent = Intent(context, ProductSpinnerActivity::class.java)
            intent.action = ACTION_ADD_GROUP
            context.startActivityForResult(intent, CODE)
        }

        /**
         * Takes a plain Context and uses startActivity, so no result is delivered back in
         * view-group mode.
         */
        fun viewGroupProduct(context: Context, groupId: String?) {
            val intent = Intent(context, ProductSpinnerActivity::class.java)
            intent.action = ACTION_VIEW_GROUP
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }


}
