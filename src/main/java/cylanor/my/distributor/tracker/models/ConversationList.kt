/*
 * Holds one chat message as Gson maps it from JSON: the sender and receiver ids, the text, the
 * sender and message types, timestamps kept as strings, and an optional list of attachments. Only
 * the scalar fields carry @Expose and an explicit JSON key.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ConversationList(

        @field:SerializedName("id")
        @field:Expose
        var id: String?,

        @field:SerializedName("sender_id")
        @field:Expose
        var sender_id: String?,

        @field:SerializedName("receiver_id")
        @field:Expose
        var receiver_id: String?,

        @field:SerializedName("message")
        @field:Expose
        var message: String?,

        @field:SerializedName("sender_type")
        @field:Expose
        var sender_type: String?,

        @field:SerializedName("created")
        @field:Expose
        var created: String?,

        @field:SerializedName("updated")
        @field:Expose
        var updated: String?,

        @field:SerializedName("msg_type")
        @field:Expose
        var msg_type: String?,

        var attachments: ArrayList<Attachment>?
)
