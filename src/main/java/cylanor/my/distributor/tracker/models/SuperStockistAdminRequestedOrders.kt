/*
 * Carries a response of message, success text and an optional list of requested orders between
 * Android components as a Parcelable. The Parcel constructor must read in exactly the order
 * writeToParcel writes: two strings, a presence flag, then, for a present list, its size and each
 * item's own parcel form.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class SuperStockistAdminRequestedOrders(val message: String?, val success: String?, val data: ArrayList<RequestedOrdersSS>?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A 0 flag marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // Sized from the count just read, so a list of three orders reads 3 here and then
            // exactly three items.
            val list = ArrayList<RequestedOrdersSS>(size)
            for (i in 0 until size) {
                list.add(RequestedOrdersSS.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // The property is copied to a local so the null check smart-casts; an empty list still
        // writes flag 1 and size 0, so it comes back empty, not null.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperStockistAdminRequestedOrders> {
        override fun createFromParcel(parcel: Parcel): SuperStockistAdminRequestedOrders {
            return SuperStockistAdminRequestedOrders(parcel)
        }

        override fun newArray(size: Int): Array<SuperStockistAdminRequestedOrders?> {
            return arrayOfNulls(size)
        }
    }
}
