/*
 * Same selection screen as the employee picker, but for sub-admin rows loaded by admin id. start
 * opens it for a result, and onCreate reads the action, title, "data" list and "selected" list
 * from the intent. In "view" mode it shows the passed-in rows; otherwise getEmployees fetches them
 * and then applies the pre-selection to SelectableSubAdminAdapter. The done item returns
 * adapter.selected under "data" with RESULT_OK, and onDestroy clears the pending request held in
 * disposable.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.SelectableSubAdminAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class SelectableSubAdminActivity : AppCompatActivity() {


    /**
     * Owns the request so that onDestroy can stop its callbacks once the activity is gone.
     */
    private val disposable = CompositeDisposable()
    private var adapter: SelectableSubAdminAdapter? = null
    /**
     * Rows to pre-tick; the adapter receives them only when the fetch succeeds.
     */
    private var selected: ArrayList<Sub_employee_list>? = null
    /**
     * "view" (case-insensitive) skips the request; "notice_action" (exact case) hides the checkbox
     * and the done item.
     */
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        val title = intent.getStringExtra("title")
        // Null when the caller passed no list, in which case "view" mode shows the empty label.
        val data = intent.getParcelableArrayListExtra<Sub_employee_list>("data")
        selected = intent.getParcelableArrayListExtra("selected")
        setContentView(R.layout.activity_selectable_employee)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(title)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        adapter = SelectableSubAdminAdapter(this, action)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        (findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Ticking sets every row through setSelectAll and relabels the box "Select None"; clearing
        // it does the reverse.
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->

            adapter?.setSelectAll(isChecked)
            if (isChecked) {
                findViewById<CheckBox>(R.id.checkBox).text = "Select None"
            } else {
                findViewById<CheckBox>(R.id.checkBox).text = "Select All"
            }
        }

        // A null action is not "view", so it also triggers a fetch.
        if ("view".equals(action, ignoreCase = true)) {
            if (data == null) {
                findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
                adapter?.updateList(ArrayList())
            } else {
                findViewById<TextView>(R.id.empty)?.visibility = View.GONE
                adapter?.updateList(data)
            }
        } else {
            getEmployees()
        }
        // This comparison is exact, while the "view" check above ignores case.
        if (action == "notice_action") {
            findViewById<CheckBox>(R.id.checkBox).visibility = View.GONE
        } else {
            findViewById<CheckBox>(R.id.checkBox).visibility = View.VISIBLE
        }
    }

    /**
     * Fetches the sub-admin list for the stored admin id, doing the work on the IO scheduler and
     * delivering results on the main thread. Despite the name, it calls subAdminList rather than
     * the employee list endpoint.
     */
    private fun getEmployees() {
        disposable.add(APIService.getEmployeeApi()
                .subAdminList(PreferenceUtils.getInstance().adminId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        // Success needs the flag "1" in any case; any other value clears the rows
                        // and shows the server's message.
                        if ("1".equals(it.success, ignoreCase = true)) {
                            adapter?.updateList(it.sub_employee_list as ArrayList<Sub_employee_list>)
                            // The pre-selection is applied after updateList so it refers to the
                            // freshly loaded rows.
                            selected?.let { list -> adapter?.selected = list }
                            findViewById<TextView>(R.id.empty)?.visibility = View.GONE
                        } else {
                            adapter?.updateList(ArrayList())
                            findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
                            findViewById<FrameLayout>(R.id.root)?.let { view ->
                                SnackBarUtils.show(view, it.message)
                            }
                        }
                    } else {
                        // A null response is treated as an unexpected error, with empty rows and a
                        // generic snackbar.
                        findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
                        adapter?.updateList(ArrayList())
                        findViewById<FrameLayout>(R.id.root)?.let { view ->
                            SnackBarUtils.show(view, R.string.unexpected_error)
                        }
                    }
                }, {
                    // Errors show the empty label but do not clear rows already in the adapter.
                    findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE

                    Log.e(TAG, "getEmployees: ", it)
                    // Network failures arrive as IOException and get the no-internet text;
                    // anything else shows its own message.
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
        // Disposes the request so a late response cannot update a destroyed activity.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Back via Up calls no setResult, so the caller gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_done) {
            val intent = Intent()
            // The selected rows are returned under "data", the same key start uses for the input
            // list.
            intent.putExtra("data", adapter?.selected)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The done item appears for every action but "view", and "notice_action" hides its first
        // item.
        if (!"view".equals(action, ignoreCase = true)) {
            menuInflater.inflate(R.menu.menu_done, menu)
            if(action=="notice_action")
                menu.getItem(0).isVisible = false
        }
        else if(action=="notice_action")
        {
            menuInflater.inflate(R.menu.menu_done, menu)
            menu.getItem(0).isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {

            private const val TAG = "SelectableEmployeeActiv"
            /**
             * Request code for startActivityForResult, separate from the employee picker's code so
             * the caller can tell the two results apart.
             */
            const val ADD_SUB_ADMIN_EMPLOYEE = 308

            /**
             * The list and selection may be null; a null list in "view" mode just shows the empty
             * label.
             */
            fun start(context: Activity, list: ArrayList<Sub_employee_list>?, action: String?, title: String, selected: ArrayList<Sub_employee_list>?) {
                val intent = Intent(context, SelectableSubAdminActivity::class.java)
                intent.putExtra("data", list)
                intent.putExtra("title", title)
                intent.putExtra("selected", selected)
                intent.action = action
                context.startActivityForResult(intent, ADD_SUB_ADMIN_EMPLOYEE)
            }
    }

}
