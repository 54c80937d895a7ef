package cylanor.my.distributor.tracker.models.completeLists

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.TaskResponse

/**
 * One employee's task list over from_date..to_date in the consolidated task lists.
 */
data class TaskDetail(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("employee_id") val employee_id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("from_date") val from_date: String?,
    @Expose @SerializedName("to_date") val to_date: String?,
    @Expose @SerializedName("completed") val completed: String?,
    @Expose @SerializedName("pending") val pending: String?,
    @Expose @SerializedName("tasks") val tasks: List<TaskResponse.TaskData.TaskModel.TaskDetailModel>?
) {
    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<TaskDetail> = object : DiffUtil.ItemCallback<TaskDetail>() {
            override fun areItemsTheSame(oldItem: TaskDetail, newItem: TaskDetail): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TaskDetail, newItem: TaskDetail): Boolean = oldItem == newItem
        }
    }
}
