package cylanor.my.distributor.tracker

import android.app.Activity
import android.content.Intent
import android.Manifest
import android.app.DatePickerDialog
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The drawer's export reports, the client list and the requested / placed order screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w2400dp-h3000dp")
class ReportListsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The admin's product [name] (made once a run, so the pickers' first page holds them all). */
    private fun product(name: String) = products.getOrPut(name) {
        json("add_products", "admin_id" to Session.adminId, "name" to name, "price" to "10").getString("id")
    }

    /** A new employee's order placed today at a new client of [kind] ("outlets" or "distributor"), one line per
     *  product, checked in at [place] first; answers the employee's id. */
    private fun order(employee: String, kind: String, client: String, place: String, vararg lines: String): String {
        val user = Session.employee(employee)
        val (path, field) = if (kind == "outlets") "outlet" to "outlet_id" else "distributor" to "distributor_id"
        val id = if (kind == "outlets")
            json("add_outlets", "name" to client, "admin_id" to Session.adminId, "user_id" to user).getJSONObject("data").getString("id")
        else json("add_distributors", "name" to client, "email" to "${client.replace(" ", "")}@example.com", "password" to "secret",
            "admin_id" to Session.adminId).getString("id")
        json("place_${path}_order_checkin", "user_id" to user, field to id, "address" to place, "latitude" to "12.9", "longitude" to "77.6")
        assertEquals("1", json("place_${path}_order", "user_id" to user, field to id,
            "product_id" to lines.joinToString(",") { product(it) }, "quantity_unit" to lines.joinToString(",") { "4" },
            "total_order_value" to lines.joinToString(",") { "40" }).getString("success"))
        return user
    }

    @Test
    fun adminExportsTheDrawersExportOnlyReportsOfTheChosenDates() {
        val emp = order("Kabir Das", "outlets", "Lotus Mart", "MG Road", "Ink pen")
        json("add_distributors", "name" to "Kestrel Agencies", "email" to "kestrel@example.com", "password" to "secret",
            "admin_id" to Session.adminId)
        val boiler = json("get_industry", "type" to "technical").getJSONArray("data").getJSONObject(0).getString("id")
        assertEquals("1", json("add_technical_data", "user_id" to emp, "type" to boiler, "name" to "Ramesh Boilers",
            "phone" to "9811100000", "place" to "Hosur").getString("success"))
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        for ((id, texts) in listOf(39L to listOf("Kestrel Agencies"), 3L to listOf("Lotus Mart", "Kabir Das", "Ink pen"),
                                   38L to listOf("Lotus Mart", "MG Road"), 21L to listOf("Ramesh Boilers", "Kabir Das"))) {
            val screen = drawerReport(home, id)
            if (id == 39L) { // no dates, no export
                screen.findViewById<View>(R.id.export).performClick()
                waitFor { ShadowToast.getTextOfLatestToast() == "Please select date." }
            }
            if (id == 38L) { // the visits are those of the employees ticked in the popup
                pickToday(screen, R.id.startDate)
                pickToday(screen, R.id.endDate)
                screen.findViewById<View>(R.id.export).performClick()
                waitFor { ShadowToast.getTextOfLatestToast() == "No records found" }
                screen.findViewById<View>(R.id.selectEmployeeTV).performClick()
                val popup = ShadowDialog.getLatestDialog()
                val list = popup.findViewById<ListView>(R.id.empListLV)
                waitFor { list.adapter != null }
                val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as cylanor.my.distributor.tracker.models.admin.EmployeeModel).name == "Kabir Das" }
                list.adapter.getView(at, null, list).findViewById<View>(R.id.selectEmployeeLL).performClick()
                popup.findViewById<View>(R.id.doneB).performClick()
                assertTrue(!popup.isShowing)
            }
            val sheet = exportToday(screen)
            assertTrue(sheet, texts.all { it in sheet })
        }
        // Outlet orders with "Not visited" ticked: the admin's outlets no one visited in the dates.
        json("add_outlets", "name" to "Quill Store", "admin_id" to Session.adminId, "user_id" to Session.adminId)
        val orders = drawerReport(home, 3L)
        orders.findViewById<View>(R.id.notVisited).performClick()
        val unvisited = exportToday(orders)
        assertTrue(unvisited, "Quill Store" in unvisited && "Lotus Mart" !in unvisited)
    }

    @Test
    fun subAdminViewsAndExportsItsTeamsDistributorAndSuperStockistEnquiries() {
        val emp = Session.employee("Leela Menon")
        for ((path, firm) in listOf("distribution_enquiry_form" to "Nova Traders", "super_stockist_enquiry_form" to "Zenon Stockists"))
            assertEquals("1", json(path, "user_id" to emp, "admin_id" to Session.adminId, "first_name" to firm, "owner_name" to "Mohan",
                "mobile_no" to "9822200000").getString("success"))
        Session.subAdmin("Madhu Sub", "employee_ids" to emp)
        val home = dashboard { AdminDashboardActivity.startSubAdmin(it) }
        for ((id, firm, other) in listOf(Triple(12L, "Nova Traders", "Zenon Stockists"), Triple(31L, "Zenon Stockists", "Nova Traders"))) {
            val screen = drawerReport(home, id)
            pickToday(screen, R.id.startDate)
            pickToday(screen, R.id.endDate)
            screen.findViewById<View>(R.id.view).performClick()
            shows(screen, firm)
            shows(screen, "Leela Menon")
            val sheet = exportToday(screen)
            assertTrue(sheet, firm in sheet && "Leela Menon" in sheet && other !in sheet)
        }
    }

    @Test
    fun adminExportsTheProductListsOfTheProductChosen() {
        order("Nisha Rao", "distributor", "Orchid Distributors", "Ring Road", "Green tea", "Honey jar")
        order("Omkar Joshi", "outlets", "Pearl Store", "Link Road", "Green tea", "Honey jar")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        for ((id, client) in listOf(13L to "Orchid Distributors", 14L to "Pearl Store")) {
            val screen = drawerReport(home, id)
            val picker = screen.findViewById<TextView>(R.id.productList)
            waitFor { picker.visibility == View.VISIBLE && picker.text.toString() == "Select Product" } // the products have loaded
            if (id == 13L) { // the pick list
                picker.performClick()
                val list = views<View>(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).filterIsInstance<ListView>().first()
                list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Honey jar" }, 0)
                assertEquals("Honey jar", picker.text.toString())
            } else { // the product screen, whose row answers the product
                screen.findViewById<View>(R.id.customSpn).performClick()
                val request = shadowOf(screen).peekNextStartedActivityForResult().intent
                val choose = open(screen)
                var row: View? = null
                waitFor { row = views<View>(choose.window.decorView).firstOrNull { it is TextView && it.text.toString() == "Honey jar" }; row != null }
                generateSequence(row) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }.performClick()
                assertTrue(choose.isFinishing)
                shadowOf(screen).receiveResult(request, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
            }
            val sheet = exportToday(screen)
            assertTrue(sheet, client in sheet && "Honey jar" in sheet && "Green tea" !in sheet)
        }
    }

    @Test
    fun clientsTheTeamAddedInTheChosenDatesAreCountedAndExported() {
        val emp = Session.employee("Pooja Iyer")
        json("add_outlets", "name" to "Quartz Corner", "admin_id" to Session.adminId, "user_id" to emp, "phone" to "9833300000")
        Session.subAdmin("Qadir Sub", "employee_ids" to emp, "is_consolidate" to "1")
        val reports = open(intent = Intent(app, cylanor.my.distributor.tracker.admin.ExportReportsActivity::class.java))
        val grid = reports.findViewById<GridView>(R.id.gridView)
        grid.performItemClick(null, (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == 8L }, 8L)
        val screen = open(reports) as FragmentActivity
        pickToday(screen, R.id.startDate)
        pickToday(screen, R.id.endDate)
        screen.findViewById<View>(R.id.view).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "1 clients" }
        shows(screen, "Quartz Corner")
        val sheet = exportToday(screen)
        assertTrue(sheet, "Quartz Corner" in sheet && "Pooja Iyer" in sheet)
    }

    @Test
    fun adminOpensTodaysOutletOrdersAndTheTeamsSecondarySalesFromTheSlider() {
        order("Ritu Ghosh", "outlets", "Saffron Mart", "Lake Road", "Ink pen")
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        sliderItem(home, "Outlets").performClick()
        val orders = open(home)
        shows(orders, "Saffron Mart")
        shows(orders, "Ritu Ghosh")
        shows(orders, "Ink pen")
        sliderItem(home, "Asm Targets").performClick()
        val sales = openConsolidateTargets(home)
        val pager = sales.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        pager.currentItem = 1
        shows(sales, "Ritu Ghosh")
    }

    @Test
    fun adminOpensATodaysRequestedOrderToSeeItsProducts() {
        val dist = Session.distributor("Tulip Traders")
        assertEquals("1", json("distributor_request_order", "distributor_id" to dist, "product_ids" to product("Rice bag"),
            "quantities" to "9", "previous_stock" to "1", "distributor_price" to "10", "total_price" to "90",
            "remarks" to "For the fair").getString("success"))
        Session.admin()
        val home = dashboard { AdminDashboardActivity.start(it) }
        sliderItem(home, "Requested Orders").performClick()
        val list = open(home)
        shows(list, "For the fair")
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerviewGetRequested)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> views<View>(row).any { it is TextView && it.text.toString() == "For the fair" } }.performClick()
        val detail = open(list)
        shows(detail, "Rice bag")
        shows(detail, "9")
    }

    companion object {
        private val products = mutableMapOf<String, String>()
    }
}
