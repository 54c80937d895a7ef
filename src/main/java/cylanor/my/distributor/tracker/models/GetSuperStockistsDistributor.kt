/*
 * Parcelable wrapper for a response listing a super stockist's distributors, with message and
 * success strings kept beside a nullable list. writeToParcel stores both strings, then 0 for a
 * null list, or 1 followed by the count and each distributor. The parcel constructor consumes that
 * same sequence, so the two must change together.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetSuperStockistsDistributor(
    val message: String?,
    val success: String?,
    val data: ArrayList<SuperStockistsDistributor>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0){
            null
        }else{
            ArrayList<SuperStockistsDistributor>().apply {
                repeat(parcel.readInt()){
                    // Elements are rebuilt through the companion creator in the order they were
                    // written, each one continuing from the shared parcel position.
                    add(SuperStockistsDistributor.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        parcel.apply {
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(data.size)
                data.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSuperStockistsDistributor> {
        override fun createFromParcel(parcel: Parcel): GetSuperStockistsDistributor {
            return GetSuperStockistsDistributor(parcel)
        }

        override fun newArray(size: Int): Array<GetSuperStockistsDistributor?> {
            return arrayOfNulls(size)
        }
    }
}
