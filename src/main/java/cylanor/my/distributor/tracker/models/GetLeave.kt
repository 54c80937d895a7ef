package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class from the leaves key of a JSON reply, and the same object can then be
 * passed through Android Parcels. Only leaves goes into the parcel. Anything inherited from
 * BaseResponse is neither written nor read, so a rebuilt copy has only the defaults of
 * BaseResponse. The list uses a null marker, then a count, then each Leaves item. CREATOR hands
 * the parcel to the secondary constructor.
 */
data class GetLeave(
    @Expose
    @SerializedName("leaves")
    var leaves: List<Leaves>?
) : BaseResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Only reached for marker 1. For example, size 3 reads three Leaves items one after
            // another from the same parcel.
            val size = parcel.readInt()
            val list = ArrayList<Leaves>(size)
            for (i in 0 until size) {
                // Leaves.CREATOR must read exactly what Leaves.writeToParcel wrote, or the items
                // that follow are misread.
                list.add(Leaves.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a null list; otherwise 1, the size and the items follow
        val leaves = this.leaves
        if (leaves == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(leaves.size)
            for (leave in leaves) {
                leave.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetLeave> {
        override fun createFromParcel(parcel: Parcel): GetLeave {
            return GetLeave(parcel)
        }

        override fun newArray(size: Int): Array<GetLeave?> {
            return arrayOfNulls(size)
        }
    }

}
