package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_technical_data: one page of technical records.
 */
data class TechnicalModel(
    @Expose @SerializedName("data") val model: List<Technical>?
) : BaseResponse()
