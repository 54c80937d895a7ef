/*
 * Binds each DistributorPendingProducts to one row of adapter_item_pending_req_orders by filling
 * six text views. setData replaces the whole list and redraws every row.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.DistributorPendingProducts

/**
 * context is kept but is not used by the methods here. Inflation uses the parent's context.
 */
class GetPendingRequestOrdersAdp(internal val context: Context, internal var list: ArrayList<DistributorPendingProducts>) : RecyclerView.Adapter<GetPendingRequestOrdersAdp.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_pending_req_orders, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            list[position].let {
                // pending and dispatched_quantity are converted to text with toString, while the
                // other fields are assigned as they are.
                findViewById<TextView>(R.id.pending).text = it.pending.toString()
                findViewById<TextView>(R.id.totalQuantity).text = it.total_quantity
                findViewById<TextView>(R.id.distributorName).text = it.distributor_name
                findViewById<TextView>(R.id.outletName).text = it.outlet_name
                findViewById<TextView>(R.id.nameOfProduct).text = it.product_name
                findViewById<TextView>(R.id.dispatchedQuantity).text = it.dispatched_quantity.toString()
            }
        }
    }

    fun setData(data: ArrayList<DistributorPendingProducts>) {
        // Stores the caller's list itself rather than a copy. Later changes to that list show up
        // on the next bind.
        list = data
        // Redraws every row, because no finer change information is tracked.
        notifyDataSetChanged()
    }

    /**
     * The holder caches no views, so onBindViewHolder looks each TextView up on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
