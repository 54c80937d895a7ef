package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a message, a required success string and an optional list of DistributorPendingProducts
 * through Android Parcels. writeToParcel emits the two strings, then a null marker, a count and
 * the items. The Parcel constructor consumes these values in the same sequence, so both methods
 * must change together. The framework goes through CREATOR to rebuild an instance, or to allocate
 * an empty array of them.
 */
data class GetDistributorPendingProducts(
    val message: String?,
    val success: String,
    val data: ArrayList<DistributorPendingProducts>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count follows a nonzero marker. For example, marker 1 and size 0 rebuild an
            // empty list, not null.
            val size = parcel.readInt()
            val list = ArrayList<DistributorPendingProducts>(size)
            for (i in 0 until size) {
                list.add(DistributorPendingProducts.CREATOR.createFromParcel(parcel))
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
            for (products in data) {
                products.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetDistributorPendingProducts> {
        override fun createFromParcel(parcel: Parcel): GetDistributorPendingProducts {
            return GetDistributorPendingProducts(parcel)
        }

        override fun newArray(size: Int): Array<GetDistributorPendingProducts?> {
            return arrayOfNulls(size)
        }
    }
}
