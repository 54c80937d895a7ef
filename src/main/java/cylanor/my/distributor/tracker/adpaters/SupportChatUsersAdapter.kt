/*
 * Lists support chat conversations, one row per user with the name, the latest message and a
 * relative time, and opens that conversation when a row is tapped. onBindViewHolder fills each row
 * from the model at its position and formats created the same way as the chat message adapter. The
 * view holder's click listener passes the tapped row's email, name and mobile to
 * SupportChatActivity.startFromSuperAdmin. Every row uses one layout, so there is no view type
 * logic.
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
import cylanor.my.distributor.tracker.admin.SupportChatActivity
import cylanor.my.distributor.tracker.models.SupportChatUsersResponse

class SupportChatUsersAdapter(context: Context) :
    CoreAdapter<SupportChatUsersResponse.SupportChatUsersModel, SupportChatUsersAdapter.SupportChatUsersViewHolder>(
        context
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportChatUsersViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_support_chat_users, parent, false)
        return SupportChatUsersViewHolder(view)
    }

    override fun onBindViewHolder(holder: SupportChatUsersViewHolder, position: Int) {
        val model = arrayList[position]
        // The name, lastMsg and date views are looked up by id on every bind instead of being
        // cached in the holder.
        holder.itemView.findViewById<TextView>(R.id.name).text = model.name
        holder.itemView.findViewById<TextView>(R.id.lastMsg).text = model.message
        // created must match this pattern; anything else throws, and the catch falls back to the
        // raw string.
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
                // Earlier times use a day-to-week relative date-time string, with commas then
                // replaced by @.
                timeAgo = DateUtils.getRelativeDateTimeString(
                    context,
                    timeInMilliseconds,
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    262144
                )
                if (timeAgo != null) {
                    timeAgo = timeAgo.toString().replace(",", "@")
                }
            }
            (holder.itemView.findViewById<View>(R.id.date) as TextView).text = timeAgo
        } catch (e: Exception) {
            (holder.itemView.findViewById<View>(R.id.date) as TextView).text =
                arrayList[position].created
        }
    }

    inner class SupportChatUsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener reads adapterPosition when the row is tapped rather than at bind time,
            // so it uses the row's position at that moment.
            itemView.setOnClickListener { view: View? ->
                SupportChatActivity.startFromSuperAdmin(
                    context,
                    arrayList[adapterPosition].email,
                    arrayList[adapterPosition].name,
                    arrayList[adapterPosition].mobile
                )
            }
        }
    }
}
