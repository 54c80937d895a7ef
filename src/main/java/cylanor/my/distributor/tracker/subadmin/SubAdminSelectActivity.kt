/*
 * Runs the sub-admin home screen. It shows a grid of feature tiles filtered by permission, buttons
 * to view or add employees, and live employee counts. onCreate builds and sizes the grid, wires
 * the clicks, starts SessionService and fetches the employee list. That fetch stores the current
 * employee count in PreferenceUtils, and the employee-gated actions and button state read that
 * stored count. onResume reloads the dashboard counts and button state. onPause clears the shared
 * CompositeDisposable, so any request still in flight is dropped and only the reloads from the
 * next onResume remain.
 */
package cylanor.my.distributor.tracker.subadmin

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.Random

import kotlinx.android.synthetic.main.activity_subadmin_select.*

import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.RoutePlanListActivity
import cylanor.my.distributor.tracker.admin.AddEmployeeDetailActivity
import cylanor.my.distributor.tracker.admin.ChangePasswordActivity
import cylanor.my.distributor.tracker.admin.EmployeeListActivity
import cylanor.my.distributor.tracker.admin.ExportReportsActivity
import cylanor.my.distributor.tracker.admin.NoticeBoardActivity
import cylanor.my.distributor.tracker.admin.vm.AdminSelectAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.datasource.DataRepository
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.services.SessionService
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.snackBar

class SubAdminSelectActivity : BaseActivity() {
    var adminSelectAdapter: AdminSelectAdapter? = null
    private lateinit var cacheManager: CacheManager
    /**
     * Guards the global layout listener, which fires on every layout pass. Resizing the grid
     * causes another pass, so without this flag the sizing would rerun each time.
     */
    private var gridViewResized = false

    companion object {
        private const val TAG = "AdminSelectActivity"

        /**
         * CLEAR_TASK together with NEW_TASK makes this screen the only activity in a fresh task. A
         * confirmed back press here therefore leaves the app.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SubAdminSelectActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /**
     * Notice Board (id 3) is always listed, and Export Reports (id 4) is listed only with the
     * consolidate-report permission. That gives one tile without the permission and two with it.
     * The preference is read on every call, so the layout listener's count reflects the permission
     * at sizing time.
     */
    fun getListSubAdmin(): ArrayList<AdminSelectModel> = arrayListOf<AdminSelectModel>().apply {
        add(AdminSelectModel(3, R.drawable.new_notice_board, "Notice Board"))
        if (PreferenceUtils.getInstance().hasPermissionConsolidateReport()) {
            add(AdminSelectModel(4, R.drawable.new_export, "Export Reports"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subadmin_select)
        cacheManager = CacheManager(this)
        adminSelectAdapter = AdminSelectAdapter(this, getListSubAdmin())
        gridViewSubadmin.adapter = adminSelectAdapter
        // Size the grid once to fit all tiles, then reset the scroll position
        gridViewSubadmin.viewTreeObserver.addOnGlobalLayoutListener {

            if (!gridViewResized) {
                gridViewResized = true
                // Passes the tile count from a fresh call to getListSubAdmin, not from the
                // adapter's own list.
                M.setListViewHeightBasedOnChildren(
                    gridViewSubadmin,
                    getListSubAdmin().size,
                    2
                );
                // Posted so the scroll reset runs after the layout triggered by the resize,
                // leaving the screen at its top.
                rootLayout.post {
                    rootLayout.scrollTo(0, 0)
                }
            }

        }
        viewEmployee.setOnClickListener {
            // The employee list opens only when PreferenceUtils reports at least one employee,
            // which depends on the count saved by getEmployeeList.
            if (PreferenceUtils.getInstance().hasEmployee()) {
                EmployeeListActivity.start(this)
            } else {
                Toast.makeText(this, "Please, Add atleast 1 employee", Toast.LENGTH_SHORT).show()
            }
        }
        addEmployee.setOnClickListener {
            fabSubCheck()
        }
        title = String.format(
            Locale.getDefault(),
            "%s - %s",
            getString(R.string.app_name),
            getString(R.string.sub_admin)
        )
        // Tiles are identified by the id of their AdminSelectModel
        gridViewSubadmin.setOnItemClickListener { parent, view, position, id ->
            if (PreferenceUtils.getInstance().hasEmployee()) {
                // With employees on record, each tile id opens its screen.
                when (id.toInt()) {
                    3 -> {
                        NoticeBoardActivity.startFromAdmin(this)
                    }

                    4 -> {
                        ExportReportsActivity.start(this)
                    }

                    6 -> {
                        RoutePlanListActivity.start(
                            this,
                            null
                        )
                    }
                }
            } else {
                // Without employees, a tap on id 3 shows a toast and a tap on Export Reports (id
                // 4) does nothing.
                when (id.toInt()) {
                    3 -> {
                        Toast.makeText(
                            this,
                            "Please add atleast one employee",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    6 -> {
                        Toast.makeText(
                            this,
                            "Please add atleast one employee",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }

        }
        // Started on every creation of this screen.
        startService(Intent(this, SessionService::class.java))
        // The fetch is asynchronous, so setButtonState below sees the employee count stored
        // earlier. onResume calls setButtonState again.
        getEmployeeList()
        setButtonState()

    }

    /**
     * Hands the API observable, the response type and the file name employees.json to
     * DataRepository. On a response whose success equals "1" (case-insensitive) with a non-null
     * list, it stores the list size as the current count and writes the list to employees.json.
     * For example, five employees store "5". Any other response stores "0". An error leaves the
     * previously stored count unchanged.
     */
    private fun getEmployeeList() {
        val type = object : TypeToken<EmployeeListResponse>() {}.type
        val observable = APIService.employeeApi
            .employeeListApi(
                adminId = PreferenceUtils.getInstance().userId,
                type = M.getUserType(),
                search = ""
            )
        disposable.add(
            DataRepository<EmployeeListResponse>(
                this,
                type,
                observable,
                "employees.json"
            )
                .getData()
                .subscribe({ employeeListResponse ->
                    if (employeeListResponse != null) {
                        if ("1".equals(employeeListResponse.success, true)) {
                            val employees = employeeListResponse.employeeModel
                            if (employees != null) {
                                PreferenceUtils.getInstance().setCurrentEmployeeCount(employees.size.toString())
                                CacheManager(this).writeJson(
                                    employees,
                                    object : TypeToken<List<EmployeeModel>>() {}.type,
                                    "employees.json"
                                )
                            } else {
                                PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                            }
                        } else {
                            PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                        }
                    } else {
                        PreferenceUtils.getInstance().setCurrentEmployeeCount("0")
                    }

                }, { error ->

                })
        )
    }

    /**
     * Opens the add screen only while the stored employeeCount is above the current count. A null
     * current count counts as 0. Example: a limit of 10 with current "10" gives 10 > 10, which is
     * false, so the limit dialog shows. The same limit with a null current count gives 10 > 0, so
     * the add screen opens.
     */
    fun fabSubCheck() {
        if (PreferenceUtils.getInstance().employeeCount >
            PreferenceUtils.getInstance().currentEmployeeCount?.toInt() ?: 0
        ) {
            AddEmployeeDetailActivity.start(this)
        } else {
            DialogUtils.showGenericDialog(
                this@SubAdminSelectActivity,
                object : DialogUtils.OnHandleDialog {
                    override fun onPositive(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onNegative(dialog: Dialog) {
                    }

                },
                "Employee Limit Reached",
                getString(R.string.employee_count_exceed),
                false,
                "OK", "Cancel"
            )
        }
    }

    /**
     * Every 2000 ms it smooth-scrolls the list to a random position. The runnable reposts itself
     * unconditionally, so an empty adapter skips the scroll but the loop keeps running.
     */
    private fun autoScrollingList(recyclerView: RecyclerView) {
        val handler = Handler(Looper.getMainLooper())
        val random = Random()

        val autoScrollingRunnable = object : Runnable {
            override fun run() {
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    recyclerView.smoothScrollToPosition(random.nextInt(itemCount))
                }
                handler.postDelayed(this, 2000)
            }
        }

        handler.postDelayed(autoScrollingRunnable, 2000)
    }

    /**
     * The admin check comes first. A user who is neither admin nor sub-admin gets no menu
     * inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (PreferenceUtils.getInstance().isAdmin) {
            menuInflater.inflate(R.menu.menu_logout_admin, menu)
        } else if (PreferenceUtils.getInstance().isSubAdmin) {
            menuInflater.inflate(R.menu.menu_logout, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ids that none of the checks below match.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_logout) {
            logout()
        }
        if (item.itemId == R.id.action_faqs) {
            FAQsActivity.start(this)
        }
        if (item.itemId == R.id.action_change_password) {
            ChangePasswordActivity.start(this)
        }


        return true
    }

    private fun logout() {
        DialogUtils.showGenericDialog(
            this,
            object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    // The dialog is not dismissed here; logging out is left entirely to M.logout.
                    M.logout(this@SubAdminSelectActivity)
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }

            },
            "Warning!", "Do you want to logout?", true, "Yes", "No"
        )
    }

    /**
     * Back press always asks for confirmation first, and this screen is the task's only activity.
     */
    override fun onBackPressed() {
        DialogUtils.showGenericDialog(
            this,
            object : DialogUtils.OnHandleDialog {
                override fun onPositive(dialog: Dialog) {
                    // Qualified super call so that confirming runs the framework's back handling
                    // rather than this override, which would show the dialog again.
                    super@SubAdminSelectActivity.onBackPressed()
                }

                override fun onNegative(dialog: Dialog) {
                    dialog.dismiss()
                }

            },
            "Warning!", "Do you want to exit?", true, "Yes", "No"
        )
    }

    /**
     * Runs after onCreate and on every return to the screen. This reloads what onPause's clear
     * dropped and redraws the tiles with the latest preferences.
     */
    override fun onResume() {
        super.onResume()
        setButtonState()
        getDashBoardCount()
        adminSelectAdapter?.notifyDataSetChanged()
    }

    /**
     * Network work runs on the io scheduler and results arrive on the main thread, so the views
     * can be set directly. When success is "1", the three count fields are filled from
     * result.count. Otherwise the message is shown in a snackbar, and errors are only logged.
     */
    private fun getDashBoardCount() {
        disposable.add(
            APIService.employeeApi.subAdminDashboardCount(PreferenceUtils.getInstance().userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->

                    if (result?.success == "1") {
                        employeesCount.text = result.count?.employees_count
                        presentEmployeesCount.text =
                            result.count?.today_present_employees
                        absentEmployeesCount.text =
                            result.count?.today_absent_list

                    } else {
                        rootLayout.snackBar(result?.message)
                    }

                }, { error ->
                    Log.e(TAG, "getDashBoardCount: ", error)
                })
        )
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes of the current subscriptions but keeps the container usable, so
        // getDashBoardCount can add new ones on the next onResume.
        disposable.clear()
    }

    /**
     * Although declared below its first use, this property is initialized when the instance is
     * constructed, before onCreate runs.
     */
    private val disposable = CompositeDisposable()
    /**
     * Passes the image and text views with the stored has-employee flag, so the result follows the
     * last count saved by getEmployeeList.
     */
    private fun setButtonState() {
        M.setButtonState(
            this, full_image_viewSubadmin, imgaeTextSubadmin,
            PreferenceUtils.getInstance().hasEmployee()
        )
    }
}
