/*
 * Loads today's requested-order amounts on every resume through an RxJava call and passes
 * non-empty results to a PlacedDistributorAdapter on a RecyclerView. The adapter is created in
 * onCreate with the intent action, which is ACTION_AMOUNT when the screen is opened through start,
 * so it already exists when apiCall runs in onResume. Each subscription is kept in a
 * CompositeDisposable that onPause clears, which drops any reply still pending when the screen
 * leaves the foreground.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PlacedDistributorAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Shows today's requested orders by amount for the stored user id and M.getUserType().
 */
class PlacedAmountActivity : AppCompatActivity() {

    /**
     * Copied from the launching intent and passed to the adapter; start always sets it to
     * ACTION_AMOUNT.
     */
    var action: String? = null

    var adp: PlacedDistributorAdapter? = null
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        action = intent?.action
        setContentView(R.layout.activity_placed_amount)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val context = this

        findViewById<RecyclerView>(R.id.placedAmountRV).layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.placedAmountRV).setHasFixedSize(true)
        // Built once, and each later successful response goes to this same instance through
        // updateList.
        adp = PlacedDistributorAdapter(context, false, action,
                { v, position, type, btn, usertype -> })
        findViewById<RecyclerView>(R.id.placedAmountRV).adapter = adp

        title = "Amount Wise Orders"

    }

    private fun apiCall() {
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
        // observeOn delivers both callbacks on the main thread, so the Snackbar and adapter calls
        // run on the UI thread.
        disposable.add(
                APIService.employeeApi
                        .todayRequestedOrderAmountList(PreferenceUtils.instance.userId, M.getUserType())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ placedDistributorResponse ->
                            if (placedDistributorResponse != null) {
                                // Rows are passed on only for success "1" with non-null, non-empty
                                // data. An empty list with success "1" shows the server message
                                // instead, and updateList is not called.
                                if ("1" == placedDistributorResponse.success && placedDistributorResponse.data != null && !placedDistributorResponse.data!!.isEmpty()) {
                                    adp?.updateList(placedDistributorResponse.data!!)

                                } else {
                                    Snackbar.make(findViewById<RecyclerView>(R.id.placedAmountRV), placedDistributorResponse.message, Snackbar.LENGTH_SHORT).show()
                                }
                            } else {
                                Snackbar.make(findViewById<RecyclerView>(R.id.placedAmountRV), "Unexpected error occurred", Snackbar.LENGTH_SHORT).show()
                            }
                        }, { error ->
                            Log.e(TAG, error.localizedMessage, error)
                            // An IOException means no reply arrived, so the no_internet string is
                            // shown instead of the raw exception message.
                            if (error is IOException) {
                                Snackbar.make(findViewById<RecyclerView>(R.id.placedAmountRV), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else
                                Snackbar.make(findViewById<RecyclerView>(R.id.placedAmountRV), error.localizedMessage, Snackbar.LENGTH_SHORT).show()

                        }))
    }

    override fun onResume() {
        super.onResume()
        apiCall()
    }

    override fun onPause() {
        // clear disposes the pending subscriptions but keeps the container usable, so the next
        // onResume can add a new one.
        disposable.clear()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super@PlacedAmountActivity.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val ACTION_AMOUNT = "ACTION_AMOUNT"

        private val TAG = "PlacedAmountAct"

        fun start(context: Context) {
            val intent = Intent(context, PlacedAmountActivity::class.java)
            intent.action = ACTION_AMOUNT
            context.startActivity(intent)
        }
    }

}
