package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of checkAutostartPermission; data is null when the device needs no auto-start permission.
 */
data class AutoStartPermissionResponse(
    @Expose @SerializedName("data") val data: AutoStartPermissionModel?
) : BaseResponse()
