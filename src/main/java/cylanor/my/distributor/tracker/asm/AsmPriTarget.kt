/*
 * Holds one target record as fifteen nullable strings, covering completed, pending, primary and
 * secondary targets, amounts, ids, dates and product. It implements Parcelable by hand so
 * instances can be put in a Bundle or Intent. writeToParcel writes the fields in constructor
 * order, and CREATOR reads them back in that same order, so the two lists must stay in step.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmPriTarget(
    val completed: String?,
    val pending: String?,
    val super_stockist_id: String?,
    val employee_id: String?,
    val admin_id: String?,
    val primary_target: String?,
    val secondary_target: String?,
    val secondary_amount: String?,
    val amount: String?,
    val type: String?,
    val duration: String?,
    val is_previous: String?,
    val to_date: String?,
    val product_id: String?,
    val product_name: String?
) : Parcelable {

    /**
     * Any field added, removed or reordered here must change identically in createFromParcel,
     * because the parcel holds no names and values are matched only by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(super_stockist_id)
        parcel.writeString(employee_id)
        parcel.writeString(admin_id)
        parcel.writeString(primary_target)
        parcel.writeString(secondary_target)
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
     * Zero flags that the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR; naming the companion object
     * CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<AsmPriTarget> {
        override fun createFromParcel(parcel: Parcel): AsmPriTarget {
            return AsmPriTarget(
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
         * Returns an array of nulls that the framework fills when unparcelling arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<AsmPriTarget?> {
            return arrayOfNulls(size)
        }
    }
}
