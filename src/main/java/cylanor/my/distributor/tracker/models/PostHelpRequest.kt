package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Body of need_help: who asks for help and what they write.
 */
data class PostHelpRequest(
    @SerializedName("name") val name: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("message") val message: String
)
