/*
 * Represents one product line of an order, read from the JSON keys product and quantity, with both
 * values kept as strings. DIFF matches rows by product name and reports a change when either field
 * differs.
 */
package cylanor.my.distributor.tracker.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GenerateOrderTypeModel(
    @Expose
    @SerializedName("product")
    var productType: String?,

    @Expose
    @SerializedName("quantity")
    var productQuantity: String?
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<GenerateOrderTypeModel>() {
            // Two lines with the same product, including both null, count as one item.
            override fun areItemsTheSame(
                oldItem: GenerateOrderTypeModel,
                newItem: GenerateOrderTypeModel
            ): Boolean = oldItem.productType == newItem.productType

            override fun areContentsTheSame(
                oldItem: GenerateOrderTypeModel,
                newItem: GenerateOrderTypeModel
            ): Boolean {
                return oldItem == newItem
            }

        }
    }
}
