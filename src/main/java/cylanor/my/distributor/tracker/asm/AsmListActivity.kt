/*
 * Shows the signed-in user's area managers in a RecyclerView, loaded from the employee API.
 * onCreate sets up the list with an empty AsmAdapter and subscribes to the EventBus route-delete
 * stream, whose events trigger a reload. onResume reloads every time the screen comes back.
 * getAsms shows a progress dialog, fetches on an IO thread and, on the main thread, either hands
 * non-empty results to the adapter or shows a Snackbar. All subscriptions share one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AsmListActivity : AppCompatActivity() {

    /**
     * Holds both the event-bus subscription and each fetch, so clearing it in onDestroy disposes
     * them and keeps their callbacks from touching a destroyed activity's views.
     */
    private val disposable = CompositeDisposable()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asm_list)
        findViewById<RecyclerView>(R.id.asmRV).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.asmRV).setHasFixedSize(true)
        // The adapter is set here, before the first fetch in onResume, because getAsms delivers
        // results through adp?.addData and would drop them while adp is null.
        adp = AsmAdapter(
            this,
            ArrayList()
        )
        findViewById<RecyclerView>(R.id.asmRV).adapter = adp
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        disposable.add(
            EventBus.getInstance().routeDeleteObserver
                .subscribe({
                    // Each route-delete event runs a full reload with its own progress dialog.
                    getAsms()
                }, {
                    Log.e(TAG, "onCreate: ", it)
                })
        )
        title = "ASM List"
    }

    private fun getAsms() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(
            APIService.getEmployeeApi().getAreaManager(
                PreferenceUtils.getInstance().userId,
                M.getUserType()
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ model ->
                    LPLUtils.hideProgress(dialog)
                    dialog.hide()
                    // Only a success value of exactly "1" counts as success, and a successful
                    // reply with null or empty data shows the server's message instead.
                    if (model != null && model.success == "1") {
                        if (model.data != null && model.data.isNotEmpty()) {
                            Log.i(TAG, "getAreaManager = ${model.data}")
                            adp?.addData(model.data as ArrayList<Sub_employee_list>)
                        } else {
                            Snackbar.make(findViewById<FrameLayout>(R.id.root), model.message!!, Snackbar.LENGTH_SHORT).show()
                        }
                    } else {
                        Snackbar.make(findViewById<FrameLayout>(R.id.root), "Unexpected error occurred.", Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }, { t ->
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, t.localizedMessage, t)
                    // An IOException, such as a dropped connection, maps to the no-internet
                    // string, and any other error shows its own localized message.
                    if (t is IOException) {
                        Snackbar.make(findViewById<FrameLayout>(R.id.root), R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                    } else {
                        Snackbar.make(findViewById<FrameLayout>(R.id.root), t.localizedMessage, Snackbar.LENGTH_SHORT).show()
                    }
                })
        )
    }


    /**
     * This is nullable because it is assigned only in onCreate, and getAsms reaches it through a
     * safe call.
     */
    var adp: AsmAdapter? = null

    override fun onResume() {
        super.onResume()
        getAsms()
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Other screens open this list through here, and it needs no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AsmListActivity::class.java))
        }

        private const val TAG = "AsmListActivity"
    }
}
