/*
 * Shows each payment collected from one party as a row of id, date, amount, payment mode,
 * transaction id and remarks, with updates diffed through PaymentCollectionDetailDiffCallback. The
 * party name comes from the constructor, not from the items, so every row shows the same name.
 */
package cylanor.my.distributor.tracker.adpaters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_payment_collection_detail.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.diff.PaymentCollectionDetailDiffCallback
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel
import cylanor.my.distributor.tracker.utils.M

class PaymentCollectionDetailAdapter(private val partyName: String?) :
    ListAdapter<PaymentCollectionDetailModel, PaymentCollectionDetailAdapter.PaymentCollectionDetailViewHolder>(PaymentCollectionDetailDiffCallback()) {

    /**
     * Holds no fields or listeners, because onBindViewHolder reaches the views directly through
     * itemView.
     */
    inner class PaymentCollectionDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCollectionDetailViewHolder =
        PaymentCollectionDetailViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_payment_collection_detail, parent, false)
        )


    /**
     * Copies the fields straight into text with no handling of empty values, so a row shows
     * whatever strings the model holds.
     */
    override fun onBindViewHolder(viewHolder: PaymentCollectionDetailViewHolder, position: Int) {
        val item = getItem(position)
        viewHolder.itemView.oID.text = item.id
        viewHolder.itemView.date.text = M.getFormattedDateTime(item.updated)

        viewHolder.itemView.collected.text = item.collected

        viewHolder.itemView.paymentMode.text = item.paymentMode
        viewHolder.itemView.transactionId.text = item.transactionId
        viewHolder.itemView.remarks.text = item.remarks
        // The same constructor value goes on every row, and a null partyName leaves the field
        // empty.
        viewHolder.itemView.partyName.text = partyName

    }


}
