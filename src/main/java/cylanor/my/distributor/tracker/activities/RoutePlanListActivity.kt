/*
 * Lists the route plans assigned to one user for one date, with a date picker in the menu and
 * pull-to-refresh. The user id comes from the "user_id" extra or falls back to the stored user id,
 * and the date starts as M.todayDate() until the picker changes it. getRoutePlans is the single
 * loading path: onResume, swipe refresh, route-delete events from EventBus and date selection all
 * lead to it. It fills AssignedRoutePlanAdapter with the result or with an empty list. Every
 * subscription sits in one CompositeDisposable that onDestroy clears.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity
import cylanor.my.distributor.tracker.adpaters.AssignedRoutePlanAdapter
import cylanor.my.distributor.tracker.adpaters.RoutePlanAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.setSubTitle
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class RoutePlanListActivity : AppCompatActivity() {

    private val disposable = CompositeDisposable()
    private var root: ViewGroup? = null
    private var userId : String? = null
    private var adapter: RoutePlanAdapter? = null
    private var assignedAdapter: AssignedRoutePlanAdapter? = null
    /**
     * Date sent with getAssignedRoutePlans; onDateSelect replaces it with the picked string.
     */
    private var date: String = M.todayDate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("user_id")
        setContentView(R.layout.activity_route_plan_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        root = findViewById(R.id.root_layout)

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            this@apply.layoutManager = LinearLayoutManager(this@RoutePlanListActivity)
            this@apply.setHasFixedSize(true)
            // Inside apply, "this" is the RecyclerView. So this.adapter below attaches
            // assignedAdapter to the list, while this line only stores a RoutePlanAdapter in the
            // activity field, which here is used only for its onDestroy call.
            this@RoutePlanListActivity.adapter = RoutePlanAdapter(this@RoutePlanListActivity, userId)
            assignedAdapter = AssignedRoutePlanAdapter(this@RoutePlanListActivity, userId)
            this.adapter = assignedAdapter
        }

        // Any route deletion announced on the EventBus reloads the list. The subscription lives in
        // disposable, so it ends with the activity.
        disposable.add(
            EventBus.getInstance()
                .routeDeleteObserver
                .subscribe({
                    getRoutePlans()
                }, {
                    Log.e(TAG, "onCreate: ", it)
                })
        )

        // Only employees see the add button; every other role has it hidden.
        if (PreferenceUtils.getInstance().isEmployee) {
            findViewById<FloatingActionButton>(R.id.fab).show()
        } else {
            findViewById<FloatingActionButton>(R.id.fab).hide()
        }

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                getRoutePlans()
            }
        }

        setSubTitle(this, date);
    }

    override fun onResume() {
        super.onResume()
        getRoutePlans()
    }

    private fun getRoutePlans() {
        // The spinner is turned on here and off in both callbacks, so it also shows during loads
        // that were not started by a swipe.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        // A null user_id extra means the user's own plans are loaded.
        var id = userId
        if (id == null) {
            id = PreferenceUtils.getInstance().userId
        }
        disposable.add(
            APIService.getEmployeeApi()
                .getAssignedRoutePlans(id, date)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    // A null body, a success value other than "1" or missing data all empty the
                    // list, so plans from an earlier date do not stay on screen. A null body shows
                    // a generic error; the other cases show the server message.
                    if (response == null) {
                        assignedAdapter?.updateList(ArrayList())
                        root?.snackBar(R.string.unexpected_error)
                    } else if ("1".equals(response.success, ignoreCase = true) && response.data != null) {
                        assignedAdapter?.updateList(response.data!!)
                    } else {
                        assignedAdapter?.updateList(ArrayList())
                        root?.snackBar(response.message)
                    }
                }, { throwable ->
                    findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                    Log.e(TAG, "getRoutePlans: ", throwable)
                    // Failures show a snackbar with the raw message and also a toast; for an
                    // IOException the toast uses the no-internet text.
                    root?.snackBar(throwable.localizedMessage)

                    if(throwable is IOException){
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this@RoutePlanListActivity, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                    }

                })
        )
    }

    /**
     * The View parameter matches the signature Android requires for a handler named in an XML
     * onClick attribute.
     */
    fun addRoute(view: View) {
        AssignRoutePlanActivity.start(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_date_picker, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        if (item.itemId == R.id.dateSelect) {
            MyDatePicker()
                    .apply {
                        setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                            // The picker passes a yyyy-MM-dd string. It is parsed and reformatted
                            // with the pattern MMM dd, yyyy (short month name, day, year) for the
                            // subtitle; if parsing fails, the raw string is shown.
                            override fun onDateSelect(date: String) {
                                super.onDateSelect(date)
                                val pattern = "yyyy-MM-dd"
                                val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                                try {
                                    // This val shadows the parameter only inside try, so in the
                                    // catch block and after it, date is again the picked string.
                                    val date = simpleDateFormat.parse(date)
                                    simpleDateFormat.applyPattern("MMM dd, yyyy")
                                    supportActionBar?.setSubtitle(simpleDateFormat.format(date))
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                    supportActionBar?.setSubtitle(date)
                                }

                                this@RoutePlanListActivity.date = date
                                // This runs after the formatted subtitle was set, so whatever
                                // setSubTitle writes is what stays on screen.
                                setSubTitle(this@RoutePlanListActivity, this@RoutePlanListActivity.date);
                                // Calling onResume directly reruns getRoutePlans with the new
                                // date.
                                this@RoutePlanListActivity.onResume()
                            }
                        })
                    }
                    .show(supportFragmentManager, "DATE_PICKER")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        // The RoutePlanAdapter created in onCreate is not attached to the RecyclerView, yet it
        // still gets its onDestroy call here.
        adapter?.onDestroy()
    }

    companion object {

        private const val TAG = "RoutePlanListActivity"

        /**
         * A null userId makes getRoutePlans fall back to the stored user id.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(context, RoutePlanListActivity::class.java)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }
}
