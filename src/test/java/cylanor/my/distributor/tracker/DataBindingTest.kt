package cylanor.my.distributor.tracker

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {

    @Test
    fun everyMappedLayoutInflatesToItsBinding() {
        val activity = Robolectric.buildActivity(SelectUserActivity::class.java).setup().get()
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        assertEquals(45, lookup.size())
        for (i in 0 until lookup.size()) {
            val layout = lookup.keyAt(i)
            val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(activity), layout, null, false)
            val name = activity.resources.getResourceEntryName(layout)
            assertTrue(name, binding.javaClass.simpleName.lowercase() == name.replace("_", "") + "bindingimpl")
        }
    }

    @Test
    fun theAdminLoginTitleFollowsTheChosenRole() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val title = login.findViewById<View>(R.id.innerContainer).let { (it as android.view.ViewGroup).getChildAt(0) as TextView }
        val register = (login.findViewById<View>(R.id.innerContainer) as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) }
        assertEquals("ADMIN LOGIN", title.text.toString())
        assertEquals(View.VISIBLE, register.visibility)

        login.findViewById<RadioButton>(R.id.subAdmin).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("SUB ADMIN LOGIN", title.text.toString())
        assertEquals(View.GONE, register.visibility)
    }
}
