package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A super stockist of the admin (get_super_stockist). Pick lists show its name.
 */
data class SuperStockist(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("concerned_person") val concerned_person: String?,
    @Expose @SerializedName("phone") val phone: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("address") val address: String?
) : Parcelable {

    override fun toString(): String = name ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(concerned_person)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(address)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SuperStockist> {
        // Reads in the order writeToParcel writes.
        override fun createFromParcel(parcel: Parcel): SuperStockist = SuperStockist(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<SuperStockist?> = arrayOfNulls(size)
    }
}
