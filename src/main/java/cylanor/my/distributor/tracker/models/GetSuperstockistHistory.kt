/*
 * Carries a superstockist history response across Android components as a Parcel. The layout is
 * message, success, a presence int for history_list (0 means null), the list size, then each
 * history record in list order. The secondary constructor reads that layout back field by field,
 * so an empty list arrives empty rather than null.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class GetSuperstockistHistory(
    val message: String?,
    val success: String?,
    val history_list: ArrayList<SuperstockistHistory>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()==0){
            null
        }else{
            ArrayList<SuperstockistHistory>().apply {
                repeat(parcel.readInt()){
                    add(SuperstockistHistory.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        parcel.apply {
            if (history_list == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count tells the reader how many records to loop over; for example, three
                // records give 1, 3, then three entries.
                writeInt(history_list.size)
                history_list.forEach {
                    it.writeToParcel(parcel,flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSuperstockistHistory> {
        override fun createFromParcel(parcel: Parcel): GetSuperstockistHistory {
            return GetSuperstockistHistory(parcel)
        }

        override fun newArray(size: Int): Array<GetSuperstockistHistory?> {
            return arrayOfNulls(size)
        }
    }
}
