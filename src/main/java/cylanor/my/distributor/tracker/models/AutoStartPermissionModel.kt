package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The phone maker's auto-start settings screen (component packageName/className) and the text to show.
 */
data class AutoStartPermissionModel(
    @Expose @SerializedName("message") val message: String?,
    @Expose @SerializedName("package_name") val packageName: String?,
    @Expose @SerializedName("class_name") val className: String?
)
