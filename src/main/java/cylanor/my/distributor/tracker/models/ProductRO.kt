/*
 * Holds one product row as nullable strings and lets Android pass it between components through a
 * Parcel. writeToParcel writes the seven fields in declaration order, and CREATOR reads them back
 * by position in that same order, so the two must change together.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class ProductRO(
    val product_id: String?,
    val product_name: String?,
    val quantities: String?,
    val previous_stock: String?,
    val distributor_price: String?,
    val total_price: String?,
    val type: String?
) : Parcelable {

    override fun toString(): String {
        // Text built from this object shows the product name, falling back to NA when the name is
        // null.
        return product_name ?: "NA"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.product_id)
        out.writeString(this.product_name)
        out.writeString(this.quantities)
        out.writeString(this.previous_stock)
        out.writeString(this.distributor_price)
        out.writeString(this.total_price)
        out.writeString(this.type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductRO> = object : Parcelable.Creator<ProductRO> {
            override fun createFromParcel(parcel: Parcel): ProductRO {
                // Each readString feeds the constructor parameter at the same position, so the
                // read order is the only link to the written fields.
                return ProductRO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductRO?> {
                return arrayOfNulls(size)
            }
        }
    }
}
