/*
 * Shows the dispatched orders for one date in a list, loaded from the employee API each time the
 * screen comes to the front. onCreate copies the date, id and distId extras and the intent action
 * into fields, then attaches an adapter that starts with an empty list. onResume sends the request
 * built from those fields, and onPause disposes it; disposing also hides the progress dialog
 * through doOnDispose. The companion launchers fill in the extras, and superStockistView also sets
 * the action that switches the request type to super stockist.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_get_dispatched_orders.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class GetDispatchedOrdersActivity : AppCompatActivity() {
    var adp: GetDispatchedAdapter? = null
    var todayString: String? = null
    /**
     * Read from an "id" extra; it is only the second choice for the request id, after distId.
     */
    var id: String? = null
    var action: String? = null
    private var distId: String? = null
    private var pendingRequest: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todayString = intent.getStringExtra("date")
        id = intent.getStringExtra("id")
        distId = intent.getStringExtra("distId")
        action = intent.action

        setContentView(R.layout.activity_get_dispatched_orders)
        super.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        title = "Dispatched Order"
        recyclerviewGetDispatched.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerviewGetDispatched.setHasFixedSize(true)
        adp = GetDispatchedAdapter(this, ArrayList())
        recyclerviewGetDispatched.adapter = adp

    }

    /**
     * Reloads on every resume, so coming back to this screen always refreshes the list.
     */
    override fun onResume() {
        super.onResume()
        getDispatchedOrders()
    }

    override fun onPause() {
        // Cancels a request that is still running, so its callbacks cannot reach the views after
        // the pause; doOnDispose then closes the dialog.
        pendingRequest?.dispose()
        super.onPause()
    }

    private fun getDispatchedOrders() {
        // Picks the first non-empty value: distId, then the "id" extra, then the stored user id.
        // For example, with distId "" and id "7", the request uses "7".
        val id = if (!TextUtils.isEmpty(distId)) distId else if (!TextUtils.isEmpty(this.id)) this.id else PreferenceUtils.getInstance().userId
        // Any other action, including the null action left by start(), requests the "distributor"
        // type.
        val type = if (action == ACTION_SUPER_STOCKISTS) "super_stockist" else "distributor"
        val showProgress = LPLUtils.showProgress(this)
        // Runs the call on the I/O scheduler and delivers the result on the main thread. The
        // Disposable is kept so that onPause can cancel it.
        pendingRequest = APIService.employeeApi.getDispatchedOrders(id, todayString, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { LPLUtils.hideProgress(showProgress) }.subscribe(
                { respGetDispatch ->
                    LPLUtils.hideProgress(showProgress)
                    if (respGetDispatch != null) {
                        // Counts as success only when success is "1" and data is present.
                        // Otherwise it shows the server message and leaves the current list as it
                        // is.
                        if ("1" == respGetDispatch.success && respGetDispatch.data != null) {
                            adp?.setData(respGetDispatch.data)
                        } else {
                            SnackBarUtils.show(getDispatchedRoot, respGetDispatch.message)
                        }
                    } else {
                        // A null response clears the list, unlike a failed response.
                        adp?.setData(ArrayList())
                        SnackBarUtils.show(getDispatchedRoot, null)
                    }
                }) { throwable ->
            LPLUtils.hideProgress(showProgress)
            // A network or parse error shows its message and empties the list.
            SnackBarUtils.show(getDispatchedRoot, throwable.localizedMessage)
            adp?.setData(ArrayList())
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow behaves the same as the system back action.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Sets no action, so the screen asks for the distributor type.
         */
        fun start(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetDispatchedOrdersActivity::class.java)
            intent.putExtra("distId", distId)
            intent.putExtra("date", date)
            ctx.startActivity(intent)
        }

        private const val ACTION_SUPER_STOCKISTS = "ACTION_SUPER_STOCKISTS"
        fun superStockistView(ctx: Context, date: String?, distId: String?) {
            val intent = Intent(ctx, GetDispatchedOrdersActivity::class.java)
            intent.putExtra("distId", distId)
            intent.putExtra("date", date)
            // This action alone makes getDispatchedOrders send "super_stockist".
            intent.action = ACTION_SUPER_STOCKISTS
            ctx.startActivity(intent)
        }
    }
}
