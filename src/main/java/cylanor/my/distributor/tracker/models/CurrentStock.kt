package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * One product's stock quantity as strings; with every value defaulted, an empty constructor also
 * exists.
 */
data class CurrentStock(
        @SerializedName("product_id")
        val productId: String? = null,

        @SerializedName("quantity")
        val quantity: String? = null
)
