package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_agromax_visits: the visits split by kind.
 */
data class DemoBR(
    @Expose @SerializedName("demo") val demo: ArrayList<Demo>?,
    @Expose @SerializedName("farmer_meetings") val farmer_meetings: ArrayList<Demo>?,
    @Expose @SerializedName("campaigning_array") val campaigning_array: ArrayList<Demo>?,
    @Expose @SerializedName("head_office_array") val head_office_array: ArrayList<Demo>?
) : BaseResponse()
