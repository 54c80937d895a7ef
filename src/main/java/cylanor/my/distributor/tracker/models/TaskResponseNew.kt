package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the task and target lists of an employee or distributor.
 */
data class TaskResponseNew(
    @Expose @SerializedName("data") val data: ArrayList<TaskModel>?
) : BaseResponse() {

    /**
     * One task list or target. A target has no task_details. is_previous "1" marks one from an
     * earlier period (read-only).
     */
    data class TaskModel(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("from_date") val fromDate: String?,
        @Expose @SerializedName("to_date") val toDate: String?,
        @Expose @SerializedName("completed") val completed: String?,
        @Expose @SerializedName("pending") val pending: String?,
        @Expose @SerializedName("is_previous") val is_previous: String?,
        @Expose @SerializedName("task_details") val taskDetails: List<TaskResponse.TaskData.TaskModel.TaskDetailModel>?
    )
}
