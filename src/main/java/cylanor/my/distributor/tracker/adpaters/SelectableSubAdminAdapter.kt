/*
 * Shows sub-employee records as checkable rows and tracks the picked ones in `selected`, matching
 * records by id rather than by object. Each bind recomputes a row's checkbox from `selected`. A
 * row tap adds or removes that record and redraws only that row. `setSelectAll` and the `selected`
 * setter replace the whole selection and redraw every row. The `action` passed at construction
 * decides once per view holder whether the checkbox is hidden or disabled.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list

class SelectableSubAdminAdapter(
    context: Context,
    private val action: String?
) : CoreAdapter<Sub_employee_list, SelectableSubAdminAdapter.SelectableEmployeeViewHolder>(context) {
    /**
     * Assigning a new list redraws every row so the checkboxes match it; because matching is by
     * id, a caller may pass freshly loaded copies of the records.
     */
    var selected: ArrayList<Sub_employee_list> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableEmployeeViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_selectable_employee, parent, false)
        return SelectableEmployeeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectableEmployeeViewHolder, position: Int) {
        val model = arrayList[position]
        holder.id.text = model.id
        holder.name.text = model.name
        holder.designation.text = model.designation
        holder.email.text = model.email
        holder.mobile.text = model.phone
        holder.address.text = model.address
        // Views are recycled, so the checked state must be set on every bind or a reused row would
        // keep the previous record's tick.
        holder.checkBox.isChecked = contains(model)
    }

    /**
     * Linear scan by id, so each bind costs one pass over the selection.
     */
    private fun contains(model: Sub_employee_list): Boolean {
        for (item in selected) if (model.id == item.id) return true
        return false
    }

    /**
     * An iterator is used so entries can be removed mid-loop without a
     * ConcurrentModificationException; every entry with this id is dropped, not just the first.
     */
    private fun removeItem(model: Sub_employee_list) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val mod = iterator.next()
            if (model.id == mod.id) {
                iterator.remove()
            }
        }
    }

    inner class SelectableEmployeeViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var id: TextView = itemView.findViewById(R.id.id)
        var name: TextView = itemView.findViewById(R.id.name)
        var designation: TextView = itemView.findViewById(R.id.designation)
        var email: TextView = itemView.findViewById(R.id.email)
        var mobile: TextView = itemView.findViewById(R.id.mobile)
        var address: TextView = itemView.findViewById(R.id.address)
        var checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkBox)

        init {
            // This check is case-sensitive, while the "view" check below ignores case.
            if (action == "notice_action") {
                checkBox.isEnabled = false
            }
            if ("view".equals(action, ignoreCase = true)) {
                checkBox.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
            }
            itemView.setOnClickListener(View.OnClickListener {
                // toggle the clicked item's selection

                val model = arrayList[adapterPosition]
                if (contains(model)) removeItem(arrayList[adapterPosition]) else selected.add(
                    arrayList[adapterPosition]
                )
                // Only this row is rebound, which re-reads `contains` and flips its checkbox.
                notifyItemChanged(adapterPosition)
            })
        }
    }

    /**
     * Clearing first keeps duplicates out; with 5 rows and 2 already picked, passing true leaves
     * exactly 5 selected, and false leaves none.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(arrayList)
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "SelectableEmployeeAdapt"
    }
}
