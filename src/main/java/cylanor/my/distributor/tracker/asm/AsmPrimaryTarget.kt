/*
 * Holds one target record of 25 nullable string fields and lets it pass between Android components
 * as a Parcel. writeToParcel writes the fields in declaration order, and CREATOR.createFromParcel
 * reads them back by position into the constructor, so the two lists must stay in the same order.
 * Numeric-looking values such as completed, pending and the prices stay as text and are not parsed
 * here.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcel
import android.os.Parcelable

data class AsmPrimaryTarget(
    val id: String?,
    val completed: String?,
    val pending: String?,
    val secondary_target: String?,
    val primary_target: String?,
    val duration: String?,
    val start_date: String?,
    val end_date: String?,
    val product_id: String?,
    val product_name: String?,
    val target_name: String?,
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
    val created: String?,
    val updated: String?,
    val user_id: String?,
    val employee_name: String?
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so absent values come back as null. The order of these calls is
     * the parcel layout. Adding, removing or reordering a line needs the same change in
     * createFromParcel, or every later field is read into the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(completed)
        out.writeString(pending)
        out.writeString(secondary_target)
        out.writeString(primary_target)
        out.writeString(duration)
        out.writeString(start_date)
        out.writeString(end_date)
        out.writeString(product_id)
        out.writeString(product_name)
        out.writeString(target_name)
        out.writeString(distributor_id)
        out.writeString(admin_id)
        out.writeString(super_stockist_id)
        out.writeString(product_ids)
        out.writeString(quantities)
        out.writeString(previous_stock)
        out.writeString(distributor_price)
        out.writeString(total_price)
        out.writeString(type)
        out.writeString(remarks)
        out.writeString(created)
        out.writeString(updated)
        out.writeString(user_id)
        out.writeString(employee_name)
    }

    /**
     * The companion's name becomes a static CREATOR field on the class, which is the field
     * Parcelable unmarshalling looks for.
     */
    companion object CREATOR : Parcelable.Creator<AsmPrimaryTarget> {
        override fun createFromParcel(parcel: Parcel): AsmPrimaryTarget {
            // Reads 25 strings by position, so the nth readString fills the nth constructor
            // parameter and matches the nth write in writeToParcel.
            return AsmPrimaryTarget(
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
            )
        }

        /**
         * Supplies the typed array that Parcel uses for arrays of this class, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<AsmPrimaryTarget?> {
            return arrayOfNulls(size)
        }
    }
}
