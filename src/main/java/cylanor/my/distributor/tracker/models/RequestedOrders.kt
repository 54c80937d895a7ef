/*
 * Carries one requested order, made of thirteen string fields plus optional product and attachment
 * lists, through an Android Parcel. writeToParcel writes the strings in declaration order and then
 * the two lists. The secondary constructor reads them back in that same order, and CREATOR hands
 * that constructor to the framework. Parcel data holds no field names, so a change to the order on
 * one side must be made on the other too.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class RequestedOrders(
    val id: String?,
    val distributor_id: String?,
    val admin_id: String?,
    val product_ids: String?,
    val quantities: String?,
    val previous_stock: String?,
    val remarks: String?,
    val created: String?,
    val distributor_name: String?,
    val product_name: String?,
    val distributor_price: String?,
    val total_price: String?,
    val updated: String?,
    val products: List<ProductsOrder>?,
    val attachment: List<AttachmentOfRequestOrder>?
) : Parcelable {
    // Each list is stored as a presence flag, then its size and items.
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
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { ProductsOrder.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { AttachmentOfRequestOrder.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * The order must match the reading constructor field for field; for example, product_ids is
     * the fourth string on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(distributor_id)
        parcel.writeString(admin_id)
        parcel.writeString(product_ids)
        parcel.writeString(quantities)
        parcel.writeString(previous_stock)
        parcel.writeString(remarks)
        parcel.writeString(created)
        parcel.writeString(distributor_name)
        parcel.writeString(product_name)
        parcel.writeString(distributor_price)
        parcel.writeString(total_price)
        parcel.writeString(updated)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the reader
        // rebuilds an empty list rather than null.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products!!.size)
            for (product in products!!) {
                product.writeToParcel(parcel, flags)
            }
        }
        // Attachments follow the whole products block, so the reader must finish reading products
        // before it reaches these.
        if (attachment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachment!!.size)
            for (product in attachment!!) {
                product.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 flags no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks this object up as CREATOR to rebuild instances, and newArray gives
     * null-filled arrays for typed array reads.
     */
    companion object CREATOR : Parcelable.Creator<RequestedOrders> {
        override fun createFromParcel(parcel: Parcel): RequestedOrders {
            return RequestedOrders(parcel)
        }

        override fun newArray(size: Int): Array<RequestedOrders?> {
            return arrayOfNulls(size)
        }
    }
}
