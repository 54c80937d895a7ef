/*
 * Shows the admin's departments in a swipe-to-refresh list and reloads them from the server. The
 * activity builds a DepartmentAdapter that adds its own requests to this activity's
 * CompositeDisposable, so all of them are cleared together in onDestroy. Loads start in onResume,
 * on pull-to-refresh and whenever EventBus's addDepartmentObserver emits, with the emitted Boolean
 * passed on as isNew. A successful response replaces the adapter's list, and a failure status
 * shows the server message in a Snackbar.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_department.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class DepartmentActivity : AppCompatActivity() {

    /**
     * Shared with the adapter, so the department loads and the row delete requests are held and
     * cleared in one place.
     */
    private val disposable = CompositeDisposable()

    private var adapter: DepartmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_department)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Built before the RecyclerView is wired up so that recyclerView.adapter below receives an
        // adapter rather than null.
        adapter = DepartmentAdapter(disposable)

        btnAdd.setOnClickListener {
            AddDepartmentDialog.add(supportFragmentManager)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter

        // Pull-to-refresh passes false, so a manual refresh never jumps back to the top of the
        // list.
        refreshLayout.setOnRefreshListener {
            getDepartments(false)
        }

        // Each emitted value becomes isNew, so a true emission reloads the list and then scrolls
        // to the first row; errors on this stream are swallowed by the empty handler.
        disposable.add(
            EventBus.getInstance()
                .addDepartmentObserver
                .subscribe(
                    {
                        getDepartments(it)
                    },
                    {
                    }
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate as well, so this is also where the first load happens, and it
        // repeats each time the screen returns to the foreground.
        getDepartments(false)
    }

    override fun onDestroy() {
        // Disposes every pending request, including deletes started from the adapter, so their
        // callbacks no longer run against this destroyed activity's views.
        disposable.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's up arrow acts like the back button.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Requests the departments for the stored admin id on the io scheduler and handles the result
     * on the main thread, where both branches stop the refresh spinner first.
     */
    private fun getDepartments(isNew: Boolean) {
        disposable.add(APIService.getEmployeeApi()
            .getDepartments(
                "admin_id",
                PreferenceUtils.getInstance().adminId,
                "departments"
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    refreshLayout.isRefreshing = false
                    // Success is the exact string "1"; any other value goes to the Snackbar. A "1"
                    // response with null data leaves the current list unchanged.
                    if (it.success == "1") {
                        val data = it.data
                        if (data != null) {
                            adapter?.submitList(data)

                            if (isNew) {
                                // The scroll is posted one second later instead of running at
                                // once, because submitList applies its diff asynchronously and an
                                // immediate scroll could run before the new rows are in place.
                                Handler()
                                    .postDelayed(
                                        {
                                            recyclerView.scrollToPosition(0)
                                        },
                                        1000
                                    )
                            }
                        }
                    } else {
                        val layout = root
                        SnackBarUtils.show(
                            layout,
                            it.message
                        )
                    }
                },
                {
                    refreshLayout.isRefreshing = false
                    // Network and parsing errors are only logged; the user sees the spinner stop
                    // and nothing else.
                    Log.e(
                        TAG,
                        "getLocations: ",
                        it
                    )
                }
            ))
    }

    companion object {

        private const val TAG = "LocationsActivity"

        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    DepartmentActivity::class.java
                )
            )
        }
    }
}
