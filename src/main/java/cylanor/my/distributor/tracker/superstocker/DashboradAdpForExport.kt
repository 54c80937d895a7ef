/*
 * Shows ItemToExport entries as coloured cards with a title. Each bind writes the item's title,
 * applies its background colour when one is given, and hides the count view. The ViewHolder is an
 * inner class so its click listener can read the adapter's list at the position tapped.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetDistributorModel

class DashboradAdpForExport(internal val ctx: Context, internal var list: ArrayList<ItemToExport>, internal val distributorModel: GetDistributorModel?) : RecyclerView.Adapter<DashboradAdpForExport.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the inflated row itself.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): DashboradAdpForExport.ViewHolder {
        return ViewHolder(LayoutInflater.from(p0.context).inflate(R.layout.adapter_item_todays_summary_slider, p0, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(p0: DashboradAdpForExport.ViewHolder, p1: Int) {
        p0.todaysItemText?.text = list[p1].title
        // A null bgc sets no colour, so the card keeps the background from its layout or from the
        // item it last showed.
        list[p1].bgc?.let {
            p0.todaysItem?.setBackgroundColor(it)
        }
        // Hidden on every bind because ItemToExport carries no count to show.
        p0.todaysItemCount?.visibility = View.GONE
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var todaysItem: CardView? = itemView.findViewById<CardView>(R.id.todaysItem)
        var todaysItemCount: TextView? = itemView.findViewById<TextView>(R.id.todaysItemCount)
        var todaysItemText: TextView? = itemView.findViewById<TextView>(R.id.todaysItemText)


        init {
            // A click only looks up the item's id; no action is bound to it
            todaysItem?.setOnClickListener { _ ->
                list[adapterPosition].id
            }
        }
    }
}
