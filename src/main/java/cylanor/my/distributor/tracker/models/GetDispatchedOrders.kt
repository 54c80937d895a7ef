/*
 * Carries a message, a success string and an optional list of DispatchedOrders through Android
 * Parcels. writeToParcel writes both strings and then the list, and the Parcel constructor reads
 * them back in exactly that order. Any field added or reordered on one side must be mirrored on
 * the other, or every later value is read from the wrong position. The framework rebuilds
 * instances through CREATOR.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetDispatchedOrders(
    val message: String?,
    val success: String?,
    val data: ArrayList<DispatchedOrders>?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. For example, marker 1 and then size 2 means
     * two DispatchedOrders are read next, each by its own CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<DispatchedOrders>(size)
            for (i in 0 until size) {
                // Each item must consume exactly the bytes its writeToParcel produced, or the next
                // item starts at the wrong position.
                list.add(DispatchedOrders.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // A 0 marks a null list; otherwise 1, the size and the items follow
        val data = this.data
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (orders in data) {
                orders.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDispatchedOrders> {
        override fun createFromParcel(parcel: Parcel): GetDispatchedOrders {
            return GetDispatchedOrders(parcel)
        }

        override fun newArray(size: Int): Array<GetDispatchedOrders?> {
            return arrayOfNulls(size)
        }
    }

}
