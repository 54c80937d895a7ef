/*
 * Response holding a string success flag and a nullable list of Brandtypes read from data.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetBrands(
    @Expose
    @SerializedName("success")
    var success: String?,
    @Expose
    @SerializedName("data")
    var data: List<Brandtypes>?


)
