/*
 * Holds a super stockist response that Gson fills from JSON and that an Android Parcel can carry
 * between components. Each list is written as a presence flag (0 for null, 1 otherwise), then its
 * size, then each element. The parcel constructor reads the same sequence: message, success, data,
 * then assigned super stockists. If the field order changes on one side but not the other, every
 * later read is misaligned.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetSuperStockist(
    val message: String?,
    val success: String?,
    val data: ArrayList<SuperStockist>?,
    @SerializedName("assigned_super_stockist")
    val assignedSuperStockists: ArrayList<SuperStockist>?= null
) : Parcelable {
    /**
     * One flag is read per list, and only flag 0 yields null, so an empty list comes back as an
     * empty ArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            ArrayList<SuperStockist>().apply {
                repeat(parcel.readInt()) {
                    add(SuperStockist.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            ArrayList<SuperStockist>().apply {
                repeat(parcel.readInt()) {
                    add(SuperStockist.createFromParcel(parcel))
                }
            }
        },

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        parcel.apply {
            if (data == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the elements so the reader's repeat count matches; for
                // example, two stockists write 1, 2, then two element records.
                writeInt(data.size)
                data.forEach { data->
                    data.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.apply {
            if (assignedSuperStockists == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(assignedSuperStockists.size)
                assignedSuperStockists.forEach { assignedSuperStockist ->
                    assignedSuperStockist.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSuperStockist> {
        override fun createFromParcel(parcel: Parcel): GetSuperStockist {
            return GetSuperStockist(parcel)
        }

        override fun newArray(size: Int): Array<GetSuperStockist?> {
            return arrayOfNulls(size)
        }
    }
}
