package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the placed outlet-order lists.
 */
data class PlacedOutletResponse(
    @Expose @SerializedName("data") val data: ArrayList<PlacedOutletModel>?
) : BaseResponse()
