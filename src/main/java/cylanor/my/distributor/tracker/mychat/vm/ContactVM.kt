/*
 * Fetches the employee list for the logged-in user, shows it in a vertical RecyclerView, and
 * caches a successful result as JSON. onResume starts the request and onPause disposes it. Only
 * one Disposable is held, so each resume replaces the stored reference. The request runs on the IO
 * scheduler with results on the main thread. Every outcome clears the progress flag, and every
 * non-success outcome empties the adapter.
 */
package cylanor.my.distributor.tracker.mychat.vm

import android.content.Context
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import com.learnpainless.core.utils.CacheManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.adpaters.ChatListAdapter
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class ContactVM(
    private var context: Context,
    private val root: View,
    recyclerview: RecyclerView
) : BaseObservable() {

    /**
     * Starts true because a fetch begins on the first onResume; each callback sets it false.
     */
    val progress = ObservableField(true)
    /**
     * Each getEmployeeList call overwrites this reference, and onPause disposes whichever request
     * is current.
     */
    private var disposable: Disposable? = null

    private val chatListAdapter: ChatListAdapter

    init {

        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setHasFixedSize(true)
        recyclerview.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )

        chatListAdapter = ChatListAdapter(context, ArrayList())
        recyclerview.adapter = chatListAdapter
    }

    fun onResume() {
        getEmployeeList()
    }

    fun onPause() {
        // Stops delivery while the screen is paused; the next onResume starts a new request.
        disposable?.dispose()
    }

    private fun getEmployeeList() {

        disposable = APIService.getEmployeeApi().employeeListApi(
            PreferenceUtils.getInstance().userId, M.getUserType(), null, null
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->

                        progress.set(false)


                        if (response != null) {
                            // The comparison ignores case, and a null success field gives false.
                            if (("1").equals(response.success, ignoreCase = true)) {
                                val employeeListResponse = response.employeeModel
                                chatListAdapter.setArrayList(employeeListResponse!!)
                                //cache list
                                employeeListResponse?.let {
                                    // Writes the list to employees.json. The TypeToken passes Gson
                                    // the full List<EmployeeModel> type, which a plain class
                                    // literal would lose to erasure.
                                    CacheManager(context).writeJson(
                                        it,
                                        object :
                                            TypeToken<List<EmployeeModel>>() {}.type,
                                        "employees.json"
                                    )
                                }
                            } else {
                                // When the success flag is not "1", the list is emptied so rows
                                // from an earlier resume do not remain.
                                Snackbar.make(root, "No Employee Found.", Snackbar.LENGTH_LONG).show()
                                chatListAdapter.setArrayList(ArrayList())
                            }

                        } else {
                            // A null response is handled like a failed one: progress off, list
                            // emptied, generic message shown.
                            progress.set(false)
                            chatListAdapter.setArrayList(ArrayList())
                            Snackbar.make(root, "Unknown Error Occurred", Snackbar.LENGTH_LONG).show()

                        }

                    }, {

                        // On a network error, the list is emptied before the message is shown.
                        progress.set(false)
                        chatListAdapter.setArrayList(ArrayList())
                        when (it) {
                            is ConnectException -> SnackBarUtils.show(root, R.string.no_internet)
                            else -> SnackBarUtils.show(root, it.localizedMessage)
                        }
                    }
            )

    }


}
