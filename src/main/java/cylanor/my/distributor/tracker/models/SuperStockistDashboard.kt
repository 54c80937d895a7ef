/*
 * Wraps a response message, success text and an optional count object as a Parcelable, writing and
 * reading in the same order: two strings, a 0 or 1 presence flag, then the count only when the
 * flag is 1.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperStockistDashboard(val message: String?,
                                  val success: String?,
                                  val count: CountOfSS?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A 0 flag marks a null count
        if (parcel.readInt() == 0) null else parcel.readParcelable(CountOfSS::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        val count = this.count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // writeParcelable also records the class name, which the reader resolves through the
            // count's class loader, so the flag and this call must stay paired with that read.
            parcel.writeParcelable(count, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuperStockistDashboard> {
        override fun createFromParcel(parcel: Parcel): SuperStockistDashboard {
            return SuperStockistDashboard(parcel)
        }

        override fun newArray(size: Int): Array<SuperStockistDashboard?> {
            return arrayOfNulls(size)
        }
    }
}
