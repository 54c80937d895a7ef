package cylanor.my.distributor.tracker

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// The UI steps the test classes share: finding views, following the screens the app starts, reading what it shows.

/** The views of one kind under [root], in layout order. */
inline fun <reified T : View> views(root: View): List<T> {
    val all = ArrayList<View>()
    val queue = ArrayDeque(listOf(root))
    while (queue.isNotEmpty()) {
        val v = queue.removeFirst()
        all.add(v)
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) queue.addFirst(v.getChildAt(i))
    }
    return all.filterIsInstance<T>()
}

/** The screen's views of one kind, in layout order. */
inline fun <reified T : View> views(a: Activity) = views<T>(a.window.decorView)

/** The screen [from] started, which must be a [cls], created and resumed. */
fun <T : Activity> next(from: Activity, cls: Class<T>): T {
    waitFor { shadowOf(from).peekNextStartedActivity() != null }
    val started = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, started.component!!.className)
    return Robolectric.buildActivity(cls, started).setup().get()
}

/** Opens the screen that [from] started (or the given intent), whatever its class. */
fun open(from: Activity? = null, intent: Intent? = null): Activity {
    val started = intent ?: shadowOf(from).nextStartedActivity!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(started.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, started).setup().get()
}

/** The text of the snackbar the screen shows, once it is up. */
fun snackbar(activity: Activity): String {
    var text: TextView? = null
    waitFor { text = activity.window.decorView.findViewById(com.google.android.material.R.id.snackbar_text); text != null }
    return text!!.text.toString()
}

/** Waits until [activity] shows a text view with exactly [text]. */
fun shows(activity: Activity, text: String) {
    val texts = { views<TextView>(activity).filter { it.isShown }.map { it.text.toString() } }
    try {
        waitFor { text in texts() }
    } catch (e: IllegalStateException) {
        throw AssertionError("'$text' not in ${texts()}")
    }
}

/** Waits until a toast reading [text] has been shown. */
fun toast(text: String) = waitFor { ShadowToast.showedToast(text) }

/** Clicks the date button [id] and takes the picker's date (today). */
fun pickToday(activity: FragmentActivity, id: Int) {
    activity.findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val picker = activity.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DialogFragment
    (picker.dialog as DatePickerDialog).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
