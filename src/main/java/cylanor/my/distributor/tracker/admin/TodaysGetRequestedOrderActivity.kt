/*
 * Lists requested orders when the stored user is an admin. onCreate reads a "date" extra and
 * attaches an adapter with an empty list. Each onResume starts an RxJava request on the IO
 * scheduler, observed on the main thread, and the result replaces the adapter data. onPause
 * disposes the subscription, which also closes the progress dialog, so a new request starts on
 * every resume.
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

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class TodaysGetRequestedOrderActivity : AppCompatActivity() {
    private var adp: TodaysGetRequestedOrderAdapter? = null
    private var todaysDate: String? = null
    private var disposable: Disposable? = null

    companion object {
        const val TAG = "TodaysGetRequested"
        private const val ACTION_SHOW_REQUESTED_ORDERS_TO_ADMIN = "ACTION_SHOW_REQUESTED_ORDERS_TO_ADMIN"

        /**
         * Passes the date under the "date" extra, which onCreate reads into todaysDate.
         */
        fun showRequestedOrdersToAdminFromSlider(context: Context, todaysDate: String) {
            val intent = Intent(context, TodaysGetRequestedOrderActivity::class.java)
            intent.putExtra("date", todaysDate)
            intent.action = ACTION_SHOW_REQUESTED_ORDERS_TO_ADMIN
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        todaysDate = intent?.getStringExtra("date")
        setContentView(R.layout.activity_get_requested_order)
        findViewById<RecyclerView>(R.id.recyclerviewGetRequested).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerviewGetRequested).setHasFixedSize(true)
        // Starts empty, so nothing shows until a response sets data.
        adp = TodaysGetRequestedOrderAdapter(this, ArrayList())
        findViewById<RecyclerView>(R.id.recyclerviewGetRequested).adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Requested Orders"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // For non-admins no request is made and the list stays empty.
        if (PreferenceUtils.getInstance().isAdmin)
            getTodaysRequestedOrderApi()
    }

    override fun onPause() {
        // Disposing mid-request runs doOnDispose, closing the dialog, and stops any result from
        // reaching the list after the pause.
        disposable?.dispose()
        super.onPause()
    }

    private fun getTodaysRequestedOrderApi() {
        // The dialog is closed on every path: success, error, or dispose.
        val dialog = LPLUtils.showProgress(this)

        disposable = APIService.getEmployeeApi().getTodaysRequestedOrder(PreferenceUtils.getInstance().userId).subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose { LPLUtils.hideProgress(dialog) }
                .subscribe({ result ->
                    LPLUtils.hideProgress(dialog)
                    if (result != null) {
                        // success must equal "1" exactly; any other value keeps the current list
                        // and shows the server's message.
                        if ("1" == result.success && result.data != null) {
                            adp?.setData(result.data)
                        } else
                            SnackBarUtils.show(findViewById(R.id.getRequestedRoot), result.message)
                    } else {
                        // A null result clears the list and shows a generic message.
                        adp?.setData(ArrayList())
                        SnackBarUtils.show(findViewById(R.id.getRequestedRoot), "unexpected error occurred")
                    }
                }, { error ->
                    LPLUtils.hideProgress(dialog)
                    // An error clears the list and logs the message, falling back to toString when
                    // there is no localized message; both branches below show the localized
                    // message.
                    adp?.setData(ArrayList())
                    Log.d(TAG, error.localizedMessage ?: error.toString())
                    if (error is IOException) SnackBarUtils.show(findViewById(R.id.getRequestedRoot), error.localizedMessage) else SnackBarUtils.show(findViewById(R.id.getRequestedRoot), error.localizedMessage)
                })


    }

}
