/*
 * Creates, shows or edits a route plan: the user picks an employee from a cached list, start and
 * end dates, outlets and a beat, then submits everything in one call to
 * employeeApi.assignRoutePlan. The intent action chooses the mode ("view", "update", or anything
 * else for add), and an optional "model" extra prefills the fields through setData. Outlet and
 * beat choices come back from child screens through the two result launchers and are kept in
 * selectedOutlets and selectedBeat until submit. For employee users, selectedEmployee is replaced
 * by their own user id when submitting. The submit subscription lives in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import `in`.galaxyofandroid.spinerdialog.SpinnerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.models.RouteListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.utils.snackBar
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AssignRoutePlanActivity : AppCompatActivity() {
    /**
     * Holds the submit subscription so onDestroy can clear it and the response callback stops
     * touching a destroyed screen.
     */
    private val disposable = CompositeDisposable()
    /**
     * Stays null when the cache gives no employee list, so the ?. call in the click listener makes
     * tapping the label do nothing.
     */
    private var spinnerDialog: SpinnerDialog<EmployeeModel>? = null

    /**
     * start and end keep the raw date strings from the picker or the model; they are formatted
     * only for display, and assignRoute refuses to submit while either is null or empty.
     */
    private var start: String? = null
    private var end: String? = null
    /**
     * Employee id sent to the API; it is set by the spinner, by setData from model.user_ids, or by
     * assignRoute for employee users.
     */
    private var selectedEmployee: String? = null
    private var model: RouteListResponse.RouteListModel? = null
    /**
     * Stays empty for a new plan; in view or update mode it takes the model's id, which is then
     * sent as routeId.
     */
    private var routeId = ""
    private var action: String? = null
    /**
     * Passed to the outlet picker so the earlier choice is shown again; each OK result replaces
     * the whole list.
     */
    private val selectedOutlets = ArrayList<GetDistributorModel>()
    /**
     * Only the first entry is ever sent, as the beat id.
     */
    private val selectedBeat = ArrayList<GroupProductList>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null in add mode, so every later use of model is null-checked.
        model = intent.getParcelableExtra("model")
        action = intent.action
        setContentView(R.layout.activity_assign_route_plan)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.employeeList).setOnClickListener {
            spinnerDialog?.showSpinnerDialog()
        }
        // A TypeToken keeps the generic element type, so the cached JSON is read back as
        // EmployeeModel objects.
        val type = object : TypeToken<ArrayList<EmployeeModel>>() {}.type
        val list: ArrayList<EmployeeModel>? =
            CacheManager(this).readJson(type, "employees.json") as ArrayList<EmployeeModel>?
        if (list == null) {
            findViewById<TextView>(R.id.employeeList).text = "No Employee"
        } else {
            findViewById<TextView>(R.id.employeeList).text = "Select Employee"

            spinnerDialog = SpinnerDialog(this, list, "Select Employee")

            // The spinner callback updates both the visible name and the id that will be
            // submitted.
            spinnerDialog!!.bindOnSpinnerListener { item ->
                findViewById<TextView>(R.id.employeeList).text = item.name
                selectedEmployee = item.id
            }
        }

        findViewById<MaterialButton>(R.id.startDate)?.setOnClickListener { v ->
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.startDate)?.text =
                        M.getFormattedDate(date)
                    start = date
                }
            })
            // Only the start picker calls setDateLimited(true); the end picker keeps its default.
            picker.setDateLimited(true)
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        findViewById<MaterialButton>(R.id.endDate)?.setOnClickListener { v ->
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.endDate)?.text =
                        M.getFormattedDate(date)
                    end = date
                }
            })
            picker.show(supportFragmentManager, "DATE_PICKER")
        }

        findViewById<MaterialButton>(R.id.cancel).setOnClickListener(::cancel)
        findViewById<MaterialButton>(R.id.assign).setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true)) {
                assignRoute(it)
            }
        }
        findViewById<MaterialButton>(R.id.assignOutlets).setOnClickListener { v ->
            if (PreferenceUtils.getInstance().isEmployee) {
                outletResult.launch(
                    OnlyOutletListActivity.startForRoutePlanIntent(
                        this,
                        PreferenceUtils.getInstance().userId,
                        selectedOutlets
                    )
                )
            } else {
                if (selectedEmployee == null) {
                    v.snackBar("Select employee first!")
                } else {
                    outletResult.launch(
                        OnlyOutletListActivity.startForRoutePlanIntent(
                            this,
                            selectedEmployee,
                            selectedOutlets
                        )
                    )
                }
            }
        }
        // In add mode model is null, so the beat picker gets a null preselected beat id.
        findViewById<MaterialButton>(R.id.assignBeat).setOnClickListener { v ->
            beatResult.launch(BeatListActivity.selectBeatIntent(this, selectedBeat, model?.beat_id))
        }
        when {
            "view".equals(action, true) -> {
                if (model != null) {
                    // The !! throws if the model's id is null.
                    routeId = model?.id!!
                    handleView()
                    title = getString(R.string.route_plan_detail)
                }
            }
            "update".equals(action, true) -> {
                if (model != null) {
                    routeId = model?.id!!
                    findViewById<MaterialButton>(R.id.assign)?.text = getString(R.string.update)
                    title = "Update Route Plan"
                } else {
                    // Update without a model only relabels the beat button; setData then skips
                    // everything because model is null.
                    findViewById<MaterialButton>(R.id.assignBeat).text = "Assign Beat"
                }
            }
            else -> {
                title = "Add Route Plan"
            }
        }

        // Runs after the mode branch, so the model's values, including the beat label, override
        // the labels set above whenever a model is present.
        setData(list)
        // Called after setData so the count includes outletsInfo loaded from the model.
        updateButtonText()
        if (PreferenceUtils.getInstance().isEmployee) {
            findViewById<TextView>(R.id.employeeList).visibility = View.GONE
        }
    }

    private fun updateButtonText() {
        // For example, three selected outlets give "Assign Outlets 3"; an empty list drops the
        // number.
        if (selectedOutlets.isEmpty()) {
            findViewById<MaterialButton>(R.id.assignOutlets).text = "Assign Outlets"
        } else {
            findViewById<MaterialButton>(R.id.assignOutlets).text =
                "Assign Outlets ${selectedOutlets.size}"
        }
    }

    /**
     * Read-only mode disables the date and plan-type inputs and hides the employee actions. The
     * admin action row depends on role: hidden for employees, shown for sub-admins only with the
     * route-plan permission, and shown for everyone else.
     */
    private fun handleView() {
        findViewById<MaterialButton>(R.id.startDate)?.isEnabled = false
        findViewById<MaterialButton>(R.id.endDate)?.isEnabled = false
        findViewById<TextInputEditText>(R.id.planType)?.isEnabled = false
        findViewById<LinearLayout>(R.id.employeeActionLayout).visibility = View.GONE
        if (PreferenceUtils.getInstance().isEmployee) {
            findViewById<LinearLayout>(R.id.adminActionLayout).visibility = View.GONE
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            if (PreferenceUtils.getInstance().hasPermissionRoutePlan()) {
                findViewById<LinearLayout>(R.id.adminActionLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.adminActionLayout).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.adminActionLayout).visibility = View.VISIBLE
        }
        findViewById<AppCompatButton>(R.id.status).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.status).paddingBottom
        findViewById<AppCompatButton>(R.id.status).paddingLeft
        findViewById<AppCompatButton>(R.id.status).paddingRight
        findViewById<AppCompatButton>(R.id.status).paddingTop
    }

    private fun setData(employees: ArrayList<EmployeeModel>?) {
        if (model != null) {
            if (!TextUtils.isEmpty(model?.beat_name)) {
                findViewById<MaterialButton>(R.id.assignBeat).text =
                    "Assigned Beat (${model?.beat_name})"
            } else {
                findViewById<MaterialButton>(R.id.assignBeat).text = "Assign Beat"
            }
            // user_ids is compared as one whole string with each employee id. For example, "12"
            // matches only the employee whose id is "12". Matching names are joined with no
            // separator, and if nothing matches or employees is null, the label is left unchanged.
            selectedEmployee = model?.user_ids
            val name = employees?.filter {
                 it.id == selectedEmployee
            }
            val nameStr = name?.map {
                it.name
            }?.joinToString("")
            if (!TextUtils.isEmpty(nameStr)) {
                findViewById<TextView>(R.id.employeeList).text = nameStr
            }
            start = model?.start_date
            end = model?.end_date

            findViewById<MaterialButton>(R.id.startDate)?.text = M.getFormattedDate(
                start
            )
            findViewById<MaterialButton>(R.id.endDate)?.text = M.getFormattedDate(
                end
            )
            findViewById<TextInputEditText>(R.id.planType)?.setText(model?.route_plan)
            // Clearing first keeps a second call from adding the model's outlets twice.
            selectedOutlets.clear()
            if (model?.outletsInfo != null) {
                selectedOutlets.addAll(model?.outletsInfo!!)
            }
        }
    }


    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun assignRoute(v: View) {
        // TextUtils.isEmpty treats null as empty, so dates never picked and dates missing from the
        // model are both caught here.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            SnackBarUtils.show(v, "Please select date.")
            return
        }

        // Roles are checked in order: employee first, then admin, and any other user is sent as
        // "sub_admin".
        val userType = if (PreferenceUtils.getInstance().isEmployee) {
            "employees"
        } else if (PreferenceUtils.getInstance().isAdmin) {
            "admin"
        } else {
            "sub_admin"
        }

        if (PreferenceUtils.getInstance().isEmployee) {
            selectedEmployee = PreferenceUtils.getInstance().userId
        }
        // outlet ids
        val outlets = selectedOutlets.map { it.id }.joinToString(separator = ",")
        var beat_id:String?=null
        // If no beat was chosen in this session, beat_id stays null, even in update mode where the
        // model has a beat.
        if(selectedBeat.isNotEmpty()){
            beat_id = selectedBeat[0].id
            Log.d(TAG, beat_id.orEmpty())
        }
        if (NetworkUtils.isConnectionAvailable(this, true)) {
            // Disabling the button stops a double submit; every failure path below turns it back
            // on, and on success the screen finishes instead.
            findViewById<MaterialButton>(R.id.assign)?.isEnabled = false

            val dialog = LPLUtils.showProgress(this)
            disposable.add(
                APIService.employeeApi.assignRoutePlan(
                    userId = PreferenceUtils.getInstance().userId,
                    planType = findViewById<TextInputEditText>(R.id.planType)?.text.toString(),
                    routeId = routeId,
                    forType = userType,
                    employeeId = selectedEmployee,
                    start = start,
                    end = end,
                    outlets = outlets,
                    beatId = beat_id
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        LPLUtils.hideProgress(dialog)
                        if (response != null) {
                            // Success is the string "1", compared without case; the server message
                            // is shown either way, but only success closes the screen.
                            if ("1".equals(response.success, true)) {
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                                finish()
                            } else {
                                findViewById<MaterialButton>(R.id.assign)?.isEnabled = true
                                Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            LPLUtils.hideProgress(dialog)
                            findViewById<MaterialButton>(R.id.assign)?.isEnabled = true
                            Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }, {
                        LPLUtils.hideProgress(dialog)
                        Log.e(TAG, "assignRoute: ", it)
                        findViewById<MaterialButton>(R.id.assign)?.isEnabled = true
                        // Only IOException shows a toast; any other error is just logged, and the
                        // button is enabled again.
                        if (it is IOException) {
                            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        }
                    })
            )
        }
    }

    companion object {
        const val CODE_SELECT_BEAT = 77
        private const val TAG = "AssignRoutePlanActivity"
        /**
         * Starts add mode: no action and no model extra.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    AssignRoutePlanActivity::class.java
                )
            )
        }

        /**
         * Puts the model under the "model" key that onCreate reads and sets an action that
         * onCreate matches without regard to case.
         */
        fun startView(context: Context, model: RouteListResponse.RouteListModel) {
            val intent = Intent(
                context,
                AssignRoutePlanActivity::class.java
            )
            intent.putExtra("model", model)
            intent.action = "view"
            context.startActivity(intent)
        }

        fun startUpdate(context: Context, model: RouteListResponse.RouteListModel) {
            val intent = Intent(context, AssignRoutePlanActivity::class.java)
            intent.putExtra("model", model)
            intent.action = "update"
            context.startActivity(intent)
        }
    }


    /**
     * Takes a View so it can be passed as a click listener reference in onCreate.
     */
    fun cancel(view: View) {
        onBackPressed()
    }

    /**
     * The home arrow turned on in onCreate acts as back; the result of super is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which the Activity Result API requires.
     */
    private val outletResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An OK result with no data, or with no "data" extra, clears the outlet selection.
                val outlets = if (result.data == null) null else {
                    result.data?.getParcelableArrayListExtra<GetDistributorModel>("data")
                }
                selectedOutlets.clear()
                if (outlets != null) {
                    selectedOutlets.addAll(outlets)
                }
                updateButtonText()
            }
        }

    private val beatResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                selectedBeat.clear()
                result.data?.getParcelableArrayListExtra<GroupProductList>("data")?.let {
                    selectedBeat.addAll(
                        it
                    )
                }
                findViewById<MaterialButton>(R.id.assignBeat).text =
                    "Selected Beat ${selectedBeat.size}"
            }
        }
}
