/*
 * Shows each EmployeeModel as a row with id, name, phone and an assign button. The button's label,
 * colour and clickability depend on the row's assignedStatus. A tap passes the row's id to the
 * callback given at construction, so the hosting screen decides what assigning does.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class AssignDOAdapter(context: Context, private val onAssignCallback: (id: String) -> Unit) : CoreAdapter<EmployeeModel, AssignDOAdapter.ViewHolder>(context) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<TextView>(R.id.btnAssign).setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so the id
                // belongs to the row shown at that moment. A null id reaches the callback as an
                // empty string.
                val id = arrayList[absoluteAdapterPosition].id
                onAssignCallback(id ?: "")
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_assign_do, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.employeeId).text = arrayList[position].id
        holder.itemView.findViewById<TextView>(R.id.name).text = arrayList[position].name
        holder.itemView.findViewById<TextView>(R.id.mobile).text = arrayList[position].phone

        // Only the exact string "1" counts as assigned. Both branches set text, colour and
        // clickability because holders are reused, and a row must not keep the look of the
        // employee it showed before.
        if (arrayList[position].assignedStatus == "1") {
            holder.itemView.findViewById<TextView>(R.id.btnAssign).let {
                it.text = "Already Assigned"
                it.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
                it.isClickable = false
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.btnAssign).let {
                it.text = "Assign >>>"
                it.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                it.isClickable = true
            }
        }
    }
}
