/*
 * Adapts a list of export summary cards for a distributor. Each card shows its item's title and
 * optional background colour, and a tap opens the export screen that matches the item's id.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel

/**
 * The distributor may be null, and then a null id is passed to every export starter.
 */
class DashboradAdpForExport(internal val ctx: Context, internal var list: ArrayList<ItemToExport>,internal val distributorModel: GetDistributorModel?) :
    RecyclerView.Adapter<DashboradAdpForExport.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var todaysItem: CardView? = itemView.findViewById(R.id.todaysItem)
        var todaysItemCount: TextView? = itemView.findViewById(R.id.todaysItemCount)
        var todaysItemText: TextView? = itemView.findViewById(R.id.todaysItemText)

        init {
            // The position is read when the card is tapped, not when it is bound, so the click
            // follows the holder's current item. Ids 3 and 4 both open the dispatch-order export,
            // and any other id does nothing.
            todaysItem?.setOnClickListener { view ->

                when(list[adapterPosition].id) {
                    1-> ExportDataActivity.startRequestOrderExport(ctx, distributorModel?.id)
                    2-> ExportDataActivity.startPendingExport(ctx, distributorModel?.id)
                    3-> ExportDataActivity.startDispatchOrderExport(ctx, distributorModel?.id)
                    4-> ExportDataActivity.startDispatchOrderExport(ctx, distributorModel?.id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            inflater.inflate(
                R.layout.adapter_item_todays_summary_slider,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.todaysItemText?.text = list[position].title
       list[position].bgc?.let {  holder.todaysItem?.setBackgroundColor(it) }

        // The count is hidden on every card in this list.
        holder.todaysItemCount?.visibility = View.GONE

    }
}
