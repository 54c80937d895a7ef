/*
 * Shows a distributor dashboard with a grid of menu tiles, a horizontal strip of export items, and
 * today's order and outlet counts fetched from the employee API. It runs in one of two modes
 * chosen by the intent action. Started through start(), it is the distributor's own home screen
 * with a drawer and an exit prompt. Started through startFromAdminToViewDistributor(), it carries
 * a GetDistributorModel and shows a shorter grid with a plain back button. The counts reload on
 * every resume and on pull-to-refresh.
 */
package cylanor.my.distributor.tracker.distributor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_distributor_dashboard.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class DistributorDashboardActivity : AppCompatActivity() {

    private lateinit var adminSelectAdapter: DistributorDashboardAdapter
    /**
     * Holds the intent action saved in onCreate. ACTION_ADMIN_DASH selects admin-view mode, which
     * the tile list, the menu, back handling and the back button all check.
     */
    private var action: String? = null
    /**
     * Makes the global-layout listener resize the grid only on the first layout pass; the listener
     * itself stays registered and fires on every later layout.
     */
    private var gridViewResized: Boolean = false
    /**
     * This is null when the screen is opened through start(). Child screens then receive a null
     * id, except Targets, which falls back to the stored user id.
     */
    private var getDistributorModel: GetDistributorModel? = null
    private lateinit var adp: DashboradAdpForExport

    companion object {
        private const val TAG = "DistributorDashboard"
        private const val ACTION_ADMIN_DASH = "ACTION_ADMIN_DASH"

        fun start(context: Context) {
            val starter = Intent(context, DistributorDashboardActivity::class.java)
            // CLEAR_TASK combined with NEW_TASK makes this dashboard the only activity in a fresh
            // task, so the earlier screens are removed.
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }

        fun startFromAdminToViewDistributor(context: Context, getDistributorModel: GetDistributorModel) {
            val starter = Intent(context, DistributorDashboardActivity::class.java)
            starter.putExtra("getDistributorModel", getDistributorModel)
            // The action marks admin mode; without it the activity behaves as the distributor's
            // own dashboard.
            starter.action = ACTION_ADMIN_DASH
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast yields null when the extra is absent, as it is when the screen is opened
        // through start().
        getDistributorModel = intent.getParcelableExtra("getDistributorModel") as GetDistributorModel?

        action = intent.action
        setContentView(R.layout.activity_distributor_dashboard)

        // The action must already be read here, because getListSubAdmin picks its tiles by mode.
        adminSelectAdapter = DistributorDashboardAdapter(this@DistributorDashboardActivity, getListSubAdmin())
        gridView.adapter = adminSelectAdapter

        // Size the grid to its content once, then keep the scroll view at the top
        gridView.viewTreeObserver.addOnGlobalLayoutListener {
            if (!gridViewResized) {
                gridViewResized = true
                // This runs once, after the first layout, with the tile count. The posted scroll
                // then returns the nested view to the top after the resized layout settles.
                M.setListViewHeightBasedOnChildren(gridView, getListSubAdmin().size, 2)
                nestedView.post { nestedView.scrollTo(0, 0) }
            }
        }

        // The last lambda parameter is the item id from DistributorDashboardAdapter.getItemId,
        // which is AdminSelectModel.id. The branches therefore match tile ids, not grid positions;
        // for example, in admin mode the first tile, Targets, has id 6 and opens
        // DistributorTargetActivity.
        gridView.setOnItemClickListener { _, _, _, l ->
            when {
                l.toInt() == 1 -> {
                    OutletListActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id)
                }
                l.toInt() == 2 -> {
                    RequestOrderActivity.start(this)
                }
                l.toInt() == 3 -> {
                    DistributorHistoryActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id)
                }
                l.toInt() == 4 -> {
                    GetPendingRequestOrdersActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id)
                }
                l.toInt() == 5 -> {
                    AddOutletActivity.start(this@DistributorDashboardActivity)
                }
                l.toInt() == 6 -> {
                    // Targets is the only branch that falls back to the stored user id when no
                    // model was passed.
                    DistributorTargetActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id
                            ?: PreferenceUtils.getInstance().userId)
                }
            }
        }

        recyclerviewDistributorDashboard.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerviewDistributorDashboard.setHasFixedSize(true)
        adp = DashboradAdpForExport(this@DistributorDashboardActivity, addItems(), getDistributorModel)
        recyclerviewDistributorDashboard.adapter = adp

        // The service is started on every onCreate; starting a service that is already running
        // only delivers another start command to it.
        startService(Intent(this, SessionService::class.java))
        clickListeners()
        // Pull-to-refresh reruns the same request that onResume makes.
        roott.setOnRefreshListener {
            apiCall()
        }

        // In admin mode the button becomes a back arrow; otherwise it opens the navigation drawer
        // from the start edge.
        if (ACTION_ADMIN_DASH == action) {
            backBtn.setImageResource(R.drawable.ic_back)
            backBtn.setOnClickListener { onBackPressed() }
        } else {
            backBtn.setOnClickListener {
                drawer_layout.openDrawer(GravityCompat.START)
            }
        }

        findViewById<TextView>(R.id.title).setText(R.string.app_name)
    }

    private fun clickListeners() {
        addoutlet.setOnClickListener {

        }

        viewOutlet.setOnClickListener {
            OutletListActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id)
        }

        placedOutlets.setOnClickListener {
            TodaysPlacedOutletOrdersActivity.start(this@DistributorDashboardActivity, getDistributorModel?.id)
        }
    }

    /**
     * Builds fixed export strip entries with ids 1 to 3, each tinted with its own color resource.
     * Resolving the colors needs a Context, so this is called from onCreate.
     */
    fun addItems(): ArrayList<ItemToExport> {
        var items: ArrayList<ItemToExport> = ArrayList()
        items.add(ItemToExport(1, "Requested Orders", ContextCompat.getColor(this, R.color.slider_color_26)))
        items.add(ItemToExport(2, "Product Wise Orders", ContextCompat.getColor(this, R.color.slider_color_24)))
        items.add(ItemToExport(3, "Dispatch Orders", ContextCompat.getColor(this, R.color.slider_color_20)))
        return items
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The logout menu is inflated only for the distributor's own dashboard, not in admin view.
        if (ACTION_ADMIN_DASH != action) {
            menuInflater.inflate(R.menu.menu_logout, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (ACTION_ADMIN_DASH == action) {
            item.itemId
        }

        return true
    }

    /**
     * Asks for confirmation first; only the positive button calls M.logout, and the negative
     * button just closes the dialog.
     */
    private fun logout() {
        DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
            override fun onPositive(dialog: Dialog) {
                M.logout(this@DistributorDashboardActivity)
            }

            override fun onNegative(dialog: Dialog) {
                dialog.dismiss()
            }
        }, "Warning!", "Do you want to logout?", true, "Yes", "No")

    }

    override fun onBackPressed() {
        // Own-dashboard mode asks before exiting, because start() leaves no activity beneath this
        // one. Admin mode returns straight to the caller.
        if (ACTION_ADMIN_DASH != action) {
            DialogUtils.showGenericDialog(this, object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    // The super@ label is needed to reach AppCompatActivity's handler; calling
                    // onBackPressed() here would open this dialog again.
                    super@DistributorDashboardActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }
            }, "Warning!", "Do you want to exit?", true, "Yes", "No")
        } else {
            super.onBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()
        // The counts reload whenever the screen comes back to the foreground, for example after a
        // child screen is closed.
        apiCall()
    }

    private fun apiCall() {
        roott.isRefreshing = true
        // Uses the model's id in admin view and the stored user id otherwise. The request
        // subscribes on the IO scheduler and delivers its results on the main thread, so the
        // callbacks may touch views.
        APIService.getEmployeeApi().distributor_dashboard(if (getDistributorModel != null) getDistributorModel?.id else PreferenceUtils.getInstance().userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ distDashBoard ->
                    roott.isRefreshing = false
                    // success must equal the string "1". A success without count and any failure
                    // both show the server's message instead.
                    if (distDashBoard != null && distDashBoard.success == "1") {
                        if (distDashBoard.count != null) {
                            outletsCount.text = distDashBoard.count.today_order_count
                            totalOutlets.text = distDashBoard.count.today_outlet_count
                        } else {
                            snackBar(roott, distDashBoard.message)
                        }
                    } else {
                        snackBar(roott, distDashBoard?.message)
                    }
                }, { throwable ->
                    roott.isRefreshing = false
                    // Errors only stop the refresh spinner and are logged; nothing is shown to the
                    // user.
                    Log.e(TAG, "onCreate: ", throwable)
                })
    }

    /**
     * Builds the grid tiles for the current mode: 3 tiles in admin mode and 5 otherwise. The ids
     * are what the click handler in onCreate dispatches on, and they are not in tile order.
     */
    private fun getListSubAdmin(): ArrayList<AdminSelectModel> {
        val arrayList = ArrayList<AdminSelectModel>()
        if (ACTION_ADMIN_DASH == action) {
            arrayList.add(AdminSelectModel(6, R.drawable.new_export, "Targets"))
            arrayList.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
            arrayList.add(AdminSelectModel(3, R.drawable.new_export, "History"))
        } else {
            arrayList.add(AdminSelectModel(6, R.drawable.new_export, "Targets"))
            arrayList.add(AdminSelectModel(1, R.drawable.new_export, "Dispatch Order"))
            arrayList.add(AdminSelectModel(2, R.drawable.new_export, "Request Order"))
            arrayList.add(AdminSelectModel(4, R.drawable.new_export, "Product Wise Orders"))
            arrayList.add(AdminSelectModel(3, R.drawable.new_export, "History"))
        }
        return arrayList

    }
}
