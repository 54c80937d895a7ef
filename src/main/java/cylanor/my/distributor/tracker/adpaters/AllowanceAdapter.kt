/*
 * Binds a list of Allowance_list items to data-bound rows, giving each row a fresh
 * AllowanceAdapterVM built from the context and the item and assigned to the binding's vm
 * variable. setAllowanceList replaces the whole list and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.databinding.ViewAllowanceListBinding
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.vmClasses.AllowanceAdapterVM

class AllowanceAdapter(private val context: Context, private var allowance_lists: ArrayList<Allowance_list>?) : RecyclerView.Adapter<AllowanceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewAllowanceListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both this and getItemCount use !!, so a list must be set before the RecyclerView queries
        // the adapter; otherwise they throw NullPointerException.
        holder.setData(allowance_lists!![position])
    }

    override fun getItemCount(): Int {
        return allowance_lists!!.size
    }

    /**
     * Keeps the given list by reference and redraws all rows instead of computing item-level
     * changes.
     */
    fun setAllowanceList(allowance_list: ArrayList<Allowance_list>) {
        allowance_lists = allowance_list
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val viewAllowanceListBinding: ViewAllowanceListBinding) : RecyclerView.ViewHolder(viewAllowanceListBinding.root) {
        fun setData(allowance_list: Allowance_list) {
            // A new view model is created on every bind, so no state carries over when a holder is
            // recycled.
            viewAllowanceListBinding.vm = AllowanceAdapterVM(context, allowance_list)
        }
    }
}
