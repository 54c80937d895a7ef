package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Body of update_task: the task list's dates and employee, and every row (new rows have no id).
 */
data class UpdateTaskRequest(
    @SerializedName("task_id") val taskId: String?,
    @SerializedName("from_date") val fromDate: String?,
    @SerializedName("to_date") val toDate: String?,
    @SerializedName("employee_id") val employeeId: String?,
    @SerializedName("task_details") val taskDetails: List<TaskRequest>?
) {
    data class TaskRequest(
        @SerializedName("id") val id: String?,
        @SerializedName("task") val task: String?
    )
}
