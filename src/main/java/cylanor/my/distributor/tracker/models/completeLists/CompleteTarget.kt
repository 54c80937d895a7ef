package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of complete_target_list.
 */
data class CompleteTarget(
    @Expose @SerializedName("data") val data: List<TargetDetail>?
) : BaseResponse()
