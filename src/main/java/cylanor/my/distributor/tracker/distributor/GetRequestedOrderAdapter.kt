/*
 * Binds requested orders into list rows and opens an order's detail screen on click. The whole
 * list is swapped by setData, and each bind reads its row straight from it. Each ViewHolder
 * decides once, when created, whether its dispatch layout is visible, from the launch action and
 * the admin flag. Both the dispatch button and the row click pass the order at the holder's
 * current position to RequestOrderActivity.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.RequestedOrders
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The list reference is replaced by setData, not copied; context is used only to launch the detail
 * screen.
 */
class GetRequestedOrderAdapter(internal val context: Context, internal var list: ArrayList<RequestedOrders>, var action: String?) : RecyclerView.Adapter<GetRequestedOrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_get_requested_order, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]

        holder.itemView.findViewById<TextView>(R.id.postedDateOfRequestedOrder).text = item.created
        holder.itemView.findViewById<TextView>(R.id.requestedOrderId).text = item.id
        holder.itemView.findViewById<TextView>(R.id.adminIdOfRequestedOrder).text = item.admin_id

        // Comma-separated values are shown as their sum; non-numeric parts count as 0
        try {
            // Example: "2,3,x" maps to [2,3,0] and shows "5"; a null field leaves the text null.
            var temp = item.previous_stock?.split(",")?.map { it.toIntOrNull() ?: 0 }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.prevStockOfRequestedOrder).text = temp
        } catch (e: java.lang.Exception) {
            // On any exception the raw string is shown instead of a sum.
            holder.itemView.findViewById<TextView>(R.id.prevStockOfRequestedOrder).text = item.previous_stock
        }

        try {
            var temp = item.quantities?.split(",")?.map { it.toIntOrNull() ?: 0 }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.QuantityOfRequestedOrder).text = temp
        } catch (e: java.lang.Exception) {
            holder.itemView.findViewById<TextView>(R.id.QuantityOfRequestedOrder).text = item.quantities
        }

        try {
            // Same summing rule, so "4,7" is shown as "11".
            var temp = item.product_ids?.split(",")?.map { it.toIntOrNull() ?: 0 }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.productIdOfRequestedOrder).text = temp
        } catch (e: java.lang.Exception) {
            holder.itemView.findViewById<TextView>(R.id.productIdOfRequestedOrder).text = item.product_ids
        }

        holder.itemView.findViewById<TextView>(R.id.distIdOfRequestedOrder).text = item.distributor_name
        holder.itemView.findViewById<TextView>(R.id.remarksOfRequestedOrder).text = item.remarks
    }

    fun setData(data: ArrayList<RequestedOrders>) {
        // The caller's list becomes the adapter's list; the full refresh redraws every visible
        // row.
        list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Runs once per holder, not per bind; the admin check comes after, so admins never see
            // the layout, even in super stockist mode.
            if (GetRequestedOrderActivity.ACTION_SUPER_STOCKIST == action) {
                itemView.findViewById<LinearLayout>(R.id.dispatchRequestLayout).visibility = View.VISIBLE
            }
            if (PreferenceUtils.getInstance().isAdmin) {
                itemView.findViewById<LinearLayout>(R.id.dispatchRequestLayout).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.dispatchRequest).setOnClickListener {
                // Skips clicks while the holder has no position, such as during removal.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val data = list[adapterPosition]
                RequestOrderActivity.showDetailOfrequestedOrder(context, data, data.id, data.distributor_name, data.distributor_id)
            }


            // Row clicks open details only for distributor users, while the dispatch button works
            // for anyone who can see it.
            itemView.setOnClickListener { v ->
                if (PreferenceUtils.getInstance().isDistributor && adapterPosition != RecyclerView.NO_POSITION) {
                    val data = list[adapterPosition]
                    RequestOrderActivity.showDetailOfrequestedOrder(context, data, data.id, data.distributor_name, data.distributor_id)
                }
            }
        }


    }

}
