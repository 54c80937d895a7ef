/*
 * Carries a server reply whose optional data field holds a placed outlet.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class OrderCheckInCheckoutResponse(
        @SerializedName("data")
        val data: PlacedOutletModel? = null
) : BaseResponse()
