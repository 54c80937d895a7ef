package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

/**
 * One secondary target of an area manager, the counterpart of AsmPrimaryTarget. Every field is a
 * nullable String as the server sends it.
 */
data class AsmSecondaryTarget(
    val completed: String?,
    val pending: String?,
    val secondary_target: String?,
    val primary_target: String?,
    val duration: String?,
    val start_date: String?,
    val end_date: String?,
    val target_name: String?,
    val created: String?,
    val employee_name: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in constructor order; createFromParcel reads them back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(completed)
        out.writeString(pending)
        out.writeString(secondary_target)
        out.writeString(primary_target)
        out.writeString(duration)
        out.writeString(start_date)
        out.writeString(end_date)
        out.writeString(target_name)
        out.writeString(created)
        out.writeString(employee_name)
    }

    companion object CREATOR : Parcelable.Creator<AsmSecondaryTarget> {
        override fun createFromParcel(parcel: Parcel): AsmSecondaryTarget {
            return AsmSecondaryTarget(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AsmSecondaryTarget?> {
            return arrayOfNulls(size)
        }
    }
}
