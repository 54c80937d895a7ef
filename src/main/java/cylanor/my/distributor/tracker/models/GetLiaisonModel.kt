package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds a JSON reply with a message, a success string and a liaison_list. Gson fills it through
 * the serialized names, and it can also travel through Android Parcels. writeToParcel writes
 * message and success, then a null marker, a count and each Liaison_list item. The Parcel
 * constructor reads these back in the identical order, so the two must stay in step. The framework
 * calls CREATOR to rebuild an instance from a parcel.
 */
data class GetLiaisonModel(

    @Expose
    @SerializedName("message")
    var message: String?,
    @Expose
    @SerializedName("success")
    var success: String?,
    @Expose
    @SerializedName("liaison_list")
    var liaison_list: List<Liaison_list>?
):Parcelable
{
    // The argument order here matches the write order. Two readString calls come first, and either
    // may return null because both fields are nullable.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count is read only after marker 1. For example, marker 1 and size 2 rebuild a
            // two-item list, while marker 0 gives null without reading a count.
            val size = parcel.readInt()
            val list = ArrayList<Liaison_list>(size)
            for (i in 0 until size) {
                // Each Liaison_list item reads its own fields in turn, so its parcel layout must
                // match its writeToParcel exactly.
                list.add(Liaison_list.CREATOR.createFromParcel(parcel))
            }
            list
        }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // A 0 marks a null list; otherwise 1, the size and the items follow
        val liaison_list = this.liaison_list
        if (liaison_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(liaison_list.size)
            for (liaison in liaison_list) {
                liaison.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The framework uses this creator to rebuild a GetLiaisonModel from a parcel, and newArray
    // returns a null-filled array of the requested size.
    companion object CREATOR : Parcelable.Creator<GetLiaisonModel> {
        override fun createFromParcel(parcel: Parcel): GetLiaisonModel {
            return GetLiaisonModel(parcel)
        }

        override fun newArray(size: Int): Array<GetLiaisonModel?> {
            return arrayOfNulls(size)
        }
    }
}
