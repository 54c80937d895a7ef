/*
 * Holds a check-in image attachment that Gson maps from the JSON keys attachment, id and type, and
 * that Android can pass between components as a Parcel.
 */
package cylanor.my.distributor.tracker.models.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CheckInImage(

                        @field:SerializedName("attachment")
                        @field:Expose
                        var attachment: String?,

                        @field:SerializedName("id")
                        @field:Expose
                        var id: String? = null,

                        @field:SerializedName("type")
                        @field:Expose
                        var type: String? = null) : Parcelable
{
        override fun describeContents(): Int {
                return 0
        }

        // Writes attachment, id and type in this order, and createFromParcel reads them back in
        // the same order. A new field must be added to both, or values land in the wrong
        // properties.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(attachment)
                parcel.writeString(id)
                parcel.writeString(type)
        }

        // Naming the companion CREATOR exposes it as the static CREATOR field that Android's
        // Parcelable mechanism looks up.
        companion object CREATOR : Parcelable.Creator<CheckInImage> {
                override fun createFromParcel(parcel: Parcel): CheckInImage {
                        return CheckInImage(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<CheckInImage?> {
                        return arrayOfNulls(size)
                }
        }

}
