/*
 * Drives the allowance list screen. It sets up the RecyclerView with an adapter that starts empty,
 * then reloads from the server on OnResume and whenever the event bus reports a deletion.
 * getAllowance picks the user id to query and fills the adapter from a Retrofit callback. Every
 * failure or unsuccessful reply clears the list, except a null body, which leaves it unchanged.
 * The host must call onDestroy to drop the event bus subscription.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.util.Log
import android.view.View

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddAllowanceActivity
import cylanor.my.distributor.tracker.adpaters.AllowanceAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class AllowancesMainVM(internal var context: Context, private val root: View,
                       private val fab: FloatingActionButton, recyclerview: RecyclerView,
                       private val employeeModel: EmployeeModel?,
                       private val id: String?,
                       private val action: String?) : BaseObservable() {

    val fabVisible = ObservableField<Boolean>(false)
    val progressVisible = ObservableField<Boolean>(false)
    /**
     * Holds only the event bus subscription made in init. It is cleared in onDestroy.
     */
    private val disposable = CompositeDisposable()
    internal var allowanceAdapter: AllowanceAdapter

    init {
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setHasFixedSize(true)
        // The adapter starts with an empty list, so the screen is blank until the first fetch
        // returns.
        allowanceAdapter = AllowanceAdapter(context, ArrayList<Allowance_list>())
        recyclerview.adapter = allowanceAdapter
        // Each value from allowanceDeleteObserver, such as the true posted after a row delete,
        // triggers a full reload. Errors on the stream are only logged.
        disposable.add(EventBus.getInstance().allowanceDeleteObserver
                .subscribe({ OnResume() }, { Log.e(TAG, "AllowancesMainVM: ", it) }))
    }

    fun OnResume() {
        getAllowance()
    }

    fun onFabClick() {
        AddAllowanceActivity.start(context)
    }


    private fun getAllowance() {
        // The id defaults to an empty string. A "notification" action (any case) uses the passed
        // id. Otherwise an employee queries their own userId, and an admin or sub-admin queries
        // the selected employee. A user with none of these roles sends "", and an admin with no
        // employeeModel sends null.
        var id: String? = ""
        if ("notification".equals(action, ignoreCase = true)) id = this.id
        else if (PreferenceUtils.getInstance().isEmployee) id = PreferenceUtils.getInstance().userId
        else if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin)
            id = employeeModel?.id
        // The call is queued asynchronously. The callbacks below update the adapter and snackbars,
        // so they depend on Retrofit's main-thread delivery on Android.
        APIService.getEmployeeApi().allowance(id).enqueue(object : Callback<Allowance> {
            override
            fun onResponse(call: Call<Allowance>, response: Response<Allowance>) {
                progressVisible.set(false)
                val body = response.body()
                // A null body, as Retrofit gives for error HTTP codes, falls through without
                // touching the list.
                if (body != null) {
                    if ("1".equals(body.success, ignoreCase = true)) {
                        // On success "1", the server list replaces the adapter contents. If the
                        // list is missing, the adapter is reset to empty.
                        if (body.allowance_list != null) allowanceAdapter.setAllowanceList(body.allowance_list as ArrayList<Allowance_list>)
                        else allowanceAdapter.setAllowanceList(ArrayList<Allowance_list>())
                    } else {
                        progressVisible.set(false)
                        // When success is not "1", the server message is shown and the list is
                        // cleared.
                        Snackbar.make(fab, "" + body.message, Snackbar.LENGTH_LONG).show()
                        allowanceAdapter.setAllowanceList(ArrayList<Allowance_list>())

                    }
                }
            }

            override
            fun onFailure(call: Call<Allowance>, t: Throwable) {
                progressVisible.set(false)
                // On network failure the list is cleared. IOException shows no_internet, and any
                // other error shows its localized message.
                allowanceAdapter.setAllowanceList(ArrayList<Allowance_list>())
                if (t is IOException) SnackBarUtils.show(fab, R.string.no_internet)
                else SnackBarUtils.show(fab, t.localizedMessage)
            }
        })
    }

    fun onDestroy() {
        // clear() disposes the subscription but leaves the composite reusable.
        disposable.clear()
    }

    companion object {
        private val TAG = "AllowancesMainVM"
    }
}
