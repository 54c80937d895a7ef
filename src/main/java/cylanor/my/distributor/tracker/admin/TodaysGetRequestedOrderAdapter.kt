/*
 * Shows a list of RequestedOrders as RecyclerView rows, with each order's created date, id, admin
 * id, distributor name and remarks. Three comma-separated numeric fields (previous_stock,
 * product_ids, quantities) are shown as the totals of their values. setData swaps in a new list
 * and redraws every row. Tapping a row passes the order at that row's current position, its id and
 * its distributor_id to RequestOrderActivity.showDetailOfrequestedOrder. Binding and the click
 * handler both read the same list, so after setData a click opens an order from the new list.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.RequestOrderActivity
import cylanor.my.distributor.tracker.models.RequestedOrders

/**
 * list is a var so setData can replace it; the inner ViewHolder reads it at click time, not at
 * bind time.
 */
class TodaysGetRequestedOrderAdapter internal constructor(internal val context: Context, internal var list:
ArrayList<RequestedOrders>) : RecyclerView.Adapter<TodaysGetRequestedOrderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_get_requested_order, parent,
                false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every text view is set on each bind, so a recycled row never keeps the previous order's
     * text.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orders = list[position]

        holder.itemView.findViewById<TextView>(R.id.postedDateOfRequestedOrder).text = orders.created

        holder.itemView.findViewById<TextView>(R.id.requestedOrderId).text = orders.id

        holder.itemView.findViewById<TextView>(R.id.adminIdOfRequestedOrder).text = orders.admin_id

        // Show the totals of the comma-separated values; fall back to the raw text if they are not numbers.
        try {
            // These stay empty when the matching field is null, so a null field shows blank text.
            var prevStockRes = ""
            var prodIds = ""
            var quantity = ""

            if (orders.previous_stock != null) {
                val list = orders.previous_stock!!.split(",")

                // Example: "3,4,5" gives 12. A piece such as "", from "3,,5", or " 4" with a space
                // makes toInt throw NumberFormatException, which the catch below handles.
                val res = list.map { it.toInt() }.sum()
                prevStockRes = res.toString()
            }

            if (orders.product_ids != null) {
                val list1 = orders.product_ids!!.split(",")

                val res1 = list1.map { it.toInt() }.sum()
                prodIds = res1.toString()
            }

            if (orders.quantities != null) {
                val list2 = orders.quantities!!.split(",")

                val res2 = list2.map { it.toInt() }.sum()
                quantity = res2.toString()
            }

            // The views are set only after all three fields parse, so one bad field means no
            // totals are shown at all.
            holder.itemView.findViewById<TextView>(R.id.prevStockOfRequestedOrder).text = prevStockRes
            holder.itemView.findViewById<TextView>(R.id.productIdOfRequestedOrder).text = prodIds
            holder.itemView.findViewById<TextView>(R.id.QuantityOfRequestedOrder).text = quantity


        } catch (e: Exception) {
            // On any failure all three views show their raw strings, even fields that would have
            // parsed.
            holder.itemView.findViewById<TextView>(R.id.prevStockOfRequestedOrder).text = orders.previous_stock
            holder.itemView.findViewById<TextView>(R.id.productIdOfRequestedOrder).text = orders.product_ids
            holder.itemView.findViewById<TextView>(R.id.QuantityOfRequestedOrder).text = orders.quantities
        }




        holder.itemView.findViewById<TextView>(R.id.distIdOfRequestedOrder).text = orders.distributor_name

        holder.itemView.findViewById<TextView>(R.id.remarksOfRequestedOrder).text = orders.remarks
    }

    /**
     * Stores the given list itself, not a copy, and notifyDataSetChanged rebinds every visible
     * row.
     */
    fun setData(data: ArrayList<RequestedOrders>) {
        list = data
        notifyDataSetChanged()
    }

    /**
     * inner so the click handler can reach the adapter's context and list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // adapterPosition is NO_POSITION while the row is being removed or a layout is
                // pending, so such clicks are ignored instead of indexing the list with -1.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                RequestOrderActivity.showDetailOfrequestedOrder(context,list[pos], list[pos].id,
                    "", list[pos].distributor_id)
            }
        }
    }
}
