package cylanor.my.distributor.tracker.models

/**
 * What a location marker's info dialog shows; travels as the marker snippet (Gson JSON).
 */
data class MarkerInfoModel(
    val name: String,
    val time: String,
    val gpsStatus: String,
    val batteryStatus: String,
    val speed: String,
    val mobileStatus: String?,
    val timeStatus: String?,
    val accuracy: String?,
    val lat: String,
    val lon: String
)
