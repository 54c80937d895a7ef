/*
 * Shows employees as rows of a name plus a checkbox and lets the user toggle each EmployeeModel's
 * selected flag in place. A ViewHolder kept in the row's tag caches the child views, and clicks
 * write straight into the shared list, so the list's owner reads the selections back from it.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class CustomListAdapter(val context: Context, val list: ArrayList<EmployeeModel>?) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view = convertView
        val holder: ViewHolder?

        if (view == null) {

            view = LayoutInflater.from(parent?.context).inflate(R.layout.spinner_item_checkbox_employees, parent, false)

            holder = ViewHolder()
            holder.employeeNameTV = view.findViewById(R.id.employeeNameTV)
            holder.selectEmployeeCB = view.findViewById(R.id.selectEmployeeCB)
            holder.selectEmployeeLL = view.findViewById(R.id.selectEmployeeLL)

            view?.tag = holder

        } else if (view != null) {
            holder = view.tag as ViewHolder
        } else {
            holder = null
        }

        holder?.employeeNameTV?.text = list?.get(position)?.name
        
        // The checkbox flips its own checked state, so only the model flag is toggled here, and a
        // null flag counts as false.
        holder?.selectEmployeeCB?.setOnClickListener { 
            list?.get(position)?.selected = list?.get(position)?.selected != true
        }
        // A tap elsewhere on the row toggles the flag and then copies it to the checkbox, which
        // would not change by itself.
        holder?.selectEmployeeLL?.setOnClickListener {
            list?.get(position)?.selected = list?.get(position)?.selected != true 
            holder?.selectEmployeeCB?.isChecked = list?.get(position)?.selected ?: false
        }
        // This is set on every bind so that a reused view shows this row's flag and not the one it
        // last displayed.
        holder?.selectEmployeeCB?.isChecked = list?.get(position)?.selected ?: false
        
        
        return view!!
    }

    override fun getViewTypeCount(): Int {

        // An empty list still reports one view type, the minimum a list widget accepts; otherwise
        // there is one type per row.
        return if (list?.isEmpty() ?: false) {
            1
        } else {
            list?.size!!
        }

    }

    override fun getItem(position: Int): EmployeeModel? {
        return list?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return list?.get(position)?.id?.toLong()!!
    }

    /**
     * Each position is its own view type, so a recycled view only ever returns to the row that
     * created it.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getCount(): Int {
        return list?.size!!
    }

    inner class ViewHolder {
        var employeeNameTV: TextView? = null
        var selectEmployeeCB: CheckBox? = null
        var selectEmployeeLL: LinearLayout? = null
    }

}
