/*
 * Shows a paged work history for one employee, using the signed-in user's own id when the stored
 * preferences mark them as an employee and otherwise the id of the EmployeeModel passed in the
 * "model" extra. onCreate reads that extra, sets the title and the list layout, then calls
 * historyPagination. historyPagination asks HistoryViewModel for that id's history and observes
 * its list and network state, feeding both to HistoryAdapter. The network state also drives the
 * progress bar and the empty-state text. The export menu item makes the same id choice when it
 * opens ExportActivity.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.HistoryAdapter
import cylanor.my.distributor.tracker.databinding.ActivityHistoryBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.NetworkState
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.viewmodels.HistoryViewModel
import cylanor.my.distributor.tracker.vmClasses.HistoryVM

class HistoryActivity : BaseActivity() {
    private var historyBinding: ActivityHistoryBinding? = null
    var historyViewModel: HistoryViewModel? = null
    private var historyVM: HistoryVM? = null
    var historyAdapter: HistoryAdapter? = null
    internal var model: EmployeeModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        // The model stays null when the activity is started without the extra; for a non-employee
        // the history id is then null too.
        this.model = getIntent().getParcelableExtra("model")
        try {
            // Title shows the employee's first name
            if (!PreferenceUtils.getInstance().isEmployee && this.model != null) {
                // Uses the first space-separated word of the name, so "A B" gives "A"; a null name
                // throws and the catch below keeps the default title.
                setTitle(getString(R.string.employee_history, *arrayOf<Any>(this.model!!.name!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0])))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.recyclerview).setHasFixedSize(true)
        this.historyPagination()
        val supportActionBar = getSupportActionBar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun historyPagination() {
        // ViewModelProvider scopes the view model to this activity, so it outlives configuration
        // changes, though getHistory is still requested on every onCreate.
        this.historyViewModel = ViewModelProvider(this).get<HistoryViewModel>(HistoryViewModel::class.java)
        val id = if (PreferenceUtils.getInstance().isEmployee) PreferenceUtils.getInstance().userId else this.model?.id
        this.historyViewModel?.getHistory(id)
        // Whatever the adapter reports through this callback only logs the position and asks the
        // view model to retry.
        this.historyAdapter = HistoryAdapter(id, this.model, { view: View, position: Int ->
            Log.d("HistoryActivity", "Position $position")
            this@HistoryActivity.historyViewModel?.retry()
        })
        // Each list the view model publishes replaces the adapter's contents through submitList.
        this.historyViewModel?.historyList?.observe(this, Observer { list ->
            Log.d("HistoryActivity", "onCreate() called with: pagedList = [" + list.size + "]")
            this@HistoryActivity.historyAdapter?.submitList(list)
        })
        // Each state goes to the adapter first; RUNNING shows the bar with "Please Wait...",
        // COMPLETED and SUCCESS hide the bar and the empty view, FAILED hides the bar and sets "No
        // Record Found." without touching the empty view, and any other status only hides the bar.
        this.historyViewModel?.networkState?.observe(this, Observer<NetworkState> { networkState ->
            this@HistoryActivity.historyAdapter?.setNetworkStateFn(networkState)
            if (networkState.status === Status.RUNNING) {
                val pbHistory = findViewById<ProgressBar>(R.id.pbHistory)
                show(pbHistory)
                findViewById<TextView>(R.id.noDataText).setText("Please Wait...")
            } else if (networkState.status === Status.COMPLETED) {
                val barHistory = findViewById<ProgressBar>(R.id.pbHistory)
                hide(barHistory)
                val empty = findViewById<View>(R.id.empty)
                hide(empty)
            } else if (networkState.status === Status.SUCCESS) {
                val barHistory = findViewById<ProgressBar>(R.id.pbHistory)
                hide(barHistory)
                val empty = findViewById<View>(R.id.empty)
                hide(empty)
            } else if (networkState.status === Status.FAILED) {
                val barHistory = findViewById<ProgressBar>(R.id.pbHistory)
                hide(barHistory)
                findViewById<TextView>(R.id.noDataText).setText("No Record Found.")
            } else {
                val barHistory = findViewById<ProgressBar>(R.id.pbHistory)
                hide(barHistory)
            }
            Log.d("HistoryActivity", "Network State Change $networkState")
        })
        // The adapter is attached after both observers are registered.
        findViewById<RecyclerView>(R.id.recyclerview).setAdapter(this.historyAdapter)
        this.historyAdapter?.setId(id)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes back, and every item is reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
        }
        if (item.getItemId() == R.id.action_export) {
            // Mirrors the id choice in historyPagination: the user's own id for employees,
            // otherwise the shown employee's id.
            ExportActivity.start(this, if (PreferenceUtils.getInstance().isEmployee)
                PreferenceUtils.getInstance().userId!!
            else
                this.model!!.id!!)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Admins always get the export item; sub-admins get it only with history permission, and
        // everyone else gets none.
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_export, menu)
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            if (PreferenceUtils.getInstance().hasPermissionHistory()) {
                menuInflater.inflate(R.menu.menu_export, menu)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {


        /**
         * Passes the employee as a Parcelable extra under "model", the key onCreate reads.
         */
        fun start(context: Context, model: EmployeeModel?) {
            val starter = Intent(context, HistoryActivity::class.java)
            starter.putExtra("model", model as Parcelable?)
            context.startActivity(starter)
        }
    }
}
