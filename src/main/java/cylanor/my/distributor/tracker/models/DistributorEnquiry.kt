/*
 * Holds an enquiry response that Gson reads, with the JSON keys "message" and "data" filling msg
 * and model, and passes it between Android components as a Parcelable. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DistributorEnquiry(val success: String?,
                              @SerializedName("message")
                              val msg: String?,
                              @SerializedName("data")
                              val model: ArrayList<Model>?): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // a 0 marker means the list was null
            if (parcel.readInt() == 0) null else {
                // For a list of three items the parcel holds 1, 3, then three Model records, so
                // the ArrayList is presized to 3.
                val size = parcel.readInt()
                ArrayList<Model>(size).apply {
                    repeat(size) { add(Model.CREATOR.createFromParcel(parcel)) }
                }
            }) {
    }

    /**
     * The order is success, msg, presence flag, size, items; reordering one side alone misreads
     * every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(success)
        parcel.writeString(msg)
        if (model == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(model.size)
            for (item in model) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistributorEnquiry> {
        override fun createFromParcel(parcel: Parcel): DistributorEnquiry {
            return DistributorEnquiry(parcel)
        }

        override fun newArray(size: Int): Array<DistributorEnquiry?> {
            return arrayOfNulls(size)
        }
    }
}
