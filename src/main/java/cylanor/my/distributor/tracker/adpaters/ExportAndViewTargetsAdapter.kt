/*
 * Shows one row per TargetDetail in a RecyclerView, with employee id and name, a from–to date
 * range, the product, and pending and completed counts. Rows are read by position from a mutable
 * list, and setdata swaps that list before redrawing every row. Tapping a row opens
 * TargetInfoActivity for that row's id.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.TargetInfoActivity
import cylanor.my.distributor.tracker.models.completeLists.TargetDetail
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewTargetsAdapter(context: Context, arrayList: ArrayList<TargetDetail>) :
    RecyclerView.Adapter<ExportAndViewTargetsAdapter.ExportAndViewHolder>() {
    /**
     * Kept for the row click handler, which passes it to TargetInfoActivity.start.
     */
    internal var context: Context

    /**
     * Backing list; getItemCount and every bind read it, and setdata replaces it.
     */
    internal var arrayList: ArrayList<TargetDetail>


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_complete_task_history, parent, false)
        return ExportAndViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        holder.empId?.text = arrayList[position].employee_id
        holder.empName?.text = arrayList[position].name
        // Both ends go through M.getFormattedDate and are joined as "<from> to <to>".
        holder.date?.text= (M.getFormattedDate(arrayList[position].from_date)+" to "+ M.getFormattedDate(arrayList[position].to_date))
        val pendingTask = arrayList[position].pending
        holder.itemView.findViewById<TextView>(R.id.productName).text = arrayList[position].product

        if (pendingTask != null) {
            // A null pending skips this block, and a non-numeric one makes toInt throw into the
            // empty catch; either way the pending text is not set.
            try {


            // A negative pending count is shown as add-on sales beyond the target
            if (pendingTask.toInt() < 0) {
                // Drops the leading minus sign, e.g. pending "-3" shows "3 Add on Sales".
                holder.pendingTasks?.text = "${pendingTask.substring(1, pendingTask.length)} Add on Sales"
            } else {
                holder.pendingTasks?.text = "${arrayList[position].pending ?: "0"} Pending"

            }
            } catch (e : Exception){

            }
            }

        // A null completed count shows as "0 Completed".
        holder.doneTasks?.text = "${arrayList[position].completed ?: "0"} Completed"
    }

    /**
     * Redraws every row through notifyDataSetChanged, since no per-item change is worked out.
     */
    fun setdata(attendence: List<TargetDetail>) {
        arrayList = attendence as ArrayList<TargetDetail>
        notifyDataSetChanged()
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
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the id belongs to the row shown when
                // tapped.
                TargetInfoActivity.start(context, arrayList[adapterPosition].id,true)
            }
        }
    }

    init {

        this.arrayList = arrayList
        this.context = context
    }
}
