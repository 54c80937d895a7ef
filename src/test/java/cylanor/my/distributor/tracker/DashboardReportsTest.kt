package cylanor.my.distributor.tracker

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.app.DatePickerDialog
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.subadmin.SubAdminSelectActivity
import org.robolectric.shadows.ShadowDialog
import cylanor.my.distributor.tracker.widgets.MyDatePicker
import java.util.zip.ZipFile
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/** The admin's, sub-admin's and ASM's dashboard and reports. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2400dp-h3000dp")
class DashboardReportsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The dashboard card labelled [title] (cards bind their label once the counts have loaded). */
    private fun card(home: Activity, title: String): View {
        var card: View? = null
        waitFor {
            card = views<View>(home.window.decorView).firstOrNull { it.id == R.id.dynamicCV && it.isShown &&
                it.findViewById<TextView>(R.id.dynamicText).text.toString() == title && it.findViewById<View>(R.id.cardPB).visibility == View.GONE }
            card != null
        }
        return card!!
    }

    private fun count(card: View) = card.findViewById<TextView>(R.id.dynamicCount).text.toString()

    /** Clicks the grid tile [id] of [home]; answers the screen it starts. */
    private fun tile(home: Activity, grid: Int, id: Int): FragmentActivity {
        val g = home.findViewById<GridView>(grid)
        val position = (0 until g.adapter.count).first { g.adapter.getItemId(it) == id.toLong() }
        g.performItemClick(null, position, id.toLong())
        return open(home) as FragmentActivity
    }

    private fun sliderCount(item: View) = item.findViewById<TextView>(R.id.todaysItemCount).text.toString().toInt()

    /** Waits until the list [id] of [screen] holds [rows] rows. */
    private fun listed(screen: Activity, id: Int, rows: Int) =
        waitFor { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(id).adapter?.itemCount == rows }

    /** An employee's distributor order placed today through the field job's endpoint; answers the employee's id. */
    private fun distributorOrder(employee: String, distributor: String): String {
        val user = Session.employee(employee)
        val dist = json("add_distributors", "name" to distributor, "email" to "${distributor.replace(" ", "")}@example.com",
            "password" to "secret", "admin_id" to Session.adminId).getString("id")
        val product = json("add_products", "admin_id" to Session.adminId, "name" to "Soap bar", "price" to "10").getString("id")
        assertEquals("1", json("place_distributor_order", "user_id" to user, "distributor_id" to dist, "product_id" to product,
            "quantity_unit" to "3", "total_order_value" to "30").getString("success"))
        return user
    }

    @Test
    fun adminSeesTodaysSummaryAndOpensTodaysDistributorOrders() {
        distributorOrder("Om Prakash", "Orbit Traders")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        val orders = sliderItem(home, "Distributors")
        shows(home, "No Plan")
        orders.performClick()
        val list = open(home)
        // The admin's whole team's orders of today (other tests' too): as many as the slider counted.
        listed(list, R.id.recyclerViewAndExport, sliderCount(orders))
        shows(list, "Orbit Traders")
        shows(list, "Om Prakash")
        shows(list, "3")
    }

    @Test
    fun subAdminSeesItsOwnEmployeesWithoutTheAdminsRows() {
        val a = Session.employee("Tara Singh")
        Session.subAdmin("Uma Sub", "employee_ids" to a)
        val home = dashboard { AdminDashboardActivity.startSubAdmin(it) }
        assertEquals("1", count(card(home, "Employees: ")))
        card(home, "ASM")
        val texts = views<View>(home.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "SubAdmins: " !in texts && "No Plan" !in texts)
    }

    @Test
    fun adminOpensASubAdminsDashboardFromTheSubAdminList() {
        val a = Session.employee("Meera Nair")
        val b = Session.employee("Nikhil Jain")
        Session.subAdmin("Sunil Verma", "employee_ids" to "$a,$b")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        waitFor { PreferenceUtils.getInstance().hasEmployee() }
        card(home, "SubAdmins: ").findViewById<View>(R.id.viewBtn).performClick()
        val list = open(home)
        var row: View? = null
        waitFor { row = views<View>(list.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Sunil Verma" }; row != null }
        generateSequence(row) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
        val view = open(list)
        assertEquals("2", count(card(view, "Employees: ")))
        view.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(view.isFinishing)
    }

    @Test
    fun asmWithoutEmployeesIsStoppedAtTheEmployeeGatedCards() {
        Session.stockistOrAsm("asm", "Asha Asm")
        val home = dashboard { AdminDashboardActivity.startAsm(it) }
        waitFor { !PreferenceUtils.getInstance().hasEmployee() }
        assertEquals("0", count(card(home, "Employees: ")))
        card(home, "Distributors").findViewById<View>(R.id.viewBtn).performClick()
        toast("Please, Add atleast 1 employee")
        val texts = views<View>(home.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "ASM" !in texts && "SubAdmins: " !in texts)
    }

    @Test
    fun subAdminsOldHomeCountsItsTeamAndStopsAddingEmployeesPastThePlan() {
        val a = Session.employee("Varun Das")
        Session.subAdmin("Vimal Sub", "employee_ids" to a, "is_consolidate" to "1")
        val home = open(intent = Intent(app, SubAdminSelectActivity::class.java))
        waitFor { home.findViewById<TextView>(R.id.employeesCount).text.toString() == "1" }
        assertEquals("1", home.findViewById<TextView>(R.id.absentEmployeesCount).text.toString())
        home.findViewById<View>(R.id.addEmployee).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val texts = views<View>(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "Employee Limit Reached" in texts)
        ShadowDialog.getLatestDialog().dismiss()
        waitFor { PreferenceUtils.getInstance().hasEmployee() }
        assertEquals("ExportReportsActivity", tile(home, R.id.gridViewSubadmin, 4).javaClass.simpleName)
    }

    @Test
    fun quotationsOfTheChosenDatesAreListedAndExportedFromTheExportReports() {
        val a = Session.employee("Wasim Khan")
        assertEquals("1", json("create_tracker_quotation", "user_id" to a, "company_name" to "Ganga Mills",
            "concerned_person" to "Hari", "phone" to "9876543210").getString("success"))
        Session.subAdmin("Xavier Sub", "employee_ids" to a, "is_consolidate" to "1")
        val reports = open(intent = Intent(app, cylanor.my.distributor.tracker.admin.ExportReportsActivity::class.java))
        val screen = tile(reports, R.id.gridView, 5)
        pickToday(screen, R.id.startDate)
        pickToday(screen, R.id.endDate)
        screen.findViewById<View>(R.id.view).performClick()
        shows(screen, "Ganga Mills")
        shows(screen, "Hari")
        val sheet = exportToday(screen)
        assertTrue(sheet, "Ganga Mills" in sheet && "Wasim Khan" in sheet)
    }

    @Test
    fun adminOpensTodaysRequestedAndPlacedOrdersFromTheSlider() {
        val dist = Session.distributor("Yamuna Traders")
        val product = json("add_products", "admin_id" to Session.adminId, "name" to "Tea pack", "price" to "12").getString("id")
        assertEquals("1", json("distributor_request_order", "distributor_id" to dist, "product_ids" to product, "quantities" to "7",
            "previous_stock" to "2", "distributor_price" to "12", "total_price" to "84", "remarks" to "Before Diwali").getString("success"))
        distributorOrder("Zoya Ali", "Zenith Stores")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        val requested = sliderItem(home, "Requested Orders")
        requested.performClick()
        val list = open(home)
        listed(list, R.id.recyclerviewGetRequested, sliderCount(requested))
        shows(list, "Before Diwali")
        sliderItem(home, "Placed Orders").performClick()
        val placed = open(home)
        shows(placed, "Zenith Stores")
        // The stand-in's default admin (id 1) also has today's employee sales (primary: to distributors).
        sliderItem(home, "Asm Targets").performClick()
        shows(openConsolidateTargets(home), "Zoya Ali")
    }

    @Test
    fun adminOpensTodaysLeavesAndTasksFromTheSlider() {
        val emp = Session.employee("Bela Roy")
        json("add_leave", "user_id" to emp, "date_from" to today(), "date_to" to today(), "type_of_leave" to "Sick Leave",
            "leave_reason" to "Fever")
        json("post_task", "admin_id" to Session.adminId, "employee_id" to emp, "from_date" to today(), "to_date" to today(),
            "task_details" to "Shelf check")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        sliderItem(home, "Leaves").performClick()
        shows(open(home), "Bela Roy")
        sliderItem(home, "Tasks").performClick()
        shows(open(home), "Bela Roy")
    }
    @Test
    fun adminViewsAndExportsTheDrawerReportsOfTheChosenDates() {
        val emp = distributorOrder("Chitra Sen", "Crest Agencies")
        json("mark_attendence", "user_id" to emp, "checkin_location" to "Park Street", "checkin_latitude" to "22.5",
            "checkin_longitude" to "88.3")
        json("add_leave", "user_id" to emp, "date_from" to today(), "date_to" to today(), "type_of_leave" to "Casual Leave",
            "leave_reason" to "Wedding")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        for ((id, text) in listOf(1L to "Park Street", 8L to "Approved")) {
            val screen = drawerReport(home, id)
            pickToday(screen, R.id.startDate)
            pickToday(screen, R.id.endDate)
            screen.findViewById<View>(R.id.view).performClick()
            shows(screen, "Chitra Sen")
            if (id == 8L) { // the leave's row leads to its approval
                val rows = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerViewAndExport)
                (0 until rows.childCount).map { rows.getChildAt(it) }
                    .first { row -> views<View>(row).any { it is TextView && it.text.toString() == "Chitra Sen" } }.performClick()
                val review = open(screen)
                review.findViewById<View>(R.id.accept).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.save).performClick()
                waitFor { ShadowToast.getTextOfLatestToast() == "Leave Approved." }
            }
            val sheet = exportToday(screen)
            assertTrue(sheet, "Chitra Sen" in sheet && text in sheet)
        }
        val sheet = exportToday(drawerReport(home, 2L))
        assertTrue(sheet, "Crest Agencies" in sheet && "Chitra Sen" in sheet)
    }
    @Test
    fun theConsolidateTargetWeighsTheTeamsOrdersAgainstItsValueTargets() {
        val emp = distributorOrder("Dev Anand", "Delta Stores")
        json("post_target112", "admin_id" to Session.adminId, "employee_id" to emp, "from_date" to today(), "to_date" to today(),
            "target_details" to "Diwali sales", "type" to "overall", "amount" to "120")
        Session.subAdmin("Ravi Sub", "employee_ids" to emp)
        val home = dashboard { AdminDashboardActivity.startSubAdmin(it) }
        val item = sliderItem(home, "Consolidate Target")
        assertEquals(25, sliderCount(item))
        item.performClick()
        val today = open(home)
        shows(today, "120.0")
        shows(today, "30.0")
        val report = drawerReport(home, 20L)
        pickToday(report, R.id.startDate)
        pickToday(report, R.id.endDate)
        report.findViewById<View>(R.id.view).performClick()
        shows(report, "90.0")
    }


    /** Clicks the row of the list of [screen] that shows [text]. */
    private fun clickRow(screen: Activity, text: String) {
        var row: View? = null
        waitFor { row = views<View>(screen.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }; row != null }
        generateSequence(row) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
    }

    /** Taps the middle of the slice labelled [label] of [chart], as a finger does. */
    private fun tapSlice(chart: com.github.mikephil.charting.charts.PieChart, label: String) {
        val entries = chart.data.dataSet.entries
        val before = entries.takeWhile { it.label != label }.sumOf { it.value.toDouble() }
        val angle = Math.toRadians((before + entries.first { it.label == label }.value / 2) / entries.sumOf { it.value.toDouble() } * 360)
        val r = (minOf(chart.width, chart.height) / 2f - 12 * chart.resources.displayMetrics.density) * 0.75f
        val (x, y) = chart.width / 2f + (Math.sin(angle) * r).toFloat() to chart.height / 2f - (Math.cos(angle) * r).toFloat()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    @Test
    fun theDashboardsBackOpensTheDrawerWhoseLogoutEndsTheSessionAndTheSuperAdminOpensSupport() {
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        // The stand-in's default admin is id 1: the super-admin, whose header offers the vendor support chats.
        views<View>(home.window.decorView).first { it.id == R.id.supportChat && it.isShown }.performClick()
        assertEquals("SupportChatUsersActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        val layout = home.findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawer_layout)
        home.findViewById<View>(R.id.backBtn).performClick()
        // The drawer slides in on the frames that draw it (its computeScroll).
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); layout.computeScroll() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(layout.isDrawerOpen(androidx.core.view.GravityCompat.START))
        val drawer = home.findViewById<android.widget.ListView>(R.id.listViewFragmentDrawer)
        val position = (0 until drawer.adapter.count).first { drawer.adapter.getItemId(it) == 17L }
        drawer.performItemClick(drawer.adapter.getView(position, null, drawer), position, 17L)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        assertEquals("SelectUserActivity", shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        assertEquals(null, PreferenceUtils.getInstance().userId)
    }

    @Test
    fun adminOpensAnAsmsDashboardFromTheAsmList() {
        val a = Session.employee("Kiran Rao")
        Session.stockistOrAsm("asm", "Arjun Asm", "employee_ids" to a)
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        waitFor { PreferenceUtils.getInstance().hasEmployee() }
        card(home, "ASM").findViewById<View>(R.id.viewBtn).performClick()
        val list = open(home)
        clickRow(list, "Arjun Asm")
        val view = open(list)
        shows(view, "asm dashboard")
        assertEquals("1", count(card(view, "Employees: ")))
        val texts = views<View>(view.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "ASM" !in texts && "No Plan" !in texts)
        view.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(view.isFinishing)
    }

    @Test
    fun thePieChartSlicesTodaysAttendanceAndItsSlicesOpenTheAbsentAndOnLeaveLists() {
        val here = Session.employee("Hema Present")
        val away = Session.employee("Ishaan Leave")
        val absent = Session.employee("Jai Absent")
        json("mark_attendence", "user_id" to here, "checkin_location" to "Mall Road", "checkin_latitude" to "22.5", "checkin_longitude" to "88.3")
        val leave = json("add_leave", "user_id" to away, "date_from" to today(), "date_to" to today(), "type_of_leave" to "Sick Leave",
            "leave_reason" to "Flu").getString("id")
        json("update_leave_status", "leave_id" to leave, "status" to "1")
        // A leave still waiting for approval is no leave today: the slice neither counts nor lists it.
        json("add_leave", "user_id" to absent, "date_from" to today(), "date_to" to today(), "type_of_leave" to "Casual Leave",
            "leave_reason" to "Wedding")
        Session.subAdmin("Kavya Sub", "employee_ids" to "$here,$away,$absent")
        val home = dashboard { AdminDashboardActivity.startSubAdmin(it) }
        var chart: com.github.mikephil.charting.charts.PieChart? = null
        waitFor { chart = views<View>(home.window.decorView).filterIsInstance<com.github.mikephil.charting.charts.PieChart>().firstOrNull { it.data != null }; chart != null }
        assertEquals(listOf("Absent" to 1f, "Present" to 1f, "On Leave" to 1f), chart!!.data.dataSet.entries.map { it.label to it.value })
        assertEquals("3\nTotal Employees", chart!!.centerText.toString())
        tapSlice(chart!!, "Absent")
        val absentList = open(home)
        shows(absentList, "Jai Absent")
        val texts = views<View>(absentList.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "Hema Present" !in texts && "Ishaan Leave" !in texts)
        tapSlice(chart!!, "Present")
        shows(open(home), "Hema Present")
        tapSlice(chart!!, "On Leave")
        val onLeave = open(home)
        shows(onLeave, "Ishaan Leave")
        assertTrue("Jai Absent" !in views<TextView>(onLeave).map { it.text.toString() })
    }

    @Test
    fun adminViewsApprovesAndExportsAllowancesAndTasksOfTheChosenDates() {
        val emp = Session.employee("Lata Kumar")
        json("add_allowance", "user_id" to emp, "date_from" to today(), "date_to" to today(), "Mode_transportation" to "Bus",
            "source" to "Howrah", "destination" to "Sealdah", "total_amount" to "250")
        json("post_task", "admin_id" to Session.adminId, "employee_id" to emp, "from_date" to today(), "to_date" to today(),
            "task_details" to "Stock audit")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        for ((id, text) in listOf(7L to "Approved", 4L to "Stock audit")) {
            val screen = drawerReport(home, id)
            pickToday(screen, R.id.startDate)
            pickToday(screen, R.id.endDate)
            screen.findViewById<View>(R.id.view).performClick()
            shows(screen, "Lata Kumar")
            if (id == 4L) shows(screen, "1 Task")
            if (id == 7L) { // the allowance's row leads to its approval
                clickRow(screen, "Lata Kumar")
                val review = open(screen)
                review.findViewById<View>(R.id.accept).performClick()
                ShadowDialog.getLatestDialog().findViewById<View>(R.id.save).performClick()
                toast("Status Saved")
            }
            val sheet = exportToday(screen)
            assertTrue(sheet, "Lata Kumar" in sheet && text in sheet)
        }
    }

    @Test
    fun adminExportsQuantityAndValueTargetsAndRoutePlansAndListsTodaysTargetsAndRoutePlans() {
        val emp = distributorOrder("Mohan Lal", "Maya Traders")
        json("post_target112", "admin_id" to Session.adminId, "employee_id" to emp, "from_date" to today(), "to_date" to today(),
            "target_details" to "Soap push", "quantity" to "40")
        json("post_target112", "admin_id" to Session.adminId, "employee_id" to emp, "from_date" to today(), "to_date" to today(),
            "target_details" to "Festive value", "type" to "overall", "amount" to "5000")
        post("admin_route_plan", "admin_id" to Session.adminId, "route_plan" to "Salt Lake loop", "route_id" to "", "user_type" to "admin",
            "user_ids" to emp, "start_date" to today(), "end_date" to today(), "outlet_ids" to "")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        var sheet = exportToday(drawerReport(home, 10L))
        assertTrue(sheet, "Soap push" in sheet && "Festive value" !in sheet)
        // The employee list loads as the screen is made and again as it resumes, and each load resets the pick:
        // the screen resumes once the first list is in, and the employee is picked from the second.
        tapDrawer(home, 11L)
        val made = Robolectric.buildActivity(cylanor.my.distributor.tracker.admin.ExportAndView::class.java,
            shadowOf(home).nextStartedActivity).create().start().postCreate(null).visible()
        val spinner = made.get().findViewById<android.widget.Spinner>(R.id.employeeNameSpinner)
        waitFor { spinner.adapter != null }
        val first = spinner.adapter
        val value = made.resume().get()
        waitFor { spinner.adapter !== first }
        spinner.setSelection((0 until spinner.adapter.count).first {
            (spinner.adapter.getItem(it) as cylanor.my.distributor.tracker.models.admin.EmployeeModel).name == "Mohan Lal" })
        shadowOf(Looper.getMainLooper()).idle()
        sheet = exportToday(value)
        assertTrue(sheet, "Festive value" in sheet && "5000" in sheet && "Soap push" !in sheet)
        sheet = exportToday(drawerReport(home, 6L))
        assertTrue(sheet, "Salt Lake loop" in sheet && "Mohan Lal" in sheet)
        sliderItem(home, "Route Plan").performClick()
        shows(open(home), "Salt Lake loop")
        // Today's targets that the day's orders have begun: the value target (30 of 5000), not the quantity one.
        sliderItem(home, "Targets").performClick()
        val targets = open(home)
        shows(targets, "30 Completed")
        shows(targets, "4970 Pending")
        val texts = views<View>(targets.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), "40 Pending" !in texts)
    }

    @Test
    fun adminExportsTheDaysGeneratedOrdersAndTheCollectedPaymentsOfOneClientKind() {
        val user = distributorOrder("Pawan Das", "Pearl Traders")
        val order = json("distributor_order_list", "employee_id" to user).getJSONArray("data").getJSONObject(0)
        json("collect", "party_id" to order.getString("id"), "collected" to "20", "payment_mode" to "Cash", "order_type" to "distributor")
        val outlet = json("add_outlets", "admin_id" to Session.adminId, "name" to "Ruby Store", "distributor_id" to order.getString("client_id"))
            .getJSONObject("data").getString("id")
        json("generate_order", "employee_id" to user, "distributor_id" to order.getString("client_id"), "distributor_type" to "distributor",
            "outlet_id" to outlet, "outlet_type" to "outlets", "products" to "Cement", "quantities" to "40")
        Session.admin()
        // Nothing in the menus opens these exports: they run from their intents.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        var sheet = exportToday(open(intent = Intent(app, cylanor.my.distributor.tracker.admin.ExportAndView::class.java)
            .setAction("ACTION_GENERATED_ORDERS")) as FragmentActivity)
        assertTrue(sheet, listOf("Pawan Das", "Pearl Traders", "Ruby Store", "Cement", "40").all { it in sheet })
        cylanor.my.distributor.tracker.admin.ExportAndView.startCollectedPaymentsDistributorExcel(from)
        sheet = exportToday(open(from) as FragmentActivity)
        assertTrue(sheet, listOf("Pearl Traders", "Pawan Das", "Cash", "20").all { it in sheet })
        // The outlets' export finds no payment: the one collected was a distributor's.
        cylanor.my.distributor.tracker.admin.ExportAndView.startCollectedPaymentsExcel(from)
        val outlets = open(from) as FragmentActivity
        pickToday(outlets, R.id.startDate)
        pickToday(outlets, R.id.endDate)
        outlets.findViewById<View>(R.id.export).performClick()
        toast("No records found")
    }
}
