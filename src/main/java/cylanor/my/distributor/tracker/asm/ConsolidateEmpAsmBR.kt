/*
 * Holds a response with a success value, a message and optional primary and secondary target
 * lists. It is Parcelable so it can be passed through Android Bundles and Intents. writeToParcel
 * and CREATOR.createFromParcel must stay in mirror order: two strings, then for each list a
 * presence flag, a count and the items. Items are delegated to each target type's own parcel code.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class ConsolidateEmpAsmBR(
    val success: String?,
    val message: String?,
    val primary: ArrayList<AsmPrimaryTarget>?,
    val secondary: ArrayList<AsmSecondaryTarget>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        // A null list writes only the flag 0. A non-null list writes 1, then its size, then each
        // item. For example, two primary items give 1, 2, item, item.
        if (primary == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(primary.size)
            primary.forEach {
                // Each item is written by its own writeToParcel and read back by
                // AsmPrimaryTarget.createFromParcel, so those two must also stay in step.
                it.writeToParcel(parcel,flags)
            }
        }
        if (secondary == null) {
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            parcel.writeInt(secondary.size)
            secondary.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR, so this companion's name must
     * stay as it is.
     */
    companion object CREATOR : Parcelable.Creator<ConsolidateEmpAsmBR> {
        override fun createFromParcel(parcel: Parcel): ConsolidateEmpAsmBR =
            ConsolidateEmpAsmBR(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The count is read once when the range is built. Its items follow, so a flag
                    // of 1 with count 0 gives an empty list, not null.
                    arrayListOf<AsmPrimaryTarget>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(AsmPrimaryTarget.createFromParcel(parcel))
                        }
                    }
                } else null,
                if (parcel.readInt() != 0) {
                    // This is read only after the primary section is fully consumed, which matches
                    // the write order.
                    arrayListOf<AsmSecondaryTarget>().apply {
                        (0 until parcel.readInt()).forEach { _ ->
                            add(AsmSecondaryTarget.createFromParcel(parcel))
                        }
                    }
                } else null
            )

        /**
         * Lets the framework build typed arrays when it unparcels arrays of this class.
         */
        override fun newArray(size: Int): Array<ConsolidateEmpAsmBR?> =
            arrayOfNulls(size)
    }
}
