/*
 * Holds one stock record made of fifteen nullable strings, and turns it into an Android Parcel so
 * it can be passed between components. The Parcel constructor reads the strings back in the same
 * order that writeToParcel writes them. CREATOR is what Android calls to rebuild single instances
 * and arrays.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class MinStockRes(
    val admin_id: String?,
    val type: String?,
    val id: String?,
    val outlet_id: String?,
    val distributor_id: String?,
    val super_stockist_id: String?,
    val product_id: String?,
    val quantity: String?,
    val amount: String?,
    val available_stock: String?,
    val created: String?,
    val updated: String?,
    val product_name: String?,
    val super_stockist_name: String?,
    val distributor_name: String?
):Parcelable {
    /**
     * Values are read by position with no tags, so adding, removing or reordering a property must
     * change this list and writeToParcel together, or every later value lands in the wrong field.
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

    /**
     * writeString also stores null values, and readString returns them as null, so no field needs
     * its own presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(admin_id)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeString(outlet_id)
        parcel.writeString(distributor_id)
        parcel.writeString(super_stockist_id)
        parcel.writeString(product_id)
        parcel.writeString(quantity)
        parcel.writeString(amount)
        parcel.writeString(available_stock)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(product_name)
        parcel.writeString(super_stockist_name)
        parcel.writeString(distributor_name)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MinStockRes> {
        override fun createFromParcel(parcel: Parcel): MinStockRes {
            return MinStockRes(parcel)
        }

        override fun newArray(size: Int): Array<MinStockRes?> {
            return arrayOfNulls(size)
        }
    }

}
