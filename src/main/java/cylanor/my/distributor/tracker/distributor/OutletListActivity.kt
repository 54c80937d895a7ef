/*
 * Shows a paged, searchable list of outlets for one distributor. The companion starters put a
 * distributor id and an action string into the intent. onCreate reads both, attaches the adapter
 * and calls distributorOutletPagination, which gets the view model, requests the first page with
 * an empty query and observes the paged list and network-state LiveData. Submitted searches repeat
 * that request with the query, while text changes schedule delayed searchEmployee calls held in a
 * CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DistributorListAdapter
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.OutletListViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class OutletListActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {
    companion object {
        const val ACTION_DISPATCH = "Action.Dispatch"
        const val ACTION_DISPATCH_EMP = "Action.Dispatch_EMP"
        private val TAG: String = "OutletList"
        /**
         * Launches with ACTION_DISPATCH; a null or empty distId makes the screen fall back to the
         * user id stored in PreferenceUtils.
         */
        fun start(ctx: Context, distId: String?) {
            val starter = Intent(ctx, OutletListActivity::class.java)
            starter.putExtra("distId", distId)
            starter.action = ACTION_DISPATCH
            ctx.startActivity(starter)
        }

        /**
         * Builds the same intent with ACTION_DISPATCH_EMP instead, so the adapter and view model
         * receive that action and the title set in onCreate is not applied.
         */
        fun startForEmployee(ctx: Context, distId: String?) {
            val starter = Intent(ctx, OutletListActivity::class.java)
            starter.putExtra("distId", distId)
            starter.action = ACTION_DISPATCH_EMP
            ctx.startActivity(starter)
        }
    }

    private var distId: String? = null
    private var action: String? = null
    var distributorListViewModel: OutletListViewModel? = null
    private var adp: DistributorListAdapter? = null
    private var menu: Menu? = null
    private val data: ArrayList<GetDistributorModel> = ArrayList()
    /**
     * Collects the delayed subscriptions from onQueryTextChange so onDestroy can clear them and
     * stop pending callbacks from reaching the view model.
     */
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        distId = intent.getStringExtra("distId")
        setContentView(R.layout.activity_outlet_list)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<RecyclerView>(R.id.recyclerViewOutletOrderList).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewOutletOrderList).setHasFixedSize(true)
        // The lambda arguments are all empty, so every callback the adapter invokes does nothing
        // on this screen; the action string is passed through unchanged.
        adp = DistributorListAdapter(
            true, false, false,
            null, action, {} , {} , { p1, p2 -> }, { p1, p2 -> } , { view, i -> }, true
        )

        findViewById<RecyclerView>(R.id.recyclerViewOutletOrderList).adapter = adp
        // Runs after adp is assigned so the observers registered inside can hand pages and network
        // states to it.
        distributorOutletPagination()
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)
        // Only ACTION_DISPATCH gets this title; other actions keep the default one.
        if (ACTION_DISPATCH == action) {
            title = "Outlets List"
        }
    }

    private fun getOutlets() {
        val distributorId =
            if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_outlet_list, menu)
        // Kept so the filter branch can later reach its submenu.
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_filter -> {
                // Ticks the submenu entry at filterIndex under the menu item at position 1, so the
                // check mark shows the current choice; this relies on that position holding a
                // submenu, and a missing one is skipped by the safe calls.
                this.menu?.getItem(1)?.subMenu?.getItem(filterIndex)?.isChecked = true
            }
            R.id.all -> {
                filterIndex = 0
            }
            cylanor.my.rex.tracker.R.id.pending -> {
                val list = data.filter {
                    it.is_pending == "1"
                }
                filterIndex = 1
            }
            R.id.action_search -> {
                findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
            }
        }
        return true
    }

    /**
     * Index of the chosen filter entry, 0 for all and 1 for pending, as set by the menu branches
     * above.
     */
    var filterIndex = 0

    /**
     * Resolves the distributor id the same way as distributorOutletPagination and repeats the
     * paged request with the query. Returning true marks the event as handled.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        val distributorId =
            if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId
        distributorListViewModel?.getDistAndOutletListInTenTen(distributorId,query,action)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        // Every keystroke adds its own 600 ms delayed call and none replaces an earlier one.
        // Typing "a" then "ab" therefore runs searchEmployee("a") and then searchEmployee("ab"),
        // each about 600 ms after its keystroke.
        disposable.add(
            Observable.just(true).delay(600L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe{
                    distributorListViewModel?.searchEmployee(newText)
                }
        )
        return true
    }

    /**
     * A record matches when any of six fields starts with filter, ignoring case; null fields count
     * as no match. For example, "ab" matches a name of "Abc Store".
     */
    private fun search(filter: String) {
        val result = data.filter {
            it.name?.startsWith(filter, true) ?: false
                    || it.outlets_id?.startsWith(filter, true) ?: false
                    || it.concernedPerson?.startsWith(filter, true) ?: false
                    || it.phone?.startsWith(filter, true) ?: false
                    || it.distributorName?.startsWith(filter, true) ?: false
                    || it.address?.startsWith(filter, true) ?: false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.clear()
    }

    fun distributorOutletPagination() {
        // A null or empty distId falls back to the logged-in user id.
        val distributorId =
            if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId

        // Providing the activity as owner returns the same view model instance across
        // configuration changes.
        distributorListViewModel =
            ViewModelProvider(this).get(OutletListViewModel::class.java)
        // An empty query asks for the unfiltered list.
        distributorListViewModel?.getDistAndOutletListInTenTen(distributorId,"",action)
        distributorListViewModel
            ?.getDistributorModel
            ?.observe(this, Observer<PagedList<GetDistributorModel>> {
                Log.d(TAG, "onCreate() called with: pagedList = [" + it.size + "]")
                adp?.submitList(it)
            })
        // Passes every state to the adapter and also drives the progress bar and message views
        // here.
        distributorListViewModel?.networkState?.observe(this, Observer<NetworkState> {
            adp?.setNetworkStateFn(it)

            // RUNNING shows the spinner and a wait message. COMPLETED and SUCCESS hide both the
            // spinner and the empty view, FAILED hides the spinner and shows the no-record text,
            // and any other status only hides the spinner.
            if (it.status == Status.RUNNING) {
                findViewById<ProgressBar>(R.id.pbOutletList).show()
                findViewById<TextView>(R.id.noDataText).text = "Please Wait..."

            } else if (it.status == Status.COMPLETED) {
                findViewById<ProgressBar>(R.id.pbOutletList).hide()
                findViewById<View>(R.id.empty).hide()

            } else if (it.status == Status.SUCCESS) {
                findViewById<ProgressBar>(R.id.pbOutletList).hide()
                findViewById<View>(R.id.empty).hide()
            } else if (it.status == Status.FAILED) {
                findViewById<ProgressBar>(R.id.pbOutletList).hide()
                findViewById<TextView>(R.id.noDataText).text = "No Record Found."
            } else {
                findViewById<ProgressBar>(R.id.pbOutletList).hide()
            }
            Log.d(TAG, "Network State Change $it")
        })

    }
}
