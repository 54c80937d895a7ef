/*
 * Lets an admin choose which super stockists are assigned to one user, whose id arrives as the
 * userId extra set by start. Every resume and every pull-to-refresh fetches the full list along
 * with the currently assigned entries. The list goes into the adapter, and an unfiltered copy is
 * kept in arrayList for searching. The search view filters that copy into the adapter, and the
 * checkbox toggles select-all. The assign menu action sends the adapter's selected ids and closes
 * the screen on success. All requests share one CompositeDisposable that is cleared on destroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SuperStocklistAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class AssignSuperStockistActivity : AppCompatActivity(), MaterialSearchView.OnQueryTextListener {

    private lateinit var adapter: SuperStocklistAdapter

    private var userId: String? = null

    private val disposable = CompositeDisposable()

    /**
     * Unfiltered copy of the last loaded list. Search always filters from this copy, so deleting
     * characters from the query widens the results again rather than narrowing an already filtered
     * list.
     */
    private val arrayList = ArrayList<SuperStockist>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent?.getStringExtra("userId")
        setContentView(R.layout.activity_only_distributor_list)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Assign Super Stockist"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        adapter = SuperStocklistAdapter(this, ArrayList(), true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Refreshing reuses onResume, which runs getData again. The spinner is turned off in both
        // the success and the error callbacks.
        findViewById<SwipeRefreshLayout>(R.id.constraintLayout).setOnRefreshListener {
            onResume()
        }
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->
            adapter.setSelectAll(isChecked)
            // The label flips so that it names what the next tap will do.
            if (isChecked) findViewById<CheckBox>(R.id.checkBox).text = "Select None" else findViewById<CheckBox>(R.id.checkBox).text = "Select All"
        }
        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)
    }


    override fun onResume() {
        super.onResume()
        getData()
    }

    private fun getData() {
        findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isRefreshing = true
        disposable.add(
                APIService.employeeApi.getSuperStockists(PreferenceUtils.getInstance().adminId, userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe({
                    findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isRefreshing = false
                    // The data is handed to the adapter through both addData and its arrayList.
                    // Preselected items are replaced only when the response carries
                    // assignedSuperStockists; otherwise selected is left as it was.
                    if (it?.data != null && !it.data!!.isEmpty()) {
                        adapter.addData(it.data)
                        adapter.arrayList = it.data!!
                        if (it.assignedSuperStockists != null) adapter.selected = it.assignedSuperStockists!!
                        arrayList.clear()
                        arrayList.addAll(it.data!!)
                    } else {
                        adapter.addData(ArrayList())
                        adapter.arrayList = ArrayList()
                        arrayList.clear()
                        ToastUtils.shortToast(this, it?.message)
                    }
                }, { throwable ->
                    findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isRefreshing = false
                    adapter.addData(ArrayList())
                    adapter.arrayList = ArrayList()
                    arrayList.clear()
                    L.e("SuperStockistList", throwable.localizedMessage, throwable)
                    // An IOException is treated as no network and shows the fixed no_internet
                    // text. Any other error shows its own message.
                    if (throwable is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any request still running, so its callbacks do not touch this
        // activity's views after it is destroyed.
        disposable.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_assign_d, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.action_search) {
            findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
        }
        if (item.itemId == R.id.action_assign) {
            assignSuperStockist()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun assignSuperStockist() {
        // Example: selected items with ids 4 and 9 become "4,9". An empty selection sends an empty
        // string.
        val ids = adapter.selected.map { it.id }.joinToString(",")
        val progressDialog = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi.assignSuperStockist(userId, ids)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    LPLUtils.hideProgress(progressDialog)
                    Toast.makeText(this, it?.message, Toast.LENGTH_SHORT).show()
                    // On success the server's message is toasted and the screen is closed through
                    // back navigation.
                    onBackPressed()
                }, {
                    LPLUtils.hideProgress(progressDialog)
                    L.e(TAG, "assignDistributor: ", it)
                    SnackBarUtils.show(findViewById<SwipeRefreshLayout>(R.id.constraintLayout), it.localizedMessage)
                    if (it is IOException)
                        SnackBarUtils.show(findViewById<SwipeRefreshLayout>(R.id.constraintLayout), R.string.no_internet)
                    else
                        SnackBarUtils.show(findViewById<SwipeRefreshLayout>(R.id.constraintLayout), it.localizedMessage)
                }))
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        search(query)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        search(newText)
        return true
    }


    private fun search(query: String) {
        // Pull-to-refresh is disabled while a query is present, because a reload would replace the
        // filtered rows with the full list.
        findViewById<SwipeRefreshLayout>(R.id.constraintLayout).isEnabled = TextUtils.isEmpty(query)
        M.searchSuperStockist(arrayList, query).let {
            adapter.arrayList = it as ArrayList<SuperStockist>
            adapter.addData(it)
        }
    }

    companion object {

        private const val TAG = "AssignSuperStockistActivity"

        /**
         * Opens this screen for the given user. The id travels as the userId extra, which onCreate
         * reads and both API calls use.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, AssignSuperStockistActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

    }

}
