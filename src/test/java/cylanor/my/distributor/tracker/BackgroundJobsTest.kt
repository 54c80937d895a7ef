package cylanor.my.distributor.tracker

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import cylanor.my.distributor.tracker.models.track.LocationUpdateModel
import com.google.firebase.messaging.RemoteMessage
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.fcm.FCMMessageService
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.room.repository.LocationRepository
import cylanor.my.distributor.tracker.services.MyBroadcastReceiver
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver
import cylanor.my.distributor.tracker.worker.UploadLocationReceiver
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the employee's phone does in the background: session re-check, heartbeat, GPS, location, pushes. */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun backend() = TestBackend.start()

    private fun status(admin: String = Session.adminId) =
        JSONObject(post("check_emp_mobile_status", "admin_id" to admin)).getJSONArray("data")

    private fun of(id: String) = status().let { a -> (0 until a.length()).map { a.getJSONObject(it) }.first { it.getString("id") == id } }

    @Test
    fun sessionRecheckSendsAnUnsubscribedEmployeeToTheSubscriptionScreenAndARefusedOneToTheStart() {
        val id = Session.employee("Gopal")
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The service stops as soon as onHandleIntent returns; what it sent still gets its answer.
        Robolectric.buildIntentService(SessionService::class.java).create().handleIntent().destroy()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        waitFor { of(id).getString("gps_status") == "1" }

        PreferenceUtils.getInstance().password = "changed"
        Robolectric.buildIntentService(SessionService::class.java).create().handleIntent()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SelectUserActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun heartbeatMarksTheEmployeeOnline() {
        val id = Session.employee("Hari")
        assertEquals("0", of(id).getString("mobile_status"))
        PingAlarmReceiver().onReceive(app, Intent())
        waitFor { of(id).getString("mobile_status") == "1" }
    }

    @Test
    fun gpsChangesStartOrStopTrackingAndAreReported() {
        val id = Session.employee("Isha")
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        MyBroadcastReceiver().onReceive(app, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitFor { of(id).getString("gps_status") == "1" }

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        MyBroadcastReceiver().onReceive(app, Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        assertEquals(ForegroundLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        waitFor { of(id).getString("gps_status") == "0" }
    }

    /** How many locations Room holds (Room refuses queries on the main thread). */
    private fun stored() = java.util.concurrent.Executors.newSingleThreadExecutor()
        .submit<Int> { LocationRepository.getInstance().getSyncLocations()!!.size }.get()

    @Test
    fun liveLocationIsPublishedForTheLiveMapKeptAndThenUploaded() {
        val id = Session.employee("Jaya")
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val service = Robolectric.buildService(ForegroundLocationService::class.java).create().get()
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.57; longitude = 88.36; accuracy = 5f; time = System.currentTimeMillis() })

        // What CurrentLocationActivity reads.
        var live: LocationUpdateModel? = null
        FirebaseDatabase.getInstance().getReference("users").child(id).child("location").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { live = snapshot.getValue(LocationUpdateModel::class.java) }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitFor { live != null }
        assertEquals(88.36, live!!.lon, 1e-9)
        service.onDestroy()

        waitFor { stored() >= 1 }
        UploadLocationReceiver().onReceive(app, Intent())
        waitFor { stored() == 0 }
    }

    @Test
    fun employeeHomeStoresThePhonesDetailsAndOffersTheMakersAutoStartScreen() {
        val id = Session.employee("Nila")
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        org.robolectric.shadows.ShadowBuild.setManufacturer("Xiaomi")
        val settings = android.content.ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(settings)
        val home = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.HomeActivity::class.java).setup().get()

        // What the admin's DeviceInfoActivity reads.
        var info: cylanor.my.distributor.tracker.models.DeviceInfoModel? = null
        FirebaseDatabase.getInstance().getReference("users").child(id).child("device_info").addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { info = snapshot.getValue(cylanor.my.distributor.tracker.models.DeviceInfoModel::class.java) }
            override fun onCancelled(error: DatabaseError) {}
        })
        waitFor { info != null }

        var dialog: android.app.Dialog? = null
        waitFor { dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog(); dialog?.findViewById<android.view.View>(R.id.positive) != null }
        dialog!!.findViewById<android.view.View>(R.id.positive).performClick()
        assertEquals(true, PreferenceUtils.getInstance().getAutoStartAllowed())
        var opened: Intent
        do opened = shadowOf(home).nextStartedActivity!! while (opened.component != settings)
    }

    /** Sends a push of [type]; answers the screen (class name and action) its notification opens, or null when none is posted. */
    private fun push(type: String): Pair<String, String?>? {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancelAll()
        Robolectric.setupService(FCMMessageService::class.java).onMessageReceived(RemoteMessage.Builder("tracker")
            .addData("type", type).addData("body", "New $type").addData("user_id", "1").build())
        val opens = shadowOf(manager).allNotifications.singleOrNull()?.let { shadowOf(it.contentIntent).savedIntent } ?: return null
        return opens.component!!.className.substringAfterLast('.') to opens.action
    }

    @Test
    fun pushesPostTheNotificationThatOpensTheirScreen() {
        Session.employee("Kavi")
        for ((type, screen) in listOf("checkin_checkout" to "MarkAttendanceActivity", "update_leave_status" to "GetLeavesActivity",
                "update_allowance_status" to "AllowanceListActivity", "add_notice_board" to "NoticeBoardActivity",
                "message" to "ChatWithActivity", "route_plan" to "RoutePlanListActivity", "update_route_status" to "RoutePlanListActivity",
                "support_message" to "SupportChatActivity", "generate_order" to "OrderGenerateActivity"))
            assertEquals(type, screen, push(type)?.first)
        assertEquals("TaskListActivity" to "task", push("task"))
        assertEquals("TaskListActivity" to "target", push("target"))
        assertEquals(null, push("add_leave"))
        push("status")
        assertEquals(SessionService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        Session.admin()
        for ((type, screen) in listOf("add_distributors" to "OnlyDistributorListActivity", "request_orders" to "RequestorderListSSActivity",
                "add_allowance" to "AllowanceListActivity", "add_leave" to "GetLeavesActivity", "quotation" to "QuotationListActivity",
                "distributor_enquiry" to "DistributorEnquiryListActivity", "super_stockist_enquiry" to "DistributorEnquiryListActivity",
                "route_plan" to "RoutePlanListActivity", "generate_order" to "OrderGenerateActivity"))
            assertEquals(type, screen, push(type)?.first)
        Session.distributor()
        assertEquals("GetDispatchedOrdersActivity" to "dispatch_notification", push("dispatch_order"))
        Session.stockistOrAsm("super_stockist", "Shree Agencies")
        assertEquals("RequestorderListSSActivity" to "request_notification", push("request_orders"))
    }
}
