/*
 * Carries a minimum-stock response through a Parcel: a success flag, a message and an optional
 * list of MinStockRes. writeToParcel and CREATOR.createFromParcel must keep the same order. That
 * order is two strings, then an int presence flag, then, if the list is present, its size and each
 * item through MinStockRes's own parcel methods.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class MinStockBase(
    val success: String?,
    val message: String?,
    val data: ArrayList<MinStockRes>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        // Presence flag, then size and items
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (res in data) {
                res.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinStockBase> {
        override fun createFromParcel(parcel: Parcel): MinStockBase {
            val success = parcel.readString()
            val message = parcel.readString()
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<MinStockRes>(size)
                for (i in 0 until size) {
                    list.add(MinStockRes.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return MinStockBase(success, message, data)
        }

        override fun newArray(size: Int): Array<MinStockBase?> {
            return arrayOfNulls(size)
        }
    }
}
