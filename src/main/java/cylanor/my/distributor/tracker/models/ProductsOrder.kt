/*
 * Carries one product line of an order, including its dispatched quantity, as strings. It parcels
 * them field by field for passing between Android components, and writeToParcel and
 * createFromParcel depend on the same seven-field order.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class ProductsOrder(
    val product_id: String?,
    val product_name: String?,
    val quantities: String = "0",
    val previous_stock: String?,
    val total_price: String?,
    val distributor_price: String?,
    val dispatched_quantity: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.product_id)
        out.writeString(this.product_name)
        out.writeString(this.quantities)
        out.writeString(this.previous_stock)
        // total_price is written before distributor_price, the reverse of the declaration order,
        // and createFromParcel reads them in this same order.
        out.writeString(this.total_price)
        out.writeString(this.distributor_price)
        out.writeString(this.dispatched_quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductsOrder> = object : Parcelable.Creator<ProductsOrder> {
            override fun createFromParcel(parcel: Parcel): ProductsOrder {
                // The third value feeds the non-null quantities, hence the !!. writeToParcel
                // always puts a string in that slot, but a null there would throw
                // NullPointerException.
                return ProductsOrder(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ProductsOrder?> {
                return arrayOfNulls(size)
            }
        }
    }
}
