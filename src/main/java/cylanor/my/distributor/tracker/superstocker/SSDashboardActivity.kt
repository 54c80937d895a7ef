/*
 * Shows a super stockist's dashboard: a grid of navigation tiles, a horizontal row of export
 * tiles, and two counts fetched from the server. The intent's action and its optional
 * SuperStockist extra choose the mode. When opened through adminsView, an admin sees a chosen
 * stockist's data and gets a plain back button. When opened through start, it runs as a fresh task
 * for the signed-in user, with a drawer button. onCreate wires the views once, and apiCall runs on
 * every resume and on pull-to-refresh to refill the counts.
 */
package cylanor.my.distributor.tracker.superstocker

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_distributor_dashboard.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.distributor.DistributorHistoryActivity
import cylanor.my.distributor.tracker.distributor.GetPendingRequestOrdersActivity
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class SSDashboardActivity : AppCompatActivity() {
    /**
     * Intent action captured in onCreate; it is compared against ACTION_ADMINS_VIEW and
     * ACTION_ADMIN_DASH to pick the back button, menu, back-press and navigation behaviour.
     */
    private var action: String? = null
    private var adminSelectAdapter: SSDashboardAdapter? = null
    private var adp: DashboradAdpForExport? = null
    private var gridViewResized = false
    /**
     * The stockist being viewed, read from the intent extra; it is null when launched via start,
     * in which case apiCall falls back to the logged-in user's id.
     */
    private var superStockist: SuperStockist? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        superStockist = intent.getParcelableExtra("superStockist")

        action = intent.action

        setContentView(R.layout.activity_distributor_dashboard)

        // Admins get a back arrow here, but the admin-view check further down still sets the
        // button's final click action.
        if (PreferenceUtils.getInstance().isAdmin) {
            findViewById<ImageView>(R.id.backBtn).setImageResource(R.drawable.ic_back)
            findViewById<ImageView>(R.id.backBtn).setOnClickListener { onBackPressed() }
        }


        adminSelectAdapter = SSDashboardAdapter(this, getListSubAdmin())
        gridView.adapter = adminSelectAdapter


        // Once laid out, fit the grid's height to its items and scroll back to the top.
        gridView.viewTreeObserver.addOnGlobalLayoutListener {
            // The global layout listener fires on every layout pass, so this flag limits the
            // sizing and scroll reset to the first pass; otherwise the layout change caused by
            // resizing would trigger it again.
            if (!gridViewResized) {
                gridViewResized = true
                M.setListViewHeightBasedOnChildren(gridView, getListSubAdmin().size, 2)
                nestedView.post { nestedView.scrollTo(0, 0) }
            }
        }

        // The id here comes from SSDashboardAdapter.getItemId, which returns the AdminSelectModel
        // id, not the position: tapping History (third tile, id 3) opens the history screen.
        gridView.setOnItemClickListener { parent, view, position, id ->
            when (id.toInt()) {
                // Admins pass the stockist they are viewing; other users open their own request
                // list.
                2 -> if (PreferenceUtils.getInstance().isAdmin) {
                    RequestorderListSSActivity.superStockistsHistory(this, "", superStockist)
                } else {
                    RequestorderListSSActivity.start(this)
                }

                3 -> if (PreferenceUtils.getInstance().isAdmin) {
                    DistributorHistoryActivity.superStockistView(this, superStockist)
                } else {
                    DistributorHistoryActivity.superStockistView(this, null)
                }

                4 -> GetPendingRequestOrdersActivity.superStockist(this)
            }
        }

        recyclerviewDistributorDashboard.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        recyclerviewDistributorDashboard.setHasFixedSize(true)
        // Three fixed export tiles from addItems, laid out in one horizontal scrolling row.
        adp = DashboradAdpForExport(this, addItems(), null)
        recyclerviewDistributorDashboard.adapter = adp
        clickListeners()
        // Pull-to-refresh re-runs the same dashboard request that onResume makes.
        roott.setOnRefreshListener { apiCall() }

        // This runs after the admin check above, so it decides the back button's final click
        // action: return in admin view, otherwise open the navigation drawer.
        if (ACTION_ADMINS_VIEW == action) {
            findViewById<ImageView>(R.id.backBtn).setImageResource(R.drawable.ic_back)
            findViewById<ImageView>(R.id.backBtn).setOnClickListener { onBackPressed() }
        } else {
            findViewById<ImageView>(R.id.backBtn).setOnClickListener {
                findViewById<DrawerLayout>(
                    R.id.drawer_layout
                ).openDrawer(GravityCompat.START)
            }
        }

        findViewById<TextView>(R.id.title).setText(R.string.app_name)
    }

    private fun clickListeners() {
        text.setText("Distributors: ")

        textPlacedOrders.setText("Requested Orders: ")

        addoutlet.setOnClickListener {
        }


        // In admin view the chosen stockist is forwarded so that its distributors are listed;
        // otherwise the list belongs to the signed-in user.
        viewOutlet.setOnClickListener {
            if (ACTION_ADMINS_VIEW == action) {
                SuperStockistsDistributorsActivity.adminsView(this, superStockist)
            } else {
                SuperStockistsDistributorsActivity.view(this)
            }
        }
    }

    /**
     * Builds the export tiles with ids 1 to 3, each tinted with a color resource resolved against
     * this activity.
     */
    fun addItems(): ArrayList<ItemToExport> {
        val values = ArrayList<ItemToExport>()
        values.add(
            ItemToExport(
                1,
                "Requested Orders",
                ContextCompat.getColor(this, R.color.slider_color_26)
            )
        )
        values.add(
            ItemToExport(
                2,
                "Product Wise Orders",
                ContextCompat.getColor(this, R.color.slider_color_24)
            )
        )
        values.add(
            ItemToExport(
                3,
                "Dispatch Orders",
                ContextCompat.getColor(this, R.color.slider_color_20)
            )
        )
        return values
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (ACTION_ADMIN_DASH != action) {
            menuInflater.inflate(R.menu.menu_logout, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (ACTION_ADMINS_VIEW == action) {
            item.itemId
        }

        return true
    }


    private fun logout() {
        DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                M.logout(this@SSDashboardActivity)
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }

        }, "Warning!", "Do you want to logout?", true, "Yes", "No")

    }


    override fun onBackPressed() {
        // Outside admin view, leaving needs confirmation: Yes runs the superclass back handling,
        // and No only dismisses the dialog. In admin view, back returns at once to the screen that
        // opened this one.
        if (ACTION_ADMINS_VIEW != action) {
            DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    super@SSDashboardActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }

            }, "Warning!", "Do you want to exit?", true, "Yes", "No")
        } else {
            super.onBackPressed()
        }


    }

    /**
     * Refreshing on every resume keeps the counts current after the user returns from screens
     * opened from the tiles.
     */
    override fun onResume() {
        super.onResume()
        apiCall()
    }

    private fun apiCall() {
        roott.isRefreshing = true

        // Example: opened by adminsView with a stockist, that stockist's id is requested; opened
        // by start, superStockist is null and the stored user id is used.
        val call = APIService.employeeApi.super_stockist_dashboard(
            if (superStockist != null)
                superStockist?.id
            else
                PreferenceUtils.getInstance().userId
        )
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callbacks can update views directly.
        call
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ superStockistDashboard ->
                roott.isRefreshing = false
                // Only a success value of exactly "1" counts as success; any other value, or a
                // null body, shows the server message instead.
                if (superStockistDashboard != null && TextUtils.equals(
                        "1",
                        superStockistDashboard.success
                    )
                ) {

                    // A successful reply without counts leaves the previous numbers in place and
                    // shows the message.
                    if (superStockistDashboard.count != null) {
                        outletsCount.text = superStockistDashboard.count?.today_order_count.toString()
                        totalOutlets.text = superStockistDashboard.count?.today_distributor_count.toString()
                    } else {
                        roott.snackBar(superStockistDashboard.message)
                    }
                } else {
                    roott.snackBar(superStockistDashboard?.message)
                }
            }, { throwable ->
                roott.isRefreshing = false
                // Failures only stop the refresh indicator and write a log entry; nothing is shown
                // to the user.
                Log.e(TAG, "onCreate: ", throwable)
            })
    }

    /**
     * Builds the grid tiles, in display order Request Order, Product Wise Orders and History, with
     * ids 2, 4 and 3. The ids, not the positions, select the target in onCreate's click switch,
     * and the list size feeds the grid height calculation.
     */
    private fun getListSubAdmin(): ArrayList<AdminSelectModel> {

        val items = ArrayList<AdminSelectModel>()

        if (ACTION_ADMINS_VIEW == action) {
            items.add(AdminSelectModel(2, R.drawable.new_export, "Request Order"))
            items.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
            items.add(AdminSelectModel(3, R.drawable.new_export, "History"))
        } else {
            items.add(AdminSelectModel(2, R.drawable.new_export, "Request Order"))
            items.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
            items.add(AdminSelectModel(3, R.drawable.new_export, "History"))
        }
        return items
    }

    companion object {
        private const val ACTION_ADMIN_DASH = "ACTION_ADMIN_DASH"
        private const val ACTION_ADMINS_VIEW = "AdminView"
        private const val TAG = "SuperStockistDashboard"

        fun start(context: Context) {
            val intent = Intent(context, SSDashboardActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK starts this screen as the root of a new task,
            // discarding the activities that were on the old one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Opens the dashboard for a given stockist; the action string switches onCreate, the menu
         * and back handling into admin view.
         */
        fun adminsView(context: Context, superStockist: SuperStockist) {
            val intent = Intent(context, SSDashboardActivity::class.java)
            intent.putExtra("superStockist", superStockist)
            intent.action = ACTION_ADMINS_VIEW
            context.startActivity(intent)
        }
    }
}
