/*
 * Carries one requested order, with its ids, names, prices, quantities, remarks and timestamps as
 * nullable strings plus nullable lists of Attachment and ProductRO, between Android components as
 * a Parcelable. writeToParcel flattens the fields into a Parcel in a fixed sequence, and
 * CREATOR.createFromParcel rebuilds the object by reading that same sequence back. The two methods
 * share no state beyond the Parcel itself, so their orders must match exactly. Each list's
 * elements are written and read by their own Parcelable code.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

data class RequestedOrdersSS(
    val id: String?,
        val distributor_id: String?,
    val admin_id: String?,
    val super_stockist_id: String?,
    val product_ids: String?,
    val quantities: String?,
    val previous_stock: String?,
    val distributor_price: String?,
    val total_price: String?,
    val type: String?,
    val remarks: String?,
    val distributor_name: String?,
    val pending: String?,
    val total_quantity: String?,
    val super_stockist_name: String?,
    val product_name: String?,
    val dispatched_quantity: String?,
    val attachment: List<Attachment>?,
    val products: List<ProductRO>?,
    val created: String?,
    val updated: String?
):Parcelable {
    /**
     * Returning 0 declares that no contents need special handling, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every field has a fixed slot here, and createFromParcel reads the slots back in the same
     * order, so a field that is added or moved must change in the same position in both methods.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(distributor_id)
        parcel.writeString(admin_id)
        parcel.writeString(super_stockist_id)
        parcel.writeString(product_ids)
        parcel.writeString(quantities)
        parcel.writeString(previous_stock)
        parcel.writeString(distributor_price)
        parcel.writeString(total_price)
        parcel.writeString(type)
        parcel.writeString(remarks)
        parcel.writeString(distributor_name)
        parcel.writeString(pending)
        parcel.writeString(total_quantity)
        parcel.writeString(super_stockist_name)
        parcel.writeString(product_name)
        parcel.writeString(dispatched_quantity)
        // Each list is preceded by a 0/1 flag marking null or present, then its size
        if (attachment == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attachment.size);
            for (_item in attachment) {
                // Each element writes its own layout through its own writeToParcel, so the layout
                // of Attachment is decided by that class, not by this one.
                _item.writeToParcel(parcel, flags);
            }
        }
        if (products == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(products.size);
            for (_item in products) {
                _item.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(created)
        parcel.writeString(updated)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RequestedOrdersSS> {
            override fun newArray(_size: Int): Array<RequestedOrdersSS?> {
                // Returns an array of the requested size that holds only nulls.
                return arrayOfNulls(_size);
            }
            override fun createFromParcel(parcel: Parcel): RequestedOrdersSS {
                val id = parcel.readString()
                val distributor_id = parcel.readString()
                val admin_id = parcel.readString()
                val super_stockist_id = parcel.readString()
                val product_ids = parcel.readString()
                val quantities = parcel.readString()
                val previous_stock = parcel.readString()
                val distributor_price = parcel.readString()
                val total_price = parcel.readString()
                val type = parcel.readString()
                val remarks = parcel.readString()
                val distributor_name = parcel.readString()
                val pending = parcel.readString()
                val total_quantity = parcel.readString()
                val super_stockist_name = parcel.readString()
                val product_name = parcel.readString()
                val dispatched_quantity = parcel.readString()
                val _attachment: java.util.ArrayList<Attachment>?
                if (parcel.readInt() == 0) {
                    _attachment = null
                } else {
                    val _attachmentItemLength = parcel.readInt()
                    // For example, a stored size of 3 makes this loop read three Attachment
                    // records before the products flag is reached.
                    _attachment = java.util.ArrayList<Attachment>(_attachmentItemLength)
                    for (_i in 0 until _attachmentItemLength) {
                        // Each Attachment.CREATOR call must read exactly the bytes its element
                        // wrote, or every later read, including the products list, will be
                        // misaligned.
                        _attachment.add(Attachment.CREATOR.createFromParcel(parcel))
                    }
                }
                val _products: java.util.ArrayList<ProductRO>?
                if (parcel.readInt() == 0) {
                    _products = null
                } else {
                    val _productsItemLength = parcel.readInt()
                    _products = java.util.ArrayList<ProductRO>(_productsItemLength)
                    for (_i in 0 until _productsItemLength) {
                        _products.add(ProductRO.CREATOR.createFromParcel(parcel))
                    }
                }
                // The timestamps come last because writeToParcel writes them after both lists.
                val created = parcel.readString()
                val updated = parcel.readString()
                // The arguments are positional, so their order must follow the constructor's
                // declaration order, not the order of the reads.
                return RequestedOrdersSS(id,distributor_id,admin_id,super_stockist_id,product_ids,quantities,previous_stock,
                    distributor_price,total_price,type,remarks,distributor_name,pending,total_quantity,super_stockist_name,
                    product_name,dispatched_quantity,_attachment,_products,created,updated)
            }
        }
    }
}
