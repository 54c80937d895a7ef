/*
 * Shows a history of task or target periods. Each row has a date range, completed and pending
 * counts, a task count and a background that marks previous periods. onBindViewHolder hides the
 * pending and total views when taskDetails is null. The click listener uses the same null check to
 * pick a screen: rows with task details open TaskInfoActivity, and rows without open
 * ValueTargetActivity or TargetInfoActivity depending on the hosting context and targetType. The
 * is_previous flag, compared with "1", both colours the row and is passed to every destination
 * screen.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TargetInfoActivity
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.activities.ValueTargetActivity
import cylanor.my.distributor.tracker.distributor.DistributorTargetActivity
import cylanor.my.distributor.tracker.models.TaskResponseNew
import cylanor.my.distributor.tracker.utils.M

/**
 * targetType is read only on click, for rows without taskDetails outside
 * DistributorTargetActivity; the value overall sends them to ValueTargetActivity for employees.
 */
class TaskHistoryAdapter(context: Context, private val targetType: String?) :
    CoreAdapter<TaskResponseNew.TaskModel, TaskHistoryAdapter.TaskHistoryViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHistoryViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_task_history, parent, false)
        return TaskHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: TaskHistoryViewHolder, position: Int) {
        // fromDate and toDate are each passed through M.getFormattedDate and then joined with to.
        holder.date.setText(
            String.format(
                Locale.getDefault(),
                "%s to %s",
                M.getFormattedDate(arrayList[position].fromDate),
                M.getFormattedDate(arrayList[position].toDate)
            )
        )
        // completed is inserted with %s, so its string form is shown; a value of 3 gives 3
        // Completed.
        holder.completed.setText(
            String.format(
                Locale.getDefault(),
                "%s Completed",
                arrayList[position].completed
            )
        )
        // Rows without taskDetails hide pending and total here and open target screens when
        // clicked.
        if (arrayList[position].taskDetails == null) {
            holder.pending.visibility = View.GONE
            holder.total.visibility = View.GONE
        } else {
            holder.pending.text = String.format(
                Locale.getDefault(),
                "%s Pending",
                arrayList[position].pending
            )
            // Visibility is set back explicitly because a recycled holder may still be GONE from
            // an earlier row that had no taskDetails.
            holder.pending.visibility = View.VISIBLE
            holder.total.visibility = View.VISIBLE
            // Sizes 0 and 1 get fixed text; larger lists use %d with the size, so five entries
            // read 5 Tasks.
            if (arrayList[position].taskDetails?.size == 0) {
                holder.total.text = "0 Task"
            } else if (arrayList[position].taskDetails?.size == 1) {
                holder.total.text = "1 Task"
            } else {
                holder.total.text = String.format(
                    Locale.getDefault(),
                    "%d Tasks",
                    arrayList[position].taskDetails?.size
                )
            }
        }
        // The background is set in both branches so a recycled row does not keep the
        // previous_target colour from another position.
        if (arrayList[position].is_previous == "1") {
            holder.itemView.findViewById<FrameLayout>(R.id.rootItem)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.previous_target))
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.rootItem)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    inner class TaskHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var date: TextView
        var completed: TextView
        var pending: TextView
        var total: TextView

        init {
            // These ids come from cylanor.my.rex.tracker.R, not from the R imported above.
            date = itemView.findViewById(cylanor.my.rex.tracker.R.id.date)
            completed = itemView.findViewById(cylanor.my.rex.tracker.R.id.completed)
            pending = itemView.findViewById(cylanor.my.rex.tracker.R.id.pending)
            total = itemView.findViewById(cylanor.my.rex.tracker.R.id.total)
            // The position is read with absoluteAdapterPosition at click time, so the tap acts on
            // the row's current data.
            itemView.setOnClickListener(View.OnClickListener {
                if (arrayList[absoluteAdapterPosition].taskDetails == null) {
                    // Inside DistributorTargetActivity, every row without taskDetails opens
                    // ValueTargetActivity with the distributor role and the userId_2 read from
                    // that activity after the type check.
                    if (context is DistributorTargetActivity) {
                        val is_previouse: Boolean =
                            arrayList[absoluteAdapterPosition].is_previous == "1"
                        ValueTargetActivity.start(
                            context,
                            arrayList[absoluteAdapterPosition].id,
                            is_previouse,
                            "distributor",
                            (context as DistributorTargetActivity).userId_2
                        )
                    } else {
                        // Kotlin's equals works on a nullable String, so a null targetType is just
                        // not equal to overall and falls through to TargetInfoActivity.
                        if (targetType.equals("overall")) {
                            ValueTargetActivity.start(
                                context,
                                arrayList[absoluteAdapterPosition].id,
                                arrayList[absoluteAdapterPosition].is_previous == "1", "employees", null
                            )
                        } else {
                            TargetInfoActivity.start(
                                context,
                                arrayList[absoluteAdapterPosition].id,
                                arrayList[absoluteAdapterPosition].is_previous == "1"
                            )
                        }
                    }
                } else {
                    // Rows with taskDetails, even an empty list, always open TaskInfoActivity with
                    // the row id and the previous flag.
                    TaskInfoActivity.start(
                        context,
                        arrayList[absoluteAdapterPosition].id,
                        arrayList[absoluteAdapterPosition].is_previous == "1"
                    )
                }
            })
        }
    }
}
