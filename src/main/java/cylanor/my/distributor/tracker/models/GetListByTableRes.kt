/*
 * Describes one row of id, admin_id, size, created and name strings as a SearchableModel that is
 * also Parcelable. Its display label comes from toString, and its parcel form is the five strings
 * in constructor order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.webfreaksolution.searchdialog.SearchableModel

data class GetListByTableRes(
    val id: String?,
    val admin_id: String?,
    val size: String?,
    val created: String?,
    val name: String?
) : SearchableModel(), Parcelable {

    /**
     * Returns name when it is non-null and non-empty, otherwise size, or an empty string if size
     * is null; e.g. name "" and size "5L" gives "5L".
     */
    override fun toString(): String {
        return if (!TextUtils.isEmpty(name)) {
            name ?: ""
        } else {
            size ?: ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(size)
        parcel.writeString(created)
        parcel.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetListByTableRes> {
        /**
         * Reads the five strings in the order writeToParcel wrote them, so a change to one order
         * must be matched in the other.
         */
        override fun createFromParcel(parcel: Parcel) = GetListByTableRes(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<GetListByTableRes>(size)
    }
}
