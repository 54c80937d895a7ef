package cylanor.my.distributor.tracker

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.TextView
import cylanor.my.distributor.tracker.activities.ChaseAppPrivacyActivity
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.AdminRegisterActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.admin.TermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpScreensTest {

    @Before
    fun backend() = TestBackend.start()

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()

    /** Everything the screen's text views show, as one text. */
    private fun shown(activity: Activity): String {
        fun texts(v: View): String = when (v) {
            is TextView -> v.text.toString() + "\n"
            is ViewGroup -> (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) }
            else -> ""
        }
        return texts(activity.findViewById(android.R.id.content))
    }

    private fun faqs(from: Activity) {
        val faqs = next(from, FAQsActivity::class.java)
        assertEquals("FAQs", faqs.title)
        assertTrue(shown(faqs).contains("How does an employee mark attendance?"))
    }

    @Test
    fun theEmployeeMenuOpensTheFaqs() {
        Session.employee("Lata")
        val home = open(HomeActivity::class.java)
        shadowOf(home).clickMenuItem(R.id.action_faqs)
        faqs(home)
    }

    @Test
    fun theAdminOpensTheFaqsFromTheSubscriptionAndEmployeeMenusAndTheDrawer() {
        Session.admin()
        val plan = open(SubscriptionActivity::class.java)
        shadowOf(plan).clickMenuItem(R.id.action_faqs)
        faqs(plan)

        val employees = open(EmployeeListActivity::class.java)
        shadowOf(employees).clickMenuItem(R.id.action_faqs)
        faqs(employees)

        val dashboard = open(AdminDashboardActivity::class.java)
        val drawer = dashboard.findViewById<ListView>(R.id.listViewFragmentDrawer)
        val position = (0 until drawer.adapter.count).first { drawer.adapter.getItemId(it) == 15L }
        drawer.performItemClick(drawer.adapter.getView(position, null, drawer), position, 15L)
        faqs(dashboard)
    }

    @Test
    fun theRegistrationTermsLinkOpensTheTerms() {
        val login = open(cylanor.my.distributor.tracker.admin.LoginActivity::class.java)
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == "Register") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(login.findViewById(android.R.id.content))!!.performClick()
        val register = next(login, AdminRegisterActivity::class.java)
        val terms = register.findViewById<CheckBox>(R.id.terms)
        assertTrue(terms.text.endsWith("agree with the Terms & Conditions."))
        (terms.text as Spanned).getSpans(0, terms.text.length, ClickableSpan::class.java).single().onClick(terms)
        val page = next(register, TermsActivity::class.java)
        assertEquals("Terms & Conditions", page.title)
        assertTrue(shown(page).contains("By registering, you confirm that the information you give is true and correct."))
    }

    @Test
    fun thePrivacyScreenShowsThePolicy() {
        val privacy = open(ChaseAppPrivacyActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ChaseAppPrivacyActivity::class.java))
        assertEquals("Privacy Policy", privacy.title)
        assertTrue(shown(privacy).contains("Your data is shared only with your employer's admin account."))
    }
}
