/*
 * Holds one attendance check-in record that Gson reads from JSON, mapping each snake_case key onto
 * a nullable string property and inheriting BaseResponse's members.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coordinates, dates and times stay plain strings; nothing here parses or checks them.
 */
data class DailyAttendance (
    @SerializedName("user_id")
    @Expose
    var userId: String?,

    @SerializedName("location")
    @Expose
    var location: String?,

    @SerializedName("latitude")
    @Expose
    var latitude: String?,

    @SerializedName("longitude")
    @Expose
    var longitude: String?,

    @SerializedName("created")
    @Expose
    var created: String?,

    @SerializedName("checkin_time")
    @Expose
    var checkin_time: String?,

    @SerializedName("attendence_id")
    @Expose
    var attendenceId: String?,

    @SerializedName("checkin_date")
    @Expose
    var checkin_date: String?
):BaseResponse()
