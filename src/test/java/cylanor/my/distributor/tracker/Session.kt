package cylanor.my.distributor.tracker

import com.google.gson.Gson
import cylanor.my.distributor.tracker.models.Login
import cylanor.my.distributor.tracker.models.LoginSuperStockist
import cylanor.my.distributor.tracker.models.admin.LoginEmployee
import cylanor.my.distributor.tracker.models.subadmin.LoginSubAdmin
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import org.json.JSONObject

/**
 * Accounts made on the backend stand-in through the app's own endpoints, and the session that a
 * successful login of each role writes (the preferences, as its login code writes them). The
 * subscription stays refused, so a job behind it starts from this session.
 */
object Session {
    private val gson = Gson()
    private var counter = 0

    /** The default admin's id (logged in through the admin login endpoint). */
    val adminId: String by lazy {
        JSONObject(post("employee_login", "username" to TestBackend.ADMIN_EMAIL, "password" to TestBackend.ADMIN_PASSWORD))
            .getJSONObject("details").getString("id")
    }

    /** Makes an account through [path] (register_tracker_user, add_distributors, …); answers its e-mail. */
    fun account(path: String, name: String, vararg extra: Pair<String, String>): String {
        val email = "${name.lowercase().replace(" ", ".")}${++counter}@example.com"
        val answer = JSONObject(post(path, "name" to name, "email" to email, "password" to PASSWORD,
            "phone" to "90000%05d".format(counter), "admin_id" to adminId, *extra))
        check(answer.getString("success") == "1") { answer.toString() }
        return email
    }

    /** The admin session (admin/vm/LoginVM.employeeLogin). */
    fun admin() {
        val d = gson.fromJson(post("employee_login", "username" to TestBackend.ADMIN_EMAIL, "password" to TestBackend.ADMIN_PASSWORD),
            LoginEmployee::class.java).details!!
        val p = PreferenceUtils.getInstance()
        p.username = TestBackend.ADMIN_EMAIL; p.password = TestBackend.ADMIN_PASSWORD
        p.adminId = d.id; p.userId = d.id; p.realAdminId = d.id; p.adminType = d.adminType; p.email = d.email
        p.userType = "employee"; p.employeeName = d.name; p.mobile = d.phone
        p.setLocationHistoryStatus(d.saveLocation); p.setLiveLocationStatus(d.isLiveLocation); p.setSalesEnable(d.salesEnable)
        p.setEmployeeCount(d.noOfEmployees); p.setLocationAccuracy(d.accuracy); p.setSuperAdmin(d.superAdmin)
        p.setCurrentEmployeeCount(d.employees_count); p.setSubAdminCount(d.sub_admin_count)
    }

    /** A new employee of the default admin, logged in (vmClasses/LoginVM); answers its user id. */
    fun employee(name: String = "Ravi", vararg extra: Pair<String, String>): String {
        val email = account("register_tracker_user", name, *extra)
        val d = gson.fromJson(post("login_tracker_user", "username" to email, "password" to PASSWORD), Login::class.java).details!!
        val p = PreferenceUtils.instance
        p.username = email; p.password = PASSWORD; p.employeeName = d.name; p.employeeDesignation = d.designation
        p.userId = d.id; p.userType = "user"; p.adminType = d.adminType; p.mobile = d.phone; p.realAdminId = d.admin_id
        p.setLocationHistoryStatus(d.saveLocation); p.setLiveLocationStatus(d.isLiveLocation); p.setSalesEnable(d.salesEnable)
        p.setEmployeeCount(d.noOfEmployees); p.setLocationAccuracy(d.accuracy); p.setPermissionReading(d.requiredMeterReading)
        p.setFaceValidation(d.faceValidation); p.setRoutePlanRequired(d.requiredRoutePlan)
        p.setSelfieCheckinEnable(d.outlet_selfie_validation); p.outletorderRadius = d.outlet_order_radius
        p.setDistributorRadius(d.distributor_distance)
        p.directCheckinForPlaceOrder = d.adminInfo?.directCheckinForPlaceOrder?.toString()
        return d.id!!
    }

    /** A new sub-admin of the default admin, logged in (admin/vm/LoginVM.subAdminLogin); answers its id. */
    fun subAdmin(name: String = "Sunil", vararg extra: Pair<String, String>): String {
        val email = account("add_sub_empoyee", name, *extra)
        val d = gson.fromJson(post("sub_employee_login", "username" to email, "password" to PASSWORD), LoginSubAdmin::class.java).details!!
        val p = PreferenceUtils.getInstance()
        p.username = email; p.password = PASSWORD; p.adminType = d.adminType; p.email = d.email; p.realAdminId = d.admin_id
        p.userType = "sub_empoyees"; p.userId = d.id
        p.setPermissionHistory(d.isHistory); p.setPermissionTaDa(d.isTaDa); p.setPermissionNotice(d.isNotice)
        p.setPermissionConsolidateReport(d.isConsolidate); p.setPermissionRoutePlan(d.isRoutePlan); p.setPermissionLeave(d.isLeave)
        p.employeeName = d.name; p.mobile = d.phone; p.setLocationHistoryStatus(d.saveLocation)
        p.setLiveLocationStatus(d.isLiveLocation); p.canAssignOutlet = d.isAssignOutlet; p.setSalesEnable(d.salesEnable)
        p.setEmployeeCount(d.noOfEmployees); p.setLocationAccuracy(d.accuracy); p.setCurrentEmployeeCount(d.employeeCount?.toString())
        return d.id!!
    }

    /** A new distributor of the default admin, logged in (DistributorLoginActivity); answers its id. */
    fun distributor(name: String = "Dev Traders", vararg extra: Pair<String, String>): String {
        val email = account("add_distributors", name, *extra)
        val d = gson.fromJson(post("distributor_login", "username" to email, "password" to PASSWORD), LoginEmployee::class.java).details!!
        val p = PreferenceUtils.getInstance()
        p.username = email; p.password = PASSWORD; p.userId = d.id; p.email = d.email; p.mobile = d.phone
        p.adminId = d.admin_id; p.superStockistId = d.super_stockist_id; p.userType = "distributor"
        return d.id!!
    }

    /** A new super stockist (role "super_stockist") or ASM ("asm"), logged in (DistributorLoginActivity); answers its id. */
    fun stockistOrAsm(role: String, name: String, vararg extra: Pair<String, String>): String {
        val email = account(if (role == "asm") "add_area_manager" else "add_super_stockist", name, *extra)
        val d = gson.fromJson(post(if (role == "asm") "area_manager_login" else "super_stockist_login",
            "username" to email, "password" to PASSWORD), LoginSuperStockist::class.java).details!!
        val p = PreferenceUtils.getInstance()
        p.username = d.name; p.password = PASSWORD; p.userId = d.id; p.email = d.email; p.mobile = d.phone
        if (role == "asm") p.superStockistId = d.super_stockist_id
        p.adminId = d.admin_id; p.setDistributorRadius(d.distributor_distance); p.userType = role
        return d.id!!
    }

    const val PASSWORD = "secret1"
}
