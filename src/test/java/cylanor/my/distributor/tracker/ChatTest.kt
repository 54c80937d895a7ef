package cylanor.my.distributor.tracker

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiEditText
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.NotificationListActivity
import cylanor.my.distributor.tracker.activities.PreviewActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.adpaters.ExportAndViewAdapterAbesnt
import cylanor.my.distributor.tracker.fcm.FCMMessageService
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.activity.ChatListActivity
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.mychat.activity.ContactActivity
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import droidninja.filepicker.FilePickerActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun backend() = TestBackend.start()

    /** Closes the screens a test opened, so no chat stays open for the next test. */
    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened.add(it) }.setup().get()

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, started.component!!.className)
        return open(cls, started)
    }

    private fun tile(home: HomeActivity, id: Long) {
        val grid = home.findViewById<GridView>(R.id.gridView)
        val position = (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == id }
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, id)
    }

    /** The rows a list shows, laid out on a phone-sized screen, each as the texts it shows. */
    private fun rows(activity: Activity, listId: Int): List<Pair<View, List<String>>> {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(listId)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        return (0 until list.childCount).map { list.getChildAt(it).let { row -> row to texts(row) } }
    }

    private fun row(activity: Activity, listId: Int, text: String): View? =
        rows(activity, listId).firstOrNull { text in it.second }?.first

    /** The side a chat row stands on: END for one's own messages, START for the other side's. */
    private fun side(row: View) = (row as LinearLayout).gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK

    private fun send(chat: ChatWithActivity, text: String) {
        chat.findViewById<EmojiEditText>(R.id.editText).setText(text)
        chat.findViewById<View>(R.id.imageView3).performClick()
    }

    /** The stored messages between a and b, as get_conversation112 answers them. */
    private fun stored(a: String, b: String) =
        JSONObject(post("get_conversation112", "sender_id" to a, "receiver_id" to b)).getJSONArray("conversation_list")

    /** The employee as the admin's employee list gives it. */
    private fun employee(id: String): EmployeeModel =
        Gson().fromJson(post("employees_list", "admin_id" to Session.adminId, "type" to "admin"), EmployeeListResponse::class.java)
            .employeeModel.first { it.id == id }

    /** The preferences PreferenceUtils keeps (those of the first application of the run). */
    private val prefs get() = PreferenceUtils::class.java.getDeclaredField("sharedPreferences")
        .apply { isAccessible = true }.get(PreferenceUtils.getInstance()) as SharedPreferences

    /** Puts a saved session back (the preferences as they were). */
    private fun restore(saved: Map<String, *>) = prefs.edit().clear().apply {
        saved.forEach { (k, v) ->
            when (v) {
                is String -> putString(k, v); is Boolean -> putBoolean(k, v); is Int -> putInt(k, v)
                is Long -> putLong(k, v); is Float -> putFloat(k, v)
            }
        }
    }.commit()

    @Test
    fun employeeAndAdminTalkBothWaysFromTheirHomeTiles() {
        val employeeId = Session.employee("Ravi")
        val employeeSession = HashMap(prefs.all)
        val home = open(HomeActivity::class.java)
        tile(home, 21)
        val chat = next(home, ChatWithActivity::class.java)
        // The emoji button first asks for the keyboard (the emoji panel opens over it): the field takes the focus.
        chat.findViewById<View>(R.id.imageView2).performClick()
        assertTrue(chat.findViewById<View>(R.id.editText).hasFocus())
        send(chat, "Reached the market \uD83D\uDE00")
        waitFor { row(chat, R.id.recycler_view, "Reached the market \uD83D\uDE00") != null }
        assertEquals(Gravity.END, side(row(chat, R.id.recycler_view, "Reached the market \uD83D\uDE00")!!))
        val sent = stored(employeeId, Session.adminId).getJSONObject(0)
        assertEquals(Session.adminId, sent.getString("receiver_id"))
        assertEquals("user", sent.getString("sender_type"))

        // The admin opens the employee from the employee list (HomeActivity.startAdmin) and its Chat tile.
        Session.admin()
        val view = open(HomeActivity::class.java, Intent(app, HomeActivity::class.java).putExtra("model", employee(employeeId)))
        tile(view, 21)
        val adminChat = next(view, ChatWithActivity::class.java)
        assertEquals("Ravi", adminChat.title)
        waitFor { row(adminChat, R.id.recycler_view, "Reached the market \uD83D\uDE00") != null }
        assertEquals(Gravity.START, side(row(adminChat, R.id.recycler_view, "Reached the market \uD83D\uDE00")!!))
        send(adminChat, "Good, collect the payment")
        waitFor { row(adminChat, R.id.recycler_view, "Good, collect the payment") != null }
        assertEquals("employee", stored(Session.adminId, employeeId).getJSONObject(1).getString("sender_type"))

        // The employee's chat, still open, shows the reply at its next 3-second refresh.
        restore(employeeSession)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        waitFor { row(chat, R.id.recycler_view, "Good, collect the payment") != null }
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val employeeId = Session.employee("Asha")
        val chat = open(ChatWithActivity::class.java)
        send(chat, "")
        assertEquals("Enter your message.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, stored(employeeId, Session.adminId).length())
    }

    @Test
    fun aPhotoSentByTheEmployeeOpensInThePreviewFromTheAbsentList() {
        val employeeId = Session.employee("Mohan")
        val home = open(HomeActivity::class.java)
        tile(home, 21)
        val chat = next(home, ChatWithActivity::class.java)
        shadowOf(chat).clickMenuItem(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.media).performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult
        assertEquals(FilePickerActivity::class.java.name, picker.intent.component!!.className)
        val photo = File(app.cacheDir, "shelf.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", arrayListOf(Uri.fromFile(photo))))
        waitFor { stored(employeeId, Session.adminId).length() == 1 }
        val message = stored(employeeId, Session.adminId).getJSONObject(0)
        assertEquals("file", message.getString("msg_type"))
        val url = message.getJSONArray("attachments").getJSONObject(0).getString("attachment")
        assertEquals(photo.length().toInt(), java.net.URL(url).readBytes().size)

        // The admin messages the employee from the absent employees list.
        Session.admin()
        val absent = open(ExportAndView::class.java, Intent(app, ExportAndView::class.java)
            .setAction("cylanor.my.distributor.tracker.admin.ExportAndView.adminDashBoardattendance.absent"))
        val list = absent.findViewById<RecyclerView>(R.id.recyclerViewAndExport)
        waitFor { !absent.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing }
        (list.adapter as ExportAndViewAdapterAbesnt).setdata(arrayListOf(Gson().fromJson(
            JSONObject().put("user_id", employeeId).put("employee_name", "Mohan").toString(), Attendence::class.java)))
        row(absent, R.id.recyclerViewAndExport, "Mohan")!!.findViewById<View>(R.id.messageEmployee).performClick()
        val adminChat = next(absent, ChatWithActivity::class.java)
        assertEquals("Mohan", adminChat.title)
        var image: View? = null
        waitFor { image = rows(adminChat, R.id.recycler_view).firstOrNull()?.first?.findViewById(R.id.image); image != null }
        assertEquals(View.VISIBLE, image!!.visibility)
        (image!!.parent as View).performClick()
        val preview = shadowOf(adminChat).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, preview.component!!.className)
        assertEquals("chat", preview.action)
        assertEquals(url, preview.getStringExtra("path"))
    }

    @Test
    fun adminStartsAChatFromTheContactsAndFindsItInTheInbox() {
        val employeeId = Session.employee("Meena")
        Session.admin()
        val inbox = open(ChatListActivity::class.java)
        inbox.findViewById<View>(R.id.fab).performClick()
        val contacts = next(inbox, ContactActivity::class.java)
        var meena: View? = null
        waitFor { meena = row(contacts, R.id.recyclerview, "Meena"); meena != null }
        meena!!.performClick()
        val chat = next(contacts, ChatWithActivity::class.java)
        assertEquals("Meena", chat.title)
        send(chat, "Welcome aboard")
        waitFor { stored(Session.adminId, employeeId).length() == 1 }

        val later = open(ChatListActivity::class.java)
        var conversation: View? = null
        waitFor { conversation = row(later, R.id.recyclerview, "Meena"); conversation != null }
        assertTrue(row(later, R.id.recyclerview, "Welcome aboard") == conversation)
        assertEquals(View.GONE, later.findViewById<View>(R.id.noConversation).visibility)
        conversation!!.performClick()
        val again = next(later, ChatWithActivity::class.java)
        assertEquals("Meena", again.title)
        waitFor { row(again, R.id.recycler_view, "Welcome aboard") != null }
    }

    @Test
    fun notificationsScreenSwitchStoresTheChoice() {
        Session.admin()
        val screen = open(NotificationListActivity::class.java)
        val bar = screen.supportActionBar!!.customView
        val before = PreferenceUtils.getInstance().notificationStatus
        assertEquals(if (before) "On" else "Off", bar.findViewById<TextView>(R.id.switch_text).text.toString())
        bar.findViewById<View>(R.id.toggle).performClick()
        assertEquals(if (before) "Off" else "On", bar.findViewById<TextView>(R.id.switch_text).text.toString())
        assertEquals(!before, PreferenceUtils.getInstance().notificationStatus)
    }

    @Test
    fun messagePushOpensTheChatUnlessAChatIsOpen() {
        Session.employee("Kiran")
        val push = RemoteMessage.Builder("tracker@fcm.googleapis.com")
            .setData(mapOf("type" to "message", "body" to "Admin: see me at 5", "user_id" to Session.adminId)).build()
        val service = Robolectric.setupService(FCMMessageService::class.java)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        val open = Robolectric.buildActivity(ChatWithActivity::class.java).setup()
        service.onMessageReceived(push)
        assertEquals(0, manager.allNotifications.size)
        open.pause().stop().destroy()

        service.onMessageReceived(push)
        val shown = manager.allNotifications.single()
        assertEquals("Admin: see me at 5", shadowOf(shown).contentText.toString())
        val target = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ChatWithActivity::class.java.name, target.component!!.className)
        assertEquals("Chat", open(ChatWithActivity::class.java, target).title)
    }
}
