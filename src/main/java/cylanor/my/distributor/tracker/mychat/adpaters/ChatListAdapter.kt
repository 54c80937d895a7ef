/*
 * Shows a list of EmployeeModel rows, each inflated as a ViewChatListBinding. On every bind the
 * row gets a new ChatListAdapterVM built from the adapter's context, the row's root view and that
 * employee. setArrayList swaps the backing list and refreshes every row, and the item count always
 * follows the current list's size.
 */
package cylanor.my.distributor.tracker.mychat.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import cylanor.my.distributor.tracker.databinding.ViewChatListBinding
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.mychat.vm.ChatListAdapterVM

class ChatListAdapter(private val context: Context, private var employeeModel: ArrayList<EmployeeModel>)
    : RecyclerView.Adapter<ChatListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ViewChatListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setListData(employeeModel[position])
    }

    /**
     * Stores the passed list reference itself. notifyDataSetChanged redraws all rows because no
     * per-item changes are computed.
     */
    fun setArrayList(employeeModels: ArrayList<EmployeeModel>) {
        this.employeeModel = employeeModels
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return employeeModel.size
    }

    inner class ViewHolder(private val employeelistBinding: ViewChatListBinding)
        : RecyclerView.ViewHolder(employeelistBinding.root) {

        fun setListData(employeeModel: EmployeeModel) {
            // A new view model is created on each bind, including when a recycled holder is
            // rebound to another employee.
            employeelistBinding.list = ChatListAdapterVM(context, employeelistBinding.root, employeeModel)
        }

    }


}
