/*
 * Keeps the signed-in user's session, role, feature flags, attendance and location state in
 * Android SharedPreferences, with one typed property or getter/setter pair for each stored key.
 * Three files back it: the default preferences hold almost everything, a named file holds the push
 * registration ID and the new-user and auto-start flags, and a third holds the support chat
 * contact details. Flags that arrive as strings become booleans in one of two ways: when saved, by
 * comparing with "1" and storing a Boolean, or when read, by storing the raw text and comparing it
 * with "1" on each read. Every write uses apply(), so the in-memory value changes at once and the
 * disk write happens later.
 */
package cylanor.my.distributor.tracker.utils

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager
import cylanor.my.distributor.tracker.App

/**
 * The private constructor leaves the companion's instance as the only object, so every caller
 * shares the same three SharedPreferences handles.
 */
class PreferenceUtils private constructor() {

    /**
     * Compares the stored admin ID with the literal "1100"; an unset ID gives false.
     */
    val isAdmin1100: Boolean
        get() = adminId == "1100"

    /**
     * Opened once at construction through App.getInstance(), so the first use of the companion
     * instance must come after that call can return a context.
     */
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
    /**
     * Kept apart from the default file, so clear() leaves the values in this file in place.
     */
    private val sharedPreferencesFCM: SharedPreferences = App.getInstance().getSharedPreferences(KEY_PREFS_MY_FIREBASE, 0)
    private val sharedPreferencesSupportChat: SharedPreferences = App.getInstance().getSharedPreferences(KEY_PREFS_SUPPORT_CHAT, 0)

    /**
     * Drives sessionExists(): any non-empty value counts as signed in, and clear() removes it.
     */
    var userId: String?
        get() = sharedPreferences.getString(USER_ID, null)
        set(userid) {
            sharedPreferences.edit().putString(USER_ID, userid).apply()
        }

    var email: String?
        get() = sharedPreferences.getString(EMAIL, null)
        set(email) {
            sharedPreferences.edit().putString(EMAIL, email).apply()
        }

    var password: String?
        get() = sharedPreferences.getString(PASSWORD, null)
        set(password) {
            sharedPreferences.edit().putString(PASSWORD, password).apply()
        }

    /**
     * Unlike most string properties here, this one and imeiNumber return an empty string rather
     * than null when nothing was saved.
     */
    var simNumber: String?
        get() = sharedPreferences.getString(SIM_NUMBER, "")
        set(simNumber) {
            sharedPreferences.edit().putString(SIM_NUMBER, simNumber).apply()
        }

    var imeiNumber: String?
        get() = sharedPreferences.getString(IMEI_NUMBER, "")
        set(imeiNumber) {
            sharedPreferences.edit().putString(IMEI_NUMBER, imeiNumber).apply()
        }

    var username: String?
        get() = sharedPreferences.getString(USERNAME, null)
        set(username) {
            sharedPreferences.edit().putString(USERNAME, username).apply()
        }

    var adminType: String?
        get() = sharedPreferences.getString(ADMIN_TYPE, null)
        set(adminType) {
            sharedPreferences.edit().putString(ADMIN_TYPE, adminType).apply()
        }

    var mobile: String?
        get() = sharedPreferences.getString(MOBILE, null)
        set(mobile) {
            sharedPreferences.edit().putString(MOBILE, mobile).apply()
        }

    var attendanceId: String?
        get() = sharedPreferences.getString(ATTENDANCE_ID, null)
        set(attendanceId) {
            sharedPreferences.edit().putString(ATTENDANCE_ID, attendanceId).apply()
        }

    var userType: String?
        get() = sharedPreferences.getString(USER_TYPE, null)
        set(userType) {
            sharedPreferences.edit().putString(USER_TYPE, userType).apply()
        }

    /**
     * Stored as a string with "0" as the unset default; it uses a different key from the Boolean
     * below, so the two values are independent and can disagree.
     */
    var dailyReportOfAgromaxSubmittedToday: String?
        get() = sharedPreferences.getString(AGROMAX_DAILY_REPORT, "0")
        set(value) {
            sharedPreferences.edit().putString(AGROMAX_DAILY_REPORT, value).apply()
        }

    /**
     * Has its own key and reads false until something sets it.
     */
    var isDailyReportOfAgromaxSubmittedToday: Boolean
        get() = sharedPreferences.getBoolean(AGROMAX_DAILY_REPORT_ONCE, false)
        set(value) {
            sharedPreferences.edit().putBoolean(AGROMAX_DAILY_REPORT_ONCE, value).apply()
        }

    /**
     * Read-only here; setSalesEnable is the only writer, and it stores true only for "1".
     */
    val salesEnable: Boolean
        get() = sharedPreferences.getBoolean(KEY_SALES_ENABLE, false)


    /**
     * Stored as a Long under "time"; it reads 0 until set, as do outTime and
     * cuurentTimeForAttendance.
     */
    var time: Long
        get() = sharedPreferences.getLong(TIME, 0)
        set(time) {
            sharedPreferences.edit().putLong(TIME, time).apply()
        }

    /**
     * checkin and checkOut use separate keys, so both read back as whatever was last saved to
     * each, independently of the other.
     */
    var checkin: Boolean
        get() = sharedPreferences.getBoolean(CHECKIN, false)
        set(checkin) {
            sharedPreferences.edit().putBoolean(CHECKIN, checkin).apply()
        }

    var outTime: Long
        get() = sharedPreferences.getLong(OUT_TIME, 0)
        set(time) {
            sharedPreferences.edit().putLong(OUT_TIME, time).apply()
        }


    var cuurentTimeForAttendance: Long
        get() = sharedPreferences.getLong(CURRENT_TIME, 0)
        set(time) {
            sharedPreferences.edit().putLong(CURRENT_TIME, time).apply()
        }

    var checkOut: Boolean
        get() = sharedPreferences.getBoolean(CHECKOUT, false)
        set(checkOut) {
            sharedPreferences.edit().putBoolean(CHECKOUT, checkOut).apply()
        }

    var employeeName: String?
        get() = sharedPreferences.getString(EMPLOYEE_NAME, null)
        set(employeeName) {
            sharedPreferences.edit().putString(EMPLOYEE_NAME, employeeName).apply()
        }

    /**
     * Reads from the separate push file written by setRegId, so it survives clear().
     */
    val regID: String?
        get() = sharedPreferencesFCM.getString(REG_ID, null)

    var directCheckinForPlaceOrder: String?
        get() = sharedPreferences.getString(DIRECT_CHECKIN, "0")
        set(value) {
            sharedPreferences.edit().putString(DIRECT_CHECKIN, value).apply()
        }

    var employeeDesignation: String?
        get() = sharedPreferences.getString(EMPLOYEE_DESIGNATION, null)
        set(employeeDesignation) {
            sharedPreferences.edit().putString(EMPLOYEE_DESIGNATION, employeeDesignation).apply()
        }

    /**
     * Shares its key with realAdminId, so writing either one changes what both return.
     */
    var adminId: String?
        get() = sharedPreferences.getString(ADMIN_ID, null)
        set(adminId) {
            sharedPreferences.edit().putString(ADMIN_ID, adminId).apply()
        }

    var superStockistId: String?
        get() = sharedPreferences.getString(SUPER_STOCKIST, null)
        set(id) {
            sharedPreferences.edit().putString(SUPER_STOCKIST, id).apply()
        }

    var realAdminId: String?
        get() = sharedPreferences.getString(ADMIN_ID, null)
        set(adminId) {
            sharedPreferences.edit().putString(ADMIN_ID, adminId).apply()
        }

    /**
     * Each role check compares userType with its own literal, ignoring case. An unset userType
     * makes every check false, and because the literals differ, at most one check can be true at a
     * time.
     */
    val isEmployee: Boolean
        get() = "user".equals(userType, ignoreCase = true)

    val isAdmin: Boolean
        get() = "employee".equals(userType, ignoreCase = true)

    val isSubAdmin: Boolean
        get() = "sub_empoyees".equals(userType, ignoreCase = true)

    val isDistributor: Boolean
        get() = "distributor".equals(userType, ignoreCase = true)

    val isSuperStocker: Boolean
        get() = "super_stockist".equals(userType, ignoreCase = true)

    val isAsm: Boolean
        get() = "asm".equals(userType, ignoreCase = true)

    val previousLat: String?
        get() = sharedPreferences.getString(PREVIOUS_LAT, null)

    val previousLon: String?
        get() = sharedPreferences.getString(PREVIOUS_LON, null)

    /**
     * Reads true until setNewUser stores false; it lives in the push file, so clear() does not
     * make a user new again.
     */
    val isNewUser: Boolean
        get() = sharedPreferencesFCM.getBoolean(KEY_NEW_USER, true)

    val locationHistoryStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_LOCATION_HISTORY, false)

    /**
     * Defaults to true, so notifications count as on until a false is saved.
     */
    var notificationStatus: Boolean
        get() = sharedPreferences.getBoolean(KEY_NOTIFICATION_ON, true)
        set(status) {
            sharedPreferences.edit().putBoolean(KEY_NOTIFICATION_ON, status).apply()
        }

    var canAssignOutlet: Boolean
        get() = sharedPreferences.getBoolean(KEY_ASSIGN_OUTLET, false)
        set(status) {
            sharedPreferences.edit().putBoolean(KEY_ASSIGN_OUTLET, status).apply()
        }

    /**
     * An unset or empty value gives 0, and non-numeric text also gives 0 through toIntOrNull; for
     * example "12" gives 12 and "abc" gives 0.
     */
    val employeeCount: Int
        get() = if (TextUtils.isEmpty(sharedPreferences.getString(KEY_EMPLOYEE_COUNT, null))) {
            0
        } else
            sharedPreferences.getString(KEY_EMPLOYEE_COUNT, "0")?.toIntOrNull() ?: 0

    /**
     * Defaults to an empty string, so a comparison with any real version fails until a value is
     * saved.
     */
    var skipUpdate: String?
        get() = sharedPreferences.getString(KEY_SKIP_UPDATE, "")
        set(version) {
            sharedPreferences.edit().putString(KEY_SKIP_UPDATE, version).apply()
        }

    val locationAccuracy: Long
        get() = sharedPreferences.getLong(KEY_LOCATION_ACCURACY, 0)

    /**
     * True for any non-empty stored user ID; null or "" means there is no session.
     */
    fun sessionExists(): Boolean {
        return !TextUtils.isEmpty(userId)
    }

    fun setLatitude(latitude: String) {
        sharedPreferences.edit().putString(LATITUDE, latitude).apply()
    }

    /**
     * The elvis fallback turns a null from getString into "", so this never returns null;
     * longitude does the same.
     */
    val latitude: String
        get() = sharedPreferences.getString(LATITUDE, "") ?: ""

    fun setLongitude(longitude: String) {
        sharedPreferences.edit().putString(LONGITUDE, longitude).apply()
    }

    val longitude: String
        get() = sharedPreferences.getString(LONGITUDE, "") ?: ""

    /**
     * Empties only the default file; the push file and the support chat file keep their values.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * The permission setters save the text exactly as given; the matching has-checks interpret it
     * on each read.
     */
    fun setPermissionReading(notice: String?) {
        sharedPreferences.edit().putString(PERMISSION_READING, notice).apply()
    }

    fun setPermissionHistory(history: String?) {
        sharedPreferences.edit().putString(PERMISSION_HISTORY, history).apply()
    }

    fun setPermissionTaDa(taDa: String?) {
        sharedPreferences.edit().putString(PERMISSION_TA_DA, taDa).apply()
    }

    fun setPermissionLeave(leave: String?) {
        sharedPreferences.edit().putString(PERMISSION_LEAVE, leave).apply()
    }

    fun setPermissionNotice(notice: String?) {
        sharedPreferences.edit().putString(PERMISSION_NOTICE, notice).apply()
    }

    fun setPermissionConsolidateReport(notice: String?) {
        sharedPreferences.edit().putString(PERMISSION_CONSOLIDATE_REPORT, notice).apply()
    }

    fun setPermissionRoutePlan(notice: String?) {
        sharedPreferences.edit().putString(PERMISSION_ROUTE_PLAN, notice).apply()
    }

    /**
     * Each permission check is true only when the stored string is "1"; unset (null), "0" or any
     * other text gives false.
     */
    fun hasPermissionReading(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_READING, null), ignoreCase = true)
    }

    fun hasPermissionHistory(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_HISTORY, null), ignoreCase = true)
    }

    fun hasPermissionTaDa(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_TA_DA, null), ignoreCase = true)
    }

    fun hasPermissionLeave(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_LEAVE, null), ignoreCase = true)
    }

    fun hasPermissionNotice(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_NOTICE, null), ignoreCase = true)
    }

    fun hasPermissionConsolidateReport(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_CONSOLIDATE_REPORT, null), ignoreCase = true)
    }

    fun hasPermissionRoutePlan(): Boolean {
        return "1".equals(sharedPreferences.getString(PERMISSION_ROUTE_PLAN, null), ignoreCase = true)
    }

    /**
     * Writes to the push file, which regID reads back.
     */
    fun setRegId(regId: String?) {
        sharedPreferencesFCM.edit().putString(REG_ID, regId).apply()
    }

    /**
     * All three values go through one editor and one apply(), so they are saved together.
     * Coordinates are kept as Double.toString text, so 12.5 becomes "12.5", and the timestamp is
     * epoch milliseconds that getPreviousLocationTimeStamp reads back.
     */
    fun setPreviousLocation(lat: Double, lon: Double) {
        sharedPreferences.edit()
            .putString(PREVIOUS_LAT, lat.toString())
            .putString(PREVIOUS_LON, lon.toString())
            .putLong(PREVIOUS_TIME_STAMP, System.currentTimeMillis())
            .apply()
    }

    /**
     * A one-way flag: no method here sets it back to true.
     */
    fun setNewUser() {
        sharedPreferencesFCM.edit().putBoolean(KEY_NEW_USER, false).apply()
    }

    /**
     * Converts on save: only "1", with case ignored, stores true; null, "0" or anything else
     * stores false, and locationHistoryStatus reads the result back.
     */
    fun setLocationHistoryStatus(status: String?) {
        if ("1".equals(status, ignoreCase = true))
            sharedPreferences.edit().putBoolean(KEY_LOCATION_HISTORY, true).apply()
        else
            sharedPreferences.edit().putBoolean(KEY_LOCATION_HISTORY, false).apply()
    }

    /**
     * Stored exactly as given; employeeCount parses it on each read.
     */
    fun setEmployeeCount(count: String?) {
        sharedPreferences.edit().putString(KEY_EMPLOYEE_COUNT, count).apply()
    }

    /**
     * Null or empty input stores 0. Otherwise toLong parses the text, so "25" stores 25, while
     * text that is not a whole number, such as "2.5", throws NumberFormatException before anything
     * is written.
     */
    fun setLocationAccuracy(accuracy: String?) {
        if (TextUtils.isEmpty(accuracy))
            sharedPreferences.edit().putLong(KEY_LOCATION_ACCURACY, 0).apply()
        else
            sharedPreferences.edit().putLong(KEY_LOCATION_ACCURACY, accuracy?.toLong() ?: 0).apply()
    }

    /**
     * Declared nullable, but it reads 0 when unset and so never returns null.
     */
    val supportChatId: Int?
        get() {
            return sharedPreferencesSupportChat.getInt(KEY_SUPPORT_CHAT_ID, 0)
        }

    /**
     * A null ID is saved as 0, which reads back the same as an unset one.
     */
    fun setSupportChatId(id: Int?) {
        sharedPreferencesSupportChat.edit().putInt(KEY_SUPPORT_CHAT_ID, id ?: 0).apply()
    }

    val supportChatName: String?
        get() {
            return sharedPreferencesSupportChat.getString(KEY_SUPPORT_CHAT_NAME, null)
        }

    fun setSupportChatName(name: String?) {
        sharedPreferencesSupportChat.edit().putString(KEY_SUPPORT_CHAT_NAME, name).apply()
    }

    val supportChatEmail: String?
        get() {
            return sharedPreferencesSupportChat.getString(KEY_SUPPORT_CHAT_EMAIL, null)
        }

    fun setSupportChatEmail(email: String?) {
        sharedPreferencesSupportChat.edit().putString(KEY_SUPPORT_CHAT_EMAIL, email).apply()
    }

    val supportChatMobile: String?
        get() {
            return sharedPreferencesSupportChat.getString(KEY_SUPPORT_CHAT_MOBILE, null)
        }

    fun setSupportChatMobile(mobile: String?) {
        sharedPreferencesSupportChat.edit().putString(KEY_SUPPORT_CHAT_MOBILE, mobile).apply()
    }

    /**
     * Writes all four support chat values in one apply(). A null ID is saved as 0, and a null
     * string passed to putString removes that key.
     */
    fun saveSupportChatInfo(id: Int?, name: String?, email: String?, mobile: String?) {
        sharedPreferencesSupportChat.edit().putInt(KEY_SUPPORT_CHAT_ID, id ?: 0).putString(KEY_SUPPORT_CHAT_NAME, name).putString(KEY_SUPPORT_CHAT_EMAIL, email).putString(KEY_SUPPORT_CHAT_MOBILE, mobile).apply()
    }

    /**
     * True only for "1", with case ignored; setSuperAdmin stores the raw text this check reads.
     */
    val isSuperAdmin: Boolean
        get() = "1".equals(sharedPreferences.getString(KEY_SUPER_ADMIN, null), ignoreCase = true)

    fun setSuperAdmin(superAdmin: String?) {
        sharedPreferences.edit().putString(KEY_SUPER_ADMIN, superAdmin).apply()
    }

    /**
     * Uses an exact comparison with "1", so null or any other text gives false;
     * isRoutePlanRequired applies the same rule to its own key.
     */
    val isFaceValidation: Boolean
        get() = "1" == sharedPreferences.getString(KEY_FACE_VALIDATION, null)

    fun setFaceValidation(faceValidation: String?) {
        sharedPreferences.edit().putString(KEY_FACE_VALIDATION, faceValidation).apply()
    }

    val isRoutePlanRequired: Boolean
        get() = "1" == sharedPreferences.getString(KEY_NEED_ROUTE_PLAN, null)

    fun setRoutePlanRequired(faceValidation: String?) {
        sharedPreferences.edit().putString(KEY_NEED_ROUTE_PLAN, faceValidation).apply()
    }

    /**
     * Reads the current employee count text, defaulting to "0". An empty string gives false and a
     * number above zero gives true, while "0", a negative number or non-numeric text gives false;
     * for example "3" gives true.
     */
    fun hasEmployee(): Boolean {
        return if (TextUtils.isEmpty(sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "0"))) {
            false
        } else {
            (sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "0")?.toIntOrNull() ?: 0) > 0
        }
    }

    fun setCurrentEmployeeCount(currentEmplCount: String?) {
        sharedPreferences.edit().putString(KEY_CURRENT_EMPLOYEE_COUNT, currentEmplCount).apply()
    }

    /**
     * An unset value reads as an empty string here, while hasEmployee treats an unset value as
     * "0".
     */
    val currentEmployeeCount: String?
        get() {
            return sharedPreferences.getString(KEY_CURRENT_EMPLOYEE_COUNT, "")
        }

    /**
     * Applies the same rule as hasEmployee to the sub-admin count.
     */
    fun hasSubAdmin(): Boolean {
        return if (TextUtils.isEmpty(sharedPreferences.getString(KEY_SUBADMIN_COUNT, "0"))) {
            false
        } else {
            (sharedPreferences.getString(KEY_SUBADMIN_COUNT, "0")?.toIntOrNull() ?: 0) > 0
        }
    }

    fun setSubAdminCount(subAdminCount: String?) {
        sharedPreferences.edit().putString(KEY_SUBADMIN_COUNT, subAdminCount).apply()
    }

    /**
     * An unset value reads as a single space rather than an empty string, so a TextUtils.isEmpty
     * check on it returns false.
     */
    val subAdminCount: String?
        get() {
            return sharedPreferences.getString(KEY_SUBADMIN_COUNT, " ")
        }

    val selfieEnable: Boolean
        get() {
            return sharedPreferences.getBoolean(KEY_SELFIE_ENABLE, false)
        }

    /**
     * The property and the setoutletorderRadius/getoutletorderRadius functions all use the same
     * key and the same "100" default, so each one sees what the others wrote.
     */
    var outletorderRadius: String?
        get() {
            return sharedPreferences.getString(OUTLET_ORDER_RADIUS, "100")
        }
        set(rad) {
            sharedPreferences.edit().putString(OUTLET_ORDER_RADIUS, rad).apply()
        }

    fun setoutletorderRadius(rad: String?) {
        sharedPreferences.edit().putString(OUTLET_ORDER_RADIUS, rad).apply()
    }

    fun setDistributorRadius(rad: String?) {
        sharedPreferences.edit().putString(DISTRIBUTOR_RADIUS, rad).apply()
    }

    fun getoutletorderRadius(): String? {
        return sharedPreferences.getString(OUTLET_ORDER_RADIUS, "100")
    }

    /**
     * Reads "100" until setDistributorRadius saves a value; it is kept as text, so callers must
     * parse it.
     */
    val distributorRadius: String?
        get() {
            return sharedPreferences.getString(DISTRIBUTOR_RADIUS, "100")
        }

    /**
     * Like setLocationHistoryStatus, it saves true only for "1", with case ignored.
     */
    fun setSalesEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_SALES_ENABLE, true).apply()
        } else
            sharedPreferences.edit().putBoolean(KEY_SALES_ENABLE, false).apply()
    }

    fun setSelfieCheckinEnable(status: String?) {
        if ("1".equals(status, ignoreCase = true)) {
            sharedPreferences.edit().putBoolean(KEY_SELFIE_ENABLE, true).apply()
        } else
            sharedPreferences.edit().putBoolean(KEY_SELFIE_ENABLE, false).apply()
    }

    /**
     * Returns the epoch milliseconds saved by setPreviousLocation, or 0 if no location has been
     * saved yet.
     */
    fun getPreviousLocationTimeStamp(): Long {
        return sharedPreferences.getLong(PREVIOUS_TIME_STAMP, 0)
    }

    fun getLiveLocationStatus(): Boolean {
        return sharedPreferences.getBoolean(KEY_LIVE_LOCATION, false)
    }

    /**
     * Uses an exact comparison with "1"; null or any other value saves false.
     */
    fun setLiveLocationStatus(status: String?) {
        if ("1" == status)
            sharedPreferences.edit().putBoolean(KEY_LIVE_LOCATION, true).apply()
        else
            sharedPreferences.edit().putBoolean(KEY_LIVE_LOCATION, false).apply()
    }

    /**
     * Kept in the push file, so it survives clear(); it reads false until setAutoStartAllowed
     * stores true.
     */
    fun getAutoStartAllowed(): Boolean {
        return sharedPreferencesFCM.getBoolean(KEY_AUTO_START_ALLOWED, false)
    }

    fun setAutoStartAllowed(status: Boolean) {
        sharedPreferencesFCM.edit().putBoolean(KEY_AUTO_START_ALLOWED, status).apply()
    }

    /**
     * Saves the given Boolean, which getNotifyAndBlink reads back with false as its default.
     */
    fun setNotificationBlink(status: Boolean) {
        if (status)
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK, true).apply()
        else
            sharedPreferences.edit().putBoolean(KEY_NOTIFY_BLINK, false).apply()
    }

    fun getNotifyAndBlink(): Boolean {
        return sharedPreferences.getBoolean(KEY_NOTIFY_BLINK, false)
    }


    /**
     * The key strings are the names saved on the device, so renaming one leaves values stored
     * under the old name unreadable. USER_TYPE and ADMIN_TYPE are separate keys despite their
     * similar text.
     */
    companion object {
        /**
         * JvmField exposes instance as a static field for Java callers, alongside getInstance().
         * It is built when the class is first initialized, and building it runs the constructor
         * that opens the three preference files.
         */
        @JvmField
        val instance = PreferenceUtils()
        private val KEY_PREFS_MY_FIREBASE = "fcm_prefs"
        private val KEY_PREFS_SUPPORT_CHAT = "support_chat_prefs"
        private val KEY_NEW_USER = "NEW_USER"
        private val KEY_LOCATION_ACCURACY = "LOCATION_ACCURACY"
        private val KEY_NOTIFICATION_ON = "NOTIFICATION_ON"
        private val KEY_ASSIGN_OUTLET = "ASSIGN_OUTLET"
        private val KEY_EMPLOYEE_COUNT = "EMPLOYEE_COUNT"
        private val KEY_SUPPORT_CHAT_ID = "SUPPORT_CHAT_ID"
        private val KEY_SUPPORT_CHAT_NAME = "SUPPORT_CHAT_NAME"
        private val KEY_SUPPORT_CHAT_EMAIL = "SUPPORT_CHAT_EMAIL"
        private val KEY_SUPPORT_CHAT_MOBILE = "SUPPORT_CHAT_MOBILE"

        private val KEY_SUPER_ADMIN = "SUPER_ADMIN"
        private val KEY_FACE_VALIDATION = "FACE_VALIDATION"
        private val KEY_NEED_ROUTE_PLAN = "NEED_ROUTE_PLAN"
        private val KEY_SKIP_UPDATE = "SKIP_UPDATE"

        private val KEY_SUBADMIN_COUNT = "SUBADMIN_COUNT"
        private val KEY_CURRENT_EMPLOYEE_COUNT = "CURRENT_EMPLOYEE_COUNT"
        private val KEY_LIVE_LOCATION = "LIVE_LOCATION"
        private val KEY_AUTO_START_ALLOWED = "KEY_AUTO_START_ALLOWED"
        private val KEY_NOTIFY_BLINK = "KEY_NOTIFY_BLINK"
        private val KEY_LOCATION_HISTORY = "LOCATION_HISTORY"
        private val KEY_SALES_ENABLE = "SALES_ENABLE"
        private val KEY_SELFIE_ENABLE = "SELFIE_ENABLE"
        private val USER_ID = "userid"
        private val SIM_NUMBER = "SIM_NUMBER"
        private val IMEI_NUMBER = "IMEI_NUMBER"

        private val OUTLET_ORDER_RADIUS = "OUTLET_ORDER_RADIUS"
        private val DISTRIBUTOR_RADIUS = "DISTRIBUTOR_RADIUS"
        private val PREVIOUS_LAT = "PREVIOUS_LAT"
        private val PREVIOUS_LON = "PREVIOUS_LON"
        private val PREVIOUS_TIME_STAMP = "PREVIOUS_TIME_STAMP"
        private val EMAIL = "email-id"
        private val PASSWORD = "password"
        private val USERNAME = "username"
        private val ADMIN_TYPE = "Admin Type"
        private val MOBILE = "mobile"
        private val ATTENDANCE_ID = "attendance id"
        private val USER_TYPE = "Admin"
        private val ADMIN_ID = "Admin ID"
        private val EMPLOYEE_NAME = "name"
        private val EMPLOYEE_DESIGNATION = "designation"
        private val LATITUDE = "lat"
        private val LONGITUDE = "longitude"
        private val REG_ID = "regID"
        private val TIME = "time"
        private val CURRENT_TIME = "CURRENT_TIME"
        private val CHECKIN = "checkin"
        private val OUT_TIME = "out_time"
        private val CHECKOUT = "checkouy"
        private val PERMISSION_HISTORY = "PERMISSION_HISTORY"
        private val PERMISSION_TA_DA = "PERMISSION_TA_DA"
        private val PERMISSION_LEAVE = "PERMISSION_LEAVE"
        private val PERMISSION_NOTICE = "PERMISSION_NOTICE"
        private val PERMISSION_ROUTE_PLAN = "PERMISSION_ROUTE_PLAN"
        private val PERMISSION_CONSOLIDATE_REPORT = "PERMISSION_CONSOLIDATE_REPORT"
        private val SUPER_STOCKIST = "super_stockist"
        private val PERMISSION_READING = "PERMISSION_READING"
        private val AGROMAX_DAILY_REPORT = "ag_dr"
        private val AGROMAX_DAILY_REPORT_ONCE = "ag_dr_once"
        private val DIRECT_CHECKIN = "DIRECT_CHECKIN"

        /**
         * Returns the same shared object as the instance field.
         */
        fun getInstance(): PreferenceUtils {
            return instance
        }
    }
}
