/*
 * Lists allowance claims from a paged source, with an optional trailing row that shows network
 * state and a retry action. getItemViewType picks a layout id for each position,
 * onCreateViewHolder inflates that id directly, and onBindViewHolder dispatches on the same id to
 * either the allowance holder or the network-state holder. Allowance rows show the claim fields
 * and a colored status, and a tap opens AddAllowanceActivity in view mode for a result.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddAllowanceActivity
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * onRetryClick is not used by allowance rows; it is handed to each network-state holder.
 */
class ExportAndViewAllowancesAdapter(val onRetryClick: (View, Int) -> Unit) :
        ParentPagingAdapter<Allowance_list>(Allowance_list.DIFF_CALLBACK) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The view type is itself a layout resource id, so the same value selects the holder and
        // is passed to inflate.
        return when (viewType) {
            R.layout.view_allowance_list -> {
                val view = layoutInflater.inflate(viewType, parent, false)
                ExportAndViewHolder(view)
            }

            R.layout.network_state_item -> {
                val view: View = layoutInflater.inflate(viewType, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            else -> {
                throw IllegalArgumentException("unknown viewtype")
            }
        }
    }

    override fun getItemViewType(position: Int) =
            if (hasExtraRow() && position == itemCount - 1) {
                R.layout.network_state_item
            } else {
                R.layout.view_allowance_list
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // getItem can yield null, and bindto then sets each field to null through the safe
            // calls.
            R.layout.view_allowance_list -> (holder as ExportAndViewHolder).bindto(getItem(position))

            R.layout.network_state_item ->
                (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindto(item: Allowance_list?) {
            itemView.findViewById<TextView>(R.id.empId)?.text = item?.user_id
            itemView.findViewById<TextView>(R.id.empName)?.text = item?.name
            itemView.findViewById<TextView>(R.id.datee)?.text = item?.created
            itemView.findViewById<TextView>(R.id.totalKms)?.text = item?.totalKm
            itemView.findViewById<TextView>(R.id.options)?.text = item?.date_from
            itemView.findViewById<TextView>(R.id.dateToText)?.text = item?.date_to
            itemView.findViewById<TextView>(R.id.transportation)?.text = item?.mode_transportation
            // Status codes map "0" to Waiting in yellow, "1" to Approved in green and "2" to
            // Rejected in red.
            if ("0" == item?.status) {
                itemView.findViewById<TextView>(R.id.status)?.text = "Waiting"
                itemView.findViewById<TextView>(R.id.status)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.chkbox_tint_state_yellow))
            } else if ("1" == item?.status) {
                itemView.findViewById<TextView>(R.id.status)?.text = "Approved"
                itemView.findViewById<TextView>(R.id.status)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.chkbox_tint_state_green))

            } else if ("2" == item?.status) {
                itemView.findViewById<TextView>(R.id.status)?.text = "Rejected"
                itemView.findViewById<TextView>(R.id.status)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.red))

            }
        }

        init {
            // The employee-name row is shown only to users who are not employees, and this is
            // decided once when the holder is created.
            if (!PreferenceUtils.getInstance().isEmployee)
                itemView.findViewById<LinearLayout?>(R.id.linearEmpName).visibility = View.VISIBLE
            else
                itemView.findViewById<LinearLayout?>(R.id.linearEmpName).visibility = View.GONE


            itemView.setOnClickListener {
                val intent = Intent(itemView.context, AddAllowanceActivity::class.java)
                // Extras carry the row's status, its adapter position and the item cast to
                // Parcelable; the context must be an Activity because the result comes back with
                // request code 2.
                intent.putExtra("status", getItem(adapterPosition)?.status)
                intent.putExtra("position",adapterPosition)
                intent.putExtra("model",getItem(adapterPosition)as Parcelable?)
                intent.action = "view"
                (itemView.context as Activity).startActivityForResult(intent, 2)
            }
        }
    }

}
