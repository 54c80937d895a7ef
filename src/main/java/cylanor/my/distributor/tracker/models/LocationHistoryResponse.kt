package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_employee_all_checkin_checkout: the day's attendance and the check-ins of its visits.
 */
data class LocationHistoryResponse(
    @Expose @SerializedName("data") val data: Data?
) : BaseResponse() {

    data class Data(
        @Expose @SerializedName("attendance") val attendance: Attendence?,
        @Expose @SerializedName("visits") val visits: List<Visit>?
    )

    /** Where and when one outlet or distributor visit was checked in. */
    data class Visit(
        @Expose @SerializedName("checkin_address") val checkin_address: String?,
        @Expose @SerializedName("checkin_latitude") val checkin_latitude: String?,
        @Expose @SerializedName("checkin_longitude") val checkin_longitude: String?,
        @Expose @SerializedName("checkin_time") val checkin_time: String?
    )
}
