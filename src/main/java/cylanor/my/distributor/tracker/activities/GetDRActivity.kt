/*
 * Shows a list of daily sales reports for one user, reloading it from the employee API each time
 * the screen resumes. The intent extras choose whose reports are loaded and whether the request
 * type is "single" or "history". onCreate binds an empty DRAdp to the RecyclerView, and onResume
 * calls getDailySales. That method queries on the io scheduler, handles the result on the main
 * thread, and either fills the adapter or shows a toast. Every request is held in disposable until
 * onDestroy clears it.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.learnpainless.core.utils.LPLUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_get_d_r.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DRAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class GetDRActivity : AppCompatActivity() {

    /**
     * Null when the extra is absent; getDailySales then stores the logged-in user's id here, and
     * later reloads keep using that id.
     */
    private var userId: String? = null
    /**
     * Only startHistory sets this extra, and a non-empty value switches the request type to
     * "history".
     */
    private var date: String? = null
    /**
     * Collects every report request so that onDestroy can dispose any that are still pending.
     */
    val disposable = CompositeDisposable()
    var adp: DRAdp? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId")
        date = intent.getStringExtra("date")
        setContentView(R.layout.activity_get_d_r)

        drRV.layoutManager = LinearLayoutManager(this)
        drRV.setHasFixedSize(true)
        // Starts empty; getDailySales fills it through updateList once a response carries data.
        adp = DRAdp(this, arrayListOf())
        drRV.adapter = adp
        drFAB.setOnClickListener {
            DailyReportActivity.addReport(this)
        }
        // Only employees get the add-report button; all other roles see it hidden.
        if (PreferenceUtils.getInstance().isEmployee) {
            drFAB.show()
        } else {
            drFAB.hide()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Daily Sales List"
    }

    /**
     * Shows a progress dialog, fixes userId and the request type, then subscribes, and hides the
     * dialog on both the success and the error path.
     */
    private fun getDailySales() {
        val dialog = LPLUtils.showProgress(this)


        if (userId == null) {
            userId = PreferenceUtils.getInstance().userId
        }

        // start leaves date null, so type stays "single"; an empty-string date also stays "single"
        // because TextUtils.isEmpty treats it as empty.
        var type = "single"
        if (!TextUtils.isEmpty(date)) {
          type = "history"
        }
        disposable.add(APIService.employeeApi
                .getDailySalesReport(userId, M.getUserType(), date, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(dialog)
                    if (it != null) {
                        // A response needs success "1" and a non-empty list; with success "1" but
                        // no rows it falls to the toast, and the previously shown rows stay in the
                        // adapter.
                        if ("1" == it.success && !it.data.isNullOrEmpty()) {
                            adp?.updateList(it.data)
                        } else {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "getDailySales: ${it.localizedMessage}", it)
                    // IOException is reported as a connectivity problem, and any other error shows
                    // its own message.
                    if (it is IOException) {
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                }))
    }

    override fun onResume() {
        super.onResume()
        // Loading here instead of in onCreate refreshes the list after returning from the
        // add-report screen opened by the FAB.
        getDailySales()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing pending requests keeps their callbacks from running against the destroyed
        // activity.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val TAG = "GetDRActivity"
        /**
         * Passes no date, so the screen issues a "single" request.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, GetDRActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }

        fun startHistory(context: Context, userId: String?, date: String?) {
            val intent = Intent(context, GetDRActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("date",date);
            context.startActivity(intent)
        }
    }
}
