/*
 * Shows a list of Leaves records. Each row is a data-binding layout whose vm is a
 * GetLeaveAdapterVM built from the row's context and its record. The list comes from the
 * constructor and can be replaced through setListData, which redraws all rows. Each holder hides
 * the created-time section for employees and shows it otherwise, once, when the holder is created.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.databinding.ViewGetLeavesBinding
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.vmClasses.GetLeaveAdapterVM

class GetLeavesAdapter(internal var context: Context, private var leaves: ArrayList<Leaves>?) : RecyclerView.Adapter<GetLeavesAdapter.ViewHolder>() {
    /**
     * Holds only the binding inflated most recently. Each ViewHolder keeps its own binding through
     * its constructor.
     */
    internal var viewGetLeavesBinding: ViewGetLeavesBinding? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        viewGetLeavesBinding = ViewGetLeavesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(viewGetLeavesBinding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // leaves must be non-null by the time rows are bound or counted, because both places use
        // !!.
        holder.setData(leaves!![position])
    }

    fun setListData(listData: ArrayList<Leaves>) {
        leaves = listData
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return leaves!!.size
    }

    inner class ViewHolder(private val viewGetLeavesBinding: ViewGetLeavesBinding) :
            RecyclerView.ViewHolder(viewGetLeavesBinding.root) {
        init {
            if (PreferenceUtils.instance.isEmployee)
                viewGetLeavesBinding.root.findViewById<LinearLayout>(R.id.createdTimeLayout).hide()
            else
                viewGetLeavesBinding.root.findViewById<LinearLayout>(R.id.createdTimeLayout).show()
        }

        /**
         * A fresh view model is built on every bind, so a recycled row never shows the previous
         * record. If the context is null, vm is set to null.
         */
        fun setData(leaves: Leaves) {
            viewGetLeavesBinding.vm = viewGetLeavesBinding.root.context?.let {
                GetLeaveAdapterVM(it, leaves)
            }
        }
    }
}
