/*
 * Holds one target record, made of ten optional strings and two optional lists of primary and
 * secondary target entries, and turns it into an Android Parcel and back. writeToParcel writes the
 * strings in declaration order and then each list. createFromParcel reads the same values in
 * exactly that order, so any field added, removed or reordered must be changed in both places.
 * Each nested entry is written and read by the parcel code of its own class.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmTargetObj(val id: String?,
                        val admin_id: String?,
                        val area_manager_id: String?,
                        val target_name: String?,
                        val primary_target_quantity: String?,
                        val secondary_target_quantity: String?,
                        val from_date: String?,
                        val to_date: String?,
                        val created: String?,
                        val updated: String?,
                        val asm_primary: ArrayList<AsmPrimaryTarget>?,
                        val asm_secondary: ArrayList<AsmSecondaryTarget>?) : Parcelable {

    /**
     * Writes in declaration order: the ten strings first and then the two lists, which is the
     * order createFromParcel expects.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.admin_id)
        out.writeString(this.area_manager_id)
        out.writeString(this.target_name)
        out.writeString(this.primary_target_quantity)
        out.writeString(this.secondary_target_quantity)
        out.writeString(this.from_date)
        out.writeString(this.to_date)
        out.writeString(this.created)
        out.writeString(this.updated)
        // Each list is preceded by a presence flag (0 = null), then its size
        if (this.asm_primary == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.asm_primary.size)
            for (t in this.asm_primary) {
                // Each entry writes its own fields inline, so the reader must use the matching
                // AsmPrimaryTarget creator to consume the same bytes.
                t.writeToParcel(out, flags)
            }
        }
        if (this.asm_secondary == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.asm_secondary.size)
            for (t in this.asm_secondary) {
                t.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AsmTargetObj> {
        /**
         * Arguments are evaluated left to right, so the ten readString calls consume the strings
         * in the same order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): AsmTargetObj =
                AsmTargetObj(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            // A zero flag means the list was null when written, so no size value
                            // follows.
                            null
                        } else {
                            // The size follows the flag. For a two-entry list the parcel holds 1,
                            // 2 and then two entries. An empty list holds 1, 0 and comes back as
                            // an empty ArrayList, not null.
                            parcel.readInt().let { size ->
                                ArrayList<AsmPrimaryTarget>(size)
                                        .apply { for (i in 0 until size) add(AsmPrimaryTarget.CREATOR.createFromParcel(parcel)) }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            // Same layout as the primary list; the flag for this list comes after
                            // the last primary entry.
                            null
                        } else {
                            parcel.readInt().let { size ->
                                ArrayList<AsmSecondaryTarget>(size)
                                        .apply { for (i in 0 until size) add(AsmSecondaryTarget.CREATOR.createFromParcel(parcel)) }
                            }
                        })

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<AsmTargetObj?> = arrayOfNulls(size)
    }
}
