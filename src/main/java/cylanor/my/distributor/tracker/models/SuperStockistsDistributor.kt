/*
 * Holds one distributor record under a super stockist as fifteen nullable strings and moves it
 * through a Parcel. Reading and writing both follow the declared property order, so adding,
 * removing or reordering a property means changing the constructor and writeToParcel together, or
 * values shift into each other's slots. toString is overridden, so anything that renders the
 * object as text shows only the name.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class SuperStockistsDistributor(
    val id: String?,
    val admin_id: String?,
    val super_stockist_id: String?,
    val name: String?,
    val concerned_person: String?,
    val lattitude: String?,
    val longitude: String?,
    val address: String?,
    val phone: String?,
    val order_value: String?,
    val email: String?,
    val password: String?,
    val created: String?,
    val updated: String?,
    val isPending: String?
) : Parcelable {
    /**
     * Each field is read with readString, which gives back null where writeString wrote null, so
     * nullable values survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(admin_id)
        parcel.writeString(super_stockist_id)
        parcel.writeString(name)
        parcel.writeString(concerned_person)
        parcel.writeString(lattitude)
        parcel.writeString(longitude)
        parcel.writeString(address)
        parcel.writeString(phone)
        parcel.writeString(order_value)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(isPending)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null name becomes "NA", so a record with no name still prints as readable text.
     */
    override fun toString(): String {
        return name ?: "NA"
    }

    companion object CREATOR : Parcelable.Creator<SuperStockistsDistributor> {
        override fun createFromParcel(parcel: Parcel): SuperStockistsDistributor {
            return SuperStockistsDistributor(parcel)
        }

        override fun newArray(size: Int): Array<SuperStockistsDistributor?> {
            return arrayOfNulls(size)
        }
    }
}
