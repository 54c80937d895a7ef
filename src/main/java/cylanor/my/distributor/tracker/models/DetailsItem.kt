package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * One product assigned to an outlet, with the outlet's own code for it (AssignOutletProducts.details).
 */
data class DetailsItem(
    @SerializedName("product_id") val productId: String?,
    @SerializedName("cust_pro_code") val custProCode: String?
)
