/*
 * Holds one product line of an outlet order, read from JSON by Gson and passed between Android
 * components as a Parcelable. All twelve fields are nullable strings, so figures such as price,
 * margin and quantity arrive as text. writeToParcel and createFromParcel must handle the fields in
 * the same order, because the parcel is read back by position.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OutletProductModel(
        @SerializedName("product_name")
        val productName: String?,
        @SerializedName("product_id")
        val productId: String?,
        @SerializedName("previous_orders")
        val previousStock: String?,
        @SerializedName("product_code")
        val productCode: String?,
        @SerializedName("quantity_unit")
        val quantity: String?,
        @SerializedName("price_incl_vat")
        val price: String?,
        @SerializedName("total_order_value")
        val total: String?,
        @SerializedName("dispatched_quantity")
        val dispatched_quantity: String?,
        @SerializedName("pending")
        val pending: String?,
        @SerializedName("distributor_price")
        val distributor_price: String?,
        @SerializedName("product_margin")
        val margin: String?,
        @SerializedName("unit_type")
        val unitType: String?
) : Parcelable {

    /**
     * Writes each string in constructor order, and any added, removed or reordered field needs the
     * same change in createFromParcel or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productName)
        parcel.writeString(productId)
        parcel.writeString(previousStock)
        parcel.writeString(productCode)
        parcel.writeString(quantity)
        parcel.writeString(price)
        parcel.writeString(total)
        parcel.writeString(dispatched_quantity)
        parcel.writeString(pending)
        parcel.writeString(distributor_price)
        parcel.writeString(margin)
        parcel.writeString(unitType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutletProductModel> {
        /**
         * Reads the strings back in write order straight into the constructor, so a null written
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): OutletProductModel {
            return OutletProductModel(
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
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<OutletProductModel?> {
            return arrayOfNulls(size)
        }
    }
}
