package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One employee's target over from_date..to_date in the consolidated target list.
 */
data class TargetDetail(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("employee_id") val employee_id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("from_date") val from_date: String?,
    @Expose @SerializedName("to_date") val to_date: String?,
    @Expose @SerializedName("product") val product: String?,
    @Expose @SerializedName("completed") val completed: String?,
    @Expose @SerializedName("pending") val pending: String?
)
