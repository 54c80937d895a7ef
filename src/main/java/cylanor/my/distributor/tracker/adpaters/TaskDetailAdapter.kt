/*
 * Shows a task's detail lines in a RecyclerView, each row being a swipe-to-reveal layout whose
 * hidden action panel depends on the row's status, on whether the list is history, and on the
 * user's role from PreferenceUtils. Binding sets the status label, the arrow and whether dragging
 * is locked, while the view holder wires its click handlers once and reads the current row through
 * adapterPosition. Edit and delete change the in-memory list and redraw it; delete also calls the
 * delete API, and done or not-done send a status update whose success is signalled through
 * EventBus. Every network subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.chauthai.swipereveallayout.ViewBinderHelper
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.adapters.CoreAdapter
import com.marcoscg.dialogsheet.DialogSheet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Locale
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.TaskResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * isHistory changes both binding (drag lock for employees on rows whose status is neither "1" nor
 * "0") and the tap-to-open rule in the view holder.
 */
class TaskDetailAdapter(context: Context, private val isHistory: Boolean) :
    CoreAdapter<TaskResponse.TaskData.TaskModel.TaskDetailModel, TaskDetailAdapter.TaskDetailViewHolder>(context) {

    /**
     * Keeps each row's open or closed state keyed by a string, here the row position, so a
     * recycled view gets the state of its new position.
     */
    private val helper = ViewBinderHelper()
    /**
     * Holds the delete and status-update subscriptions so onDestroy can drop them all at once.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TaskDetailViewHolder(layoutInflater.inflate(R.layout.adapter_item_task_detail, parent, false))

    override fun onBindViewHolder(holder: TaskDetailViewHolder, position: Int) {

        // setOpenOnlyOne makes opening one row close any other, and close(true) runs on every bind
        // so a recycled view never shows up already open.
        helper.bind(holder.swipeLayout, position.toString())
        helper.setOpenOnlyOne(true)
        holder.swipeLayout.close(true)
        holder.title.text = arrayList[position].task

        when {
            "1".equals(arrayList[position].status, true) -> {
                holder.status.setText(R.string.task_done)
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
                holder.status.visibility = View.VISIBLE

                holder.arrow.visibility = View.GONE
                holder.swipeLayout.setLockDrag(true)
            }

            "0".equals(arrayList[position].status, true) -> {
                holder.status.setText(R.string.task_pending)
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.red))
                holder.status.visibility = View.VISIBLE

                holder.arrow.visibility = View.VISIBLE
                holder.swipeLayout.setLockDrag(false)
            }

            else -> {
                // Any other status, null included, hides the label but keeps its space (INVISIBLE)
                // with the pending text already set; only an employee viewing history gets a
                // locked row.
                holder.status.visibility = View.INVISIBLE
                holder.status.setText(R.string.task_pending)
                holder.status.setTextColor(ContextCompat.getColor(context, R.color.red))

                if (isHistory && PreferenceUtils.getInstance().isEmployee) {
                    holder.swipeLayout.setLockDrag(true)
                    holder.arrow.visibility = View.GONE
                } else {
                    holder.swipeLayout.setLockDrag(false)
                    holder.arrow.visibility = View.VISIBLE
                }
            }
        }

        // Serial numbers are one-based and follow position, e.g. position 0 shows "1.", so they
        // renumber after any removal and redraw.
        holder.serial.text = String.format(Locale.getDefault(), "%d.", position + 1)
    }

    /**
     * clear() disposes the current subscriptions but leaves the container usable, so later adds
     * still work.
     */
    fun onDestroy() {
        disposable.clear()
    }

    /**
     * The result is not checked: success does nothing and an error is only logged, while the row
     * has already been removed locally by the caller.
     */
    private fun deleteTaskApi(id: String) {
        disposable.add(
            APIService.getEmployeeApi().deleteSingleTask(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    Log.e(TAG, "deleteTaskApi: ", it)
                })
        )
    }

    /**
     * Inner class so its handlers can reach arrayList, context, isHistory, disposable and the
     * adapter's notify methods.
     */
    inner class TaskDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var serial: TextView
        lateinit var title: TextView
        lateinit var status: TextView
        lateinit var edit: TextView
        lateinit var delete: TextView
        lateinit var copy: TextView
        lateinit var done: TextView
        lateinit var notDone: TextView
        lateinit var swipeLayout: SwipeRevealLayout
        lateinit var main: ViewGroup
        lateinit var arrow: ImageView

        init {
            serial = itemView.findViewById(R.id.serial)
            title = itemView.findViewById(R.id.title)
            status = itemView.findViewById(R.id.status)
            edit = itemView.findViewById(R.id.edit)
            delete = itemView.findViewById(R.id.delete)
            copy = itemView.findViewById(R.id.copy)
            done = itemView.findViewById(R.id.done)
            notDone = itemView.findViewById(R.id.not_done)
            swipeLayout = itemView.findViewById(R.id.swipe_layout)
            main = itemView.findViewById(R.id.main)
            arrow = itemView.findViewById(R.id.arrow)

            // Tapping the row toggles the panel. In history only admins may open it; otherwise any
            // row whose status is not "1" opens, regardless of the drag lock set in binding.
            main.setOnClickListener {
                if (swipeLayout.isClosed) {

                    if (isHistory) {
                        if (PreferenceUtils.getInstance().isAdmin) {
                            swipeLayout.open(true)
                        }
                    } else if (!"1".equals(arrayList[adapterPosition].status, true)) {
                        swipeLayout.open(true)
                    }

                } else {
                    swipeLayout.close(true)
                }
            }

            // Button visibility depends on role and host and is set once per holder, not per bind.
            // Employees get done and not done; others get copy, plus edit and delete unless hosted
            // in TaskInfoActivity.
            if (PreferenceUtils.getInstance().isEmployee) {
                done.visibility = View.VISIBLE
                notDone.visibility = View.VISIBLE

                edit.visibility = View.GONE
                delete.visibility = View.GONE
                copy.visibility = View.GONE

            } else {
                done.visibility = View.GONE
                notDone.visibility = View.GONE

                if (context is TaskInfoActivity) {
                    edit.visibility = View.GONE
                    delete.visibility = View.GONE
                    copy.visibility = View.VISIBLE

                } else {
                    edit.visibility = View.VISIBLE
                    delete.visibility = View.VISIBLE
                    copy.visibility = View.VISIBLE
                }
            }

            // Edits only the local model: the text is written into the list item and the whole
            // list redrawn, with no API call made here.
            edit.setOnClickListener {
                val sheetView = View.inflate(context, R.layout.sheet_edit_task, null)
                val sheet = DialogSheet(context)
                sheet.setView(sheetView)
                val negative: AppCompatButton = sheetView.findViewById(R.id.buttonNegative)
                val positive: AppCompatButton = sheetView.findViewById(R.id.buttonPositive)
                val taskLayout: TextInputLayout = sheetView.findViewById(R.id.task_layout)
                val taskEditText: EditText = sheetView.findViewById(R.id.task)
                negative.setOnClickListener { sheet.dismiss() }
                taskEditText.setText(arrayList[adapterPosition].task)

                positive.setOnClickListener {
                    // length() counts whitespace, so a text of only spaces is accepted as a task.
                    if (taskEditText.length() > 0) {
                        arrayList[adapterPosition].task = taskEditText.text.toString()
                        notifyDataSetChanged()

                        sheet.dismiss()
                    } else {
                        taskLayout.error = "Please Enter Task Detail"
                    }
                }

                sheet.setTitle("Edit Task Detail")
                    .setCancelable(false)
                    .show()
            }

            // Deletion runs only after the confirm button in a non-cancelable sheet.
            delete.setOnClickListener {
                val sheetView = View.inflate(context, R.layout.sheet_delete, null)
                val sheet = DialogSheet(context)
                sheet.setView(sheetView)
                val negative: AppCompatButton = sheetView.findViewById(R.id.buttonNegative)
                val positive: AppCompatButton = sheetView.findViewById(R.id.buttonPositive)
                negative.setOnClickListener { sheet.dismiss() }
                positive.setOnClickListener {
                    // The id is read before removeAt, since removal would shift adapterPosition
                    // onto the next row.
                    deleteTaskApi(arrayList[adapterPosition].id)
                    arrayList.removeAt(adapterPosition)
                    // A full redraw rather than notifyItemRemoved also refreshes every serial
                    // number below the removed row.
                    notifyDataSetChanged()

                    sheet.dismiss()
                }

                sheet.setTitle("Warning!")
                    .setCancelable(false)
                    .show()
            }

            copy.setOnClickListener {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies only the task text under the label "Task", then closes the row.
                val clip = ClipData.newPlainText("Task", arrayList[adapterPosition].task)
                clipboard.setPrimaryClip(clip)
                swipeLayout.close(true)
                Toast.makeText(context, "Task copied to clipboard.", Toast.LENGTH_SHORT).show()
            }

            done.setOnClickListener {
                // Marking done sends status "1" with a null reason.
                publishStatus(arrayList[adapterPosition].id, "1", null)
            }

            notDone.setOnClickListener {
                openReasonPopup()
            }

            // The label opens the reason only when a reason exists and the task is not done.
            status.setOnClickListener {
                if (!TextUtils.isEmpty(arrayList[adapterPosition].reason)
                    && !"1".equals(arrayList[adapterPosition].status, true)
                ) {
                    openStatusPopup(arrayList[adapterPosition].reason)
                }
            }
        }

        /**
         * Read-only sheet showing the stored not-done reason with a single OK button.
         */
        private fun openStatusPopup(message: String) {
            val popup = DialogSheet(context)
            popup.setTitle(R.string.not_done_reason)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { popup.dismiss() }
                .setButtonsColorRes(R.color.colorPrimary)
                .show()
        }

        /**
         * Collects a reason and sends status "0". The non-empty check uses the raw text while the
         * sent value is trimmed, so a reason of only spaces goes out as an empty string.
         */
        private fun openReasonPopup() {
            val sheetView = View.inflate(context, R.layout.sheet_not_done_reason, null)
            val sheet = DialogSheet(context)
            sheet.setView(sheetView)
            val negative: AppCompatButton = sheetView.findViewById(R.id.buttonNegative)
            val positive: AppCompatButton = sheetView.findViewById(R.id.buttonPositive)
            val taskLayout: TextInputLayout = sheetView.findViewById(R.id.task_layout)
            val taskEditText: EditText = sheetView.findViewById(R.id.task)
            negative.setOnClickListener { sheet.dismiss() }

            positive.setOnClickListener {
                if (taskEditText.length() > 0) {
                    publishStatus(
                        arrayList[adapterPosition].id,
                        "0",
                        taskEditText.text.toString().trim()
                    )

                    sheet.dismiss()
                } else {
                    taskLayout.error = "Please Enter reason"
                }
            }

            sheet.setTitle("Task Not Done Reason")
                .setCancelable(false)
                .show()
        }

        /**
         * subscribeOn applies to the source wherever it is placed, so the request runs on the io
         * scheduler and the result is handled on the main thread despite the call order. Success
         * is a response whose success field equals "1"; the row itself is not changed here, only a
         * toast and the EventBus signal follow.
         */
        private fun publishStatus(taskId: String, status: String, reason: String?) {
            disposable.add(
                APIService.getEmployeeApi().updateTaskStatus(taskId, status, reason)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response != null) {
                            if ("1".equals(response.success, true)) {
                                if ("1".equals(status, true)) {
                                    Toast.makeText(context, "Task completed successfully.", Toast.LENGTH_SHORT).show()
                                    EventBus.getInstance().setTaskStatusUpdateObservable()
                                } else {
                                    Toast.makeText(context, "Task status updated.", Toast.LENGTH_SHORT).show()
                                    EventBus.getInstance().setTaskStatusUpdateObservable()
                                }
                            } else {
                                // A response with any other success value shows the server's
                                // message as it is.
                                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                            }

                        } else {
                            Toast.makeText(context, "An error occurred.", Toast.LENGTH_SHORT).show()
                        }

                    }, {
                        Log.e(TAG, "publishStatus: ", it)
                        // An IOException is treated as no connection; any other error shows its
                        // own localized message.
                        if (it is IOException) {
                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
            )
        }
    }

    companion object {

        /**
         * Tag for the error logs written by the delete and status-update calls.
         */
        private const val TAG = "TaskDetailAdapter"
    }
}
