/*
 * Shows a paged group list in a RecyclerView, switching a progress bar and status text as the
 * loading state changes. The list comes from a view model fetched through ViewModelProvider, so
 * the paged data and network state live there, not in the activity. The activity observes two
 * LiveData streams from it: paged lists go to the adapter, and network-state updates drive both
 * the adapter and the progress and empty views. The companion launch helpers set the intent action
 * and optional "groupId" extra, and onCreate passes them to the adapter.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_group_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.GroupListAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GroupProduct
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.viewmodels.GroupListViewHolder

class GroupList : AppCompatActivity() {

    /**
     * Created in groupListPagination; it stays null until onCreate has called that method.
     */
    var adp: GroupListAdp? = null
    /**
     * Taken from the launching intent; it is null when the screen was opened with start(), and
     * ACTION_VIEW_GROUP or ACTION_PRODUCT_IN_GROUP when opened through the other helpers.
     */
    var action: String? = null
    /**
     * Only selectProductsInGroup puts this extra, so it is null for the other two launch paths.
     */
    var groupId: String? = null

    var groupListViewHolder: GroupListViewHolder? = null

    /**
     * Collects the Rx subscription made in apiCallToFetchGroupProducts.
     */
    val disposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_group_list)

        action = intent.action
        groupId = intent.getStringExtra("groupId")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        groupListRV.layoutManager = LinearLayoutManager(this)
        groupListRV.setHasFixedSize(true)
        title = "Group List"

        // Must run after setContentView, because it touches the synthetic views groupListRV,
        // pbGroup, noDataText and empty.
        groupListPagination()

    }


    private fun groupListPagination() {
        // Scoped to this activity, so the same view model instance and its loaded pages survive a
        // configuration change.
        groupListViewHolder = ViewModelProvider(this).get(GroupListViewHolder::class.java)
        groupListViewHolder?.getGoupProductsList()

        // A click on a list item retries loading the paged data
        adp = GroupListAdp(ArrayList(), groupId, action) { i: Int ->
            Log.d(TAG, "Position $i")
            groupListViewHolder?.retry()
        }

        // Each new paged list is handed to the adapter, which diffs it against the current one.
        groupListViewHolder?.groupProducts?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList.size + "]")
            adp?.submitList(pagedList)
        })

        // The adapter receives every state first, so it can render its own loading or error row
        // before the screen-level views change.
        groupListViewHolder?.networkState?.observe(this, Observer { networkState ->
            adp?.setNetworkStateFn(networkState)

            if (networkState.status == Status.RUNNING) {
                pbGroup.show()
                noDataText.text = "Please Wait..."
            } else if (networkState.status == Status.COMPLETED) {
                pbGroup.hide()
                empty.hide()

            } else if (networkState.status == Status.SUCCESS) {
                pbGroup.hide()
                empty.hide()

            } else if (networkState.status == Status.FAILED) {
                pbGroup.hide()
                noDataText.text = "No Record Found."
            } else {
                pbGroup.hide()
            }

            Log.d(TAG, "Network State Change $networkState")
        })

        // The adapter is attached only after both observers are registered, so no list is shown
        // before state updates can reach it.
        groupListRV.adapter = adp
    }

    /**
     * Runs a single non-paged request on the io scheduler and delivers the result on the main
     * thread; in every branch it feeds the adapter through addItem, an empty list when there is
     * nothing to show.
     */
    private fun apiCallToFetchGroupProducts() {
        pbGroup.visibility = View.VISIBLE
        val subscription = APIService.getEmployeeApi()
            .getGroupProductsList(
                PreferenceUtils.getInstance().userId, "",
                M.getUserType()
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ product: GroupProduct? ->
                if (product != null) {
                    // Items are added only when success is the string "1" and the list is non-null
                    // and non-empty; otherwise the server message is shown.
                    if ("1" == product.success && product.groupProductList != null && !product.groupProductList
                            .isEmpty()
                    ) {
                        pbGroup.visibility = View.GONE
                        adp?.addItem(product.groupProductList)
                    } else {
                        adp?.addItem(ArrayList())
                        SnackBarUtils.show(
                            root, "" +
                                    product.message
                        )
                    }
                } else {
                    adp?.addItem(ArrayList())
                    pbGroup.visibility = View.GONE
                    SnackBarUtils.show(root, "Unexpected error occurred.")
                }
            }, { error: Throwable ->
                adp?.addItem(ArrayList())
                pbGroup.visibility = View.GONE
                Log.e(TAG, error.localizedMessage, error)
                // IOException is treated as a connectivity failure and shows the no-internet
                // string; any other error shows its own message.
                if (error is IOException) {
                    SnackBarUtils.show(root, R.string.no_internet)
                } else {
                    SnackBarUtils.show(root, error.localizedMessage)
                }
            }
            )
        disposable.add(subscription)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        // Home is handled before the call to super, and the result from super is returned for
        // every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        const val ACTION_VIEW_GROUP = "ACTION_VIEW_GROUP"
        const val ACTION_PRODUCT_IN_GROUP = "ACTION_PRODUCT_IN_GROUP"
        const val TAG = "GroupList"
        /**
         * This request code is passed to startActivityForResult, so the caller can match the
         * result in onActivityResult.
         */
        const val CODE_PRODUCT_IN_GROUP: Int = 78
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context, GroupList::class.java
                )
            )
        }

        fun viewGroup(context: Context) {
            val intent = Intent(context, GroupList::class.java)
            intent.action = ACTION_VIEW_GROUP
            context.startActivity(intent)
        }

        /**
         * This helper needs an Activity rather than a plain Context because it starts the screen
         * for a result.
         */
        fun selectProductsInGroup(context: Activity, groupId: String?) {
            val intent = Intent(context, GroupList::class.java)
            intent.putExtra("groupId", groupId)
            intent.action = ACTION_PRODUCT_IN_GROUP
            context.startActivityForResult(intent, CODE_PRODUCT_IN_GROUP)
        }
    }
}
