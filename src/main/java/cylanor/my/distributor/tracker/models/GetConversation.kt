/*
 * Gson fills these fields from the message, success and conversation_list keys of a JSON reply,
 * and any key that is missing leaves its field null.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetConversation(
    @Expose
    @SerializedName("message")
    var message: String?,
    @Expose
    @SerializedName("success")
    var success: String?,
    @Expose
    @SerializedName("conversation_list")
    var conversation_list: List<ConversationList>?

)
