package cylanor.my.distributor.tracker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** The device's geocoder: it names the place the test put the device at. */
@Implements(android.location.Geocoder::class)
class DeviceGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = places

    companion object {
        var places: List<Address> = emptyList()
    }
}

/** The employee's field and sales jobs, each from the screen where the employee starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class FieldSalesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() {
        TestBackend.start()
        App.location = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /** The device's last fix, and the address the geocoder gives for it. */
    private fun deviceAt(lat: Double, lon: Double, address: String = "MG Road") {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(fix)
        DeviceGeocoder.places = listOf(Address(Locale.getDefault()).apply { setAddressLine(0, address) })
    }

    /** A JSON POST to the stand-in (the admin's assignment screens send JSON bodies). */
    private fun postJson(path: String, body: String) =
        check(JSONObject(post(path, body, "application/json")).getString("success") == "1")

    /** Taps the employee home's tile [id]; answers the screen it opens. */
    private fun <T : Activity> tile(id: Long, cls: Class<T>): T {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.findViewById<GridView>(R.id.gridView)
        val position = (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == id }
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, id)
        return next(home, cls)
    }

    /** The rows of a recycler view (laid out tall enough for every loaded page), once [done] holds for them. */
    private fun rows(list: RecyclerView, done: (List<View>) -> Boolean): List<View> {
        var shown = emptyList<View>()
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 40000)
            shown = (0 until list.childCount).map { list.getChildAt(it) }
            done(shown)
        }
        return shown
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id)?.text?.toString() ?: ""

    /** A distributor and an outlet of the default admin, the outlet not yet tagged; answers their ids. */
    private fun clients(name: String): Pair<String, String> {
        Session.account("add_distributors", "$name Traders", "lat" to "12.9716", "lon" to "77.5946", "address" to "Brigade Road")
        val dist = json("get_dist_out_all", "user_id" to Session.adminId, "type" to "distributor", "search" to "$name Traders")
            .getJSONArray("data").getJSONObject(0).getString("id")
        val outlet = json("add_outlets", "admin_id" to Session.adminId, "user_id" to Session.adminId, "name" to "$name Store",
            "concerned_person" to "Anil", "phone" to "9000011111", "distributor_id" to dist, "outlet_id" to "")
            .getJSONObject("data").getString("id")
        return dist to outlet
    }

    @Test
    fun myClientsListsNearbyClientsAndTagsAnOutletsLocation() {
        Session.employee("Kiran")
        val (_, outlet) = clients("Nearby")
        deviceAt(12.9720, 77.5946)
        val list = tile(18, DistributorListActivity::class.java)

        // Distributors: the tagged one, 44 m away, with its distance.
        val pages = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container)
        val distributors = rows(pages.getChildAt(0).findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Nearby Traders" } }
        val row = distributors.first { text(it, R.id.distributorName) == "Nearby Traders" }
        assertEquals("44.5 meters away", text(row, R.id.distance))

        // Call it, and navigate there from the device's place.
        row.findViewById<View>(R.id.btnCall).performClick()
        val call = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        call.findViewById<android.widget.RadioButton>(R.id.number1).isChecked = true
        call.findViewById<View>(R.id.btn_ok).performClick()
        assertEquals(Intent.ACTION_CALL, shadowOf(list).nextStartedActivity.action)
        row.findViewById<View>(R.id.address).performClick()
        waitFor { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals("http://maps.google.com/maps?saddr=12.972,77.5946&daddr=12.9716,77.5946",
            shadowOf(list).nextStartedActivity.data.toString())

        // Outlets: the untagged one offers tagging; the tag stores the device's place.
        pages.currentItem = 1
        val outletList = pages.getChildAt(1).findViewById<RecyclerView>(R.id.recyclerView)
        val store = rows(outletList) { r -> r.any { text(it, R.id.distributorName) == "Nearby Store" } }.first { text(it, R.id.distributorName) == "Nearby Store" }
        store.findViewById<View>(R.id.tagLocation).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Location updated successfully" }
        val tagged = json("get_dist_out_all", "user_id" to Session.adminId, "type" to "outlets", "search" to "Nearby Store")
            .getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(outlet, "12.972", "MG Road"), listOf(tagged.getString("id"), tagged.getString("lat"), tagged.getString("address")))
    }

    @Test
    fun checkInAtADistributorPlaceAnOrderAndCheckOut() {
        val employee = Session.employee("Mohan")
        val (dist, _) = clients("Order")
        val soap = json("add_products", "admin_id" to Session.adminId, "name" to "Soap 100g", "pro_code" to "SP100",
            "price_inc_vat" to "12", "distributor_price" to "10").getString("id")
        deviceAt(12.9717, 77.5946, "Brigade Road")
        val list = tile(18, DistributorListActivity::class.java)
        val pages = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container)
        val row = rows(pages.getChildAt(0).findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Order Traders" } }
            .first { text(it, R.id.distributorName) == "Order Traders" }
        row.findViewById<View>(R.id.btnPlace).performClick()
        val order = next(list, PlaceOrderActivity::class.java)

        // The admin's direct check-in setting checks in on opening; then a line by product code.
        waitFor { order.findViewById<View>(R.id.viewAdrsCheckin).visibility == View.VISIBLE }
        order.findViewById<TextView>(R.id.productCode).text = "SP100"
        waitFor { order.idOfProduct == soap }
        order.findViewById<TextView>(R.id.qtyinPcs).text = "5"
        order.findViewById<View>(R.id.addProduct).performClick()
        assertEquals("view products 1", text(order.window.decorView, R.id.viewProduct))
        order.findViewById<View>(R.id.meetingOut).performClick()
        waitFor { order.findViewById<View>(R.id.viewAdrsCheckout).visibility == View.VISIBLE }
        order.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { order.isFinishing }
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast())

        val placed = json("check_is_order_placed", "user_id" to employee, "id" to dist, "type" to "distributor").getJSONObject("data")
        val line = placed.getJSONArray("products").getJSONObject(0)
        assertEquals(listOf("Soap 100g", "5", "50.0", "Brigade Road", "Brigade Road", "50"),
            listOf(line.getString("product_name"), line.getString("quantity_unit"), line.getString("total_order_value"),
                placed.getString("checkin_address"), placed.getString("checkout_address"), placed.getString("total_order")))
    }

    /** An order the employee placed at the outlet (what the order job stores); answers its id. */
    private fun placedOrder(employee: String, outlet: String, total: String) =
        json("place_outlet_order", "order_id" to "", "user_id" to employee, "outlet_id" to outlet, "product_id" to "1",
            "quantity_unit" to "1", "total_order_value" to total).getString("order_id")

    @Test
    fun collectAPaymentAndExportItsDetail() {
        val employee = Session.employee("Pooja")
        val (_, outlet) = clients("Pay")
        val order = placedOrder(employee, outlet, "120")
        val payments = tile(22, cylanor.my.distributor.tracker.activities.PaymentCollectionActivity::class.java)
        val pages = payments.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container)
        pages.currentItem = 1
        val list = pages.getChildAt(1).findViewById<RecyclerView>(R.id.recyclerView)
        val row = rows(list) { r -> r.any { text(it, R.id.outletId) == order } }.first { text(it, R.id.outletId) == order }
        assertEquals(listOf("Pay Store", "120", "0", "120"), listOf(text(row, R.id.outletName), text(row, R.id.totalPayment),
            text(row, R.id.paymentCollected), text(row, R.id.pendingBalance)))

        row.findViewById<View>(R.id.btnPay).performClick()
        val collect = next(payments, cylanor.my.distributor.tracker.activities.CollectPaymentActivity::class.java)
        collect.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Enter amount", snackbar(collect))
        collect.findViewById<TextView>(R.id.amount).text = "50.5"
        collect.findViewById<android.widget.RadioButton>(R.id.rbCash).isChecked = true
        collect.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Payment collected successfully" }

        row.findViewById<View>(R.id.btnView).performClick()
        val detail = next(payments, cylanor.my.distributor.tracker.activities.PaymentCollectionDetailActivity::class.java)
        val paid = rows(detail.findViewById(R.id.recyclerView)) { it.isNotEmpty() }.single()
        assertEquals(listOf("50.5", "Cash", "Pay Store"), listOf(text(paid, R.id.collected), text(paid, R.id.paymentMode), text(paid, R.id.partyName)))
        assertEquals("50.5", text(detail.window.decorView, R.id.grandTotal))
        shadowOf(detail).clickMenuItem(R.id.action_share)
        val share = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
    }

    @Test
    fun addAnOutletThenTheAdminEditsIt() {
        Session.employee("Sita")
        clients("Supplier")
        deviceAt(12.9800, 77.6000, "Indiranagar")
        val add = tile(17, cylanor.my.distributor.tracker.activities.AddOutletActivity::class.java)
        add.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals("Enter outlet name", snackbar(add))

        add.findViewById<TextView>(R.id.name).text = "Corner Shop"
        add.findViewById<TextView>(R.id.concernedPerson).text = "Ramesh"
        add.findViewById<TextView>(R.id.mobile).text = "9000022222"
        val spinner = add.findViewById<android.widget.Spinner>(R.id.distributorSpinner)
        waitFor { spinner.adapter != null && spinner.adapter.count > 1 }
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == "Supplier Traders" })
        add.findViewById<View>(R.id.tagLocation).performClick()
        waitFor { text(add.window.decorView, R.id.location) == "Indiranagar" }
        add.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Outlet added successfully" }
        val stored = json("get_dist_out_all", "user_id" to Session.adminId, "type" to "outlets", "search" to "Corner Shop")
            .getJSONArray("data").getJSONObject(0)
        assertEquals(listOf("Supplier Traders", "12.98", "Indiranagar"),
            listOf(stored.getString("distributor_name"), stored.getString("lat"), stored.getString("address")))

        // The admin's client list (its dashboard card): the row's menu edits it.
        Session.admin()
        val list = Robolectric.buildActivity(DistributorListActivity::class.java).setup().get()
        val pages = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container)
        pages.currentItem = 1
        val row = rows(pages.getChildAt(1).findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Corner Shop" } }
            .first { text(it, R.id.distributorName) == "Corner Shop" }
        rowMenu(row.findViewById(R.id.options), "View")
        val view = next(list, cylanor.my.distributor.tracker.activities.AddOutletActivity::class.java)
        assertEquals(listOf("Outlet Detail", "Corner Shop", false, View.GONE), listOf(view.title.toString(), text(view.window.decorView, R.id.name),
            view.findViewById<View>(R.id.name).isEnabled, view.findViewById<View>(R.id.btnAdd).visibility))
        rowMenu(row.findViewById(R.id.options), "Edit")
        val edit = next(list, cylanor.my.distributor.tracker.activities.AddOutletActivity::class.java)
        assertEquals("Corner Shop", text(edit.window.decorView, R.id.name))
        edit.findViewById<TextView>(R.id.name).text = "Corner Shop 2"
        edit.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Outlet updated successfully" }
        assertEquals("Corner Shop 2", json("get_dist_out_all", "user_id" to Session.adminId, "type" to "outlets",
            "search" to "Corner Shop").getJSONArray("data").getJSONObject(0).getString("name"))
    }

    @Test
    fun employeeAddsADistributorPendingApproval() {
        val employee = Session.employee("Arun")
        deviceAt(12.9500, 77.5000, "Jayanagar")
        val add = tile(23, cylanor.my.distributor.tracker.activities.AddDistributorActivity::class.java)
        add.findViewById<TextView>(R.id.distributorName).text = "Arun Agencies"
        add.findViewById<TextView>(R.id.personName).text = "Arun"
        add.findViewById<TextView>(R.id.mobile).text = "9000033333"
        add.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals("Enter email id", snackbar(add))
        add.findViewById<TextView>(R.id.email).text = "arun.agencies@example.com"
        add.findViewById<View>(R.id.hised).performClick()
        pickPhoto(add)
        waitFor { add.findViewById<RecyclerView>(R.id.attachment_list).adapter!!.itemCount == 1 }
        add.findViewById<View>(R.id.tagLocation).performClick()
        waitFor { text(add.window.decorView, R.id.location) == "Jayanagar" }
        add.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Distributor added successfully" }

        val list = tile(18, DistributorListActivity::class.java)
        val pages = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container)
        val row = rows(pages.getChildAt(0).findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Arun Agencies" } }
            .first { text(it, R.id.distributorName) == "Arun Agencies" }
        assertEquals("Pending", text(row, R.id.status))
        val stored = json("get_dist_out_all", "user_id" to employee, "type" to "distributor", "search" to "Arun Agencies")
            .getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(employee, "12.95", 1), listOf(stored.getString("user_id"), stored.getString("lat"),
            stored.getJSONArray("store_attachment").length()))
    }

    /** Answers the photo picker [screen] opened with one photo taken on the device. */
    private fun pickPhoto(screen: Activity) {
        val photo = java.io.File(app.cacheDir, "shop.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", arrayListOf(android.net.Uri.fromFile(photo))))
    }

    /** Taps [title] in the row menu that [anchor] opens (an appcompat popup window). */
    private fun rowMenu(anchor: View, title: String) {
        anchor.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = views<View>(shadowOf(app).latestPopupWindow.contentView).filterIsInstance<android.widget.ListView>().first()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    /** Opens the pick list (SpinnerDialog / SearchDialog) with [opener] once it has loaded, and picks [name]. */
    private fun pick(opener: View, name: String) {
        waitFor { opener.performClick(); org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val list = views<View>(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)
            .filterIsInstance<android.widget.ListView>().first()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString().startsWith(name) }
        list.performItemClick(null, position, position.toLong())
    }

    @Test
    fun countAnOutletsStockThenSeeItsHistory() {
        Session.employee("Vijay")
        val (_, outlet) = clients("Stock")
        val rice = json("add_products", "admin_id" to Session.adminId, "name" to "Rice 5kg", "pro_code" to "R5").getString("id")
        postJson("assign_outlet_products", """{"outlet_id":"$outlet","details":[{"product_id":"$rice","cust_pro_code":"C-R5"}]}""")
        val stock = tile(27, cylanor.my.distributor.tracker.activities.StockManagementActivity::class.java)
        pick(stock.findViewById(R.id.customerList), "Stock Store")
        val list = stock.findViewById<RecyclerView>(R.id.stockManagementRV)
        rows(list) { r -> r.any { text(it, R.id.productName) == "Rice 5kg" } }
        shadowOf(stock).clickMenuItem(R.id.action_submit)
        assertEquals("Please fill all  stock.", ShadowToast.getTextOfLatestToast())
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.quantity).text = "12"
        stock.findViewById<TextView>(R.id.branchName).text = "Main"
        shadowOf(stock).clickMenuItem(R.id.action_submit)
        waitFor { stock.isFinishing }
        assertEquals("Stock saved successfully", ShadowToast.getTextOfLatestToast())

        val history = tile(28, cylanor.my.distributor.tracker.activities.StockManagementActivity::class.java)
        pick(history.findViewById(R.id.customerList), "Stock Store")
        val counted = rows(history.findViewById(R.id.stockManagementRV)) { it.isNotEmpty() }.first()
        assertEquals(listOf("Rice 5kg", "12", "Main"), listOf(text(counted, R.id.productName), text(counted, R.id.quantity),
            text(history.window.decorView, R.id.branchName)))
    }

    @Test
    fun collectASupplysPaymentWithCheckInAndOut() {
        val employee = Session.employee("Ganesh")
        val supply = json("insert", "table" to "supply_list", "employee_id" to employee, "admin_id" to Session.adminId,
            "customer_name" to "Hotel Sagar", "order_item" to "Rice 50 bags", "total_amount" to "5000",
            "date_uploaded" to "2026-01-05", "dispatch_date_time" to "2026-01-06 10:00:00").getString("id")
        deviceAt(12.9600, 77.5800, "Hotel Sagar, MG Road")
        val list = tile(38, cylanor.my.distributor.tracker.activities.SupplyOrderActivity::class.java)
        val row = rows(list.findViewById(R.id.supplyOrderRV)) { it.isNotEmpty() }.single()
        assertEquals("Hotel Sagar", text(row, R.id.customer))
        row.findViewById<View>(R.id.collectPayment).performClick()
        val visit = next(list, cylanor.my.distributor.tracker.activities.CollectDispatchSupplyActivity::class.java)
        assertEquals("Rice 50 bags", text(visit.window.decorView, R.id.products))
        visit.findViewById<View>(R.id.meetingOut).performClick()
        assertEquals("you must checkin first.", snackbar(visit))
        visit.findViewById<View>(R.id.meetingIn).performClick()
        waitFor { visit.findViewById<View>(R.id.viewAdrsLinear).visibility == View.VISIBLE }
        visit.findViewById<View>(R.id.meetingOut).performClick()
        waitFor { visit.findViewById<View>(R.id.viewAdrsCheckout).visibility == View.VISIBLE }
        visit.findViewById<View>(R.id.btnDone).performClick()
        assertEquals("Select Status", ShadowToast.getTextOfLatestToast())
        visit.findViewById<android.widget.RadioButton>(R.id.radioDone).isChecked = true
        visit.findViewById<TextView>(R.id.amount).text = "5000"
        visit.findViewById<View>(R.id.btnDone).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Saved successfully" }

        val stored = json("get_supply_list", "user_id" to employee).getJSONArray("details").getJSONObject(0)
        assertEquals(listOf(supply, "received"), listOf(stored.getString("id"), stored.getString("payment_status")))
    }

    @Test
    fun dispatchASupplyAsPendingWithRemarksAndSeeItOnTheList() {
        val employee = Session.employee("Kavya")
        // The admin's panel uploads the supply with its customer and items only.
        json("insert", "table" to "supply_list", "employee_id" to employee, "admin_id" to Session.adminId,
            "customer_name" to "Hotel Annapurna", "order_item" to "Oil 20 tins", "total_amount" to "3000")
        deviceAt(12.9610, 77.5810, "Residency Road")
        val today = cylanor.my.distributor.tracker.utils.M.getFormattedDate(java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date()))
        val list = tile(38, cylanor.my.distributor.tracker.activities.SupplyOrderActivity::class.java)
        val row = rows(list.findViewById(R.id.supplyOrderRV)) { it.isNotEmpty() }.single()
        assertEquals(listOf(today, ""), listOf(text(row, R.id.createdDate), text(row, R.id.dispatchDate)))
        row.findViewById<View>(R.id.dispatch).performClick()
        val visit = next(list, cylanor.my.distributor.tracker.activities.CollectDispatchSupplyActivity::class.java)
        assertEquals(listOf("Dispatch Supply", View.VISIBLE, View.GONE), listOf(visit.title.toString(),
            visit.findViewById<View>(R.id.radioCancelled).visibility, visit.findViewById<View>(R.id.amountL).visibility))
        visit.findViewById<View>(R.id.meetingIn).performClick()
        waitFor { visit.findViewById<View>(R.id.viewAdrsLinear).visibility == View.VISIBLE }
        visit.findViewById<android.widget.RadioButton>(R.id.radioPending).isChecked = true
        assertEquals(View.VISIBLE, visit.findViewById<View>(R.id.remarksL).visibility)
        visit.findViewById<TextView>(R.id.remarks).text = "Ten tins short, rest tomorrow"
        // The next visit's date and time go with it.
        pickToday(visit, R.id.nextDate)
        visit.findViewById<View>(R.id.nextTime).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        ((visit.supportFragmentManager.findFragmentByTag("TIME_PICKER") as androidx.fragment.app.DialogFragment).dialog as android.app.TimePickerDialog)
            .run { updateTime(10, 30); getButton(android.app.TimePickerDialog.BUTTON_POSITIVE).performClick() }
        visit.findViewById<View>(R.id.btnDone).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Saved successfully" }
        val stored = json("get_list_by_table", "table" to "dispatch_supply_list", "column" to "employee_id", "value" to employee)
            .getJSONArray("data").getJSONObject(0)
        assertEquals(listOf(java.time.LocalDate.now().toString(), "10:30:00"), listOf(stored.getString("next_date"), stored.getString("next_time")))

        val again = tile(38, cylanor.my.distributor.tracker.activities.SupplyOrderActivity::class.java)
        val shown = rows(again.findViewById(R.id.supplyOrderRV)) { it.isNotEmpty() }.single()
        assertEquals("pending", text(shown, R.id.dispatchStatus))
        check(text(shown, R.id.dispatchDate).startsWith("$today @"))
    }

    @Test
    fun generateAnOrderRequestAndMarkItDelivered() {
        val employee = Session.employee("Hari")
        clients("Gen")
        val screen = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.OrderGenerateActivity::class.java,
            Intent(app, cylanor.my.distributor.tracker.activities.OrderGenerateActivity::class.java)).setup().get()
        screen.findViewById<android.widget.RadioButton>(R.id.radioButtonGeneration).isChecked = true
        waitFor { text(screen.window.decorView, R.id.distributor) == "Select seller" }
        pick(screen.findViewById(R.id.distributor), "Gen Traders")
        pick(screen.findViewById(R.id.outlet), "Gen Store")
        screen.findViewById<View>(R.id.btnGenerate).performClick()
        assertEquals("Please add atleast 1 product type", snackbar(screen))
        screen.findViewById<View>(R.id.btnAdd).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val type = (screen.supportFragmentManager.findFragmentByTag("GenerateOrderTypeDialog") as androidx.fragment.app.DialogFragment).dialog!!
        type.findViewById<TextView>(R.id.productType).text = "Cement"
        type.findViewById<TextView>(R.id.productQuantity).text = "40"
        type.findViewById<View>(R.id.save).performClick()
        screen.findViewById<View>(R.id.btnGenerate).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Order generated successfully" }

        // The status list: the seller marks it delivered.
        screen.findViewById<android.widget.RadioButton>(R.id.radioButtonStatus).isChecked = true
        val row = rows(screen.findViewById(R.id.recyclerView)) { it.isNotEmpty() }.single()
        assertEquals(listOf("Gen Traders", "Gen Store", "Pending"), listOf(text(row, R.id.distributor), text(row, R.id.outlet), text(row, R.id.status)))
        row.findViewById<View>(R.id.btnInfo).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val info = (screen.supportFragmentManager.findFragmentByTag("GeneratedOrderInfoDialog") as androidx.fragment.app.DialogFragment).dialog!!
        info.findViewById<android.widget.RadioButton>(R.id.radioButtonDelivered).isChecked = true
        info.findViewById<View>(R.id.save).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive).performClick()
        waitFor { json("generated_order_status", "employee_id" to employee).getJSONArray("data").getJSONObject(0).getString("status") == "1" }
        waitFor { rows(screen.findViewById(R.id.recyclerView)) { it.isNotEmpty() }.single().let { text(it, R.id.status) } == "Delivered" }
    }

    @Test
    fun placedOrdersOfADayAreViewedAgain() {
        val employee = Session.employee("Leela")
        val (_, outlet) = clients("History")
        val product = json("add_products", "admin_id" to Session.adminId, "name" to "Tea 250g", "pro_code" to "T250").getString("id")
        val order = json("place_outlet_order", "order_id" to "", "user_id" to employee, "outlet_id" to outlet, "product_id" to product,
            "quantity_unit" to "4", "price_incl_vat" to "25", "total_order_value" to "100", "remarks" to "Weekly").getString("order_id")
        // The history screen's row for today opens the day's outlet orders.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(java.util.Date())
        val placed = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.PlacedOrderActivity::class.java,
            Intent(app, cylanor.my.distributor.tracker.activities.PlacedOrderActivity::class.java)
                .putExtra("userId", employee).putExtra("type", "outlets").putExtra("date", today)).setup().get()
        val row = rows(placed.findViewById(R.id.recyclerView)) { it.isNotEmpty() }.single()
        assertEquals(listOf(order, "History Store"), listOf(text(row, R.id.orderId), text(row, R.id.outletName)))

        row.performClick()
        val view = next(placed, PlaceOrderActivity::class.java)
        assertEquals(listOf("Weekly", "view products 1"), listOf(text(view.window.decorView, R.id.remarks), text(view.window.decorView, R.id.viewProduct)))
        assertEquals(View.GONE, view.findViewById<View>(R.id.btnAdd).visibility)
        view.findViewById<View>(R.id.viewProduct).performClick()
        val lines = next(view, cylanor.my.distributor.tracker.activities.OutletProductsActivity::class.java)
        val list = views<View>(lines.window.decorView).filterIsInstance<RecyclerView>().first()
        val line = rows(list) { it.isNotEmpty() }.single()
        assertEquals(listOf("Tea 250g", "4", "100"), listOf(text(line, R.id.productName), text(line, R.id.quantity), text(line, R.id.total)))
    }

    @Test
    fun aDistributorsPlacedOrdersAreListed() {
        val employee = Session.employee("Lalit")
        val (dist, _) = clients("Listed")
        val product = json("add_products", "admin_id" to Session.adminId, "name" to "Salt 1kg", "pro_code" to "S1").getString("id")
        val order = json("place_distributor_order", "order_id" to "", "user_id" to employee, "distributor_id" to dist, "product_id" to product,
            "quantity_unit" to "6", "total_order_value" to "150").getString("order_id")
        // Nothing in the menus opens the list: it runs from its starter.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity.start(from, dist, "distributor", employee, "Listed Traders")
        val list = next(from, cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity::class.java)
        val row = rows(list.findViewById(R.id.recyclerView)) { it.isNotEmpty() }.single()
        assertEquals(listOf(order, "Listed Traders", "6"), listOf(R.id.orderId, R.id.outletName, R.id.secondaryDone).map { text(row, it) })
    }

    @Test
    fun myClientsFiltersByRadiusAndShowsADistributorsOutlets() {
        Session.employee("Naveen")
        val (close, _) = clients("Close")
        Session.account("add_distributors", "Distant Traders", "lat" to "13.2000", "lon" to "77.5946", "address" to "Yelahanka")
        for ((name, at) in listOf("Near Kiosk" to ("12.9721" to "77.5947"), "Far Kiosk" to ("8.0000" to "77.0000")))
            json("add_outlets", "admin_id" to Session.adminId, "user_id" to Session.adminId, "name" to name, "phone" to "9000022222",
                "distributor_id" to close, "outlet_id" to "", "lat" to at.first, "lon" to at.second)
        deviceAt(12.9720, 77.5946)
        val list = tile(18, DistributorListActivity::class.java)
        val page = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        rows(page) { r -> r.any { text(it, R.id.distributorName) == "Distant Traders" } }

        shadowOf(list).clickMenuItem(R.id.radius_1)
        val near = rows(page) { r -> r.none { text(it, R.id.distributorName) == "Distant Traders" } && r.any { text(it, R.id.distributorName) == "Close Traders" } }
        // Selecting a distributor offers its outlets.
        val row = near.first { text(it, R.id.distributorName) == "Close Traders" }
        row.performClick()
        val selected = rows(page) { r -> r.any { text(it, R.id.distributorName) == "Close Traders" && it.findViewById<View>(R.id.btnViewOutlets).isShown } }
            .first { text(it, R.id.distributorName) == "Close Traders" }
        selected.findViewById<View>(R.id.btnViewOutlets).performClick()
        val outlets = next(list, cylanor.my.distributor.tracker.activities.OutletByDistributorActivity::class.java)
        val outletList = outlets.findViewById<RecyclerView>(R.id.recyclerView)
        // Nearest first from where the employee is.
        rows(outletList) { r -> r.size > 2 && text(r[0], R.id.distributorName) == "Near Kiosk" && r.any { text(it, R.id.distributorName) == "Close Store" } }
    }

    @Test
    fun adminExportsTheClientListAndDeletesAClient() {
        clients("Export")
        Session.admin()
        val list = Robolectric.buildActivity(DistributorListActivity::class.java).setup().get()
        val page = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        val row = rows(page) { r -> r.any { text(it, R.id.distributorName) == "Export Traders" } }.first { text(it, R.id.distributorName) == "Export Traders" }
        shadowOf(list).clickMenuItem(R.id.action_export)
        check(snackbar(list).startsWith("Download"))
        val sheets = app.getExternalFilesDir(null)!!.walkTopDown().filter { it.name.endsWith(".xlsx") }.map { file ->
            java.util.zip.ZipFile(file).use { it.getInputStream(it.getEntry("xl/worksheets/sheet1.xml")).bufferedReader().readText() }
        }
        check(sheets.any { "Export Traders" in it })

        rowMenu(row.findViewById(R.id.options), "Delete")
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        rows(page) { r -> r.none { text(it, R.id.distributorName) == "Export Traders" } }
    }

    @Test
    fun pendingOutletsOfADayLeaveOutTheVisitedOnes() {
        val employee = Session.employee("Ravi")
        val (dist, visited) = clients("Route")
        json("add_outlets", "admin_id" to Session.adminId, "user_id" to Session.adminId, "name" to "Route Kiosk",
            "distributor_id" to dist, "outlet_id" to "")
        placedOrder(employee, visited, "10")
        deviceAt(12.9720, 77.5946)
        val today = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(java.util.Date())
        val pending = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.RouteOutletListActivity::class.java,
            Intent(app, cylanor.my.distributor.tracker.activities.RouteOutletListActivity::class.java)
                .setAction("history").putExtra("created", today).putExtra("id", employee)).setup().get()
        val shown = rows(pending.findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Route Kiosk" } }
        assertEquals(listOf("Not Visited"), shown.filter { text(it, R.id.distributorName).startsWith("Route") }.map { text(it, R.id.visitStatus) })
    }

    @Test
    fun withFaceValidationTheCheckInWaitsForASelfie() {
        val employee = Session.employee("Farah")
        cylanor.my.distributor.tracker.utils.PreferenceUtils.getInstance().setFaceValidation("1")
        val (_, outlet) = clients("Selfie")
        deviceAt(12.9716, 77.5946, "Brigade Road")
        val order = Robolectric.buildActivity(PlaceOrderActivity::class.java, Intent(app, PlaceOrderActivity::class.java)
            .setAction(PlaceOrderActivity.ACTION_PLACE).putExtra("id", outlet).putExtra("type", "outlets")
            .putExtra("checkInRequired", true)).setup().get()
        fun visit() = json("check_is_order_placed", "user_id" to employee, "id" to outlet, "type" to "outlets")
        waitFor { shadowOf(order).peekNextStartedActivityForResult() != null }
        assertEquals("0", visit().getString("success"))
        pickPhoto(order)
        waitFor { order.findViewById<View>(R.id.viewAdrsCheckin).visibility == View.VISIBLE }
        assertEquals("Brigade Road", visit().getJSONObject("data").getString("checkin_address"))
    }

    @Test
    fun salesOrderWithoutCheckInAtAFarOutlet() {
        val employee = Session.employee("Tara")
        val (_, outlet) = clients("Sales")
        post("update_address", "id" to outlet, "type" to "outlets", "lat" to "12.9716", "lon" to "77.5946", "address" to "Church Street")
        val oil = json("add_products", "admin_id" to Session.adminId, "name" to "Oil 1l", "pro_code" to "OIL1", "price_inc_vat" to "150").getString("id")
        deviceAt(13.0500, 77.5946)
        // Tile 35 (shown for one admin only) opens the list without the check-in requirement.
        val list = Robolectric.buildActivity(DistributorListActivity::class.java, Intent(app, DistributorListActivity::class.java)
            .putExtra("checkInRequired", false)).setup().get()
        val pages = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.container)
        pages.currentItem = 1
        val row = rows(pages.getChildAt(1).findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Sales Store" } }
            .first { text(it, R.id.distributorName) == "Sales Store" }
        row.findViewById<View>(R.id.btnPlace).performClick()
        val order = next(list, PlaceOrderActivity::class.java)
        assertEquals(View.GONE, order.findViewById<View>(R.id.meetingIn).visibility)
        order.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals("Add products", snackbar(order))
        order.findViewById<TextView>(R.id.productCode).text = "OIL1"
        waitFor { order.idOfProduct == oil }
        order.findViewById<TextView>(R.id.qtyinPcs).text = "2"
        order.findViewById<View>(R.id.addProduct).performClick()
        order.findViewById<View>(R.id.btnAdd).performClick()
        waitFor { order.isFinishing }
        val placed = json("check_is_order_placed", "user_id" to employee, "id" to outlet, "type" to "outlets").getJSONObject("data")
        assertEquals(listOf("300", ""), listOf(placed.getString("total_order"), placed.optString("checkin_address")))
    }

    @Test
    fun placedDistributorOrdersOfADayAreViewedAgain() {
        val employee = Session.employee("Usha")
        val (dist, _) = clients("Primary")
        val product = json("add_products", "admin_id" to Session.adminId, "name" to "Salt 1kg", "pro_code" to "SALT1").getString("id")
        json("place_distributor_order", "order_id" to "", "user_id" to employee, "distributor_id" to dist, "product_id" to product,
            "quantity_unit" to "30", "total_order_value" to "600", "remarks" to "Monthly stock")
        val today = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(java.util.Date())
        val placed = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.PlacedOrderActivity::class.java,
            Intent(app, cylanor.my.distributor.tracker.activities.PlacedOrderActivity::class.java)
                .putExtra("userId", employee).putExtra("type", "distributor").putExtra("date", today)).setup().get()
        val row = rows(placed.findViewById(R.id.recyclerView)) { it.isNotEmpty() }.single()
        assertEquals("Primary Traders", text(row, R.id.distributorName))
        row.performClick()
        val view = next(placed, cylanor.my.distributor.tracker.activities.ViewDistributorPlaceOrderActivity::class.java)
        assertEquals(listOf("Monthly stock", "view products 1"), listOf(text(view.window.decorView, R.id.remarks), text(view.window.decorView, R.id.viewProduct)))
    }

    @Test
    fun adminSeesAnEmployeesOutletsAndAssignsOne() {
        val employee = Session.employee("Manoj")
        val (dist, first) = clients("Assign")
        post("add_outlets", "admin_id" to Session.adminId, "user_id" to Session.adminId, "name" to "Assign Mart",
            "distributor_id" to dist, "outlet_id" to "")
        post("assign_outlets", "user_id" to employee, "outlet_id" to first)
        Session.admin()
        // The admin's employee list opens this for one employee.
        val list = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.OnlyOutletListActivity::class.java,
            Intent(app, cylanor.my.distributor.tracker.activities.OnlyOutletListActivity::class.java).putExtra("userId", employee)).setup().get()
        val shown = rows(list.findViewById(R.id.recyclerView)) { r -> r.any { text(it, R.id.distributorName) == "Assign Mart" } }
        fun row(name: String) = shown.first { text(it, R.id.distributorName) == name }
        assertEquals(listOf(true, false), listOf("Assign Store", "Assign Mart").map {
            row(it).findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked })
        row("Assign Mart").performClick()
        shadowOf(list).clickMenuItem(R.id.action_assign)
        waitFor { json("get_outlets", "user_id" to employee, "admin_id" to Session.adminId).getJSONArray("assigned_outlets").length() == 2 }
    }
}
