/*
 * Lists per-date history rows for a super stockist, each showing the date, the requested order
 * count and the dispatched order count. setData swaps in a new list together with the distributor
 * id and the SuperStockist, then redraws every row. Tapping a row's request or dispatch section
 * opens the matching order screen for that row's date and the stored SuperStockist.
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
import cylanor.my.distributor.tracker.distributor.GetDispatchedOrdersActivity
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.models.SuperstockistHistory

class DistributorhistoryAdapterSS(internal val context: Context, internal var list: ArrayList<SuperstockistHistory>, internal var distId: String?) : RecyclerView.Adapter<DistributorhistoryAdapterSS.DistHistoryViewHolder>() {

    /**
     * Set only through setData; until then it is null, and taps pass null on to the order screens.
     */
    var ssiD: SuperStockist? = null

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): DistributorhistoryAdapterSS.DistHistoryViewHolder {
        return DistHistoryViewHolder(LayoutInflater.from(p0.context).inflate(R.layout.adpaterview_dist_history, p0, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }


    override fun onBindViewHolder(p0: DistributorhistoryAdapterSS.DistHistoryViewHolder, p1: Int) {


        val distributorhistory = list[p1]
        // Views are looked up on every bind rather than cached in the holder.
        p0.itemView.findViewById<TextView>(R.id.textDate).text = distributorhistory.date
        p0.itemView.findViewById<TextView>(R.id.requestCount).text = distributorhistory.requested_orders_count
        p0.itemView.findViewById<TextView>(R.id.dispatchCount).text = distributorhistory.dispatched_order_count


    }

    fun setData(history_list: ArrayList<SuperstockistHistory>, distId: String?, ssId: SuperStockist?) {
        this.distId = distId
        this.ssiD = ssId
        // The adapter keeps the passed list itself rather than a copy, so later changes to that
        // list show up after the next notify call.
        list = history_list
        notifyDataSetChanged()
    }

    inner class DistHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Listeners are bound once when the holder is created, and adapterPosition is read at
            // tap time, so the tap uses whichever row the holder currently shows.
            itemView.findViewById<LinearLayout>(R.id.requestClick).setOnClickListener {
                RequestorderListSSActivity.superStockistsHistory(context, list[adapterPosition].date,ssiD)

            }
            itemView.findViewById<LinearLayout>(R.id.dispatchClick).setOnClickListener {
                // Only the SuperStockist's id is passed here, while the request screen gets the
                // whole object.
                GetDispatchedOrdersActivity.superStockistView(context, list[adapterPosition].date,ssiD?.id)
            }

        }


    }
}
