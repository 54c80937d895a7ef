/*
 * Shows a list of Leaves records in a RecyclerView, each bound into the view_get_leaves row layout
 * with employee id, name, created date, leave type, date range, reason and a coloured status
 * label. The whole list can be swapped through setdata, or one row patched through updateData, and
 * each call tells RecyclerView which rows to redraw. Tapping a row opens LeaveActivity in "view"
 * mode for a result with request code 3, passing the row's status, position and record. The result
 * handler can then use that position to call updateData.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.models.Leaves

/**
 * context is cast to Activity when a row is clicked, so it must be one to start LeaveActivity for
 * a result; it is also used to resolve status colours in onBindViewHolder.
 */
class ExportAndViewClienListAdapter(internal var context: Context, internal var arrayList: ArrayList<Leaves>) : RecyclerView.Adapter<ExportAndViewClienListAdapter.ExportAndViewHolder>() {
    /**
     * Replaces the backing list and redraws every row; the argument is cast to ArrayList, so any
     * other List implementation fails here with ClassCastException.
     */
    fun setdata(attendence: List<Leaves>) {
        this.arrayList = attendence as ArrayList<Leaves>
        notifyDataSetChanged()
    }

    /**
     * Changes only the status of the record at position and rebinds that single row, so its label
     * and colour update without a full refresh; position must lie in 0 until arrayList.size.
     */
    fun updateData(position: Int, status: String) {
        arrayList[position].status = status
        notifyItemChanged(position)
    }

    /**
     * Looks up the row's views once per inflated row, and the holder is reused as RecyclerView
     * recycles it for other positions.
     */
    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var optionsClick: ImageView? = null
        var leaveReason: TextView? = null
        var dateFrom: TextView? = null
        var dateto: TextView? = null
        var typeOfLeave: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var datee: TextView? = null
        var status: TextView? = null

        var linearStatus: LinearLayout? = null
        var linearDate: LinearLayout? = null
        var linearEmpId: LinearLayout? = null
        var linearEmpName: LinearLayout? = null


        init {
            optionsClick = itemView.findViewById(R.id.options)
            leaveReason = itemView.findViewById(R.id.leaveReason)
            dateFrom = itemView.findViewById(R.id.dateFrom)
            dateto = itemView.findViewById(R.id.dateTo)
            typeOfLeave = itemView.findViewById(R.id.typeOfLeave)
            empId = itemView.findViewById(R.id.empId)
            empName = itemView.findViewById(R.id.empName)
            datee = itemView.findViewById(R.id.datee)
            status = itemView.findViewById(R.id.statusLeave)
            // In this list the options icon is hidden in every row, while the employee name, id
            // and date sections below are forced visible whatever the layout's defaults are.
            optionsClick?.visibility = View.GONE

            linearStatus = itemView.findViewById<LinearLayout>(R.id.linearStatus)
            linearDate = itemView.findViewById<LinearLayout>(R.id.linearDate)
            linearEmpId = itemView.findViewById<LinearLayout>(R.id.linearempId)
            linearEmpName = itemView.findViewById<LinearLayout>(R.id.linearEmpName)
            linearEmpName?.visibility = View.VISIBLE
            linearEmpId?.visibility = View.VISIBLE
            linearDate?.visibility = View.VISIBLE

            // The click handler reads arrayList through adapterPosition at click time, so it sends
            // the record the row shows now, not the one bound when the holder was created.
            itemView.setOnClickListener {
                val intent = Intent(context, LeaveActivity::class.java)
                intent.putExtra("status", arrayList[adapterPosition].status)
                intent.putExtra("position", adapterPosition)
                // LeaveActivity receives the full record under "leaves", together with its status
                // and position.
                intent.putExtra("leaves", arrayList[adapterPosition])
                intent.action = "view"
                (context as Activity).startActivityForResult(intent, 3)
            }

        }


    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_get_leaves,
                parent, false)

        return ExportAndViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Text fields are copied straight from the record. Status codes map as "0" to Waiting in
     * yellow, "1" to Approved in green and "2" to Rejected in red; for example, a record with
     * status "1" shows Approved in chkbox_tint_state_green.
     */
    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {

        holder.empId?.text = arrayList[position].user_id
        holder.empName?.text = arrayList[position].name
        holder.datee?.text = arrayList[position].created
        holder.typeOfLeave?.text = arrayList[position].type_of_leave
        holder.dateFrom?.text = arrayList[position].date_from
        holder.dateto?.text = arrayList[position].date_to
        holder.leaveReason?.text = arrayList[position].leave_reason
        if (arrayList[position].status == "0") {
            holder.status?.text = "Waiting"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_state_yellow))
        } else if (arrayList[position].status == "1") {
            holder.status?.text = "Approved"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_state_green))
        } else if (arrayList[position].status == "2") {
            holder.status?.text = "Rejected"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.red))
        }

    }
}
