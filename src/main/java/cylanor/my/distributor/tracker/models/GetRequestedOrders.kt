/*
 * Carries a requested-orders response of message and success strings plus an optional
 * RequestedOrders list, and makes it Parcelable. Fields go out and come back in one fixed order:
 * the two strings, a presence marker, then the count and the items written inline by
 * RequestedOrders, so both methods must change together.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetRequestedOrders(
    val message: String?,
    val success: String?,
    val data: ArrayList<RequestedOrders>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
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

    companion object CREATOR : Parcelable.Creator<GetRequestedOrders> {
        override fun createFromParcel(parcel: Parcel): GetRequestedOrders {
            val message = parcel.readString()
            val success = parcel.readString()
            // For example 1, 3 and three items restore a three-element list, while 0 restores null
            // without reading a size.
            val data = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<RequestedOrders>(count)
                repeat(count) { list.add(RequestedOrders.CREATOR.createFromParcel(parcel)) }
                list
            }
            // The list is rebuilt as an ArrayList to match the constructor's type.
            return GetRequestedOrders(message, success, data)
        }

        override fun newArray(size: Int) = arrayOfNulls<GetRequestedOrders>(size)
    }
}
