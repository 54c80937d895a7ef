package cylanor.my.distributor.tracker

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.TargetAllotedActivity
import cylanor.my.distributor.tracker.activities.TargetInfoActivity
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.activities.TaskListActivity
import cylanor.my.distributor.tracker.activities.ValueTargetActivity
import cylanor.my.distributor.tracker.admin.AddNoticeAcitivity
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.NoticeViewListActivity
import cylanor.my.distributor.tracker.distributor.DistributorTargetActivity
import cylanor.my.distributor.tracker.admin.AddTaskActivity
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Tasks and targets (admin and employee) and the notice board (both sides). */
@RunWith(RobolectricTestRunner::class)
class TasksNoticesTest {

    @Before
    fun backend() = TestBackend.start()

    private val today = LocalDate.now().toString()

    /** The next [cls] screen the app started from [from] (others it started on the way are passed over), created and resumed. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T = Robolectric.buildActivity(cls, started(from, cls.name)).setup().get()

    private fun started(from: Activity, cls: String): Intent {
        var started: Intent
        do started = shadowOf(from).nextStartedActivity!! while (started.component?.className != cls)
        return started
    }

    /** The employee home (own or, with [model], the admin's view of that employee); taps tile [id]. */
    private fun homeTile(id: Long, model: EmployeeModel? = null): HomeActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        if (model != null) intent.putExtra("model", model)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val grid = home.findViewById<GridView>(R.id.gridView)
        val position = (0 until grid.adapter.count).first { grid.adapter.getItemId(it) == id }
        grid.performItemClick(grid.adapter.getView(position, null, grid), position, id)
        return home
    }

    private fun employeeModel(id: String, name: String) =
        Gson().fromJson("{\"id\":\"$id\",\"name\":\"$name\"}", EmployeeModel::class.java)

    private fun texts(a: Activity) = views<View>(a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /** Waits until [a] shows [text] (a snackbar, a field, a row). */
    private fun shows(a: Activity, text: String) = waitFor { texts(a).contains(text) }

    /** Picks [date] (yyyy-MM-dd) in the date picker that tapping [field] opens. */
    private fun pickDate(a: AppCompatActivity, field: Int, date: String) {
        a.findViewById<View>(field).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val picker = a.supportFragmentManager.findFragmentByTag("DATE_PICKER") as DialogFragment
        val d = LocalDate.parse(date)
        (picker.dialog as DatePickerDialog).run {
            updateDate(d.year, d.monthValue - 1, d.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The rows a RecyclerView shows once at least [count] have come. */
    private fun rows(list: RecyclerView, count: Int): List<View> {
        waitFor { list.adapter!!.itemCount >= count }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Shows tab [i] of the task list screen; answers its page. */
    private fun tab(list: TaskListActivity, i: Int): View {
        list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = i
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return list.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$i")!!.requireView()
    }

    private fun latestToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    // --- tasks ---------------------------------------------------------------------------------

    @Test
    fun adminGivesAnEmployeeATaskListFromTheEmployeesHome() {
        val employee = Session.employee("Kiran")
        Session.admin()
        val home = homeTile(8, employeeModel(employee, "Kiran"))
        val list = next(home, TaskListActivity::class.java)
        list.findViewById<View>(R.id.fab).performClick()
        val add = next(list, AddTaskActivity::class.java)

        add.findViewById<View>(R.id.submit).performClick()
        shows(add, "Please select Start Date")
        pickDate(add, R.id.start_time, today)
        pickDate(add, R.id.end_date, LocalDate.now().plusDays(6).toString())
        add.findViewById<View>(R.id.submit).performClick()
        shows(add, "Please add atleast 1 Task.")

        add.findViewById<EditText>(R.id.et_task).setText("Visit the new shops")
        add.findViewById<View>(R.id.fab_add).performClick()
        add.findViewById<EditText>(R.id.et_task).setText("Collect the cheque")
        add.findViewById<View>(R.id.submit).performClick()
        waitFor { add.isFinishing }
        assertEquals("Task added successfully", latestToast())

        // The employee's list (as the admin sees it) now holds the task list with its two rows.
        val again = Robolectric.buildActivity(TaskListActivity::class.java, list.intent).setup().get()
        val row = rows(again.findViewById(R.id.recyclerView), 1)[0]
        assertEquals("2 Tasks", row.findViewById<TextView>(R.id.total).text.toString())
        assertEquals("2 Pending", row.findViewById<TextView>(R.id.pending).text.toString())

        // The admin adds a row to it, then deletes the whole list.
        row.performClick()
        val info = next(again, TaskInfoActivity::class.java)
        shadowOf(info).clickMenuItem(R.id.edit)
        val edit = next(info, AddTaskActivity::class.java)
        waitFor { edit.findViewById<RecyclerView>(R.id.task_list).adapter!!.itemCount == 2 }
        edit.findViewById<EditText>(R.id.et_task).setText("Check the display")
        edit.findViewById<View>(R.id.submit).performClick()
        waitFor { edit.isFinishing }
        val updated = Robolectric.buildActivity(TaskInfoActivity::class.java, info.intent).setup().get()
        waitFor { updated.findViewById<TextView>(R.id.total).text.toString() == "3 Tasks" }
        shadowOf(updated).clickMenuItem(R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonPositive).performClick()
        waitFor { latestToast() == "Task deleted successfully" }
    }

    @Test
    fun employeeOpensATaskFromHomeAndMarksOneDoneAndOneNotDone() {
        val employee = Session.employee("Meena")
        post("post_task", "admin_id" to Session.adminId, "employee_id" to employee, "from_date" to today,
            "to_date" to today, "task_details" to "Call the dealer,Send the report")
        val list = next(homeTile(8), TaskListActivity::class.java)
        rows(list.findViewById(R.id.recyclerView), 1)[0].performClick()
        val info = next(list, TaskInfoActivity::class.java)
        val tasks = info.findViewById<RecyclerView>(R.id.taskList)
        var shown = rows(tasks, 2)
        assertEquals("1 Day", info.findViewById<TextView>(R.id.duration).text.toString())

        shown[0].findViewById<View>(R.id.done).performClick()
        waitFor { latestToast() == "Task completed successfully." }

        shown[1].findViewById<View>(R.id.not_done).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        assertEquals("Please Enter reason", sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.task_layout).error.toString())
        sheet.findViewById<EditText>(R.id.task).setText("Shop was closed")
        sheet.findViewById<View>(R.id.buttonPositive).performClick()
        waitFor { latestToast() == "Task status updated." }

        waitFor { info.findViewById<TextView>(R.id.completed).text.toString() == "1 Task" }
        shown = rows(tasks, 2)
        assertEquals("Done", shown[0].findViewById<TextView>(R.id.status).text.toString())
        assertEquals("Pending", shown[1].findViewById<TextView>(R.id.status).text.toString())
        val stored = JSONObject(post("get_single_task", "target_id" to JSONObject(post("get_employee_tasks", "employee_id" to employee))
            .getJSONArray("data").getJSONObject(0).getString("id"))).getJSONObject("data").getJSONArray("task_details")
        assertEquals("Shop was closed", stored.getJSONObject(1).getString("reason"))
    }

    @Test
    fun employeeNarrowsTasksAndTargetsToADateRangeFromEachPagesMenu() {
        val employee = Session.employee("Ritu")
        for (day in listOf(LocalDate.now().minusDays(10).toString(), today)) {
            post("post_task", "admin_id" to Session.adminId, "employee_id" to employee, "from_date" to day,
                "to_date" to day, "task_details" to "Visit on $day")
            post("post_target112", "admin_id" to Session.adminId, "employee_id" to employee, "from_date" to day,
                "to_date" to day, "target_details" to "Sell on $day", "type" to "", "amount" to "")
        }
        val list = next(homeTile(8), TaskListActivity::class.java)
        fun page(i: Int) = list.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$i")!!
        for (i in 0..1) {
            val rows = tab(list, i).findViewById<RecyclerView>(R.id.recyclerView)
            waitFor { rows.adapter!!.itemCount == 2 }
            // The picker opens on today for both ends.
            shadowOf(list).clickMenuItem(R.id.dateSelect)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            (page(i).childFragmentManager.findFragmentByTag("CHOOSE_DATE") as DialogFragment).dialog!!
                .findViewById<View>(R.id.btn_ok).performClick()
            waitFor { rows.adapter!!.itemCount == 1 }
        }

        // A fetch still running when a page's view is destroyed (two pages away) ends with it, rather
        // than failing (RxJava hands such an error to the thread: on a phone, a crash).
        var failed: Throwable? = null
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { failed = it }
        val pager = list.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        try {
            for ((shown, away) in listOf(2 to 0, 0 to 2)) {
                tab(list, shown)
                (page(shown) as cylanor.my.distributor.tracker.fragments.ChooseDateFragment.OnChooseDateListener).onDateSelect("", "")
                pager.currentItem = away
                Thread.sleep(1500)
                shadowOf(android.os.Looper.getMainLooper()).idle()
            }
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
        assertEquals(null, failed)
        rows(tab(list, 0).findViewById(R.id.recyclerView), 2)
    }

    // --- targets -------------------------------------------------------------------------------

    @Test
    fun adminSetsAQuantityAndAValueTargetAndTheEmployeeSeesThem() {
        val employee = Session.employee("Arun")
        Session.admin()
        val list = next(homeTile(8, employeeModel(employee, "Arun")), TaskListActivity::class.java)
        tab(list, 1).findViewById<View>(R.id.fab).performClick()
        val quantity = next(list, AddTargetActivity::class.java)
        pickDate(quantity, R.id.start_time, today)
        pickDate(quantity, R.id.end_date, today)
        waitFor { quantity.findViewById<View>(R.id.targetLayout).visibility == View.VISIBLE }
        quantity.findViewById<View>(R.id.submit).performClick()
        shows(quantity, "Please enter the target.")
        quantity.findViewById<EditText>(R.id.et_task).setText("Sell 40 bags of cement")
        quantity.findViewById<View>(R.id.submit).performClick()
        waitFor { quantity.isFinishing }

        tab(list, 2).findViewById<View>(R.id.fab).performClick()
        val value = next(list, AddTargetActivity::class.java)
        pickDate(value, R.id.start_time, today)
        pickDate(value, R.id.end_date, today)
        value.findViewById<EditText>(R.id.etValue).setText("50000")
        value.findViewById<View>(R.id.submit).performClick()
        waitFor { value.isFinishing }
        assertEquals("Target added successfully", latestToast())

        // Both are on the employee's list as the admin sees it.
        val again = Robolectric.buildActivity(TaskListActivity::class.java, list.intent).setup().get()
        rows(tab(again, 1).findViewById(R.id.recyclerView), 1)
        rows(tab(again, 2).findViewById(R.id.recyclerView), 1)
    }

    @Test
    fun employeeOpensTheirQuantityAndValueTargetsFromHome() {
        val employee = Session.employee("Sita")
        for ((type, amount) in listOf("" to "", "overall" to "75000"))
            post("post_target112", "admin_id" to Session.adminId, "employee_id" to employee, "from_date" to today,
                "to_date" to today, "target_details" to "Open 5 new outlets", "type" to type, "amount" to amount)
        val list = next(homeTile(8), TaskListActivity::class.java)
        for ((i, screen, text) in listOf(Triple(1, TargetInfoActivity::class.java, "Open 5 new outlets"),
                Triple(2, ValueTargetActivity::class.java, "75000"))) {
            val page = tab(list, i)
            assertEquals(View.GONE, page.findViewById<View>(R.id.fab).visibility)
            rows(page.findViewById(R.id.recyclerView), 1)[0].performClick()
            shows(next(list, screen), text)
        }
    }

    @Test
    fun adminSetsADistributorsValueTarget() {
        val email = Session.account("add_distributors", "Dev Traders")
        val distributor = JSONObject(post("distributor_login", "username" to email, "password" to Session.PASSWORD))
            .getJSONObject("details").getString("id")
        Session.admin()
        val targets = Robolectric.buildActivity(DistributorTargetActivity::class.java,
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), DistributorTargetActivity::class.java)
                .putExtra("user_id", distributor)).setup().get()
        targets.findViewById<View>(R.id.fab).performClick()
        val add = next(targets, AddTargetActivity::class.java)
        pickDate(add, R.id.start_time, today)
        pickDate(add, R.id.end_date, today)
        add.findViewById<View>(R.id.submit).performClick()
        shows(add, "Please enter the target value.")
        add.findViewById<EditText>(R.id.etValue).setText("120000")
        add.findViewById<View>(R.id.submit).performClick()
        waitFor { add.isFinishing }
        assertEquals("Target added successfully", latestToast())
    }

    @Test
    fun adminAllotsAnEmployeeATargetOnTheTargetAllottedScreen() {
        val employee = Session.employee("Neha")
        Session.admin()
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), TargetAllotedActivity::class.java)
            .putExtra("data", employeeModel(employee, "Neha"))
        val screen = Robolectric.buildActivity(TargetAllotedActivity::class.java, intent).setup().get()
        shows(screen, "No target assigned")
        screen.findViewById<View>(R.id.savetarget).performClick()
        shows(screen, "Enter Target")

        views<View>(screen.window.decorView).first { it.contentDescription == "Edit target" }.performClick()
        views<View>(screen.window.decorView).filterIsInstance<EditText>()[0].setText("250")
        views<View>(screen.window.decorView).filterIsInstance<TextView>().first { it.hint == "Select duration" }.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.widget.RadioButton>(R.id.radioButton2).isChecked = true
        screen.findViewById<View>(R.id.savetarget).performClick()
        waitFor { screen.isFinishing }

        val again = Robolectric.buildActivity(TargetAllotedActivity::class.java, intent).setup().get()
        waitFor { views<View>(again.window.decorView).filterIsInstance<EditText>()[0].text.toString() == "250" }
        shows(again, "3 Months")
    }

    // --- notices -------------------------------------------------------------------------------

    @Test
    fun adminPostsANoticeWithAnImageForAChosenEmployeeAndSeesWhoViewedIt() {
        val employee = Session.employee("Ravi")
        Session.admin()
        val dashboard = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        val cards = dashboard.findViewById<RecyclerView>(R.id.dymanicADRV)
        waitFor {
            cards.measure(0, 0); cards.layout(0, 0, 1080, 20000)
            views<View>(cards).any { it is TextView && it.text.toString() == "Notices" }
        }
        val card = (0 until cards.childCount).map { cards.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.dynamicText)?.text?.toString() == "Notices" }
        card.findViewById<View>(R.id.addBtn).performClick()
        val add = next(dashboard, AddNoticeAcitivity::class.java)

        val button = views<View>(add.window.decorView).filterIsInstance<android.widget.Button>().first { it.text == "Post notice" }
        button.performClick()
        shows(add, "Enter title.")
        val fields = views<View>(add.window.decorView).filterIsInstance<EditText>()
        fields[0].setText("Diwali offer")
        fields[1].setText("Ten percent off on every order this week.")

        // The employee picker and the photo picker answer as they do when the admin picks.
        add.findViewById<View>(R.id.addEmployee).performClick()
        shadowOf(add).receiveResult(started(add, "cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity"), Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("data", arrayListOf(employeeModel(employee, "Ravi"))))
        assertEquals("Add Employees 1", add.findViewById<TextView>(R.id.addEmployee).text.toString())
        val photo = java.io.File(add.cacheDir, "offer.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(add.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        add.findViewById<View>(R.id.btnAdd).performClick()
        shadowOf(add).receiveResult(started(add, "droidninja.filepicker.FilePickerActivity"), Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", arrayListOf(android.net.Uri.fromFile(photo))))
        waitFor { add.findViewById<RecyclerView>(R.id.attachmentList).adapter!!.itemCount == 1 }

        button.performClick()
        waitFor { add.isFinishing }

        // The notice board lists it; its views open the (still empty) viewer list.
        val board = Robolectric.buildActivity(NoticeBoardActivity::class.java).setup().get()
        val row = rows(board.findViewById(R.id.recyclerview), 1).first { it.findViewById<TextView>(R.id.noticeTitle).text.toString() == "Diwali offer" }
        val notices = JSONObject(post("admin_notice_list_new", "admin_id" to Session.adminId, "user_type" to "admin")).getJSONArray("notice_list")
        val stored = (0 until notices.length()).map { notices.getJSONObject(it) }.first { it.getString("title") == "Diwali offer" }
        assertEquals(employee, stored.getJSONArray("employees").getJSONObject(0).getString("id"))
        assertTrue(java.io.File("target/backend-data/uploads").list()!!.any { it.endsWith(".jpg") })  // the compressed photo
        row.findViewById<View>(R.id.views).performClick()
        val viewers = next(board, NoticeViewListActivity::class.java)
        waitFor { viewers.findViewById<View>(R.id.noViews).visibility == View.VISIBLE }
    }

    @Test
    fun adminEditsANoticeThenDeletesIt() {
        Session.employee("Om")
        Session.admin()
        post("add_notice_board", "user_id" to Session.adminId, "title" to "Holiday", "description" to "Closed on Monday.")
        val board = Robolectric.buildActivity(NoticeBoardActivity::class.java).setup().get()
        val row = rows(board.findViewById(R.id.recyclerview), 1).first { it.findViewById<TextView>(R.id.noticeTitle).text.toString() == "Holiday" }
        (row as ViewGroup).getChildAt(0).performClick()
        val view = next(board, AddNoticeAcitivity::class.java)

        shadowOf(view).clickMenuItem(R.id.action_edit)
        val editIntent = started(view, AddNoticeAcitivity::class.java.name)
        val edit = Robolectric.buildActivity(AddNoticeAcitivity::class.java, editIntent).setup().get()
        views<View>(edit.window.decorView).filterIsInstance<EditText>()[0].setText("Holiday on Monday")
        views<View>(edit.window.decorView).filterIsInstance<android.widget.Button>().first { it.text == "Post notice" }.performClick()
        waitFor { edit.isFinishing }
        shadowOf(view).receiveResult(editIntent, Activity.RESULT_OK, null)
        waitFor { views<View>(view.window.decorView).filterIsInstance<EditText>()[0].text.toString() == "Holiday on Monday" }

        shadowOf(view).clickMenuItem(R.id.action_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()
        waitFor { view.isFinishing }
        assertEquals("Notice deleted successfully.", latestToast())
    }

    @Test
    fun employeeOpensANoticeFromHomeAndSaysTheyAreInterested() {
        val employee = Session.employee("Asha")
        post("add_notice_board", "user_id" to Session.adminId, "title" to "For someone else", "description" to "-",
            "employee_id" to "999999")
        val id = JSONObject(post("add_notice_board", "user_id" to Session.adminId, "title" to "Stock audit",
            "description" to "Count the stock on Friday.", "is_urgent" to "1", "employee_id" to employee)).getString("id")
        val board = next(homeTile(12), NoticeBoardActivity::class.java)
        val row = rows(board.findViewById(R.id.recyclerview), 1).single()
        assertEquals("Stock audit", row.findViewById<TextView>(R.id.noticeTitle).text.toString())
        (row as ViewGroup).getChildAt(0).performClick()
        val notice = next(board, AddNoticeAcitivity::class.java)
        assertEquals("Count the stock on Friday.", notice.findViewById<TextView>(R.id.descriptionView).text.toString())

        var dialog: androidx.appcompat.app.AlertDialog? = null
        waitFor { dialog = ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog; dialog?.isShowing == true }
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shows(notice, "Thank you for your interest.")
        val interested = JSONObject(post("get_notice_viewed_list", "notice_id" to id, "status" to "1")).getJSONArray("data")
        assertEquals("Asha", interested.getJSONObject(0).getString("username"))
    }

    // --- help ----------------------------------------------------------------------------------

    @Test
    fun employeeUploadsTheLocationLogsFromHelp() {
        Session.employee("Lata")
        cylanor.my.distributor.tracker.logs.LogWriter.write("Location 22.5,88.3 accuracy 10 m")
        val help = next(homeTile(25), cylanor.my.distributor.tracker.activities.EmployeeHelpActivity::class.java)
        rows(help.findViewById(R.id.recyclerView), 1)[0].performClick()
        val logs = next(help, cylanor.my.distributor.tracker.activities.LocationLogActivity::class.java)
        logs.findViewById<View>(R.id.btnUpload).performClick()
        waitFor { latestToast() == "Logs uploaded successfully" }
    }

    @Test
    fun employeePreviewsDownloadsAndDeletesAnAttachment() {
        Session.employee("Uma")
        // A photo the employee attached earlier.
        val upload = upload("bill.txt", "Fuel bill")

        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val intent = Intent(app, cylanor.my.distributor.tracker.activities.PreviewActivity::class.java).setAction("update")
            .putExtra("path", upload.getString("path")).putExtra("id", upload.getString("id"))
            .putExtra("sizeArrayListItem", 2).putExtra("position", 1)
            .putExtra("download_type", cylanor.my.distributor.tracker.tasks.DownloadTask.DownloadType.TADA)
        val preview = Robolectric.buildActivity(cylanor.my.distributor.tracker.activities.PreviewActivity::class.java, intent).setup().get()
        preview.findViewById<View>(R.id.fab).performClick()
        shows(preview, "Download Complete")

        shadowOf(preview).clickMenuItem(R.id.delete_attachment)
        waitFor { preview.isFinishing }
        assertEquals(1, shadowOf(preview).resultIntent.getIntExtra("position", 0))
        assertEquals("0", JSONObject(post("delete_attachment", "attachment_id" to upload.getString("id"))).getString("success"))
    }
}
