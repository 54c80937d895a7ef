/*
 * Holds one farmer's nullable text fields, lets them travel in a Parcel, and appears in a search
 * dialog as its name. The CREATOR companion rebuilds an instance by reading six strings in the
 * exact order writeToParcel wrote them.
 */
package cylanor.my.distributor.tracker.adpaters

import android.os.Parcel
import android.os.Parcelable
import com.webfreaksolution.searchdialog.SearchableModel

data class FarmerModel(
    val name: String?,
    val village: String?,
    val mobile: String?,
    val whatsAppNo: String?,
    val demoRef: String?,
    val demoRefId: String?
) : SearchableModel(), Parcelable {

    override fun toString(): String {
        return name ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field order here must match the reads in createFromParcel; swapping two writes would
        // silently put values into the wrong fields.
        parcel.writeString(name)
        parcel.writeString(village)
        parcel.writeString(mobile)
        parcel.writeString(whatsAppNo)
        parcel.writeString(demoRef)
        parcel.writeString(demoRefId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FarmerModel> {
        override fun createFromParcel(parcel: Parcel): FarmerModel {
            return FarmerModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FarmerModel?> {
            return arrayOfNulls(size)
        }
    }
}
