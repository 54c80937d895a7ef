/*
 * Immutable record of one location report with position, time, accuracy, battery, speed and
 * time-zone fields.
 */
package cylanor.my.distributor.tracker.models.track

data class LocationUpdateModel(val name: String,
                          val lat: Double,
                          val lon: Double,
                          val time: Long,
                          val batteryStatus: String,
                          val speed: String,
                          val timeAutomatic: String,
                          val accuracy: Float,
                          val timeZone: String
) {
    /**
     * Default instance of empty strings and zeros, except timeAutomatic, which is "0".
     */
    constructor() : this("",0.0,0.0, 0L, "",  "","0",0f,"")
}
