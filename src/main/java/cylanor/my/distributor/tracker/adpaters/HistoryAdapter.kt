/*
 * Shows a paged list of daily history summaries, with one card per History_ item and an optional
 * trailing network-state row. getItemViewType uses layout resource ids as view types,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder dispatches on the same
 * type, so all three must agree. Each card's tap handlers open a detail screen for that row's
 * created value. The user id they pass comes from preferences, from the constructor's userId, or
 * from the id2 set through setId, depending on the current role. Handlers read id2 when tapped, so
 * setId must run before cards are tapped for it to take effect.
 */
package cylanor.my.distributor.tracker.adpaters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AgrmxDemoListActivity
import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.GetDRActivity
import cylanor.my.distributor.tracker.activities.PlacedOrderActivity
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * userId goes to the outlet and retailer screens for non-employees, model goes to the demo list
 * screen, and onRetryClick goes to the network-state row's holder.
 */
class HistoryAdapter(private val userId: String?, val model: EmployeeModel?, val onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<History_>(History_.DIFF_CALLBACK) {
    companion object{
        private val TAG = "HistoryAdapter"

    }

    /**
     * Holds the id used by the distributor handler for non-employees and by the attendance, DSR
     * and not-visited handlers for admins and sub-admins. It stays null until setId is called, and
     * those handlers then pass null along.
     */
    private var id2: String? = null
    fun setId(id2: String?){
        Log.d(TAG, id2.toString())
        this.id2 = id2
    }
    /**
     * With hasExtraRow() true, position itemCount - 1 becomes the network-state row. For example,
     * if itemCount is 11, position 10 gets network_state_item and positions 0 to 9 get history
     * cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_history_adapter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_history_adapter -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_history_adapter, parent, false)
                ViewHolder(view)
            }
            R.layout.network_state_item -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            else -> throw IllegalArgumentException("unknoswn viewtype")
        }

    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These visibilities are decided once, when the holder is created, not on each bind. A
         * later change to salesEnable only shows in holders created after it.
         */
        init {
            if(PreferenceUtils.getInstance().salesEnable){
                itemView.findViewById<LinearLayout>(R.id.salesEnable).visibility = View.VISIBLE
            }else{
                itemView.findViewById<LinearLayout>(R.id.salesEnable).visibility = View.GONE
            }

            if(PreferenceUtils.getInstance().realAdminId == "1" || BuildConfig.APPLICATION_ID == "cylanor.my.agromax.tracker"){
                itemView.findViewById<LinearLayout>(R.id.agromaxLayout).visibility = View.GONE
            }else{
                itemView.findViewById<LinearLayout>(R.id.agromaxLayout).visibility = View.GONE
            }

        }

        /**
         * item may be null, and the safe calls then set each count text to null, which leaves
         * those fields empty.
         */
        fun bindTo(item: History_?) {
            itemView.findViewById<TextView>(R.id.textdate).text = item?.formattedDate
            itemView.findViewById<TextView>(R.id.distributor_count).text = item?.distributor_count
            itemView.findViewById<TextView>(R.id.notVisitedOutlets).text = item?.notVisitedOutlets
            itemView.findViewById<TextView>(R.id.service_count).text = item?.service_count
            itemView.findViewById<TextView>(R.id.liaison_count).text = item?.liaison_count
            itemView.findViewById<TextView>(R.id.onDSRCount).text = item?.dsr_count
            itemView.findViewById<TextView>(R.id.distributorText).text = "${M.getDistributorTitle(false)} VISITS"

            // Listeners are reattached on every bind. The handlers look up the row through
            // getItem(adapterPosition) when clicked instead of capturing item, so they act on
            // whichever row the holder shows at that moment.
            itemView.findViewById<RelativeLayout>(R.id.onCardClickDistributor).setOnClickListener { onCardClickDistributor() }
            itemView.findViewById<RelativeLayout>(R.id.onCardClickOutlet).setOnClickListener { onCardClickOutlet() }
            itemView.findViewById<RelativeLayout>(R.id.onAuthorisedRetailer).setOnClickListener { onCardClickRetailer() }
            itemView.findViewById<RelativeLayout>(R.id.onAttendanceClick).setOnClickListener { onAttendanceClick() }
            itemView.findViewById<RelativeLayout>(R.id.onNotVisitedClick).setOnClickListener { onNotVisitedClick() }
            itemView.findViewById<RelativeLayout>(R.id.onServiceClick).setOnClickListener { onServiceClick() }
            itemView.findViewById<RelativeLayout>(R.id.onLiaisonClick).setOnClickListener { onLiaisonClick() }
            itemView.findViewById<RelativeLayout>(R.id.onDSR).setOnClickListener { onDSRClick() }
            itemView.findViewById<RelativeLayout>(R.id.demoClick).setOnClickListener {
                AgrmxDemoListActivity.employee(itemView.context,model)
            }

            // For this one application ID, the outlet card switches to retailer wording and the
            // authorised-retailer card is shown. Here outlet_count displays
            // authorised_retailer_count, while onAuthorisedRetailerCount displays retailer_count.
            if(BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker"){
                itemView.findViewById<TextView>(R.id.onAuthorisedRetailerCount).text = item?.retailer_count
                itemView.findViewById<TextView>(R.id.outletText).text = "A. Retailer Visits"
                itemView.findViewById<TextView>(R.id.pendingOutletText).text = "Pending Retailer"

                itemView.findViewById<LinearLayout>(R.id.onAuthorisedRetailerLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.outlet_count).text = item?.authorised_retailer_count

            }else{
                // Every other build restores the outlet labels and count and hides the retailer
                // card. Each branch must set every one of these views, because a recycled holder
                // keeps whatever the previous bind left there.
                itemView.findViewById<TextView>(R.id.outlet_count).text = item?.outlet_count
                itemView.findViewById<TextView>(R.id.outletText).text = "Outlet Visits"
                itemView.findViewById<TextView>(R.id.pendingOutletText).text = "Pending Outlet"
                itemView.findViewById<LinearLayout>(R.id.onAuthorisedRetailerLayout).visibility = View.GONE
            }
        }

        fun onCardClick() {
            if(PreferenceUtils.getInstance().salesEnable){
                if(!PreferenceUtils.getInstance().isEmployee){

                }else{

                }
            }else{
                if(!PreferenceUtils.getInstance().isEmployee){

                }else{

                }
            }
        }

        fun onCardClickCheckIn() {
            if(PreferenceUtils.getInstance().salesEnable){
                if(!PreferenceUtils.getInstance().isEmployee){

                }else{

                }
            }else{
                if(!PreferenceUtils.getInstance().isEmployee){

                }else{

                }
            }
        }

        /**
         * Employees open their own orders through the stored userId, and everyone else uses id2.
         * The row's created value is passed as null when the item is null.
         */
        fun onCardClickDistributor() {
           if (PreferenceUtils.getInstance().isEmployee) {
               PlacedOrderActivity.start(itemView.context, PreferenceUtils.getInstance().userId, "distributor",getItem(adapterPosition)?.created)
           } else {
               PlacedOrderActivity.start(itemView.context, id2, "distributor",getItem(adapterPosition)?.created)
           }
        }

        /**
         * Unlike the distributor handler, non-employees get the constructor's userId here, and id2
         * is only logged.
         */
        fun onCardClickOutlet() {
            if (PreferenceUtils.getInstance().isEmployee) {
                PlacedOrderActivity.start(itemView.context, PreferenceUtils.getInstance().userId, "outlets",getItem(adapterPosition)?.created)
            } else {
                Log.d(TAG, id2.toString())
                PlacedOrderActivity.start(itemView.context, userId, "outlets", getItem(adapterPosition)?.created)
            }
        }

        /**
         * Uses the same id choice as the outlet handler, with "retailer" as the kind string passed
         * to PlacedOrderActivity.
         */
        fun onCardClickRetailer() {
            if (PreferenceUtils.getInstance().isEmployee) {
                PlacedOrderActivity.start(itemView.context, PreferenceUtils.getInstance().userId, "retailer",getItem(adapterPosition)?.created)
            } else {
                Log.d(TAG, id2.toString())
                PlacedOrderActivity.start(itemView.context, userId, "retailer", getItem(adapterPosition)?.created)
            }
        }

        fun onCardClickNotVisited() {
            if(PreferenceUtils.getInstance().salesEnable){
                if(!PreferenceUtils.getInstance().isEmployee){

                }else{

                }
            }else{
                if(!PreferenceUtils.getInstance().isEmployee){

                }else{

                }
            }
        }

        /**
         * The role test here is admin or sub-admin, not isEmployee. Admins and sub-admins pass id2
         * together with the date, while everyone else opens attendance by date alone.
         */
        fun onAttendanceClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                GetAttendanceActivity.startForId(itemView.context,getItem(adapterPosition)?.created,id2)
            } else {
                GetAttendanceActivity.start(itemView.context,getItem(adapterPosition)?.created)
            }
        }

        /**
         * Admins and sub-admins pass id2, and others pass null for the id. Both use the row's
         * created value.
         */
        fun onDSRClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                GetDRActivity.startHistory(itemView.context, id2,getItem(adapterPosition)?.created)
            } else {
                GetDRActivity.startHistory(itemView.context, null,getItem(adapterPosition)?.created)
            }
        }

        /**
         * Unlike onDSRClick, non-admins pass the stored userId instead of null, so the screen
         * always gets an id unless id2 is unset for an admin.
         */
        fun onNotVisitedClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                RouteOutletListActivity.startToViewFromHistory(itemView.context, getItem(adapterPosition)?.created,id2)
            } else {
                RouteOutletListActivity.startToViewFromHistory(itemView.context, getItem(adapterPosition)?.created,PreferenceUtils.getInstance().userId)
            }
        }

        fun onServiceClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {

            } else {

            }
        }

        fun onLiaisonClick() {
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {

            } else {

            }
        }


    }


    /**
     * Dispatches on the same view type that onCreateViewHolder used, which is what keeps both
     * casts valid. The trailing row is bound to networkState, which is not declared in this class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.view_history_adapter -> (holder as ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }
}
