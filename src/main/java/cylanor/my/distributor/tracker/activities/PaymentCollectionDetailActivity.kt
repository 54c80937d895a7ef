/*
 * Shows one party's collected payments as a list with a grand total, and lets the user share the
 * loaded rows. onCreate reads the party id and name from the extras that start puts in, then wires
 * up the refresh layout and the adapter. getDetail runs on every resume and on swipe-to-refresh:
 * it fetches the payments for partyId on an IO thread and renders them on the main thread. The
 * last successful data goes into list for the share action, and each request sits in a
 * CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.math.BigDecimal
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PaymentCollectionDetailAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.snackBar

class PaymentCollectionDetailActivity : AppCompatActivity() {

    private var partyId: String? = null
    private var partyName: String? = null
    private lateinit var adapter: PaymentCollectionDetailAdapter
    private var list: List<PaymentCollectionDetailModel>? = null

    companion object {
        private const val TAG = "PaymentCollectionDetail"

        /**
         * The extra keys here must match the ones onCreate reads, or the screen loads with a null
         * party.
         */
        fun start(context: Context, partyId: String?, partyName: String?) {
            val intent = Intent(context, PaymentCollectionDetailActivity::class.java)
            intent.putExtra("partyId", partyId)
            intent.putExtra("partyName", partyName)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extras are absent, partyId stays null and is passed to the API as it is.
        partyId = intent?.getStringExtra("partyId")
        partyName = intent?.getStringExtra("partyName")
        setContentView(R.layout.activity_payment_collection_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { getDetail() }
        // The adapter must exist before onResume calls getDetail, because it is a lateinit field.
        adapter = PaymentCollectionDetailAdapter(partyName)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes to the foreground, including the first launch right
        // after onCreate.
        getDetail()
    }

    private fun getDetail() {
        // The spinner is turned off again in both the success and error callbacks.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        disposable.add(
            APIService.employeeApi.getCollectedPayments(partyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // The server reports success as the string "1"; any other value, or missing
                    // data, shows the server message and empties the list.
                    if (it?.success == "1" && it.data != null) {
                        // BigDecimal keeps decimal strings exact in the total, so collected values
                        // "12.50", "" and "7" give 19.50.
                        adapter.submitList(it.data)
                        // Sum of collected amounts, blank entries count as zero
                        findViewById<TextView>(R.id.grandTotal).text = it.data!!.map { i ->
                            if (i.collected.isNullOrEmpty()) BigDecimal.ZERO
                            else BigDecimal(i.collected!!)
                        }.fold(BigDecimal.ZERO) { acc, v -> acc.add(v) }.toPlainString()
                        // Stored only on success, so after a failed reload the share action still
                        // uses the rows from the previous successful load.
                        list = it.data
                    } else {
                        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).snackBar(it?.message)
                        adapter.submitList(listOf())
                    }
                }, {
                    // A transport failure also empties the list, and an IOException is treated as
                    // having no connection.
                    adapter.submitList(listOf())
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e(TAG, "getDetail: ", it)
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After going back, control still falls through to the super call below.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        if (item.itemId == R.id.action_share) {
            // Until one load has succeeded, list is null and sharing only shows an error snackbar.
            list?.let { M.exportCollectionDetail(this, it, partyName) }
                ?: findViewById<SwipeRefreshLayout>(R.id.refreshLayout).snackBar("An Error occurred.")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Disposing the pending request keeps its callbacks from touching views after the activity
        // is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Initialized when the object is built, so it exists before onCreate even though it is
     * declared last.
     */
    private val disposable = CompositeDisposable()
}
