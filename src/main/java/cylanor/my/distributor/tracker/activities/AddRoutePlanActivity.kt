/*
 * Lets a user create, edit or inspect a route plan and, when inspecting, approve or reject it.
 * onCreate reads an optional RouteListModel and an action string from the launching Intent and
 * wires the buttons. setData then fills the form and the selection lists from that model. The
 * action decides whether handleView locks the form or the assign button is relabelled for
 * updating. Submitting goes through assignRoute and approving through respond, each an RxJava call
 * run on the io scheduler, handled on the main thread and tracked in one CompositeDisposable that
 * onDestroy clears; back or cancel returns the list position and plan status.
 */
package cylanor.my.distributor.tracker.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.SelectableEmployeeActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.models.RouteListResponse.RouteListModel
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils
import cylanor.my.distributor.tracker.widgets.MyDatePicker

class AddRoutePlanActivity : BaseActivity() {
    /**
     * Holds every in-flight API subscription so onDestroy can dispose them together and no
     * callback runs against a destroyed activity.
     */
    private val disposable = CompositeDisposable()
    /**
     * Route plan passed by startView or startUpdate; null when opened through start, which is what
     * selects the add path in onCreate and setData.
     */
    private var model: RouteListModel? = null
    /**
     * Sent as the plan id to setRoutePlan and updateRoutePlanStatus; stays empty in add mode and
     * is copied from the model only for the view and update actions.
     */
    private var routeId = ""
    private var action: String? = null
    private var selectedEmployee: String? = null
    /**
     * List position handed back unchanged in onBackPressed; the companion starters never put a
     * "position" extra, so it is -1 when launched through them.
     */
    private var position = -1
    /**
     * start and end hold the raw strings from the date picker or the model, while the buttons show
     * the M.getFormattedDate form; assignRoute sends these raw values and refuses to submit if
     * either is null or empty.
     */
    var start: String? = null
    var end: String? = null
    /**
     * Status returned to the caller; stays empty outside view mode, and in view mode follows
     * model.plan_status, including a value changed by respond.
     */
    private var mStatus: String? = ""
    /**
     * Employees chosen for the plan; seeded from model.users and replaced wholesale by a result
     * from SelectableEmployeeActivity, then flattened into selectedIds.
     */
    private val selected = ArrayList<EmployeeModel>()
    /**
     * Outlets shown by the view-outlets screen, taken from model.outletsInfo; empty in add mode.
     */
    private val selectedOutlets = ArrayList<GetDistributorModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras are read before setContentView because the model and action decide below
        // which setup path runs.
        model = intent.getParcelableExtra("model")
        position = intent.getIntExtra("position", -1)
        action = intent.action
        setContentView(R.layout.activity_add_route_plan)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // The picker writes the raw date into start and the formatted one onto the button; only
        // this start picker calls setDateLimited(true), the end picker below does not.
        findViewById<MaterialButton>(R.id.startDate)?.setOnClickListener {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.startDate)?.text = M.getFormattedDate(date)
                    start = date
                }
            })
            picker.setDateLimited(true)
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        findViewById<MaterialButton>(R.id.endDate)?.setOnClickListener {
            val picker = MyDatePicker()
            picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener() {
                override fun onDateSelect(date: String) {
                    super.onDateSelect(date)
                    findViewById<MaterialButton>(R.id.endDate)?.text = M.getFormattedDate(date)
                    end = date
                }
            })
            picker.show(supportFragmentManager, "DATE_PICKER")
        }
        findViewById<AppCompatButton>(R.id.cancel)?.setOnClickListener{
            cancel(it)
        }
        // Connectivity is checked here and again inside assignRoute, so with no connection the
        // date and location checks are not reached.
        findViewById<AppCompatButton>(R.id.assign)?.setOnClickListener{
            if (NetworkUtils.isConnectionAvailable(this, true)){
            assignRoute(it)
            }
        }

        // Employees cannot pick assignees, matching assignRoute, which sends their own user id
        // instead of selectedIds.
        if (PreferenceUtils.instance.isEmployee) {
            findViewById<MaterialButton>(R.id.addEmployee)?.visibility = View.GONE
        } else {
            findViewById<MaterialButton>(R.id.addEmployee)?.visibility = View.VISIBLE
        }
        // Action strings are compared case-insensitively; any other action, including null from
        // start, falls to the add title. For view or update with a null model nothing happens here
        // and the screen keeps its add layout.
        if ("view".equals(action, true)) {
            if (model != null) {
                // The !! on id throws if a model arrives without one.
                routeId = model!!.id!!
                handleView()
                title = getString(R.string.route_plan_detail)
            }
        } else if ("update".equals(action, true)) {
            if (model != null) {
                routeId = model!!.id!!
                findViewById<AppCompatButton>(R.id.assign)?.text = getString(R.string.update)
                title = "Update Route Plan"
            }
        } else {
            title = "Add Route Plan"
        }
        val type = object : TypeToken<ArrayList<EmployeeModel>>() {}.type
        // setData runs after the action branch, so in view mode the fields are filled after
        // handleView has disabled them; a null result from the employees.json cache only skips the
        // name lookup.
        setData(CacheManager(this).readJson<ArrayList<EmployeeModel>>(type, "employees.json"))

        // Passes selectedEmployee, which is the model's user_ids or null in add mode, together
        // with the outlets list set by setData.
        findViewById<MaterialButton>(R.id.viewOutlets).setOnClickListener {
            OnlyOutletListActivity.startForRoutePlan(this, selectedEmployee, selectedOutlets)
        }


    }

    /**
     * Copies the model into the form fields and the two selection lists and attaches the
     * add-employee click handler; with no model it only attaches a handler with no preset users.
     */
    private fun setData(employees: ArrayList<EmployeeModel>?) {
        if (model != null) {
            selectedEmployee = model!!.user_ids
            if (employees != null) {
                val join = employees.filter { it.id == selectedEmployee }.map {
                    it.name
                }.joinToString("")
            }
            start = model!!.start_date
            end = model!!.end_date
            findViewById<MaterialButton>(R.id.startDate)?.text = M.getFormattedDate(start)
            findViewById<MaterialButton>(R.id.endDate)?.text = M.getFormattedDate(end)
            findViewById<TextInputEditText>(R.id.location)?.setText(model!!.location)
            // An empty or null message is shown as "-", so submitting an update without editing
            // that field sends "-".
            if (TextUtils.isEmpty(model!!.message)) {
                findViewById<TextInputEditText>(R.id.message)?.setText("-")
            } else findViewById<TextInputEditText>(R.id.message)?.setText(model!!.message)
            findViewById<TextInputEditText>(R.id.planType)?.setText(model!!.route_plan)
            // Both lists are cleared before copying so repeated calls do not duplicate entries.
            selectedOutlets.clear()
            if (model!!.outletsInfo != null){
                selectedOutlets.addAll(model!!.outletsInfo!!)
            }
            selected.clear()
            if (model!!.users != null){
                selected.addAll(model!!.users!!)
                // Ids are joined with commas, e.g. users with ids "4" and "9" give "4,9"; users
                // with a null id are dropped by mapNotNull. If model.users is null, selectedIds
                // stays null.
                selectedIds = TextUtils.join(",", selected.mapNotNull { it.id })
            }
            findViewById<MaterialButton>(R.id.addEmployee)?.setOnClickListener {
                // The as? cast yields null when users is not an ArrayList, in which case no preset
                // list is passed.
                SelectableEmployeeActivity.start(this, model?.users as? ArrayList<EmployeeModel>, action, "Add Employees",
                        selected)
            }
        } else {
            findViewById<MaterialButton>(R.id.addEmployee)?.setOnClickListener {
                SelectableEmployeeActivity.start(this, null, action, "Added Employees",
                        selected)
            }
        }
    }

    /**
     * Locks the form for reading and shows the approve/reject row by role: hidden for employees,
     * shown for sub-admins only with route plan permission, shown for everyone else. respond calls
     * it again after a status change, which re-registers the same click handlers and refreshes
     * mStatus.
     */
    private fun handleView() {
        findViewById<MaterialButton>(R.id.startDate)?.isEnabled = false
        findViewById<MaterialButton>(R.id.endDate)?.isEnabled = false
        findViewById<TextInputEditText>(R.id.location)?.isEnabled = false
        findViewById<TextInputEditText>(R.id.message)?.isEnabled = false
        findViewById<TextInputEditText>(R.id.planType)?.isEnabled = false
        findViewById<MaterialButton>(R.id.addEmployee)?.visibility = View.GONE
        findViewById<MaterialButton>(R.id.addEmployee)?.setText(R.string.view_employees)

        if (PreferenceUtils.instance.isEmployee) {
            findViewById<LinearLayout>(R.id.employeeActionLayout).visibility = View.GONE
        } else if (PreferenceUtils.instance.isSubAdmin) {
            if (PreferenceUtils.instance.hasPermissionRoutePlan()) {
                findViewById<LinearLayout>(R.id.employeeActionLayout).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.employeeActionLayout).visibility = View.GONE
            }
        } else findViewById<LinearLayout>(R.id.employeeActionLayout).visibility = View.VISIBLE
        // Status codes sent to updateRoutePlanStatus: "1" for approve and "2" for reject.
        findViewById<Button>(R.id.approve).setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true)){
            respond("1")
            }
        }
        findViewById<Button>(R.id.reject).setOnClickListener {
            if (NetworkUtils.isConnectionAvailable(this, true)){
                respond("2")
            }
        }
        mStatus = model?.plan_status
    }

    private fun respond(status: String) {
        val dialog = LPLUtils.showProgress(this)
        // The request runs on the io scheduler and both callbacks on the main thread, so they may
        // touch views directly.
        disposable.add(APIService.employeeApi.updateRoutePlanStatus(routeId, status)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    LPLUtils.hideProgress(dialog)
                    if (response != null) {
                        // Only a success of exactly "1" updates the local status; the server
                        // message is shown for both success and failure.
                        if (response.success == "1") {
                            model?.plan_status = status
                            handleView()
                        }
                        SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), response.message)
                    } else {
                        SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), "An unexpected error.")
                    }
                })
                { throwable ->
                    LPLUtils.hideProgress(dialog)
                    L.e(TAG, "respond: ", throwable)
                    // An IOException is reported with the no-internet string; other errors show
                    // their own localized message.
                    if (throwable is IOException) {
                        SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), R.string.no_internet)
                    } else {
                        SnackBarUtils.show(findViewById<NestedScrollView>(R.id.root), throwable.localizedMessage)
                    }
                })
    }

    /**
     * Validates dates, then location, then picks the assignee and role type and posts the plan;
     * add and update use the same call, with routeId empty in add mode and the model id otherwise.
     */
    private fun assignRoute(view: View) {
        // Dates are checked before location, so with both missing only the date message appears;
        // end is not compared with start.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.location)?.text)) {
                SnackBarUtils.show(view, "Please enter route location.")
                return
            }
            var userId: String? = null
            var type: String? = null
            // Employees always assign the plan to themselves, which is why the add-employee button
            // is hidden for them. Admins and sub-admins send selectedIds, which starts from the
            // model's users and is replaced when a selection comes back in onActivityResult.
            if (PreferenceUtils.instance.isEmployee) {
                type = "employees"
                userId = PreferenceUtils.instance.userId
            } else if (PreferenceUtils.instance.isAdmin) {
                type = "admin"
                userId = selectedIds
            } else {
                type = "sub_admin"
                userId = selectedIds
            }

            if (NetworkUtils.isConnectionAvailable(this, true)) {
                // The button stays disabled while the request runs so a second tap cannot post
                // again; every failure path re-enables it.
                findViewById<AppCompatButton>(R.id.assign).isEnabled = false
                val dialog = LPLUtils.showProgress(this)
                // Argument order follows setRoutePlan: caller user id, plan type, route id,
                // message, location, role type, assignee ids, start, end, admin id.
                disposable.add(APIService.employeeApi.setRoutePlan(
                        PreferenceUtils.instance.userId,
                            findViewById<TextInputEditText>(R.id.planType)?.text.toString(),
                        routeId,
                        findViewById<TextInputEditText>(R.id.message)?.text.toString(),
                        findViewById<TextInputEditText>(R.id.location)?.text.toString(),
                        type,
                        userId,
                        start,
                        end,
                        PreferenceUtils.instance.adminId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ baseResponse ->
                            LPLUtils.hideProgress(dialog)
                            if (baseResponse != null) {
                                // Success is compared ignoring case; on success the screen
                                // finishes directly, so unlike onBackPressed no position or status
                                // result is set on this path.
                                if ("1".equals(baseResponse.success, true)) {
                                    Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show()
                                    finish()
                                } else {
                                    findViewById<AppCompatButton>(R.id.assign).isEnabled = true
                                    Toast.makeText(this, baseResponse.message, Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                LPLUtils.hideProgress(dialog)
                                findViewById<AppCompatButton>(R.id.assign).isEnabled = true
                                Toast.makeText(this, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                            }
                        }, { throwable ->
                            LPLUtils.hideProgress(dialog)
                            findViewById<AppCompatButton>(R.id.assign).isEnabled = true
                            Log.e(TAG, "assignRoute: ", throwable)
                            if (throwable is IOException) {
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(this, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                            }
                        })
                )
            }
        } else {
            SnackBarUtils.show(view, "Please select date.")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow goes through onBackPressed so the same result intent is returned; super
        // is still called for the return value.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    fun cancel(view: View) {
        onBackPressed()
    }

    /**
     * Always reports RESULT_OK, with mStatus empty unless view mode set it.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", mStatus)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Comma-joined assignee ids sent by admins and sub-admins; null until setData finds users or a
     * selection comes back, and in that case userId is sent as null.
     */
    private var selectedIds: String? = null
    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every tracked request, so a response arriving later does not touch views
        // or show toasts.
        disposable.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 307: employees picked in SelectableEmployeeActivity
        if (requestCode == 307 && resultCode == Activity.RESULT_OK) {
            // A missing "data" list leaves the previous selection unchanged; an empty list clears
            // it and sets selectedIds to an empty string.
            val list: ArrayList<EmployeeModel>? = data?.getParcelableArrayListExtra("data")
            if (list != null) {
                selected.clear()
                selected.addAll(list)
                selectedIds = TextUtils.join(",", selected.mapNotNull { it.id })
            }
        }
    }

    companion object {
        private const val TAG = "AddRoutePlanActivity"
        /**
         * Opens in add mode with no model, no action and no position.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AddRoutePlanActivity::class.java))
        }

        /**
         * Both starters use startActivity rather than startActivityForResult, so the result set in
         * onBackPressed is not delivered back through these calls.
         */
        fun startView(context: Context, model: RouteListModel) {
            val intent = Intent(context, AddRoutePlanActivity::class.java)
            intent.putExtra("model", model)
            intent.action = "view"
            context.startActivity(intent)
        }

        /**
         * Update mode prefills the form from the model, relabels the submit button, and takes the
         * model id as routeId.
         */
        fun startUpdate(context: Context, model: RouteListModel) {
            val intent = Intent(context, AddRoutePlanActivity::class.java)
            intent.putExtra("model", model)
            intent.action = "update"
            context.startActivity(intent)
        }
    }
}
