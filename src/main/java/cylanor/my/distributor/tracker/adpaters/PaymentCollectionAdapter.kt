/*
 * Lists payment collection summaries per party as a ListAdapter, with updates diffed through
 * PaymentCollectionDiffCallback. Each row shows the total, collected and pending amounts and party
 * details. Its view button opens PaymentCollectionDetailActivity, and a pay button, shown only
 * when the item's orderStatus is true, opens CollectPaymentActivity with the adapter's current
 * orderType.
 */
package cylanor.my.distributor.tracker.adpaters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_payment_collection.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.CollectPaymentActivity
import cylanor.my.distributor.tracker.activities.PaymentCollectionDetailActivity
import cylanor.my.distributor.tracker.diff.PaymentCollectionDiffCallback
import cylanor.my.distributor.tracker.models.PaymentCollectionModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show

class PaymentCollectionAdapter : ListAdapter<PaymentCollectionModel, PaymentCollectionAdapter.PaymentCollectionViewHolder>(PaymentCollectionDiffCallback()) {
    /**
     * Set through setOrderType and read only when pay is clicked, so a new value reaches the next
     * click without rebinding any rows; it is null until set.
     */
    private var orderType: String? = null
    inner class PaymentCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Both listeners look up the item by adapterPosition at click time and pass on its
            // partyId and partyName.
            itemView.btnPay.setOnClickListener {
                CollectPaymentActivity.start(itemView.context, getItem(adapterPosition).partyId,orderType,getItem(adapterPosition).partyName)
            }

            itemView.btnView.setOnClickListener {
                PaymentCollectionDetailActivity.start(itemView.context, getItem(adapterPosition).partyId,getItem(adapterPosition).partyName)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentCollectionViewHolder =
        PaymentCollectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_payment_collection, parent, false))

    fun setOrderType(orderType: String?) {
        this.orderType = orderType
    }

    override fun onBindViewHolder(viewHolder: PaymentCollectionViewHolder, position: Int) {
        val item = getItem(position)
        // At this step employees see no employee fields, while other users get the name and id
        // text filled in.
        if(PreferenceUtils.getInstance().isEmployee){
            viewHolder.itemView.employeeNameLayout.hide()
            viewHolder.itemView.employeeIdLayout.hide()
        }
        else{
            viewHolder.itemView.employeeName.text = item.employeeName
            viewHolder.itemView.employeeId.text = item.employeeId
            viewHolder.itemView.employeeNameLayout.show()
            viewHolder.itemView.employeeIdLayout.show()
        }

        // This check runs after the role check and decides the final visibility: an empty or null
        // employeeId hides both layouts, and any other value shows them, for every role.
        if (TextUtils.isEmpty(item.employeeId)) {
            viewHolder.itemView.employeeNameLayout.hide()
            viewHolder.itemView.employeeIdLayout.hide()
        } else {
            viewHolder.itemView.employeeNameLayout.show()
            viewHolder.itemView.employeeIdLayout.show()
        }
        viewHolder.itemView.outletName.text = item.partyName
        viewHolder.itemView.totalPayment.text = item.total
        viewHolder.itemView.paymentCollected.text = item.collected
        viewHolder.itemView.pendingBalance.text = item.pending
        viewHolder.itemView.outletId.text = item.partyId
        viewHolder.itemView.outletMobile.text = item.partyMobile
        viewHolder.itemView.outletAddress.text = item.partyLocation
        // Pay is offered only for items whose orderStatus is true.
        if(item.orderStatus){
            viewHolder.itemView.btnPay.show()
        }
        else{
            viewHolder.itemView.btnPay.hide()
        }

    }


}
