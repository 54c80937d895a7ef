/*
 * Shows the tasks for the user held by a TaskListActivity host, fetched from the employee API for
 * an optional date range into a TaskHistoryAdapter. onViewCreated wires the list, the
 * pull-to-refresh and an add button for admins and sub-admins. onResume fetches, and the refresh
 * gesture and a date picked in ChooseDateFragment both re-run onResume directly. The start and end
 * dates are shared between the fetch and the picker, and every request is held in one
 * CompositeDisposable that is cleared with the view.
 */
package cylanor.my.distributor.tracker.fragments

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskListActivity
import cylanor.my.distributor.tracker.admin.AddTaskActivity
import cylanor.my.distributor.tracker.adpaters.TaskHistoryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * Implements OnChooseDateListener so the date dialog it opens can return the chosen range through
 * onDateSelect.
 */
class TaskListFragment : Fragment(), ChooseDateFragment.OnChooseDateListener {

    companion object {

        private const val TAG = "TaskListFragment"

    }

    private var adapter: TaskHistoryAdapter? = null

    private val disposable = CompositeDisposable()

    private var isFirstTime = false

    /**
     * Empty until onDateSelect runs, so the first fetch sends both dates empty.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.fragment_task_list, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The date range is picked from this fragment's own menu.
        setHasOptionsMenu(true)

        isFirstTime = true

        // Only admins and sub-admins see the add button; a tap opens AddTaskActivity with the
        // host's userId_2.
        if ((PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance()
                .isSubAdmin) && activity != null
        ) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).show()
            requireView().findViewById<FloatingActionButton>(R.id.fab)
                .setOnClickListener {
                    activity?.let { it1 -> AddTaskActivity.start(it1, (activity as TaskListActivity).userId_2) }
                }
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
        }

        // The adapter gets no type here, while the target list passes its targetType.
        adapter = TaskHistoryAdapter(requireActivity(), null)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                DividerItemDecoration(
                    requireActivity(),
                    DividerItemDecoration.VERTICAL
                )
            )

        // Pulling to refresh calls onResume directly, which re-runs the fetch.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                onResume()
            }
    }

    override fun onResume() {
        super.onResume()
        // The user id comes from a TaskListActivity host; with any other host an empty string is
        // passed, and the request still goes out.
        val userId2 = if (activity is TaskListActivity) {
            (activity as TaskListActivity).userId_2
        } else ""

        // The lookup is typed nullable, so the spinner is touched only when the refresh layout
        // exists in the inflated view; the same check guards both callbacks.
        if (requireView().findViewById<SwipeRefreshLayout?>(R.id.refreshLayout) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                true
        }

        // Each call, including the manual ones from refresh and the date picker, adds a
        // subscription that stays until onDestroyView clears the container. The request runs on
        // the io scheduler, and its result is handled on the main thread.
        disposable.add(
            APIService.employeeApi.getTasks(userId2, startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ trn ->
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.refreshLayout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            false
                    }
                    if (trn != null) {
                        // Success needs "1" ignoring case plus a non-empty data list. Any other
                        // response, such as success "0" or an empty list, shows the server's
                        // message, reveals the empty text and clears the list.
                        if ("1".equals(
                                trn.success,
                                ignoreCase = true
                            ) && trn.data != null && !trn.data.isEmpty()
                        ) {
                            adapter?.updateList(trn.data)

                            requireView().findViewById<TextView>(R.id.empty).hide()
                        } else {
                            SnackBarUtils.show(
                                requireView().findViewById(R.id.refreshLayout),
                                trn.message
                            )

                            requireView().findViewById<TextView>(R.id.empty).show()

                            adapter?.updateList(arrayListOf())
                        }
                    } else {
                        // A null response gets a fixed message in place of the server's.
                        SnackBarUtils.show(
                            requireView().findViewById(R.id.refreshLayout),
                            "An error occurred."
                        )

                        requireView().findViewById<TextView>(R.id.empty).show()

                        adapter?.updateList(arrayListOf())
                    }
                }, {
                    // On an error the spinner stops, the throwable is logged, its localized
                    // message is shown, and the list is emptied.
                    if (requireView().findViewById<SwipeRefreshLayout?>(R.id.refreshLayout) != null) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            false
                    }
                    Log.e(TAG, "onResume: ", it)
                    SnackBarUtils.show(requireView().findViewById(R.id.refreshLayout), it.localizedMessage)

                    requireView().findViewById<TextView>(R.id.empty).show()

                    adapter?.updateList(arrayListOf())
                })
        )
    }

    /**
     * Returns the superclass result even after opening the picker for the date item.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.dateSelect -> {
                openDatePicker()
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_date_picker, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * On the first open, with both dates empty, the dialog starts at today for both ends. Once a
     * range has been chosen, that same range is shown again.
     */
    private fun openDatePicker() {
        val dialogFragment = ChooseDateFragment()
        dialogFragment.setOnChooseDateListener(this)
        val bundle = Bundle()
        bundle.putString(
            "start",
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) M.todayDate() else startDate
        )
        bundle.putString(
            "end",
            if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate)) M.todayDate() else endDate
        )
        dialogFragment.arguments = bundle
        dialogFragment.show(childFragmentManager, "CHOOSE_DATE")
    }

    /**
     * Keeps the chosen range for later fetches and reloads right away.
     */
    override fun onDateSelect(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending requests so their callbacks stop with the view; onResume
        // fetches again when the view is back.
        disposable.clear()
    }

}
