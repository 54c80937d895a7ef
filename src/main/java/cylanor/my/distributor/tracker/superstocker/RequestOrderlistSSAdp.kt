/*
 * Shows requested orders in a RecyclerView, putting each order's created date, remarks, id and
 * distributor name into four TextViews in the row layout. Tapping a row passes that position's
 * order to RequestorderSSActivity.view. The whole list is swapped through addData, which redraws
 * every row.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.RequestedOrdersSS

class RequestOrderlistSSAdp(val ctx: Context, var list: ArrayList<RequestedOrdersSS>?) : RecyclerView.Adapter<RequestOrderlistSSAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_super_stockists_requested_orders, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val list1 = list?.get(position)
        holder.itemView.findViewById<TextView>(R.id.postedDate).text = list1?.created
        holder.itemView.findViewById<TextView>(R.id.remarks).text = list1?.remarks
        holder.itemView.findViewById<TextView>(R.id.rqOrderId).text = list1?.id
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = list1?.distributor_name

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The position is read when the tap happens rather than when the holder is built, so a
            // recycled holder opens the order it currently shows.
            itemView.setOnClickListener { RequestorderSSActivity.view(ctx, list?.get(adapterPosition)) }
        }
    }

    fun addData(data: ArrayList<RequestedOrdersSS>) {
        // Replaces the list reference instead of appending, so each fetch fully replaces the
        // previous rows.
        list = data
        notifyDataSetChanged()
    }

}
