package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.activity_assign_do.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.BaseActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * Assigns one distributor or outlet (the "DO") to employees: lists the employees with whether each
 * already has it, and assigns it to the one tapped.
 */
class AssignDOActivity : BaseActivity() {

    private val disposable = CompositeDisposable()
    private lateinit var adapter: AssignDOAdapter
    private var id: String = ""
    private var isDistributor = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_do)
        id = intent.getStringExtra("id") ?: ""
        isDistributor = intent.getBooleanExtra("is_distributor", false)
        title = if (isDistributor) "Assign Distributor" else "Assign Outlet"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        adapter = AssignDOAdapter(this) { employeeId -> assign(employeeId) }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recyclerView.adapter = adapter
        getEmployees()
    }

    private fun getEmployees() {
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.getEmployeeApi()
            .assignEmployeeList(id, PreferenceUtils.getInstance().userId ?: "", if (isDistributor) "distributor" else "outlets")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                LPLUtils.hideProgress(dialog)
                val employees = response?.employeeModel
                if (response != null && "1".equals(response.success, true) && employees != null) {
                    adapter.updateList(employees)
                } else {
                    SnackBarUtils.show(recyclerView, response?.message ?: "An error occurred.")
                }
            }, { error ->
                LPLUtils.hideProgress(dialog)
                showError("getEmployees: ", error)
            }))
    }

    private fun assign(employeeId: String) {
        val api = APIService.getEmployeeApi()
        val adminId = PreferenceUtils.getInstance().userId ?: ""
        // The assign endpoints take the employee's whole list, so this one joins those already assigned.
        val assigned = if (isDistributor)
            api.getAdminDistributors(employeeId, adminId, "", null, null).map { r -> r.data.orEmpty().filter { it.assignedStatus == "1" } }
        else api.getAllOutlets(employeeId, adminId, "", M.getUserType()).toObservable().map { r -> r.assignedOutlets.orEmpty() }
        val call = assigned.flatMap { list ->
            val ids = (list.mapNotNull { it.id } + id).distinct().joinToString(",")
            if (isDistributor) api.assignDistributor(employeeId, ids) else api.assignOutlet(employeeId, ids)
        }
        val dialog = LPLUtils.showProgress(this)
        disposable.add(call
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                LPLUtils.hideProgress(dialog)
                if (response != null && "1".equals(response.success, true)) {
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    // Reloading marks the employee as already assigned.
                    getEmployees()
                } else {
                    SnackBarUtils.show(recyclerView, response?.message ?: "An error occurred.")
                }
            }, { error ->
                LPLUtils.hideProgress(dialog)
                showError("assign: ", error)
            }))
    }

    private fun showError(where: String, error: Throwable) {
        Log.e(TAG, where, error)
        if (error is IOException)
            SnackBarUtils.show(recyclerView, R.string.no_internet)
        else
            SnackBarUtils.show(recyclerView, error.localizedMessage)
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
        private const val TAG = "AssignDOActivity"

        fun start(context: Context, id: String?, isDistributor: Boolean) {
            context.startActivity(Intent(context, AssignDOActivity::class.java)
                .putExtra("id", id)
                .putExtra("is_distributor", isDistributor))
        }
    }
}
