/*
 * Gathers stateless helpers used across the app: date and time text conversion, role-based labels
 * and session teardown, file paths and viewing or sharing intents, spreadsheet exports, device and
 * telephony readings, and small view styling. Most helpers read login state from the
 * PreferenceUtils singleton and build files under the app-specific external storage directory.
 * Files for FileProvider are exposed through one fixed authority string, so that string must match
 * the provider declared for the app. The export functions all follow the same order: create the
 * file, write the header row, write the data rows, write the workbook, close it, then share it.
 */
package cylanor.my.distributor.tracker.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import com.learnpainless.core.utils.CacheManagerNew
import com.learnpainless.core.utils.LPLUtils

import it.sephiroth.android.library.tooltip.Tooltip

import java.io.File
import java.io.IOException
import java.lang.reflect.Method
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import jxl.Workbook
import jxl.WorkbookSettings
import jxl.write.Label
import jxl.write.WriteException

import kotlin.math.ln
import kotlin.math.pow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.apache.commons.io.FilenameUtils
import org.apache.commons.lang.time.DurationFormatUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.App
import cylanor.my.distributor.tracker.BuildConfig
import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.SelectUserActivity
import cylanor.my.distributor.tracker.admin.LoginActivity
import cylanor.my.distributor.tracker.admin.SubscriptionActivity
import cylanor.my.distributor.tracker.admin.TermsActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.location.ForegroundLocationService
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.worker.PingAlarmReceiver

/**
 * Has no fields of its own. Any state these functions touch lives in PreferenceUtils, the App
 * instance, JSON caches or system services, so call order matters only where a function clears
 * that state.
 */
object M {


    /**
     * Uses a 24-hour clock with seconds, formatted with the device default locale.
     */
    fun getTodayTime(): String =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())


    /**
     * Checks the role flags in a fixed order, and the first true flag wins, so a user flagged as
     * both employee and admin reports "employees". When no flag is set the result falls through to
     * "sub_admin". Other functions in this object use a shorter three-way mapping of employee,
     * admin or sub_admin instead of this one.
     */
    fun getUserType(): String {
        var userType: String
        if (PreferenceUtils.getInstance().isEmployee) {
            userType = "employees"
        } else if (PreferenceUtils.getInstance().isAdmin) {
            userType = "admin"
        } else if (PreferenceUtils.getInstance().isDistributor) {
            userType = "distributor"
        } else if (PreferenceUtils.getInstance().isSuperStocker) {
            userType = "super_stockist"
        } else if (PreferenceUtils.getInstance().isAsm) {
            userType = "asm"
        } else {
            userType = "sub_admin"
        }
        return userType
    }

    /**
     * The application-id check runs first and returns the plural "Dealers" whatever isPlural is.
     * Only after that is the stored admin id compared case-insensitively with "809". Any other
     * build and admin gets Distributor or Distributors.
     */
    fun getDistributorTitle(isPlural: Boolean = false): String {
        if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker" || BuildConfig.APPLICATION_ID == "cylanor.my.agromax.tracker") {
            return "Dealers"
        }
        if (PreferenceUtils.getInstance().adminId.equals("809", true)) {
            return if (isPlural) "Customers" else "Customer"
        }
        return if (isPlural) "Distributors" else "Distributor"
    }

    /**
     * A null text still produces a part with an empty body, so the form field is always sent.
     * MultipartBody.FORM supplies the multipart/form-data media type.
     */
    fun createPartFromString(text: String?): RequestBody {
        return if (text == null) {
            RequestBody.create(MultipartBody.FORM, "")
        } else {
            RequestBody.create(MultipartBody.FORM, text)
        }
    }

    /**
     * The part's filename is the last segment of the path, and the file is streamed from disk when
     * the request body is written.
     */
    fun createPart(param: String, path: String?): MultipartBody.Part {
        val file = File(path)
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(param, file.name, requestFile)
    }

    /**
     * On extra-large screens the dialog width becomes two thirds of the screen, for example 1200
     * px minus 400 px gives 800 px. On every other screen it fills the parent. The width is
     * written into the dialog window's existing attributes object.
     */
    fun getPopupWidth(activity: Activity, dialog: Dialog) {
        if (isXLargeTablet(activity)) {
            val screenSize = LPLUtils.getScreenSize(activity)
            dialog.window!!.attributes.width = screenSize.width - (screenSize.width / 3)
        } else {
            dialog.window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Kotlin's infix and binds tighter than >=, so the screen-size bits are masked first and only
     * then compared with the extra-large size constant.
     */
    private fun isXLargeTablet(context: Context): Boolean {
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /**
     * The local part allows word characters, dots and hyphens. The domain needs at least one label
     * followed by a dot, and then a top-level part of 2 to 4 letters, matched case-insensitively.
     * A 5-letter ending fails. The whole string has to match.
     */
    fun isEmailValid(email: String?): Boolean {
        val pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * An absolute path (leading slash) becomes a content URI through FileProvider, so other apps
     * can read it once they are granted permission. Any other text is parsed as a URI as it is. A
     * null url gives Uri.EMPTY.
     */
    fun getFileUri(url: String?): Uri {
        return if (url?.startsWith("/") == true) {
            val file = File(url)
            FileProvider.getUriForFile(
                App.getInstance(), "cylanor.my.rex.tracker.fileProvider", file
            )
        } else url?.let { Uri.parse(it) } ?: Uri.EMPTY

    }

    fun openFile(context: Context, uri: Uri, view: View) {
        val file = File(uri.path)
        val intent = Intent(Intent.ACTION_VIEW)
        var temp = file.toString()
        when {
            temp.contains(".doc") -> intent.setDataAndType(uri, "application/msword")
            temp.contains(".docx") -> intent.setDataAndType(uri, "application/msword")
            temp.contains(".pdf") -> intent.setDataAndType(uri, "application/pdf")
            temp.contains(".ppt") -> intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            temp.contains(".pptx") -> intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            temp.contains(".xls") -> intent.setDataAndType(uri, "application/vnd.ms-excel")
            temp.contains(".xlsx") -> intent.setDataAndType(uri, "application/vnd.ms-excel")
            temp.contains(".zip") -> intent.setDataAndType(uri, "application/x-wav")
            temp.contains(".rar") -> intent.setDataAndType(uri, "application/x-wav")
            temp.contains(".rtf") -> intent.setDataAndType(uri, "application/rtf")
            temp.contains(".wav") -> intent.setDataAndType(uri, "audio/x-wav")
            temp.contains(".mp3") -> intent.setDataAndType(uri, "audio/x-wav")
            temp.contains(".gif") -> intent.setDataAndType(uri, "image/gif")
            temp.contains(".jpg") -> intent.setDataAndType(uri, "image/jpeg")
            temp.contains(".jpeg") -> intent.setDataAndType(uri, "image/jpeg")
            temp.contains(".png") -> intent.setDataAndType(uri, "image/jpeg")
            temp.contains(".txt") -> intent.setDataAndType(uri, "text/plain")
            temp.contains(".3gp") -> intent.setDataAndType(uri, "video/*")
            temp.contains(".mpg") -> intent.setDataAndType(uri, "video/*")
            temp.contains(".mpeg") -> intent.setDataAndType(uri, "video/*")
            temp.contains(".mpe") -> intent.setDataAndType(uri, "video/*")
            temp.contains(".mp4") -> intent.setDataAndType(uri, "video/*")
            temp.contains(".avi") -> intent.setDataAndType(uri, "video/*")
            else -> intent.setDataAndType(uri, "*/*")
        }
        // The read grant lets the receiving viewer open a content URI from FileProvider. NEW_TASK
        // allows the call from a non-Activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app handles the intent, two snackbars are shown. The second stays until
        // dismissed, and its action passes a fixed package name to handlePortal, which opens that
        // app or its store page.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            SnackBarUtils.show(view, "No handler for this type of file.")
            Snackbar.make(
                view,
                "Please Install WPS  Application To View Files",
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction("INSTALL") { M.handlePortal(context, "cn.wps.moffice_eng") }
                .show()
        }
    }

    fun shareFile(context: Context, uri: Uri) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/*"
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
        share.putExtra(Intent.EXTRA_TEXT, "Sharing File...")
        context.startActivity(Intent.createChooser(share, "Share File"))
    }

    /**
     * In MIME mode the check drops the dot, so "image/jpeg" or "image/png" match. In path mode the
     * dotted extension is required. Matching is by substring, and a null path always returns
     * false.
     */
    fun isImageFile(path: String?, isMimeType: Boolean): Boolean {
        // ".jpg", ".jpeg", ".png"
        if (isMimeType) {
            if(path?.contains("jpg") == true || path?.contains("jpeg") == true || path?.contains("png") == true) {
                return true
            }
        } else {
            if (path?.contains(".jpg") == true || path?.contains(".jpeg") == true || path?.contains(".png") == true) {
                return true
            }
        }
        return false
    }

    /**
     * Each download type maps to its own subfolder under the app's external Documents directory.
     * Because the when is used as an expression over the enum, adding a new type requires a new
     * branch here before the code compiles. Two export types share the Consolidate Products
     * folder.
     */
    fun getFile(url: String, name: String?, type: DownloadTask.DownloadType): File {
        val directory = when (type) {
            DownloadTask.DownloadType.BILLS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Bills")
            DownloadTask.DownloadType.NOTICE -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Notice")
            DownloadTask.DownloadType.DAILY_RECORD -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Daily Record")
            DownloadTask.DownloadType.EXCEL_REPORTS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Excel Reports")
            DownloadTask.DownloadType.SALES_TEAM -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Sales Record")
            DownloadTask.DownloadType.SERVICE_TEAM -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Service Record")
            DownloadTask.DownloadType.LIAISON -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Liaison Status")
            DownloadTask.DownloadType.LEAVE -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Leaves")
            DownloadTask.DownloadType.TADA -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Allowances")
            DownloadTask.DownloadType.LOCATION -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Excel Locations")
            DownloadTask.DownloadType.QUOTATION_FORM -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Enquiry Form")
            DownloadTask.DownloadType.CLIENT_LIST -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Client List")
            DownloadTask.DownloadType.CONSOLIDATE_ATTENDANCE -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Attendance")

            DownloadTask.DownloadType.CONSOLIDATE_LEAVES -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Leaves")
            DownloadTask.DownloadType.CHAT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Chat Attachments")
            DownloadTask.DownloadType.CONSOLIDATE_QUOTATION_FORM -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Quotation Form")
            DownloadTask.DownloadType.CONSOLIDATE_TARGETS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Targets")

            DownloadTask.DownloadType.CONSOLIDATE_ROUTE_PLAN -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Route Plan")
            DownloadTask.DownloadType.CONSOLIDATE_ALLOWANCE -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Allowance")
            DownloadTask.DownloadType.CONSOLIDATE_CLIENTLIST -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Clients List")
            DownloadTask.DownloadType.CONSOLIDATE_TASK -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Tasks")
            DownloadTask.DownloadType.CONSOLIDATE_DAILY_REPORT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Daily Report")
            DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Distributor Orders")
            DownloadTask.DownloadType.CONSOLIDATE_OUTLETS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Outlet Orders")
            DownloadTask.DownloadType.CONSOLIDATE_DISTRIBUTORS_EXPORT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Products")
            DownloadTask.DownloadType.CONSOLIDATE_OUTLETS_EXPORT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Consolidate Products")
            DownloadTask.DownloadType.DISTRIBUTION_ENQUIRY_FORM -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Distribution Enquiry Form")
            DownloadTask.DownloadType.EXPORT_OVERALL_TARGETS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Overall Targets")
            DownloadTask.DownloadType.EXPORT_TARGETS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Exported Targets")
            DownloadTask.DownloadType.COLLECTED_DISTRIBUTOR_PAYMENT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Distribution Collection")
            DownloadTask.DownloadType.COLLECTED_OUTLET_PAYMENT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Outlet Collection")
            DownloadTask.DownloadType.EXPORT_DISPATCH -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Dispatch Order")
            DownloadTask.DownloadType.EXPORT_PENDING -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Pending Quantity")
            DownloadTask.DownloadType.EXPORT_REQUEST_ORDER -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Requested Order")
            DownloadTask.DownloadType.CHECK_IN_IMAGE_OUTLET -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Outlet Checkins")
            DownloadTask.DownloadType.CHECK_IN_IMAGE_DISTRIBUTOR -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Distributor Checkins")
            DownloadTask.DownloadType.PRODUCTS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Products")
            DownloadTask.DownloadType.REQUEST_ORDER_SS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Super Stockist")
            DownloadTask.DownloadType.TECHNICAL -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Technical")
            DownloadTask.DownloadType.FEEDBACK -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/Feedback")
            DownloadTask.DownloadType.DAILYREPORT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/DAILY REPORT")
            DownloadTask.DownloadType.VISITS -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/VISITS")
            DownloadTask.DownloadType.DAILY_SALES_REPORT -> File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString() + "/ChaseApp/DAILY SALES REPORT")
        }
        // Make sure the path directory exists.
        directory.mkdirs()
        // Create a file to save the download
        return if (name == null) {
            // With no name, the file keeps the last path segment of the url as its name.
            val fileName = FilenameUtils.getName(url)
            File(directory, fileName)
        } else {
            // With a name, the file becomes Card_<name>_<current millis>.<url extension>. For
            // example, name A and a url ending in bill.pdf give Card_A_<millis>.pdf, so repeated
            // downloads never overwrite each other.
            val extension = FilenameUtils.getExtension(url)
            val fileName = "Card_${name}_${System.currentTimeMillis()}.${extension}"
            File(directory, fileName)
        }
    }

    /**
     * Treats null, empty and the all-zero time placeholder as "no time", comparing
     * case-insensitively.
     */
    fun isTimeNull(time: String?): Boolean {
        return TextUtils.isEmpty(time) || "00:00:00".equals(time, true)
    }

    /**
     * Same rule as isTimeNull, for the all-zero date placeholder.
     */
    fun isDateNull(date: String?): Boolean {
        return TextUtils.isEmpty(date) || "0000-00-00".equals(date, true)
    }

    /**
     * Parses year-month-day input, then reuses the same formatter with the pattern from
     * Constants.DATE_FORMAT to print it. Any failure, including a parse error, returns the input
     * as text instead of throwing.
     */
    fun getFormattedDate(oldDate: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val returningDate: String
        try {
            val date = dateFormat.parse(oldDate)
            dateFormat.applyPattern(Constants.DATE_FORMAT)
            returningDate = dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return "$oldDate"
        }
        return returningDate
    }

    fun todayDate(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    fun todayDateTime(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * Turns 24-hour text into a 12-hour clock with a marker, for example 14:05:00 becomes 2:05 PM.
     * The marker text depends on the default locale. Any exception returns the input, or an empty
     * string when the input is null.
     */
    fun getFormattedTime(oldTime: String?): String {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val returningDate: String
        try {
            val date = dateFormat.parse(oldTime)
            dateFormat.applyPattern("h:mm a")
            returningDate = dateFormat.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
            return oldTime ?: ""
        }
        return returningDate
    }

    /**
     * Keeps only the time of a full date-time string in the same h:mm a form. Only ParseException
     * is caught here, unlike getFormattedTime.
     */
    fun getFormattedTimeOnly(dateTime: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val returningDate: String
        try {
            val date = dateFormat.parse(dateTime)
            dateFormat.applyPattern("h:mm a")
            returningDate = dateFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return dateTime ?: ""
        }
        return returningDate
    }

    /**
     * Prints the date in the Constants.DATE_FORMAT pattern, then a literal @, then the 12-hour
     * time. The input is returned unchanged on a parse error.
     */
    fun getFormattedDateTime(dateTime: String?): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val returningDate: String
        try {
            val date = dateFormat.parse(dateTime)
            dateFormat.applyPattern("${Constants.DATE_FORMAT} @ h:mm a")
            returningDate = dateFormat.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            return dateTime ?: ""
        }
        return returningDate
    }

    /**
     * Calendar.add rolls over month and year boundaries, so adding 1 on a month's last day lands
     * on the first of the next month. Negative values go back in time.
     */
    fun daysLaterFromToday(days : Int): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        calendar.add(Calendar.DAY_OF_MONTH, days)

        return dateFormat.format(calendar.time) ?: ""
    }

    fun logout(context: Context) {
        // The role and the user id are read here while preferences still hold them. The
        // preferences clear further down would otherwise leave the logout request without an id.
        val userType = if (PreferenceUtils.getInstance().isEmployee) {
            "employees"
        } else if (PreferenceUtils.getInstance().isAdmin) {
            "admin"
        } else {
            "sub_admin"
        }
        // The logout request is fire-and-forget: both callbacks are empty and local cleanup does
        // not wait for the server, so sign-out on the device finishes even when offline.
        APIService.getEmployeeApi()
            .logoutEmployee(PreferenceUtils.getInstance().userId, userType)
            .enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                }

                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                }
            })
        // Teardown runs in this order: stop location tracking, cancel the ping alarm, wipe cached
        // data, then clear preferences. Each later step no longer needs the state that the earlier
        // steps used.
        context.stopService(Intent(context, ForegroundLocationService::class.java))
        cancelAllAlarms(context)
        CacheManagerNew.clearAll(context)
        PreferenceUtils.getInstance().clear()
        // The is_only_sub_admin boolean resource decides whether the user lands straight on the
        // login screen or on the role picker.
        val intent = if (context.getBool(R.bool.is_only_sub_admin)) {
            Intent(context, LoginActivity::class.java)
        } else {
            Intent(context, SelectUserActivity::class.java)
        }
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back cannot return to a
        // signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * AlarmManager.cancel only removes an alarm whose PendingIntent has the same request code (0
     * here) and an intent equal under Intent.filterEquals. That means this receiver class with no
     * action or data. Any exception is logged and ignored.
     */
    private fun cancelAllAlarms(context: Context) {
        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, PingAlarmReceiver::class.java)
        val previousIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        try {
            alarmManager.cancel(previousIntent)
        } catch (e: Exception) {
            L.e("M", "cancelAllAlarms: ", e)
        }
    }

    /**
     * Shows a toast and sends the same fire-and-forget logout request as logout. It then branches
     * on the isAdmin argument, not on the stored role.
     */
    fun sessionExpired(context: Context, isAdmin: Boolean) {
        Toast.makeText(context, "Subscription expired.", Toast.LENGTH_SHORT).show()
        val userType = if (PreferenceUtils.getInstance().isEmployee) {
            "employees"
        } else if (PreferenceUtils.getInstance().isAdmin) {
            "admin"
        } else {
            "sub_admin"
        }
        APIService.getEmployeeApi()
            .logoutEmployee(PreferenceUtils.getInstance().userId, userType)
            .enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {

                }

                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {

                }
            })
        val intent: Intent
        // Admins keep their preferences and go to the subscription screen. Every other user has
        // preferences cleared and returns to the role picker.
        if (isAdmin) {
            intent = Intent(context, SubscriptionActivity::class.java)
        } else {
            intent = Intent(context, SelectUserActivity::class.java)
            PreferenceUtils.getInstance().clear()
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Finds the snackbar's own text view by its material id and raises its line limit to 3 so that
     * long messages wrap. It returns nothing.
     */
    fun getSnackBarText(snackbar: Snackbar) {
        val snackbarView = snackbar.view
        val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
        textView.maxLines = 3 // show multiple line
    }

    /**
     * Reads the cached employees.json list and returns the first employee whose id matches
     * case-insensitively. It returns null when none matches. The cast to List<EmployeeModel> is
     * unchecked, because generic types are erased at runtime.
     */
    fun getEmployeeFromId(employeeId: String?): EmployeeModel? {
        val cacheManager = CacheManager(App.getInstance())
        val type = object : TypeToken<List<EmployeeModel>>() {}.type
        val employees = cacheManager.readJson(type, "employees.json") as List<EmployeeModel>
        for (item in employees) {
            if (item.id.equals(employeeId, true)) {
                return item
            }
        }
        return null
    }

    /**
     * SIM serials are read through reflection for slots 1 and 2. IMEIs come from slots 0 to 3 on
     * Android O and later, and from deviceId before that. Both lists are joined with commas and
     * stored in preferences. These TelephonyManager calls need phone-state permission, and none of
     * their exceptions are caught here.
     */
    fun getDeviceInfo(context: Context) {
        val mTelephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sim1Number = getOutput(context, "getSimSerialNumber", 1)
        val sim2Number = getOutput(context, "getSimSerialNumber", 2)
        val imeiList = ArrayList<String>()
        val simNumberList = ArrayList<String>()
        // Only non-null IMEIs are added, so a single-SIM device gives one value with no empty
        // entries between commas.
        val imeiNumber = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mTelephony.getImei(0) != null) imeiList.add(mTelephony.getImei(0))
            if (mTelephony.getImei(1) != null) imeiList.add(mTelephony.getImei(1))
            if (mTelephony.getImei(2) != null) imeiList.add(mTelephony.getImei(2))
            if (mTelephony.getImei(3) != null) imeiList.add(mTelephony.getImei(3))
            TextUtils.join(",", imeiList)
        } else {
            mTelephony.deviceId
        }
        if (sim1Number != null) simNumberList.add(sim1Number)
        if (sim2Number != null) simNumberList.add(sim2Number)
        val simNumber = TextUtils.join(",", simNumberList)
        PreferenceUtils.getInstance().imeiNumber = imeiNumber
        PreferenceUtils.getInstance().simNumber = simNumber
    }

    /**
     * Scans every public TelephonyManager method whose name contains methodName and keeps the last
     * one that takes a single int parameter. It then calls that method for slotId. When no method
     * is found, or the call fails, it returns null.
     */
    fun getOutput(context: Context, methodName: String, slotId: Int): String? {
        var predictedMethodName: String?

        // Dual SIM
        val telephonyClass: Class<*>?
        val result: String? = null
        var reflectionMethod: String? = null
        val mTelephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        try {
            telephonyClass = Class.forName(mTelephony.javaClass.name)
            val methods = telephonyClass.methods
            // Loop through methods
            for (method in methods) {
                predictedMethodName = method.name
                if (predictedMethodName.contains(methodName)) {
                    val methodParameterTypes = method.parameterTypes
                    if (methodParameterTypes != null) {
                        if (methodParameterTypes.size == 1 && (methodParameterTypes[0].name == "int")) {
                            reflectionMethod = predictedMethodName
                        }
                    }
                }
            }
            if (reflectionMethod != null) {
                try {
                    return getOpByReflection(mTelephony, reflectionMethod, slotId, false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * A slotID of -1 selects a no-argument method. Any other value is passed as the single int
     * argument. isPrivate switches between declared methods, which can be non-public, and
     * inherited public methods. Every exception is swallowed, and the result is the returned
     * object's toString, or null.
     */
    private fun getOpByReflection(
        telephony: TelephonyManager, predictedMethodName: String, slotID: Int, isPrivate: Boolean
    ): String? {
        var result: String? = null
        try {
            // Class
            val telephonyClass = Class.forName(telephony.javaClass.name)
            // Parameter
            val parameter: Array<Class<*>?> = arrayOfNulls(1)
            parameter[0] = Int::class.javaPrimitiveType
            //getSimID
            val getSimID: Method?
            val obParameter = arrayOfNulls<Any>(1)
            // Method
            if (slotID != -1) {
                getSimID = if (isPrivate) {
                    telephonyClass.getDeclaredMethod(predictedMethodName, *parameter)
                } else {
                    telephonyClass.getMethod(predictedMethodName, *parameter)
                }
                obParameter[0] = slotID
            } else {
                getSimID = if (isPrivate) {
                    telephonyClass.getDeclaredMethod(predictedMethodName)
                } else {
                    telephonyClass.getMethod(predictedMethodName)
                }
            }
            if (getSimID != null) {
                val ob_phone = if (slotID != -1) {
                    getSimID.invoke(telephony, *obParameter)
                } else {
                    getSimID.invoke(telephony)
                }
                if (ob_phone != null) {
                    result = ob_phone.toString()
                }
            }
        } catch (e: Exception) {

        }
        return result
    }

    /**
     * Opens the installed app for the package. When it is not installed, the launch intent is null
     * and startActivity throws, which is caught, and the store's market URI is tried instead. If
     * no store app handles that either, the web store page is opened, and that last call is not
     * guarded.
     */
    fun handlePortal(context: Context, mPackage: String) {
        val intent = context.packageManager.getLaunchIntentForPackage(mPackage)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            val uri = Uri.parse("market://details?id=$mPackage")
            // NO_HISTORY with NEW_DOCUMENT and MULTIPLE_TASK opens the store as its own recents
            // entry that is not kept in history, so returning lands back in this app.
            val TO_REBUILD_FLAGS =
                Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(TO_REBUILD_FLAGS)
            }
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$mPackage")))
            }
        }
    }

    /**
     * Same store fallback as handlePortal, but always for the fixed package named below, with no
     * attempt to launch the app first.
     */
    fun openPlayStore(context: Context) {
        val mPackage = "cylanor.my.rex.tracker"
        val uri = Uri.parse("market://details?id=$mPackage")
        val TO_REBUILD_FLAGS =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        val goToMarket = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(TO_REBUILD_FLAGS)
        }
        try {
            context.startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$mPackage")))
        }
    }

    /**
     * Parsing yields midnight of that date in the default time zone. Today is rebuilt as midnight
     * by clearing a Calendar and setting only year, month and day, so the two Date values are
     * equal only on the same calendar day. Input that is not year-month-day throws ParseException.
     * Empty input returns false.
     */
    @Throws(ParseException::class)
    fun isToday(apiDate: String?): Boolean {
        if (TextUtils.isEmpty(apiDate)) return false
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(apiDate)

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val today = Calendar.getInstance()
        today.clear()
        today.set(year, month, day)
        return date == today.time
    }

    // Exporting
    @Throws(IOException::class, WriteException::class)
    fun exportEmployees(context: Context, view: View?, employeeList: List<EmployeeModel>?) {
        // The workbook writes one header row, then one row per employee, with Label arguments in
        // column, row, text order.
        val wbSettings = WorkbookSettings()
        wbSettings.locale = Locale("en", "IN")
        val file = getExportFile("Employee List")
        val workbook = Workbook.createWorkbook(file)
        val sheet = workbook.createSheet("Employee List", 0)
        if (employeeList != null) {
            sheet.addCell(Label(0, 0, "Employee ID"))
            sheet.addCell(Label(1, 0, "Name"))
            sheet.addCell(Label(2, 0, "Designation"))
            sheet.addCell(Label(3, 0, "Mobile No."))
            sheet.addCell(Label(4, 0, "Address"))
            sheet.addCell(Label(5, 0, "Email ID"))

            // i is incremented before each row is written, so data starts at row 1 below the
            // headers.
            var i = 0
            for (emp in employeeList) {
                i++
                sheet.addCell(Label(0, i, emp.id))
                sheet.addCell(Label(1, i, emp.name))
                sheet.addCell(Label(2, i, emp.designation))
                sheet.addCell(Label(3, i, emp.phone))
                sheet.addCell(Label(4, i, emp.address))
                sheet.addCell(Label(5, i, emp.email))
            }
            // The file is only complete after write and close. The share action builds its content
            // URI when tapped, so the file already exists by then.
            workbook.write()
            workbook.close()
            view?.let {
                Snackbar.make(view, "Employee List exported successfully.", Snackbar.LENGTH_INDEFINITE)
                    .setAction("SHARE") {
                        val uri = FileProvider.getUriForFile(
                            context, "cylanor.my.rex.tracker.fileProvider", file
                        )
                        shareFile(context, uri)
                    }
                    .show()
            }
        }
    }

    /**
     * Export folders sit under the app's external Pictures directory, unlike getFile, which uses
     * Documents. The millisecond timestamp in the name keeps each export a separate file.
     */
    private fun getExportFile(folder: String): File {
        val rootFile = File(App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .toString() + "/ChaseApp/$folder")
        // Make sure the path directory exists.
        rootFile.mkdirs()
        // Create a file to save the download
        return File(rootFile, "XLS_${System.currentTimeMillis()}.xls")
    }

    /**
     * Splits on hyphens into at most three ints in their input order. Fewer parts leave zeros, for
     * example "12-5" gives 12, 5, 0. More than three parts throw an index error, and non-numeric
     * parts throw NumberFormatException.
     */
    fun getDaysArray(day: String): IntArray {
        val dateTime = IntArray(3)
        val arrayData = day.split("-").dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in arrayData.indices) {
            dateTime[i] = arrayData[i].toInt()
        }
        return dateTime
    }

    /**
     * A coordinate pair counts as present only when both values are non-empty and neither is "0"
     * or "0.0". Other zero spellings such as "0.00" pass.
     */
    fun isLatLonExist(latitude: String?, longitude: String?): Boolean {
        return !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude) && !"0".equals(
            latitude, true
        ) && !"0".equals(longitude, true) && !"0.0".equals(latitude, true) && !"0.0".equals(
            longitude, true
        )
    }

    /**
     * Forces indeterminate mode, then tints its spinner drawable green with MULTIPLY. A null bar
     * leaves everything unchanged.
     */
    fun changeCircleProgressColor(progressBar: ProgressBar?) {
        progressBar?.isIndeterminate = true
        //for circular
        progressBar?.indeterminateDrawable?.setColorFilter(
            ContextCompat.getColor(progressBar.context, R.color.btn_green),
            android.graphics.PorterDuff.Mode.MULTIPLY
        )
    }

    /**
     * Uses the three-way role mapping, so asm, distributor and super-stockist users never match a
     * route tagged with their own type. Both the type and the user id have to match, ignoring
     * case.
     */
    fun isMyRoute(uType: String, userId: String): Boolean {
        val userType = if (PreferenceUtils.getInstance().isEmployee) {
            "employees"
        } else if (PreferenceUtils.getInstance().isAdmin) {
            "admin"
        } else {
            "sub_admin"
        }
        return userType.equals(uType, true) && PreferenceUtils.getInstance().userId.equals(
            userId, true
        )
    }

    // Tooltip guide
    fun showTooltip(context: Context, view: View, text: Int) {
        // The tooltip sits above the view and appears after the 800 ms activation delay and 300 ms
        // show delay. A touch inside or outside closes it without consuming the touch, and it
        // closes on its own after 3000 ms. text is a string resource id.
        val tooltip = Tooltip.make(
            context, Tooltip.Builder(101)
                .anchor(view, Tooltip.Gravity.TOP)
                .closePolicy(Tooltip.ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false), 3000)
                .activateDelay(800)
                .withStyleId(R.style.ToolTipOverlayStyle)
                .withStyleId(R.style.ToolTipLayoutStyle)
                .showDelay(300)
                .text(context.resources, text)
                .maxWidth(500)
                .withArrow(true)
                .withOverlay(true)
                .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                .build()
        )
        tooltip.show()
    }

    /**
     * "Terms & Conditions" is 18 characters long, so the clickable span covers exactly the phrase
     * just appended. The red span starts at the fixed offset 85 and runs to the end, including the
     * final period. LinkMovementMethod is what makes the clickable span respond to taps.
     */
    fun setupPolicies(context: Context, view: TextView?) {
        val ss = SpannableStringBuilder("I certify that the information provided is true & correct and  I also agree with the ")
        ss.append("Terms & Conditions")
        ss.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                TermsActivity.start(context)
            }
        }, ss.length - 18, ss.length, 0)
        ss.append(".")
        ss.setSpan(ForegroundColorSpan(Color.RED), 85, ss.length, 0)
        view?.movementMethod = LinkMovementMethod.getInstance()
        view?.setText(ss, TextView.BufferType.SPANNABLE)
    }

    /**
     * Does nothing for an empty path. Otherwise it shows a title-less dialog, has Glide load the
     * path into its image view, and lets the close button dismiss it.
     */
    fun openProfilePic(context: Context, path: String?) {
        if (TextUtils.isEmpty(path)) return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_profile_pic_view)
        Glide.with(context).load(path).into(dialog.findViewById<ImageView>(R.id.profilePic))
        val close = dialog.findViewById<ImageView>(R.id.btnClose)
        close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * For a fixed set of device makers, compared case-insensitively, this asks the user first. On
     * Grant it points the intent at that maker's auto-start settings screen and starts it only
     * when queryIntentActivities finds a handler, so a missing screen is silently skipped. The
     * surrounding try covers only building and showing the dialog, because the Grant callback runs
     * later.
     */
    fun addToAutoStart(context: Context) {
        try {
            val intent = Intent()
            val manufacturer = Build.MANUFACTURER
            if ("xiaomi".equals(manufacturer, true) || "oppo".equals(manufacturer, true) || "vivo".equals(
                    manufacturer, true
                ) || "Letv".equals(manufacturer, true) || "Honor".equals(manufacturer, true)
            ) {
                DialogUtils.showGenericDialog(context,
                    object : DialogUtils.OnHandleDialog {
                        override fun onPositive(dialog: Dialog) {
                            when {
                                "xiaomi".equals(manufacturer, true) -> {
                                    intent.component = ComponentName(
                                        "com.miui.securitycenter",
                                        "com.miui.permcenter.autostart.AutoStartManagementActivty"
                                    )
                                }
                                "oppo".equals(manufacturer, true) -> {
                                    intent.component = ComponentName(
                                        "com.coloros.safecenter",
                                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                                    )
                                }
                                "vivo".equals(manufacturer, true) -> {
                                    intent.component = ComponentName(
                                        "com.vivo.permissionmanager",
                                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                                    )
                                }
                                "Letv".equals(manufacturer, true) -> {
                                    intent.component = ComponentName(
                                        "com.letv.android.letvsafe",
                                        "com.letv.android.letvsafe.AutobootManageActivity"
                                    )
                                }
                                "Honor".equals(manufacturer, true) -> {
                                    intent.component = ComponentName(
                                        "com.huawei.systemmanager",
                                        "com.huawei.systemmanager.optimize.process.ProtectActivity"
                                    )
                                }
                            }
                            val list = context.packageManager.queryIntentActivities(
                                intent, PackageManager.MATCH_DEFAULT_ONLY
                            )
                            if (list.size > 0) {
                                context.startActivity(intent)
                            }
                            dialog.dismiss()
                        }

                        override fun onNegative(dialog: Dialog) {
                            dialog.dismiss()
                        }
                    },
                    "Ask for permission",
                    "We need some special permission on your device, please grant them manually.",
                    true,
                    "Grant",
                    "Deny" )
            }
        } catch (e: Exception) {
            L.e("M", "addToAutoStart: ", e)
        }
    }

    /**
     * columns must be non-zero, or the integer division throws ArithmeticException.
     */
    fun setListViewHeightBasedOnChildren(gridView: GridView, items: Int, columns: Int) {
        val params = gridView.layoutParams
        //calculate heigth
        val ch = gridView.height
        // Integer division rounds the row count up. For example, 5 items in 2 columns gives
        // (5 + 2 - 1) / 2 = 3 rows. The current view height is used as the per-row height, so a grid that has
        // not been laid out yet (height 0) ends up 0.
        params.height = ch * ((items + columns - 1) / columns)
        gridView.layoutParams = params
    }

    /**
     * Used to turn ImageView to grey scale
     *
     * @param mImageView The ImageView to turn grey
     */
    fun setGreyScale(mImageView: ImageView) {
        // Saturation 0 keeps only luminance, and the reduced alpha below also dims the image.
        val matrix = ColorMatrix()
        matrix.setSaturation(0f) //0 means grayscale
        val cf: ColorMatrixColorFilter = ColorMatrixColorFilter(matrix)
        mImageView.colorFilter = cf
        mImageView.alpha = 0.3F
    }

    /**
     * Enabling applies a red tint through setColorFilter, which replaces the grey matrix filter
     * that setGreyScale set, and restores full alpha. Disabling greys the icon and dims only the
     * label's alpha.
     */
    fun setButtonState(context: Context, imageView: ImageView, textView: TextView, isEnable: Boolean) {
        if (isEnable) {
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.icon_color_red))
            imageView.alpha = 1F
            textView.alpha = 1F
        } else {
            setGreyScale(imageView)
            textView.alpha = 0.3F
        }
    }

    /**
     * Times must be two-digit HH:mm, so string comparison follows chronological order. The start
     * is inclusive and the end exclusive. For example, start 22:00, end 06:00 and now 01:30 moves
     * both the end and now to the next day, so 01:30 falls inside and the result is true. Any
     * input that does not match the pattern returns false.
     */
    @Throws(ParseException::class)
    fun isTimeBetweenTwoTime(initialTime: String, finalTime: String): Boolean {
        var valid = false

        //Current Time
        val currentTime: String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

        val regex = "^([0-1][0-9]|2[0-3]):([0-5][0-9])\$"
        if (initialTime.matches(regex.toRegex()) && finalTime.matches(regex.toRegex()) && currentTime.matches(
                regex.toRegex()
            )
        ) {

            //Start Time
            val inTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(initialTime)
            val startCalendar = Calendar.getInstance()
            startCalendar.time = inTime!!

            //Current Time
            val checkTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(currentTime)
            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = checkTime!!

            //End Time
            val finTime = SimpleDateFormat("HH:mm", Locale.getDefault()).parse(finalTime)
            val endCalendar = Calendar.getInstance()
            endCalendar.time = finTime!!

            // Range crosses midnight: move end to the next day, and current time too when it is past midnight
            if (finalTime.compareTo(initialTime) < 0) {
                endCalendar.add(Calendar.DATE, 1)
                if (currentTime.compareTo(initialTime) < 0) {
                    currentCalendar.add(Calendar.DATE, 1)
                }
            }
            val actualTime = currentCalendar.time
            valid = (actualTime.after(startCalendar.time) || actualTime.compareTo(startCalendar.time) == 0) && actualTime.before(
                endCalendar.time
            )
        }

        return valid
    }

    /**
     * The millisecond difference is divided by 3,600,000 to get hours, and the great-circle meters
     * by 1000 to get kilometers. For example, 5000 m in 30 minutes is 5 / 0.5 = 10, which gives
     * "10 KM/hour". Output has at most two decimals, and unparseable dates throw ParseException.
     */
    @Throws(ParseException::class)
    fun calculateSpeed(
        firstDate: String, secondDate: String, firstLocation: LatLng, secondLocation: LatLng
    ): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val firstTime = format.parse(firstDate)
        val secondTime = format.parse(secondDate)
        val diff = secondTime.time - firstTime.time

        val timeInHour = diff / (1000.0 * 60 * 60)
        val distance = DistanceCalculator.greatCircleInMeters(firstLocation, secondLocation) / 1000

        val speed = distance / timeInHour

        val df = DecimalFormat("##.##")
        return "${df.format(speed)} KM/hour"
    }

    /**
     * Converts meters per second to km/h, for example 10 m/s gives 36.0. The Float is printed raw,
     * with no rounding.
     */
    fun getFormattedLocationSpeed(speed: Float): String {
        return "${speed * 3600 / 1000} KM/hour"
    }

    /**
     * Returns the automatic-time setting as text, "1" when on and "0" when off or missing. Before
     * API 17 it reads the same key from Settings.System.
     */
    fun isTimeAutomatic(c: Context): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) Settings.Global.getInt(
            c.contentResolver, Settings.Global.AUTO_TIME, 0
        ).toString() else Settings.System.getInt(
            c.contentResolver, Settings.Global.AUTO_TIME, 0
        ).toString()
    }

    /**
     * Matches running services by fully qualified class name. On Android O and later the system
     * reports only the caller's own services here, which covers checks for this app's own service
     * classes.
     */
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Registering a null receiver for the sticky battery broadcast returns the last battery intent
     * without keeping a registration. Level divided by scale times 100 is truncated, for example
     * 45 of 100 gives "45%".
     */
    fun getBatteryPercentage(context: Context): String {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val batteryStatus: Intent? = context.registerReceiver(null, ifilter)

        val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        val batteryPct: Float = level / scale.toFloat()

        return "${(batteryPct * 100).toInt()}%"
    }

    /**
     * @param context
     * @param intent  The intent that would identify the Alarm Receiver class
     * @return true if the alarm is set, false otherwise
     */
    fun isAlarmSet(context: Context, intent: Intent): Boolean {
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so this reports
        // whether such an intent exists with request code 0. That is not the same as whether
        // AlarmManager still holds an alarm for it.
        return (PendingIntent.getBroadcast(
            context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        ) != null)
    }

    /**
     * Below 1000 m the distance stays in meters, for example 850.456 becomes "850.46 meters away".
     * From 1000 m on it switches to km, for example 2500 becomes "2.5 km away".
     */
    fun getFormattedDistance(meters: Double): String {
        return if (meters < 1000) {
            val df = DecimalFormat("##.##")
            "${df.format(meters)} meters away"
        } else {
            val df = DecimalFormat("##.##")
            val km = meters / 1000
            "${df.format(km)} km away"
        }
    }

    /**
     * The stored millisecond timestamp is compared with today's date in the device's local time
     * zone.
     */
    fun isLocationSavedToday(): Boolean {
        val isToday = DateUtils.isToday(PreferenceUtils.getInstance().getPreviousLocationTimeStamp())
        return isToday
    }

    /**
     * The difference is start minus end, and is then spelled out in words with leading zero units
     * dropped. For example, a start 30 minutes after the end gives "30 minutes 0 seconds".
     */
    @Throws(ParseException::class)
    fun calculateLocationDuration(start: String, end: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val startTime = format.parse(start)
        val endTime = format.parse(end)

        val diff = startTime.time - endTime.time

        // format time
        return DurationFormatUtils.formatDurationWords(diff, true, false)
    }

    /**
     * Currency.getInstance throws IllegalArgumentException for a default locale that has no
     * country.
     */
    fun getCurrencyCode(): String {
        val code = Currency.getInstance(Locale.getDefault()).currencyCode
        return code
    }

    /**
     * True only when the stored user id equals the string "809" exactly. Note that
     * getDistributorTitle compares the admin id, not this one.
     */
    fun kenyaClient(): Boolean {
        return "809" == PreferenceUtils.getInstance().userId
    }

    @Throws(ParseException::class)
    fun isAfterToday(apiDate: String?): Boolean {
        if (TextUtils.isEmpty(apiDate)) return false
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(apiDate)

        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val today = Calendar.getInstance()
        today.clear()
        today.set(year, month, day)
        return date.after(today.time)
    }

    // Exporting
    fun exportOutletOrder(context: Context, model: PlacedOutletModel, partyName: String?) {
        // Writes one row per product, repeating the order date, party name and outlet id on each
        // row. When products is null only the header row is written, and the file is still shared.
        val wbSettings = WorkbookSettings()
        wbSettings.locale = Locale("en", "IN")
        val file = getExportFile("Order Detail")
        val workbook = Workbook.createWorkbook(file)
        val sheet = workbook.createSheet("Order Detail", 0)
        sheet.addCell(Label(0, 0, "Date"))
        sheet.addCell(Label(1, 0, "Party Name"))
        sheet.addCell(Label(2, 0, "Party ID"))

        sheet.addCell(Label(3, 0, "Product Name"))
        sheet.addCell(Label(4, 0, "Previous Stock"))
        sheet.addCell(Label(5, 0, "Quantity"))
        sheet.addCell(Label(6, 0, "Price Inc. TAX"))
        sheet.addCell(Label(7, 0, "Total Price"))

        model.products?.let {
            var i = 0
            for (product in it) {
                i++
                sheet.addCell(Label(0, i, model.created))
                sheet.addCell(Label(1, i, partyName))
                sheet.addCell(Label(2, i, model.outletId))

                sheet.addCell(Label(3, i, product.productName))
                sheet.addCell(Label(4, i, product.previousStock))
                sheet.addCell(Label(5, i, product.quantity))
                sheet.addCell(Label(6, i, product.price))
                sheet.addCell(Label(7, i, product.total))
            }
        }

        workbook.write()
        workbook.close()
        val uri = FileProvider.getUriForFile(
            context, "cylanor.my.rex.tracker.fileProvider", file
        )
        shareFile(context, uri)
    }

    // Exporting
    fun exportCollectionDetail(
        context: Context, data: List<PaymentCollectionDetailModel>, partyName: String?
    ) {
        // Each row's timestamp goes through getFormattedDateTime, so an unparseable value is
        // copied as it is. Empty transaction ids and remarks are shown as "-".
        val wbSettings = WorkbookSettings()
        wbSettings.locale = Locale("en", "IN")
        val file = getExportFile("Collection Detail")
        val workbook = Workbook.createWorkbook(file)
        val sheet = workbook.createSheet("Collection Detail", 0)
        sheet.addCell(Label(0, 0, "Date & Time"))
        sheet.addCell(Label(1, 0, "Party Name"))
        sheet.addCell(Label(2, 0, "Payment Collected"))
        sheet.addCell(Label(3, 0, "Payment Mode"))
        sheet.addCell(Label(4, 0, "Transaction ID"))
        sheet.addCell(Label(5, 0, "Remarks"))

        var i = 0
        for (model in data) {
            i++
            sheet.addCell(Label(0, i, getFormattedDateTime(model.updated)))
            sheet.addCell(Label(1, i, partyName))
            sheet.addCell(Label(2, i, model.collected))
            sheet.addCell(Label(3, i, model.paymentMode))
            sheet.addCell(Label(4, i, if (TextUtils.isEmpty(model.transactionId)) "-" else model.transactionId))
            sheet.addCell(Label(5, i, if (!TextUtils.isEmpty(model.remarks)) model.remarks else "-"))
        }
        workbook.write()
        workbook.close()
        val uri = FileProvider.getUriForFile(
            context, "cylanor.my.rex.tracker.fileProvider", file
        )
        shareFile(context, uri)
    }

    /**
     * The exponent is the whole number of unit steps, found as a log ratio. For example, 1536
     * bytes with base 1024 gives exponent 1, prefix "Ki" and "1.5 KiB". In SI mode 1500 gives "1.5
     * kB". Values below one unit are shown in plain bytes. The decimal separator follows the
     * default locale.
     */
    fun humanReadableByteCount(bytes: Long, si: Boolean = false): String {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) return "$bytes B"
        val exp = (ln(bytes.toDouble()) / ln(unit.toDouble())).toInt()
        val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1].toString() + (if (si) "" else "i")
        return String.format("%.1f %sB", bytes / unit.toDouble().pow(exp.toDouble()), pre)
    }

    /**
     * Most fields match by case-insensitive prefix, but address matches anywhere in the text. Null
     * fields never match. An empty query matches every item that has at least one non-null field.
     */
    fun searchOutlet(arrayList: ArrayList<GetDistributorModel>, query: String): List<GetDistributorModel> {
        return arrayList.filter {
            it.id?.startsWith(query, true) == true ||
                    it.name?.startsWith(query, true) == true ||
                    it.distributorName?.startsWith(query, true) == true ||
                    it.phone?.startsWith(query, true) == true ||
                    it.concernedPerson?.startsWith(query, true) == true ||
                    it.street_address?.startsWith(query, true) == true ||
                    it.state?.startsWith(query, true) == true ||
                    it.city?.startsWith(query, true) == true ||
                    it.dealer_category?.startsWith(query, true) == true ||
                    it.dealer_area?.startsWith(query, true) == true ||
                    it.email?.startsWith(query, true) == true ||
                    it.address?.contains(query, true) == true
        }
    }

    /**
     * Uses the same rules as searchOutlet over a smaller set of fields, again with address matched
     * anywhere.
     */
    fun searchSuperStockist(arrayList: ArrayList<SuperStockist>, query: String): List<SuperStockist> {
        return arrayList.filter {
            it.id?.startsWith(query, true) == true ||
                    it.name?.startsWith(query, true) == true ||
                    it.phone?.startsWith(query, true) == true ||
                    it.email?.startsWith(query, true) == true ||
                    it.address?.contains(query, true) == true
        }
    }

    fun shareText(context: Context, text: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing")
        share.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(share, "Share"))
    }

    /**
     * 0.inv() has every bit set, so the AND leaves x unchanged and the same Int is returned.
     */
    inline fun getUnsignedInt(x: Int): Int {
        return x and 0.inv()
    }
}
