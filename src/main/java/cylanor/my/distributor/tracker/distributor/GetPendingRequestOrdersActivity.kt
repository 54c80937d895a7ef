/*
 * Lists pending order products, either for a distributor or for the signed-in super stockist. The
 * intent action decides which, once, in onCreate. Both adapters are always created, but only the
 * one that matches the action is attached, and only its matching request is sent. Each request is
 * made once from onCreate, not on resume. Its result arrives on the main thread and either fills
 * the attached adapter or shows a snackbar with the message.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_get_pending_request_orders.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.superstocker.GetPendingRequestOrdersAdpSS
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.snackBar

class GetPendingRequestOrdersActivity : AppCompatActivity() {
 /**
  * Set only through start(). superStockist() puts no extra, so it stays null on that path.
  */
 private var distId: String? = null
    private var adp: GetPendingRequestOrdersAdp? = null
    private var adapter: GetPendingRequestOrdersAdpSS? = null
    private var action: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        distId = intent.getStringExtra(("distId"))
        action = intent.action
        setContentView(R.layout.activity_get_pending_request_orders)
        recyclerviewOfGetPendingRequestOrders.layoutManager = LinearLayoutManager(this)
        recyclerviewOfGetPendingRequestOrders.setHasFixedSize(true)
        adp = GetPendingRequestOrdersAdp(this, ArrayList())
        // This adapter is given the action, so its rows can depend on how the screen was opened.
        adapter = GetPendingRequestOrdersAdpSS(this, ArrayList(), action)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // start() sets no action, so it always takes the distributor branch.
        if (ACTION_SUPER_STOCKIST == action) {
            recyclerviewOfGetPendingRequestOrders.adapter = adapter
            getSuperStockistPendingProducts()
        } else {
            recyclerviewOfGetPendingRequestOrders.adapter = adp
            apiCall()
        }
    }


    private fun apiCall() {
        // Falls back to the stored user id when no distId came in. For example,
        // superStockist-style launches without extras still use the user id.
        val id = if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId
        // subscribeOn applies upstream wherever it appears in the chain, so the call still runs on
        // I/O and the results arrive on the main thread. No progress dialog is shown on this path.
        APIService.employeeApi.getDistributorPendingProducts(id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                { getDistributorPendingProducts ->
                    if (getDistributorPendingProducts != null && getDistributorPendingProducts.success == "1"
                            && getDistributorPendingProducts.data != null) {
                        getDistributorPendingProducts.data?.apply {
                            // only items that still have something pending
                            val listItems = filter { it.pending == null || it.pending != 0 }
                            // The filter keeps rows whose pending is null or nonzero. For example,
                            // pending values 0, 2 and null leave the last two. The rows are copied
                            // into an ArrayList because setData needs that type.
                            adp?.setData(ArrayList(listItems))
                        } ?: rootOfGetPendingRequestOrders.snackBar(getDistributorPendingProducts.message)
                    } else {
                        // Reached when the response is null, success is not "1", or data is null.
                        // A null response gives a null message.
                        rootOfGetPendingRequestOrders.snackBar(getDistributorPendingProducts?.message)

                    }
                }) { throwable ->
            rootOfGetPendingRequestOrders.snackBar(throwable.localizedMessage)
            // Logs the error under the "Pending" tag after showing its message.
            Log.e(TAG, "onCreate: ", throwable)
        }
    }

    private fun getSuperStockistPendingProducts() {
        val progressDialog = LPLUtils.showProgress(this)
        // Always queries with the stored user id and ignores distId.
        APIService.employeeApi.getSuperStockistPendingProducts(PreferenceUtils.getInstance().userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { superStockistAdminRequestedOrders ->
                    LPLUtils.hideProgress(progressDialog)
                    if (superStockistAdminRequestedOrders != null) {
                        // Success needs success equal to "1" and data present. Otherwise the
                        // message is shown and the list stays unchanged.
                        if ("1" == superStockistAdminRequestedOrders?.success && superStockistAdminRequestedOrders.data != null) {
                            adapter?.setData(superStockistAdminRequestedOrders.data)
                        } else {
                            SnackBarUtils.show(rootOfGetPendingRequestOrders, superStockistAdminRequestedOrders?.message)
                        }
                    } else {
                        // A null response empties the list before the snackbar is shown.
                        adapter?.setData(ArrayList())
                        SnackBarUtils.show(rootOfGetPendingRequestOrders, "")
                    }
                }) { throwable ->
            LPLUtils.hideProgress(progressDialog)
            // An error closes the dialog, shows its message and clears the list.
            SnackBarUtils.show(rootOfGetPendingRequestOrders, throwable.localizedMessage)
            adapter?.setData(ArrayList())
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "Pending"

        fun start(context: Context, distId: String?) {
            val intent = Intent(context, GetPendingRequestOrdersActivity::class.java)
            intent.putExtra("distId", distId)
            context.startActivity(intent)
        }

        /**
         * Not the same string as the action used by the dispatched-orders screen.
         */
        private const val ACTION_SUPER_STOCKIST = "ACTION_SUPER_STOCKIST"

        fun superStockist(context: Context) {
            val intent = Intent(context, GetPendingRequestOrdersActivity::class.java)
            // Adds no distId, so the super stockist path relies on the stored user id.
            intent.action = ACTION_SUPER_STOCKIST
            context.startActivity(intent)
        }
    }
}
