/*
 * Wraps a response of success and message strings plus an optional GetListByTableRes list, and
 * makes it Parcelable. writeToParcel and createFromParcel must handle fields in the same order,
 * because a Parcel is read back strictly in sequence, and each item is written inline by its own
 * writeToParcel.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetListByTable(
    val success: String?,
    val message: String?,
    val data: ArrayList<GetListByTableRes>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(message)
        // a 0 marks a null list, a 1 is followed by the size and the items
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (item in data) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetListByTable> {
        override fun createFromParcel(parcel: Parcel): GetListByTable {
            val success = parcel.readString()
            val message = parcel.readString()
            // Reads the marker written before the list; for example a parcel holding 1, then 2,
            // then two items yields a two-element list, while 0 yields null and no size is read.
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<GetListByTableRes>(count)
                repeat(count) { list.add(GetListByTableRes.CREATOR.createFromParcel(parcel)) }
                list
            }
            return GetListByTable(success, message, data)
        }

        override fun newArray(size: Int) = arrayOfNulls<GetListByTable>(size)
    }
}
