package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the message, success and data keys of a JSON reply onto these fields, and a missing
 * key leaves its field null.
 */
data class GetIndustryType(
    @Expose
    @SerializedName("message")
    var message: String?,
    @Expose
    @SerializedName("success")
    var success: String?,
    @Expose
    @SerializedName("data")
    var data: List<DatumIndustry>?
)
