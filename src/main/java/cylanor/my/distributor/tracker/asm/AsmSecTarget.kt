/*
 * Carries one target record from the server as fourteen nullable strings and lets Android pass it
 * between screens through a Parcel. writeToParcel writes the fields in declaration order, and
 * CREATOR rebuilds an instance by reading fourteen strings back in that same order. Adding,
 * removing or reordering a property therefore means changing both places together, or values land
 * in the wrong fields.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmSecTarget(
    val completed: String?,
    val pending: String?,
    val distributor_id: String?,
    val product_id: String?,
    val admin_id: String?,
    val secondary_target: String?,
    val primary_target: String?,
    val secondary_amount: String?,
    val amount: String?,
    val type: String?,
    val duration: String?,
    val is_previous: String?,
    val to_date: String?,
    val product_name: String?
) : Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(completed)
        parcel.writeString(pending)
        parcel.writeString(distributor_id)
        parcel.writeString(product_id)
        parcel.writeString(admin_id)
        parcel.writeString(secondary_target)
        parcel.writeString(primary_target)
        parcel.writeString(secondary_amount)
        parcel.writeString(amount)
        parcel.writeString(type)
        parcel.writeString(duration)
        parcel.writeString(is_previous)
        parcel.writeString(to_date)
        parcel.writeString(product_name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AsmSecTarget> {
            // Fields are read in the same order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): AsmSecTarget {
                return AsmSecTarget(
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString()
                )
            }

            // Used by the framework for typed Parcelable arrays; every slot starts as null.
            override fun newArray(size: Int): Array<AsmSecTarget?> {
                return arrayOfNulls(size)
            }
        }
    }

}
