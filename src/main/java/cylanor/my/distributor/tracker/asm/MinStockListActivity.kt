/*
 * Lists minimum-stock rows for the current user through MinStockAdp. The list is fetched in
 * onResume, so it reloads every time the screen returns to the front. It is fetched again whenever
 * EventBus's routeDeleteObserver emits, which the adapter does after a successful delete. All Rx
 * subscriptions go into one CompositeDisposable, which is disposed in onDestroy.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MinStockListActivity : AppCompatActivity() {

    var adp: MinStockAdp? = null

    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_min_stock_list)

        findViewById<RecyclerView>(R.id.minStockRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.minStockRV).setHasFixedSize(true)
        adp = MinStockAdp(this, arrayListOf())
        findViewById<RecyclerView>(R.id.minStockRV).adapter = adp
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Minimum Stock List"
        // This subscription is made once in onCreate and kept until onDestroy; each emitted value,
        // whatever it is, starts a new fetch with its own progress dialog.
        disposable.add(EventBus.getInstance().routeDeleteObserver
            .subscribe({
                getMinStockList()
            }) {
                Log.e(TAG, "onCreate: ", it)
            })
    }

    private fun getMinStockList() {
        val dialog = LPLUtils.showProgress(this)
        // The query uses the stored user id and M.getUserType(); the request runs on the io
        // scheduler and both callbacks arrive on the main thread.
        disposable.add(APIService.employeeApi.get_minimum_stock(PreferenceUtils.getInstance().userId, M.getUserType(), "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(dialog)
                if (it != null) {
                    // A reply whose success is not exactly "1", or whose data is null, shows the
                    // server message, but the list is still replaced below.
                    if ("1" != it.success || it.data == null) {
                        Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                }
                // Null data becomes an empty list, so updateList clears the rows instead of
                // keeping the old ones.
                adp?.updateList(it.data ?: arrayListOf())
            }, {
                // The progress dialog is hidden on both the success and error paths, so it never
                // stays on screen after a failed request.
                LPLUtils.hideProgress(dialog)
                L.e(TAG, "getDist: ", it)

                if (it is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            }))
    }

    override fun onResume() {
        super.onResume()
        getMinStockList()
    }

    override fun onDestroy() {
        disposable.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) arrow goes back, and the call still falls through to super for every item,
        // including home.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "MinStockActivity"

        fun start(context: Context) {
            val intent = Intent(context, MinStockListActivity::class.java)
            context.startActivity(intent)
        }
    }
}
