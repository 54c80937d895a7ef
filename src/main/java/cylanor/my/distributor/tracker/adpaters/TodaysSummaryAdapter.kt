/*
 * Shows a horizontal list of summary cards, each with a count, a title and an optional background
 * color taken from an ItemModel. A tap on a card opens a screen chosen by the item's id, and most
 * ids also pass todaysDate. The adapter keeps arrayList as shared state: binding reads it,
 * updateCount writes counts into it in place, and the click handler looks items up in it by
 * adapter position.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ConsolidateTargetActivity
import cylanor.my.distributor.tracker.admin.ExportAndView
import cylanor.my.distributor.tracker.admin.PlacedAmountActivity
import cylanor.my.distributor.tracker.admin.TodaysGetRequestedOrderActivity
import cylanor.my.distributor.tracker.asm.ConsolidateTargetAsmActivity

/**
 * If todaysDate is null, taps on date-dependent ids do nothing, but id 10 still opens its screen
 * because it needs no date.
 */
class TodaysSummaryAdapter(
    internal var context: Context, internal var arrayList: ArrayList<ItemModel>,
    internal val todaysDate: String?
) :
    RecyclerView.Adapter<TodaysSummaryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_todays_summary_slider, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * When bgc is null no color is set here, so the card keeps whatever color the view already
     * has.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.todaysItemCount?.text = arrayList[position].count
        holder.todaysItemText?.text = arrayList[position].title
        arrayList[position].bgc?.let { holder.todaysItem?.setCardBackgroundColor(it) }
    }

    // Updates the count of every item whose id matches
    fun updateCount(position: Int, value: String?) {
        // The position argument is compared with each item's id, not with its list index; for ids
        // [1, 2, 5], updateCount(5, "12") changes the count at index 2. The whole list is redrawn
        // once per match, and nothing is redrawn when no id matches.
        arrayList.forEachIndexed { index, itemModel ->
            if (itemModel.id == position) {
                arrayList[index].count = value
                this.notifyDataSetChanged()
            }
        }
    }

    /**
     * Declared inner so the click handler can reach arrayList, context and todaysDate from the
     * adapter.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var todaysItem: CardView? = null
        var todaysItemCount: TextView? = null
        var todaysItemText: TextView? = null

        init {
            // The views are kept nullable, so if the layout lacks an id the field stays null and
            // binding skips it through safe calls.
            todaysItem = itemView.findViewById(R.id.todaysItem) as CardView?
            todaysItemCount = itemView.findViewById(R.id.todaysItemCount) as TextView?
            todaysItemText = itemView.findViewById(R.id.todaysItemText) as TextView?
            // Opens the screen that belongs to the tapped item's id
            todaysItem?.setOnClickListener {
                // The position is read at tap time rather than stored at bind time; it is
                // NO_POSITION while the holder has no current place in the list, and then the tap
                // is ignored.
                val clickedPosition = absoluteAdapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Ids with no branch here, such as 8 or 9, make a tap do nothing.
                when (arrayList[clickedPosition].id) {
                    1 -> {
                        todaysDate?.let { date ->
                            ExportAndView.startDistributorsForCount(context, date)
                        }
                    }
                    2 -> {
                        todaysDate?.let { date ->
                            ExportAndView.startOutletsForCount(context, date)
                        }
                    }
                    5 -> {
                        todaysDate?.let { date ->
                            ExportAndView.startFromAdminDashBoard(context, date)
                        }
                    }
                    6 -> { // Leaves Module
                        todaysDate?.let { date ->
                            ExportAndView.startFromAdminDashBoardLeaves(context, date)
                        }
                    }
                    7 -> { // Route Plan
                        todaysDate?.let { date ->
                            ExportAndView.startFromAdminDashBoardRoutePlan(context, date)
                        }
                    }
                    10 -> {
                        ConsolidateTargetActivity.startFromDashboard(context)
                    }
                    // The fixed "retailer" string is passed along with the date to
                    // ExportAndView.retailer.
                    17 -> { // Retailers Module

                        todaysDate?.let { date ->
                            ExportAndView.retailer(context, date, "retailer")
                        }
                    }
                    // Ids 12 and 13 open the same screen; the date is checked for null but is not
                    // passed on.
                    13 -> { // Placed amount
                        todaysDate?.let { date ->
                            PlacedAmountActivity.start(context)
                        }
                    }
                    12 -> { // Placed amount
                        todaysDate?.let { date ->
                            PlacedAmountActivity.start(context)
                        }
                    }
                    11 -> { // Requested orders
                        todaysDate?.let { date ->
                            TodaysGetRequestedOrderActivity.showRequestedOrdersToAdminFromSlider(context, date)
                        }
                    }
                    3 -> { // Target Module
                        todaysDate?.let { date ->
                            ExportAndView.startFromAdminDailyTargets(context, date)
                        }
                    }
                    4 -> { // Task Module
                        todaysDate?.let { date ->
                            ExportAndView.startFromAdminDailyTasks(context, date)
                        }
                    }
                    // For id 18 the consolidated-target screen from the asm package is opened with
                    // the date, while id 10 opens the admin one without it.
                    18 -> { // Consolidated Target
                        todaysDate?.let { date ->
                            ConsolidateTargetAsmActivity.start(context,date)
                        }
                    }
                }
            }
        }
    }

    data class ItemModel(val id: Int, val title: String?, val bgc: Int?, var count: String?)

}
