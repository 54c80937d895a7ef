/*
 * Shows attachments as a grid or list of thumbnails, one per entry with an id and a path. Picture
 * paths are loaded into the thumbnail with Glide, and Word, PDF and Excel files get fixed icons.
 * Rows come from the arrayList and context supplied by CoreAdapter. A row can be removed in two
 * ways: through removeItem, or through its own remove button. The button first reports the entry
 * to an OnItemClickListener and to a lambda, then drops the row. Tapping a thumbnail opens
 * PreviewActivity with the row's path and id, plus the action, model and download type given at
 * construction. ResumeModel is the parcelable entry type, and it writes and reads id before path.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import org.apache.commons.io.FilenameUtils

import com.bumptech.glide.Glide
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PreviewActivity
import cylanor.my.distributor.tracker.models.AppointmentList
import cylanor.my.distributor.tracker.tasks.DownloadTask
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AttachmentListAdapter constructor(
    dailyReportActivity: Context,
    private var action: String?, private var model: AppointmentList?, private var downloadType: DownloadTask.DownloadType
) : CoreAdapter<AttachmentListAdapter.ResumeModel, AttachmentListAdapter.AttachmentListViewHolder>(
    dailyReportActivity
) {
    private var onItemClickListener: OnItemClickListener? = null
    private var lambda: ((ResumeModel) -> Unit)? = null
    /**
     * Builds the adapter with no action and no model, only a download type.
     */
    constructor(
        context: Context,
        downloadType: DownloadTask.DownloadType
    ) : this(context, null, null, downloadType)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentListViewHolder {
        return AttachmentListViewHolder(
            layoutInflater.inflate(
                R.layout.item_attachment,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: AttachmentListViewHolder, position: Int) {
        // The path may be null. In that case path!! below throws inside the try, the remove button
        // keeps its previous visibility, and commons-io getExtension(null) returns null, so the
        // row falls through to the unknown icon.
        val path = arrayList[position].path

        // Attachments that are already on the server can't be removed
        try {
            // This check runs on every bind. It overrides whatever visibility the holder's init
            // set for the recycled view.
            if (path!!.startsWith("http")) {
                holder.btnRemove.visibility = View.GONE
            } else {
                holder.btnRemove.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.image.visibility = View.VISIBLE
        val extension = FilenameUtils.getExtension(path)
        if ("jpg".equals(extension, ignoreCase = true) || "png".equals(
                extension,
                ignoreCase = true
            ) || "jpeg".equals(extension, ignoreCase = true)
        ) {
            Glide.with(context).load(path).centerCrop().into(holder.image)
        } else if ("doc".equals(extension, ignoreCase = true) || "docx".equals(
                extension,
                ignoreCase = true
            )
        ) {
            holder.image.setImageResource(R.drawable.ic_doc)
        } else if ("pdf".equals(extension, ignoreCase = true)) {
            holder.image.setImageResource(R.drawable.ic_pdf)
        } else if ("xls".equals(extension, ignoreCase = true) || "xlsx".equals(
                extension,
                ignoreCase = true
            )
        ) {
            holder.image.setImageResource(R.drawable.ic_xls)
        } else {
            holder.image.setImageResource(R.drawable.ic_unknown)
        }


    }

    fun addItem(item: ResumeModel) {
        // The new entry goes at the end, so the inserted index is the new size minus one. A list
        // of 2 becomes 3 and notifies index 2.
        arrayList.add(item)
        notifyItemInserted(arrayList.size - 1)
    }

    fun removeItem(position: Int?) {
        // A null position is ignored. An index outside the list makes removeAt throw
        // IndexOutOfBoundsException.
        if (position != null) {
            arrayList.removeAt(position)
            notifyItemRemoved(position)

        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
    fun setOnItemClickListener(lambda: (ResumeModel) -> Unit) {
        this.lambda = lambda
    }


    inner class AttachmentListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var image: ImageView
        var btnRemove: ImageView
        var btnAdd: ImageView? = null

        init {
            image = itemView.findViewById(R.id.image_view)
            btnRemove = itemView.findViewById(R.id.btn_close)
            // The remove button is hidden once, when the view holder is created, for user type
            // "employee". onBindViewHolder later sets it again from the path.
            if ("employee".equals(PreferenceUtils.getInstance().userType, ignoreCase = true)) {
                btnRemove.visibility = View.GONE
            }

            image.setOnClickListener {
                val path = arrayList[adapterPosition].path
                val id = arrayList[adapterPosition].id
                // Passes the list size and this row's position, so the preview receives both the
                // entry and where it sits among all entries.
                PreviewActivity.startFromAttachmentAdapter(
                    context, path,
                    id,
                    arrayList.size,
                    action, model, adapterPosition, downloadType
                )
            }
            btnRemove.setOnClickListener {
                // Returns early if the row is already detached or being removed, because indexing
                // with NO_POSITION (-1) would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Both callbacks run before removal, so they still see the entry while it is in
                // the list.
                onItemClickListener?.onItemRemove(arrayList[adapterPosition].path)
                if (lambda != null) {
                    lambda?.invoke(arrayList[adapterPosition])
                }

                // The entry is removed from the adapter's own list even when no callback is set.
                arrayList.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
            }

        }
    }

    interface OnItemClickListener {
        fun onItemRemove(path: String?)
    }

    class ResumeModel(id: String?, path: String? = null) : Parcelable {
        var path: String? = path
        var id: String? = id

        /**
         * Creates an entry from a path alone, with a null id.
         */
        constructor(path: String) : this(null, path) {
            this.path = path
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(path)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ResumeModel> =
                object : Parcelable.Creator<ResumeModel> {
                    override fun createFromParcel(`in`: Parcel): ResumeModel {
                        // Reads id and then path, the same order writeToParcel writes them.
                        // Swapping either side would swap the two fields.
                        return ResumeModel(`in`.readString(), `in`.readString())
                    }

                    override fun newArray(size: Int): Array<ResumeModel?> {
                        return arrayOfNulls<ResumeModel>(size)
                    }
                }
        }

    }
}
