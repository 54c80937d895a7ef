/*
 * Describes one payment record read from JSON, with every field a nullable string defaulting to
 * null, so an absent key leaves null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class PaymentCollectionDetailModel(
        @SerializedName("transaction_id") val transactionId: String? = null,
        @SerializedName("payment_mode") val paymentMode: String? = null,
        @SerializedName("created") val created: String? = null,
        val updated: String? = null,
        @SerializedName("collected") val collected: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("order_id") val orderId: String? = null,
        @SerializedName("order_type") val orderType: String? = null,
        val remarks: String? = null
)
