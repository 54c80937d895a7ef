/*
 * Drives the leave-list screen: it wires the RecyclerView to a GetLeavesAdapter, fetches leaves
 * for the relevant user and replaces the adapter's data with each result. Loads run on onResume
 * and again whenever EventBus.leaveDeleteObserver emits, which GetLeaveAdapterVM does after a
 * successful delete. That subscription is held in a CompositeDisposable that onDestroy clears, so
 * the owner must call onDestroy to stop reloads. progressVisible is true from construction until a
 * load's response or failure arrives.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.util.Log
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.ArrayList
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.adpaters.GetLeavesAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.GetLeave
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class GetLeaveVM(internal var context: Context,
                 private val root: View,
                 private val recyclerview: RecyclerView,
                 private val model: EmployeeModel?,
                 private val id: String?,
                 private val action: String?,
                 private val fab: View
                 ) : BaseObservable() {

    private val disposable=CompositeDisposable()
    val fabVisible = ObservableField<Boolean>(false)
    val progressVisible = ObservableField<Boolean>(false)
    internal lateinit var getLeavesAdapter: GetLeavesAdapter
    companion object {
        private const val TAG = "GetLeaveVM"
    }
    init {
        recyclerview.setHasFixedSize(true)
        recyclerview.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list so the adapter is in place before any response. Later loads
        // replace its data through setListData.
        getLeavesAdapter = GetLeavesAdapter(context, ArrayList())
        recyclerview.adapter = getLeavesAdapter
        progressVisible.set(true)
        // Any emission, whatever its value, triggers a full reload.
        disposable.add(EventBus.getInstance().leaveDeleteObserver.subscribe({
            onResume()
        },{
            Log.e(TAG, "GetLeaveVM: ", it)
        }))
    }

    fun onResume() {
        getLeaves()
    }

    fun onFabClick() {
        LeaveActivity.start(context)
    }

    fun getLeaves() {
        // When action is "notification_leave" (any case), the id from the notification is used.
        // Otherwise an employee loads their own userId, and any other role loads the selected
        // employee model's id, which may be null.
        val id:String? = when {
            "notification_leave".equals(action,true) -> {
                this.id
            }
                    PreferenceUtils.getInstance()!!.isEmployee -> {
                        PreferenceUtils.getInstance()!!.userId
                    }
                    else -> {
                        model?.id
                    }
                }

        APIService.getEmployeeApi().getLeave(id).enqueue(object : Callback<GetLeave> {
            override fun onResponse(call: Call<GetLeave>, response: Response<GetLeave>) {
                val leave = response.body()
                progressVisible.set(false)
                // A null body, or a success response with null leaves, keeps the current rows. A
                // non-success response clears them and shows the server message.
                if (leave != null) {
                    if ("1".equals(leave.success, ignoreCase = true)) {
                        val leaves = leave.leaves
                        if (leaves != null) {
                            // The cast requires the parsed list to be an ArrayList, or it throws
                            // ClassCastException.
                            getLeavesAdapter.setListData(leaves as ArrayList<Leaves>)
                        }
                    } else {
                        getLeavesAdapter.setListData(ArrayList())
                        progressVisible.set(false)
                        Snackbar.make(fab, "" + leave.message, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(call: Call<GetLeave>, t: Throwable) {
                // Clearing before the message means rows from an earlier load do not stay on
                // screen after a failed refresh.
                getLeavesAdapter.setListData(ArrayList())
                if (t is IOException)
                    SnackBarUtils.show(fab, R.string.no_internet)
                else
                    SnackBarUtils.show(fab, t.localizedMessage)

                progressVisible.set(false)
            }
        })
    }

    fun onDestroy() {
        // Disposes the delete-event subscription, so delete events no longer trigger reloads. A
        // Retrofit call already in flight is not cancelled.
        disposable.clear()
    }
}
