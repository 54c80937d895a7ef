/*
 * Feeds a paged list of TaskDetail items into a RecyclerView through ParentPagingAdapter, diffing
 * items with TaskDetail.DIFF_CALLBACK. Layout resource ids double as view types: getItemViewType
 * picks the network-state layout for the last position while hasExtraRow() is true,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on the same
 * type. Task rows show employee, counts, a date range and a task total, and tapping one opens
 * TaskInfoActivity. The network row gets the onRetryClick callback given to the constructor.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TaskInfoActivity
import cylanor.my.distributor.tracker.models.completeLists.TaskDetail
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewTaskAdapter(val onRetryClick : (View,Int) ->Unit) : ParentPagingAdapter<TaskDetail>(TaskDetail.DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_complete_task_history -> {
                val view =
                    inflater.inflate(R.layout.adapter_item_complete_task_history, parent, false)
                   ExportAndViewHolder(view)

            }
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view,onRetryClick)
            }
            else -> throw IllegalArgumentException("unknoswn viewtype")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the final position becomes the network row, and only while hasExtraRow() is true;
        // all other positions are task rows.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            return R.layout.adapter_item_complete_task_history
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // bindTo takes a nullable item, so a null from getItem still binds.
            R.layout.adapter_item_complete_task_history -> (holder as ExportAndViewHolder).bindTo(
                getItem(
                    position
                )
            )
            // Hands the adapter's current networkState to the status row.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    inner class ExportAndViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var empId: TextView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.empId)
        var empName: TextView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.empName)
        var totaltasks: TextView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.totalTasks)
        var pendingTasks: TextView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.pendingTasks)
        var doneTasks: TextView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.completedTasks)
        var date: TextView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.date)
        var imageView : ImageView?  = itemView.findViewById(R.id.imageView)
        init {
            imageView?.visibility = View.GONE
            ( itemView.findViewById(R.id.linearProductName) as LinearLayout).visibility = View.GONE
            itemView.setOnClickListener {
                // The item is read at click time; a null item passes a null id to
                // TaskInfoActivity.start.
                TaskInfoActivity.start(itemView.context, getItem(adapterPosition)?.id,true)
            }
        }

        /**
         * Looks each view up on every bind rather than using the holder's fields; missing counts
         * fall back to "0", e.g. a null pending shows "0 Pending".
         */
        fun bindTo(item : TaskDetail?) {
            itemView.findViewById<TextView>(R.id.empId)?.text = item?.employee_id
            itemView.findViewById<TextView>(R.id.empName)?.text = item?.name
            itemView.findViewById<TextView>(R.id.completedTasks)?.text = "${item?.completed?:"0"} Completed"
            itemView.findViewById<TextView>(R.id.pendingTasks)?.text = "${item?.pending?:"0"} Pending"
            itemView.findViewById<TextView>(R.id.date)?.text= (M.getFormattedDate(item?.from_date)+" to "+ M.getFormattedDate(item?.to_date))
            // Picks the label by list size: 0 gives "0 Task", 1 gives "1 Task", and 3 formats as
            // "3 Tasks" in the device locale.
            if (item?.tasks?.size == 0){
                itemView.findViewById<TextView>(R.id.totalTasks)?.text = "0 Task"
            } else
                if (item?.tasks?.size == 1){
                    itemView.findViewById<TextView>(R.id.totalTasks)?.text = "1 Task"
                } else {
                    itemView.findViewById<TextView>(R.id.totalTasks)?.text = String.format(Locale.getDefault(),"%d Tasks",item?.tasks?.size)
                }
        }

    }
}
