/*
 * Response holding a success flag as a string and a nullable list of ActionList entries.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAction(
    @Expose
    @SerializedName("success")
    var success: String?,
    @Expose
    @SerializedName("data")
    var data: List<ActionList>?


)
