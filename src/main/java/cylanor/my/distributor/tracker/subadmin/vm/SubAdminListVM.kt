/*
 * Drives the sub-admin list screen. It wires the RecyclerView to a SubAdminListAdapter, fetches
 * the list for the stored user id on every onResume, and saves the list size in preferences. The
 * class passes itself to the adapter as the DeleteEmployee callback, so a delete in any row
 * triggers a fresh fetch. Fetch subscriptions are kept in a CompositeDisposable that onDestroy
 * clears.
 */
package cylanor.my.distributor.tracker.subadmin.vm

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.Toast

import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.ConnectException
import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.subadmin.SubAdminList
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.subadmin.SubAdminListAdapter
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SubAdminListVM(private val rxPermissions: RxPermissions,
                     recyclerview: RecyclerView,
                     private val fab: FloatingActionButton, private val root: View) : BaseObservable(),
        DeleteEmployee {

    private val disposable = CompositeDisposable()
    /**
     * Bound progress flag. Both the success path and the error path set it to false.
     */
    val progressVisible = ObservableField<Boolean>(false)

    private val adminListAdapter: SubAdminListAdapter

    /**
     * The adapter starts with an empty list. Rows appear only after the first fetch fills it.
     */
    init {
        recyclerview.layoutManager = LinearLayoutManager(root.context)
        recyclerview.setHasFixedSize(true)
        adminListAdapter = SubAdminListAdapter(rxPermissions, ArrayList(), this)
        recyclerview.adapter = adminListAdapter
    }

    fun onFabClick(view: View) {
        AddSubAdminActivity.start(view.context)
    }

    fun onResume() {
        getSubAdminList()
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, so views
     * and the adapter are touched only there.
     */
    private fun getSubAdminList() {
        disposable.add(APIService.getEmployeeApi()
                .subAdminList(PreferenceUtils.getInstance().userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: SubAdminList ->
                    progressVisible.set(false)
                    // success is compared to "1" ignoring case. With a list, its size is stored as
                    // text: 4 rows gives "4".
                    if ("1".equals(response.success, true)) {
                        if (response.sub_employee_list != null) {
                            PreferenceUtils.getInstance().setSubAdminCount(response.sub_employee_list!!.size.toString())
                            adminListAdapter.setArrayListData(response.sub_employee_list)
                        } else {
                            // A null list is treated like an empty one: the stored count is "0"
                            // and the adapter is cleared.
                            PreferenceUtils.getInstance().setSubAdminCount("0")
                            adminListAdapter.setArrayListData(ArrayList())
                        }
                    } else {
                        // On a non-"1" success value, the count is zeroed, the message is toasted
                        // and the screen is closed. This requires root's context to be a
                        // ContextWrapper whose base context is the Activity; otherwise the cast
                        // throws.
                        PreferenceUtils.getInstance().setSubAdminCount("0")
                        Toast.makeText(root.context, response.message, Toast.LENGTH_SHORT).show()
                        adminListAdapter.setArrayListData(ArrayList())
                        ((root.context as ContextWrapper).baseContext as Activity).finish()
                    }
                },
                        {   error ->
                            progressVisible.set(false)
                            // A ConnectException shows the no-internet string. Other errors show
                            // their message, and the progress flag has already been reset.
                            if (error is ConnectException) {
                                Snackbar.make(root, R.string.no_internet, Snackbar.LENGTH_SHORT).show()
                            } else {
                                Snackbar.make(root, "" + error.localizedMessage, Snackbar.LENGTH_SHORT).show()
                            }
                        }))
    }

    /**
     * After a delete in any row, the whole list is refetched so rows and the stored count match
     * the server.
     */
    override fun onDelete() {
        onResume()
    }

    /**
     * Clearing disposes an in-flight fetch, so its callbacks cannot reach views after the screen
     * is destroyed.
     */
    fun onDestroy() {
        disposable.clear()
    }
}
