/*
 * Shows supply orders as RecyclerView rows; as a ListAdapter it receives lists through submitList
 * and uses Supply.DIFF to find which rows changed, then bind fills each changed row. Each row's
 * two buttons open CollectDispatchSupplyActivity for the item currently at that position.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adp_item_supply_order.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.CollectDispatchSupplyActivity
import cylanor.my.distributor.tracker.models.Supply
import cylanor.my.distributor.tracker.utils.M

class SupplyOrderAdp :
    ListAdapter<Supply, SupplyOrderAdp.ViewHolder>(Supply.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adp_item_supply_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: Supply) {
            // The upload date is formatted as a date only, while the dispatch field below also
            // carries the time.
            itemView.createdDate.text = M.getFormattedDate(model.dateUploaded)
            itemView.agent.text = model.bookingAgent
            itemView.customer.text = model.customerName
            itemView.contactNo.text = model.contactNo
            itemView.totalAmount.text = model.totalAmount
            itemView.zone.text = model.zone
            itemView.dispatchStatus.text = model.dispatchStatus
            itemView.payStatus.text = model.paymentStatus
            itemView.dispatchDate.text = M.getFormattedDateTime(model.dispatchDateTime)
        }

        /**
         * Listeners are set once per holder, not in bind, so each looks up its item by
         * adapterPosition at the moment of the tap.
         */
        init {

            itemView.collectPayment.setOnClickListener {
                // Both buttons open the same screen with the row's current item and differ only in
                // the mode string, "payment" here and "dispatch" below.
                CollectDispatchSupplyActivity.start(itemView.context, getItem(adapterPosition), "payment")
            }
            itemView.dispatch.setOnClickListener {
                CollectDispatchSupplyActivity.start(itemView.context, getItem(adapterPosition), "dispatch")
            }
        }


    }
}
