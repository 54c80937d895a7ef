/*
 * Response type extending BaseResponse with a nullable "history" array of History_ entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class History (
    @Expose @SerializedName("history") var history:List<History_>?
) : BaseResponse()
