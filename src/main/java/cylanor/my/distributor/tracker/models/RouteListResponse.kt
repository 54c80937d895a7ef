package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import kotlinx.parcelize.Parcelize

/**
 * Reply of the route plan lists.
 */
data class RouteListResponse(
    @Expose @SerializedName("data") val data: List<RouteListModel>?
) : BaseResponse() {

    /**
     * A route plan for its employees (user_ids, users) over start_date..end_date, with the beat and
     * outlets to visit. plan_status: "1" approved, "2" rejected, else waiting.
     */
    @Parcelize
    data class RouteListModel(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("admin_id") val admin_id: String?,
        @Expose @SerializedName("user_type") val user_type: String?,
        @Expose @SerializedName("user_ids") val user_ids: String?,
        @Expose @SerializedName("user_name") val user_name: String?,
        @Expose @SerializedName("route_plan") val route_plan: String?,
        @Expose @SerializedName("location") val location: String?,
        @Expose @SerializedName("message") val message: String?,
        @Expose @SerializedName("start_date") val start_date: String?,
        @Expose @SerializedName("end_date") val end_date: String?,
        @Expose @SerializedName("beat_id") val beat_id: String?,
        @Expose @SerializedName("beat_name") val beat_name: String?,
        @Expose @SerializedName("plan_status") var plan_status: String?,
        @Expose @SerializedName("created") val created: String?,
        @Expose @SerializedName("outlets_info") val outletsInfo: List<GetDistributorModel>?,
        @Expose @SerializedName("users") val users: List<EmployeeModel>?
    ) : Parcelable
}
