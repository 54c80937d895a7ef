/*
 * Adds the attendance records listed under the JSON key data to BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAttendanceExport(

    @Expose
    @SerializedName("data")
    var attendence: List<Attendence>?
) : BaseResponse() {
}
