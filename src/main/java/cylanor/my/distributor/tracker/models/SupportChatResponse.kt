package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_support_conversation: the messages between a customer and support.
 */
data class SupportChatResponse(
    @Expose @SerializedName("data") val chatModel: List<SupportChatModel>?
) : BaseResponse() {

    /** One message; sender_type tells who wrote it ("customer" or support). */
    data class SupportChatModel(
        @Expose @SerializedName("message") val message: String?,
        @Expose @SerializedName("sender_type") val senderType: String?,
        @Expose @SerializedName("created") val created: String?
    )
}
