/*
 * Shows a grid of export report cards and sends each tap to the matching ExportAndView starter.
 * getListAdmin builds the cards, AdminSelectAdapter feeds them to the GridView, and the click
 * listener maps the tapped item's id to a start method. Other screens open this one through start.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.GridView

import androidx.appcompat.app.AppCompatActivity

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.vm.AdminSelectAdapter
import cylanor.my.distributor.tracker.models.AdminSelectModel

class ExportReportsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_export_reports)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adminSelectAdapter = AdminSelectAdapter(this, getListAdmin())
        findViewById<GridView>(R.id.gridView).adapter = adminSelectAdapter
        // The switch reads the id argument, not the position, so the cards can sit in any order in
        // getListAdmin; an id with no branch here does nothing, since the when has no else.
        findViewById<GridView>(R.id.gridView).setOnItemClickListener { _, _, _, gridID ->
            when (gridID.toInt()) {
                1 -> ExportAndView.startCompleteLeave(this)

                2 -> ExportAndView.startDailyStatusBasedFilterReport(this)

                3 -> ExportAndView.startForAttendance(this)

                4 -> ExportAndView.startForRoutePlan(this)

                5 -> ExportAndView.startForQuotatiions(this)

                6 -> ExportAndView.startForAllowances(this)

                7 -> ExportAndView.startForTarget(this)

                8 -> ExportAndView.startForClientList(this)

                9 -> ExportAndView.startTask(this)

                10 -> ExportAndView.startDistributors(this)

                11 -> ExportAndView.startOutlets(this)
            }
        }
        title="Export Consolidated Reports"
    }

    /**
     * The home arrow acts as back, and the item still goes to the superclass, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each card holds a number, an icon and a label; the numbers match branches of the click
     * switch, so the card numbered 9, Export Tasks, leads to startTask.
     */
    private fun getListAdmin(): ArrayList<AdminSelectModel> {
        val list = ArrayList<AdminSelectModel>()
        list.add(AdminSelectModel(10, R.drawable.new_export, "Distributor Report"))
        list.add(AdminSelectModel(11, R.drawable.new_export, "Outlet Report"))
        list.add(AdminSelectModel(1, R.drawable.new_export, "Export Leaves"))
        list.add(AdminSelectModel(3, R.drawable.new_export, "Export Attendance"))
        list.add(AdminSelectModel(4, R.drawable.new_export, "Export Route Plan"))
        list.add(AdminSelectModel(5, R.drawable.new_export, "Export Quotations"))
        list.add(AdminSelectModel(6, R.drawable.new_export, "Export Allowances"))
        list.add(AdminSelectModel(7, R.drawable.new_export, "Export Targets"))
        list.add(AdminSelectModel(8, R.drawable.new_export, "Export Client List"))
        list.add(AdminSelectModel(9, R.drawable.new_export, "Export Tasks"))

        return list
    }

    companion object {
        private const val TAG = "ExportReportsActivity"
        /**
         * Starts a new instance with a plain intent and no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, ExportReportsActivity::class.java)
            context.startActivity(intent)
        }
    }
}
