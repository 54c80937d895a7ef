/*
 * Carries fifteen nullable String fields across Android process or component boundaries as a
 * Parcelable. writeToParcel writes every field in constructor order, and CREATOR rebuilds the
 * object by reading them back in that same order, so the two lists must stay aligned.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equality, hashCode and copy are derived from all fifteen constructor fields.
 */
data class EmpSecTarget(
    val completed: String?,
    val pending: String?,
    val id: String?, val employee_id: String?,
    val admin_id: String?,
    val from_date: String?,
    val target_details: String?,
    val secondary_amount: String?,
    val amount: String?, val type: String?,
    val duration: String?,
    val is_previous: String?,
    val to_date: String?, val product_id: String?,
    val product_name: String?
) : Parcelable {
    /**
     * Parcel keeps no field names, so this order must match the reads in createFromParcel.
     * writeString accepts null, and readString returns it as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(id)
        parcel.writeString(employee_id)
        parcel.writeString(admin_id)
        parcel.writeString(from_date)
        parcel.writeString(target_details)
        parcel.writeString(secondary_amount)
        parcel.writeString(amount)
        parcel.writeString(type)
        parcel.writeString(duration)
        parcel.writeString(is_previous)
        parcel.writeString(to_date)
        parcel.writeString(product_id)
        parcel.writeString(product_name)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EmpSecTarget> {
        override fun createFromParcel(parcel: Parcel): EmpSecTarget {
            // Arguments are read by position. Adding a field to only one side shifts every later
            // value into the wrong property.
            return EmpSecTarget(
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
                parcel.readString()
            )
        }

        /**
         * Parcel uses this for typed arrays; each slot stays null until filled.
         */
        override fun newArray(size: Int): Array<EmpSecTarget?> {
            return arrayOfNulls(size)
        }
    }
}
