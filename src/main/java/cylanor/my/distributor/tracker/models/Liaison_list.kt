package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One liaison appointment of GetLiaisonModel.liaison_list; no caller reads its fields.
 */
class Liaison_list() : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Liaison_list> = object : Parcelable.Creator<Liaison_list> {
            override fun createFromParcel(parcel: Parcel): Liaison_list = Liaison_list()

            override fun newArray(size: Int): Array<Liaison_list?> = arrayOfNulls(size)
        }
    }
}
