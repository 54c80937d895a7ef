/*
 * Request body that pairs an employee id, sent as employee_id, with stored location entities.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.room.entity.LocationEntity

data class OfflineLocationRequest(
    @SerializedName("employee_id")
    val employeeId:String,
    val locations:ArrayList<LocationEntity>
)
