/*
 * Shows a paged, searchable list of employees for a user id and user type taken from the intent
 * extras, or from stored preferences when an extra is missing. onCreate connects
 * EmployeeSpinnerViewModel's paged list and network state to an EmployeeListAdapter and links the
 * count label to the event bus. It also fetches the employee list once more through DataRepository
 * to store its size and write it to employees.json. Search text goes to the view model, and export
 * passes through the permission dispatcher extension before activityVM.export() runs. All Rx
 * subscriptions share one CompositeDisposable, which is cleared in onDestroy.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.learnpainless.core.utils.CacheManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import cylanor.my.distributor.tracker.FAQsActivity
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.activities.ExportActivity
import cylanor.my.distributor.tracker.admin.vm.EmployeeListActivityVM
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.databinding.ActivityEmployeeListBinding
import cylanor.my.distributor.tracker.datasource.DataRepository
import cylanor.my.distributor.tracker.models.admin.EmployeeListResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.Status
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.viewmodels.EmployeeSpinnerViewModel
import cylanor.my.distributor.tracker.widgets.MaterialSearchView

class EmployeeListActivity : BaseActivity(), MaterialSearchView.OnQueryTextListener, DeleteEmployee {
    companion object {
        const val TAG = "EmployeeListActivity"


        fun start(context: Context) {
            context.startActivity(Intent(context, EmployeeListActivity::class.java))
        }

        /**
         * Both starters send a fixed userType with the given userId; because onCreate falls back
         * only when an extra is null, a null userId here still resolves to the stored preference
         * id.
         */
        fun startForAsm(context: Context, userId: String?) {
            val intent = Intent(context, EmployeeListActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("userType", "asm")
            context.startActivity(intent)
        }

        fun startForSubAdmin(context: Context, userId: String?) {
            val intent = Intent(context, EmployeeListActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("userType", "sub_admin")
            context.startActivity(intent)
        }

    }
    var employeeSpinnerViewModel: EmployeeSpinnerViewModel?=null
    /**
     * Called through DeleteEmployee; it asks the view model to invalidate its data, the same call
     * onResume makes.
     */
    override fun onDelete() {
        Toast.makeText(this, "Employee deleted successfully.", Toast.LENGTH_SHORT).show()
        employeeSpinnerViewModel?.invalidate()
    }

    internal var action: String? = null
    private var userId: String? = null
    private var userType: String? = null

    private lateinit var  activityVM: EmployeeListActivityVM


    /**
     * Lazy, so the layout is inflated and set as content view on first access; that access must
     * come after super.onCreate, which it does in onCreate.
     */
    private val employeeListBinding: ActivityEmployeeListBinding by lazy {
        DataBindingUtil.setContentView<ActivityEmployeeListBinding>(this, R.layout.activity_employee_list)
    }

    internal var disposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the binding here inflates the layout, so the findViewById calls further down
        // depend on this line running first.
        activityVM = EmployeeListActivityVM(this, employeeListBinding.root)
        employeeListBinding.listvm = activityVM
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // action, userId and userType must be resolved before employeeListPagination and
        // getEmployeeList run, since the adapter and both requests take them.
        action = intent.action
        userId =intent.getStringExtra("userId")
        userType =intent.getStringExtra("userType")
        if(userId==null){
            userId = PreferenceUtils.instance.userId
        }
        if(userType==null){
            userType = M.getUserType()
        }

        activityVM.progressVisible.set(true)


        // This screen offers neither the add button nor pull-to-refresh.
        findViewById<FloatingActionButton>(R.id.fab).hide()
        findViewById<SwipeRefreshLayout>(R.id.refresh).isEnabled = false



        employeeListPagination()

        // Each emitted count is shown as "n out of m", with m read from preferences at that
        // moment; for example, 12 with a stored count of 40 gives "12 out of 40". It is observed
        // on the main thread because it writes to a view, and errors are ignored.
        disposable.add(EventBus.instance.observeEmployeesCount.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ integer -> findViewById<TextView>(R.id.employee_count).text =
                integer.toString()+" out of "+PreferenceUtils.instance.employeeCount
            }
            ) { throwable ->
            })

        findViewById<MaterialSearchView>(R.id.searchHolder).addQueryTextListener(this)


        // Runs separately from the paged list; its result only updates the stored count and the
        // JSON file.
        getEmployeeList()
    }

    private fun employeeListPagination() {


        // Scoped to this activity through ViewModelProvider; the first request uses an empty
        // query.
        employeeSpinnerViewModel = ViewModelProvider(this).get(EmployeeSpinnerViewModel::class.java)
        employeeSpinnerViewModel?.getEmployeesList("",userId,userType)

        // Clicks handed back by the adapter only log the position and retry the view model's last
        // load.
        val adapter = EmployeeListAdapter(this,action) { view: View?, pos: Int ->
            Log.d(TAG, "Position $pos")
            employeeSpinnerViewModel?.retry()
        }


        // The !! throws if the live data ever emits null.
        employeeSpinnerViewModel?.employeeModel?.observe(this, Observer { pagedList ->
            Log.d(TAG, "onCreate() called with: pagedList = [" + pagedList!!.size + "]")
            adapter.submitList(pagedList)
        })

        // The adapter gets each state first. SUCCESS and COMPLETED hide both the spinner and the
        // empty view. FAILED hides the spinner and sets "No Record Found." but leaves the empty
        // view's visibility as it was. RUNNING shows the spinner with "Please Wait...".
        employeeSpinnerViewModel?.networkState?.observe(this, Observer { networkState ->
            adapter.setNetworkStateFn(networkState)

            when (networkState.status) {
                Status.SUCCESS -> {
                    findViewById<ProgressBar>(R.id.pbEmpList).hide()
                    findViewById<View>(R.id.empty).hide()
                }
                Status.FAILED -> {
                    findViewById<ProgressBar>(R.id.pbEmpList).hide()
                    findViewById<TextView>(R.id.noDataText).text = "No Record Found."
                }
                Status.RUNNING -> {
                    findViewById<ProgressBar>(R.id.pbEmpList).show()
                    findViewById<TextView>(R.id.noDataText).text = "Please Wait..."
                }
                Status.COMPLETED -> {
                    findViewById<ProgressBar>(R.id.pbEmpList).hide()
                    findViewById<View>(R.id.empty).hide()
                }
                else->{
                    findViewById<ProgressBar>(R.id.pbEmpList).hide()
                }
            }
            Log.d(TAG, "Network State Change $networkState")

        })

        employeeListBinding.adapter = adapter

    }



    private fun getEmployeeList(){

        // The TypeToken keeps the generic type so DataRepository can parse the response into
        // EmployeeListResponse.
        val gsonType = object : com.google.gson.reflect.TypeToken<EmployeeListResponse>() {
        }.type

        disposable.add(
            DataRepository(
                this, gsonType,
                APIService.employeeApi.employeeListApi(userId,userType,""),"employees.json"
            ).getData().subscribe({ result ->
                val response = result as EmployeeListResponse?
                if (response != null) {
                    // Only a success value of "1", in any case, is accepted; any other value, a
                    // null response or a null list stores "0". The empty error handler leaves the
                    // stored count unchanged.
                    if ("1".equals(response.success, ignoreCase = true)) {
                        val employeeModels = response.getEmployeeModel()
                        if (employeeModels != null) {
                            // The count is stored as text, so 25 models store "25".
                            PreferenceUtils.instance.setCurrentEmployeeCount(employeeModels.size.toString())
                            // The list goes to CacheManager's own employees.json, which the
                            // export and the other screens read.
                            CacheManager(this@EmployeeListActivity).writeJson(employeeModels, object : com.google.gson.reflect.TypeToken<List<EmployeeModel>>() {
                            }.type, "employees.json")
                        }else{
                            PreferenceUtils.instance.setCurrentEmployeeCount("0")
                        }
                    }else{
                        PreferenceUtils.instance.setCurrentEmployeeCount("0")
                    }
                }else{
                    PreferenceUtils.instance.setCurrentEmployeeCount("0")
                }

            }) { throwable ->
            })
    }

    /**
     * onResume also runs right after onCreate, so the view model is invalidated just after its
     * first request, and again on every return to this screen.
     */
    override fun onResume() {
        super.onResume()
        activityVM.onResume()
        employeeSpinnerViewModel?.invalidate()
    }

    override fun onPause() {
        super.onPause()
        activityVM.onPause()
    }

    /**
     * Clearing first disposes every subscription, including search delays that have not fired yet.
     */
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    /**
     * Users for whom isEmployee is true get no menu items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        if(!PreferenceUtils.instance.isEmployee)
            menuInflater.inflate(R.menu.menu_employee_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, including ids not matched here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_export_employees -> exportDataWithPermissionCheck()
            R.id.action_logout -> M.logout(this)
            R.id.action_search ->{
                findViewById<MaterialSearchView>(R.id.searchHolder).showSearch()
            }
            R.id.action_faqs -> FAQsActivity.start(this)
            R.id.action_export_report -> ExportActivity.startConsolidateReport(this)
        }
        return true
    }

    /**
     * Reached only through the dispatcher, once write permission is held.
     */
    fun exportData() {
        activityVM.export()

    }

    /**
     * Hands the result to the two-argument dispatcher extension; its different signature means
     * this does not call itself.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    fun writePermissionDenied() {
        Toast.makeText(this, "Storage permission denied.", Toast.LENGTH_SHORT).show()
    }

    /**
     * A submitted query starts a new list request with the same userId and userType, unlike typed
     * text, which goes to searchEmployee.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        Log.d(TAG, query)
        employeeSpinnerViewModel?.getEmployeesList(query,userId,userType)
        return true
    }

    /**
     * Each change schedules a search 600 ms later, and earlier timers are not cancelled, so typing
     * "ab" runs searchEmployee("a") and then searchEmployee("ab").
     */
    override fun onQueryTextChange(newText: String): Boolean {
        Log.d(TAG, newText)
        disposable.add(Observable.just(true).delay(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                    b -> employeeSpinnerViewModel?.searchEmployee(newText) })

        return true
    }


}
