/*
 * Lets the user tick employees in a list and hands the ticked ones back to the activity that
 * opened it. A caller launches it through start or startNotifyingEmpToCheckout, and onCreate reads
 * the action, title, list and pre-selection from the intent extras. In "view" mode the rows come
 * from the "data" extra; in any other mode getEmployees loads them from the server and then
 * applies the pre-selection to the adapter. The select-all checkbox and the done menu item both
 * work on SelectableEmployeeAdapter, and done returns adapter.selected under "data" with
 * RESULT_OK. The pending request is held in disposable until onDestroy clears it.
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
import cylanor.my.distributor.tracker.adpaters.SelectableEmployeeAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class SelectableEmployeeActivity : AppCompatActivity() {


    /**
     * Holds the list request so that onDestroy can dispose it before its callbacks reach views of
     * a finished activity.
     */
    private val disposable = CompositeDisposable()
    private var adapter: SelectableEmployeeAdapter? = null
    /**
     * Pre-selection from the "selected" extra. Only the fetch success path applies it; in "view"
     * mode it is never given to the adapter.
     */
    private var selected: ArrayList<EmployeeModel>? = null
    /**
     * Intent action that picks the mode: "view" (any case) shows the passed-in rows without a
     * request, and "notice_action" hides the select-all box and the done item.
     */
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        action = intent.action
        val title = intent.getStringExtra("title")
        // Null when the caller passed a null list, or when it used startNotifyingEmpToCheckout,
        // which puts no "data" extra.
        val data = intent.getParcelableArrayListExtra<EmployeeModel>("data")
        selected = intent.getParcelableArrayListExtra("selected")
        setContentView(R.layout.activity_selectable_employee)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(title)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        adapter = SelectableEmployeeAdapter(this, action)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        (findViewById<RecyclerView>(R.id.recyclerView).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The box's label always names the opposite choice: once every row is ticked it reads
        // "Select None", and once they are cleared it reads "Select All".
        findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener { _, isChecked ->

            adapter?.setSelectAll(isChecked)
            if (isChecked) {
                findViewById<CheckBox>(R.id.checkBox).text = "Select None"
            } else {
                findViewById<CheckBox>(R.id.checkBox).text = "Select All"
            }
        }

        // The match ignores case, so "VIEW" also lands here; any other action, including null,
        // fetches from the server.
        if ("view".equals(action, ignoreCase = true)) {
            // A missing list still gets an empty adapter and the empty label, rather than leaving
            // the adapter without any data.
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
        // Unlike "view", this check is case-sensitive, so "Notice_Action" keeps the checkbox
        // visible.
        if (action == "notice_action") {
            findViewById<CheckBox>(R.id.checkBox).visibility = View.GONE
        } else {
            findViewById<CheckBox>(R.id.checkBox).visibility = View.VISIBLE
        }
    }

    /**
     * Requests the list for the stored user id and user type, with the last three arguments null.
     * The call runs on the IO scheduler and results come back on the main thread. A success flag
     * of "1" in any case fills the list; any other flag shows the server's message, and a null
     * response shows a generic error.
     */
    private fun getEmployees() {
        disposable.add(APIService.getEmployeeApi()
                .employeeListApi(
                        PreferenceUtils.getInstance().userId,
                        M.getUserType(),
                        null,null,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        if ("1".equals(it.success, ignoreCase = true)) {
                            adapter?.updateList(it.employeeModel as ArrayList<EmployeeModel>)
                            // The pre-selection is set only after updateList has replaced the
                            // rows.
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
                        findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE
                        adapter?.updateList(ArrayList())
                        findViewById<FrameLayout>(R.id.root)?.let { view ->
                            SnackBarUtils.show(view, R.string.unexpected_error)
                        }
                    }
                }, {
                    // On a stream error the empty label is shown, but the adapter keeps whatever
                    // rows it already had.
                    findViewById<TextView>(R.id.empty)?.visibility = View.VISIBLE

                    Log.e("SelectableEmployeeActiv", "getEmployees: ", it)
                    // An IOException is reported as no internet; any other error shows its own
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
        // clear() disposes the pending request but leaves the container usable.
        disposable.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up acts like back and calls no setResult, so the caller gets RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == R.id.action_done) {
            val intent = Intent()
            // The selection goes back under the same "data" key that start uses for the input
            // list.
            intent.putExtra("data", adapter?.selected)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The done menu is inflated for every action except "view". For "notice_action" its first
        // item is hidden, so no result can be returned through it.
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
        const val ACTION_NOTIFY_EMPLOYEES= "ACTION_NOTIFY_EMPLOYEES"
        /**
         * Request code for startActivityForResult; the caller matches it when the selection comes
         * back.
         */
        const val ADD_EMPLOYEE = 307

        /**
         * Either list may be null; they travel as the "data" and "selected" extras, with the
         * action set as the intent action.
         */
        fun start(context: Activity, list: ArrayList<EmployeeModel>?, action: String?, title: String, selected: ArrayList<EmployeeModel>?) {
            val intent = Intent(context, SelectableEmployeeActivity::class.java)
            intent.putExtra("data", list)
            intent.putExtra("title", title)
            intent.putExtra("selected", selected)
            intent.action = action
            context.startActivityForResult(intent, ADD_EMPLOYEE)
        }
        /**
         * Launched without a request code, so a result set by done is not delivered to context.
         * Its action is not "view", so the list is fetched.
         */
        fun startNotifyingEmpToCheckout(context: Activity, title: String){
            val intent = Intent(context, SelectableEmployeeActivity::class.java)
            intent.putExtra("title", title)
            intent.action = ACTION_NOTIFY_EMPLOYEES
            context.startActivity(intent)
        }
    }


    private fun apiCallToNotifyEmployeesToCheckout() {

    }
}
