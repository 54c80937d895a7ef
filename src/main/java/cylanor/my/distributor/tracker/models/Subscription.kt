package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_payment_detail: the admin's current plan.
 */
data class Subscription(
    @Expose @SerializedName("subscription_details") val subscription_details: SubscriptionDetails?
) : BaseResponse() {

    data class SubscriptionDetails(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("user_id") val user_id: String?,
        @Expose @SerializedName("title") val title: String?,
        @Expose @SerializedName("isPrime") val isPrime: String?,
        @Expose @SerializedName("noOfEmployees") val noOfEmployees: String?,
        @Expose @SerializedName("validity") val validity: String?,
        @Expose @SerializedName("created") val created: String?,
        @Expose @SerializedName("transaction_id") val transaction_id: String?,
        @Expose @SerializedName("amount") val amount: String?
    )
}
