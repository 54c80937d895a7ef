/*
 * Holds one consolidated target record as ten nullable strings and copies it to and from an
 * Android Parcel. writeToParcel writes the fields in declaration order, and createFromParcel
 * passes ten reads straight into the constructor, so argument position alone matches each value to
 * its field.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmConsolidateTarget(
    val target_id: String?,
    val admin_id: String?,
    val from_date: String?,
    val to_date: String?,
    val target_name: String?,
    val secondary_target: String?,
    val primary_target: String?,
    val duration: String?,
    val completed: String?,
    val pending: String?
) : Parcelable {

    /**
     * A Parcel stores no field names, so swapping two writes, or adding a field on only one side,
     * shifts every later value into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(target_id)
        parcel.writeString(admin_id)
        parcel.writeString(from_date)
        parcel.writeString(to_date)
        parcel.writeString(target_name)
        parcel.writeString(secondary_target)
        parcel.writeString(primary_target)
        parcel.writeString(duration)
        parcel.writeString(completed)
        parcel.writeString(pending)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AsmConsolidateTarget> {
        override fun createFromParcel(parcel: Parcel): AsmConsolidateTarget {
            // Kotlin evaluates constructor arguments left to right, which ties the nth read here
            // to the nth write in writeToParcel.
            return AsmConsolidateTarget(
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

        override fun newArray(size: Int): Array<AsmConsolidateTarget?> {
            return arrayOfNulls(size)
        }
    }
}
