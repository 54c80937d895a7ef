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

/** The text of the snackbar the screen shows, once it is up; then the user swipes it away. */
fun snackbar(activity: Activity): String {
    var text: TextView? = null
    waitFor { text = activity.window.decorView.findViewById(com.google.android.material.R.id.snackbar_text); text != null }
    return text!!.text.toString().also { swipeSnackbar() }
}

/**
 * Swipes away the snackbar on show, as the user does, and lets it go. The snackbar queue holds the one that waits
 * behind another only weakly, so a garbage collection before its turn would lose it.
 */
fun swipeSnackbar() {
    val manager = Class.forName("com.google.android.material.snackbar.SnackbarManager")
    val record = manager.getDeclaredField("currentSnackbar").apply { isAccessible = true }
        .get(manager.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)) ?: return
    val callback = (record.javaClass.getDeclaredField("callback").apply { isAccessible = true }.get(record) as java.lang.ref.WeakReference<*>).get() ?: return
    callback.javaClass.getDeclaredMethod("dismiss", Int::class.java).apply { isAccessible = true }
        .invoke(callback, com.google.android.material.snackbar.Snackbar.Callback.DISMISS_EVENT_SWIPE)
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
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

// --- the dashboards' reports --------------------------------------------------------------------

fun today(): String = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())

/** Exports the report of [screen] for today's dates; answers the text of the Excel file it downloaded. */
fun exportToday(screen: FragmentActivity): String {
    val docs = screen.application.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)!!
    docs.deleteRecursively()
    if (screen.findViewById<TextView>(R.id.endDate).text.toString() != today()) {
        pickToday(screen, R.id.startDate)
        pickToday(screen, R.id.endDate)
    }
    screen.findViewById<View>(R.id.export).performClick()
    waitFor { screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == "Download Complete" }
    swipeSnackbar()
    val file = docs.walk().single { it.name.endsWith(".xlsx") }
    return java.util.zip.ZipFile(file).use { z -> z.getInputStream(z.getEntry("xl/worksheets/sheet1.xml")).bufferedReader().readText() }
}

/** The dashboard as [cylanor.my.distributor.tracker.admin.AdminDashboardActivity]'s starter for the role opens it. */
fun dashboard(start: (Activity) -> Unit): Activity {
    val from = Robolectric.buildActivity(Activity::class.java).setup().get()
    start(from)
    return open(from)
}

/** The today's-summary item titled [title] of the dashboard, once its count has loaded. */
fun sliderItem(dashboard: Activity, title: String): View {
    var item: View? = null
    waitFor {
        item = views<View>(dashboard).firstOrNull {
            it.id == R.id.todaysItem && it.findViewById<TextView>(R.id.todaysItemText).text.toString() == title &&
                it.findViewById<TextView>(R.id.todaysItemCount).text.toString() != "-"
        }
        item != null
    }
    return item!!
}

/** Taps the dashboard drawer's item [id] (tapDrawer) and answers the report screen it opens. */
fun drawerReport(home: Activity, id: Long): FragmentActivity {
    tapDrawer(home, id)
    return open(home) as FragmentActivity
}

/** Opens the dashboard's drawer by its back button and taps its item [id]. */
fun tapDrawer(home: Activity, id: Long) {
    home.findViewById<View>(R.id.backBtn).performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val drawer = home.findViewById<android.widget.ListView>(R.id.listViewFragmentDrawer)
    val position = (0 until drawer.adapter.count).first { drawer.adapter.getItemId(it) == id }
    drawer.performItemClick(drawer.adapter.getView(position, null, drawer), position, id)
}

/** Opens the consolidated targets screen that [from] started, resuming it (which fetches the day's targets) only once
 *  its two tabs listen for them: they sign up on an io thread, and a list sent before that is lost. */
fun openConsolidateTargets(from: Activity): Activity {
    val screen = Robolectric.buildActivity(cylanor.my.distributor.tracker.asm.ConsolidateTargetAsmActivity::class.java,
        shadowOf(from).nextStartedActivity).create().start().postCreate(null).visible()
    val bus = cylanor.my.distributor.tracker.utils.EventBus.getInstance()
    waitFor { bus.giveDataToConsEmpFragment.hasObservers() && bus.giveDataToConsAsmFragment.hasObservers() }
    return screen.resume().get()
}
