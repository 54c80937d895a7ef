/*
 * Holds one dated history entry with dispatched and requested order counts, all kept as nullable
 * strings, and passes it through a Parcel.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperstockistHistory(
    val date: String?,
    val dispatched_order_count: String?,
    val requested_orders_count: String?
) : Parcelable {
    /**
     * Reads date, dispatched count and requested count in the order writeToParcel writes them;
     * swapping the two count reads would silently exchange the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(dispatched_order_count)
        parcel.writeString(requested_orders_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperstockistHistory> {
        override fun createFromParcel(parcel: Parcel): SuperstockistHistory {
            return SuperstockistHistory(parcel)
        }

        override fun newArray(size: Int): Array<SuperstockistHistory?> {
            return arrayOfNulls(size)
        }
    }
}
