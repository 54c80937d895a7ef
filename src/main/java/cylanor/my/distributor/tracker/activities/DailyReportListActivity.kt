/*
 * Shows the daily reports fetched from the employee API and reloads them each time the screen
 * resumes. Admins and sub-admins don't see the add button, while other roles can open
 * AddDailyReportActivity from it. The id whose reports are loaded comes from the stored
 * preferences or from the EmployeeModel passed to start. Results go to a DailyReportAdapter
 * through submitList, and pending requests are held in a CompositeDisposable that is cleared in
 * onDestroy.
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.activity_daily_report_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DailyReportAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DailyReportListActivity : AppCompatActivity() {
    /**
     * Holds each report request so that onDestroy can dispose all of them at once.
     */
    val disposable = CompositeDisposable()
    /**
     * Employee read from the "model" extra, and null when start was called with null.
     */
    var model: EmployeeModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_report_list)
        model = intent.getParcelableExtra("model")

        if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
            fab.hide()
        } else {
            fab.show()
        }
        fab.setOnClickListener {
            AddDailyReportActivity.add(this@DailyReportListActivity)
        }
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Daily Report"
    }

    override fun onResume() {
        super.onResume()
        // Fetching on resume rather than in onCreate means a report added in
        // AddDailyReportActivity shows up after returning.
        getReports()
    }

    private fun getReports() {
        // An employee always uses their own stored id, and an admin uses the selected employee's
        // id. When the admin has no model or an empty id the call gets an empty string; for
        // example, start(context, null) leaves model null, and TextUtils.isEmpty(null) is true, so
        // "" is sent. Any other role uses the stored userId.
        val userId =
            if (PreferenceUtils.getInstance().isEmployee) PreferenceUtils.getInstance().userId else if (PreferenceUtils.getInstance().isAdmin) {
                if ((TextUtils.isEmpty(model?.id))) {
                    ""
                } else model?.id
            } else if (!PreferenceUtils.getInstance().isAdmin) {
                PreferenceUtils.getInstance().userId
            } else {
                if ((TextUtils.isEmpty(model?.id))) {
                    ""
                } else model?.id
            }
        disposable.add(
            APIService.getEmployeeApi().getDailyReports(userId).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({
                    if (it != null) {
                        // A list is shown only when success is "1" and data is non-empty.
                        // Otherwise the server message is toasted and the adapter keeps its
                        // previous contents.
                        if ("1" == it.success && it.data != null && !it.data!!.isEmpty()) {
                            adapter.submitList(it.data)
                        } else {
                            Toast.makeText(this@DailyReportListActivity, it.message, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@DailyReportListActivity, "unexpected error occurred", Toast.LENGTH_SHORT).show()
                    }
                }, {
                    Log.e("TechnicalListActivity", it.localizedMessage, it)
                    // A network failure arrives as an IOException and gets the no-internet text,
                    // while any other error shows its own message.
                    if (it is IOException) {
                        Toast.makeText(this@DailyReportListActivity, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@DailyReportListActivity, it.localizedMessage, Toast.LENGTH_SHORT).show()
                    }
                })
        )
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()

        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context, model: EmployeeModel?) {
            context.startActivity(Intent(context, DailyReportListActivity::class.java).putExtra("model", model))
        }
    }

    /**
     * Created when the activity is constructed, so it exists before onCreate attaches it to the
     * RecyclerView.
     */
    private val adapter = DailyReportAdapter()
}
