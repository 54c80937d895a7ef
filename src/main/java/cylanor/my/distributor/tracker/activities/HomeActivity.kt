/*
 * Shows the home dashboard in one of two modes, picked from PreferenceUtils. An employee sees
 * their own header and the grid from getItems(). Anyone else opens the screen with an
 * EmployeeModel extra and sees that employee's header and the grid from getAdminItems(). A grid
 * click switches on the tapped item's id to open a screen. For employees, onCreate also requests
 * permissions, starts ForegroundLocationService, schedules two repeating alarm broadcasts and may
 * ask the server for a device-specific auto-start screen. All Rx subscriptions share one
 * CompositeDisposable that onDestroy clears, and onResume refreshes the non-employee view of the
 * employee's status.
 */
package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.admin.ChangePasswordActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.adpaters.DashboardAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.databinding.ActivityHomeBinding
import cylanor.my.distributor.tracker.dialogs.BackgroundLocationNoticeDialog
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.location.LocationUtils
import cylanor.my.distributor.tracker.models.AutoStartPermissionModel
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.user.UserDetail
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.DeviceInfoHelper
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.utils.toast
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver
import cylanor.my.distributor.tracker.worker.UploadLocationReceiver

/**
 * model is assigned only in refreshHome's non-employee branch. On the employee side it stays null,
 * so handlers there pass null through model and model?.id.
 */
class HomeActivity : BaseActivity() {

    private lateinit var activityHomeBinding: ActivityHomeBinding
    /**
     * Taken from the launching intent. The value "permission" makes onCreate ask for fine location
     * before anything else.
     */
    private var action: String? = null
    private var model: EmployeeModel? = null
    private lateinit var rxPermissions: RxPermissions
    /**
     * Every Rx subscription made by this activity is added here so onDestroy can cancel them
     * together.
     */
    private val disposable = CompositeDisposable()

    companion object {
        private const val TAG = "HomeActivity"
        // CLEAR_TASK with NEW_TASK makes this activity the root of a fresh task, so no earlier
        // activity stays beneath it and Back leaves the task.
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Sets no task flags, so the caller stays on the back stack. onCreate reads only the
        // "model" extra, in its non-employee branch.
        fun startAdmin(context: Context, employeeModel: EmployeeModel, subadmin_action: String?) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra("model", employeeModel)
            intent.putExtra("subadmin_action", subadmin_action)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: every later step reads views through activityHomeBinding.
        activityHomeBinding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        action = intent.action

        rxPermissions = RxPermissions(this)

        // Grants start the location service; a denial or a request error is ignored.
        if (action == "permission") {
            disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe({
                        if (it) {
                            startLocationService()
                        }
                    }, {}))
        }
        // Builds the header and grid for the current role and sets model for non-employee
        // launches. The click handlers read model later.
        refreshHome()
        // Build-flavour check: the first operand is this build's application id
        if ("cylanor.my.rex.tracker" == "cylanor.my.connect.tracker") {
            // Hides the employee id row for that build flavour only.
            findViewById<LinearLayout>(R.id.employeeIdLayout).visibility = View.INVISIBLE
        }
        setLocationServices()
        Log.d(
            TAG,
            "onCreate: areThereMockPermissionApps=${
                LocationUtils.areThereMockPermissionApps(
                    this
                )
            }"
        )
    }

    /**
     * Employees get preferences-backed header text, their grid and the background work. Other
     * users get the header from the "model" extra; when it is absent, the header keeps the
     * layout's defaults. After either branch, the method sets the role-dependent toolbar and
     * status views, starts SessionService and, for employees, may query the auto-start screen.
     */
    private fun refreshHome() {
        if (PreferenceUtils.getInstance().isEmployee) {
            // Same request-then-start path as setLocationServices, taken only when live location
            // is enabled for this user.
            if (PreferenceUtils.getInstance().getLiveLocationStatus()) {
                disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe({
                            if (it) {
                                startLocationService()
                            }
                        }, {}))
            }
            // Phone-state access gates the device-info upload; each denial shows a toast again on
            // the next onCreate.
            disposable.add(rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe({
                        if (it) {
                            uploadDeviceInfo()
                        } else toast(this, "Phone state permission denied.")
                    }, {}))
            val employeeName = PreferenceUtils.getInstance().employeeName
            val designation = PreferenceUtils.getInstance().employeeDesignation
            val userId = PreferenceUtils.getInstance().userId
            activityHomeBinding.name.text = employeeName
            activityHomeBinding.designation.text = designation
            activityHomeBinding.id.text = userId

            // Kept in a local so the blink subscription below can reattach this same adapter
            // instance.
            val adapter = DashboardAdapter(this, getItems())
            activityHomeBinding.gridView.adapter = adapter
            // Item ids are the ones given to the dashboard entries in getItems()
            activityHomeBinding.gridView.setOnItemClickListener { _, _, _, id ->
                when (id.toInt()) {
                    1 -> MarkAttendanceActivity.start(this)
                    // model is null on the employee side, so this screen receives a null id.
                    15 -> RoutePlanListActivity.start(
                        this,
                        model?.id
                    )
                    8 -> TaskListActivity.start(
                        this,
                        PreferenceUtils.getInstance().userId
                    )
                    // Receives the null model as well, like every other employee-side handler that
                    // passes model.
                    9 -> HistoryActivity.start(this, model)
                    23 -> AddDistributorActivity.addDistributorByEmployee(
                        this
                    )
                    17 -> AddOutletActivity.start(this)
                    18 -> DistributorListActivity.start(
                        this,
                        true
                    )

                    16 -> MoreProductsActivity.start(this, model)
                    6 -> QuotationListActivity.startFromHome(
                        this,
                        model
                    )
                    20 -> ChaseAppPrivacyActivity.start(this)
                    10 -> AllowanceListActivity.start(this, model)
                    11 -> GetLeavesActivity.start(this, model)
                    19 -> DistributorEnquiryListActivity.start(
                        this,
                        PreferenceUtils.getInstance().userId
                    )
                    21 -> ChatWithActivity.start(this, null)
                    22 -> PaymentCollectionActivity.start(
                        this,
                        PreferenceUtils.getInstance().userId
                    )
                    25 -> EmployeeHelpActivity.start(this)
                    27 -> StockManagementActivity.start(
                        this,
                        model
                    )
                    28 -> StockManagementActivity.viewHistory(
                        this,
                        model
                    )
                    29 -> TechnicalListActivity.start(this, model)
                    30 -> BeatListActivity.start(this)
                    31 -> DailyReportListActivity.start(
                        this,
                        model
                    )
                    33 -> AgromaxVisitLitingActivity.start(
                        this,
                        model
                    )
                    34 -> AgromaxDRListActivity.employee(
                        this,
                        model
                    )
                    35 -> {
                        DistributorListActivity.start(this, false)
                    }
                    36 -> {
                       OrderGenerateActivity.start(this)
                    }
                    37 -> {
                        GetDRActivity.start(this, model?.id)
                    }

                    38 -> {
                        SupplyOrderActivity.start(this, model?.id)

                    }

                    39 -> {
                        ChangePasswordActivity.start(this)
                    }

                    // Notices exists only in the employee grid, so only this handler has the id 12
                    // case.
                    12 -> NoticeBoardActivity.start(this)
                }
            }
            // One AlarmManager serves both repeating schedules below.
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The result is ignored; this only raises the system prompt.
            disposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({}, {}))
            // Schedules UploadLocationReceiver with RTC_WAKEUP, first firing now and then every 5
            // * 60 * 1000 = 300000 ms (five minutes). The block is skipped when M.isAlarmSet
            // reports an alarm for this intent.
            run {
                val intent = Intent(this,
                        UploadLocationReceiver::class.java)
                if (!M.isAlarmSet(this, intent)) {
                    // Both alarms use request code 0, but their intents target different receiver
                    // classes. They therefore yield distinct PendingIntents and do not replace
                    // each other. Recent Android versions require a mutability flag here.
                    val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (5 * 60 * 1000).toLong(), pendingIntent)
                }
            }

            run {
                // Same five-minute wake-up schedule for the ping receiver, also guarded by
                // M.isAlarmSet.
                val intent = Intent(this, PingAlarmReceiver::class.java)
                if (!M.isAlarmSet(this, intent)) {
                    val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), (5 * 60 * 1000).toLong(), pendingIntent)
                }
            }
            // Reassigning the same adapter makes the GridView rebuild every tile, which redraws
            // the blinking state without building a new list.
            disposable.add(EventBus.getInstance()
                    .notifyToBlinkAfterNotification.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        activityHomeBinding.gridView.adapter = adapter
                    }, {})
            )
            // Restarts with this activity's own launch intent, captured before finish(). onCreate
            // runs again and the dashboard is rebuilt from current preferences.
            disposable.add(EventBus.getInstance().notifyDashboardToStopBlinking.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val intent = intent
                        finish()
                        startActivity(intent)
                    }, {}))
        } else {
            // Returns null when the extra is absent; the header is then left unchanged, and
            // handlers pass null onward.
            model = intent.getParcelableExtra("model")
            if (model != null) {
                activityHomeBinding.name.text = model?.name
                activityHomeBinding.designation.text = model?.designation
                activityHomeBinding.id.text = model?.id
            }
            val adapter = DashboardAdapter(this, getAdminItems())
            activityHomeBinding.gridView.adapter = adapter
            // Item ids are the ones given to the dashboard entries in getAdminItems()
            activityHomeBinding.gridView.setOnItemClickListener { _, _, position, id ->
                when (id.toInt()) {
                    15 -> RoutePlanListActivity.start(
                        this,
                        model?.id
                    )
                    8 -> TaskListActivity.start(this, model?.id)
                    9 -> HistoryActivity.start(this, model)
                    18 -> DistributorListActivity.start(
                        this,
                        model?.id,
                        true
                    )
                    16 -> MoreProductsActivity.start(this, model)
                    6 -> QuotationListActivity.startFromHome(
                        this,
                        model
                    )
                    13 -> CurrentLocationActivity.start(
                        this,
                        model?.id,
                        model
                    )
                    20 -> ChaseAppPrivacyActivity.start(this)
                    10 -> AllowanceListActivity.start(this, model)
                    11 -> GetLeavesActivity.start(this, model)
                    19 -> DistributorEnquiryListActivity.start(
                        this,
                        model?.id
                    )
                    21 -> {
                        // Indexes a freshly built getAdminItems() list, which lines up with the
                        // adapter's list only while the preferences and model it reads are
                        // unchanged. The disabled Chat entry appears only when an admin views an
                        // employee that hasSubAdmin().
                        if (getAdminItems()[position].isDisable) {
                            snackBar(findViewById(R.id.gridView), "Employee already assigned to Sub Admin!")
                        } else
                            ChatWithActivity.start(this, model)
                    }
                    22 -> PaymentCollectionActivity.start(this, model?.id)
                    26 -> DistributorEnquiryListActivity.superStockistEnquiry(
                        this,
                        model?.id
                    )
                    28 -> StockManagementActivity.viewHistory(
                        this,
                        model
                    )
                    29 -> TechnicalListActivity.start(this, model)
                    31 -> DailyReportListActivity.start(
                        this,
                        model
                    )
                    33 -> AgromaxVisitLitingActivity.start(
                        this,
                        model
                    )
                    34 -> AgromaxDRListActivity.admin(
                        this,
                        model
                    )
                    35 -> {
                        DistributorListActivity.start(this, model?.id, false)

                    }
                    36 -> {
                        OrderGenerateActivity.start(this, model?.id)
                    }
                    37 -> {
                        GetDRActivity.start(this, model?.id)

                    }
                    38 -> {
                        SupplyOrderActivity.start(this, model?.id)
                    }
                }
            }
        }
        // Admins and sub-admins get an up arrow plus the status views that onResume updates.
        // Employees have both status views hidden.
        if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activityHomeBinding.userStatus.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.signOfExclamation).visibility = View.VISIBLE
        } else {
            activityHomeBinding.userStatus.visibility = View.GONE
            findViewById<ImageView>(R.id.signOfExclamation).visibility = View.GONE
        }

        // Opens an untitled help popup stretched to full width; its OK button only dismisses it.
        findViewById<ImageView>(R.id.signOfExclamation)?.setOnClickListener {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.popup_help_offline_user)
            // Set after setContentView so the window exists and the width applies to the shown
            // dialog.
            dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
            dialog.findViewById<Button>(R.id.btnOk).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        }

        // Started on every onCreate, for every role.
        startService(Intent(this, SessionService::class.java))

        // Runs only while the stored auto-start flag is false. Deny stores false, so the server is
        // asked again on each later onCreate, while Grant stops it for good.
        if (PreferenceUtils.getInstance().isEmployee
                && !PreferenceUtils.getInstance().getAutoStartAllowed()) {
            val brand = Build.MANUFACTURER
            val version = Build.VERSION.SDK_INT
            // Both values go into the query, so an empty manufacturer or a non-positive SDK level
            // skips the call.
            if (!TextUtils.isEmpty(brand) && version > 0) {
                val employeeApi = APIService.getEmployeeApi()
                // subscribeOn(io) moves the request off the main thread, and observeOn(main)
                // delivers the reply where a dialog may be shown. Errors are only logged.
                disposable.add(employeeApi.checkAutoStartPermission(brand, version.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response?.data != null && !TextUtils.isEmpty(response.data.packageName)
                                    && !TextUtils.isEmpty(response.data.className)) {
                                showAutoStartDialog(response.data)
                            }
                        }, { Log.e(TAG, "checkAutoStartPermission: ", it) }))
            }
        }
    }

    /**
     * Shows the server's message as HTML, with a fixed fallback text when it is null. Grant tries
     * to open the named settings screen; either choice is recorded in PreferenceUtils.
     */
    private fun showAutoStartDialog(data: AutoStartPermissionModel) {
        // FROM_HTML_MODE_COMPACT requires API 24 (N); older devices use the one-argument form.
        val message = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(data.message
                    ?: "We need some special permission on your device, please grant them manually.", Html.FROM_HTML_MODE_COMPACT)
            else -> Html.fromHtml(data.message
                    ?: "We need some special permission on your device, please grant them manually.")
        }

        DialogUtils.showGenericDialog(this,
                object : DialogUtils.OnHandleDialog {
                    override fun onPositive(dialog: Dialog) {
                        // Stored before the launch attempt, so a component that fails to resolve
                        // still counts as granted, and the dialog never returns.
                        PreferenceUtils.getInstance().setAutoStartAllowed(true)
                        try {
                            val intent = Intent()
                            intent.component = ComponentName(data.packageName!!, data.className!!)
                            val packageManager = packageManager
                            // Launches only when at least one activity matches the explicit
                            // component; this keeps a missing vendor screen from throwing. Any
                            // exception raised is logged.
                            val resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            if (resolveInfo.size > 0) {
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "showAutoStartDialog->onPositive: ", e)
                        }
                        // Dismissed on every path, including after a logged exception.
                        dialog.dismiss()
                    }

                    override fun onNegative(dialog: Dialog) {
                        // False keeps the onCreate check active, so the dialog is offered again
                        // next time.
                        PreferenceUtils.getInstance().setAutoStartAllowed(false)
                        dialog.dismiss()
                    }
                }, "Special Permission Required", message, true, "Grant", "Deny")


    }

    /**
     * Builds the non-employee grid in display order. Each entry's first number is the id the click
     * handler switches on, and entries depend on admin ids, preference flags, build flavour or
     * model. Example: with live location off and salesEnable false, ids 13, 4 and 5 are left out,
     * and Client List follows Daily Report or leads the list.
     */
    private fun getAdminItems(): ArrayList<DashboardAdapter.DashboardModel> {
        val list = ArrayList<DashboardAdapter.DashboardModel>()
        // The admin id is compared as a string; only that exact value gets Daily Report at the
        // top.
        if (PreferenceUtils.getInstance().adminId == "1128")
            list.add(DashboardAdapter.DashboardModel(31, R.drawable.new_client_list, "Daily Report"))
        list.add(DashboardAdapter.DashboardModel(18, R.drawable.new_client_list, "Client List"))
        if (PreferenceUtils.getInstance().adminId == "919") {
            list.add(DashboardAdapter.DashboardModel(35, R.drawable.new_client_list, "Sales Order"))
        }
        list.add(DashboardAdapter.DashboardModel(22, R.drawable.payroll, "Payments"))
        list.add(DashboardAdapter.DashboardModel(8, R.drawable.new_target, "Tasks"))
        list.add(DashboardAdapter.DashboardModel(9, R.drawable.new_history, "History"))
        list.add(DashboardAdapter.DashboardModel(10, R.drawable.new_allowance, "Allowances"))
        if (PreferenceUtils.getInstance().getLiveLocationStatus())
            // Shown only while live location is enabled; it opens CurrentLocationActivity for the
            // viewed employee.
            list.add(DashboardAdapter.DashboardModel(13, R.drawable.new_green_livetrack, "Live Track"))
        if (PreferenceUtils.getInstance().salesEnable) {
            list.add(DashboardAdapter.DashboardModel(4, R.drawable.new_service, "Service Team"))
            list.add(DashboardAdapter.DashboardModel(5, R.drawable.new_liaison, "Liaison Status"))
        }
        list.add(DashboardAdapter.DashboardModel(15, R.drawable.new_route_plan, "Route Plan"))
        list.add(DashboardAdapter.DashboardModel(11, R.drawable.new_leaves, "Leaves"))
        if ("cylanor.my.rex.tracker" == "cylanor.my.distributor.kvs")
            list.add(DashboardAdapter.DashboardModel(19, R.drawable.distribution_enquiry_128, "New Site"))
        else
            list.add(DashboardAdapter.DashboardModel(19, R.drawable.distribution_enquiry_128, "New ${M.getDistributorTitle(false)}"))
        list.add(DashboardAdapter.DashboardModel(26, R.drawable.distribution_enquiry_128, "SuperStockist"))
        // The trailing true marks Chat as disabled. The handler then shows a snackbar instead of
        // opening the chat.
        if (PreferenceUtils.getInstance().isAdmin && model?.hasSubAdmin() == true)
            list.add(DashboardAdapter.DashboardModel(21, R.drawable.chat_green, "Chat",true))
        else
            list.add(DashboardAdapter.DashboardModel(21, R.drawable.chat_green, "Chat"))



        list.add(DashboardAdapter.DashboardModel(28, R.drawable.distribution_enquiry_128, "Stock History"))
        if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
            list.add(DashboardAdapter.DashboardModel(29, R.drawable.distribution_enquiry_128, "Technical"))
        }
        if ("cylanor.my.rex.tracker" == "cylanor.my.mgc.tracker") {
            list.add(DashboardAdapter.DashboardModel(32, R.drawable.distribution_enquiry_128, "Feedback"))
        }
        if ("cylanor.my.rex.tracker" == "cylanor.my.agromax.tracker") {
            list.add(DashboardAdapter.DashboardModel(33, R.drawable.distribution_enquiry_128, "Visits"))
            list.add(DashboardAdapter.DashboardModel(34, R.drawable.distribution_enquiry_128, "DR"))
        }
        // Checks realAdminId, a different preference field from the adminId used above.
        if (PreferenceUtils.getInstance().realAdminId == "1227") {
            list.add(DashboardAdapter.DashboardModel(37, R.drawable.distribution_enquiry_128, "Daily Sales"))

        }
        list.add(DashboardAdapter.DashboardModel(38, R.drawable.distribution_enquiry_128, "Supply Order"))

        return list
    }

    /**
     * Builds the employee grid in display order, from the same kinds of conditions as
     * getAdminItems(). Example: salesEnable false and locationHistoryStatus false drop ids 4, 5
     * and 25, leaving Attendance first unless adminId matches the Daily Report check.
     */
    private fun getItems(): ArrayList<DashboardAdapter.DashboardModel> {
        val list = ArrayList<DashboardAdapter.DashboardModel>()
        if (PreferenceUtils.getInstance().adminId == "1128")
            list.add(DashboardAdapter.DashboardModel(31, R.drawable.new_client_list, "Daily Report"))
        list.add(DashboardAdapter.DashboardModel(1, R.drawable.new_attendance, "Attendance"))
        list.add(DashboardAdapter.DashboardModel(23, R.drawable.new_client_list, "Add Distributor"))
        // The outlet entry keeps id 17 in every flavour; only its label changes.
        if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker")
            list.add(DashboardAdapter.DashboardModel(17, R.drawable.new_client_list, "Add Retailer"))
        else
            list.add(DashboardAdapter.DashboardModel(17, R.drawable.new_client_list, "Add Outlet"))
        list.add(DashboardAdapter.DashboardModel(18, R.drawable.new_client_list, "My Clients"))

        if (PreferenceUtils.getInstance().adminId == "919") {
            list.add(DashboardAdapter.DashboardModel(35, R.drawable.new_client_list, "Sales Order"))
        }
        list.add(DashboardAdapter.DashboardModel(22, R.drawable.payroll, "Payments"))
        list.add(DashboardAdapter.DashboardModel(8, R.drawable.new_target, "Tasks"))
        list.add(DashboardAdapter.DashboardModel(9, R.drawable.new_history, "History"))
        list.add(DashboardAdapter.DashboardModel(10, R.drawable.new_allowance, "Allowances"))
        list.add(DashboardAdapter.DashboardModel(12, R.drawable.new_notice__140, "Notices"))
        if (PreferenceUtils.getInstance().salesEnable) {
            list.add(DashboardAdapter.DashboardModel(4, R.drawable.new_service, "Service Team"))
            list.add(DashboardAdapter.DashboardModel(5, R.drawable.new_liaison, "Liaison Status"))
        }
        list.add(DashboardAdapter.DashboardModel(15, R.drawable.new_route_plan, "Route Plan"))
        list.add(DashboardAdapter.DashboardModel(11, R.drawable.new_leaves, "Leaves"))
        // Id 19 keeps its handler in every flavour; only the label changes, otherwise using
        // M.getDistributorTitle(false).
        if ("cylanor.my.rex.tracker" == "cylanor.my.distributor.kvs")
            list.add(DashboardAdapter.DashboardModel(19, R.drawable.distribution_enquiry_128, "New Site"))
        else if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker")
            list.add(DashboardAdapter.DashboardModel(19, R.drawable.distribution_enquiry_128, "New Dealer"))
        else
            list.add(DashboardAdapter.DashboardModel(19, R.drawable.distribution_enquiry_128, "New ${M.getDistributorTitle(false)}"))
        if (!PreferenceUtils.getInstance().isEmployee) {
            list.add(DashboardAdapter.DashboardModel(26, R.drawable.distribution_enquiry_128, "SuperStockist"))
        }
        list.add(DashboardAdapter.DashboardModel(21, R.drawable.chat_green, "Chat"))
        // Help Section is offered only while location history is enabled.
        if (PreferenceUtils.getInstance().locationHistoryStatus)
            list.add(DashboardAdapter.DashboardModel(25, R.drawable.new_enquiry_1, "Help Section"))
        list.add(DashboardAdapter.DashboardModel(27, R.drawable.distribution_enquiry_128, "Stock Mgmt"))
        list.add(DashboardAdapter.DashboardModel(28, R.drawable.distribution_enquiry_128, "Stock History"))
        if ("cylanor.my.rex.tracker" == "cylanor.my.PurbanchalCement.tracker") {
            list.add(DashboardAdapter.DashboardModel(29, R.drawable.distribution_enquiry_128, "Technical"))
        }
        if ("cylanor.my.rex.tracker" == "cylanor.my.connect.tracker") {
            list.add(DashboardAdapter.DashboardModel(30, R.drawable.distribution_enquiry_128, "Beats"))
        }
        if ("cylanor.my.rex.tracker" == "cylanor.my.agromax.tracker") {
            list.add(DashboardAdapter.DashboardModel(33, R.drawable.distribution_enquiry_128, "Visits"))
            list.add(DashboardAdapter.DashboardModel(34, R.drawable.distribution_enquiry_128, "DR"))
        }
        if (PreferenceUtils.getInstance().realAdminId == "1227") {
            list.add(DashboardAdapter.DashboardModel(37, R.drawable.distribution_enquiry_128, "Daily Sales"))

        }
        list.add(DashboardAdapter.DashboardModel(38, R.drawable.distribution_enquiry_128, "Supply Order"))

        // Change Password, handled by case 39, is added for that flavour only.
        if ("cylanor.my.rex.tracker" == "cylanor.my.ichhapurti.tracker") {
            list.add(DashboardAdapter.DashboardModel(39, R.drawable.distribution_enquiry_128, "Change Password"))
        }
        return list
    }


    /**
     * Only employees with live location enabled reach the service. Without fine location, a notice
     * dialog is shown first, and its positive button runs the permission request. Its negative
     * button does nothing, so the service stays off until the next onCreate.
     */
    private fun setLocationServices() {
        if (PreferenceUtils.getInstance().isEmployee) {
            if (PreferenceUtils.getInstance().getLiveLocationStatus()) {
                if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startLocationService()
                } else {
                    val dialog =  BackgroundLocationNoticeDialog(
                            {  disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe({
                                        if (it) {
                                            startLocationService()
                                        }
                                    }, {}))},{ /*NOP*/})

                    dialog.show(supportFragmentManager,"BackgroundLocationNoticeDialog")
                }

            }
        }
    }

    /**
     * Skips starting when M.isMyServiceRunning reports the service alive. This matters because
     * refreshHome, setLocationServices and the "permission" launch can all call here.
     */
    private fun startLocationService() {
        if (!M.isMyServiceRunning(this, ForegroundLocationService::class.java)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 10 (Q), background location is a separate permission, requested
                // after a notice dialog. A denial shows a toast and leaves the service stopped.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    if(rxPermissions.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)){
                        startForegroundService(Intent(this, ForegroundLocationService::class.java))
                    }else{
                        val dialog =  BackgroundLocationNoticeDialog(
                                {  disposable.add(rxPermissions.request(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                        .subscribe({
                                            if (it) {
                                                startForegroundService(Intent(this, ForegroundLocationService::class.java))
                                            }else toast(this,"Background location permission denied.")
                                        }, {}))},{ /*NOP*/})

                        dialog.show(supportFragmentManager,"BackgroundLocationNoticeDialog")
                    }

                }else  {
                    // Android 8 and 9 need startForegroundService for this start. The service must
                    // then call startForeground promptly.
                    startForegroundService(Intent(this, ForegroundLocationService::class.java))
                }

            } else
                startService(Intent(this, ForegroundLocationService::class.java))
        }
    }

    /**
     * Delegates to DeviceInfoHelper; called only after READ_PHONE_STATE is granted.
     */
    private fun uploadDeviceInfo() {
        DeviceInfoHelper.getInstance().upload(this)
    }

    /**
     * Only employees get the logout menu; other roles rely on the up arrow set in refreshHome.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isEmployee)
            menuInflater.inflate(R.menu.menu_logout, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so unmatched items are consumed too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
            item.itemId == R.id.action_logout -> logout()
            item.itemId == R.id.action_faqs -> FAQsActivity.start(this)
        }
        return true
    }

    /**
     * Confirming calls M.logout without dismissing the dialog here; declining just dismisses it.
     */
    private fun logout() {
        DialogUtils.showGenericDialog(this,
                object : DialogUtils.OnHandleDialog {
                    override fun onPositive(dialog: Dialog) {
                        M.logout(this@HomeActivity)
                    }

                    override fun onNegative(dialog: Dialog) {
                        dialog.dismiss()
                    }
                }, "Warning!", "Do you want to logout?", true, "Yes", "No")
    }

    /**
     * Employees must confirm leaving. Since start() makes this screen the task root, confirming
     * leaves the app. Other roles go back without a prompt.
     */
    override fun onBackPressed() {
        if (PreferenceUtils.getInstance().isEmployee)
            DialogUtils.showGenericDialog(this,
                    object : DialogUtils.OnHandleDialog {
                        override fun onPositive(dialog: Dialog) {
                            super@HomeActivity.onBackPressed()
                        }

                        override fun onNegative(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    }, "Warning!", "Do you want to exit?", true, "Yes", "No")
        else
            super.onBackPressed()
    }

    /**
     * Only non-employee launches that carried a model query the server, each time the screen
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        if (!PreferenceUtils.getInstance().isEmployee
        ) {
            if (model != null) {
                val employeeApi = APIService.getEmployeeApi()
                employeeApi.getUserDetail(model?.id).enqueue(object : Callback<UserDetail> {
                    // Failures are ignored, so both status views keep their previous state.
                    override fun onFailure(call: Call<UserDetail>, t: Throwable) {

                    }

                    override fun onResponse(call: Call<UserDetail>, response: Response<UserDetail>) {
                        val userDetail = response.body()
                        // Example: mobileStatus "1" hides the icon; a null body, null data or any
                        // other value shows it.
                        findViewById<ImageView>(R.id.signOfExclamation).visibility = if (userDetail?.data?.mobileStatus == "1") View.GONE
                        else View.VISIBLE
                        // Activated only when success and loginStatus are both "1". A null body or
                        // null data leaves it deactivated.
                        activityHomeBinding.userStatus.isActivated = userDetail != null
                                && "1".equals(userDetail.success, true)
                                && userDetail.data != null
                                && "1".equals(userDetail.data?.loginStatus, true)


                    }


                })

            }
        }
    }

    /**
     * Clears every pending permission request, event subscription and the auto-start query before
     * teardown.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

}
