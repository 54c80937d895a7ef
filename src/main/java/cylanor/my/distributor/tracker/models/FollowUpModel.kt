package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Follow-up record with date, report, statuses, type and two attachment lists, made Parcelable so
 * Android can pass it between components. writeToParcel and CREATOR.createFromParcel must handle
 * the seven fields in the same order and with matching calls.
 */
data class FollowUpModel(
    val followupdate : String?,
    val report : String?,
    val  statusFollowup: String?,
    val status: String?,
    val type: String?,
    val attachmentIds : List<String?>?,
    val pathOfAttachments: List<String?>?
) : Parcelable{

    /**
     * Fields are written positionally, so adding, removing or reordering one here needs the same
     * change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(followupdate)
        parcel.writeString(report)
        parcel.writeString(statusFollowup)
        parcel.writeString(status)
        parcel.writeString(type)
        // A null list is written as length -1, and createStringArrayList returns null for it, so
        // null lists survive the round trip.
        parcel.writeStringList(attachmentIds)
        parcel.writeStringList(pathOfAttachments)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowUpModel> = object : Parcelable.Creator<FollowUpModel> {
            override fun createFromParcel(parcel: Parcel): FollowUpModel {
                return FollowUpModel(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<FollowUpModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
