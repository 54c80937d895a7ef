/*
 * Loads today's outlet orders for one distributor and shows them in a horizontal list backed by
 * TodaysPlacedOutletOrdersAdapter. onCreate builds the empty adapter and the pull-to-refresh hook.
 * onResume and each pull call apiCall. The request runs on the io scheduler and its result is
 * handled on the main thread, where a successful non-empty reply replaces the adapter's data.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_todays_placed_outlet_orders.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class TodaysPlacedOutletOrdersActivity : AppCompatActivity() {
    /**
     * The value is null when the launching Intent carried no "distributorId" extra, and apiCall
     * then uses the logged-in user's id.
     */
    private var distributorId: String? = null
    private var adp: TodaysPlacedOutletOrdersAdapter? = null

    companion object {
        /**
         * A null distributorId can be passed; it leaves the extra empty, so the user id is used
         * instead.
         */
        fun start(context: Context, distributorId: String?) {
            val starter = Intent(context, TodaysPlacedOutletOrdersActivity::class.java)
                    .putExtra("distributorId", distributorId)
            context.startActivity(starter)
        }

        private const val TAG = "TodaysPlacedOutlet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        distributorId = intent?.getStringExtra("distributorId")
        // The synthetic view properties used below need the layout to be set first.
        setContentView(R.layout.activity_todays_placed_outlet_orders)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        adp = TodaysPlacedOutletOrdersAdapter(this, arrayListOf())
        recyclerView.adapter = adp
        // A pull on the refresh layout reloads the same query that onResume runs.
        refreshLayout.setOnRefreshListener { apiCall() }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every return to this screen as well as on first start.
        apiCall()
    }

    private fun apiCall(){
        // The spinner is turned on here and turned off in both the success and the error
        // callbacks.
        refreshLayout.isRefreshing = true
        // Falls back to the logged-in user when no distributor was passed
        APIService.getEmployeeApi().getTodaysDistributorOutletOrders(distributorId
                ?: PreferenceUtils.getInstance().userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    refreshLayout.isRefreshing = false
                    // A reply whose success is not "1", or whose data is null or empty, leaves the
                    // rows already shown unchanged.
                    if (it?.success == "1"){
                        if (!it.data.isNullOrEmpty()){
                            adp?.setData(it.data)
                        }
                    }
                }, {
                    refreshLayout.isRefreshing = false
                    // Errors are only logged; the user sees just the spinner stop.
                    L.e(TAG, "getPreviousOutlets: ", it)
               })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) arrow acts like the back button.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
