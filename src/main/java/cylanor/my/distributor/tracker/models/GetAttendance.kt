/*
 * Adds one nullable attendance record, read from the JSON key attendence, to BaseResponse.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetAttendance(


    @Expose
    @SerializedName("attendence")
    var attendence: Attendence?
) : BaseResponse() {
}
