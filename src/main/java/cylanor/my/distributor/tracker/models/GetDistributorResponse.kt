package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Adds a nullable data list, filled by Gson from the data key and null by default, to whatever
 * BaseResponse declares.
 */
data class GetDistributorResponse(
    @SerializedName("data")
    val data: ArrayList<GetDistributorModel>? = null
) : BaseResponse()
