package cylanor.my.distributor.tracker.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The employee status in a getUserDetail reply: "1" means the phone is online / the user is logged in.
 */
data class Data(
    @Expose @SerializedName("mobile_status") val mobileStatus: String?,
    @Expose @SerializedName("login_status") val loginStatus: String?
)
