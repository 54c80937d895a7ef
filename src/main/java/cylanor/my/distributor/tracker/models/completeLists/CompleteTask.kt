package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of today_task_list / complete_task_list: one page of task lists.
 */
data class CompleteTask(
    @Expose @SerializedName("data") val data: List<TaskDetail>?
) : BaseResponse()
