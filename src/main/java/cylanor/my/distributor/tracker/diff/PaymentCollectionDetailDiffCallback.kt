package cylanor.my.distributor.tracker.diff

import androidx.recyclerview.widget.DiffUtil
import cylanor.my.distributor.tracker.models.PaymentCollectionDetailModel

/** One row per collected payment, identified by its id. */
class PaymentCollectionDetailDiffCallback : DiffUtil.ItemCallback<PaymentCollectionDetailModel>() {
    override fun areItemsTheSame(oldItem: PaymentCollectionDetailModel, newItem: PaymentCollectionDetailModel) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PaymentCollectionDetailModel, newItem: PaymentCollectionDetailModel) =
        oldItem == newItem
}
