/*
 * Shows pending requested orders for a super stockist. Each row shows the pending amount, total
 * quantity, distributor name, product name and dispatched quantity. setData replaces the list and
 * redraws every row. The outlet-name section is hidden for every row when its holder is created.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.RequestedOrdersSS

class GetPendingRequestOrdersAdpSS(internal val context: Context, internal var list: ArrayList<RequestedOrdersSS>, var action: String?) : RecyclerView.Adapter<GetPendingRequestOrdersAdpSS.ViewHolder>() {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): GetPendingRequestOrdersAdpSS.ViewHolder {
        return ViewHolder(LayoutInflater.from(p0.context).inflate(R.layout.adapter_item_pending_req_orders, p0, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(p0: GetPendingRequestOrdersAdpSS.ViewHolder, p1: Int) {

        val total = list[p1]

        // pending and dispatched_quantity go through toString(), so they appear as the string form
        // of whatever type the model holds, while the other fields are assigned directly.
        p0.itemView.findViewById<TextView>(R.id.pending).text = total.pending.toString()
        p0.itemView.findViewById<TextView>(R.id.totalQuantity).text = total.total_quantity
        p0.itemView.findViewById<TextView>(R.id.distributorName).text = total.distributor_name
        p0.itemView.findViewById<TextView>(R.id.nameOfProduct).text = total.product_name
        p0.itemView.findViewById<TextView>(R.id.dispatchedQuantity).text = total.dispatched_quantity.toString()


    }

    /**
     * Keeps the passed list by reference and redraws every row, with no per-item diff.
     */
    fun setData(data: ArrayList<RequestedOrdersSS>) {
        list = data
        notifyDataSetChanged()

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Hidden once at holder creation; nothing in bind shows it again, so recycled holders
            // stay hidden too.
            itemView.findViewById<LinearLayout>(R.id.outletNameLayout).visibility = View.GONE
        }

    }
}
