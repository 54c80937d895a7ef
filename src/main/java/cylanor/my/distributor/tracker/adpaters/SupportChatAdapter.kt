/*
 * Shows support chat messages in a RecyclerView, picking a sent or received layout for each row.
 * getItemViewType compares the message's senderType with the current session to decide whose
 * message it is. onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills
 * in the text and a readable timestamp. The message list, inflater and context come from the
 * CoreAdapter base class.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import java.text.SimpleDateFormat
import java.util.Locale

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.SupportChatResponse
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SupportChatAdapter(context: Context) :
    CoreAdapter<SupportChatResponse.SupportChatModel, SupportChatAdapter.ChatViewHolder>(context) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // getItemViewType returns 1 for the viewer's own messages; any other value gets the
        // received layout.
        return if (viewType == ITEM_TYPE_SENDER) {
            val view = layoutInflater.inflate(R.layout.adapter_item_chat_sent, parent, false)
            ChatViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.adapter_item_chat_received, parent, false)
            ChatViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.body.text = arrayList[position].message
        // The created value must match this pattern. Any other shape makes parse throw, and the
        // catch below then shows the raw string.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val mDate = sdf.parse(arrayList[position].created)
            var timeInMilliseconds: Long = 0
            timeInMilliseconds = mDate.time
            var timeAgo: CharSequence?
            if (DateUtils.isToday(timeInMilliseconds)) {
                timeAgo = DateUtils.getRelativeTimeSpanString(timeInMilliseconds)
                if (timeAgo != null) {
                    if ("In 0 minutes".equals(timeAgo.toString(), ignoreCase = true) || "0 minutes ago".equals(
                            timeAgo.toString(), ignoreCase = true
                        )
                    ) {
                        timeAgo = "Just now"
                    } else {
                        timeAgo = timeAgo.toString().replace("minutes", "min")
                    }
                }
            } else {
                // Older messages get a date-time string with a minimum resolution of a day and a
                // transition resolution of a week; the flag value is passed through unchanged.
                timeAgo = DateUtils.getRelativeDateTimeString(
                    context,
                    timeInMilliseconds,
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    262144
                )
                if (timeAgo != null) {
                    // Commas in the result are shown as @ instead.
                    timeAgo = timeAgo.toString().replace(",", "@")
                }
            }
            holder.time.text = timeAgo
        } catch (e: Exception) {
            // Any exception while parsing or formatting leaves the unformatted created string on
            // screen.
            holder.time.text = arrayList[position].created
        }
    }

    override fun getItemViewType(position: Int): Int {
        var isMe = false
        // For a session whose user id is "1", rows with senderType admin (any case) are the
        // viewer's own. Without a session, or for any other user, customer rows are.
        isMe = if (PreferenceUtils.instance.sessionExists() && PreferenceUtils.instance.userId.equals("1")) arrayList[position].senderType.equals(
            "admin",
            ignoreCase = true
        ) else arrayList[position].senderType.equals("customer", ignoreCase = true)
        return if (isMe) ITEM_TYPE_SENDER else ITEM_TYPE_RECEIVER
    }

    /**
     * Looks up the body and time views once per inflated row, so binding only sets text; both chat
     * layouts must contain these ids.
     */
    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var body: TextView
        var time: TextView

        init {
            body = itemView.findViewById(R.id.body)
            time = itemView.findViewById(R.id.time)
        }
    }

    companion object {
        /**
         * View type constants; only the sender value selects the sent layout.
         */
        private const val ITEM_TYPE_SENDER = 1
        private const val ITEM_TYPE_RECEIVER = 2
    }
}
