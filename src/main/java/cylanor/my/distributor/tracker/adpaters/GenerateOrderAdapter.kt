/*
 * Displays generated orders through a ListAdapter, which diffs each submitted list with
 * GenerateOrderModel.DIFF so only changed rows rebind. Each row shows the distributor, the outlet
 * and a coloured status label. Its info button passes the row's order to the onInfo callback
 * supplied by the caller.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_generate_order.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GenerateOrderModel

class GenerateOrderAdapter(
    private val onInfo: (GenerateOrderModel) -> Unit
) : ListAdapter<GenerateOrderModel, GenerateOrderAdapter.GenerateOrderViewHolder>(
    GenerateOrderModel.DIFF
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenerateOrderViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_generate_order, parent, false)
        return GenerateOrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: GenerateOrderViewHolder, position: Int) {
        holder.itemView.distributor.text = getItem(position).distributorName
        holder.itemView.outlet.text = getItem(position).outletName
        val status = getItem(position).status
        // Status is compared as a string: "1" gives a green Delivered, "2" a red Cancelled, and
        // any other value, null included, a yellow Pending.
        when (status) {
            "1" -> {
                holder.itemView.status.text = "Delivered"
                holder.itemView.status.setBackgroundResource(R.drawable.rounded_green_bg)

            }
            "2" -> {
                holder.itemView.status.text = "Cancelled"
                holder.itemView.status.setBackgroundResource(R.drawable.rounded_red_bg)
            }
            else -> {
                holder.itemView.status.text = "Pending"
                holder.itemView.status.setBackgroundResource(R.drawable.rounded_yellow_bg)
            }

        }
    }

    inner class GenerateOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.btnInfo.setOnClickListener {
                // getItem uses the position at click time, so the callback gets the order now
                // shown in that row rather than the one bound when the holder was created.
                onInfo(getItem(adapterPosition))
            }
        }
    }
}
