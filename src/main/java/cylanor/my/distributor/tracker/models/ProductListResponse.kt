package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_products / get_assigned_outlet_products: the admin's products.
 */
data class ProductListResponse(
    @Expose @SerializedName("data") val data: ArrayList<ProductListModel>?
) : BaseResponse() {

    /**
     * A product with its prices per party (distributor, super stockist, retailer). In an order's
     * product_info the same model carries the ordered product (product_id, product_name,
     * quantities, total_price, previous_stock); in a stock count, quantity is the counted stock.
     * cust_pro_code is the outlet's own code for the product and temp_quantity the quantity being
     * typed in.
     */
    data class ProductListModel(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("name") val name: String?,
        @Expose @SerializedName("category") val category: String?,
        @Expose @SerializedName("price") val price: String?,
        @Expose @SerializedName("brand") val brand: String?,
        @Expose @SerializedName("pro_code") val pro_code: String?,
        @Expose @SerializedName("unit") val unit: String?,
        @Expose @SerializedName("unit_type") val unit_type: String?,
        @Expose @SerializedName("secondary_unit") val secondary_unit: String?,
        @Expose @SerializedName("conversion") val conversion: String?,
        @Expose @SerializedName("price_inc_vat") val price_inc_vat: String?,
        @Expose @SerializedName("price_rrp") val price_rrp: String?,
        @Expose @SerializedName("distributor_price") val distributor_price: String?,
        @Expose @SerializedName("super_stockist_price") val super_stockist_price: String?,
        @Expose @SerializedName("retailer_price") val retailer_price: String?,
        @Expose @SerializedName("product_id") val product_id: String?,
        @Expose @SerializedName("product_name") val product_name: String?,
        @Expose @SerializedName("quantities") val quantities: String?,
        @Expose @SerializedName("total_price") val total_price: String?,
        @Expose @SerializedName("previous_stock") val previous_stock: String?,
        @Expose @SerializedName("quantity") val quantity: String?,
        @Expose @SerializedName("cust_pro_code") var cust_pro_code: String?,
        @Expose @SerializedName("temp_quantity") var temp_quantity: String?
    ) : Parcelable {

        /** Pick lists show the product name. */
        override fun toString(): String = name ?: ""

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(category)
            parcel.writeString(price)
            parcel.writeString(brand)
            parcel.writeString(pro_code)
            parcel.writeString(unit)
            parcel.writeString(unit_type)
            parcel.writeString(secondary_unit)
            parcel.writeString(conversion)
            parcel.writeString(price_inc_vat)
            parcel.writeString(price_rrp)
            parcel.writeString(distributor_price)
            parcel.writeString(super_stockist_price)
            parcel.writeString(retailer_price)
            parcel.writeString(product_id)
            parcel.writeString(product_name)
            parcel.writeString(quantities)
            parcel.writeString(total_price)
            parcel.writeString(previous_stock)
            parcel.writeString(quantity)
            parcel.writeString(cust_pro_code)
            parcel.writeString(temp_quantity)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ProductListModel> = object : Parcelable.Creator<ProductListModel> {
                // Reads in the order writeToParcel writes.
                override fun createFromParcel(parcel: Parcel): ProductListModel = ProductListModel(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
                )

                override fun newArray(size: Int): Array<ProductListModel?> = arrayOfNulls(size)
            }

            var DIFF_CALLBACK: DiffUtil.ItemCallback<ProductListModel> = object : DiffUtil.ItemCallback<ProductListModel>() {
                override fun areItemsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: ProductListModel, newItem: ProductListModel): Boolean = oldItem == newItem
            }
        }
    }
}
