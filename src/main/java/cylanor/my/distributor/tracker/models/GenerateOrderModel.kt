/*
 * Holds one generated order as Gson reads it from JSON, mapping snake_case keys onto camelCase
 * properties and nesting its product lines in productsInfo. DIFF lets a RecyclerView adapter find
 * changed rows: it matches rows by id, then compares all properties through data-class equality.
 */
package cylanor.my.distributor.tracker.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class GenerateOrderModel(
    val id: String? = null,

    @SerializedName("employee_id")
    val employeeID: String? = null,

    @SerializedName("distributor_id")
    val distributorID: String? = null,

    @SerializedName("outlet_id")
    val outletID: String? = null,

    val products: String? = null,

    val quantities: String? = null,

    @SerializedName("user_id")
    val userID: String? = null,

    @SerializedName("user_type")
    val userType: String? = null,

    val status: String? = null,

    val created: String? = null,

    val updated: String? = null,

    @SerializedName("distributor_name")
    val distributorName: String? = null,

    @SerializedName("outlet_name")
    val outletName: String? = null,

    @SerializedName("products_info")
    val productsInfo: List<GenerateOrderTypeModel>? = null
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<GenerateOrderModel>() {
            // Two orders whose ids are both null count as the same item.
            override fun areItemsTheSame(
                oldItem: GenerateOrderModel,
                newItem: GenerateOrderModel
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: GenerateOrderModel,
                newItem: GenerateOrderModel
            ): Boolean {
                // Data-class equality compares productsInfo element by element, so a change in any
                // product line marks the row as changed.
                return oldItem == newItem
            }

        }
    }
}
