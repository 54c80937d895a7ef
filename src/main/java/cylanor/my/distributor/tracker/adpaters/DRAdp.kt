/*
 * Lists DailySalesReport entries in a RecyclerView, one adp_item_dr row each, and opens
 * DailyReportActivity to view or update the tapped report. Click handlers are wired once per
 * holder and look up the report at tap time, while updateList swaps the backing list and redraws.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.DailyReportActivity
import cylanor.my.distributor.tracker.models.DailySalesReport
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DRAdp(val context: Context, var list: ArrayList<DailySalesReport>) : RecyclerView.Adapter<DRAdp.ViewHOlder>() {

    inner class ViewHOlder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
         
            // The update button is shown only when the stored preference marks the user as an
            // employee, and this is read once when each holder is created.
            if (PreferenceUtils.instance.isEmployee) {
                itemView.findViewById<TextView>(R.id.updateDailySale).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.updateDailySale).visibility = View.GONE
            }

            // adapterPosition is read at click time, so the handler follows the row's current
            // position and not the one it was first bound at.
            itemView.setOnClickListener { DailyReportActivity.viewReport(context, list[adapterPosition]) }

            itemView.findViewById<TextView>(R.id.updateDailySale)
                    .setOnClickListener {  DailyReportActivity.updateReport(context, list[adapterPosition]) }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHOlder {
        val inflater = LayoutInflater.from(context).inflate(R.layout.adp_item_dr, parent, false)
        return ViewHOlder(inflater)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHOlder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.name).text = list[position].rsh_name
        holder.itemView.findViewById<TextView>(R.id.location).text = list[position].colleague_name
        holder.itemView.findViewById<TextView>(R.id.designation).text = list[position].shopkeeper_name
        holder.itemView.findViewById<TextView>(R.id.asmName).text = list[position].shop_name
        holder.itemView.findViewById<TextView>(R.id.postedDate).text = M.getFormattedDate(list[position].created)
    }


    /**
     * Keeps the passed list itself rather than a copy, and redraws every row because no per-item
     * changes are known.
     */
    fun updateList(data: ArrayList<DailySalesReport>) {
        list = data
        notifyDataSetChanged()
    }
}
