package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_support_users: everyone who wrote to support, with their latest message.
 */
data class SupportChatUsersResponse(
    @Expose @SerializedName("data") val data: List<SupportChatUsersModel>?
) : BaseResponse() {

    data class SupportChatUsersModel(
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("email") val email: String?,
        @Expose @SerializedName("mobile") val mobile: String?,
        @Expose @SerializedName("message") val message: String?,
        @Expose @SerializedName("created") val created: String?
    )
}
