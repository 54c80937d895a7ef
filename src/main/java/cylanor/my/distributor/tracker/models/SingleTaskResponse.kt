package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_single_task / get_single_target / get_single_distributor_target.
 */
data class SingleTaskResponse(
    @Expose @SerializedName("data") val data: TaskResponse.TaskData.TaskModel?
) : BaseResponse()
