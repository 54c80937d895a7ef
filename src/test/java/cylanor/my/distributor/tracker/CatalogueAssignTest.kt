package cylanor.my.distributor.tracker

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.activities.AddItemUnitActivity
import cylanor.my.distributor.tracker.activities.AddProductActivity
import cylanor.my.distributor.tracker.activities.TargetInfoActivity
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.admin.ProductListActivity
import cylanor.my.distributor.tracker.admin.AddGroup
import cylanor.my.distributor.tracker.admin.DepartmentActivity
import cylanor.my.distributor.tracker.admin.GroupList
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.admin.SlabListActivity
import androidx.fragment.app.DialogFragment
import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.DistributorListActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.activities.OutletByDistributorActivity
import cylanor.my.distributor.tracker.admin.AssignDOActivity
import cylanor.my.distributor.tracker.admin.DistProductsListActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.admin.AssignSuperStockistActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.admin.AddBeatActivity
import cylanor.my.distributor.tracker.admin.AddSuperStockistActivity
import cylanor.my.distributor.tracker.admin.BeatListActivity
import cylanor.my.distributor.tracker.admin.RemindCheckoutActivity
import cylanor.my.distributor.tracker.admin.SuperStockistListActivity
import cylanor.my.distributor.tracker.asm.MinStockActivity
import cylanor.my.distributor.tracker.asm.MinStockListActivity
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.adpaters.DynamicAdminDashboardAdp
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The admin's catalogue (products, groups, beats, slabs, departments, minimum stock) and assignments. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class CatalogueAssignTest {

    @Before
    fun backend() = TestBackend.start()

    private fun <T : Activity> open(intent: Intent, cls: Class<T>): T {
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return open(parcelled(shadowOf(from).nextStartedActivity), cls)
    }

    /** The intent as Android hands it over: written to a parcel and read back (no shared objects). */
    private fun parcelled(intent: Intent): Intent {
        val parcel = android.os.Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /** Hands [child]'s result back to [parent], which started it with [request]. */
    private fun result(parent: Activity, request: Intent, child: Activity) =
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, parcelled(shadowOf(child).resultIntent))

    /** The admin's home, with the ADD (or VIEW) button of dashboard card [id] pressed: the screen it opens. */
    private fun <T : Activity> card(id: Int, add: Boolean, cls: Class<T>): T {
        Session.admin()
        val home = Robolectric.buildActivity(AdminDashboardActivity::class.java).setup().get()
        val rv = home.findViewById<RecyclerView>(R.id.dymanicADRV)
        val position = (rv.adapter as DynamicAdminDashboardAdp).list.indexOfFirst { it.id == id }
        rv.scrollToPosition(position)
        waitFor { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(if (add) R.id.addBtn else R.id.viewBtn).performClick()
        return next(home, cls)
    }

    /** Taps [field] (once its list has loaded) and picks the item shown as [text] in the search dialog. */
    private fun choose(field: View, text: String) {
        val before = ShadowDialog.getLatestDialog()
        // Each tap is let through before looking, so no tap is left to open another dialog later.
        waitFor { field.performClick(); shadowOf(android.os.Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().let { it != null && it != before } }
        val list = views<ListView>((ShadowDialog.getLatestDialog() as AlertDialog).window!!.decorView).first()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        list.performItemClick(list, position, 0)
    }

    /** Presses the item titled [title] of the popup menu the row's options button opened. */
    private fun popupItem(a: Activity, title: String) {
        val wm = org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowWindowManagerImpl>(a.windowManager)
        val list = wm.views.flatMap { views<ListView>(it) }.last()
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).title == title }
        list.performItemClick(list, position, 0)
    }

    /** Confirms the delete popup. */
    private fun confirmDelete() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete).performClick()

    /** Waits for a toast reading [text] (later toasts may cover it), then forgets the toasts shown. */
    private fun toast(text: String) {
        waitFor { ShadowToast.showedToast(text) }
        ShadowToast.reset()
    }

    private fun data(path: String, vararg fields: Pair<String, String>) = JSONObject(post(path, *fields)).getJSONArray("data")

    @Test
    fun adminAddsAProductThenListsExportsAndDeletesIt() {
        val add = card(8, true, AddProductActivity::class.java)
        val fields = views<EditText>(add)
        views<Button>(add).first { it.text == "Save" }.performClick()
        assertEquals("Enter product name first", ShadowToast.getTextOfLatestToast())

        fields[0].setText("Green Tea"); fields[3].setText("GT-250"); fields[4].setText("120")
        views<Button>(add).first { it.text == "Select Unit" }.performClick()
        val request = shadowOf(add).peekNextStartedActivityForResult().intent
        val unit = next(add, AddItemUnitActivity::class.java)
        val spinners = views<MyCustomSpinner>(unit)
        choose(spinners[0], "Carton (ctn)")
        choose(spinners[1], "Piece (pcs)")
        views<EditText>(unit).first { it.hint == "Rate" }.setText("12")
        views<Button>(unit).first { it.text == "Save" }.performClick()
        result(add, request, unit)
        waitFor { views<TextView>(add).any { it.text == "1 Carton = 12 Piece" } }
        views<Button>(add).first { it.text == "Save" }.performClick()
        waitFor { add.isFinishing }

        val stored = data("get_products_list", "admin_id" to Session.adminId, "search" to "GT-250").getJSONObject(0)
        assertEquals(listOf("Green Tea", "120", "Carton", "Piece", "12"),
            listOf("name", "price", "unit_type", "secondary_unit", "conversion").map { stored.getString(it) })

        val list = card(8, false, ProductListActivity::class.java)
        waitFor { views<TextView>(list).any { it.text == "Green Tea" } }
        shadowOf(list).clickMenuItem(R.id.action_export)
        toast("Exported successfully")
        assertEquals("Download Complete", snackbar(list))

        row(list, "Green Tea").findViewById<View>(R.id.delete).performClick()
        confirmDelete()
        waitFor { JSONObject(post("get_products_list", "admin_id" to Session.adminId, "search" to "GT-250")).getJSONArray("data").length() == 0 }
    }

    @Test
    fun adminEditsTheQuantityOfAnEmployeesProductTarget() {
        val employee = Session.employee("Pooja")
        Session.admin()
        post("add_products", "admin_id" to Session.adminId, "name" to "Cement 50kg")
        val product = data("get_products_list", "admin_id" to Session.adminId, "search" to "Cement").getJSONObject(0).getString("id")
        val today = java.time.LocalDate.now().toString()
        val id = JSONObject(post("post_target112", "admin_id" to Session.adminId, "employee_id" to employee, "from_date" to today,
            "to_date" to today, "product_id" to product, "quantity" to "40")).getString("id")
        // The target's detail (a row of the employee's target list) has Edit in its menu.
        val info = open(Intent(RuntimeEnvironment.getApplication(), TargetInfoActivity::class.java).putExtra("task_id", id),
            TargetInfoActivity::class.java)
        waitFor { views<TextView>(info).any { it.text == "Cement 50kg" } }
        shadowOf(info).clickMenuItem(cylanor.my.rex.tracker.R.id.edit)
        val edit = next(info, AddTargetActivity::class.java)
        val quantity = edit.findViewById<EditText>(R.id.quantity)
        waitFor { quantity.text.toString() == "40" && edit.findViewById<View>(R.id.quantityLayout).visibility == View.VISIBLE }
        quantity.setText("")
        edit.findViewById<View>(R.id.submit).performClick()
        assertEquals("Please enter the quantity.", snackbar(edit))
        quantity.setText("60")
        edit.findViewById<View>(R.id.submit).performClick()
        waitFor { edit.isFinishing }
        toast("Target updated successfully")
        val stored = JSONObject(post("get_single_target", "target_id" to id)).getJSONObject("data")
        assertEquals(listOf("60", product, employee, "Cement 50kg"),
            listOf("quantity", "product_id", "employee_id", "product_name").map { stored.getString(it) })

        // Delete, from the same menu, after its warning.
        shadowOf(info).clickMenuItem(cylanor.my.rex.tracker.R.id.delete)
        ShadowDialog.getLatestDialog().findViewById<View>(cylanor.my.rex.tracker.R.id.buttonPositive).performClick()
        waitFor { info.isFinishing }
        assertEquals("0", JSONObject(post("get_single_target", "target_id" to id)).getString("success"))
    }

    @Test
    fun adminEditsAnEmployeesValueTargetWithItsProductGroupShown() {
        val employee = Session.employee("Vimal")
        Session.admin()
        post("add_products", "admin_id" to Session.adminId, "name" to "Paint 1L")
        val product = data("get_products_list", "admin_id" to Session.adminId, "search" to "Paint").getJSONObject(0).getString("id")
        post("add_group_products", "admin_id" to Session.adminId, "name" to "Paints", "product_ids" to product)
        val group = data("get_group_products_list", "admin_id" to Session.adminId).getJSONObject(0).getString("id")
        val today = java.time.LocalDate.now().toString()
        val id = JSONObject(post("post_target112", "admin_id" to Session.adminId, "employee_id" to employee, "from_date" to today,
            "to_date" to today, "type" to "overall", "amount" to "9000", "group_id" to group)).getString("id")
        val edit = open(Intent(RuntimeEnvironment.getApplication(), AddTargetActivity::class.java).putExtra("task_id", id)
            .putExtra("type", "overall"), AddTargetActivity::class.java)
        val groupField = edit.findViewById<cylanor.my.distributor.tracker.utils.MyCustomSpinner>(R.id.groupOfProducts)
        waitFor { edit.findViewById<EditText>(R.id.etValue).text.toString() == "9000" && groupField.text == "Paints" }
    }

    @Test
    fun adminEditsADistributorsValueTarget() {
        val distributor = Session.distributor("Sagar Traders")
        Session.admin()
        val today = java.time.LocalDate.now().toString()
        val id = JSONObject(post("post_distributor_target", "admin_id" to Session.adminId, "distributor_id" to distributor,
            "from_date" to today, "to_date" to today, "amount" to "5000")).getString("id")
        // The target's detail (a row of the distributor's target list) has Edit in its menu.
        val info = open(Intent(RuntimeEnvironment.getApplication(), cylanor.my.distributor.tracker.activities.ValueTargetActivity::class.java)
            .putExtra("task_id", id).putExtra("userType", "distributor").putExtra("distributorId", distributor),
            cylanor.my.distributor.tracker.activities.ValueTargetActivity::class.java)
        shadowOf(info).clickMenuItem(cylanor.my.rex.tracker.R.id.edit)
        val edit = next(info, AddTargetActivity::class.java)
        val value = edit.findViewById<EditText>(R.id.etValue)
        waitFor { value.text.toString() == "5000" }
        value.setText("8000")
        edit.findViewById<View>(R.id.submit).performClick()
        waitFor { edit.isFinishing }
        toast("Target updated successfully")
        assertEquals("8000", JSONObject(post("get_single_distributor_target", "target_id" to id)).getJSONObject("data").getString("amount"))
    }

    @Test
    fun adminAddsADepartmentThenDeletesIt() {
        val screen = card(19, true, DepartmentActivity::class.java)
        fun add(name: String) {
            screen.findViewById<View>(R.id.btnAdd).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = (screen.supportFragmentManager.findFragmentByTag("AddDepartmentDialog") as DialogFragment).dialog!!
            dialog.findViewById<EditText>(R.id.d_name).setText(name)
            dialog.findViewById<View>(R.id.add).performClick()
        }
        add(" ")
        toast("Enter department name")
        add("Sales")
        toast("Department added successfully")
        waitFor { views<TextView>(screen).any { it.text == "Sales" } }

        views<View>(screen).first { it.id == R.id.options }.performClick()
        popupItem(screen, "Delete")
        confirmDelete()
        toast("Deleted successfully")
        assertEquals(0, data("get_list_by_table", "table" to "departments", "column" to "admin_id", "value" to Session.adminId).length())
    }

    @Test
    fun adminAddsAndDeletesADiscountSlab() {
        val screen = card(18, true, SlabListActivity::class.java)
        fun add(discount: String) {
            screen.findViewById<View>(R.id.fabAdd).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = (screen.supportFragmentManager.findFragmentByTag("AddSlabDialog") as DialogFragment).dialog!!
            dialog.findViewById<EditText>(R.id.discount).setText(discount)
            dialog.findViewById<View>(R.id.save).performClick()
        }
        add("")
        toast("Enter a discount between 0 and 100")
        add("7.5")
        waitFor { views<TextView>(screen).any { it.text == "7.5%" } }

        views<View>(screen).first { it.id == R.id.options }.performClick()
        popupItem(screen, "Delete")
        confirmDelete()
        toast("Deleted successfully")
        waitFor { views<TextView>(screen).none { it.text == "7.5%" } }
        assertEquals("0", JSONObject(post("get_list_by_table", "table" to "discount_slabs", "column" to "admin_id",
            "value" to Session.adminId)).getString("success"))
    }

    @Test
    fun adminGroupsProductsAndViewsTheGroup() {
        for (name in listOf("Apple", "Mango", "Salt")) post("add_products", "admin_id" to Session.adminId, "name" to name)
        val add = card(12, true, AddGroup::class.java)
        add.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Select products.", snackbar(add))

        add.findViewById<View>(R.id.customSpn).performClick()
        val request = shadowOf(add).peekNextStartedActivityForResult().intent
        val picker = next(add, ProductSpinnerActivity::class.java)
        waitFor { views<TextView>(picker).any { it.text == "Mango" } }
        for (name in listOf("Apple", "Mango")) row(picker, name).performClick()
        shadowOf(picker).clickMenuItem(R.id.action_done)
        result(add, request, picker)
        add.findViewById<EditText>(R.id.groupName).setText("Fruits")
        add.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { add.isFinishing }

        val list = card(12, false, GroupList::class.java)
        row(list, "Fruits")
        assertTrue(views<TextView>(list).any { it.text == "2   >>>" })
        row(list, "Fruits").performClick()
        val products = next(list, ProductSpinnerActivity::class.java)
        waitFor { views<TextView>(products).any { it.text == "Mango" } }
        assertTrue(views<TextView>(products).none { it.text == "Salt" })
    }

    /** The row (the RecyclerView's child) that shows [text]. */
    private fun row(a: Activity, text: String): View {
        waitFor { views<TextView>(a).any { it.text == text } }
        return generateSequence(views<TextView>(a).first { it.text == text } as View) { it.parent as? View }.first { it.parent is RecyclerView }
    }

    private fun outlet(name: String) = JSONObject(post("add_outlets", "admin_id" to Session.adminId, "user_id" to Session.adminId,
        "name" to name)).getJSONObject("data").getString("id")

    @Test
    fun adminMakesABeatOfOutletsAndViewsIt() {
        outlet("Shiv Kirana"); outlet("Ganesh Stores")
        val add = card(13, true, AddBeatActivity::class.java)
        add.findViewById<View>(R.id.customSpn).performClick()
        val request = shadowOf(add).peekNextStartedActivityForResult().intent
        val picker = next(add, OnlyOutletListActivity::class.java)
        row(picker, "Ganesh Stores").performClick()
        shadowOf(picker).clickMenuItem(R.id.action_assign)
        result(add, request, picker)
        assertEquals("1", add.findViewById<TextView>(R.id.outletCount).text.toString())
        add.findViewById<View>(R.id.btnSubmit).performClick()
        assertFalse(add.isFinishing) // no name yet
        add.findViewById<EditText>(R.id.groupName).setText("Market Road")
        add.findViewById<View>(R.id.btnSubmit).performClick()
        waitFor { add.isFinishing }

        val list = card(13, false, BeatListActivity::class.java)
        row(list, "Market Road")
        views<TextView>(list).first { it.text == "1    >>>" }.performClick()
        val outlets = next(list, OnlyOutletListActivity::class.java)
        waitFor { views<TextView>(outlets).any { it.text == "Ganesh Stores" } }
    }

    @Test
    fun adminSetsTheMinimumStockOfAProductForADistributor() {
        post("add_products", "admin_id" to Session.adminId, "name" to "Rice 5kg")
        Session.account("add_distributors", "Om Traders")
        val add = card(17, true, MinStockActivity::class.java)
        add.findViewById<View>(R.id.submit).performClick()
        toast("Select product.")
        choose(add.findViewById(R.id.product), "Rice 5kg")
        choose(add.findViewById(R.id.dist), "Om Traders")
        add.findViewById<EditText>(R.id.quantity).setText("40")
        add.findViewById<EditText>(R.id.availableStock).setText("12")
        add.findViewById<View>(R.id.submit).performClick()
        waitFor { add.isFinishing }

        val list = card(17, false, MinStockListActivity::class.java)
        row(list, "Rice 5kg")
        assertTrue(views<TextView>(list).any { it.text == "Om Traders" })
        assertTrue(views<TextView>(list).any { it.text == "40" })
    }

    @Test
    fun adminAddsASuperStockistAndOpensItsDashboard() {
        val add = card(7, true, AddSuperStockistActivity::class.java)
        add.findViewById<View>(R.id.btnAdd).performClick()
        assertEquals("Enter Super Stockist Name", snackbar(add))
        add.findViewById<EditText>(R.id.superStockistName).setText("Metro Stockists")
        add.findViewById<EditText>(R.id.personName).setText("Anil")
        add.findViewById<EditText>(R.id.mobile).setText("9811112222")
        add.findViewById<EditText>(R.id.email).setText("metro@example.com")
        add.findViewById<EditText>(R.id.password).setText("metro1")
        add.findViewById<EditText>(R.id.cPassword).setText("metro1")
        add.findViewById<View>(R.id.btnAdd).performClick()
        toast("Super stockist added successfully")

        val list = card(7, false, SuperStockistListActivity::class.java)
        row(list, "Metro Stockists").performClick()
        val dashboard = shadowOf(list).nextStartedActivity
        assertEquals(SSDashboardActivity::class.java.name, dashboard.component!!.className)
        assertEquals("Metro Stockists", dashboard.getParcelableExtra<SuperStockist>("superStockist")!!.name)

        row(list, "Metro Stockists").findViewById<View>(R.id.options).performClick()
        popupItem(list, "Delete")
        confirmDelete()
        toast("Deleted successfully")
        assertTrue(post("get_super_stockists", "admin_id" to Session.adminId).let { !it.contains("Metro Stockists") })
    }

    @Test
    fun adminRemindsAnEmployeeWhoHasNotCheckedOut() {
        val id = Session.employee("Kiran")
        val screen = card(11, true, RemindCheckoutActivity::class.java)
        shadowOf(screen).clickMenuItem(R.id.action_done)
        assertEquals("Select atleast 1 employee.", snackbar(screen))
        row(screen, "Kiran").performClick()
        shadowOf(screen).clickMenuItem(R.id.action_done)
        waitFor { views<TextView>(screen).any { it.text == "Notification sent to 1 employee" } }
        val reminded = data("remind_checkin_checkout_list", "admin_id" to Session.adminId)
        val kiran = (0 until reminded.length()).map { reminded.getJSONObject(it) }.first { it.getString("user_id") == id }
        assertEquals("1", kiran.getString("notified_status"))
    }

    private fun assignedTo(employee: String, path: String, key: String, vararg fields: Pair<String, String>): List<String> {
        val answer = JSONObject(post(path, "user_id" to employee, "admin_id" to Session.adminId, *fields))
        val list = answer.getJSONArray(key)
        return (0 until list.length()).map { list.getJSONObject(it) }
            .filter { key != "data" || it.optString("assigned_status") == "1" }.map { it.getString("name") }
    }

    @Test
    fun adminAssignsDistributorsOutletsAndASuperStockistToAnEmployee() {
        val employee = Session.employee("Suresh")
        Session.account("add_distributors", "Jai Agencies"); Session.account("add_distributors", "Vijay Agencies")
        Session.account("add_super_stockist", "North Stockists")
        outlet("Laxmi Store")
        Session.admin()
        // The employee list's row buttons (EmployeeListAdapter) start these screens with the employee's id.
        val app = RuntimeEnvironment.getApplication()
        fun <T : Activity> fromRow(cls: Class<T>, vararg extra: Pair<String, String>) =
            open(Intent(app, cls).putExtra("userId", employee).apply { extra.forEach { putExtra(it.first, it.second) } }, cls)

        val distributors = fromRow(OnlyDistributorListActivity::class.java, "type" to "employees")
        row(distributors, "Jai Agencies").performClick()
        shadowOf(distributors).clickMenuItem(R.id.action_assign)
        toast("Assigned successfully")
        assertEquals(listOf("Jai Agencies"), assignedTo(employee, "get_assigned_employee_status", "data"))

        val outlets = fromRow(OnlyOutletListActivity::class.java)
        row(outlets, "Laxmi Store").performClick()
        shadowOf(outlets).clickMenuItem(R.id.action_assign)
        toast("Assigned successfully")
        assertEquals(listOf("Laxmi Store"), assignedTo(employee, "get_outlets", "assigned_outlets"))

        val stockists = fromRow(AssignSuperStockistActivity::class.java)
        row(stockists, "North Stockists").performClick()
        shadowOf(stockists).clickMenuItem(R.id.action_assign)
        toast("Super stockist assigned successfully")
        assertEquals(listOf("North Stockists"), assignedTo(employee, "get_super_stockists", "assigned_super_stockist"))

        // Opened again, the list starts from what is assigned; unticking it unassigns.
        val again = fromRow(OnlyDistributorListActivity::class.java, "type" to "employees")
        waitFor { views<android.widget.CheckBox>(row(again, "Jai Agencies")).any { it.isChecked } }
        row(again, "Jai Agencies").performClick()
        shadowOf(again).clickMenuItem(R.id.action_assign)
        toast("Assigned successfully")
        assertEquals(listOf<String>(), assignedTo(employee, "get_assigned_employee_status", "data"))
    }

    @Test
    fun adminWorksOnADistributorFromItsRow() {
        val employee = Session.employee("Mohan")
        Session.account("add_distributors", "Ram Traders"); Session.account("add_distributors", "Shyam Traders")
        post("assign_distributors", "user_id" to employee, "distributor_id" to distributorId("Shyam Traders"))
        post("add_products", "admin_id" to Session.adminId, "name" to "Biscuits")
        post("add_outlets", "admin_id" to Session.adminId, "name" to "Ram's Corner", "distributor_id" to distributorId("Ram Traders"))
        val list = card(5, false, DistributorListActivity::class.java)

        // Assign it to an employee: the employee keeps the distributors already assigned.
        row(list, "Ram Traders").findViewById<View>(R.id.btnAssign).performClick()
        val assign = next(list, AssignDOActivity::class.java)
        row(assign, "Mohan").findViewById<View>(R.id.btnAssign).performClick()
        waitFor { (row(assign, "Mohan").findViewById<TextView>(R.id.btnAssign)).text == "Already Assigned" }
        assertEquals(listOf("Ram Traders", "Shyam Traders"), assignedTo(employee, "get_assigned_employee_status", "data"))

        // Its products, each with the customer's own code.
        row(list, "Ram Traders").findViewById<View>(R.id.assignText).performClick()
        val products = next(list, DistProductsListActivity::class.java)
        products.findViewById<RecyclerView>(R.id.distProductRV).itemAnimator = null
        row(products, "Biscuits").performClick()
        shadowOf(products).clickMenuItem(R.id.action_submit)
        toast("Please fill customer product code.")
        row(products, "Biscuits").findViewById<EditText>(R.id.custProCode).setText("RT-BIS")
        shadowOf(products).clickMenuItem(R.id.action_submit)
        toast("Products assigned successfully")
        val info = data("get_assigned_employee_status", "user_id" to employee, "admin_id" to Session.adminId, "search" to "Ram")
            .getJSONObject(0).getJSONArray("product_info").getJSONObject(0)
        assertEquals("Biscuits RT-BIS", info.getString("name") + " " + info.getString("cust_pro_code"))

        // Its outlets, and its dashboard as the admin sees it.
        row(list, "Ram Traders").findViewById<View>(R.id.btnViewOutlets).performClick()
        val outlets = next(list, OutletByDistributorActivity::class.java)
        row(outlets, "Ram's Corner")
        row(list, "Ram Traders").findViewById<View>(R.id.viewDistributor).performClick()
        assertEquals(DistributorDashboardActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        row(list, "Ram Traders").findViewById<View>(R.id.btnPlace).performClick()
        assertEquals(PlaceOrderActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun adminListsOutletsFromTheOutletsCard() {
        Session.employee("Kavita") // the card opens its list only once the admin has an employee
        outlet("Sai Provisions")
        val list = card(6, false, DistributorListActivity::class.java)
        row(list, "Sai Provisions")
    }

    private fun distributorId(name: String) = data("get_assigned_employee_status", "admin_id" to Session.adminId, "search" to name)
        .getJSONObject(0).getString("id")

    @Test
    fun adminEditingADistributorSeesEachDocumentsPhotosOrThatThereAreNone() {
        val pan = upload("pan.jpg", "PAN").getString("id")
        Session.account("add_distributors", "Pan Agencies", "pan_attachment" to pan)
        val list = card(5, false, DistributorListActivity::class.java)
        row(list, "Pan Agencies").findViewById<View>(R.id.options).performClick()
        popupItem(list, "Edit")
        val edit = next(list, AddDistributorActivity::class.java)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(R.id.pan_roots, R.id.aadhaar_roots, R.id.bank_roots)
            .map { edit.findViewById<View>(it).visibility })
        assertEquals(listOf("PAN photos", "No Aadhaar card photo", "No bank photo"), listOf(R.id.panTitle, R.id.aadhaarTitle, R.id.bankTitle)
            .map { edit.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun adminApprovesOneDistributorAnEmployeeAddedAndRejectsAnother() {
        val employee = Session.employee("Gopal")
        for (name in listOf("Hari Agencies", "Kishan Agencies"))
            Session.account("add_distributors", name, "user_id" to employee, "user_type" to "employees")
        val list = card(5, false, DistributorListActivity::class.java)
        fun edit(name: String): AddDistributorActivity {
            row(list, name).findViewById<View>(R.id.options).performClick()
            popupItem(list, "Edit")
            return next(list, AddDistributorActivity::class.java)
        }

        // These two answers come through Call.enqueue, whose callback Retrofit (not seeing Android
        // under the JVM) runs off the main thread here: what the stand-in stored is checked instead.
        fun status(name: String): String {
            val rows = data("get_assigned_employee_status", "admin_id" to Session.adminId, "search" to name)
            return rows.getJSONObject(0).optString("dist_status")
        }
        val hari = edit("Hari Agencies")
        hari.findViewById<View>(R.id.acceptDist).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.save).performClick()
        waitFor { status("Hari Agencies") == "1" }

        val kishan = edit("Kishan Agencies")
        kishan.findViewById<View>(R.id.rejectDist).performClick()
        val reason = ShadowDialog.getLatestDialog()
        reason.findViewById<View>(R.id.save).performClick()
        assertEquals("Enter Reason", ShadowToast.getTextOfLatestToast())
        reason.findViewById<EditText>(R.id.reasonReject).setText("Outside our area")
        reason.findViewById<View>(R.id.save).performClick()
        waitFor { status("Kishan Agencies") == "2" }
    }
}
