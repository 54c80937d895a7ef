/*
 * Carries a record of seventeen nullable strings plus an optional attachment list between Android
 * components by parceling, and gives list adapters a shared DiffUtil callback for comparing
 * records. writeToParcel writes the strings in declaration order, then an attachment block.
 * CREATOR reads them back in exactly that order, so both must change together whenever a field is
 * added, removed or moved.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class Model(
    val id: String?,
    val user_id: String?,
    var employeeId: String?,
    val admin_id: String?,
    val first_name: String?,
    val owner_name: String?,
    val mobile_no: String?,
    val existing_business: String?,
    val status: String?,
    val lat: String?,
    val lon: String?,
    val selfie: String?,
    val location: String?,
    val remarks: String?,
    val created: String?,
    val updated: String?,
    val emp_name: String?,
    val attachments: ArrayList<Attachment>?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(employeeId)
        parcel.writeString(admin_id)
        parcel.writeString(first_name)
        parcel.writeString(owner_name)
        parcel.writeString(mobile_no)
        parcel.writeString(existing_business)
        parcel.writeString(status)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(selfie)
        parcel.writeString(location)
        parcel.writeString(remarks)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(emp_name)
        // A leading int marks presence: 0 means a null list, while 1 is followed by the count and
        // then each attachment's parceled form. This keeps an empty list (1, 0) distinct from
        // null.
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            for (attachment in attachments) {
                attachment.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Model> {
            override fun createFromParcel(parcel: Parcel): Model {
                return Model(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        ArrayList<Attachment>().apply {
                            // Counting 0 until n yields n itself, so the size is read once and
                            // that many attachments are parsed: a size of 3 adds three, and 0
                            // leaves the list empty.
                            repeat((0 until parcel.readInt()).count()) {
                                add(Attachment.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Model?> {
                return arrayOfNulls(size)
            }

        }

        var DIFF_CALLBACK: DiffUtil.ItemCallback<Model> = object : DiffUtil.ItemCallback<Model>() {
            override fun areItemsTheSame(oldItem: Model, newItem: Model): Boolean {
                // Rows are the same item when their ids match, and two records whose ids are both
                // null also count as the same item.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Model, newItem: Model): Boolean {
                // Data-class equality compares every constructor field, including the attachment
                // lists element by element, so any changed field marks the row as changed.
                return oldItem == newItem
            }
        }
    }
}
