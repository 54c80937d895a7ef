/*
 * Shows DailyReportModel items through a ListAdapter, whose DIFF callback works out which rows
 * changed when a new list is submitted, and opens AddDailyReportActivity.view for a tapped item.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddDailyReportActivity
import cylanor.my.distributor.tracker.models.DailyReportModel

class DailyReportAdapter : ListAdapter<DailyReportModel, DailyReportAdapter.DailyReportViewHolder>(DailyReportModel.DIFF) {

    inner class DailyReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The item is looked up by absoluteAdapterPosition at tap time, so the click follows
            // the row's current place in the list.
            itemView.setOnClickListener {
                AddDailyReportActivity.view(itemView.context, getItem(absoluteAdapterPosition))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyReportViewHolder {
        return DailyReportViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_daily_report, parent, false))
    }

    override fun onBindViewHolder(holder: DailyReportViewHolder, position: Int) {
        // The five fields are copied into the row as they are, with no formatting applied.
        val obj = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.postedOn).text = obj.created
        holder.itemView.findViewById<TextView>(R.id.type).text = obj.visits
        holder.itemView.findViewById<TextView>(R.id.name).text = obj.visitedName
        holder.itemView.findViewById<TextView>(R.id.phone).text = obj.visitedContact
        holder.itemView.findViewById<TextView>(R.id.address).text = obj.location
    }
}
