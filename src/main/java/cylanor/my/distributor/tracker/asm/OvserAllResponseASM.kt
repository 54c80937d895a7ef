/*
 * Wraps a response made of a success string, a message and an optional list of
 * AsmConsolidateTarget entries, and turns it into a Parcel. writeToParcel and the Parcel
 * constructor must stay mirror images of each other: first the two strings, then the list
 * encoding. Each entry is written and read through AsmConsolidateTarget's own parcel methods.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class OvserAllResponseASM(
    val success:String?,
    val message:String?,
    val asm_consolidate_target: ArrayList<AsmConsolidateTarget>?
    ):Parcelable{
    // The list is stored as a presence flag, then its size, then each entry without its own flag
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count written by writeToParcel sets both the loop length and the initial
            // capacity. For example, three targets are stored as 1, 3 and then three entries.
            val size = parcel.readInt()
            ArrayList<AsmConsolidateTarget>(size).apply {
                repeat(size) { add(AsmConsolidateTarget.CREATOR.createFromParcel(parcel)) }
            }
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        val targets = asm_consolidate_target
        if (targets == null) {
            // A flag of 0 maps back to a null list. An empty list writes 1 and then 0, so it comes
            // back empty rather than null.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targets.size)
            for (target in targets) {
                target.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OvserAllResponseASM> {
        override fun createFromParcel(parcel: Parcel): OvserAllResponseASM {
            return OvserAllResponseASM(parcel)
        }

        override fun newArray(size: Int): Array<OvserAllResponseASM?> {
            return arrayOfNulls(size)
        }
    }


}
