/*
 * Gson maps the success and data keys of a JSON reply onto these two nullable fields.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetCompalintStatus (

    @Expose
    @SerializedName("success")
    var success: String?,
    @Expose
    @SerializedName("data")
    var data: List<Complaints>?

)
