/*
 * Gson response wrapper holding one optional distributor model, null when absent.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class GetSingleDistributorResponse(
    @SerializedName("data") val data: GetDistributorModel?=null
):BaseResponse()
