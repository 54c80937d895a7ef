/*
 * Shows a history list for either a distributor or a super stockist, chosen by the launching
 * intent's action. The companion's start and superStockistView build the intents, and onCreate
 * reads their extras and attaches the one matching adapter. onResume then fetches the history over
 * the network with RxJava, running the request on the io scheduler and handling the result on the
 * main thread. A successful response goes to the attached adapter, while a failure shows a
 * snackbar or is logged. The progress bar is hidden in every outcome.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_distributor_history.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.superstocker.DistributorhistoryAdapterSS
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class DistributorHistoryActivity : AppCompatActivity() {
    private var distId: String? = null
    private var action: String? = null
    private var superStockist: SuperStockist? = null
    /**
     * onCreate creates only one of adp and adapter, depending on the action, and the other stays
     * null. That is why the fetch results reach them through safe calls.
     */
    var adp: DistributorhistoryAdapter? = null
    var adapter: DistributorhistoryAdapterSS? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distributor_history)
        distId = intent.getStringExtra("distId")
        action = intent.action
        superStockist = intent.getParcelableExtra("superStockist")
        recyclerviewDistHistory.layoutManager = LinearLayoutManager(this)
        recyclerviewDistHistory.setHasFixedSize(true)

        // The action is null when the screen is launched through start, so that path takes the
        // distributor adapter.
        if (ACTION_SUPER_STOCKISTS == action){
            adapter = DistributorhistoryAdapterSS(this, ArrayList(), null)
            recyclerviewDistHistory.adapter = adapter
        }else{
            adp = DistributorhistoryAdapter(this, ArrayList(), null)
            recyclerviewDistHistory.adapter = adp
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        }
        title = "History"
    }

    private fun apiCall() {
        // Without a distributor id the logged-in user's own history is shown
        val distId1 = if (!TextUtils.isEmpty(distId)) distId else PreferenceUtils.getInstance().userId
        progresBarDistHistory.visibility = View.VISIBLE
        APIService.getEmployeeApi().distributorHistory(distId1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ distHist ->
                    progresBarDistHistory.visibility = View.GONE
                    if (distHist != null) {
                        // The list is applied only when the server reports success as the string
                        // "1" and includes a history list; otherwise the server's own message is
                        // shown.
                        if ("1" == distHist.success && distHist.history_list != null) {
                            adp?.setData(distHist.history_list, distId)
                        } else {
                            SnackBarUtils.show(ditHistRoot, distHist.message)
                        }
                    } else {
                        SnackBarUtils.show(ditHistRoot, "Unexpected error occurred")
                    }
                }
                ) { thowable ->
                    progresBarDistHistory.visibility = View.GONE
                    L.e(TAG, "getPreviousOutlets: ", thowable)
                }
    }


    private fun apiCallSS() {
        // A logged-in super stocker sees their own history. Other users see the history of the
        // super stockist passed in the intent, or fall back to an empty id when none was passed.
        val distId1: String? =if (PreferenceUtils.getInstance().isSuperStocker){
            PreferenceUtils.getInstance().userId
        }else{
            if (superStockist != null){
                superStockist!!.id
            }else{
                ""
            }
        }
        progresBarDistHistory.visibility = View.VISIBLE
        APIService.getEmployeeApi().superStockistHistory(distId1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ distHist ->
                    progresBarDistHistory.visibility = View.GONE
                    if (distHist != null) {
                        if ("1" == distHist.success && distHist.history_list != null) {
                            // distId here is the intent extra, which superStockistView never sets,
                            // so it is null on this launch path.
                            adapter?.setData(distHist.history_list, distId, superStockist)
                        } else {
                            SnackBarUtils.show(ditHistRoot, distHist.message)
                        }
                    } else {
                        SnackBarUtils.show(ditHistRoot, "Unexpected error occurred")
                    }
                }
                ) { thowable ->
                    progresBarDistHistory.visibility = View.GONE
                    L.e(TAG, "getPreviousOutlets: ", thowable)
                }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation behaves like Back, and the result of super is still returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fetching here rather than in onCreate reloads the list each time the screen returns to the
     * foreground. This relies on onCreate having already attached the adapters.
     */
    override fun onResume() {
        super.onResume()
        if (ACTION_SUPER_STOCKISTS == action){
            apiCallSS()
        }else{
            apiCall()
        }
    }

    companion object {
        private const val TAG = "DistributorHistory"
        fun start(context: Context, distId: String?) {
            val intent = Intent(context, DistributorHistoryActivity::class.java)
            intent.putExtra("distId", distId)
            context.startActivity(intent)
        }

        private const val ACTION_SUPER_STOCKISTS = "ACTION_SUPER_STOCKISTS"
        fun superStockistView(context: Context, superStockist: SuperStockist?) {
            val intent = Intent(context, DistributorHistoryActivity::class.java)
            intent.action = ACTION_SUPER_STOCKISTS
            // The cast selects the Parcelable overload of putExtra, which matches the
            // getParcelableExtra call in onCreate.
            intent.putExtra("superStockist", superStockist as Parcelable?)
            context.startActivity(intent)
        }
    }
}
