/*
 * Lists a distributor's order history by date, showing the requested and dispatched order counts
 * for each row. Each row's request and dispatch areas open the matching order screen for that
 * row's date and the adapter's current distributor id. setData replaces the list and the id
 * together and redraws every row. Click handlers read both fields at tap time, so they always use
 * the latest data.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import kotlinx.android.synthetic.main.adpaterview_dist_history.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.HistoryList

/**
 * list and distId are vars because setData replaces them. The view holders read them through the
 * inner class when clicked.
 */
class DistributorhistoryAdapter (internal val context : Context, internal var list : ArrayList<HistoryList>, internal var distId:String?): RecyclerView.Adapter<DistributorhistoryAdapter.DistHistoryViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DistHistoryViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.adpaterview_dist_history, parent, false)
        return DistHistoryViewHolder(itemView)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: DistHistoryViewHolder, position: Int) {
        // This local hides the list field; it holds only the row at this position.
        val list = list[position]

        holder.itemView.textDate.text = list.date
        holder.itemView.requestCount.text = list.requested_orders_count
        holder.itemView.dispatchCount.text = list.dispatched_order_count

    }

    /**
     * notifyDataSetChanged rebinds every row, since no per-item diff is computed.
     */
    fun setData(history_list: ArrayList<HistoryList>, distId : String?) {
        this.distId = distId
        this.list = history_list
        notifyDataSetChanged()
    }

    inner class DistHistoryViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {

        init {
            // The listener is attached once per holder and looks up adapterPosition when tapped,
            // so a recycled holder opens the date of the row it currently shows.
            itemView.requestClick.setOnClickListener {
                GetRequestedOrderActivity.start(
                        ctx = context,
                        date = list[adapterPosition].date,
                        distId = distId
                )
            }
            itemView.dispatchClick.setOnClickListener {
                GetDispatchedOrdersActivity.start(
                        ctx = context,
                        date = list[adapterPosition].date,
                        distId = distId
                )
            }
        }

    }
}
