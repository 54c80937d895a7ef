/*
 * Gson response whose "data" array maps to a nullable list of status entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetStatus(
    @Expose @SerializedName("data") var data: List<StatusList>?
):BaseResponse()
