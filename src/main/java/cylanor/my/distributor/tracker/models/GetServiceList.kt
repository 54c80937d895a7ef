/*
 * Carries a service-list response (message, success and an optional Service_list list) that Gson
 * fills from JSON keys and that can also be passed through a Parcel. writeToParcel emits the two
 * strings, a presence marker, then the count and each item as written by Service_list, and
 * createFromParcel reads them back in exactly that sequence. A field added or moved in one method
 * has to be mirrored in the other, or later values are read from the wrong position.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetServiceList(

    @field:Expose
    @field:SerializedName("message")
    var message: String?,

    @field:Expose
    @field:SerializedName("success")
    var success: String?,

    @field:Expose
    @field:SerializedName("service_list")
    var service_list: List<Service_list>?
) : Parcelable {

    /**
     * Writes message before success, matching the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(success)
        // a 0 marks a null list, a 1 is followed by the size and the items
        val service_list = this.service_list
        if (service_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(service_list.size)
            for (item in service_list) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GetServiceList> {
        override fun createFromParcel(parcel: Parcel): GetServiceList {
            val message = parcel.readString()
            val success = parcel.readString()
            // A 0 marker restores null, so a null list and an empty one stay distinct; e.g. 1 then
            // 0 gives an empty list.
            val service_list = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<Service_list>(count)
                repeat(count) { list.add(Service_list.CREATOR.createFromParcel(parcel)) }
                list
            }
            return GetServiceList(message, success, service_list)
        }

        override fun newArray(size: Int) = arrayOfNulls<GetServiceList>(size)
    }
}
