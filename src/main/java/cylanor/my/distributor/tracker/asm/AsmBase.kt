/*
 * Carries a response with a success flag, a message and two optional target lists, and moves it
 * across Android Parcels. writeToParcel and CREATOR.createFromParcel handle the same sequence: two
 * strings, then the primary list, then the secondary list. Each list's items are written and read
 * by the item type's own parcel code.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmBase(
    val success: String?,
    val message: String?,
    val asm_primary_target: List<AsmPriTarget>?,
    val asm_secondary_target: List<AsmSecTarget>?
) : Parcelable {

    // Each list is written as a presence flag (0 = null), then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order is the wire format, and createFromParcel reads in exactly this
        // sequence, so any reordered or added field must change both sides.
        parcel.writeString(success)
        parcel.writeString(message)
        if (asm_primary_target == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(asm_primary_target.size)
            asm_primary_target.forEach {
                // Items share one stream with no per-item length, so each item's reader must
                // consume exactly what its writer wrote.
                it.writeToParcel(parcel, flags)
            }
        }

        if (asm_secondary_target == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(asm_secondary_target.size)
            asm_secondary_target.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AsmBase> {
        override fun createFromParcel(parcel: Parcel): AsmBase {
            val success: String? = parcel.readString()
            val message: String? = parcel.readString()

            // For example, a two-item primary list arrives as 1, 2, then two items, while a null
            // list arrives as a lone 0 with no size after it.
            val firtParcel = parcel.readInt()
            var primaryList: ArrayList<AsmPriTarget>? = null
            if (firtParcel != 0) {
                val size = parcel.readInt()
                primaryList = ArrayList(size)
                for (i in 0 until size) {
                    primaryList.add(AsmPriTarget.createFromParcel(parcel))
                }
            }
            val secondParcel = parcel.readInt()
            var secondaryList: ArrayList<AsmSecTarget>? = null
            if (secondParcel != 0) {
                val size = parcel.readInt()
                secondaryList = ArrayList(size)
                for (i in 0 until size) {
                    secondaryList.add(AsmSecTarget.CREATOR.createFromParcel(parcel))
                }
            }

            return AsmBase(success, message, primaryList, secondaryList)
        }

        override fun newArray(size: Int): Array<AsmBase?> {
            return arrayOfNulls(size)
        }
    }
}
