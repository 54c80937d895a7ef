/*
 * Holds a single nullable grand total string and parcels it as one string so it can pass between
 * Android components.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GrandTotal(
    val grandTotal: String?
) : Parcelable {
    /**
     * Reads back the one string that writeToParcel stores, so a null total is written and read as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(grandTotal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrandTotal> {
        override fun createFromParcel(parcel: Parcel): GrandTotal {
            return GrandTotal(parcel)
        }

        override fun newArray(size: Int): Array<GrandTotal?> {
            return arrayOfNulls(size)
        }
    }
}
