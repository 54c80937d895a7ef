/*
 * Lists employees with a checkbox per row and keeps the chosen ones in selected, matching
 * employees by id rather than by object identity. Tapping a row toggles its employee in selected
 * and rebinds only that row, while setSelectAll and replacing selected rebind every row. The
 * action string changes only the checkbox: "notice_action" disables it and "view" hides it. Row
 * taps toggle the selection whatever the action is.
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
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class SelectableEmployeeAdapter(context: Context, private val action: String?) : CoreAdapter<EmployeeModel, SelectableEmployeeAdapter.SelectableEmployeeViewHolder>(context) {
    /**
     * The setter stores the caller's list itself, not a copy, so later toggles change that same
     * list; notifyDataSetChanged rebinds rows against it.
     */
    var selected = ArrayList<EmployeeModel>()
        set(selected) {
            field = selected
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

        val checkBox = holder.checkBox
        // The checkbox only mirrors membership in selected; the row click is what changes it.
        checkBox.isChecked = contains(model)
    }

    /**
     * As an operator it allows model in this; it scans selected linearly, so with selected ids "3"
     * and "7", an employee with id "7" matches.
     */
    private operator fun contains(model: EmployeeModel): Boolean {
        for (model1 in selected!!) {
            if (model.id == model1.id) {
                return true
            }
        }
        return false
    }

    /**
     * Removes every entry with the same id, so duplicates added through setSelectAll or the setter
     * all go in one call.
     */
    private fun removeItem(model: EmployeeModel) {
        val iterator = selected!!.iterator()
        while (iterator.hasNext()) {
            val model1 = iterator.next()
            if (model.id == model1.id) {
                iterator.remove()
            }
        }
    }

    /**
     * true clears and then copies every item from the current list, so selected mirrors it with no
     * duplicates; false leaves it empty.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected!!.clear()
            selected!!.addAll(arrayList)
        } else {
            selected!!.clear()
        }
        notifyDataSetChanged()
    }

    inner class SelectableEmployeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id: TextView
        var name: TextView
        var designation: TextView
        var email: TextView
        var mobile: TextView
        var address: TextView
        var checkBox: AppCompatCheckBox

        init {
            id = itemView.findViewById(R.id.id)
            name = itemView.findViewById(R.id.name)
            designation = itemView.findViewById(R.id.designation)
            email = itemView.findViewById(R.id.email)
            mobile = itemView.findViewById(R.id.mobile)
            address = itemView.findViewById(R.id.address)
            checkBox = itemView.findViewById(R.id.checkBox)
            // Exact, case-sensitive match; the box stays visible but can't be ticked directly,
            // while row taps still toggle it.
            if (action == "notice_action") {
                checkBox.isEnabled = false
            }
            // Case-insensitive, so "VIEW" also hides the checkbox.
            if ("view".equals(action, ignoreCase = true)) {
                checkBox.visibility = View.GONE
            } else {
                checkBox.visibility = View.VISIBLE
            }
            // Toggles by id: a selected employee is removed, otherwise the list item is added.
            itemView.setOnClickListener { v: View? ->
                if (contains(arrayList!![adapterPosition])) {
                    removeItem(arrayList!![adapterPosition])
                } else {
                    selected!!.add(arrayList!![adapterPosition])
                }
                // Rebinds only the tapped row so its checkbox reflects the new state.
                notifyItemChanged(adapterPosition)
            }
        }
    }

    companion object {
        private const val TAG = "SelectableEmployeeAdapt"
    }
}
