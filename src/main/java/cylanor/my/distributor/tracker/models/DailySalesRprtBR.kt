/*
 * Carries a daily sales response, made of a message, a success flag and DailySalesReport entries,
 * across Android Parcels. writeToParcel writes both strings, then the list size, then each entry
 * in turn, and createFromParcel reads them back in that order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class DailySalesRprtBR (

    val message: String?,
    val success: String?,
    val data : ArrayList<DailySalesReport>


):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // For example, three entries write 3 followed by their fields. An empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(data.size)
        for (i in data){
            i.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion named CREATOR as the static CREATOR field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<DailySalesRprtBR> {
        override fun createFromParcel(parcel: Parcel): DailySalesRprtBR {
            val message = parcel.readString()
            val success = parcel.readString()
            // reports are written as a count followed by each report's own fields
            val size = parcel.readInt()
            val list = ArrayList<DailySalesReport>(size)
            for (i in 0 until size) {
                // Each entry must read exactly what it wrote, or every later entry is misread.
                list.add(DailySalesReport.CREATOR.createFromParcel(parcel))
            }
            return DailySalesRprtBR(message, success, list)
        }

        override fun newArray(size: Int): Array<DailySalesRprtBR?> {
            return arrayOfNulls(size)
        }
    }
}
