/*
 * Screen that lists requested orders and their summed value, reloading from the server each time
 * it resumes. The companion launchers set the intent action and extras, and onCreate stores them
 * once. On each fetch, apiCalToGetList combines them with the logged-in role to pick whose orders
 * to request. A successful, non-empty response fills the adapter and sets sumOfOrders to the total
 * of every product's total_price.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_requestorder_list_ss.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class RequestorderListSSActivity : AppCompatActivity() {

    private var superStockist: SuperStockist? = null
    private var todaysDate: String? = null
    var adp: RequestOrderlistSSAdp? = null
    private var id: String? = null
    var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_requestorder_list_ss)

        // These fields are read once and reused by every later fetch; when launched through
        // start() all four stay null.
        action = intent.action
        todaysDate = intent.getStringExtra("date")
        id = intent.getStringExtra("id")
        superStockist = intent.getParcelableExtra("superStockist")



        requestOrderlistRV.layoutManager = LinearLayoutManager(this)
        requestOrderlistRV.setHasFixedSize(true)
        // The adapter starts empty; rows appear only after addData is called from a successful
        // fetch.
        adp = RequestOrderlistSSAdp(this, ArrayList())
        requestOrderlistRV.adapter = adp


        // hide the request order button in history and notification views

        if (action == ACTION_SUPER_STOCKIST_HISTORY){
            requestOrderFAB.hide()

        } else if (action == ACTION_SUPER_STOCKIST_NOTIFICATION){
            requestOrderFAB.hide()

        } else if(action == ACTION_SUPER_STOCKIST_NOTIFICATION1){
            requestOrderFAB.hide()

        }

        // The floating button is hidden for the history action and both notification actions, so
        // only a launch with none of these actions, such as start(), shows it.
        requestOrderFAB.setOnClickListener {  RequestorderSSActivity.start(this) }

        title = "Request Order List"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    private fun apiCalToGetList() {

        // This local shadows the field, so this.id means the intent extra. A super stockist always
        // uses their own user id. An admin uses the extra for either notification action, and
        // otherwise the passed SuperStockist's id. Any other role, or a missing or empty source,
        // leaves id null for the request.
        var id: String? = null
        if (PreferenceUtils.getInstance().isSuperStocker) {
            id = PreferenceUtils.getInstance().userId
        } else {
            if (PreferenceUtils.getInstance().isAdmin) {
                if (action == ACTION_SUPER_STOCKIST_NOTIFICATION){
                    if (!TextUtils.isEmpty(this.id)){
                        id = this.id
                    }

                } else if (action == ACTION_SUPER_STOCKIST_NOTIFICATION1){
                    if (!TextUtils.isEmpty(this.id)){
                        id = this.id
                    }

                }else {
                    if (superStockist != null) {
                        id = superStockist!!.id
                    }
                }
            }
        }

        // The type depends only on the super stockist flag, so admins send "distributor".
        val type = if(PreferenceUtils.getInstance().isSuperStocker) "super_stockist" else "distributor"

        val progress = LPLUtils.showProgress(this)
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // the callbacks can touch views and the progress dialog.
        APIService.getEmployeeApi().get_dist_super_stockist_admin_requested_orders(id, todaysDate,type)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(progress)
                    if (it == null)
                        ToastUtils.shortToast(this, null)
                    else {
                        val data = it.data
                        // Only success "1" with a non-empty data list updates the screen; any
                        // other reply leaves the old rows and sum and toasts the server message.
                        if ("1" == it.success && data != null && !data.isEmpty()) {
                            adp?.addData(data)

                            // Unparseable or null prices count as 0. For example, orders with
                            // product prices ["10.5", "abc"] and ["4"] give 10.5 + 0 + 4 = 14.5.
                            val totalSum = adp?.list?.map { order->
                                order.products?.map { requested ->
                                    requested?.total_price?.toFloatOrNull() ?: 0f
                                }?.sum() ?: 0f }?.sum() ?: 0f

                            sumOfOrders.text = "$totalSum"

                            Log.i(TAG, "Total is $totalSum")
                        } else
                            ToastUtils.shortToast(this, it.message)
                    }
                }) {
                    // The failure path also dismisses the progress dialog before toasting and
                    // logging the throwable.
                    LPLUtils.hideProgress(progress)

                    ToastUtils.shortToast(this, it.message)
                    L.e(TAG, TAG, it)
                }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here instead of in onCreate refreshes the list whenever the user comes back to
        // this screen.
        apiCalToGetList()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow behaves like the back button; the event is still passed to the
            // superclass.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val ACTION_SUPER_STOCKIST_HISTORY = "ACTION_SUPER_STOCKIST_HISTORY"
        const val ACTION_SUPER_STOCKIST_NOTIFICATION = "request_notification"
        /**
         * None of the launchers below sets this action, so it is only matched when another caller
         * starts the screen with it.
         */
        const val ACTION_SUPER_STOCKIST_NOTIFICATION1 = "request_notification_from_ss"

        const val TAG = "RequestorderList"
        /**
         * Sends no extras or action, so an admin launching this way requests with a null id.
         */
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, RequestorderListSSActivity::class.java))
        }

        /**
         * The userId extra is used as the request id only when the current user is an admin.
         */
        fun receiveNotification(ctx: Context, userId: String) {
            ctx.startActivity(Intent(ctx, RequestorderListSSActivity::class.java)
                    .apply {
                        putExtra("id", userId)
                        action = ACTION_SUPER_STOCKIST_NOTIFICATION
                    })
        }

        /**
         * The date is sent as the API date argument, and the stockist's id is used only for
         * admins.
         */
        fun superStockistsHistory(ctx: Context, date: String?, superStockist: SuperStockist?) {
            ctx.startActivity(Intent(ctx, RequestorderListSSActivity::class.java)
                    .apply {
                        putExtra("date", date)
                        putExtra("superStockist", superStockist)
                        action = ACTION_SUPER_STOCKIST_HISTORY
                    })
        }
    }
}
