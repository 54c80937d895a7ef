/*
 * Shows a role-dependent grid dashboard of summary cards for the signed-in user or for a passed-in
 * sub-employee. onCreate works out the role, user id and title from the intent extras and
 * preferences. It then caches the employee list, builds the adapter from dashboardItems and starts
 * the session service. For admins it also schedules a repeating ping alarm. Each onResume, or each
 * swipe when refresh is enabled, completeDashboardCount fetches the totals and pushes them into
 * the adapter by item id. Every Rx subscription goes into one CompositeDisposable, which is
 * cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.android.synthetic.main.activity_dynamic_admin_dashboard.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.adpaters.DynamicAdminDashboardAdp
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.datasource.DataRepository
import cylanor.my.distributor.tracker.models.AdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.BaseAdminDashboardCompleteCount
import cylanor.my.distributor.tracker.models.DashboardItemTypes
import cylanor.my.distributor.tracker.models.DynacmicDataModel
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.HeaderItemDecoration
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver

class AdminDashboardActivity : AppCompatActivity() {
    /**
     * Holds the subscriptions from getEmployeeList and completeDashboardCount so that onDestroy
     * can dispose them together.
     */
    val disposable = CompositeDisposable()

    var absent: String? = null
    /**
     * Stays null until the first successful count response, so the adapter is first built with
     * null counts. Every read casts it to AdminDashboardCompleteCount.
     */
    var count: Any? = null
    var todayString: String? = null
    var action: String? = null
    var asm: Sub_employee_list? = null
    var headerTitle: String? = null
    var userType: String? = null
    var userId: String? = null
    var adp: DynamicAdminDashboardAdp? = null
    var employees_count: String? = null
    var present: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dynamic_admin_dashboard)

        // Set by the companion launchers: ACTION_ASM, ACTION_SUB_ADMIN, ACTION_VIEW_ASM or
        // ACTION_VIEW_SUB_ADMIN. It is null when the activity is started some other way.
        action= intent?.action
        asm = intent.getParcelableExtra("asm")
        headerTitle = intent.getStringExtra("headerTitle")
        userType = intent.getStringExtra("userType")

        // The preference checks run in order, so a user flagged as both admin and sub admin gets
        // "admin". This title later decides whether items 4, 14 and 100 appear.
        if (headerTitle == null) {
            headerTitle = when {
                PreferenceUtils.getInstance().isAdmin -> "admin"
                PreferenceUtils.getInstance().isSubAdmin -> "sub admin"
                PreferenceUtils.getInstance().isAsm -> "asm"
                PreferenceUtils.getInstance().isSuperStocker -> "super stockist"
                else -> "employee"
            }
        }
        // In the view modes the passed sub-employee's id is used, so both API calls fetch that
        // person's data rather than the signed-in user's.
        userId = if (asm != null) asm!!.id else PreferenceUtils.getInstance().userId
        if (userType == null)
            userType = M.getUserType()

        // Must run after userId and userType are settled, because both are sent to the employee
        // list API.
        getEmployeeList()
        // Must run before recyclerView(), because the adapter is constructed with todayString.
        dateAndTitle()
        recyclerView()
        if (PreferenceUtils.getInstance().isAdmin) {
            val am = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(this, PingAlarmReceiver::class.java)
            // Request code 0 and the same receiver intent match any earlier PendingIntent. Because
            // setRepeating replaces an alarm for an equal PendingIntent, recreating the activity
            // reschedules the alarm rather than stacking a second one.
            val pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            // The first ping fires immediately and then repeats every 5 * 60 * 1000 = 300000 ms,
            // which is five minutes, waking the device if needed.
            am.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 5 * 60 * 1000, pendingIntent)
        }

        startService(Intent(this, SessionService::class.java))
        swipeTorefreshLayout.setOnRefreshListener { completeDashboardCount() }

        backBtn.setOnClickListener {
            // In the two view modes the button acts as back navigation; otherwise it opens the
            // navigation drawer.
            if (action == ACTION_VIEW_SUB_ADMIN || action == ACTION_VIEW_ASM)
                onBackPressed()
            else
                drawer_layout.openDrawer(GravityCompat.START)
        }

        // Viewing another user's dashboard disables pull-to-refresh, so counts there reload only
        // through onResume.
        if (action == ACTION_VIEW_SUB_ADMIN || action == ACTION_VIEW_ASM){
            swipeTorefreshLayout.isEnabled=false
            backBtn.setImageResource(R.drawable.ic_back)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes counts on every return to the screen, not only on first creation. adp is
        // already set by onCreate at this point.
        completeDashboardCount()
    }

    private fun getEmployeeList() {
        val typeToken = object : TypeToken<EmployeeListResponse>() {}.type

        disposable.add(
                DataRepository<EmployeeListResponse>(
                        this,
                        typeToken,
                        APIService.getEmployeeApi().employeeListApi(userId, userType, ""),
                        "employees.json"
                ).getData().subscribe({
                    run {
                        // The success flag is compared ignoring case. A null response or any other
                        // flag stores "0" as the current employee count.
                        if (it != null && "1".equals(it.success, ignoreCase = true)) {
                            it.employeeModel?.let {
                                // The stored count is the list size as a string, so an empty list
                                // also stores "0".
                                PreferenceUtils.getInstance().setCurrentEmployeeCount(it.size.toString())
                                val type = object : TypeToken<List<EmployeeModel>>() {

                                }.type
                                // Writes the list under the same file name that was given to
                                // DataRepository.
                                CacheManager(this).writeJson(it, type,
                                        "employees.json")
                            } ?: run {
                                PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                            }
                        } else {
                            PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                        }
                    }
                }, {

                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending request, so no callback touches swipeTorefreshLayout or shows a
        // Toast after the activity is gone.
        disposable.clear()
    }

    private fun dateAndTitle() {
        findViewById<TextView>(R.id.title).text = "TODAY'S SUMMARY"
        val date = Calendar.getInstance().time
        // The pattern gives a four-digit year, a two-digit month and a two-digit day. The adapter
        // receives this string.
        todayString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)

    }

    private fun recyclerView() {
        // The grid has two columns; the spanSizeLookup below decides how wide each item is.
        dymanicADRV.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(this@AdminDashboardActivity, 2)
        dymanicADRV.layoutManager = gridLayoutManager

        // isHeader() returns a lambda that reads the adapter only when the decoration calls it.
        // That is why it can be added here, before the adapter is assigned two lines later.
        dymanicADRV.addItemDecoration(HeaderItemDecoration(dymanicADRV, isHeader()))
        // dashboardItems builds a fresh list, and count is still null here, so cards show no
        // totals until completeDashboardCount returns.
        adp = DynamicAdminDashboardAdp(this@AdminDashboardActivity, dashboardItems, todayString, count as AdminDashboardCompleteCount?, action, asm, headerTitle)
        dymanicADRV.adapter = adp

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A card takes one of the two spans and any other type takes the full row. In the
                // admin layout, item 0 (empty header), the pie chart, the slider and the sticky
                // header each fill a row, then cards 3 and 4 sit side by side.
                return when (adp?.list?.get(position)?.type) {
                    DashboardItemTypes.TYPE_CARD -> {
                        1
                    }
                    else -> {
                        2
                    }
                }
            }
        }
    }

    /**
     * Tells HeaderItemDecoration whether position i is a sticky header. It casts the current
     * adapter, so it relies on the adapter being a DynamicAdminDashboardAdp.
     */
    private fun isHeader() = { i: Int -> (dymanicADRV.adapter as DynamicAdminDashboardAdp).list[i].type == DashboardItemTypes.TYPE_STICKY_HEADER }

    // The last argument is the item id that completeDashboardCount() later refreshes.
    private val dashboardItems: ArrayList<DynacmicDataModel>
        get() {
            // The getter rebuilds the list on every access. The ids in it are the ones
            // completeDashboardCount refreshes.
            val itemList = ArrayList<DynacmicDataModel>()
            itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_EMPTY_HEADER, false, -1))

            // When adminId is "818" and the screen is in ASM or view-ASM mode, the layout is just
            // the empty header plus card 15.
            if ("818" == PreferenceUtils.getInstance().adminId && ((ACTION_VIEW_ASM == action) || (ACTION_ASM == action))) {
                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 15))
            } else {
                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_PIE_CHART, false, 0))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_SLIDER, false, 1))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_STICKY_HEADER, false, 2))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 3))

                // Card 4 and subscription item 100 need both role flags off and the title "admin".
                // An admin layout therefore has 20 items, while an ASM layout (isAsm set) has 17
                // because 4, 14 and 100 are left out.
                if (!PreferenceUtils.getInstance().isSubAdmin && !PreferenceUtils.getInstance().isAsm && headerTitle == "admin") {
                    itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, false, 4))
                }

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 5))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 6))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 7))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 8))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 9))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 10))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 11))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 12))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 13))

                // Card 14 is left out for ASM users and whenever the title is "asm", which covers
                // the ASM launchers.
                if (!PreferenceUtils.getInstance().isAsm && headerTitle != "asm")
                    itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 14))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 17))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 18))

                itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_CARD, true, 19))
                if (!PreferenceUtils.getInstance().isSubAdmin && !PreferenceUtils.getInstance().isAsm && headerTitle == "admin") {
                    itemList.add(DynacmicDataModel(DashboardItemTypes.TYPE_SUBSCRIPTION, false, 100))
                }
            }

            return itemList
        }

    private fun completeDashboardCount() {
        // The spinner is shown before the request starts and hidden as the first step of both the
        // success and the error callback.
        swipeTorefreshLayout.isRefreshing = true

        disposable.add(APIService.getEmployeeApi()
                .completeDashboardCount(userId, userType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: BaseAdminDashboardCompleteCount? ->
                    run {
                        swipeTorefreshLayout.isRefreshing = false
                        if (response != null) {
                            if (response.success == "1") {
                                // Stored even when response.count is null; the also block below
                                // then skips all updates.
                                count = response.count
                                response.count?.also {
                                    employees_count = it.employees_count
                                    present = (count as AdminDashboardCompleteCount?)?.today_present_employees
                                    absent = (count as AdminDashboardCompleteCount?)?.today_absent_list
                                    // Mirrors the branch condition in dashboardItems, so only the
                                    // ids present in that layout are refreshed.
                                    if ("818" == PreferenceUtils.getInstance().adminId && ((ACTION_VIEW_ASM == action) || (ACTION_ASM == action))) {
                                        adp?.updateData(15, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 15))
                                    } else {
                                        // Each call passes an item id plus a model carrying the
                                        // new counts. The sticky header (id 2) and the empty
                                        // header (id -1) are not refreshed.
                                        adp?.updateData(0, DynacmicDataModel(DashboardItemTypes.TYPE_PIE_CHART, (count as AdminDashboardCompleteCount?), 0))
                                        adp?.updateData(1, DynacmicDataModel(DashboardItemTypes.TYPE_SLIDER, (count as AdminDashboardCompleteCount?), 1))
                                        adp?.updateData(3, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 3))
                                        // This check tests only isSubAdmin, unlike the condition
                                        // that adds item 4 in dashboardItems.
                                        if (!PreferenceUtils.getInstance().isSubAdmin) {
                                            adp?.updateData(4, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 4))
                                        }
                                        adp?.updateData(5, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 5))
                                        adp?.updateData(6, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 6))
                                        adp?.updateData(7, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 7))
                                        adp?.updateData(8, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 8))
                                        adp?.updateData(9, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 9))
                                        adp?.updateData(10, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 10))
                                        adp?.updateData(11, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 11))
                                        adp?.updateData(12, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 12))
                                        adp?.updateData(13, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 13))
                                        adp?.updateData(14, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 14))
                                        adp?.updateData(17, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 17))
                                        adp?.updateData(18, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 18))
                                        adp?.updateData(19, DynacmicDataModel(DashboardItemTypes.TYPE_CARD, (count as AdminDashboardCompleteCount?), 19))
                                        if (!PreferenceUtils.getInstance().isSubAdmin) {
                                            adp?.updateData(100, DynacmicDataModel(DashboardItemTypes.TYPE_SUBSCRIPTION, (count as AdminDashboardCompleteCount?), 100))
                                        }
                                    }
                                }
                            } else
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                        } else
                            Toast.makeText(this, "unexpected error occurred", Toast.LENGTH_SHORT).show()

                    }
                }, {
                    swipeTorefreshLayout.isRefreshing = false
                    Log.d(TAG, it.localizedMessage ?: it.toString())
                    // An IOException, typically no network, shows the no_internet string resource.
                    // Any other error shows its own localized message.
                    if (it is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button opens the drawer, matching backBtn outside the view
                // modes.
                drawer_layout.openDrawer(GravityCompat.START)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        private const val TAG = "DynamicAdminDashBoard"
        /**
         * ACTION_ASM and ACTION_SUB_ADMIN are also sent as the userType extra, so they double as
         * the role sent to the API.
         */
        private const val ACTION_ASM="asm"
        private const val ACTION_SUB_ADMIN="sub_admin"

        private const val ACTION_VIEW_ASM = "view_asm"

        private const val ACTION_VIEW_SUB_ADMIN = "view_sub_admin"

        fun start(context: Context) {
            // CLEAR_TASK with NEW_TASK makes the dashboard the only activity in a fresh task.
            // headerTitle "admin" enables cards 4 and 14 and item 100.
            val intent = Intent(context, AdminDashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("headerTitle", "admin")
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

        fun startAsm(context: Context) {
            val intent = Intent(context, AdminDashboardActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Unlike start, the ASM launcher sets the action and userType to "asm", so
                // userType does not fall back to M.getUserType().
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("userType",ACTION_ASM)
                putExtra("headerTitle", ACTION_ASM)
                action = ACTION_ASM
            }

            context.startActivity(intent)
        }

        fun viewAsm(context: Context,asm: Sub_employee_list?) {
            // No task flags are added, so this opens on top of the caller's stack. The back button
            // then returns there because the action is ACTION_VIEW_ASM.
            val intent = Intent(context, AdminDashboardActivity::class.java).apply {
                // The parcel's id replaces the preference user id in onCreate, so the dashboard
                // shows this ASM's numbers.
                putExtra("asm",asm)
                putExtra("headerTitle", ACTION_ASM)
                putExtra("userType",ACTION_ASM)

                action = ACTION_VIEW_ASM
            }

            context.startActivity(intent)
        }


        fun startSubAdmin(context: Context) {
            // No flags are added, so this opens on the current stack. The drawer, not back
            // navigation, stays on the button because ACTION_SUB_ADMIN is not a view action.
            val intent = Intent(context, AdminDashboardActivity::class.java).apply {
                putExtra("headerTitle", "sub admin")
                putExtra("userType",ACTION_SUB_ADMIN)
                action = ACTION_SUB_ADMIN
            }

            context.startActivity(intent)
        }

        fun viewSubAdmin(context: Context,asm: Sub_employee_list?) {
            // The sub-admin viewer reuses the asm extra to carry the viewed user, whose id then
            // drives both API calls.
            val intent = Intent(context, AdminDashboardActivity::class.java).apply {
                putExtra("asm",asm)
                putExtra("headerTitle", "sub admin")
                putExtra("userType",ACTION_SUB_ADMIN)
                action = ACTION_VIEW_SUB_ADMIN
            }

            context.startActivity(intent)
        }
    }
}
