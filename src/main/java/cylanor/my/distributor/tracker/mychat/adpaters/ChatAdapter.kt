/*
 * Renders conversation messages in a list using six row layouts, chosen per row from whether the
 * current user is an admin, the message's sender type, and whether its first attachment is an
 * image. getItemViewType picks a type, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills the text, a relative timestamp and any attachment preview from the
 * inherited arrayList. Text layouts may lack the image and extension views, so the view holder
 * keeps those nullable and binding checks them. Tapping a file message opens its first attachment
 * in PreviewActivity.
 */
package cylanor.my.distributor.tracker.mychat.adpaters

import android.content.Context
import android.text.format.DateUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.commons.io.FilenameUtils
import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PreviewActivity
import cylanor.my.distributor.tracker.models.ConversationList
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class ChatAdapter(context: Context) : CoreAdapter<ConversationList, ChatAdapter.ChatViewHolder>(context) {

    /**
     * Sender types map to the sent layouts and receiver types to the received layouts; the numbers
     * only act as keys shared between getItemViewType and onCreateViewHolder.
     */
    companion object {
        private const val ITEM_TYPE_SENDER = 1
        private const val ITEM_TYPE_RECEIVER = 2

        private const val ITEM_TYPE_SENDER_IMAGE = 3
        private const val ITEM_TYPE_RECEIVER_IMAGE = 4
        private const val ITEM_TYPE_SENDER_FILE = 5
        private const val ITEM_TYPE_RECEIVER_FILE = 6
    }

    /**
     * Any unrecognised view type falls back to the plain sent layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return when (viewType) {
            ITEM_TYPE_SENDER ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_sent, parent, false))
            ITEM_TYPE_RECEIVER ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_received, parent, false))
            ITEM_TYPE_SENDER_IMAGE ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_attachment_sent, parent, false))
            ITEM_TYPE_RECEIVER_IMAGE ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_attachment_received, parent, false))
            ITEM_TYPE_SENDER_FILE ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_file_sent, parent, false))
            ITEM_TYPE_RECEIVER_FILE ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_file_received, parent, false))

            else ->
                ChatViewHolder(layoutInflater.inflate(R.layout.adapter_item_chat_sent, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.body.text = arrayList[position].message
        val locale = Locale.getDefault()
        // The server timestamp is read as "yyyy-MM-dd HH:mm:ss" in the device's default time zone,
        // using a new formatter on each bind.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
        try {
            // A null or badly formatted updated value throws here, and the catch below then shows
            // the raw string instead.
            val timeInMilliseconds = simpleDateFormat.parse(arrayList[position].updated).time
            // Today: short relative span; older: relative date with time, separated by "@"
            val time = if (DateUtils.isToday(timeInMilliseconds)) {
                // Worked example: a message from 5 minutes ago gives "5 minutes ago", which
                // becomes "5 min ago". A 0-minute span in either direction becomes "Just now".
                // These checks are case-insensitive but match English wording only.
                DateUtils.getRelativeTimeSpanString(timeInMilliseconds)?.let {
                    if (it.toString().equals("In 0 minutes", true) ||
                            it.toString().equals("0 minutes ago", true)) {
                        "Just now"
                    } else {
                        it.toString().replace("minutes", "min")
                    }
                }
            } else {
                // Spans under a week give a relative day plus the time, so "Yesterday, 3:15 PM"
                // becomes "Yesterday@ 3:15 PM". Every comma is replaced, including those in longer
                // absolute dates.
                DateUtils.getRelativeDateTimeString(context, timeInMilliseconds,
                        DateUtils.DAY_IN_MILLIS,
                        DateUtils.WEEK_IN_MILLIS,
                        DateUtils.FORMAT_ABBREV_RELATIVE)?.toString()?.replace(",", "@")
            }
            holder.time.text = time
        } catch (e: Exception) {
            holder.time.text = arrayList[position].updated
        }

        try {
            // Only layouts that contain an image view enter this branch, so plain text rows skip
            // attachment handling.
            if (holder.image != null) {
                // get(0) on an empty attachments list throws, and the catch below logs it, leaving
                // the row as bound so far. A null first attachment hides the image view.
                if (arrayList[position].attachments?.get(0)?.attachment != null) {
                    if (M.isImageFile(arrayList[position].attachments?.get(0)?.attachment, false)) {
                        holder.image?.visibility = View.VISIBLE

                        // Image attachments are loaded from their path or URL and center-cropped
                        // into the row's image view.
                        Glide.with(context)
                                .load(arrayList[position].attachments?.get(0)?.attachment)
                                .centerCrop()
                                .into(holder.image!!)
                    } else {
                        // For non-image files the body shows the file name instead of the message.
                        // For example, "uploads/report.pdf" gives the extension "pdf" and the body
                        // "report.pdf".
                        val extension = FilenameUtils.getExtension(arrayList[position].attachments?.get(0)?.attachment)
                        holder.extension?.text = extension

                        val file = File(arrayList[position].attachments?.get(0)?.attachment)
                        holder.body.text = file.name

                    }
                } else holder.image?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("ChatAdapter", "onBindViewHolder: ", e)
        }

    }

    // For admins, employee messages are shown as sent; for employees, they are shown as received
    override fun getItemViewType(position: Int): Int {
        // Example: an admin viewing an employee's PDF gets ITEM_TYPE_SENDER_FILE, while an
        // employee viewing the same row gets ITEM_TYPE_RECEIVER_FILE. sender_type is compared
        // case-insensitively but msg_type must be exactly "file". firstOrNull avoids an exception
        // when there are no attachments.
        return if (PreferenceUtils.getInstance().isAdmin) {
            if ("employee".equals(arrayList[position].sender_type, true)) {
                if ("file" == arrayList[position].msg_type) {
                    if (M.isImageFile(arrayList[position].attachments?.firstOrNull()?.attachment, false))
                        ITEM_TYPE_SENDER_IMAGE
                    else ITEM_TYPE_SENDER_FILE
                } else ITEM_TYPE_SENDER
            } else {
                if ("file" == arrayList[position].msg_type) {
                    if (M.isImageFile(arrayList[position].attachments?.firstOrNull()?.attachment, false))
                        ITEM_TYPE_RECEIVER_IMAGE
                    else ITEM_TYPE_RECEIVER_FILE
                } else ITEM_TYPE_RECEIVER
            }
        } else {
            if ("employee".equals(arrayList[position].sender_type, true)) {
                if ("file" == arrayList[position].msg_type) {
                    if (M.isImageFile(arrayList[position].attachments?.firstOrNull()?.attachment, false)) ITEM_TYPE_RECEIVER_IMAGE
                    else ITEM_TYPE_RECEIVER_FILE
                } else ITEM_TYPE_RECEIVER
            } else {
                if ("file" == arrayList[position].msg_type) {
                    if (M.isImageFile(arrayList[position].attachments?.firstOrNull()?.attachment, false)) ITEM_TYPE_SENDER_IMAGE
                    else ITEM_TYPE_SENDER_FILE
                } else ITEM_TYPE_SENDER
            }
        }
    }

    /**
     * Declared inner so the click listener can read the adapter's arrayList and context.
     */
    inner class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var body: TextView = itemView.findViewById(R.id.body)
        var time: TextView = itemView.findViewById(R.id.time)
        /**
         * These are nullable because findViewById returns null when the inflated layout has no
         * such id.
         */
        var image: ImageView? = itemView.findViewById(R.id.image)
        var extension: TextView? = itemView.findViewById(R.id.extension)

        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so the row's current item is used even
                // after the list has shifted. Only the first attachment is previewed.
                if ("file" == arrayList[adapterPosition].msg_type) {
                    if (arrayList[adapterPosition].attachments?.isNotEmpty() == true) {
                        PreviewActivity.startFromChat(context, arrayList[adapterPosition].attachments?.get(0)?.attachment)
                    }
                }
            }
        }
    }

}
