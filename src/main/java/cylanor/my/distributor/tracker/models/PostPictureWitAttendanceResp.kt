package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of upload_attendance_attachment: the id of the stored picture, sent on with check-in/out.
 */
data class PostPictureWitAttendanceResp(
    @Expose @SerializedName("id") val idOfAttachment: String?
) : BaseResponse()
