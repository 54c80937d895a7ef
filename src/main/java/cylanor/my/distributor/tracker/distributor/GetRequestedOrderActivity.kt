/*
 * Shows the requested orders for one date, fetching them again from the employee API each time the
 * screen resumes. Callers open it through the companion launchers, which put the id and date
 * extras and may set an intent action. The action is handed to the adapter, which uses it to
 * decide whether rows show a dispatch control. The request runs on the io scheduler and its result
 * reaches the adapter on the main thread through setData. A null response or an error empties the
 * list and shows a snackbar.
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
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_get_requested_order.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class GetRequestedOrderActivity : AppCompatActivity() {

    /**
     * Holds every fetch subscription; cleared in onDestroy so late results do not reach views of a
     * finished activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * Created in onCreate, before the first onResume fetch, so results always have an adapter to
     * land in.
     */
    private var adp: GetRequestedOrderAdapter? = null
    /**
     * Sent unchanged to the API; null when the activity was launched without a date extra.
     */
    private var todaysDate: String? = null
    /**
     * Intent action given to the adapter, where only ACTION_SUPER_STOCKIST changes row layout.
     */
    private var action: String? = null
    /**
     * May be null or empty, in which case getRequestedOrder uses the stored user id instead.
     */
    private var distId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todaysDate = this.intent?.getStringExtra("date")
        action = this.intent.action

        distId = this.intent?.getStringExtra("id")

        setContentView(R.layout.activity_get_requested_order)
        recyclerviewGetRequested.layoutManager = LinearLayoutManager(this)
        recyclerviewGetRequested.setHasFixedSize(true)

        // Starts empty; the first onResume fetch fills it.
        adp = GetRequestedOrderAdapter(this, ArrayList<RequestedOrders>(), action)
        recyclerviewGetRequested.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Requested Order"
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts as back, then still falls through to the default handling.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail screen reloads the list; each call
        // adds one more subscription to the composite.
        getRequestedOrder()
    }

    private fun getRequestedOrder() {
        // Fall back to the logged-in user when no distributor id was passed
        val id = if (!TextUtils.isEmpty(distId))
            distId
        else PreferenceUtils.getInstance().userId

        val progress = LPLUtils.showProgress(this)
        // The third argument is the fixed string "distributor" whatever the launch action was.
        disposable.add(APIService.getEmployeeApi().get_requested_orders(id, todaysDate, "distributor")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LPLUtils.hideProgress(progress)
                    if (it != null) {
                        // Only the string "1" with non-null data counts as success; any other
                        // reply shows its message and leaves the current rows untouched.
                        if ("1" == it.success && it.data != null) {
                            adp?.setData(it.data)
                        } else {
                            SnackBarUtils.show(getRequestedRoot, it.message)
                        }
                    } else {
                        // A null response clears the rows before showing a snackbar with no
                        // message.
                        adp?.setData(ArrayList())
                        SnackBarUtils.show(getRequestedRoot, null)
                    }
                }, { throwable ->
                    LPLUtils.hideProgress(progress)
                    // On failure the error text is shown and the list is emptied.
                    SnackBarUtils.show(getRequestedRoot, throwable.localizedMessage)
                    adp?.setData(ArrayList())
                }))
    }

    companion object {
        /**
         * Sets no action, so the adapter's super stockist check does not match.
         */
        fun start(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetRequestedOrderActivity::class.java)
            intent.putExtra("id", distId)
            intent.putExtra("date", date)
            ctx.startActivity(intent)
        }

        /**
         * Sets ACTION_SUPER_STOCKIST, which makes rows show the dispatch layout unless the user is
         * an admin.
         */
        fun superStockists(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetRequestedOrderActivity::class.java)
            intent.putExtra("id", distId)
            intent.putExtra("date", date)
            intent.action = ACTION_SUPER_STOCKIST
            ctx.startActivity(intent)
        }

        /**
         * The adapter compares only with ACTION_SUPER_STOCKIST, so this action does not turn on
         * the dispatch layout.
         */
        fun superStockistsHistory(ctx: Context, date: String, distId: String?) {
            val intent = Intent(ctx, GetRequestedOrderActivity::class.java)
            intent.putExtra("id", distId)
            intent.putExtra("date", date)
            intent.action = ACTION_SUPER_STOCKIST_HISTORY
            ctx.startActivity(intent)
        }

        const val ACTION_SUPER_STOCKIST = "super_stockist"
        const val ACTION_SUPER_STOCKIST_HISTORY = "ACTION_SUPER_STOCKIST_HISTORY}"
    }

}
