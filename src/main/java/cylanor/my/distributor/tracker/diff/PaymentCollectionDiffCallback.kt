package cylanor.my.distributor.tracker.diff

import androidx.recyclerview.widget.DiffUtil
import cylanor.my.distributor.tracker.models.PaymentCollectionModel

/** One row per party: the party id identifies a row, and any changed total rebinds it. */
class PaymentCollectionDiffCallback : DiffUtil.ItemCallback<PaymentCollectionModel>() {
    override fun areItemsTheSame(oldItem: PaymentCollectionModel, newItem: PaymentCollectionModel) =
        oldItem.partyId == newItem.partyId

    override fun areContentsTheSame(oldItem: PaymentCollectionModel, newItem: PaymentCollectionModel) =
        oldItem == newItem
}
