/*
 * Carries one pending-product row, with product, outlet, distributor and quantity fields, and
 * flattens it into a Parcel for passing between Android components. total_quantity stays a String,
 * while dispatched_quantity and pending are nullable Ints. Those two Ints get a presence flag
 * because writeInt cannot carry null.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class DistributorPendingProducts(
        val product_id: String?,
        val product_name: String?,
        val total_quantity: String?,
        val outlet_name: String?,
        val dispatched_quantity: Int?,
        val pending: Int?,
        val distributor_name: String?,
        val created: String?)
    : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a 0 marker means the value was null
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * The write order must mirror the constructor's reads exactly; writeString stores null strings
     * without any extra flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeString(product_name)
        parcel.writeString(total_quantity)
        parcel.writeString(outlet_name)
        if (dispatched_quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dispatched_quantity)
        }
        if (pending == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pending)
        }
        parcel.writeString(distributor_name)
        parcel.writeString(created)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel delegates to the Parcel constructor, so it reads exactly what writeToParcel
     * wrote.
     */
    companion object CREATOR : Parcelable.Creator<DistributorPendingProducts> {
        override fun createFromParcel(parcel: Parcel): DistributorPendingProducts {
            return DistributorPendingProducts(parcel)
        }

        override fun newArray(size: Int): Array<DistributorPendingProducts?> {
            return arrayOfNulls(size)
        }
    }
}
