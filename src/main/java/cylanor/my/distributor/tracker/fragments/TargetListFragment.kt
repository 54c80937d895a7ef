/*
 * Shows the targets for the user held by the host activity, fetched from the employee API for an
 * optional date range and displayed through a TaskHistoryAdapter. onViewCreated wires the list,
 * the pull-to-refresh and, for admins and sub-admins, an add button. onResume runs the fetch, and
 * both the refresh gesture and a date chosen in ChooseDateFragment re-run it by calling onResume
 * directly. The start and end dates are shared state: they are empty until the user picks a range,
 * each fetch reads them, and they seed the picker. Pending requests live in one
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

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskListActivity
import cylanor.my.distributor.tracker.admin.AddTargetActivity
import cylanor.my.distributor.tracker.adpaters.TaskHistoryAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.distributor.DistributorTargetActivity
import cylanor.my.distributor.tracker.models.TaskResponseNew
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

/**
 * Implements OnChooseDateListener so the date dialog it opens can hand the chosen range back
 * through onDateSelect.
 */
class TargetListFragment : Fragment(), ChooseDateFragment.OnChooseDateListener {

    companion object {

        private const val TAG = "TargetListFragment"

        /**
         * Builds an instance whose "type" argument is "overall"; onViewCreated reads it into
         * targetType, which then reaches the adapter, the getTargets call and
         * AddTargetActivity.start.
         */
        fun overall(): TargetListFragment {
            val fragment = TargetListFragment()
            val bundle = Bundle()
            bundle.putString("type", "overall")
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Created in onViewCreated, so it is null before the view exists; callers use ?. and skip the
     * update in that case.
     */
    private var adapter: TaskHistoryAdapter? = null

    /**
     * Null when the fragment was created without a "type" argument, for example through the plain
     * constructor instead of overall().
     */
    private var targetType: String? = null

    private val disposable = CompositeDisposable()

    /**
     * Both stay empty until onDateSelect stores a range, and onResume sends them as they are, so
     * the first load goes out with empty dates.
     */
    private var startDate: String = ""
    private var endDate: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(
        R.layout.fragment_target_list, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The date range is picked from this fragment's own menu.
        setHasOptionsMenu(true)

        targetType = arguments?.getString("type")

        // The add button is offered only to admins and sub-admins, and only while the fragment is
        // attached to an activity.
        if ((PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance()
                .isSubAdmin) && activity != null
        ) {
            requireView().findViewById<FloatingActionButton>(R.id.fab).show()
            requireView().findViewById<FloatingActionButton>(R.id.fab)
                .setOnClickListener {
                    // The launch depends on the host: a TaskListActivity opens the target form
                    // with targetType, and a DistributorTargetActivity opens the distributor form
                    // without it; with any other host, or a null userId_2, the tap does nothing.
                    val activity = activity
                    if (activity is TaskListActivity) {
                        activity.userId_2?.let {
                            AddTargetActivity.start(requireContext(), it, targetType)
                        }
                    } else if (activity is DistributorTargetActivity) {
                        activity.userId_2?.let {
                            AddTargetActivity.startDistributor(requireContext(), it)
                        }
                    }
                }
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
        }

        adapter = TaskHistoryAdapter(
            requireContext(), targetType
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .isNestedScrollingEnabled = false

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )

        // Pulling to refresh re-runs the fetch by calling onResume directly instead of waiting for
        // the lifecycle.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener {
                onResume()
            }
    }

    override fun onResume() {
        super.onResume()

        // The endpoint depends on the host: getTargets with targetType for a TaskListActivity, and
        // getAllDistributorTargets with its last two arguments null for a
        // DistributorTargetActivity. Any other host gets no request at all, and in that case the
        // spinner is never started.
        val taskResponseNew: Observable<TaskResponseNew>? =
            when (activity) {
                is TaskListActivity -> {
                    APIService.employeeApi.getTargets(
                        (activity as TaskListActivity).userId_2,
                        startDate,
                        endDate,
                        targetType
                    )
                }
                is DistributorTargetActivity -> {
                    APIService.employeeApi.getAllDistributorTargets(
                        (activity as DistributorTargetActivity).userId_2,
                        startDate,
                        endDate,
                        null,
                        null
                    )
                }
                else -> null
            }

        taskResponseNew?.let {
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
            // Each call adds a new subscription to the shared container, and repeated refreshes
            // keep theirs until onDestroyView clears it. subscribeOn runs the request on the io
            // scheduler wherever it sits in the chain, and observeOn brings the result back to the
            // main thread for the view work below.
            disposable.add(
                it
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ trn ->
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            false
                        if (trn != null) {
                            // A response counts as filled only when success equals "1" ignoring
                            // case and data holds at least one item. For example, success "1" with
                            // an empty list falls to the else branch, which clears the list, shows
                            // the server's message and reveals the empty text.
                            if ("1".equals(
                                    trn.success,
                                    ignoreCase = true
                                ) && trn.data != null && !trn.data.isEmpty()
                            ) {
                                adapter?.updateList(trn.data)
                                requireView().findViewById<TextView>(R.id.empty).hide()
                            } else {
                                adapter?.updateList(arrayListOf())
                                SnackBarUtils.show(
                                    requireView().findViewById(R.id.refreshLayout),
                                    trn.message
                                )
                                requireView().findViewById<TextView>(R.id.empty).show()
                            }
                        } else {
                            // A null response is handled like a failed one, but with a fixed
                            // message in place of the server's.
                            adapter?.updateList(arrayListOf())
                            SnackBarUtils.show(
                                requireView().findViewById(R.id.refreshLayout),
                                "An error occurred."
                            )
                            requireView().findViewById<TextView>(R.id.empty).show()
                        }
                    }, {
                        // Network or parsing errors stop the spinner, log the throwable, show its
                        // localized message, reveal the empty text and empty the list.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing =
                            false
                        Log.e(TAG, "onResume: ", it)
                        SnackBarUtils.show(requireView().findViewById(R.id.refreshLayout), it.localizedMessage)
                        requireView().findViewById<TextView>(R.id.empty).show()

                        adapter?.updateList(arrayListOf())
                    })
            )
        }
    }

    /**
     * Returns whatever the superclass returns, even after opening the picker for the date item.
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
     * Seeds the dialog with the current range. When neither date is set, both start and end are
     * today's date from M.todayDate(); otherwise the stored values pass through unchanged, even if
     * only one of them is empty.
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
     * Stores the chosen range and fetches at once, so the list reflects the new dates without
     * waiting for a resume.
     */
    override fun onDateSelect(startDate: String, endDate: String) {
        this.startDate = startDate
        this.endDate = endDate
        onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes pending requests so their callbacks stop with the view, and the
        // container stays reusable; onResume fetches again when the view is back.
        disposable.clear()
    }

}
