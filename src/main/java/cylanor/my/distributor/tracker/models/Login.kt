package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of login_tracker_user (and get_gps_status): the employee's profile and the app version check.
 */
data class Login(
    @Expose @SerializedName("details") val details: Details?,
    @Expose @SerializedName("version") val version: NewUpdateModel?
) : BaseResponse()
