/*
 * Wraps the list of supplies carried under the "details" JSON key.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class SupplyResponse(
    @field:SerializedName("details")
    val data: List<Supply>? = null) : BaseResponse()
