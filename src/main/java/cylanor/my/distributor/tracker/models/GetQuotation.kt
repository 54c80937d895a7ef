/*
 * Carries a quotation response (message, success and an optional Quotation_list list) that Gson
 * fills from JSON keys and that can also travel through a Parcel. Parcel writing and reading
 * mirror each other: two strings first, then a presence marker, then a count and each item written
 * by Quotation_list itself. Any reordering or new field must be applied to both writeToParcel and
 * createFromParcel, or later reads pick up the wrong values.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetQuotation(

    @field:Expose
    @field:SerializedName("message")
    var message: String?,

    @field:Expose
    @field:SerializedName("success")
    var success: String?,

    @field:Expose
    @field:SerializedName("quotation_list")
    var quotation_list: List<Quotation_list>?
) : Parcelable {

    /**
     * Writes message before success, which is the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // a 0 marks a null list, a 1 is followed by the size and the items
        val quotation_list = this.quotation_list
        if (quotation_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quotation_list.size)
            for (item in quotation_list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetQuotation> {
        override fun createFromParcel(parcel: Parcel): GetQuotation {
            val message = parcel.readString()
            val success = parcel.readString()
            // A 0 marker gives null, so an empty list and a null list stay distinct; e.g. 1 then 0
            // restores an empty list.
            val quotation_list = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<Quotation_list>(count)
                repeat(count) { list.add(Quotation_list.CREATOR.createFromParcel(parcel)) }
                list
            }
            return GetQuotation(message, success, quotation_list)
        }

        override fun newArray(size: Int) = arrayOfNulls<GetQuotation>(size)
    }
}
