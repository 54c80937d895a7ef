/*
 * RecyclerView adapter for the sub admin rows. Each bind gives the row's binding a new
 * SubAdminAdapterVM, built from the shared RxPermissions, that row's record and the DeleteEmployee
 * callback. Tapping a row opens AdminDashboardActivity.viewSubAdmin with the record at that
 * position. setArrayListData swaps in a new list and redraws every row.
 */
package cylanor.my.distributor.tracker.subadmin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tbruyelle.rxpermissions2.RxPermissions
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.databinding.ViewSubadminListBinding
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.vm.SubAdminAdapterVM

class SubAdminListAdapter(
    private val rxPermissions: RxPermissions,
    private var sub_employee_lists: ArrayList<Sub_employee_list>,
    private val deleteEmployee: DeleteEmployee
) : RecyclerView.Adapter<SubAdminListAdapter.ViewHolder>() {

    /**
     * Overwritten on each inflate; every ViewHolder receives and keeps the binding it was built
     * with.
     */
    private lateinit var viewSubadminListBinding: ViewSubadminListBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        viewSubadminListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.view_subadmin_list,
            parent,
            false
        )
        return ViewHolder(viewSubadminListBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView passes positions from 0 up to getItemCount minus one, so this index stays
        // inside the current list.
        val employee_list: Sub_employee_list = sub_employee_lists.get(position)
        holder.setData(employee_list)
    }

    fun setArrayListData(sub_employee_list: ArrayList<Sub_employee_list>) {
        // The passed list is stored as given, not copied, and notifyDataSetChanged rebinds every
        // visible row.
        this.sub_employee_lists = sub_employee_list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sub_employee_lists.size
    }

    inner class ViewHolder(private val viewSubadminListBinding: ViewSubadminListBinding) :
        RecyclerView.ViewHolder(viewSubadminListBinding.root) {
        init {
            // The listener is set once per holder but reads the position at click time, so a
            // reused holder opens the record it currently shows.
            itemView.setOnClickListener {
                AdminDashboardActivity.Companion.viewSubAdmin(
                    it.context,
                    sub_employee_lists[absoluteAdapterPosition]
                )
            }
        }

        fun setData(employee_list: Sub_employee_list) {
            // A new view model is made on every bind, so a recycled row never keeps the previous
            // record.
            viewSubadminListBinding.vm = SubAdminAdapterVM(rxPermissions, employee_list, deleteEmployee)
        }
    }
}
