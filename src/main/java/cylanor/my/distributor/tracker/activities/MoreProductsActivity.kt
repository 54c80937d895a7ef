/*
 * Shows a grid of extra dashboard tiles and opens the screen for the tapped tile, passing along
 * the EmployeeModel given through start(). The tile list depends on preferences: the two sales
 * tiles appear only when salesEnable is set, and Route Plan and Leaves always follow. Without
 * sales the grid therefore has two tiles, and with it four. Clicks dispatch on the adapter's item
 * id, not on the grid position.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView
import android.widget.GridView
import androidx.appcompat.app.AppCompatActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DashboardAdapter
import cylanor.my.distributor.tracker.adpaters.DashboardAdapter.DashboardModel
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class MoreProductsActivity : AppCompatActivity() {
    private var model: EmployeeModel? = null
    private fun getItems(): ArrayList<DashboardModel> {
        val list: ArrayList<DashboardModel> = ArrayList<DashboardAdapter.DashboardModel>()
        if (PreferenceUtils.getInstance().salesEnable) {
            list.add(DashboardAdapter.DashboardModel(4, R.drawable.servicr_team, "Service Team"))
            list.add(DashboardAdapter.DashboardModel(5, R.drawable.liaisoning, "Liaison Status"))
        }
        list.add(DashboardAdapter.DashboardModel(15, R.drawable.new_route_plan, "Route Plan"))
        list.add(DashboardAdapter.DashboardModel(11, R.drawable.new_leaves, "Leaves"))

        return list
    }

    /**
     * Returns true for every item, so the menu event is always consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read under the same "model" key that start() writes; it is null when the activity was
        // started with a null model.
        model = intent.getParcelableExtra("model")
        setContentView(R.layout.activity_more_products)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val adapter = DashboardAdapter(this, getItems())

        findViewById<GridView>(R.id.gridView).adapter = adapter
        // Only ids 11 and 15 are handled, and any other id falls through the when with no action.
        findViewById<GridView>(R.id.gridView).onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            when (id.toInt()) {
                11 -> GetLeavesActivity.start(this, model)
                15 -> {
                    // Employees see route plans for their own stored userId; others see the plans
                    // for the passed model, whose id is null if no model was given.
                    if (PreferenceUtils.getInstance().isEmployee){
                        RoutePlanListActivity.start(this, PreferenceUtils.getInstance().userId)
                    }else{
                        RoutePlanListActivity.start(this, model?.id)
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context, employeeModel: EmployeeModel?) {
            val intent = Intent(context, MoreProductsActivity::class.java)
            intent.putExtra("model", employeeModel)
            context.startActivity(intent)
        }

    }
}
