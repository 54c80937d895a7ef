package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_employee_location: the day's tracked points, the attendance and the distance covered.
 */
data class LocationResponse(
    @Expose @SerializedName("data") val data: ArrayList<LocationModel>?,
    @Expose @SerializedName("attendance") val attendance: Attendence?,
    @Expose @SerializedName("sum") val sum: Sum?
) : BaseResponse() {

    /** One tracked point, as the phone uploaded it (lat/lon, battery, speed, app time, statuses). */
    data class LocationModel(
        @Expose @SerializedName("location") val location: String?,
        @Expose @SerializedName("lat") val lat: String?,
        @Expose @SerializedName("lon") val lon: String?,
        @Expose @SerializedName("app_datetime") val appDateTime: String?,
        @Expose @SerializedName("gps_status") val gpsStatus: String?,
        @Expose @SerializedName("battry_percentage") val batteryStatus: String?,
        @Expose @SerializedName("speed") val speed: String?,
        @Expose @SerializedName("mobileStatus") val mobileStatus: String?,
        @Expose @SerializedName("timeStatus") val timeStatus: String?,
        @Expose @SerializedName("accuracy") val accuracy: String?
    )

    /** Distance travelled that day, and the part of it within working hours. */
    data class Sum(
        @Expose @SerializedName("kilometres") val kilometres: String?,
        @Expose @SerializedName("working_kilometres") val workingKilometres: String?
    )
}
