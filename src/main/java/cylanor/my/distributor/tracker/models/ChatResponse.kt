package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_inbox: the latest message of each conversation.
 */
data class ChatResponse(
    @Expose @SerializedName("chat_list") val chatList: List<ChatModel>?
) : BaseResponse() {

    /** One inbox row; baseId is the employee on the other side of the conversation. */
    data class ChatModel(
        @Expose @SerializedName("base_id") val baseId: String?,
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("message") val message: String?,
        @Expose @SerializedName("updated") val updated: String?
    )
}
