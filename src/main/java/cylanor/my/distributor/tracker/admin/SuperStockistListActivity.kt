/*
 * Lists the super stockists that belong to the stored admin in a RecyclerView, reloading them from
 * the server each time the screen resumes. onCreate sets up the list with an empty adapter. It
 * also subscribes to the event bus, so a super stockist deletion reruns onResume and, through it,
 * the fetch. The fetch and the event subscription share one CompositeDisposable, which is cleared
 * in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SuperStocklistAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SuperStockistListActivity : AppCompatActivity() {
    /**
     * Holds the event-bus subscription and every network call so that onDestroy can cancel them
     * together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Created empty in onCreate and filled by apiCallToGetStockists through addData.
     */
    var adp: SuperStocklistAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_stockist_list)

        val superStockistRV = findViewById<RecyclerView>(R.id.superStockistRV)
        superStockistRV.layoutManager = LinearLayoutManager(this)
        superStockistRV.setHasFixedSize(true)

        adp = SuperStocklistAdapter(this, arrayListOf(), false)

        superStockistRV.adapter = adp

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A delete event calls onResume directly, which repeats the fetch; errors from the bus are
        // only logged.
        disposable.add(EventBus.instance.superStockistDeleteObserver.subscribe({
            onResume()
        }) {
            L.e(TAG, it.localizedMessage, it)
        })
        title = "Super Stockist List"
    }

    /**
     * Shows a progress dialog, fetches on an IO thread and handles the result on the main thread,
     * hiding the dialog on both success and error.
     */
    private fun apiCallToGetStockists() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService
            .employeeApi
            .getSuperStockists(PreferenceUtils.Companion.instance.adminId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                LPLUtils.hideProgress(dialog)
                // When the data list is missing or empty, the server's message is shown and the
                // adapter is left untouched.
                if (it == null || it.data == null || it.data!!.isEmpty()) {
                    ToastUtils.shortToast(this, it.message)
                } else {
                    adp?.addData(it.data)
                }
            }, {
                LPLUtils.hideProgress(dialog)
                L.e(TAG, it.localizedMessage, it)
                // Network failures show the no-internet string; any other error shows its own
                // localized message.
                if (it is IOException) {
                    Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                }
            })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending request and the bus subscription, so their callbacks do not
        // run against the destroyed activity.
        disposable.clear()
    }

    override fun onResume() {
        super.onResume()
        apiCallToGetStockists()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, SuperStockistListActivity::class.java))
        }

        const val TAG = "SuperStockistList"
    }
}
