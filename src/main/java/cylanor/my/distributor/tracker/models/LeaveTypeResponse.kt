/*
 * Reads a leave_types JSON array into a nullable list; toString prints only that list.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class LeaveTypeResponse(@field:SerializedName("leave_types") val leaveTypes:ArrayList<String>?):BaseResponse(){
    override fun toString(): String {
        return "LeaveTypeResponse(leaveTypes=$leaveTypes)"
    }
}
