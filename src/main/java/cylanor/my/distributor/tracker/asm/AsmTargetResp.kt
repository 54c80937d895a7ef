/*
 * Wraps a success flag, a message and one AsmTargetObj, and turns them into a Parcel and back. The
 * two strings are written first, and then the nested object writes itself inline. Reading follows
 * the same order.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmTargetResp(val success: String?,
                         val message: String?,
                         val data: AsmTargetObj) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.success)
        out.writeString(this.message)
        // The nested object is written with no presence flag because data is non-null, so the
        // reader always builds an AsmTargetObj.
        this.data.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AsmTargetResp> {
        override fun createFromParcel(parcel: Parcel): AsmTargetResp {
            return AsmTargetResp(parcel.readString(),
                    parcel.readString(),
                    AsmTargetObj.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AsmTargetResp?> {
            return arrayOfNulls(size)
        }
    }
}
