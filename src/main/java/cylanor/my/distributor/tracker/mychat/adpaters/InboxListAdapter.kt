/*
 * Feeds a list of chat models into a RecyclerView. Each row is inflated from a data-binding
 * layout. On bind, the row's model is wrapped in an InboxAdapterListVM and assigned to the
 * binding's list variable, so the layout reads its content through that view model. setArrayList
 * swaps in a whole new list and redraws every row.
 */
package cylanor.my.distributor.tracker.mychat.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.databinding.ViewInboxListBinding
import cylanor.my.distributor.tracker.models.ChatResponse
import cylanor.my.distributor.tracker.mychat.vm.InboxAdapterListVM
import cylanor.my.rex.tracker.R

class InboxListAdapter(
    private val context: Context,
    private var employeesLists: ArrayList<ChatResponse.ChatModel>
) :
    RecyclerView.Adapter<InboxListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewInboxListBinding.inflate(

            LayoutInflater.from(parent.context), parent,

            false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount reads the same list, so the position is always a valid index into the
        // current list.
        holder.setListData(employeesLists[position])
    }

    fun setArrayList(employeesLists: ArrayList<ChatResponse.ChatModel>) {
        // The reference is kept rather than copied, so later changes to the caller's list show up
        // at the next redraw.
        this.employeesLists = employeesLists
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return employeesLists.size
    }

    inner class ViewHolder(private val inboxListBinding: ViewInboxListBinding) :
        RecyclerView.ViewHolder(inboxListBinding.root) {

        internal var name: TextView = inboxListBinding.root.findViewById<TextView>(R.id.name)
        internal var startChat: TextView = inboxListBinding.root.findViewById<TextView>(cylanor.my.distributor.tracker.R.id.startChat)
        internal var mob: TextView = inboxListBinding.root.findViewById<TextView>(R.id.mob)

        fun setListData(employeesList: ChatResponse.ChatModel) {
            // A new view model is built on every bind, so a recycled holder never keeps the
            // previous row's model.
            inboxListBinding.list = InboxAdapterListVM(context, inboxListBinding.root, employeesList)
        }
    }

}
