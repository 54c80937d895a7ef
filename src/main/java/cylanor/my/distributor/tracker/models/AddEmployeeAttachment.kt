/*
 * Carries four nullable strings across Android Parcels so the object can travel in Intents or
 * Bundles. writeToParcel sends the values out and CREATOR rebuilds them in the same fixed order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class   AddEmployeeAttachment(var id: String?, var message: String?, var success: String?, var type: String?) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<AddEmployeeAttachment> {
        /**
         * Reads the four strings in the exact order writeToParcel wrote them. Changing either
         * order shifts values into the wrong fields without any error.
         */
        override fun createFromParcel(parcel: Parcel): AddEmployeeAttachment {
            return AddEmployeeAttachment(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddEmployeeAttachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(success)
        parcel.writeString(type)
    }
}
