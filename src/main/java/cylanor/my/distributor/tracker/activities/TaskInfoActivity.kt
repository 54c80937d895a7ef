/*
 * Shows one task's dates, duration and task-detail counts, fetched from the employee API using the
 * task id passed in the launching Intent. Each request runs on the io scheduler and delivers its
 * result on the main thread. Resuming the screen, pull-to-refresh and each event from the
 * task-status stream all re-fetch, the latter two by calling onResume. Every subscription lives in
 * one CompositeDisposable that is cleared in onDestroy. Admins viewing a non-history task also get
 * edit and delete actions; delete asks for confirmation, calls the API and leaves the screen on
 * success.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.learnpainless.core.utils.LPLUtils
import com.marcoscg.dialogsheet.DialogSheet

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.Locale

import kotlinx.android.synthetic.main.activity_task_info.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddTaskActivity
import cylanor.my.distributor.tracker.adpaters.TaskDetailAdapter
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.TaskResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

class TaskInfoActivity : AppCompatActivity() {
    /**
     * Read from the "task_id" extra and passed unchanged to getSingleTask, deleteFullTask and
     * AddTaskActivity.startEdit; it is null if the launcher gave no such extra.
     */
    private var taskId: String? = null
    /**
     * Given to the adapter and used to hide the edit/delete menu for history entries.
     */
    private var isHistory: Boolean = false
    private var adapter: TaskDetailAdapter? = null
    /**
     * Holds the status-stream, fetch and delete subscriptions so one clear in onDestroy stops all
     * their callbacks.
     */
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys must match those written by start() in the companion object.
        taskId = intent.getStringExtra("task_id")
        isHistory = intent.getBooleanExtra("is_history", false)

        setContentView(R.layout.activity_task_info)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        taskList.layoutManager = LinearLayoutManager(this)
        // Turns off the list's own nested scrolling, so it does not take part in nested scrolling
        // with its parent.
        taskList.isNestedScrollingEnabled = false
        adapter = TaskDetailAdapter(this, isHistory)
        taskList.adapter = adapter
        taskList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // Every status-update emission re-runs the fetch via onResume; an error is only logged,
        // and under Rx rules it ends this subscription, so later updates are no longer heard.
        disposable.add(
                EventBus.getInstance().taskStatusUpdateObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ onResume() },
                                { Log.e(TAG, "onCreate: ", it) })
        )
        // Pull-to-refresh goes through the same onResume path as resuming the screen.
        refreshLayout.setOnRefreshListener({ onResume() })
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means returning from the edit screen shows the changed task.
        fetchData()
    }

    private fun fetchData() {
        // The spinner is switched on before the request, and both the success and the error
        // callbacks switch it off.
        refreshLayout.isRefreshing = true
        disposable.add(APIService.employeeApi
                .getSingleTask(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                        {
                            refreshLayout.isRefreshing = false
                            if (it != null) {
                                // The success flag is compared to "1" ignoring case; any other
                                // flag, or a response without data, shows the server's message
                                // instead.
                                if ("1".equals(it.success, ignoreCase = true) &&
                                        it.data != null) {
                                    val data = it.data!!
                                    startDate.text = M.getFormattedDate(data.fromDate)
                                    endDate.text = M.getFormattedDate(data.toDate)
                                    duration.text = data.duration
                                    // When taskDetails is null the list and the total keep
                                    // whatever the previous fetch showed.
                                    if (data.taskDetails != null) {
                                        // updateList takes an ArrayList, so the same list object
                                        // is handed over with a cast.
                                        adapter?.updateList(data.taskDetails as ArrayList<TaskResponse.TaskData.TaskModel.TaskDetailModel>)
                                        // Singular for 0 and 1, plural otherwise: 0 gives "0
                                        // Task", 1 gives "1 Task", 5 gives "5 Tasks".
                                        if (data.taskDetails.isEmpty())
                                            total.text = "0 Task"
                                        else if (data.taskDetails.size == 1)
                                            total.text = "1 Task"
                                        else
                                            total.text =
                                                    String.format(Locale.getDefault(),
                                                            "%d Tasks",
                                                            data.taskDetails.size)
                                    }

                                    // completed is a string compared literally, so only exactly
                                    // "0" or "1" take the singular branches; "3" prints as "3
                                    // Tasks".
                                    if (data.completed == "0")
                                        completed.text = "0 Task"
                                    else if (data.completed == "1")
                                        completed.text = "1 Task"
                                    else
                                        completed.text =
                                                String.format(Locale.getDefault(),
                                                        "%s Tasks",
                                                        data.completed)

                                    // Same wording rule as for completed, applied to the pending
                                    // count string.
                                    if (data.pending == "0")
                                        pending.text = "0 Task"
                                    else if (data.pending == "1")
                                        pending.text = "1 Task"
                                    else
                                        pending.text = String.format(Locale.getDefault(), "%s Tasks",
                                                data.pending)
                                } else {
                                    SnackBarUtils.show(refreshLayout, it.message)
                                }
                            } else {
                                // A null response body gets a generic message.
                                SnackBarUtils.show(refreshLayout, "An error occurred.")
                            }
                        },
                        {
                            refreshLayout.isRefreshing = false
                            Log.e(TAG, "onResume: ", it)
                            // A network failure (IOException) shows the no-internet string; any
                            // other error shows the exception's localized message.
                            if (it is IOException)
                                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                            else
                                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                ))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation behaves like the back button. The result of the super call is returned
            // after any branch runs.
            android.R.id.home -> onBackPressed()

            // Delete first opens a confirmation sheet instead of deleting straight away.
            cylanor.my.rex.tracker.R.id.delete -> {
                showDeleteDialog()
            }

            cylanor.my.rex.tracker.R.id.edit -> {
                // On return from the edit screen, onResume re-fetches this task.
                AddTaskActivity.startEdit(this, taskId)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog() {
        // The sheet's layout supplies both buttons: the negative one dismisses the sheet and the
        // positive one starts the deletion.
        val view = View.inflate(this, R.layout.sheet_delete, null)
        val sheet = DialogSheet(this)
        sheet.setView(view)
        val buttonNegative = view.findViewById<AppCompatButton>(
                cylanor.my.rex.tracker.R.id.buttonNegative)
        val buttonPositive = view.findViewById<AppCompatButton>(
                cylanor.my.rex.tracker.R.id.buttonPositive)
        buttonNegative.setOnClickListener { sheet.dismiss() }
        buttonPositive.setOnClickListener { deleteTask() }
        // The sheet is marked non-cancelable, so its two buttons are the intended way to close it.
        sheet.setTitle("Warning!")
                .setCancelable(false)
                .show()
    }

    private fun deleteTask() {
        // The progress dialog is hidden in both the success and the error callback.
        val dialog = LPLUtils.showProgress(this)
        disposable.add(APIService.employeeApi
                .deleteFullTask(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    LPLUtils.hideProgress(dialog)
                    if (it != null) {
                        // On success the server message is toasted and the screen is left through
                        // onBackPressed.
                        if ("1".equals(it.success, ignoreCase = true)) {
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                            onBackPressed()
                        } else
                            SnackBarUtils.show(refreshLayout, it.message)
                    } else
                        SnackBarUtils.show(refreshLayout, "An error occurred.")
                }, {
                    LPLUtils.hideProgress(dialog)
                    Log.e(TAG, "deleteTask: ", it)
                    if (it is IOException)
                        Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
                    else
                        Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the event-bus, fetch and delete subscriptions, so none of them touches
        // views after destruction; the adapter is then told to release its own resources.
        disposable.clear()
        adapter?.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Without the inflated menu neither the edit nor the delete item exists, so those branches
        // in onOptionsItemSelected cannot be reached.
        if (!isHistory && PreferenceUtils.getInstance().isAdmin)
            menuInflater.inflate(R.menu.menu_edit_delete_white, menu)
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private const val TAG = "TaskInfoActivity"
        /**
         * isHistory is nullable, so it is stored as a boxed Boolean; a null is missing when read
         * back with getBooleanExtra, which then returns its default of false.
         */
        fun start(context: Context, taskId: String?, isHistory: Boolean?) {
            context.startActivity(Intent(context, TaskInfoActivity::class.java).apply {
                putExtra("task_id", taskId)
                putExtra("is_history", isHistory)
            })
        }
    }
}
