/*
 * Lists one user's recorded locations for a chosen day and reloads them through a pull-to-refresh
 * list. The user id arrives as an intent extra, and the day is held in date as a yyyy-MM-dd
 * string. fetchLocations sends both to the employee API and passes the sorted result to the
 * adapter. That request runs on every onResume, on each pull-to-refresh and after each date pick.
 * Its subscription is held in a CompositeDisposable that is cleared in onDestroy. The options menu
 * offers a date picker, an export screen and a help sheet.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_location_history_list.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.admin.vm.LocationListAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class LocationHistoryListActivity : AppCompatActivity() {
    private var adapter: LocationListAdapter? = null
    private var userId: String? = null
    private val disposable = CompositeDisposable()
    /**
     * Starts from M.todayDate(); the subtitle code parses it with the yyyy-MM-dd pattern and shows
     * the raw string if parsing fails.
     */
    private var date = M.todayDate()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any fetch, because each request and the export action send this id; it stays
        // null if the launcher omitted it.
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_location_history_list)

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(
            this@LocationHistoryListActivity,
            RecyclerView.VERTICAL, false
        )
        adapter = LocationListAdapter(this@LocationHistoryListActivity, ArrayList())
        recyclerView.adapter = adapter

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The same formatter is reused: parsed with yyyy-MM-dd, then switched to "MMM dd, yyyy" to
        // build the readable subtitle.
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val newDate: Date? = df.parse(date)
            df.applyPattern("MMM dd, yyyy");
            val theDate: String = df.format(newDate)
            supportActionBar?.subtitle = theDate
        } catch (e: ParseException) {
            e.printStackTrace()
            supportActionBar?.subtitle = date
        }

        refreshLayout.setOnRefreshListener { fetchLocations() }
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched in onResume and not in onCreate, so it reloads for the current date
        // each time the screen returns to the foreground.
        fetchLocations()
    }

    private fun fetchLocations() {
        // The spinner is set before the request and cleared first in both callbacks, so it never
        // stays on after a reply or an error.
        refreshLayout.isRefreshing = true

        disposable.add(
            APIService.getEmployeeApi().getEmployeeLocation(userId, date)
                .subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    refreshLayout.isRefreshing = false

                    if (response != null) {
                        // The success check ignores case, so only the value "1" passes; any other
                        // value shows the response message.
                        if ("1".equals(response.success, ignoreCase = true) &&
                            response.data != null
                        ) {
                            val data = response.data
                            // Show the locations in chronological order
                            if (data != null && data.size > 1) {
                                // The sort runs in place on the same list object that setData
                                // receives on the next line; sortBy places null appDateTime values
                                // first.
                                data.sortBy { it?.appDateTime }
                            }

                            this@LocationHistoryListActivity.adapter?.setData(response.data)
                        } else {
                            SnackBarUtils.show(refreshLayout, response.message)

                        }
                    } else {
                        SnackBarUtils.show(refreshLayout, "An unknown error")
                    }
                }, { error ->
                    refreshLayout.isRefreshing = false

                    Log.d(TAG, error.localizedMessage ?: error.toString())

                    // IOException is shown as the no-internet string; any other error shows its
                    // localized message.
                    if (error is IOException) {
                        SnackBarUtils.show(refreshLayout, R.string.no_internet)
                    } else {
                        SnackBarUtils.show(refreshLayout, error.localizedMessage)
                    }
                })
        )
    }

    override fun onDestroy() {
        // Clearing disposes any request still running, so its callbacks cannot touch views after
        // the activity is destroyed.
        disposable.clear()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_location_history, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Every branch is a separate if, and the method returns true for all items, so an
        // unmatched item is still reported as handled.
        if (item.itemId == R.id.dateSelect) {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(selectedDate: String) {
                    super.onDateSelect(selectedDate)

                    val dff = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    try {
                        // The subtitle is formatted the same way as in onCreate; the raw selected
                        // string is the fallback when parsing fails.
                        val newDate: Date? = dff.parse(selectedDate)
                        dff.applyPattern("MMM dd, yyyy");
                        val theDate: String = dff.format(newDate)
                        supportActionBar?.subtitle = theDate
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        supportActionBar?.subtitle = selectedDate
                    }
                    // date is updated before fetchLocations runs, so the new request and later
                    // onResume reloads use the picked day.
                    date = selectedDate
                    fetchLocations()
                }
            })
            picker.setMaxDateLimited(true)
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        if (item.itemId == R.id.action_export) {
            // Only the user id is passed to the export screen; the currently selected date is not.
            ExportActivity.startLocation(this@LocationHistoryListActivity, userId)
        }
        if (item.itemId == R.id.help_history) {
            val sheet = View.inflate(this@LocationHistoryListActivity, R.layout.sheet_location_history_help, null)

            val shet = DialogSheet(this@LocationHistoryListActivity)
            shet.setView(sheet)
            sheet.findViewById<AppCompatButton>(R.id.btnOk)
                .setOnClickListener {
                    shet.dismiss()
                }
            shet.setTitle("Location History Help")
            // The sheet cannot be cancelled, so the OK button is the only way to close it.
            shet.setCancelable(false)
            shet.show()
        }
        return true
    }

    companion object {
        private const val TAG = "LocationHistory"
        /**
         * Stores userId under the "user_id" key, which onCreate reads.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, LocationHistoryListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
