/*
 * Lists daily reports fetched for the stored admin id, and offers a floating button that opens
 * AgromaxDRActivity with the passed model. onCreate reads the launch intent's action and "model"
 * extra and hands them to AgromaxDRListAdp, which starts empty and is refilled by getReports.
 * Reports reload on every onResume and whenever the event bus signals a deletion. The network and
 * event subscriptions share one CompositeDisposable that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.ArrayList
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.AgromaxDRListAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.asm.AgromaxDRBR
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AgromaxDRListActivity : AppCompatActivity() {
    var model: EmployeeModel? = null
    var action: String? = null
    var adp: AgromaxDRListAdp? = null
    val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agromax_d_r_list)
        action = intent?.action
        model = intent?.getParcelableExtra("model")

        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(false)

        adp = AgromaxDRListAdp(this, action, ArrayList(), model)
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adp

        // This sets only the initial visibility; each successful load in getReports shows or hides
        // the button again from the first report's date, whatever isEmployee says.
        if (PreferenceUtils.getInstance().isEmployee)
            findViewById<FloatingActionButton>(R.id.fab).show()
        else
            findViewById<FloatingActionButton>(R.id.fab).hide()

        findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            AgromaxDRActivity.start(this, model)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A deletion event calls onResume directly, which runs getReports again; errors on this
        // stream are only logged.
        disposable.add(EventBus.getInstance().allowanceDeleteObserver
                .subscribe({ b ->
                    onResume()
                }) { e ->
                    Log.e(TAG, "AgromaxDRListActivity: ", e)
                })
        title = "Daily Report List"
    }

    override fun onResume() {
        super.onResume()
        getReports()
    }

    private fun getReports() {
        // The progress indicator is hidden on both the success and the error path, so each request
        // takes it down again.
        val pd = LPLUtils.showProgress(this)
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the toasts and views are touched; placing observeOn before subscribeOn does not change
        // which thread the request uses.
        disposable.add(APIService.getEmployeeApi()
                .getAgromaxReport(PreferenceUtils.getInstance().realAdminId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ drbr: AgromaxDRBR? ->
                    LPLUtils.hideProgress(pd)
                    if (drbr == null) {
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                        return@subscribe
                    }

                    // Any success value other than "1", or a missing or empty data list, shows the
                    // server message and leaves the adapter's current list as it was; for example,
                    // success "0" with two items still produces only a toast.
                    if (drbr.success != "1" || drbr.data == null || drbr.data.isEmpty()) {
                        Toast.makeText(this, drbr.message, Toast.LENGTH_SHORT).show()
                        return@subscribe
                    }
                    val agromaxDR = drbr.data[0]
                    // Only the first entry is checked: if its created value is today the add
                    // button is hidden, otherwise it is shown.
                    if (M.isToday(agromaxDR.created)) {
                        findViewById<FloatingActionButton>(R.id.fab).hide()
                    } else {
                        findViewById<FloatingActionButton>(R.id.fab).show()
                    }
                    adp?.updateList(drbr.data)
                }) { e ->
                    LPLUtils.hideProgress(pd)
                    L.e(TAG, "add_agromax_daily_report: ", e)
                    // An IOException, such as a failed connection, maps to the no-internet string;
                    // any other error shows its own localized message.
                    if (e is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, e.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscriptions here keeps late network or event callbacks from reaching a
        // destroyed activity.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "AgromaxDRListActivity"
        const val ACTION_EMPLOYEE = "subadmin"
        const val ACTION_ADMIN = "admin"
        fun employee(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgromaxDRListActivity::class.java)
            intent.putExtra("model", model)
            intent.action = ACTION_EMPLOYEE
            context.startActivity(intent)
        }

        fun admin(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgromaxDRListActivity::class.java)
            intent.putExtra("model", model)
            intent.action = ACTION_ADMIN
            context.startActivity(intent)
        }

        /**
         * This sets no action, so onCreate reads null and the adapter receives a null action,
         * unlike employee() ("subadmin") and admin() ("admin").
         */
        fun subadmin(context: Context, model: EmployeeModel?) {
            val intent = Intent(context, AgromaxDRListActivity::class.java)
            intent.putExtra("model", model)
            context.startActivity(intent)
        }
    }
}
