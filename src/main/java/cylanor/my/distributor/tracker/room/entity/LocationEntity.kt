/*
 * Room table row for one recorded location fix, keyed by id. The Gson names map batteryStatus and
 * date to JSON fields with other names.
 */
package cylanor.my.distributor.tracker.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class LocationEntity(
        @PrimaryKey
        val id: Long,
        val lat: Double,
        val lon: Double,
        @SerializedName("battry_percentage")
        val batteryStatus: String,
        val speed: String,
        @SerializedName("app_datetime")
        val date: String,
        val mobileStatus: String,
        val timeStatus: String,
        val accuracy: Float
)
