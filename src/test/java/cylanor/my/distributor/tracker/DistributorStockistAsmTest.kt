package cylanor.my.distributor.tracker

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.asm.AddAsmTargetActivity
import cylanor.my.distributor.tracker.asm.AsmTargetActivity
import cylanor.my.distributor.tracker.asm.AsmTargetDetailActivity
import cylanor.my.distributor.tracker.asm.CASMActivity
import cylanor.my.distributor.tracker.distributor.DispatchActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.distributor.DistributorHistoryActivity
import cylanor.my.distributor.tracker.distributor.ExportDataActivity
import cylanor.my.distributor.tracker.distributor.GetDispatchedOrdersActivity
import cylanor.my.distributor.tracker.distributor.GetPendingRequestOrdersActivity
import cylanor.my.distributor.tracker.distributor.GetRequestedOrderActivity
import cylanor.my.distributor.tracker.distributor.RequestOrderActivity
import cylanor.my.distributor.tracker.distributor.ViewSelectedProductsActivity
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.superstocker.RequestorderListSSActivity
import cylanor.my.distributor.tracker.superstocker.RequestorderSSActivity
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.superstocker.SuperStockistsDistributorsActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate

/** The distributor's, the super stockist's and the area manager's (ASM) jobs. */
@RunWith(RobolectricTestRunner::class)
class DistributorStockistAsmTest {

    @Before
    fun backend() = TestBackend.start()

    private val today = LocalDate.now().toString()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.takeIf { it.isShown }?.text?.toString())

    private fun shows(a: Activity, vararg text: String) = waitFor { texts(a.window.decorView).containsAll(text.toList()) }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /** Clicks the grid tile or list row whose adapter id is [id]. */
    private fun clickItem(list: AdapterView<*>, id: Long) {
        val at = (0 until list.adapter.count).first { list.adapter.getItemId(it) == id }
        list.performItemClick(list.adapter.getView(at, null, list), at, id)
    }

    /** The first row of the list, once it is shown. */
    private fun row(a: Activity, id: Int, at: Int = 0): View {
        val list = a.findViewById<RecyclerView>(id)
        var holder: RecyclerView.ViewHolder? = null
        waitFor { holder = list.findViewHolderForAdapterPosition(at); holder != null }
        return holder!!.itemView
    }

    private fun idOf(login: String, email: String) =
        JSONObject(post(login, "username" to email, "password" to Session.PASSWORD)).getJSONObject("details").getString("id")

    private fun product(name: String, price: String) = JSONObject(post("add_products", "admin_id" to Session.adminId,
        "name" to name, "price_inc_vat" to price, "distributor_price" to price)).getString("id")

    private fun request(dist: String, ss: String, product: String, quantity: String, remarks: String = "", total: String = "0") =
        post("distributor_request_order", "distributor_id" to dist, "super_stockist_id" to ss, "product_ids" to product,
            "quantities" to quantity, "previous_stock" to "1", "distributor_price" to "0", "total_price" to total, "remarks" to remarks)

    @Test
    fun distributorSeesTheTargetTheAdminSet() {
        val dist = Session.distributor()
        post("post_distributor_target", "admin_id" to Session.adminId, "distributor_id" to dist, "from_date" to today,
            "to_date" to LocalDate.now().plusDays(9).toString(), "amount" to "5000", "target_details" to "")
        val home = open(DistributorDashboardActivity::class.java)
        clickItem(home.findViewById(R.id.gridView), 6)
        val targets = next(home, cylanor.my.distributor.tracker.distributor.DistributorTargetActivity::class.java)
        row(targets, R.id.recyclerView).performClick()
        val target = next(targets, cylanor.my.distributor.tracker.activities.ValueTargetActivity::class.java)
        shows(target, "5000", "10 days")
    }

    @Test
    fun distributorDashboardCountsItsOutletsAndItsDrawerExportsAndLogsOut() {
        val dist = Session.distributor()
        post("add_outlets", "name" to "Corner Shop", "distributor_id" to dist, "admin_id" to Session.adminId)
        val home = open(DistributorDashboardActivity::class.java)
        waitFor { text(home.window.decorView, R.id.totalOutlets) == "1" }
        assertEquals("0", text(home.window.decorView, R.id.outletsCount))
        assertEquals(5, home.findViewById<AdapterView<*>>(R.id.gridView).adapter.count)

        val drawer = home.findViewById<ListView>(R.id.listViewFragmentDrawer)
        clickItem(drawer, 102)
        assertEquals("ACTION_PENDING", next(home, ExportDataActivity::class.java).intent.action)
        clickItem(drawer, 17)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        next(home, SelectUserActivity::class.java)
        assertEquals(null, PreferenceUtils.getInstance().userId)

        // The admin opens the same dashboard for one distributor: its counts, three tiles.
        Session.admin()
        val model = Gson().fromJson("{\"id\":\"$dist\"}", GetDistributorModel::class.java)
        val view = open(DistributorDashboardActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            DistributorDashboardActivity::class.java).putExtra("getDistributorModel", model).setAction("ACTION_ADMIN_DASH"))
        waitFor { text(view.window.decorView, R.id.totalOutlets) == "1" }
        assertEquals(3, view.findViewById<AdapterView<*>>(R.id.gridView).adapter.count)
    }

    @Test
    fun distributorHistoryOpensTheDaysRequestsAndTheirProducts() {
        val oil = product("Oil", "20")
        val dist = Session.distributor()
        request(dist, "", oil, "4", "Weekly")
        val home = open(DistributorDashboardActivity::class.java)
        clickItem(home.findViewById(R.id.gridView), 3)
        val history = next(home, DistributorHistoryActivity::class.java)
        val day = row(history, R.id.recyclerviewDistHistory)
        assertEquals(listOf(today, "1", "0"), listOf(R.id.textDate, R.id.requestCount, R.id.dispatchCount).map { text(day, it) })

        day.findViewById<View>(R.id.requestClick).performClick()
        val requests = next(history, GetRequestedOrderActivity::class.java)
        val order = row(requests, R.id.recyclerviewGetRequested)
        assertEquals(listOf("Weekly", "4"), listOf(R.id.remarksOfRequestedOrder, R.id.QuantityOfRequestedOrder).map { text(order, it) })
        order.performClick()
        shows(next(requests, ViewSelectedProductsActivity::class.java), "Oil", "4")
    }

    @Test
    fun exportsWriteTheDistributorsStoredOrdersToExcel() {
        val tea = product("Green Tea", "7")
        val dist = Session.distributor()
        val home = open(DistributorDashboardActivity::class.java)
        row(home, R.id.recyclerviewDistributorDashboard).findViewById<View>(R.id.todaysItem).performClick()
        val export = next(home, ExportDataActivity::class.java)
        assertEquals("Export Requested Orders", export.title.toString())
        export.findViewById<View>(R.id.exportData).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "No records found" }

        request(dist, "", tea, "9")
        pickToday(export, R.id.start)
        export.findViewById<View>(R.id.exportData).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Exported successfully" }
        val file = File("target/backend-data/exports").listFiles()!!.filter { it.name.startsWith("requested_orders") }.maxByOrNull { it.lastModified() }!!
        val sheet = java.util.zip.ZipFile(file).use { z -> z.getInputStream(z.getEntry("xl/worksheets/sheet1.xml")).bufferedReader().readText() }
        assertTrue(sheet.contains("Green Tea") && sheet.contains(">9<"))
    }

    @Test
    fun distributorOpensADispatchFromItsHistoryAndEditsIt() {
        val jam = product("Jam", "30")
        val dist = Session.distributor()
        val outlet = JSONObject(post("add_outlets", "name" to "Hill Mart", "distributor_id" to dist, "admin_id" to Session.adminId))
            .getJSONObject("data").getString("id")
        val employee = idOf("login_tracker_user", Session.account("register_tracker_user", "Mohan"))
        val order = JSONObject(post("place_outlet_order", "user_id" to employee, "outlet_id" to outlet, "product_id" to jam,
            "quantity_unit" to "8", "total_order_value" to "240")).getString("order_id")
        post("dispatch_order", "distributor_id" to dist, "product_id" to jam, "quantity" to "3", "order_id" to order,
            "total_quantity" to "8", "outlet_id" to outlet, "type" to "distributor", "pending" to "5")
        val home = open(DistributorDashboardActivity::class.java)
        clickItem(home.findViewById(R.id.gridView), 3)
        val history = next(home, DistributorHistoryActivity::class.java)
        val day = row(history, R.id.recyclerviewDistHistory)
        assertEquals(listOf("0", "1"), listOf(R.id.requestCount, R.id.dispatchCount).map { text(day, it) })
        day.findViewById<View>(R.id.dispatchClick).performClick()
        val dispatches = next(history, GetDispatchedOrdersActivity::class.java)
        val line = row(dispatches, R.id.recyclerviewGetDispatched)
        assertEquals(listOf("Hill Mart", "Jam", "3", "5"), listOf(R.id.outletNameOfDispatchOrder, R.id.productIdOfDispatchOrder,
            R.id.quantityOfDispatchOrder, R.id.pendingOfDispatchOrder).map { text(line, it) })
        line.performClick()
        val detail = next(dispatches, DispatchActivity::class.java)
        assertEquals("3", text(detail.window.decorView, R.id.dispatchQuantity))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.submitDispatch).visibility)

        line.findViewById<View>(R.id.optionsClickEnquiry).performClick()
        val menu = views<View>(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        val at = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "Edit" }
        menu.performItemClick(menu.adapter.getView(at, null, menu), at, menu.adapter.getItemId(at))
        val edit = next(dispatches, DispatchActivity::class.java)
        edit.findViewById<EditText>(R.id.dispatchQuantity).setText("6")
        edit.findViewById<View>(R.id.submitDispatch).performClick()
        waitFor { edit.isFinishing }
        val stored = JSONObject(post("get_dispatched_orders", "user_id" to dist, "type" to "distributor")).getJSONArray("data")
        assertEquals(1, stored.length())
        assertEquals(listOf("6", "2", outlet), listOf("quantity", "pending", "outlet_id").map { stored.getJSONObject(0).getString(it) })
    }

    @Test
    fun superStockistDispatchesADistributorsRequestFromItsDistributors() {
        val tea = product("Tea Dust", "5")
        val ss = Session.stockistOrAsm("super_stockist", "Stock House")
        val dist = idOf("distributor_login", Session.account("add_distributors", "Dev Traders", "super_stockist_id" to ss))
        request(dist, ss, tea, "5")
        val home = open(SSDashboardActivity::class.java)
        waitFor { text(home.window.decorView, R.id.totalOutlets) == "1" }
        assertEquals("1", text(home.window.decorView, R.id.outletsCount))

        home.findViewById<View>(R.id.viewOutlet).performClick()
        val distributors = next(home, SuperStockistsDistributorsActivity::class.java)
        val d = row(distributors, R.id.rvSSD)
        assertEquals("Dev Traders", text(d, R.id.distributorName))
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.isPending).visibility)
        d.findViewById<View>(R.id.btnPlace).performClick()
        val requests = next(distributors, GetRequestedOrderActivity::class.java)
        row(requests, R.id.recyclerviewGetRequested).findViewById<View>(R.id.dispatchRequest).performClick()
        val products = next(requests, ViewSelectedProductsActivity::class.java)
        row(products, R.id.recyclerView).findViewById<View>(R.id.dispatchOrder).performClick()
        val dispatch = next(products, DispatchActivity::class.java)
        assertEquals(listOf("Tea Dust", "5"), listOf(R.id.productIdInDispatch, R.id.quantityInDispatch).map { text(dispatch.window.decorView, it) })
        dispatch.findViewById<EditText>(R.id.dispatchQuantity).setText("3")
        dispatch.findViewById<View>(R.id.submitDispatch).performClick()
        waitFor { dispatch.isFinishing }

        val stored = JSONObject(post("get_dispatched_orders", "user_id" to ss, "type" to "super_stockist")).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(dist, tea, "3", "5", "2"), listOf("distributor_id", "product_id", "quantity", "total_quantity", "pending").map { stored.getString(it) })
    }

    @Test
    fun superStockistHistoryAndPendingProductsOpenFromItsDashboard() {
        val rice = product("Rice", "40")
        val ss = Session.stockistOrAsm("super_stockist", "Grain House")
        val dist = idOf("distributor_login", Session.account("add_distributors", "Rice Traders", "super_stockist_id" to ss))
        request(dist, ss, rice, "5")
        val order = JSONObject(post("get_requested_orders", "user_id" to dist)).getJSONArray("data").getJSONObject(0).getString("id")
        post("dispatch_order", "distributor_id" to dist, "product_id" to rice, "quantity" to "2", "order_id" to order,
            "total_quantity" to "5", "type" to "super_stockist", "super_stockist_id" to ss, "pending" to "3")
        val home = open(SSDashboardActivity::class.java)
        val grid = home.findViewById<AdapterView<*>>(R.id.gridView)

        clickItem(grid, 3)
        val history = next(home, DistributorHistoryActivity::class.java)
        val day = row(history, R.id.recyclerviewDistHistory)
        assertEquals(listOf("1", "1"), listOf(R.id.requestCount, R.id.dispatchCount).map { text(day, it) })
        day.findViewById<View>(R.id.dispatchClick).performClick()
        shows(next(history, GetDispatchedOrdersActivity::class.java), "Rice", "2")
        day.findViewById<View>(R.id.requestClick).performClick()
        assertEquals("Rice Traders", text(row(next(history, RequestorderListSSActivity::class.java), R.id.requestOrderlistRV), R.id.distributorName))

        clickItem(grid, 4)
        val pending = row(next(home, GetPendingRequestOrdersActivity::class.java), R.id.recyclerviewOfGetPendingRequestOrders)
        assertEquals(listOf("Rice", "3", "2"), listOf(R.id.nameOfProduct, R.id.pending, R.id.dispatchedQuantity).map { text(pending, it) })

        // The export tiles show their titles.
        assertEquals(listOf("Requested Orders", "Product Wise Orders", "Dispatch Orders"),
            (0..2).map { text(row(home, R.id.recyclerviewDistributorDashboard, it), R.id.todaysItemText) })
    }

    @Test
    fun onlyDistActivityListsTheUsersDistributorsAndSaysWhenThereAreNone() {
        Session.stockistOrAsm("super_stockist", "Lone House")
        open(cylanor.my.distributor.tracker.activities.OnlyDistActivity::class.java)
        waitFor { ShadowToast.getTextOfLatestToast() == "No records found" }

        val ss = Session.stockistOrAsm("super_stockist", "Busy House")
        Session.account("add_distributors", "Kite Traders", "super_stockist_id" to ss)
        shows(open(cylanor.my.distributor.tracker.activities.OnlyDistActivity::class.java), "Kite Traders")
    }

    @Test
    fun adminSetsAnAsmTargetAndSeesItConsolidatedWithItsPrimaryAndSecondaryParts() {
        Session.admin()
        val asm = idOf("area_manager_login", Session.account("add_area_manager", "Area One"))
        val form = open(AddAsmTargetActivity::class.java)
        form.findViewById<View>(R.id.submit).performClick()
        assertEquals("Enter target name", snackbar(form))

        waitFor { form.findViewById<View>(R.id.asm).performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = views<View>(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ListView>().first()
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Area One" }
        list.performItemClick(list.getChildAt(at), at, 0)
        form.findViewById<EditText>(R.id.targetName).setText("Quarter")
        pickToday(form, R.id.startDate)
        pickToday(form, R.id.endDate)
        form.findViewById<EditText>(R.id.primarTarge).setText("100")
        form.findViewById<EditText>(R.id.secondaryTarget).setText("50")
        form.findViewById<View>(R.id.submit).performClick()
        waitFor { form.isFinishing }

        val model = Gson().fromJson(post("get_asm_list", "admin_id" to Session.adminId), cylanor.my.distributor.tracker.models.AsmModel::class.java)
            .data!!.first { it.id == asm }
        val targets = open(CASMActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CASMActivity::class.java).putExtra("asm", model))
        val target = row(targets, R.id.casmRV)
        assertEquals(listOf("Quarter", "$today to $today"), listOf(R.id.targetName, R.id.date).map { text(target, it) })
        assertEquals(150, listOf(R.id.completed, R.id.pending).sumOf { text(target, it).toInt() })
        target.performClick()
        val detail = next(targets, AsmTargetDetailActivity::class.java)
        assertEquals(listOf("100", "50"), listOf(R.id.pt, R.id.st).map { text(detail.window.decorView, it) })
        detail.findViewById<View>(R.id.pt).performClick()
        shows(next(detail, AsmTargetActivity::class.java), "100", "1 days")
        detail.findViewById<View>(R.id.st).performClick()
        shows(next(detail, AsmTargetActivity::class.java), "50", "1 days")
    }

    @Test
    fun distributorDispatchesAnOutletsPlacedOrderFromItsOutletList() {
        val soap = product("Soap", "12")
        val dist = Session.distributor()
        val outlet = JSONObject(post("add_outlets", "name" to "Corner Shop", "outlet_type" to "Outlet", "distributor_id" to dist,
            "admin_id" to Session.adminId)).getJSONObject("data").getString("id")
        post("add_outlets", "name" to "Hill Mart", "outlet_type" to "Outlet", "distributor_id" to dist, "admin_id" to Session.adminId)
        val employee = idOf("login_tracker_user", Session.account("register_tracker_user", "Mohan"))
        val order = JSONObject(post("place_outlet_order", "user_id" to employee, "outlet_id" to outlet, "product_id" to soap,
            "quantity_unit" to "10", "total_order_value" to "120")).getString("order_id")
        val home = open(DistributorDashboardActivity::class.java)
        clickItem(home.findViewById(R.id.gridView), 1)
        val outlets = next(home, cylanor.my.distributor.tracker.distributor.OutletListActivity::class.java)
        val list = outlets.findViewById<RecyclerView>(R.id.recyclerViewOutletOrderList)
        waitFor { list.adapter!!.itemCount == 2 }
        shadowOf(outlets).clickMenuItem(R.id.action_search)
        outlets.findViewById<cylanor.my.distributor.tracker.widgets.MaterialSearchView>(R.id.searchHolder).editText.setText("Corner")
        // The list's loading row counts as an item too: the wait is for the row itself.
        waitFor { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.distributorName)?.text == "Corner Shop" }
        val shop = row(outlets, R.id.recyclerViewOutletOrderList)
        assertEquals(listOf("Corner Shop", "View Orders>>>"), listOf(R.id.distributorName, R.id.btnPlace).map { text(shop, it) })
        shop.findViewById<View>(R.id.btnPlace).performClick()
        val orders = next(outlets, cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity::class.java)
        val placed = row(orders, R.id.recyclerView)
        assertEquals(listOf(order, "Corner Shop", "10"), listOf(R.id.orderId, R.id.outletName, R.id.secondaryDone).map { text(placed, it) })
        placed.performClick()
        val products = next(orders, cylanor.my.distributor.tracker.activities.OutletProductsActivity::class.java)
        val line = row(products, R.id.recyclerView)
        assertEquals(listOf("Soap", "10", "0"), listOf(R.id.productName, R.id.pending, R.id.dispatchQuantity).map { text(line, it) })
        line.findViewById<View>(R.id.dispatchOrder).performClick()
        val dispatch = next(products, DispatchActivity::class.java)
        assertEquals(listOf(order, "Soap", "10"), listOf(R.id.orderIdInDispatch, R.id.productIdInDispatch, R.id.quantityInDispatch)
            .map { text(dispatch.window.decorView, it) })
        dispatch.findViewById<View>(R.id.submitDispatch).performClick()
        assertEquals("Enter dispatch quantity", snackbar(dispatch))
        dispatch.findViewById<EditText>(R.id.dispatchQuantity).setText("4")
        dispatch.findViewById<View>(R.id.submitDispatch).performClick()
        waitFor { dispatch.isFinishing && products.isFinishing }

        val stored = JSONObject(post("get_dispatched_orders", "user_id" to dist, "type" to "distributor")).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(outlet, order, soap, "4", "10", "6"), listOf("outlet_id", "order_id", "product_id", "quantity",
            "total_quantity", "pending").map { stored.getString(it) })
    }

    @Test
    fun distributorSeesTodaysOutletOrdersAndOpensTheirProducts() {
        val rice = product("Basmati", "60")
        val dist = Session.distributor()
        val outlet = JSONObject(post("add_outlets", "name" to "Lake Store", "distributor_id" to dist, "admin_id" to Session.adminId))
            .getJSONObject("data").getString("id")
        val employee = idOf("login_tracker_user", Session.account("register_tracker_user", "Gita"))
        post("place_outlet_order", "user_id" to employee, "outlet_id" to outlet, "product_id" to "$rice,$rice",
            "quantity_unit" to "2,3", "total_order_value" to "120,180")
        val home = open(DistributorDashboardActivity::class.java)
        waitFor { text(home.window.decorView, R.id.outletsCount) == "1" }
        home.findViewById<View>(R.id.placedOutlets).performClick()
        val today = next(home, cylanor.my.distributor.tracker.distributor.TodaysPlacedOutletOrdersActivity::class.java)
        val order = row(today, R.id.recyclerView)
        assertEquals(listOf("Lake Store", "Gita", "5", "300.0", "0"), listOf(R.id.outletName, R.id.employeeName, R.id.secondaryDone,
            R.id.currentBalance, R.id.dispatchedQuantity).map { text(order, it) })
        order.performClick()
        val products = next(today, cylanor.my.distributor.tracker.activities.OutletProductsActivity::class.java)
        assertEquals("2", text(row(products, R.id.recyclerView), R.id.quantity))
        assertEquals(2, products.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun asmsDashboardListsOnlyTheEmployeesItWasGiven() {
        val kiran = idOf("login_tracker_user", Session.account("register_tracker_user", "Kiran Rao"))
        Session.account("register_tracker_user", "Other Person")
        Session.stockistOrAsm("asm", "Area Two", "employee_ids" to kiran)
        val from = open(Activity::class.java)
        cylanor.my.distributor.tracker.admin.AdminDashboardActivity.startAsm(from)
        val home = next(from, cylanor.my.distributor.tracker.admin.AdminDashboardActivity::class.java)
        home.findViewById<RecyclerView>(R.id.dymanicADRV).scrollToPosition(4)
        val employees = row(home, R.id.dymanicADRV, 4)
        assertEquals("Employees: ", text(employees, R.id.dynamicText))
        waitFor { text(employees, R.id.dynamicCount) == "1" && PreferenceUtils.getInstance().hasEmployee() }
        employees.findViewById<View>(R.id.viewBtn).performClick()
        val list = next(home, cylanor.my.distributor.tracker.admin.EmployeeListActivity::class.java)
        assertEquals("asm", list.intent.getStringExtra("userType"))
        shows(list, "Kiran Rao")
        assertTrue("Other Person" !in texts(list.window.decorView))
    }

    /** Adds [product] with [quantity] through the request forms' product popup. */
    private fun addProduct(a: Activity, product: String, quantity: String) {
        a.findViewById<View>(R.id.addProduct).performClick()
        val popup = ShadowDialog.getLatestDialog()
        waitFor { popup.findViewById<View>(R.id.productList).performClick(); org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val list = views<View>(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().window!!.decorView).filterIsInstance<ListView>().first()
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(product) }
        list.performItemClick(null, at, at.toLong())
        popup.findViewById<EditText>(R.id.qtyinPcs).setText(quantity)
        popup.findViewById<View>(R.id.positive).performClick()
    }

    @Test
    fun distributorRequestsAnOrderFromTheCompany() {
        product("Oil", "20")
        val dist = Session.distributor()
        val home = open(DistributorDashboardActivity::class.java)
        clickItem(home.findViewById(R.id.gridView), 2)
        val form = next(home, RequestOrderActivity::class.java)
        addProduct(form, "Oil", "4")
        assertEquals("Selected Products (1)", text(form.window.decorView, R.id.viewProducts))
        form.findViewById<View>(R.id.viewProducts).performClick()
        val selected = next(form, ViewSelectedProductsActivity::class.java)
        shows(selected, "Oil", "4", "80.0")
        // Editing the quantity prices the line from its unit price.
        row(selected, R.id.recyclerView).findViewById<View>(R.id.btnEdit).performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.qtyinPcs).setText("5")
        popup.findViewById<View>(R.id.positive).performClick()
        shows(selected, "Oil", "5", "100.0")
        form.findViewById<EditText>(R.id.remarks).setText("Weekly")
        form.findViewById<View>(R.id.submitRequest).performClick()
        waitFor { form.isFinishing }
        assertEquals("Request order sent successfully", ShadowToast.getTextOfLatestToast())
        val stored = JSONObject(post("get_requested_orders", "user_id" to dist)).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("5", "Weekly", "100.0"), listOf("quantities", "remarks", "total_price").map { stored.getString(it) })
    }

    @Test
    fun aRequestOrderNeedsAProductAndItsQuantity() {
        product("Salt", "8")
        val dist = Session.distributor()
        val form = open(RequestOrderActivity::class.java)
        form.findViewById<View>(R.id.submitRequest).performClick()
        assertEquals("Please add atleast 1 product.", snackbar(form))
        form.findViewById<View>(R.id.addProduct).performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<View>(R.id.positive).performClick()
        assertEquals("Select product name", ShadowToast.getTextOfLatestToast())
        popup.findViewById<View>(R.id.close).performClick()
        addProduct(form, "Salt", "")
        assertEquals("Enter quantity", ShadowToast.getTextOfLatestToast())
        assertEquals("Selected Products (0)", text(form.window.decorView, R.id.viewProducts))
        assertEquals("0", JSONObject(post("get_requested_orders", "user_id" to dist)).getString("success"))
    }

    @Test
    fun superStockistSeesItsDistributorsRequestsAndRequestsFromTheAdmin() {
        val ghee = product("Ghee", "50")
        val ss = Session.stockistOrAsm("super_stockist", "Milk House")
        val dist = idOf("distributor_login", Session.account("add_distributors", "Cow Traders", "super_stockist_id" to ss))
        request(dist, ss, ghee, "2", "Urgent")
        val home = open(SSDashboardActivity::class.java)
        clickItem(home.findViewById(R.id.gridView), 2)
        val list = next(home, RequestorderListSSActivity::class.java)
        assertEquals(listOf("Cow Traders", "Urgent"), listOf(R.id.distributorName, R.id.remarks).map { text(row(list, R.id.requestOrderlistRV), it) })

        list.findViewById<View>(R.id.requestOrderFAB).performClick()
        val form = next(list, RequestorderSSActivity::class.java)
        addProduct(form, "Ghee", "6")
        form.findViewById<View>(R.id.viewProducts).performClick()
        val products = next(form, cylanor.my.distributor.tracker.superstocker.ProductsListActivity::class.java)
        shows(products, "Ghee", "6", "300.0")
        row(products, R.id.productsListRV).findViewById<View>(R.id.btnEdit).performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(R.id.previousOrder).setText("1")
        popup.findViewById<EditText>(R.id.qtyinPcs).setText("7")
        popup.findViewById<View>(R.id.positive).performClick()
        shows(products, "Ghee", "7", "350.0")
        form.findViewById<EditText>(R.id.remarks).setText("Monthly")
        form.findViewById<View>(R.id.submitRequest).performClick()
        waitFor { form.isFinishing }
        assertEquals("Request order sent successfully", ShadowToast.getTextOfLatestToast())
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list)
        waitFor { text(row(list, R.id.requestOrderlistRV), R.id.remarks) == "Monthly" }
        val stored = JSONObject(post("get_dist_super_stockist_admin_requested_orders", "user_id" to ss)).getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("super_stockist", Session.adminId, ghee, "7", "350.0"),
            listOf("type", "admin_id", "product_ids", "quantities", "total_price").map { stored.getString(it) })
    }
}
