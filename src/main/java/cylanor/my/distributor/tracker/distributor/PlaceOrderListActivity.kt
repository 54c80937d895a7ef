/*
 * Shows a list of placed orders in a RecyclerView, loading distributor orders when the "type"
 * extra is "distributor" and outlet orders otherwise. The companion start helpers put id, type,
 * userId, partyName and optionally ACTION_DISPATCH into the intent, and onCreate reads them before
 * building the list and the pull-to-refresh layout. Each onResume, and each pull-to-refresh (which
 * calls onResume directly), starts one request on the IO scheduler. Its result comes back on the
 * main thread and goes into PlacedOutletAdapter. All subscriptions share one CompositeDisposable,
 * which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_place_order_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.adpaters.PlacedOutletAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.PlacedOutletResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.setSubTitle
import cylanor.my.distributor.tracker.utils.snackBar

class PlaceOrderListActivity : AppCompatActivity() {
    var docPaths: ArrayList<String> = ArrayList()
    var adapter: AttachmentListAdapter? = null
    var mediaType: MediaType? = null
    var meetingInDone: Boolean = false
    var meetingOutDone: Boolean = false
    private var id: String? = null
    private var userId: String? = null
    private var type: String? = null
    private var partyName: String? = null
    private var menu: Menu? = null
    private var outletAdapter: PlacedOutletAdapter? = null
    var action: String? = null

    /**
     * Reads and writes the same backing mediaType field, so setting either property changes both.
     */
    var mediaTypeCustom: MediaType?
        get() = mediaType
        set(value) {
            this.mediaType = value
        }

    companion object {
        const val ACTION_DISPATCH = "Action.Dispatch"
        private const val TAG = "PlaceOrderActivity"
        /**
         * Lives in the companion, so one list is shared by every instance of this activity, and it
         * is emptied on each onCreate.
         */
        val selectedProducts: ArrayList<OutletProductModel> = ArrayList()
        const val REQUEST_TAKE_PHOTO = 333
        /**
         * Opens the list with an id, which is later passed to getDistributorOrders.
         */
        fun start(context: Context, id: String?, type: String?, userId: String?, partyName: String?) {
            val intent = Intent(context, PlaceOrderListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("userId", userId)
            intent.putExtra("partyName", partyName)
            context.startActivity(intent)
        }

        /**
         * Gives no id and marks the intent with ACTION_DISPATCH, so onCreate sets the "Outlet
         * Order List" title.
         */
        fun startForParticular(context: Context, type: String?, userId: String?, partyName: String?) {
            val intent = Intent(context, PlaceOrderListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("userId", userId)
            intent.putExtra("partyName", partyName)
            intent.action = ACTION_DISPATCH
            context.startActivity(intent)
        }



        /**
         * Passes only the dispatch action, so userId, type and partyName arrive as null. With type
         * null, onResume fetches outlet orders with an empty user id.
         */
        fun refereshListAfterDispatching(context: Context) {
            val intent = Intent(context, PlaceOrderListActivity::class.java)
            intent.action = ACTION_DISPATCH
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedProducts.clear()
        // id is only assigned when the extra exists; otherwise it stays null and is sent as "".
        if (intent?.getStringExtra("id") != null)
            id = intent?.getStringExtra("id")
        userId = intent?.getStringExtra("userId")
        type = intent?.getStringExtra("type")
        partyName = intent?.getStringExtra("partyName")
        action = intent?.action

        setContentView(R.layout.activity_place_order_list)

        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // partyName and action are handed to the adapter so each row can use them; the trailing
        // lambda does nothing.
        outletAdapter = PlacedOutletAdapter(this, false, "outlets", partyName, action) {}
        recyclerView.adapter = outletAdapter

        if (supportActionBar != null) supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)

        setSubTitle(this, M.todayDate())
        refreshLayout.visibility = View.VISIBLE
        // Refreshing re-runs onResume, so a pull fetches the same endpoint that opening the screen
        // does.
        refreshLayout.setOnRefreshListener {
            onResume()
        }
        if (ACTION_DISPATCH == action)
            title = "Outlet Order List"
    }

    override fun onDestroy() {
        // Clearing the disposables stops pending callbacks from touching views after the activity
        // is gone.
        disposable.clear()
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // type is compared exactly, so any other value, including null, loads outlet orders.
        if ("distributor" == type) getPreviousDistributors() else
            getPreviousOutlets()
    }

    private fun getPreviousOutlets() {
        refreshLayout.isRefreshing = true
        val apiService = APIService.getEmployeeApi()
        disposable.add(apiService.getOutletOrders("", userId ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: PlacedOutletResponse? ->
                    refreshLayout.isRefreshing = false
                    // The list is only updated when success is the string "1" and data is
                    // non-empty. In every other case noData is shown, and a failed response also
                    // logs its message.
                    if (response?.success == "1" && !response.data.isNullOrEmpty()) if (response.data != null) {
                        noData.visibility = View.GONE
                        outletAdapter?.updateList(response.data)
                    } else {
                        noData.visibility = View.VISIBLE
                    } else {
                        Log.e(TAG, response?.message ?: "")
                        noData.visibility = View.VISIBLE
                    }

                },
                { throwable ->
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "getPreviousOutlets: ", throwable)
                }
            ))
    }

    private fun getPreviousDistributors() {
        refreshLayout.isRefreshing = true
        // Employees query by the user id saved in preferences rather than the one passed in the
        // intent. For example, an employee opening another user's orders still sends their own id.
        val userId = if (PreferenceUtils.getInstance().isEmployee) {
            PreferenceUtils.getInstance().userId
        } else {
            this.userId
        }

        val apiService = APIService.getEmployeeApi()
        disposable.add(apiService.getDistributorOrders(userId ?: "", id ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: PlacedOutletResponse? ->
                    refreshLayout.isRefreshing = false
                    // Unlike the outlet path, this branch never changes noData, so an empty result
                    // leaves the earlier list and visibility as they were.
                    if (response?.success == "1" && !response.data.isNullOrEmpty()) {
                        outletAdapter?.updateList(response.data)
                    }
                },
                { throwable ->
                    refreshLayout.isRefreshing = false
                    L.e(TAG, "getPreviousDistributors: ", throwable)


                }
            ))

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        this.menu = menu
        // The share menu is only inflated when the intent action is "View". The start helpers here
        // never set that action.
        if ("View" == action)
            menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId != R.id.action_submit && item.itemId != R.id.action_share) {
            refreshLayout.snackBar("An Unknown error occurred")
        }
        return super.onOptionsItemSelected(item)
    }

    private fun titleSetting(it: PlacedOutletModel?) {
        val item = menu?.findItem(R.id.action_submit)
        if (it != null) {
            item?.title = "Update"
        } else {
            item?.title = "Submit"
        }
    }

    enum class MediaType {
        CHECKIN, CHECKOUT, ATTACHEMNT
    }

    private var rxPermissions: RxPermissions? = null
    private val disposable = CompositeDisposable()
}
