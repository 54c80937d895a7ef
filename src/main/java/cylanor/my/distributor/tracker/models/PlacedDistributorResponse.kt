package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the placed distributor-order lists (and of the distributor list used as dealer references).
 */
data class PlacedDistributorResponse(
    @Expose @SerializedName("data") val data: ArrayList<PlacedDistributorModel>?
) : BaseResponse()
