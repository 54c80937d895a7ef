package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An employee who has not checked in, or has not checked out, today. notified_status: "0" none,
 * "1" reminded to check in, "2" reminded to check out.
 */
data class CheckinCheckoutList(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("user_id") val user_id: String?,
    @Expose @SerializedName("employee_name") val employee_name: String?,
    @Expose @SerializedName("checkin_location") val checkin_location: String?,
    @Expose @SerializedName("checkout_location") val checkout_location: String?,
    @Expose @SerializedName("checkout_time") val checkout_time: String?,
    @Expose @SerializedName("notified_status") val notified_status: String?
)
