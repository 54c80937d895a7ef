package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the admin and sub-admin dashboard counts: the counts sit under "count".
 */
data class BaseAdminDashboardCompleteCount(
    @Expose @SerializedName("count") val count: AdminDashboardCompleteCount?
) : BaseResponse()
