package cylanor.my.distributor.tracker

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import cylanor.my.distributor.tracker.activities.LoginActivity
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.distributor.DistributorLoginActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun backend() = TestBackend.start()

    private fun launcher(): SelectUserActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SelectUserActivity::class.java, intent).setup().get()
    }

    private fun login(activity: Activity, user: String, password: String) {
        val fields = views<EditText>(activity)
        fields[0].setText(user)
        fields[1].setText(password)
        views<Button>(activity).first { it.text == "Login" }.performClick()
    }

    @Test
    fun launcherShowsTheRoleChoicesAndEachOpensItsLogin() {
        val start = launcher()
        for (id in listOf(R.id.admin, R.id.employee, R.id.distributor, R.id.superStocker, R.id.asm))
            assertEquals(View.VISIBLE, start.findViewById<Button>(id).visibility)

        start.findViewById<Button>(R.id.admin).performClick()
        next(start, cylanor.my.distributor.tracker.admin.LoginActivity::class.java)
        start.findViewById<Button>(R.id.distributor).performClick()
        next(start, DistributorLoginActivity::class.java)
        start.findViewById<Button>(R.id.superStocker).performClick()
        assertEquals("super_stocker", next(start, DistributorLoginActivity::class.java).intent.action)
        start.findViewById<Button>(R.id.asm).performClick()
        assertEquals("asm", next(start, DistributorLoginActivity::class.java).intent.action)

        // The employee choice first explains background location, then opens the employee login.
        start.findViewById<Button>(R.id.employee).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val notice = start.supportFragmentManager.findFragmentByTag("BackgroundLocationNoticeDialog")
                as androidx.fragment.app.DialogFragment
        notice.dialog!!.findViewById<View>(R.id.cancel).performClick()
        next(start, LoginActivity::class.java)
    }

    @Test
    fun employeeLoginNeedsBothFieldsAndAPrimeSubscription() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        views<Button>(login).first { it.text == "Login" }.performClick()
        assertEquals("Enter Username", snackbar(login))

        // An employee of the default admin, made through the add-employee endpoint.
        val admin = JSONObject(post("employee_login", "username" to TestBackend.ADMIN_EMAIL, "password" to TestBackend.ADMIN_PASSWORD))
        post("register_tracker_user", "name" to "Ravi", "email" to "ravi@example.com", "password" to "ravi123",
            "phone" to "9000000001", "admin_id" to admin.getJSONObject("details").getString("id"))

        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login(again, "ravi@example.com", "wrong")
        assertEquals("Invalid username or password", snackbar(again))

        val third = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login(third, "ravi@example.com", "ravi123")
        assertEquals("Subscription expired. Please contact your Admin.", snackbar(third))
        assertTrue(shadowOf(third).nextStartedActivity == null)
    }

    @Test
    fun adminWithoutSubscriptionLandsOnTheSubscriptionScreen() {
        val login = Robolectric.buildActivity(cylanor.my.distributor.tracker.admin.LoginActivity::class.java).setup().get()
        login(login, TestBackend.ADMIN_EMAIL, TestBackend.ADMIN_PASSWORD)
        waitFor { shadowOf(login).peekNextStartedActivity() != null }
        val plan = next(login, SubscriptionActivity::class.java)
        waitFor { views<TextView>(plan).any { it.text.toString() == "No Plan" } }
        assertEquals(View.VISIBLE, plan.findViewById<View>(R.id.pay).visibility)
    }

    @Test
    fun superStockistWithoutSubscriptionStaysOnItsLogin() {
        val admin = JSONObject(post("employee_login", "username" to TestBackend.ADMIN_EMAIL, "password" to TestBackend.ADMIN_PASSWORD))
        post("add_super_stockist", "name" to "Stock House", "email" to "stock@example.com", "password" to "stock123",
            "admin_id" to admin.getJSONObject("details").getString("id"))

        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), DistributorLoginActivity::class.java)
            .setAction(DistributorLoginActivity.ACTION_SUPER_STOCKER)
        val login = Robolectric.buildActivity(DistributorLoginActivity::class.java, intent).setup().get()
        assertEquals("SUPER STOCKIST LOGIN", login.findViewById<TextView>(R.id.text).text.toString())
        login.findViewById<EditText>(R.id.username).setText("stock@example.com")
        login.findViewById<EditText>(R.id.password).setText("stock123")
        login.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { views<TextView>(login).any { it.text.toString() == "Subscription expired. Please contact your Admin." } }
        assertTrue(shadowOf(login).nextStartedActivity == null)
    }
}
