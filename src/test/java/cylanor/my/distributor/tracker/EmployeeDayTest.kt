package cylanor.my.distributor.tracker

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import cylanor.my.distributor.tracker.activities.AddAllowanceActivity
import cylanor.my.distributor.tracker.activities.AllowanceListActivity
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.GetLeavesActivity
import cylanor.my.distributor.tracker.activities.HistoryActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.activities.MarkAttendanceActivity
import cylanor.my.distributor.tracker.activities.MoreProductsActivity
import cylanor.my.distributor.tracker.activities.PlacedOrderActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.ChangePasswordActivity
import cylanor.my.distributor.tracker.fragments.DrawerFragment
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

/** Employee day and common screens: home, password, attendance, leaves, allowances, history, exports. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceGeocoder::class])
class EmployeeDayTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // Spinners select as on a device: the listener hears of it once the spinner is laid out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    /** Chooses [itemId] in the row's menu that is showing. */
    private fun chooseFromMenu(itemId: Int) {
        val popup = shadowOf(app).latestPopupWindow
        val list = views<android.widget.ListView>(popup.contentView).first()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }
        list.performItemClick(null, position, list.adapter.getItemId(position))
    }

    // --- helpers ---------------------------------------------------------------------------

    private fun Activity.root(): View = window.decorView

    private fun button(root: View, text: String) = views<Button>(root).first { it.text.toString().equals(text, true) }

    private val controllers = HashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** The activity this one started next, created and resumed. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, started.component!!.className)
        val controller = Robolectric.buildActivity(cls, started).setup()
        return controller.get().also { controllers[it] = controller }
    }

    /** The user comes back to [activity] from the screen it opened. */
    private fun backTo(activity: Activity) {
        controllers[activity]!!.pause().resume()
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Picks [date] (yyyy-MM-dd) in the date picker the screen just opened. */
    private fun pickDate(activity: AppCompatActivity, date: String) {
        waitFor { activity.supportFragmentManager.findFragmentByTag("DATE_PICKER") != null }
        val picker = (activity.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DialogFragment).dialog as DatePickerDialog
        val (y, m, d) = date.split("-").map { it.toInt() }
        picker.updateDate(y, m - 1, d)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.supportFragmentManager.executePendingTransactions()
    }

    /** Lays the screen out, as a frame on the device would. */
    private fun layout(activity: Activity) {
        val root = activity.root()
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun select(activity: Activity, spinner: android.widget.Spinner, item: String) {
        layout(activity)
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it) == item })
        layout(activity)
    }

    private fun text(root: View, value: String) = views<TextView>(root).any { it.text.toString() == value }

    // --- home and common ---------------------------------------------------------------------

    @Test
    fun employeeHomeShowsItsTilesOpensThemAndLogsOut() {
        Session.employee("Asha")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.findViewById<android.widget.GridView>(R.id.gridView)
        val titles = (0 until grid.adapter.count).map {
            grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.imgaeText).text.toString()
        }
        assertEquals(listOf("Attendance", "Add Distributor", "Add Outlet", "My Clients", "Payments", "Tasks", "History",
            "Allowances", "Notices", "Service Team", "Liaison Status", "Route Plan", "Leaves", "New Distributor", "Chat",
            "Help Section", "Stock Mgmt", "Stock History", "Supply Order"), titles)
        assertEquals("Asha", home.findViewById<TextView>(R.id.name).text.toString())

        for ((tile, screen) in listOf(1 to "MarkAttendanceActivity", 9 to "HistoryActivity", 10 to "AllowanceListActivity",
                11 to "GetLeavesActivity", 12 to "NoticeBoardActivity", 8 to "TaskListActivity")) {
            val position = (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == tile.toLong() }
            grid.performItemClick(grid.adapter.getView(position, null, grid), position, tile.toLong())
            assertEquals(screen, shadowOf(home).nextStartedActivity.component!!.shortClassName.substringAfterLast('.'))
        }
        shadowOf(home).clickMenuItem(R.id.action_faqs)
        assertEquals(FAQsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // Logout asks first; Yes clears the session, stops the location service and the alarm.
        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        assertTrue(shadowOf(alarms).scheduledAlarms.any { shadowOf(it.operation).savedIntent.component!!.className == PingAlarmReceiver::class.java.name })
        shadowOf(home).clickMenuItem(R.id.action_logout)
        assertTrue(text(dialog().window!!.decorView, "Do you want to logout?"))
        dialog().findViewById<View>(R.id.positive).performClick()
        assertEquals(SelectUserActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertNull(PreferenceUtils.getInstance().userId)
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(shadowOf(alarms).scheduledAlarms.none { shadowOf(it.operation).savedIntent.component!!.className == PingAlarmReceiver::class.java.name })
    }

    @Test
    fun moreProductsOpensTheRoutePlansAndLeavesOfTheEmployeeItIsFor() {
        fun gridTile(screen: Activity, id: Int): Intent {
            val grid = screen.findViewById<android.widget.GridView>(R.id.gridView)
            grid.performItemClick(null, (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == id.toLong() }, id.toLong())
            return shadowOf(screen).nextStartedActivity
        }
        // Nothing shows its tile (HomeActivity handles id 16, no grid adds it); it works from the intent its start() writes.
        val user = Session.employee("Deepa")
        val more = Robolectric.buildActivity(MoreProductsActivity::class.java, Intent(app, MoreProductsActivity::class.java)).setup().get()
        val grid = more.findViewById<android.widget.GridView>(R.id.gridView)
        assertEquals(listOf("Service Team", "Liaison Status", "Route Plan", "Leaves"), (0 until grid.adapter.count).map {
            grid.adapter.getView(it, null, grid).findViewById<TextView>(R.id.imgaeText).text.toString() })
        assertEquals(user, gridTile(more, 15).getStringExtra("user_id"))
        assertEquals(GetLeavesActivity::class.java.name, gridTile(more, 11).component!!.className)

        // The admin's view of the employee: the employee's route plans and leaves.
        Session.admin()
        val model = com.google.gson.Gson().fromJson("{\"id\":\"$user\",\"name\":\"Deepa\"}", EmployeeModel::class.java)
        val adminMore = Robolectric.buildActivity(MoreProductsActivity::class.java, Intent(app, MoreProductsActivity::class.java)
            .putExtra("model", model)).setup().get()
        assertEquals(user, gridTile(adminMore, 15).getStringExtra("user_id"))
        assertEquals(user, gridTile(adminMore, 11).getParcelableExtra<EmployeeModel>("data")!!.id)
    }

    @Test
    fun subAdminChangesPasswordFromTheDrawersSettingsAndIsLoggedOut() {
        Session.subAdmin("Mira")
        val email = PreferenceUtils.getInstance().username!!
        val dashboard = Robolectric.buildActivity(AdminDashboardActivity::class.java, Intent(app, AdminDashboardActivity::class.java)
            .putExtra("headerTitle", "sub admin").putExtra("userType", "sub_admin").setAction("sub_admin")).setup().get()
        // The dashboard's drawer panel holds the role's drawer list.
        dashboard.supportFragmentManager.beginTransaction().add(android.R.id.content, DrawerFragment()).commitNow()
        val drawer = dashboard.findViewById<android.widget.ListView>(R.id.listViewFragmentDrawer)
        val settings = (0 until drawer.adapter.count).first { drawer.adapter.getItemId(it) == 16L }
        drawer.performItemClick(null, settings, 16L)
        val screen = next(dashboard, ChangePasswordActivity::class.java)
        val (old, new, confirm) = listOf(R.id.oldPassword, R.id.newPassword, R.id.confirmPassword).map { screen.findViewById<EditText>(it) }
        val submit = button(screen.root(), "Change password")
        submit.performClick()
        assertEquals("Please enter old password", screen.findViewById<TextInputLayout>(R.id.oldPasswordLayout).error)
        old.setText("wrong1"); new.setText("fresh22"); confirm.setText("fresh2")
        submit.performClick()
        assertEquals("Confirm password doesn't match.", screen.findViewById<TextInputLayout>(R.id.confirmPasswordLayout).error)
        confirm.setText("fresh22")
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Current password is incorrect" }

        old.setText(Session.PASSWORD)
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Password changed successfully. Please login again." }
        assertEquals(SelectUserActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals("1", JSONObject(post("sub_employee_login", "username" to email, "password" to "fresh22")).getString("success"))
    }

    @Test
    fun forgotPasswordOnTheAdminLoginShowsWhereTheNewPasswordWent() {
        val login = Robolectric.buildActivity(cylanor.my.distributor.tracker.admin.LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.forgottenPassword).performClick()
        val form = dialog()
        form.findViewById<EditText>(R.id.forgotPassword).setText("nobody@example.com")
        form.findViewById<View>(R.id.positive).performClick()
        waitFor { form.findViewById<EditText>(R.id.forgotPassword).error == "This email id is not registered" }

        val email = Session.account("register_tracker_user", "Kiran")
        form.findViewById<EditText>(R.id.forgotPassword).setText(email)
        form.findViewById<View>(R.id.positive).performClick()
        waitFor { dialog() !== form }
        assertTrue(text(dialog().window!!.decorView, "A new password has been sent to $email"))
        assertEquals("0", JSONObject(post("login_tracker_user", "username" to email, "password" to Session.PASSWORD)).getString("success"))
    }

    // --- attendance ---------------------------------------------------------------------------

    /** Puts the device at a place with an address, as the location manager and geocoder report it. */
    private fun deviceAt(lat: Double, lng: Double, address: String) {
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
        DeviceGeocoder.places = listOf(Address(Locale.getDefault()).apply { latitude = lat; longitude = lng; setAddressLine(0, address) })
    }

    private fun attendanceScreen(): MarkAttendanceActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val grid = home.findViewById<android.widget.GridView>(R.id.gridView)
        grid.performItemClick(null, 0, 1L)
        val screen = next(home, MarkAttendanceActivity::class.java)
        waitFor { text(screen.root(), "Time In") }
        return screen
    }

    @Test
    fun checkInAndOutWithTheDeviceLocationItsAddressAndASelfie() {
        val user = Session.employee("Neha", "face_validation" to "1")
        deviceAt(12.9716, 77.5946, "MG Road, Bengaluru")
        // A camera app answers the capture intent.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val screen = attendanceScreen()
        waitFor { text(screen.root(), "MG Road, Bengaluru") }

        screen.findViewById<CheckBox>(R.id.checkbox).performClick()
        button(screen.root(), "Time In").performClick()
        takePhoto(screen)
        waitFor { PreferenceUtils.getInstance().checkin }
        assertEquals("Checked In Successfully.", ShadowToast.getTextOfLatestToast())
        val status = JSONObject(post("get_attendence", "user_id" to user, "date" to today()))
        val stored = status.getJSONObject("attendence")
        assertEquals("MG Road, Bengaluru", stored.getString("checkin_location"))
        assertEquals("12.9716", stored.getString("checkin_latitude"))
        assertTrue(stored.getString("checkin_image").contains("/uploads/"))

        // Time out unlocks an hour after time in.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        waitFor { text(screen.root(), "Time Out") && button(screen.root(), "Time Out").isEnabled }
        button(screen.root(), "Time Out").performClick()
        takePhoto(screen)
        waitFor { PreferenceUtils.getInstance().checkOut }
        assertEquals("Check Out Successfully.", ShadowToast.getTextOfLatestToast())
        val out = JSONObject(post("get_attendence", "user_id" to user, "date" to today())).getJSONObject("attendence")
        assertEquals("MG Road, Bengaluru", out.getString("checkout_location"))
        assertTrue(out.getString("checkout_image").contains("/uploads/"))
    }

    /** The camera app writes a photo where the screen asked and returns. */
    private fun takePhoto(screen: MarkAttendanceActivity) {
        waitFor { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        val path = screen.javaClass.getDeclaredField("markAttendanceVM").apply { isAccessible = true }.get(screen)
            .let { it as cylanor.my.distributor.tracker.vmClasses.MarkAttendanceVM }.mCurrentPhotoPath!!
        java.io.File(path).outputStream().use {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
    }

    private fun today() = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date())

    @Test
    fun checkInNeedsTheLocationConfirmedARoutePlanAndAMeterReadingWhenAsked() {
        val user = Session.employee("Vikram", "required_routeplan" to "1", "required_meter_reading" to "1")
        deviceAt(19.076, 72.8777, "Fort, Mumbai")
        val screen = attendanceScreen()
        waitFor { text(screen.root(), "Fort, Mumbai") }
        fun timeIn(): String {
            button(screen.root(), "Time In").performClick()
            return snackbar(screen)
        }
        assertEquals("Please confirm your location.", timeIn())
        screen.findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals("Enter your Today's Route plan.", timeIn())
        views<EditText>(screen.root()).first { it.hint == "Route plan" }.setText("Andheri, Bandra")
        screen.findViewById<View>(R.id.fw).performClick()
        screen.findViewById<View>(R.id.w2).performClick()
        assertEquals("Please write meter reading", timeIn())
        views<EditText>(screen.root()).first { it.hint == "Meter reading" }.setText("1200")

        button(screen.root(), "Time In").performClick()
        waitFor { PreferenceUtils.getInstance().checkin }
        val stored = JSONObject(post("get_attendence_status", "user_id" to user))
        assertEquals("Andheri, Bandra", stored.getString("route_plans"))
        assertEquals("1200", stored.getString("meter_reading"))
        assertEquals("two_wheeler", stored.getString("field_work"))
    }

    // --- leaves -------------------------------------------------------------------------------

    /** The admin's view of one employee: the employee's home as an admin opens it from the employee list. */
    private fun adminViewOf(id: String, name: String): HomeActivity {
        Session.admin()
        val model = com.google.gson.Gson().fromJson("{\"id\":\"$id\",\"name\":\"$name\"}", EmployeeModel::class.java)
        val intent = Intent(app, HomeActivity::class.java).putExtra("model", model)
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
    }

    private fun tile(home: HomeActivity, id: Int) {
        val grid = home.findViewById<android.widget.GridView>(R.id.gridView)
        val position = (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == id.toLong() }
        grid.performItemClick(null, position, id.toLong())
    }

    private fun list(activity: Activity, id: Int = R.id.recyclerview): androidx.recyclerview.widget.RecyclerView {
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(id)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        return list
    }

    private fun confirm() {
        val d = dialog()
        d.findViewById<CheckBox>(R.id.checkBox).performClick()
        d.findViewById<View>(R.id.confirm).performClick()
    }

    private fun fillLeave(form: LeaveActivity, type: String, reason: String) {
        waitFor { form.findViewById<android.widget.Spinner>(R.id.spinner).adapter?.count ?: 0 > 1 }
        button(form.root(), "Date from").performClick(); pickDate(form, "2026-12-21")
        button(form.root(), "Date to").performClick(); pickDate(form, "2026-12-22")
        val spinner = form.findViewById<android.widget.Spinner>(R.id.spinner)
        select(form, spinner, type)
        views<EditText>(form.root()).first { it.hint == "Reason for leave" }.setText(reason)
    }

    @Test
    fun employeeAppliesEditsAndDeletesLeavesAndTheAdminApprovesAndExports() {
        val user = Session.employee("Lata")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tile(home, 11)
        val leaves = next(home, GetLeavesActivity::class.java)
        leaves.findViewById<View>(R.id.fab).performClick()
        val form = next(leaves, LeaveActivity::class.java)
        waitFor { form.findViewById<android.widget.Spinner>(R.id.spinner).adapter?.count ?: 0 > 1 }
        button(form.root(), "Apply").performClick()
        assertEquals("Select Date From", ShadowToast.getTextOfLatestToast())
        fillLeave(form, "Sick Leave", "Fever")
        button(form.root(), "Apply").performClick()
        confirm()
        waitFor { form.isFinishing }
        val stored = JSONObject(post("get_leaves", "user_id" to user)).getJSONArray("leaves").getJSONObject(0)
        assertEquals("2026-12-21", stored.getString("date_from"))
        assertEquals("Sick Leave", stored.getString("type_of_leave"))
        assertEquals("Fever", stored.getString("leave_reason"))

        // Back on the list: the leave shows; its menu edits it, then deletes it.
        backTo(leaves)
        waitFor { list(leaves).adapter!!.itemCount == 1 && text(list(leaves), "Sick Leave") }
        list(leaves).findViewById<View>(R.id.options).performClick()
        chooseFromMenu(R.id.edit)
        val edit = next(leaves, LeaveActivity::class.java)
        waitFor { views<EditText>(edit.root()).first { it.hint == "Reason for leave" }.text.toString() == "Fever" }
        views<EditText>(edit.root()).first { it.hint == "Reason for leave" }.setText("Fever and cold")
        button(edit.root(), "Apply").performClick()
        confirm()
        waitFor { edit.isFinishing }
        assertEquals("Fever and cold", JSONObject(post("get_leaves", "user_id" to user)).getJSONArray("leaves").getJSONObject(0).getString("leave_reason"))

        // A second leave, then the first is deleted from its menu.
        post("add_leave", "user_id" to user, "leave_id" to "", "date_from" to "2026-12-28", "date_to" to "2026-12-28",
            "type_of_leave" to "Casual Leave", "leave_reason" to "Family function")
        backTo(leaves)
        waitFor { list(leaves).adapter!!.itemCount == 2 }
        views<View>(list(leaves)).last { it.id == R.id.options }.performClick()
        chooseFromMenu(R.id.delete)
        dialog().findViewById<View>(R.id.delete).performClick()
        waitFor { list(leaves).adapter!!.itemCount == 1 }
        assertEquals(1, JSONObject(post("get_leaves", "user_id" to user)).getJSONArray("leaves").length())

        // The admin opens the employee's leaves, approves the one left, and exports them.
        val view = adminViewOf(user, "Lata")
        tile(view, 11)
        val adminLeaves = next(view, GetLeavesActivity::class.java)
        waitFor { list(adminLeaves).adapter!!.itemCount == 1 }
        views<View>(list(adminLeaves).getChildAt(0)).first { it.hasOnClickListeners() && it.id != R.id.options }.performClick()
        val review = next(adminLeaves, LeaveActivity::class.java)
        review.findViewById<View>(R.id.accept).performClick()
        dialog().findViewById<View>(R.id.save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Leave Approved." }
        assertEquals("1", JSONObject(post("get_leaves", "user_id" to user)).getJSONArray("leaves").getJSONObject(0).getString("status"))

        shadowOf(adminLeaves).clickMenuItem(R.id.action_export)
        waitFor { text(adminLeaves.root(), "Download Complete") }
    }

    // --- allowances ---------------------------------------------------------------------------

    @Test
    fun employeeClaimsAnAllowanceWithABillAndTheAdminRejectsItAndExports() {
        val user = Session.employee("Gopal")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tile(home, 10)
        val allowances = next(home, AllowanceListActivity::class.java)
        allowances.findViewById<View>(R.id.fab).performClick()
        val form = next(allowances, AddAllowanceActivity::class.java)
        val spinner = form.findViewById<android.widget.Spinner>(R.id.spinner)
        waitFor { spinner.adapter?.count ?: 0 > 1 }
        button(form.root(), "Request Allowance").performClick()
        assertEquals("Select Mode of Transportation", ShadowToast.getTextOfLatestToast())

        select(form, spinner, "Bike")
        button(form.root(), "Date from").performClick(); pickDate(form, "2026-12-01")
        button(form.root(), "Date to").performClick(); pickDate(form, "2026-12-02")
        button(form.root(), "Add travel").performClick()
        val trip = dialog()
        trip.findViewById<View>(R.id.from).performClick(); pickDate(form, "2026-12-01")
        trip.findViewById<View>(R.id.to).performClick(); pickDate(form, "2026-12-01")
        trip.findViewById<View>(R.id.singleSide).performClick()
        trip.findViewById<EditText>(R.id.source).setText("Pune")
        trip.findViewById<EditText>(R.id.destination).setText("Nashik")
        trip.findViewById<EditText>(R.id.km).setText("210")
        trip.findViewById<View>(R.id.save).performClick()

        // A photo of the bill, picked from the gallery.
        form.findViewById<View>(R.id.btnAdd).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult
        val bill = java.io.File(app.cacheDir, "bill.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(30, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", arrayListOf(android.net.Uri.fromFile(bill))))
        waitFor { form.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.attachmentList).adapter?.itemCount == 1 }

        button(form.root(), "Request Allowance").performClick()
        confirm()
        waitFor { form.isFinishing }
        val stored = JSONObject(post("allowance_list", "user_id" to user)).getJSONArray("allowance_list").getJSONObject(0)
        assertEquals("Bike", stored.getString("Mode_transportation"))
        assertEquals("Pune", stored.getString("source"))
        assertEquals("210", stored.getString("total_km"))
        assertEquals(1, stored.getJSONArray("attachments").length())

        backTo(allowances)
        waitFor { list(allowances).adapter!!.itemCount == 1 }

        // The admin opens it from the employee's allowances and rejects it with a reason.
        val view = adminViewOf(user, "Gopal")
        tile(view, 10)
        val adminList = next(view, AllowanceListActivity::class.java)
        waitFor { list(adminList).adapter!!.itemCount == 1 }
        views<View>(list(adminList).getChildAt(0)).first { it.hasOnClickListeners() && it.id != R.id.options }.performClick()
        val review = next(adminList, AddAllowanceActivity::class.java)
        review.findViewById<View>(R.id.reject).performClick()
        val reason = dialog()
        reason.findViewById<View>(R.id.save).performClick()
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast())
        reason.findViewById<EditText>(R.id.reasonReject).setText("No bill for the stay")
        reason.findViewById<View>(R.id.save).performClick()
        waitFor { JSONObject(post("allowance_list", "user_id" to user)).getJSONArray("allowance_list").getJSONObject(0).getString("status") == "2" }

        shadowOf(adminList).clickMenuItem(R.id.action_export)
        waitFor { text(adminList.root(), "Download Complete") }
    }

    // --- history and exports ------------------------------------------------------------------

    @Test
    fun historyListsTheDaysAndOpensADaysAttendanceAndTheAdminExportsIt() {
        val user = Session.employee("Ritu")
        post("mark_attendence", "user_id" to user, "checkin_location" to "Salt Lake, Kolkata", "checkin_latitude" to "22.58",
            "checkin_longitude" to "88.41", "route_plan" to "Sector V")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tile(home, 9)
        val history = next(home, HistoryActivity::class.java)
        // The list's loading row counts as an item too: the wait is for today's row itself.
        waitFor { text(list(history), M.getFormattedDate(today())) }
        list(history).getChildAt(0).findViewById<View>(R.id.onAttendanceClick).performClick()
        val day = next(history, GetAttendanceActivity::class.java)
        waitFor { text(day.root(), "Salt Lake, Kolkata") }

        // The admin exports the employee's attendance from the history's menu.
        val view = adminViewOf(user, "Ritu")
        tile(view, 9)
        val adminHistory = next(view, HistoryActivity::class.java)
        shadowOf(adminHistory).clickMenuItem(R.id.action_export)
        val export = next(adminHistory, ExportActivity::class.java)
        export.findViewById<View>(R.id.export_attendance).performClick()
        assertEquals("Please select date.", ShadowToast.getTextOfLatestToast())
        export.findViewById<View>(R.id.start).performClick(); pickDate(export, "2020-01-01")
        export.findViewById<View>(R.id.end).performClick(); pickDate(export, "2030-12-31")
        export.findViewById<View>(R.id.export_attendance).performClick()
        waitFor { text(export.root(), "Download Complete") }

        // Then the clients the employee visited: one distributor, no outlet.
        val dist = JSONObject(post("add_distributors", "name" to "Ganguly Traders", "admin_id" to Session.adminId)).getString("id")
        post("place_distributor_order_checkin", "user_id" to user, "distributor_id" to dist, "address" to "Gariahat",
            "latitude" to "22.52", "longitude" to "88.37")
        export.findViewById<View>(R.id.export_outlet).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "No records found" }
        export.findViewById<View>(R.id.export_distributor).performClick()
        waitFor { app.getExternalFilesDir(null)!!.walkTopDown().any { it.name.endsWith(".xlsx") && runCatching { java.util.zip.ZipFile(it)
            .use { z -> "Ganguly Traders" in z.getInputStream(z.getEntry("xl/worksheets/sheet1.xml")).bufferedReader().readText() } }.getOrDefault(false) } }
    }

    @Test
    fun historyPagesToItsLastDayCountsVisitsReportsAndPendingOutletsAndOpensTheVisits() {
        val user = Session.employee("Mohan")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        tile(home, 9)
        val empty = next(home, HistoryActivity::class.java)
        waitFor { empty.findViewById<TextView>(R.id.noDataText).text.toString() == "No Record Found." }

        val outlet = JSONObject(post("add_outlets", "name" to "Shree Stores", "admin_id" to Session.adminId, "user_id" to user))
            .getJSONObject("data").getString("id")
        post("add_outlets", "name" to "Gupta Traders", "admin_id" to Session.adminId, "user_id" to user)
        post("place_outlet_order_checkin", "user_id" to user, "outlet_id" to outlet, "address" to "Main Bazaar",
            "latitude" to "26.85", "longitude" to "80.95")
        // A daily sales report today and on eleven earlier days: twelve days, more than a page of ten.
        for (day in listOf(today()) + (1..11).map { "2020-01-%02d".format(it) })
            post("add_daily_sales_report", "employee_id" to user, "shopkeeper_name" to "Ram", "shop_name" to "Ram Stores",
                "mobile_no" to "9876543210", "date" to day)
        tile(home, 9)
        val history = next(home, HistoryActivity::class.java)
        // Shown rows ask for the next page until the stand-in answers that none is left.
        waitFor { list(history); history.historyViewModel!!.networkState!!.value?.status == cylanor.my.distributor.tracker.repo.Status.COMPLETED }
        assertEquals(12, list(history).adapter!!.itemCount)
        val row = list(history).getChildAt(0)
        // Pending outlets: those the employee sees (every outlet of the admin, other tests' too), less the one visited.
        val outlets = JSONObject(post("get_dist_out_all", "user_id" to user, "type" to "outlets")).getJSONArray("data").length()
        assertEquals(listOf(M.getFormattedDate(today()), "1", "1", (outlets - 1).toString()),
            listOf(R.id.textdate, R.id.outlet_count, R.id.onDSRCount, R.id.notVisitedOutlets).map { row.findViewById<TextView>(it).text.toString() })
        row.findViewById<View>(R.id.onCardClickOutlet).performClick()
        val visits = next(history, PlacedOrderActivity::class.java)
        waitFor { text(list(visits, R.id.recyclerView), "Shree Stores") }
    }

    @Test
    fun locationAndDailyStatusExportsWriteExcelFilesOrSayThereIsNothing() {
        val user = Session.employee("Sunita")
        Session.admin()
        val location = Robolectric.buildActivity(ExportActivity::class.java, Intent(app, ExportActivity::class.java)
            .putExtra("userId", user).setAction("cylanor.my.distributor.tracker.activities.ExportActivity.location")).setup().get()
        location.findViewById<View>(R.id.start).performClick(); pickDate(location, "2020-01-01")
        location.findViewById<View>(R.id.end).performClick(); pickDate(location, "2030-12-31")
        location.findViewById<View>(R.id.export_location).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "No records found" }
        post("mark_attendence", "user_id" to user, "checkin_location" to "Park Street", "checkin_latitude" to "22.55", "checkin_longitude" to "88.35")
        location.findViewById<View>(R.id.export_location).performClick()
        waitFor { text(location.root(), "Download Complete") }

        val status = Robolectric.buildActivity(ExportActivity::class.java, Intent(app, ExportActivity::class.java)
            .putExtra("userId", Session.adminId).setAction("cylanor.my.distributor.tracker.activities.ExportActivity.consolidate")).setup().get()
        status.findViewById<View>(R.id.start).performClick(); pickDate(status, "2020-01-01")
        status.findViewById<View>(R.id.end).performClick(); pickDate(status, "2030-12-31")
        status.findViewById<View>(R.id.export_consolidate).performClick()
        waitFor { text(status.root(), "Download Complete") }
    }
}
