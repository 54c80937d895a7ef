package cylanor.my.distributor.tracker.models.target

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of get_target: the employee's target, its duration and how much of it is achieved.
 */
data class GetTarget(
    @Expose @SerializedName("details") val details: Details?
) : BaseResponse() {

    data class Details(
        @Expose @SerializedName("target") val target: String?,
        @Expose @SerializedName("duration") val duration: String?,
        @Expose @SerializedName("target_achieved_count") val targetAchievedCount: String?
    )
}
