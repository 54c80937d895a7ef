/*
 * Shows the orders a user placed on one day, either as distributor orders or as outlet orders,
 * chosen by the "type" extra. onCreate reads the userId, type and date extras, sets the date
 * subtitle, and builds the matching adapter and title. onResume and pull-to-refresh both run the
 * matching fetch. Each fetch runs on an IO thread, then on the main thread it stops the refresh
 * spinner, sums the order values into the grand total and hands the rows to the adapter.
 * Subscriptions collect in one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.PlacedDistributorAdapter
import cylanor.my.distributor.tracker.adpaters.PlacedOutletAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M

class PlacedOrderActivity : AppCompatActivity() {
    /**
     * Holds every fetch subscription so that onDestroy can drop them all and no callback touches
     * views after the screen is gone.
     */
    private val disposable = CompositeDisposable()
    private var type: String? = null
    /**
     * Only one of the two adapters is created, according to type. The other stays null, so its
     * updateList call through ?. does nothing.
     */
    private var distributorAdapter: PlacedDistributorAdapter? = null
    private var outletAdapter: PlacedOutletAdapter? = null

    private var userId: String? = null
    private var date: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent?.getStringExtra("type")
        userId = intent?.getStringExtra("userId")
        date = intent?.getStringExtra("date")
        setContentView(R.layout.activity_placed_order)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Dates arrive as yyyy-MM-dd and are shown as an abbreviated month, day and year. The
        // month name follows the device locale.
        if (date != null) {
            val oldFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                val parsed = oldFormat.parse(date)
                // The same formatter object is reused, so the pattern must change after parsing
                // and before formatting.
                oldFormat.applyPattern("MMM dd, yyyy")
                val newFormat = oldFormat.format(parsed)
                supportActionBar?.subtitle = newFormat
            } catch (e: ParseException) {
                e.printStackTrace()
                // If the date cannot be parsed, the raw extra text is shown as the subtitle.
                supportActionBar?.subtitle = (date)
            }
        } else {
            // With no date extra, the subtitle shows today's date in the same display pattern.
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            supportActionBar?.subtitle = (sdf.format(Date()))
        }
        // Any type other than exactly "distributor", null included, takes the outlet path.
        if (type == "distributor") {
            handleDistributor()
        } else {
            handleOutlet()
        }

        // Pulling to refresh calls onResume again, which reruns the same fetch as when the screen
        // returns to the foreground.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            onResume()
        }


    }

    private fun handleOutlet() {
        // The title wording depends on the build's application ID. Only one ID gets the retailer
        // wording, and within it "outlets" gets the authorised form.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.ClientApp.tracker") {
            if (type == "outlets") {
                title = "Authorised Retailer Orders"
            } else {
                title = "Retailer Orders"
            }
        } else {
            title = "Outlet Orders"
        }

        // The empty click lambda means tapping a row here does nothing.
        outletAdapter = PlacedOutletAdapter(
            this,
            false,
            "",
            "",
            null
        ) {}


        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = outletAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        if (type == "distributor") {
            getPreviousDistributors()
        } else {
            getPreviousOutlets()
        }
    }

    private fun getPreviousOutlets() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // The outlet filter sent to the server is the type itself only when it is "retailer".
        // Every other type, such as "outlets", sends an empty string.
        val outletType = if (type == "retailer") {
            type
        } else {
            ""
        }
        disposable.add(
            APIService.employeeApi.getEmployeeOutletOrders(userId.orEmpty(), date, outletType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // The server marks success with the string "1". Any other value, or an empty
                    // data list, only shows the server's message, and the current list and total
                    // stay as they were.
                    if ("1" == response.success) {
                        if (response.data.isNullOrEmpty().not()) {
                            // Each order's total_order_value may list several comma-separated
                            // amounts. Any piece that is not a number counts as 0. For example,
                            // "100.5,20,x" gives 120.5, and a second order of "30" raises the
                            // grand total to 150.5.
                            val subtotalOrderValues = response.data?.map {
                                it.total_order_value?.split(",")?.map { amount ->
                                    amount.toFloatOrNull() ?: 0F
                                }?.sum() ?: 0F
                            }?.sum().toString()
                            findViewById<TextView>(R.id.grandTotal).text = subtotalOrderValues
                            outletAdapter?.updateList(response.data)
                        } else {
                            ToastUtils.longToast(this, response.message)
                        }
                    } else {
                        ToastUtils.longToast(this, response.message)
                    }

                }, { e ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    L.e("PlacedOrderActivity", "getPreviousOutlets: ", e)
                    // Network failures arrive as IOException and show the no-internet message.
                    // Other errors show their own localized text.
                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun getPreviousDistributors() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true

        // Same flow as the outlet fetch, but the request has no outlet-type filter and the rows go
        // to the distributor adapter.
        disposable.add(
            APIService.employeeApi.getEmployeeDistributorOrders(userId.orEmpty(), date)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    if ("1" == response.success) {
                        if (response.data.isNullOrEmpty().not()) {
                            val subtotalOrderValues = response.data?.map {
                                it.total_order_value?.split(",")?.map { amount ->
                                    amount.toFloatOrNull() ?: 0F
                                }?.sum() ?: 0F
                            }?.sum().toString()
                            findViewById<TextView>(R.id.grandTotal).text = subtotalOrderValues
                            distributorAdapter?.updateList(response.data)
                        } else {
                            ToastUtils.longToast(this, response.message)
                        }
                    } else {
                        ToastUtils.longToast(this, response.message)
                    }

                }, { e ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    L.e("PlacedOrderActivity", "getPreviousDistributors: ", e)
                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    private fun handleDistributor() {
        // The first word of the title comes from M.getDistributorTitle called with false.
        title = M.getDistributorTitle(false) + " Orders"
        distributorAdapter = PlacedDistributorAdapter(
            this,
            false,
            null
        ) { model, _, _, _, _ ->

        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = distributorAdapter

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation acts like the back button, and the superclass result is still
            // returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "PlacedOrderActivity"
        /**
         * Every argument may be null. A null type opens the outlet view, and a null date shows
         * today's date in the subtitle and is passed to the API as it is.
         */
        fun start(context: Context, userId: String?, type: String?, date: String?) {
            val intent = Intent(context, PlacedOrderActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("type", type)
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }
}
