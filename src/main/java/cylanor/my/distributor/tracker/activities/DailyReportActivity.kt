package cylanor.my.distributor.tracker.activities

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.learnpainless.core.utils.LPLUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import droidninja.filepicker.FilePickerBuilder
import droidninja.filepicker.utils.ContentUriUtils

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_daily_report.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.DailySalesReport
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.tasks.ImageCompressor
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.disable
import cylanor.my.distributor.tracker.utils.getAddressName
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.showDatePicker

/**
 * Daily sales report of a shop visit, posted to add_daily_sales_report. The RSH, the employee the
 * meeting was executed with and the colleague are picked from lists; the shop questions are one
 * text field each, built from FORM_KEYS; check-in, check-out and the shop photo are captured by
 * buttons. A report passed in is updated under its id, or only shown (viewReport).
 */
class DailyReportActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private lateinit var rxPermissions: RxPermissions
    private var report: DailySalesReport? = null
    /** The shop questions, by their field name in the request. */
    private val fields = LinkedHashMap<String, EditText>()
    /** The values that are not typed: ids, picked names, check-in/out and the photo id. */
    private val values = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_report)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        rxPermissions = RxPermissions(this)
        report = intent.getParcelableExtra("report")

        for (key in FORM_KEYS) {
            val field = EditText(this)
            field.hint = key.replace('_', ' ').replaceFirstChar { it.uppercase() }
            if (key in DATE_KEYS) field.showDatePicker(supportFragmentManager)
            formFields.addView(field)
            fields[key] = field
        }

        title = when (intent.action) {
            ACTION_UPDATE -> "Update Daily Sales Report"
            ACTION_VIEW -> "Daily Sales Report"
            else -> "Add Daily Sales Report"
        }
        report?.let { fill(it) }
        if (ACTION_VIEW == intent.action) {
            fields.values.forEach { it.disable() }
            empID.disable()
            rshNameTV.isEnabled = false
            selectColleagueTV.isEnabled = false
            employeeSpinner.isEnabled = false
            checkIn.hide()
            checkOut.hide()
            shopPhoto.hide()
            btnSubmit.hide()
        } else {
            getEmployees()
            getSubEmployees()
        }

        checkIn.setOnClickListener { tagVisit("checkin", checkIn, "Check in") }
        checkOut.setOnClickListener { tagVisit("checkout", checkOut, "Check out") }
        shopPhoto.setOnClickListener {
            FilePickerBuilder.getInstance()
                    .setMaxCount(1)
                    .setSelectedFiles(ArrayList())
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickPhoto(this)
        }
        btnSubmit.setOnClickListener { submit() }
    }

    /**
     * Fields are matched to the report by their JSON names, the same names the request uses.
     */
    private fun fill(report: DailySalesReport) {
        val json = Gson().toJsonTree(report).asJsonObject
        fun read(key: String) = json.get(key)?.takeIf { !it.isJsonNull }?.asString
        for (key in ALL_KEYS) read(key)?.let { values[key] = it }
        for ((key, field) in fields) {
            val value = read(key) ?: continue
            if (key in DATE_KEYS) {
                field.tag = value
                field.setText(M.getFormattedDate(value))
            } else {
                field.setText(value)
            }
        }
        empID.setText(read("emp_id"))
        read("rsh_name")?.let { rshNameTV.text = it }
        read("colleague_name")?.let { selectColleagueTV.text = it }
        read("checkin_address")?.let { checkIn.text = "Check in: $it" }
        read("checkout_address")?.let { checkOut.text = "Check out: $it" }
    }

    private fun getEmployees() {
        disposable.add(APIService.getEmployeeApi().employeeListApi(PreferenceUtils.getInstance().adminId, "admin", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val employees = response?.employeeModel ?: return@subscribe
                    employeeSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, employees)
                    employeeSpinner.onItemSelectedListener = DailyReportEmployeeSpinnerListener(this)
                    values["meeting_executed_with"]?.let { LPLUtils.setSpinnerText(employeeSpinner, it) }
                    val colleagues = SpinnerDialog<EmployeeModel>(this, employees, "Select Colleague")
                    colleagues.bindOnSpinnerListener(DailyReportEmployeeSelectedAction(this))
                    selectColleagueTV.setOnClickListener { colleagues.showSpinnerDialog() }
                }, { e -> Log.e(TAG, "getEmployees: ", e) }))
    }

    private fun getSubEmployees() {
        disposable.add(APIService.getEmployeeApi().subAdminList(PreferenceUtils.getInstance().adminId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val subEmployees = response?.sub_employee_list ?: return@subscribe
                    val dialog = SpinnerDialog<Sub_employee_list>(this, subEmployees, "Select RSH")
                    dialog.bindOnSpinnerListener(DailyReportSubEmployeeSelectedAction(this))
                    rshNameTV.setOnClickListener { dialog.showSpinnerDialog() }
                }, { e -> Log.e(TAG, "getSubEmployees: ", e) }))
    }

    /**
     * Stores the current fix, its address and the time under checkin_* or checkout_*.
     */
    private fun tagVisit(prefix: String, button: Button, label: String) {
        disposable.add(rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe({ granted ->
            if (!granted) {
                Toast.makeText(this, "Access location permission denied.", Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { fix ->
                if (fix == null) {
                    SnackBarUtils.show(root, "Unable to locate you")
                    return@addOnSuccessListener
                }
                values["${prefix}_lat"] = fix.latitude.toString()
                values["${prefix}_lon"] = fix.longitude.toString()
                values["${prefix}_address"] = getAddressName(fix.latitude.toString(), fix.longitude.toString())
                values["${prefix}_time"] = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date())
                button.text = "$label: ${values["${prefix}_address"]}"
            }
        }, { e -> Log.e(TAG, "tagVisit: ", e) }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != 233 || resultCode != Activity.RESULT_OK || data == null) return
        val uris = data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS") ?: return
        val dialog = LPLUtils.showProgress(this)
        disposable.add(ImageCompressor(this)
                .compressImages(ArrayList(uris.map { ContentUriUtils.getFilePath(this, it) ?: "" }))
                .flatMap { models ->
                    APIService.getEmployeeApi().upload_attachment(M.createPart("attachment", models[0].path),
                            M.createPartFromString("daily_sales_report"))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if ("1" == response?.success && response.id != null) {
                        values["shop_photo"] = response.id!!
                        shopPhoto.text = "Shop photo added"
                    } else {
                        SnackBarUtils.show(root, response?.message)
                    }
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun v(key: String): String = when (key) {
        "employee_id" -> PreferenceUtils.getInstance().userId ?: ""
        "admin_id" -> PreferenceUtils.getInstance().adminId ?: ""
        "emp_id" -> empID.text.toString()
        "rsh_name" -> rshNameTV.text.toString()
        "colleague_name" -> selectColleagueTV.text.toString()
        "meeting_executed_with" -> employeeSpinner.selectedItem?.toString() ?: ""
        else -> fields[key]?.let { field ->
            if (key in DATE_KEYS) field.tag?.toString() ?: "" else field.text.toString().trim()
        } ?: values[key] ?: ""
    }

    private fun submit() {
        when {
            v("shopkeeper_name").isEmpty() -> SnackBarUtils.show(root, "Enter shopkeeper name")
            v("shop_name").isEmpty() -> SnackBarUtils.show(root, "Enter shop name")
            v("mobile_no").isEmpty() -> SnackBarUtils.show(root, "Enter mobile no")
            else -> send()
        }
    }

    private fun send() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi().addDailySalesReport(
                v("id"), v("employee_id"), v("admin_id"), v("emp_id"), v("rsh_name"),
                v("meeting_executed_with"), v("colleague_name"), v("shopkeeper_name"), v("shop_name"), v("business_type"),
                v("shop_size"), v("mobile_no"), v("alt_mobile_no"), v("email_id"), v("pan_no"),
                v("shop_address"), v("monthly_sale"), v("credit_sale"), v("cash_sale"), v("no_of_customers"),
                v("credit"), v("cash"), v("monthly_regular_customers"), v("daily_counter_customer"), v("how_old_shop"),
                v("shop_type"), v("monthly_rent"), v("revenue_cash"), v("revenue_credit"), v("revenue_card_online"),
                v("monthly_income"), v("source_of_income"), v("available_lap_comp"), v("internet_connection"), v("ongoing_loan"),
                v("amount"), v("monthly_emi"), v("cibil_score"), v("capital_investment"), v("req_loan_amount"),
                v("loan_approval_status"), v("decline_reason"), v("areas_covering"), v("kirana_stores"), v("business_model"),
                v("suggestions"), v("meeting_outcome"), v("registration_date"), v("not_interested_reason"), v("next_meeting_date"),
                v("checkin_address"), v("checkin_lat"), v("checkin_lon"), v("checkin_time"), v("checkout_address"),
                v("checkout_lat"), v("checkout_lon"), v("checkout_time"), v("shop_photo"), v("visits")
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    Toast.makeText(this, response?.message ?: "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                    if ("1" == response?.success) finish()
                }, { e ->
                    LPLUtils.hideProgress(dialog)
                    onError(e)
                }))
    }

    private fun onError(e: Throwable) {
        Log.e(TAG, "onError: ", e)
        if (e is IOException) SnackBarUtils.show(root, R.string.no_internet)
        else SnackBarUtils.show(root, e.localizedMessage)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    companion object {
        private const val TAG = "DailyReportActivity"
        private const val ACTION_UPDATE = "cylanor.my.distributor.tracker.activities.DailyReportActivity.update"
        private const val ACTION_VIEW = "cylanor.my.distributor.tracker.activities.DailyReportActivity.view"

        /** The typed shop questions, in the order of the request. */
        private val FORM_KEYS = listOf("shopkeeper_name", "shop_name", "business_type", "shop_size", "mobile_no",
                "alt_mobile_no", "email_id", "pan_no", "shop_address", "monthly_sale", "credit_sale", "cash_sale",
                "no_of_customers", "credit", "cash", "monthly_regular_customers", "daily_counter_customer",
                "how_old_shop", "shop_type", "monthly_rent", "revenue_cash", "revenue_credit", "revenue_card_online",
                "monthly_income", "source_of_income", "available_lap_comp", "internet_connection", "ongoing_loan",
                "amount", "monthly_emi", "cibil_score", "capital_investment", "req_loan_amount",
                "loan_approval_status", "decline_reason", "areas_covering", "kirana_stores", "business_model",
                "suggestions", "meeting_outcome", "registration_date", "not_interested_reason", "next_meeting_date",
                "visits")
        private val DATE_KEYS = setOf("registration_date", "next_meeting_date")
        /** Read back from a stored report besides the typed ones. */
        private val ALL_KEYS = listOf("id", "meeting_executed_with", "checkin_address", "checkin_lat",
                "checkin_lon", "checkin_time", "checkout_address", "checkout_lat", "checkout_lon", "checkout_time",
                "shop_photo")

        fun addReport(context: Context) {
            context.startActivity(Intent(context, DailyReportActivity::class.java))
        }

        fun updateReport(context: Context, report: DailySalesReport?) {
            context.startActivity(Intent(context, DailyReportActivity::class.java)
                    .putExtra("report", report as Parcelable?).setAction(ACTION_UPDATE))
        }

        fun viewReport(context: Context, report: DailySalesReport?) {
            context.startActivity(Intent(context, DailyReportActivity::class.java)
                    .putExtra("report", report as Parcelable?).setAction(ACTION_VIEW))
        }
    }
}
