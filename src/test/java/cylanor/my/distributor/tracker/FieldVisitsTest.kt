package cylanor.my.distributor.tracker

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cylanor.my.distributor.tracker.activities.AddRoutePlanActivity
import cylanor.my.distributor.tracker.activities.AgromaxDRListActivity
import cylanor.my.distributor.tracker.activities.AgromaxVisitLitingActivity
import cylanor.my.distributor.tracker.activities.DailyReportListActivity
import cylanor.my.distributor.tracker.activities.GetDRActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.QuotationListActivity
import cylanor.my.distributor.tracker.activities.TechnicalListActivity
import cylanor.my.distributor.tracker.fragments.FMFragment
import cylanor.my.distributor.tracker.fragments.HOFragment
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.widgets.MyDatePicker
import com.google.gson.Gson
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Employee field jobs: route plans, enquiries, quotations, daily reports, technical and agromax visits, beats. */
@RunWith(RobolectricTestRunner::class)
class FieldVisitsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() = TestBackend.start()

    /** Clicks the employee home's tile [id] and opens the screen it starts. */
    private fun tile(id: Int): Activity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.findViewById<GridView>(R.id.gridView)
        val position = (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == id.toLong() }
        grid.performItemClick(null, position, id.toLong())
        return open(home)
    }

    /** Waits until [activity] shows a snackbar with [text]; then the user swipes it away. */
    private fun snack(activity: Activity, text: String) {
        waitFor { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == text }
        swipeSnackbar()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)

    private fun type(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.v<EditText>(id).setText(text) }

    private fun spinnerTo(spinner: Spinner, text: String) {
        waitFor { spinner.adapter != null }
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString() == text })
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Picks [title] in the popup menu that is showing (PopupMenu windows sit outside the activity). */
    private fun popupItem(title: String) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val list = roots.flatMap { views<View>(it) }.filterIsInstance<android.widget.ListView>().last()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Deletes the row that [options] belongs to, through its menu and the confirmation dialog. */
    private fun deleteRow(options: View) {
        options.performClick()
        popupItem("Delete")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
    }

    /** Location granted, with a last known fix (the geocoder is OneAddressGeocoder). */
    private fun locate() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 26.85; longitude = 80.95; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /** Opens the pick list [opener] shows once its items have loaded and picks [text] (else the first row). */
    private fun pickInDialog(opener: View, text: String? = null) {
        waitFor {
            opener.performClick()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } != null
        }
        val list = views<View>(ShadowDialog.getLatestDialog().window!!.decorView)
            .filterIsInstance<android.widget.ListView>().single()
        val position = if (text == null) 0 else (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
    }

    private fun json(path: String, vararg fields: Pair<String, String>) = JSONObject(post(path, *fields))

    private fun today() = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())

    @Test
    fun employeeCreatesARoutePlanFromTheRoutePlanTile() {
        val me = Session.employee("Route Rita")
        val list = tile(15) as FragmentActivity
        assertEquals(View.VISIBLE, list.v<View>(R.id.fab).visibility)
        list.v<View>(R.id.fab).performClick()
        val form = open(list) as FragmentActivity
        assertEquals("Add Route Plan", form.title)

        form.v<View>(R.id.assign).performClick()
        snack(form, "Please select date.")

        type(form, R.id.planType to "North market")
        pickToday(form, R.id.startDate)
        pickToday(form, R.id.endDate)
        form.v<View>(R.id.assign).performClick()
        toast("Route plan added successfully")
        assertTrue(form.isFinishing)

        val stored = json("get_route_plans_list", "employee_id" to me, "date" to today()).getJSONArray("data").getJSONObject(0)
        assertEquals("North market", stored.getString("route_plan"))
        assertEquals("employees", stored.getString("user_type"))
        assertEquals("0", stored.getString("plan_status"))
        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "North market")
    }

    @Test
    fun employeeOpensTheOutletsOfAnAssignedRoutePlan() {
        val me = Session.employee("Outlet Omi")
        val outlet = json("add_outlets", "name" to "Sharma Stores", "admin_id" to Session.adminId, "user_id" to Session.adminId, "outlet_type" to "Outlet",
            "lat" to "26.85", "lon" to "80.95").getJSONObject("data").getString("id")
        post("admin_route_plan", "admin_id" to Session.adminId, "route_plan" to "East ring", "route_id" to "", "user_type" to "admin",
            "user_ids" to me, "start_date" to today(), "end_date" to today(), "outlet_ids" to outlet)
        val list = tile(15)
        shows(list, "East ring")
        views<View>(list.window.decorView).first { it.id == R.id.btnViewOutlets }.performClick()
        val outlets = open(list)
        assertEquals("Assigned Outlets", outlets.title)
        shows(outlets, "Sharma Stores")
    }

    @Test
    fun employeeSeesItsAdminsBeats() {
        Session.employee("Beat Bala")
        val outlet = json("add_outlets", "name" to "Gupta Mart", "admin_id" to Session.adminId, "user_id" to Session.adminId)
            .getJSONObject("data").getString("id")
        post("add_outlet_beats", "user_id" to Session.adminId, "name" to "Aminabad beat", "outlet_id" to outlet, "user_type" to "admin")
        val beats = open(intent = Intent(app, cylanor.my.distributor.tracker.admin.BeatListActivity::class.java))
        shows(beats, "Aminabad beat")
        shows(beats, "1    >>>")
    }

    @Test
    fun adminAssignsARoutePlanToAnEmployee() {
        val me = Session.employee("Assign Asha")
        Session.admin()
        // What the admin dashboard caches when it opens: the admin's employees (AdminDashboardActivity.getEmployeeList).
        val employees = Gson().fromJson(post("employees_list", "admin_id" to Session.adminId, "type" to "admin", "search" to ""),
            cylanor.my.distributor.tracker.models.admin.EmployeeListResponse::class.java).employeeModel
        com.learnpainless.core.utils.CacheManager(app).writeJson(employees,
            object : com.google.gson.reflect.TypeToken<List<cylanor.my.distributor.tracker.models.admin.EmployeeModel>>() {}.type, "employees.json")
        val form = open(intent = Intent(app, cylanor.my.distributor.tracker.admin.AssignRoutePlanActivity::class.java)) as FragmentActivity
        form.v<View>(R.id.assignOutlets).performClick()
        snack(form, "Select employee first!")
        pickInDialog(form.v(R.id.employeeList), "Assign Asha")
        type(form, R.id.planType to "West belt")
        pickToday(form, R.id.startDate)
        pickToday(form, R.id.endDate)
        form.v<View>(R.id.assign).performClick()
        toast("Route plan added successfully")
        val stored = json("get_route_plans_list", "employee_id" to me, "date" to today()).getJSONArray("data").getJSONObject(0)
        assertEquals("West belt", stored.getString("route_plan"))
        assertEquals("admin", stored.getString("user_type"))
        assertEquals("1", stored.getString("plan_status"))
    }

    @Test
    fun adminUpdatesARoutePlansLocationAndMessage() {
        val me = Session.employee("Update Uma")
        post("admin_route_plan", "admin_id" to Session.adminId, "route_plan" to "Ring road", "route_id" to "", "user_type" to "admin",
            "user_ids" to me, "start_date" to today(), "end_date" to today(), "outlet_ids" to "")
        val plan = Gson().fromJson(json("get_route_plans_list", "employee_id" to me, "date" to today())
            .getJSONArray("data").getJSONObject(0).toString(), RouteListResponse.RouteListModel::class.java)
        Session.admin()
        val form = open(intent = Intent(app, AddRoutePlanActivity::class.java).setAction("update").putExtra("model", plan))
        assertEquals("Update Route Plan", form.title)
        form.v<View>(R.id.assign).performClick()
        snack(form, "Please enter route location.")
        type(form, R.id.location to "Charbagh", R.id.message to "Start at 10")
        form.v<View>(R.id.assign).performClick()
        toast("Route plan updated successfully")
        val stored = json("get_route_plans_list", "employee_id" to me, "date" to today()).getJSONArray("data").getJSONObject(0)
        assertEquals("Charbagh", stored.getString("location"))
        assertEquals("Ring road", stored.getString("route_plan"))
    }

    @Test
    fun adminApprovesAnEmployeesRoutePlan() {
        val me = Session.employee("Plan Pooja")
        post("admin_route_plan", "admin_id" to me, "route_plan" to "South loop", "route_id" to "", "user_type" to "employees",
            "user_ids" to me, "start_date" to today(), "end_date" to today(), "outlet_ids" to "")
        val plan = Gson().fromJson(json("get_route_plans_list", "employee_id" to me, "date" to today())
            .getJSONArray("data").getJSONObject(0).toString(), RouteListResponse.RouteListModel::class.java)

        Session.admin()
        val intent = Intent(app, AddRoutePlanActivity::class.java).setAction("view").putExtra("model", plan).putExtra("position", 0)
        val view = open(intent = intent)
        assertEquals("South loop", view.v<EditText>(R.id.planType).text.toString())
        assertEquals(View.VISIBLE, view.v<View>(R.id.employeeActionLayout).visibility)
        view.v<View>(R.id.approve).performClick()
        snack(view, "Route plan approved")
        assertEquals("1", json("get_route_plans_list", "employee_id" to me, "date" to today())
            .getJSONArray("data").getJSONObject(0).getString("plan_status"))
    }

    @Test
    fun employeeSubmitsADistributorEnquiryFromItsTile() {
        val me = Session.employee("Enquiry Esha")
        val list = tile(19)
        list.v<View>(R.id.fab).performClick()
        val form = open(list)
        form.v<View>(R.id.btnSubmit).performClick()
        snack(form, "Enter firm name")

        type(form, R.id.firmName to "Green Agro", R.id.ownerName to "Mohan", R.id.mobileNo to "9876500011", R.id.remarks to "Keen")
        form.v<View>(R.id.btnSubmit).performClick()
        toast("Enquiry submitted successfully")
        assertTrue(form.isFinishing)
        val stored = json("get_enquiry_form", "user_id" to me, "table" to "distributor_enquiry_form").getJSONArray("data").getJSONObject(0)
        assertEquals("Mohan", stored.getString("owner_name"))

        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "Green Agro")
        deleteRow(views<View>(again.window.decorView).first { it.id == R.id.optionsClickEnquiry })
        toast("Deleted successfully")
        assertEquals("0", json("get_enquiry_form", "user_id" to me, "table" to "distributor_enquiry_form").getString("success"))
    }

    @Test
    fun superStockistEnquiryGoesToItsOwnForm() {
        val me = Session.employee("Stock Sana")
        val list = open(intent = Intent(app, cylanor.my.distributor.tracker.activities.DistributorEnquiryListActivity::class.java)
            .setAction("ACTION_SUPER_STOCKIST_ENQUIRY").putExtra("userId", me))
        assertEquals("Super Stockist Enquiries", list.title)
        list.v<View>(R.id.fab).performClick()
        val form = open(list)
        assertEquals("Add Super Stockist Enquiry", form.title)
        type(form, R.id.firmName to "Big Stock", R.id.ownerName to "Ravi", R.id.mobileNo to "9000011111")
        form.v<View>(R.id.btnSubmit).performClick()
        toast("Enquiry submitted successfully")
        assertEquals("Big Stock", json("get_enquiry_form", "user_id" to me, "table" to "super_stockist_enquiry_form")
            .getJSONArray("data").getJSONObject(0).getString("first_name"))
        assertEquals("0", json("get_enquiry_form", "user_id" to me, "table" to "distributor_enquiry_form").getString("success"))
    }

    @Test
    fun employeeRaisesAQuotationEnquiry() {
        val me = Session.employee("Quote Qadir")
        val list = open(intent = Intent(app, QuotationListActivity::class.java))
        list.v<View>(R.id.fab).performClick()
        val form = open(list)
        type(form, R.id.companyName to "Acme Pumps", R.id.concernedPerson to "Lata", R.id.phone to "9811122233",
            R.id.quotationRequired to "20 pumps")
        form.v<View>(R.id.btnSubmit).performClick()
        toast("Enquiry submitted successfully")
        val stored = json("get_quotation_list", "user_id" to me).getJSONArray("quotation_list").getJSONObject(0)
        assertEquals("20 pumps", stored.getString("quotation_required"))
        assertEquals("Quote Qadir", stored.getString("employee_name"))
        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "Acme Pumps")
    }

    @Test
    fun employeeAddsADailyReport() {
        val me = Session.employee("Daily Dev")
        val list = open(intent = Intent(app, DailyReportListActivity::class.java))
        list.v<View>(R.id.fab).performClick()
        val form = open(list)
        spinnerTo(form.v(R.id.selectVisitType), "Site Visit")
        type(form, R.id.name to "Anil Builders", R.id.contact to "9822233344", R.id.remarks to "Slab next week")
        shadowOf(form).clickMenuItem(R.id.action_submit)
        toast("Daily report added successfully")
        val stored = json("get_daily_reports", "user_id" to me).getJSONArray("data").getJSONObject(0)
        assertEquals("Site Visit", stored.getString("visits"))
        assertEquals("Anil Builders", stored.getString("visited_name"))
        assertEquals("9822233344", stored.getString("visited_contact"))
        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "Anil Builders")
    }

    @Test
    fun employeeAddsADailySalesReport() {
        val me = Session.employee("Sales Sumi")
        val list = open(intent = Intent(app, GetDRActivity::class.java))
        list.v<View>(R.id.drFAB).performClick()
        val form = open(list)
        val fields = views<View>(form.v<View>(R.id.formFields)).filterIsInstance<EditText>()
        form.v<View>(R.id.btnSubmit).performClick()
        snack(form, "Enter shopkeeper name")
        fields[0].setText("Harish"); fields[1].setText("Harish Kirana"); fields[4].setText("9700012345")
        form.v<View>(R.id.btnSubmit).performClick()
        toast("Daily sales report added successfully")
        val stored = json("get_daily_sales_report", "id" to me, "user_type" to "employees", "result" to "single")
            .getJSONArray("data").getJSONObject(0)
        assertEquals("Harish Kirana", stored.getString("shop_name"))
        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "Harish")
    }

    @Test
    fun employeeAddsAnAgromaxDailyReport() {
        val me = Session.employee("Agro Arun")
        val list = open(intent = Intent(app, AgromaxDRListActivity::class.java).setAction(AgromaxDRListActivity.ACTION_EMPLOYEE))
        list.v<View>(R.id.fab).performClick()
        val form = open(list)
        type(form, R.id.saleAmount to "12500")
        form.v<View>(R.id.btnSubmit).performClick()
        snack(form, "Enter recovery amount")
        type(form, R.id.recoveryAmount to "4000", R.id.remarks to "Two dealers paid")
        form.v<View>(R.id.btnSubmit).performClick()
        toast("Daily report added successfully")
        val stored = json("get_agromax_report", "admin_id" to Session.adminId).getJSONArray("data").getJSONObject(0)
        assertEquals(me, stored.getString("employee_id"))
        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "12500")
        assertEquals(View.GONE, again.v<View>(R.id.fab).visibility)
        deleteRow(views<View>(again.window.decorView).first { it.id == R.id.options })
        waitFor { json("get_agromax_report", "admin_id" to Session.adminId).getString("success") == "0" }
    }

    @Test
    fun employeeRecordsATechnicalVisit() {
        val me = Session.employee("Tech Tara")
        val list = open(intent = Intent(app, TechnicalListActivity::class.java))
        waitFor { list.v<TextView>(R.id.noDataText).text.toString() == "No Record Found." }
        list.v<View>(R.id.addTechnicalFAB).performClick()
        val form = open(list)
        spinnerTo(form.v(R.id.selectTechnicalItem), "Site Visit")
        type(form, R.id.nameOfSiteVisit to "Lake View Towers", R.id.remarks to "Columns cast")
        shadowOf(form).clickMenuItem(R.id.action_submit)
        toast("Technical data added successfully")
        val stored = json("get_technical_data", "user_id" to me, "search" to "").getJSONArray("data").getJSONObject(0)
        assertEquals("1", stored.getString("type"))
        val again = Robolectric.buildActivity(list.javaClass, list.intent).setup().get()
        shows(again, "Lake View Towers")
    }

    @Test
    @Config(shadows = [OneAddressGeocoder::class])
    fun employeeChecksInAndRecordsAHeadOfficeVisit() {
        val me = Session.employee("Visit Vinay")
        locate()

        val screen = Robolectric.buildActivity(AgromaxVisitLitingActivity::class.java, Intent(app, AgromaxVisitLitingActivity::class.java)).setup()
        val tabs = screen.get()
        val ho = tabs.supportFragmentManager.fragments.filterIsInstance<HOFragment>().single()
        ho.requireView().findViewById<View>(R.id.campaignFab).performClick()
        val form = open(tabs)
        assertEquals("Add Head Office", form.title)
        form.v<View>(R.id.btnAdd).performClick()
        toast("Checkin is must")

        form.v<View>(R.id.meetingIn).performClick()
        waitFor { form.v<View>(R.id.viewAdrsLinear).visibility == View.VISIBLE }
        type(form, R.id.placeCHO to "Lucknow HO", R.id.remarks to "Quarterly review")
        form.v<View>(R.id.btnAdd).performClick()
        toast("Visit added successfully")
        val stored = json("get_agromax_visits", "type" to "", "column" to "employee_id", "value" to me)
            .getJSONArray("head_office_array").getJSONObject(0)
        assertEquals("Hazratganj, Lucknow", stored.getString("checkin_address"))
        assertEquals("Lucknow HO", stored.getString("place"))
        screen.pause().resume()
        waitFor { views<View>(ho.requireView()).any { it is TextView && it.text.toString() == "Lucknow HO" } }
    }

    @Test
    @Config(shadows = [OneAddressGeocoder::class])
    fun employeeRecordsAFarmerMeetingWithItsFarmers() {
        val me = Session.employee("Farm Faiz")
        locate()
        val demo = json("add_agromax_visits", "type" to "Demo", "admin_id" to Session.adminId, "employee_id" to me,
            "checkin_time" to "09:00", "farmer_name" to "Kisan Lal").getString("id")
        val tabs = Robolectric.buildActivity(AgromaxVisitLitingActivity::class.java, Intent(app, AgromaxVisitLitingActivity::class.java)).setup().get()
        tabs.supportFragmentManager.fragments.filterIsInstance<FMFragment>().single().requireView().findViewById<View>(R.id.fab).performClick()
        val form = open(tabs)
        type(form, R.id.place to "Rampur", R.id.farmerNameFM to "Bhola", R.id.farmerVillageFM to "Rampur",
            R.id.farmerMobileNoFM to "9000000001", R.id.whatsappNumber to "9000000001")
        form.v<View>(R.id.addFarmer).performClick()
        toast("Select Demo Reference")
        pickInDialog(form.v(R.id.demoRefSpinner))
        form.v<View>(R.id.addFarmer).performClick()
        form.v<View>(R.id.viewFarmer).performClick()
        shows(open(form), "Bhola")

        form.v<View>(R.id.meetingIn).performClick()
        waitFor { form.v<View>(R.id.viewAdrsLinear).visibility == View.VISIBLE }
        form.v<View>(R.id.btnAdd).performClick()
        toast("Visit added successfully")
        val stored = json("get_agromax_visits", "type" to "Farmer Meeting", "column" to "employee_id", "value" to me)
            .getJSONArray("farmer_meetings").getJSONObject(0)
        assertEquals("Bhola", stored.getString("farmer_meeting_name"))
        assertEquals(demo, stored.getString("farmer_meeting_demo_ref_id"))
        assertEquals("Kisan Lal", stored.getString("farmer_meeting_demo_ref"))
        assertEquals("Rampur", stored.getString("place"))
    }

    @Test
    fun adminOpensAnEmployeesDemoForThatEmployee() {
        val me = Session.employee("Demo Divya")
        json("add_agromax_visits", "type" to "Demo", "admin_id" to Session.adminId, "employee_id" to me, "checkin_time" to "09:00")
        Session.admin()
        val model = Gson().fromJson("{\"id\":\"$me\"}", cylanor.my.distributor.tracker.models.admin.EmployeeModel::class.java)
        val screen = Robolectric.buildActivity(AgromaxVisitLitingActivity::class.java,
            Intent(app, AgromaxVisitLitingActivity::class.java).putExtra("model", model)).setup()
        screen.pause().resume()
        val tabs = screen.get()
        val demos = tabs.supportFragmentManager.fragments.filterIsInstance<cylanor.my.distributor.tracker.fragments.DemoFragment>()
            .single().requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.demoRV)
        waitFor { demos.findViewHolderForAdapterPosition(0) != null }
        demos.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(tabs).nextStartedActivity
        assertEquals(me, opened.getParcelableExtra<cylanor.my.distributor.tracker.models.admin.EmployeeModel>("model")?.id)
    }

    @Test
    fun employeeRecordsTheFirstFollowUpOfADemo() {
        val me = Session.employee("Follow Farah")
        val demo = json("add_agromax_visits", "type" to "Demo", "admin_id" to Session.adminId, "employee_id" to me,
            "checkin_time" to "09:00", "checkin_address" to "Rampur", "farmer_name" to "Kisan Lal", "farmer_village" to "Rampur",
            "farmer_teh" to "Sadar", "farmer_district" to "Lucknow", "farmer_phone" to "9000000002", "whatsapp_no" to "9000000002",
            "demo_product" to "1", "demo_size" to "1", "crop" to "1", "other_crop" to "Wheat", "dealer_ref" to Session.adminId,
            "first_follow_up_date" to today(), "first_follow_up_status" to "pending").getString("id")
        val tabs = Robolectric.buildActivity(AgromaxVisitLitingActivity::class.java, Intent(app, AgromaxVisitLitingActivity::class.java)).setup().get()
        shows(tabs, "Kisan Lal")
        views<View>(tabs.window.decorView).first { it.id == R.id.optionsClick && it.isShown }.performClick()
        popupItem("Edit")
        val form = open(tabs)
        assertEquals("Update Demo", form.title)
        form.v<View>(R.id.followUpDateNext).performClick()
        val asked = shadowOf(form).nextStartedActivityForResult
        val followUp = open(intent = asked.intent)
        followUp.v<View>(R.id.close).performClick()
        followUp.v<View>(R.id.physical).performClick()
        type(followUp, R.id.followupReport to "Crop healthy")
        followUp.v<View>(R.id.btnAdd).performClick()
        assertTrue(followUp.isFinishing)
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(followUp).resultIntent)

        form.v<View>(R.id.btnAdd).performClick()
        toast("Visit updated successfully")
        val stored = json("get_agromax_visits", "type" to "Demo", "column" to "id", "value" to demo).getJSONArray("demo").getJSONObject(0)
        assertEquals("close", stored.getString("first_follow_up_status"))
        assertEquals("physical", stored.getString("first_visit_type"))
        assertEquals("Crop healthy", stored.getString("first_follow_up_report"))
    }
}

/** The geocoder's answer for any position: one address (Robolectric's own answers none). */
@Implements(android.location.Geocoder::class)
class OneAddressGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> =
        listOf(Address(java.util.Locale.ENGLISH).also { it.setAddressLine(0, "Hazratganj, Lucknow"); it.latitude = latitude; it.longitude = longitude })
}
