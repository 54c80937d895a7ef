/*
 * Shows an employee help screen with a single row giving the location logs' size and file count as
 * reported by LogWriter. The row list is rebuilt on every resume and on pull-to-refresh, and each
 * time it is passed to the adapter through updateList.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_employee_help.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.logs.LogWriter

class EmployeeHelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_employee_help)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = EmployeeHelpAdapter(this@EmployeeHelpActivity)
        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@EmployeeHelpActivity)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(this@EmployeeHelpActivity, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
        // The list is built synchronously, so the refresh spinner can be stopped right after the
        // update.
        refreshLayout.setOnRefreshListener {
            adapter.updateList(getList())
            refreshLayout.isRefreshing = false
        }
    }

    /**
     * Builds a new list on each call, so the row reflects LogWriter at that moment, with the
     * detail text formatted as size followed by the file count in parentheses.
     */
    private fun getList(): ArrayList<EmployeeHelpModel> {
        return ArrayList<EmployeeHelpModel>().apply {
            add(EmployeeHelpModel(1, "Location Logs", "${LogWriter.getSize()} (${LogWriter.getFileCount()})"))
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.updateList(getList())
    }

    companion object {
        private const val TAG = "EmployeeHelpActivity"
        /**
         * A null context is accepted, and in that case nothing is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, EmployeeHelpActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Assigned in onCreate, which runs before onResume and before any refresh can fire, so it is
     * always set when it is read.
     */
    private lateinit var adapter: EmployeeHelpAdapter
}
