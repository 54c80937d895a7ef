/*
 * Feeds pages of Leaves into a RecyclerView through ParentPagingAdapter, which is built with
 * Leaves.DIFF_CALLBACK. When hasExtraRow() is true, the last position is a network-state row bound
 * from networkState, and its holder gets onRetryClick; every other position is a leave row. View
 * types are layout resource ids, so getItemViewType, onCreateViewHolder and onBindViewHolder share
 * one key. Leave rows show either the employee name or the options icon, depending on whether the
 * current user is an employee. Tapping a leave row opens LeaveActivity in "view" mode for a result
 * with request code 3.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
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
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * onRetryClick is handed unchanged to each NetworkStateItemViewHolder.
 */
class ExportAndViewLeavesAdapter(val onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<Leaves>(Leaves.DIFF_CALLBACK) {


    /**
     * Any view type other than the two layout ids throws IllegalArgumentException, so a new row
     * kind needs a branch here and in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            R.layout.view_get_leaves -> {
                val view = inflater.inflate(R.layout.view_get_leaves, parent, false)
                ExportAndViewHolder(view)
            }
            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }


    /**
     * Only the last position, itemCount - 1, can be the network-state row. For example, if
     * hasExtraRow() is true and itemCount is 11, position 10 gets network_state_item and positions
     * 0 to 9 get view_get_leaves.
     */
    override fun getItemViewType(position: Int): Int = if (hasExtraRow() && position == itemCount - 1) {
        R.layout.network_state_item
    } else {
        R.layout.view_get_leaves
    }

    /**
     * Branches on the same view type used in onCreateViewHolder, so each cast matches the holder
     * created for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.network_state_item -> {
                (holder as NetworkStateItemViewHolder).bindView(networkState)

            }
            // getItem returns a nullable Leaves, which bindTo accepts.
            R.layout.view_get_leaves -> (holder as ExportAndViewHolder).bindTo(getItem(position))

        }
    }

    /**
     * Visibility is chosen once per holder, from PreferenceUtils at creation time. Non-employees
     * see the name section and no options icon, and employees see the reverse, so a change to
     * isEmployee reaches only holders created afterwards.
     */
    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            if (!PreferenceUtils.getInstance().isEmployee) {
                itemView.findViewById<LinearLayout>(R.id.linearEmpName).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            } else {
                itemView.findViewById<LinearLayout>(R.id.linearEmpName).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.options).visibility = View.VISIBLE

            }
            // The handler resolves the item through adapterPosition at click time, then sends its
            // status, position and record to LeaveActivity.
            itemView.setOnClickListener(View.OnClickListener {
                val intent = Intent(itemView.context, LeaveActivity::class.java)
                val leaves = getItem(adapterPosition)
                intent.putExtra("status", leaves?.status)
                intent.putExtra("position", adapterPosition)
                intent.putExtra("leaves", getItem(adapterPosition))
                intent.action = "view"
                (itemView.context as Activity).startActivityForResult(intent, 3)
            })
        }

        /**
         * Looks views up again on every bind instead of caching them. Status "0", "1" and "2"
         * become Waiting in yellow, Approved in green and Rejected in red; for example, status "2"
         * shows Rejected in R.color.red. The comparisons put the constant first, so a null item or
         * status simply matches no branch.
         */
        fun bindTo(item: Leaves?) {
            itemView.findViewById<TextView>(R.id.empId)?.text = item?.user_id
            itemView.findViewById<TextView>(R.id.empName)?.text = item?.name
            itemView.findViewById<TextView>(R.id.datee)?.text = item?.created
            itemView.findViewById<TextView>(R.id.typeOfLeave)?.text = item?.type_of_leave
            itemView.findViewById<TextView>(R.id.dateFrom)?.text = item?.date_from
            itemView.findViewById<TextView>(R.id.dateTo)?.text = item?.date_to
            itemView.findViewById<TextView>(R.id.leaveReason)?.text = item?.leave_reason

            if ("0" == item?.status) {
                itemView.findViewById<TextView>(R.id.statusLeave)?.text = "Waiting"
                itemView.findViewById<TextView>(R.id.statusLeave)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.chkbox_tint_state_yellow))
            } else if ("1" == item?.status) {
                itemView.findViewById<TextView>(R.id.statusLeave)?.text = "Approved"
                itemView.findViewById<TextView>(R.id.statusLeave)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.chkbox_tint_state_green))
            } else if ("2" == item?.status) {
                itemView.findViewById<TextView>(R.id.statusLeave)?.text = "Rejected"
                itemView.findViewById<TextView>(R.id.statusLeave)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))
            }

        }

    }
}
