/*
 * Binds each SuperStockistsDistributor into a row showing its id, name, contact person, phone,
 * address and a pending marker. addData replaces the whole list and triggers a full rebind. Each
 * row's place button opens GetRequestedOrderActivity.superStockists for that row's distributor id.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.GetRequestedOrderActivity
import cylanor.my.distributor.tracker.models.SuperStockistsDistributor

class SuperStockistsDistributorsAdp(val ctx: Context, var list: ArrayList<SuperStockistsDistributor?>?, val action: String?) : RecyclerView.Adapter<SuperStockistsDistributorsAdp.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_super_stockists_distributor, parent, false)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        // list must be non-null here. The activity constructs the adapter with an empty list.
        return list?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null entry binds null text to every field and hides the pending marker.
        val item = list?.get(position)
        holder.itemView.findViewById<TextView>(R.id.distributorId).text = item?.id
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = item?.name
        holder.itemView.findViewById<TextView>(R.id.personName).text = item?.concerned_person
        holder.itemView.findViewById<TextView>(R.id.mobile).text = item?.phone
        holder.itemView.findViewById<TextView>(R.id.address).text = item?.address
        // The marker shows only when isPending is exactly "1". Both branches set visibility
        // because recycled rows keep their previous state.
        if (item?.isPending == "1") {
            holder.itemView.findViewById<TextView>(R.id.isPending).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.isPending).visibility = View.GONE
        }
    }


    /**
     * Declared inner so its listeners can reach ctx and the current list.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {

            }

            itemView.findViewById<TextView>(R.id.btnPlace).setOnClickListener {
                // The list and adapterPosition are read at click time, so the click follows the
                // current data after addData has replaced it.
                GetRequestedOrderActivity.superStockists(ctx, "", list?.get(adapterPosition)?.id)
            }
        }
    }


    fun addData(data: ArrayList<SuperStockistsDistributor?>?) {
        // The reference is stored as is, with no copy.
        list = data
        notifyDataSetChanged()
    }

}
