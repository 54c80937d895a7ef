package cylanor.my.distributor.tracker

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import cylanor.my.distributor.tracker.activities.CurrentLocationActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.LocationHistoryActivity
import cylanor.my.distributor.tracker.admin.LocationHistoryListActivity
import cylanor.my.distributor.tracker.admin.DeviceInfoActivity
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.DeviceInfoHelper
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.activities.SupportChatUsersActivity
import cylanor.my.distributor.tracker.admin.AdminRegisterActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.admin.NeedHelpActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.admin.VisitLocationHistoryActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.admin.SelectableSubAdminActivity
import cylanor.my.distributor.tracker.asm.AddAsmActivity
import cylanor.my.distributor.tracker.asm.AsmListActivity
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.subadmin.SubAdminListActivity
import cylanor.my.distributor.tracker.adpaters.DynamicAdminDashboardAdp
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

@RunWith(RobolectricTestRunner::class)
class AdminManagementTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun admin() {
        TestBackend.start()
        Session.admin()
    }

    /** The text field with that hint (its own, or its text input layout's). */
    private fun field(root: View, hint: String) = views<EditText>(root).firstOrNull { it.hint?.toString() == hint }
        ?: views<TextInputLayout>(root).first { it.hint?.toString() == hint }.editText!!

    /** Lays out a list again and answers the view of its row at position. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The position of the row that [match] picks, once the list shows it (a paged list's loading row is an item too). */
    private fun position(rows: RecyclerView, match: (View) -> Boolean): Int {
        var at: Int? = null
        waitFor { at = (0 until (rows.adapter?.itemCount ?: 0)).firstOrNull { runCatching { match(row(rows, it)) }.getOrDefault(false) }; at != null }
        return at!!
    }

    private fun dashboard(): AdminDashboardActivity =
        Robolectric.buildActivity(AdminDashboardActivity::class.java,
            Intent(app, AdminDashboardActivity::class.java).putExtra("headerTitle", "admin")).setup().get()

    /** The dashboard card with that id. */
    private fun card(dashboard: AdminDashboardActivity, id: Int): View {
        val list = dashboard.findViewById<RecyclerView>(R.id.dymanicADRV)
        return row(list, (list.adapter as DynamicAdminDashboardAdp).list.indexOfFirst { it.id == id })
    }

    /** Presses VIEW on the dashboard card with that id once the dashboard knows of an employee (VIEW opens nothing before). */
    private fun viewCard(dashboard: AdminDashboardActivity, id: Int) {
        waitFor { PreferenceUtils.getInstance().hasEmployee() }
        card(dashboard, id).findViewById<View>(R.id.viewBtn).performClick()
    }

    /** Picks the item of the popup menu (edit / delete) that a row's options button opened. */
    private fun popupItem(position: Int) {
        val popup = shadowOf(app).latestPopupWindow
        val list = views<AdapterView<*>>(popup.contentView).first()
        list.performItemClick(null, position, list.getItemIdAtPosition(position))
    }

    private fun employees(): List<JSONObject> {
        val list = JSONObject(post("employees_list", "admin_id" to Session.adminId, "type" to "admin")).getJSONArray("employee_list")
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    @Test
    fun adminAddsAnEmployeeFromTheDashboardCardAndEditsItFromTheList() {
        post("add_department", "admin_id" to Session.adminId, "name" to "Field Sales")
        val dashboard = dashboard()
        card(dashboard, 3).findViewById<View>(R.id.addBtn).performClick()
        val add = next(dashboard, AddEmployeeDetailActivity::class.java)
        val form = add.findViewById<View>(android.R.id.content)
        add.findViewById<View>(R.id.signup).performClick()
        assertEquals("Please Enter Name", snackbar(add))

        field(form, "Name").setText("Meena Rao")
        field(form, "Email").setText("meena@example.com")
        field(form, "Address").setText("12 Hill Road")
        field(form, "Mobile number").setText("9876500001")
        field(form, "Designation").setText("Sales Executive")
        field(form, "Department").setText("Field Sales")
        field(form, "Password").setText("meena123")
        field(form, "Confirm password").setText("meena123")
        add.findViewById<View>(R.id.signup).performClick()
        toast("Employee added successfully")
        val stored = employees().first { it.getString("email") == "meena@example.com" }
        assertEquals("Sales Executive", stored.getString("designation"))
        assertEquals("admin", stored.getString("admin_type"))
        val departments = JSONObject(post("get_list_by_table", "table" to "departments", "column" to "admin_id", "value" to Session.adminId)).getJSONArray("data")
        assertEquals((0 until departments.length()).map { departments.getJSONObject(it) }.first { it.getString("name") == "Field Sales" }.getString("id"),
            stored.getString("department_id"))

        // The list row's Edit opens the same form filled in; the change is stored.
        val (list, rows) = employeeList()
        val position = position(rows) { views<TextView>(it).any { v -> v.text == "Meena Rao" } }
        row(rows, position).findViewById<View>(R.id.options).performClick()
        popupItem(0)
        val edit = next(list, AddEmployeeDetailActivity::class.java)
        assertEquals("12 Hill Road", field(edit.findViewById(android.R.id.content), "Address").text.toString())
        field(edit.findViewById(android.R.id.content), "Designation").setText("Area Lead")
        edit.findViewById<View>(R.id.signup).performClick()
        toast("Employee updated successfully")
        assertEquals("Area Lead", employees().first { it.getString("email") == "meena@example.com" }.getString("designation"))
    }

    /** The dashboard's employee list (card 3 VIEW), its rows loaded. */
    private fun employeeList(): Pair<EmployeeListActivity, RecyclerView> {
        val home = dashboard()
        viewCard(home, 3)
        val list = next(home, EmployeeListActivity::class.java)
        val rows = list.findViewById<View>(R.id.refresh).let { views<RecyclerView>(it).first() }
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        return list to rows
    }

    private fun names(rows: RecyclerView) = (0 until rows.adapter!!.itemCount)
        .mapNotNull { row(rows, it).findViewById<TextView?>(R.id.employeeName)?.text?.toString() }

    @Test
    fun employeeListSearchesAndDeletes() {
        Session.account("register_tracker_user", "Kiran Dev", "designation" to "Driver")
        Session.account("register_tracker_user", "Lata Iyer", "designation" to "Merchandiser")
        val (list, rows) = employeeList()
        val first = employees().take(10).map { it.getString("name") }
        waitFor { names(rows).take(10) == first }

        shadowOf(list).clickMenuItem(R.id.action_search)
        list.findViewById<cylanor.my.distributor.tracker.widgets.MaterialSearchView>(R.id.searchHolder).editText.setText("lata")
        waitFor { names(rows) == listOf("Lata Iyer") }

        // Delete asks first, then the row is gone from the list and from the stand-in.
        row(rows, 0).findViewById<View>(R.id.options).performClick()
        popupItem(1)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.delete).performClick()
        toast("Employee deleted successfully.")
        waitFor { names(rows).isEmpty() || "Lata Iyer" !in names(rows) }
        assertTrue(employees().none { it.getString("name") == "Lata Iyer" })
    }

    /** Presses the list's export and answers the names in the Excel file it wrote. */
    private fun exportedNames(list: EmployeeListActivity): List<String> {
        shadowOf(list).clickMenuItem(R.id.action_export_employees)
        assertEquals("Employee List exported successfully.", snackbar(list))
        val folder = java.io.File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "ChaseApp/Employee List")
        val sheet = jxl.Workbook.getWorkbook(folder.listFiles()!!.maxByOrNull { it.name }!!).getSheet(0)
        return (1 until sheet.rows).map { sheet.getCell(1, it).contents }
    }

    @Test
    fun employeeListExportsTheListedEmployeesEachTimeItOpens() {
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Session.account("register_tracker_user", "Tara Singh")
        val (list) = employeeList()
        waitFor { exportedNames(list).contains("Tara Singh") }
        // Opened again after another employee joined, the list fetches afresh from its cache and exports both.
        Session.account("register_tracker_user", "Uday Rao")
        val (again) = employeeList()
        waitFor { exportedNames(again).containsAll(listOf("Tara Singh", "Uday Rao")) }
    }

    @Test
    fun aRowOpensTheEmployeesViewWithItsOnlineStatus() {
        val id = Session.employee("Nisha Paul")
        Session.admin()
        val (list, rows) = employeeList()
        val position = position(rows) { it.findViewById<TextView>(R.id.employeeName).text == "Nisha Paul" }
        assertEquals("Logged In", row(rows, position).findViewById<TextView>(R.id.userStatus).text.toString())
        row(rows, position).findViewById<View>(R.id.parentClick).performClick()
        val view = next(list, HomeActivity::class.java)
        assertEquals("Nisha Paul", view.findViewById<TextView>(R.id.name).text.toString())
        assertEquals(id, view.findViewById<TextView>(R.id.id).text.toString())
        waitFor { view.findViewById<View>(R.id.user_status).isActivated }
        val grid = view.findViewById<AdapterView<*>>(R.id.gridView)
        assertTrue((0 until grid.adapter.count).any { grid.adapter.getItemId(it) == 13L })
    }

    private fun fill(root: View, vararg values: Pair<String, String>) = values.forEach { (hint, text) -> field(root, hint).setText(text) }

    /** Picks every row in the picker (employees or sub-admins) that [from] opened and hands the choice back. */
    private fun pickAll(from: Activity, picker: Class<out Activity> = SelectableEmployeeActivity::class.java) {
        waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        val request = shadowOf(from).nextStartedActivityForResult
        assertEquals(picker.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(picker, request.intent).setup().get()
        waitFor { picker.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount > 0 }
        picker.findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked = true
        shadowOf(picker).clickMenuItem(R.id.action_done)
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun options(row: View) = views<android.widget.ImageView>(row).first { it.contentDescription == "Options" }

    private fun managers(path: String, key: String): List<JSONObject> {
        val list = JSONObject(post(path, "user_id" to Session.adminId, "admin_id" to Session.adminId)).getJSONArray(key)
        return (0 until list.length()).map { list.getJSONObject(it) }
    }

    @Test
    fun subAdminIsAddedWithPermissionsAndEmployeesThenEditedAndDeleted() {
        val employee = Session.account("register_tracker_user", "Farid Khan")
        Session.admin()
        val dashboard = dashboard()
        card(dashboard, 4).findViewById<View>(R.id.addBtn).performClick()
        val add = next(dashboard, AddSubAdminActivity::class.java)
        val form = add.findViewById<View>(android.R.id.content)
        fill(form, "Name" to "Sunita Roy", "Email" to "sunita@example.com", "Address" to "4 Lake View", "Mobile number" to "9800000042",
            "Designation" to "Zonal Head", "Branch" to "East", "Password" to "sunita1", "Confirm password" to "sunita1")
        views<android.widget.CheckBox>(form).first { it.text == "Leave" }.isChecked = true

        // Employees are required: the form points at the assign button instead of saving.
        add.findViewById<View>(R.id.signup).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(views<TextView>(shadowOf(app).latestPopupWindow.contentView).any { it.text == "Assign employees to this user" })

        add.findViewById<View>(R.id.assigns).performClick()
        pickAll(add)
        add.findViewById<View>(R.id.signup).performClick()
        toast("SubAdmin Added successfully.")
        val stored = managers("sub_employee_list", "sub_employee_list").first { it.getString("email") == "sunita@example.com" }
        assertEquals("1", stored.getString("is_leave"))
        assertEquals("0", stored.getString("is_ta_da"))
        assertTrue(stored.getJSONArray("employee_info").toString().contains(employee))

        // The list (card 4 VIEW): Edit opens the form with the sub-admin's employees, Delete removes it.
        viewCard(dashboard, 4)
        val list = next(dashboard, SubAdminListActivity::class.java)
        val rows = views<RecyclerView>(list.findViewById<View>(android.R.id.content)).first()
        val position = position(rows) { views<TextView>(it).any { v -> v.text == "Sunita Roy" } }
        options(row(rows, position)).performClick()
        popupItem(0)
        val edit = next(list, AddSubAdminActivity::class.java)
        val count = stored.getJSONArray("employee_info").length()
        waitFor { edit.findViewById<Button>(R.id.assigns).text.endsWith("($count)") }
        field(edit.findViewById(android.R.id.content), "Branch").setText("North")
        edit.findViewById<View>(R.id.signup).performClick()
        toast("SubAdmin Updated successfully.")
        assertEquals("North", managers("sub_employee_list", "sub_employee_list").first { it.getString("email") == "sunita@example.com" }.getString("branch"))

        options(row(rows, position)).performClick()
        popupItem(1)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.delete).performClick()
        waitFor { managers("sub_employee_list", "sub_employee_list").none { it.getString("email") == "sunita@example.com" } }
    }

    @Test
    fun asmIsAddedWithEmployeesAndSubAdminsThenEditedAndDeleted() {
        Session.account("register_tracker_user", "Gopal Das")
        Session.account("add_sub_empoyee", "Hema Sen")
        Session.admin()
        val dashboard = dashboard()
        card(dashboard, 14).findViewById<View>(R.id.addBtn).performClick()
        val add = next(dashboard, AddSubAdminActivity::class.java)
        assertEquals("Add ASM", add.title.toString())
        val form = add.findViewById<View>(android.R.id.content)
        fill(form, "Name" to "Arun Nair", "Email" to "arun@example.com", "Address" to "7 Park Street", "Mobile number" to "9800000077",
            "Designation" to "ASM", "Branch" to "South", "Password" to "arun123", "Confirm password" to "arun123")
        add.findViewById<View>(R.id.assigns).performClick()
        pickAll(add)
        views<com.google.android.material.card.MaterialCardView>(form).first().performClick()
        pickAll(add, SelectableSubAdminActivity::class.java)
        add.findViewById<View>(R.id.signup).performClick()
        toast("ASM Added successfully.")
        val stored = managers("get_asm_list", "data").first { it.getString("email") == "arun@example.com" }
        assertEquals("South", stored.getString("branch"))
        assertTrue(stored.getJSONArray("employee_info").toString().contains("Gopal Das"))
        assertTrue(stored.getJSONArray("subadmin_info").toString().contains("Hema Sen"))

        // The ASM list (card 14 VIEW): Edit keeps its employees; Delete removes it.
        viewCard(dashboard, 14)
        val list = next(dashboard, AsmListActivity::class.java)
        val rows = list.findViewById<RecyclerView>(R.id.asmRV)
        val position = position(rows) { it.findViewById<TextView>(R.id.name).text == "Arun Nair" }
        row(rows, position).findViewById<View>(R.id.options).performClick()
        popupItem(0)
        val edit = next(list, AddSubAdminActivity::class.java)
        assertEquals("7 Park Street", field(edit.findViewById(android.R.id.content), "Address").text.toString())
        field(edit.findViewById(android.R.id.content), "Designation").setText("Senior ASM")
        edit.findViewById<View>(R.id.signup).performClick()
        toast("ASM Updated successfully.")
        val edited = managers("get_asm_list", "data").single { it.getString("email") == "arun@example.com" }
        assertEquals("Senior ASM", edited.getString("designation"))
        assertEquals(stored.getJSONArray("employee_info").length(), edited.getJSONArray("employee_info").length())

        // The row opens the ASM's dashboard, counting the ASM's own employees.
        row(rows, position).performClick()
        val asmHome = next(list, AdminDashboardActivity::class.java)
        waitFor { card(asmHome, 3).findViewById<View>(R.id.cardPB).visibility == View.GONE }
        assertEquals("${stored.getJSONArray("employee_info").length()}",
            card(asmHome, 3).findViewById<TextView>(R.id.dynamicCount).text.toString())

        row(rows, position).findViewById<View>(R.id.options).performClick()
        popupItem(1)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.delete).performClick()
        waitFor { managers("get_asm_list", "data").none { it.getString("email") == "arun@example.com" } }
    }

    /** The names a notice's viewer list (NoticeViewListActivity) shows, once loaded. */
    private fun viewerNames(screen: Activity): List<String> {
        waitFor { screen.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        val list = screen.findViewById<android.widget.ListView>(R.id.listView)
        return (0 until (list.adapter?.count ?: 0)).map { list.adapter.getView(it, null, list).findViewById<TextView>(R.id.name).text.toString() }
    }

    @Test
    fun adminSeesWhoViewedANoticeAndWhoWasInterested() {
        val dina = Session.employee("Dina Roy")
        val eshan = Session.employee("Eshan Pal")
        Session.admin()
        val id = JSONObject(post("add_notice_board", "user_id" to Session.adminId, "title" to "New price list",
            "description" to "From Monday.")).getString("id")
        post("notice_view", "notice_id" to id, "user_id" to dina)
        post("notice_view", "notice_id" to id, "user_id" to eshan)
        post("notice_intrest", "notice_id" to id, "employee_id" to dina, "status" to "1")
        val dashboard = dashboard()
        viewCard(dashboard, 9)
        val board = next(dashboard, cylanor.my.distributor.tracker.admin.NoticeBoardActivity::class.java)
        val rows = board.findViewById<RecyclerView>(R.id.recyclerview)
        waitFor { (rows.adapter?.itemCount ?: 0) > 0 }
        row(rows, 0).findViewById<View>(R.id.views).performClick()
        val viewers = next(board, cylanor.my.distributor.tracker.admin.NoticeViewListActivity::class.java)
        waitFor { viewerNames(viewers).sorted() == listOf("Dina Roy", "Eshan Pal") }
        // The interested and not-interested lists, started by their intents.
        val interested = Robolectric.buildActivity(cylanor.my.distributor.tracker.admin.NoticeViewListActivity::class.java,
            Intent(app, cylanor.my.distributor.tracker.admin.NoticeViewListActivity::class.java).putExtra("notice_id", id).setAction("1")).setup().get()
        assertEquals("Interested Employees", interested.title.toString())
        waitFor { viewerNames(interested) == listOf("Dina Roy") }
    }

    private fun adminLogin() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun messages(chat: Activity): List<String> {
        val list = chat.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map { row(list, it).findViewById<TextView>(R.id.body).text.toString() }
    }

    @Test
    fun companySendsASignUpRequestWithItsPickedAddress() {
        PreferenceUtils.getInstance().clear()
        val login = adminLogin()
        views<TextView>(login.findViewById<View>(android.R.id.content)).first { it.text == "Register" }.performClick()
        val register = next(login, AdminRegisterActivity::class.java)
        val form = register.findViewById<View>(android.R.id.content)
        val send = views<Button>(form).first { it.text == "Register" }
        send.performClick()
        assertEquals("Please Enter Company Name", snackbar(register))

        views<EditText>(form).first().setText("Blue Hills Foods")
        fill(form, "Email" to "owner@bluehills.in", "Mobile or phone number" to "9811100022")
        // The address comes from the place picker, which answers with the phone's last position.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER)
            .apply { latitude = 12.5; longitude = 77.25; time = System.currentTimeMillis() })
        val address = register.findViewById<EditText>(R.id.address)
        address.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        val request = shadowOf(register).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(com.google.android.libraries.places.widget.AutocompleteActivity::class.java, request.intent).setup().get()
        shadowOf(register).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor { address.text.contains("12.5") }

        send.performClick()
        assertEquals("Please agree to our Terms & Conditions.", snackbar(register))
        register.findViewById<android.widget.CheckBox>(R.id.terms).isChecked = true
        send.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ok) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        assertTrue(register.isFinishing)

        // The request is kept: the same e-mail can't ask twice.
        val again = Robolectric.buildActivity(AdminRegisterActivity::class.java).setup().get()
        views<EditText>(again.findViewById<View>(android.R.id.content)).first().setText("Blue Hills Foods")
        fill(again.findViewById(android.R.id.content), "Email" to "owner@bluehills.in", "Mobile or phone number" to "9811100022")
        again.findViewById<EditText>(R.id.address).setText("12.5, 77.25")
        again.findViewById<android.widget.CheckBox>(R.id.terms).isChecked = true
        views<Button>(again.findViewById<View>(android.R.id.content)).first { it.text == "Register" }.performClick()
        assertEquals("This email id is already registered", snackbar(again))
    }

    @Test
    fun subscriptionRowShowsNoPlanPayOpensTheBrowserAndTheTrialIsRefused() {
        val dashboard = dashboard()
        card(dashboard, 100).performClick()
        val plan = next(dashboard, SubscriptionActivity::class.java)
        waitFor { views<TextView>(plan.findViewById<View>(android.R.id.content)).any { it.text.toString() == "No Plan" } }
        plan.findViewById<View>(R.id.pay).performClick()
        val browser = shadowOf(plan).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://billing-portal.example/index.php/users/pricing?id=${Session.adminId}", browser.dataString)

        plan.findViewById<View>(R.id.trial).performClick()
        snackbar(plan)
        assertEquals("0", JSONObject(post("get_payment_detail", "user_id" to Session.adminId)).getJSONObject("subscription_details").getString("isPrime"))
    }

    @Test
    fun prospectChatsWithVendorSupportAndTheSuperAdminAnswers() {
        PreferenceUtils.getInstance().clear()
        val login = adminLogin()
        login.findViewById<View>(R.id.fab).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        assertEquals("Please enter your name", sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.layout_name).error)
        sheet.findViewById<EditText>(R.id.name).setText("Priya Shah")
        sheet.findViewById<EditText>(R.id.mobile).setText("9822200033")
        sheet.findViewById<EditText>(R.id.email).setText("priya@shop.example")
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        val chat = next(login, SupportChatActivity::class.java)
        assertEquals("Chat with ChaseApp Team", chat.title.toString())
        chat.findViewById<EditText>(R.id.messageBox).setText("How do I add outlets?")
        chat.findViewById<View>(R.id.btnSend).performClick()
        waitFor { messages(chat) == listOf("How do I add outlets?") }

        // The super-admin (user id 1) opens the chats from the dashboard header and answers.
        Session.admin()
        assertEquals("1", Session.adminId)
        val dashboard = dashboard()
        val header = card(dashboard, 2).findViewById<View>(R.id.supportChat)
        assertEquals(View.VISIBLE, header.visibility)
        header.performClick()
        val users = next(dashboard, SupportChatUsersActivity::class.java)
        val rows = users.findViewById<RecyclerView>(R.id.recyclerView)
        val position = position(rows) { it.findViewById<TextView>(R.id.name).text == "Priya Shah" }
        assertEquals("How do I add outlets?", row(rows, position).findViewById<TextView>(R.id.lastMsg).text.toString())
        row(rows, position).performClick()
        val answer = next(users, SupportChatActivity::class.java)
        assertEquals("Priya Shah (9822200033)", answer.title.toString())
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        waitFor { messages(answer) == listOf("How do I add outlets?") }
        answer.findViewById<EditText>(R.id.messageBox).setText("From the outlets card.")
        answer.findViewById<View>(R.id.btnSend).performClick()
        waitFor { messages(answer) == listOf("How do I add outlets?", "From the outlets card.") }
        val stored = JSONObject(post("get_customer_support_chat", "email_id" to "priya@shop.example")).getJSONArray("data")
        assertEquals("admin", stored.getJSONObject(1).getString("sender_type"))
    }

    @Test
    fun needHelpSendsTheMessageWithTheSessionsNameAndMobile() {
        val help = Robolectric.buildActivity(NeedHelpActivity::class.java).setup().get()
        assertEquals("Admin", help.findViewById<EditText>(R.id.name).text.toString())
        help.findViewById<View>(R.id.send).performClick()
        assertEquals("Please write something.", help.findViewById<EditText>(R.id.message).error)
        help.findViewById<EditText>(R.id.message).setText("The map does not load.")
        help.findViewById<View>(R.id.send).performClick()
        toast("Thank You for writing to us, we will Revert shortly.")
        assertTrue(help.isFinishing)
    }

    /** The employee's phone: its location service hears one fix, and the app stores the phone's details. */
    private fun employeePhoneAt(latitude: Double, longitude: Double) {
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
        Robolectric.buildService(ForegroundLocationService::class.java).create()
        phoneMovesTo(PreferenceUtils.getInstance().userId!!, latitude, longitude)
        DeviceInfoHelper.getInstance().upload(app)
    }

    /** The employee's phone (signed in as [id]) hears a new fix. */
    private fun phoneMovesTo(id: String, latitude: Double, longitude: Double) {
        val manager = app.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager
        val signedIn = PreferenceUtils.getInstance().userId
        PreferenceUtils.getInstance().userId = id
        shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER)
            .apply { this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis() })
        waitFor { true }
        PreferenceUtils.getInstance().userId = signedIn
    }

    /** The admin's view of one employee (the employee list's row), its grid tile [tile] opened. */
    private fun <T : Activity> employeeTile(id: String, tile: Long, cls: Class<T>): T {
        val model = com.google.gson.Gson().fromJson(employees().first { it.getString("id") == id }.toString(), EmployeeModel::class.java)
        val view = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra("model", model)).setup().get()
        val grid = view.findViewById<AdapterView<*>>(R.id.gridView)
        grid.performItemClick(null, (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == tile }, tile)
        return next(view, cls)
    }

    @Test
    fun adminOpensAnEmployeesSupplyOrdersFromItsTile() {
        val id = Session.employee("Sunil Rao")
        post("insert", "table" to "supply_list", "employee_id" to id, "admin_id" to Session.adminId,
            "customer_name" to "Hotel Kamat", "order_item" to "Tea 5 boxes", "total_amount" to "900")
        Session.admin()
        val list = employeeTile(id, 38, cylanor.my.distributor.tracker.activities.SupplyOrderActivity::class.java)
        waitFor { views<TextView>(list).any { it.text.toString() == "Hotel Kamat" } }
    }

    @Test
    fun liveTrackShowsWhereTheEmployeesPhoneIsAndItsDeviceInfo() {
        val id = Session.employee("Omar Ali")
        employeePhoneAt(19.0712, 72.8761)
        Session.admin()
        val live = employeeTile(id, 13, CurrentLocationActivity::class.java)
        assertEquals("Omar's Location", live.title.toString())
        // The screen follows the phone: its next fix shows up.
        phoneMovesTo(id, 19.0715, 72.8765)
        waitFor { live.findViewById<TextView>(R.id.locationTime).text.isNotEmpty() }
        waitFor { live.findViewById<TextView>(R.id.gpsStatus).text.isNotEmpty() }

        shadowOf(live).clickMenuItem(R.id.action_info)
        val info = next(live, DeviceInfoActivity::class.java)
        waitFor { info.findViewById<TextView>(R.id.model).text == android.os.Build.MODEL }
        assertEquals("Android", info.findViewById<TextView>(R.id.os).text.toString())

        // The day's fixes the phone sent to the server: as a list, and on the map.
        shadowOf(live).clickMenuItem(R.id.onList)
        val points = next(live, LocationHistoryListActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { (points.adapter?.itemCount ?: 0) > 0 }
        shadowOf(live).clickMenuItem(R.id.onMap)
        val map = next(live, LocationHistoryActivity::class.java)
        waitFor { map.findViewById<View>(R.id.empty).visibility == View.GONE }
    }

    @Test
    fun asmFormStartedByItsIntentAddsAndUpdatesAnAsm() {
        val add = Robolectric.buildActivity(AddAsmActivity::class.java, Intent(app, AddAsmActivity::class.java)
            .setAction(AddAsmActivity.ACTION_ADD_ASM)).setup().get()
        add.findViewById<EditText>(R.id.nameAsm).setText("Vijay Kumar")
        add.findViewById<EditText>(R.id.emailAsm).setText("vijay@example.com")
        add.findViewById<EditText>(R.id.mobileNoAsm).setText("9800000099")
        add.findViewById<android.widget.CheckBox>(R.id.updatePasswordCBASM).isChecked = true
        add.findViewById<EditText>(R.id.passwordAsm).setText("vijay12")
        add.findViewById<EditText>(R.id.cPassAsm).setText("vijay13")
        add.findViewById<View>(R.id.saveAsm).performClick()
        assertEquals("Password does not match", snackbar(add))
        add.findViewById<EditText>(R.id.cPassAsm).setText("vijay12")
        add.findViewById<View>(R.id.saveAsm).performClick()
        waitFor { add.isFinishing }
        val stored = managers("get_asm_list", "data").single { it.getString("email") == "vijay@example.com" }

        val model = com.google.gson.Gson().fromJson(stored.toString(), Sub_employee_list::class.java)
        val update = Robolectric.buildActivity(AddAsmActivity::class.java, Intent(app, AddAsmActivity::class.java)
            .setAction(AddAsmActivity.ACTION_UPDATE_ASM).putExtra("model", model)).setup().get()
        assertEquals("9800000099", update.findViewById<EditText>(R.id.mobileNoAsm).text.toString())
        update.findViewById<EditText>(R.id.nameAsm).setText("Vijay K")
        update.findViewById<View>(R.id.saveAsm).performClick()
        waitFor { update.isFinishing }
        assertEquals("Vijay K", managers("get_asm_list", "data").single { it.getString("email") == "vijay@example.com" }.getString("name"))
    }

    @Test
    fun checkInHistoryShowsTheDaysVisitsOnTheMap() {
        val (visits, map) = checkInHistory("Ganga Traders", "Yamuna Stores", "Kaveri Mart")
        waitFor { map.markers.size >= 2 }
        assertEquals(View.GONE, visits.findViewById<View>(R.id.empty).visibility)
    }

    @Test
    fun checkInHistoryOfTwoVisitsShowsTheStartAndTheEnd() {
        val (visits, map) = checkInHistory("Ganga Traders", "Yamuna Stores")
        waitFor { map.markers.size == 2 }
        assertEquals(View.GONE, visits.findViewById<View>(R.id.empty).visibility)
    }

    /** The check-in history map of an employee who checked in at a new client of each name. */
    private fun checkInHistory(vararg names: String): Pair<VisitLocationHistoryActivity, com.google.android.gms.maps.GoogleMap> {
        val shops = names.map { Session.distributor(it) }
        val id = Session.employee("Rekha Joshi")
        // The employee checks in at each client (the visit screens' check-in endpoint).
        shops.forEachIndexed { i, shop ->
            post("place_distributor_order_checkin", "user_id" to id, "distributor_id" to shop, "latitude" to "18.5${i}",
                "longitude" to "73.8${i}", "address" to "Shop $i, Pune")
        }
        Session.admin()
        val live = employeeTile(id, 13, CurrentLocationActivity::class.java)
        shadowOf(live).clickMenuItem(R.id.checkInHistory)
        val visits = next(live, VisitLocationHistoryActivity::class.java)
        var map: com.google.android.gms.maps.GoogleMap? = null
        (visits.supportFragmentManager.findFragmentById(R.id.map) as com.google.android.gms.maps.SupportMapFragment).getMapAsync { map = it }
        waitFor { map != null }
        return visits to map!!
    }
}
