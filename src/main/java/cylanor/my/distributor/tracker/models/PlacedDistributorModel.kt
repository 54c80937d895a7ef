/*
 * Holds one record that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. It also extends SearchableModel, and toString supplies the text shown for it.
 * writeToParcel writes every property in constructor order, and CREATOR.createFromParcel passes
 * the values it reads back as positional constructor arguments. Because of that, the constructor,
 * the writer and the reader must list the fields in the same order. Nullable nested objects and
 * lists are preceded by a 0/1 presence flag, and lists are also preceded by their size.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.webfreaksolution.searchdialog.SearchableModel

import cylanor.my.distributor.tracker.models.user.CheckInImage

data class PlacedDistributorModel(
    @SerializedName("primary_done") var primaryDone: String? = null,
    @SerializedName("product_name") var product_name: String? = null,
    @SerializedName("employee_name") var employee_name: String? = null,
    @SerializedName("remarks") var remarks: String? = null,
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("created") val created: String? = null,
    val updated: String? = null,
    @SerializedName("distributor_id") val distributorId: String? = null,
    @SerializedName("current_balance") var currentBalance: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("concerned_person") val concernedPerson: String? = null,
    @SerializedName("phone") val phone: String? = null,
    val collected: String? = null,
    val unpaid: String? = null,
    val address: String? = null,
    @SerializedName("payment_date") val paymentDate: String? = null,
    @SerializedName("total_order") val totalAmount: String? = null,
    @SerializedName("order_status") val orderStatus: String? = null,
    @SerializedName("total_order_value") val total_order_value: String? = null,
    @SerializedName("price_rrp") val price_rrp: String? = null,
    @SerializedName("price_incl_vat") val price_incl_vat: String? = null,
    @SerializedName("cust_pro_code") val cust_pro_code: String? = null,
    @SerializedName("quantity_unit") val quantity_unit: String? = null,
    @SerializedName("product_code") val product_code: String? = null,
    @SerializedName("previous_orders") val previous_orders: String? = null,
    @SerializedName("outlets_id") val outlets_id: String? = null,
    @SerializedName("outlet_id") val outlet_id: String? = null,
    @SerializedName("checkin_time") val checkin_time: String? = null,
    @SerializedName("checkin_address") val checkin_address: String? = null,
    @SerializedName("checkin_latitude") val checkin_latitude: String? = null,
    @SerializedName("checkin_longitude") val checkin_longitude: String? = null,
    @SerializedName("checkout_time") val checkout_time: String? = null,
    @SerializedName("checkout_address") val checkout_address: String? = null,
    @SerializedName("checkout_latitude") val checkout_latitude: String? = null,
    @SerializedName("checkout_longitude") val checkout_longitude: String? = null,
    @SerializedName("spent_meeting_time") val spent_meeting_time: String? = null,
    @SerializedName("checkin_image") val checkin_image: CheckInImage? = null,
    @SerializedName("attachment") val attachment: Attachment?,
    val products: ArrayList<OutletProductModel>?,
    @SerializedName("is_location_empty") val isLocationEmpty: String? = null,
    @SerializedName("super_stockist_id") val super_stockist_id: String? = null,
    @SerializedName("super_stockist_name") val super_stockist_name: String? = null,
    @SerializedName("distance") val distance: String? = null,
    @SerializedName("lattitude") val lattitude: String? = null,
    @SerializedName("admin_id") val adminId: String? = null,
    @SerializedName("branch") val branch_name: String? = null,
    @SerializedName("longitude") val longitude: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("distributor_name") val distributorName: String? = null,
    @SerializedName("outlets_count") val outletsCount: String? = null,
    @SerializedName("assigned_status") val assignedStatus: String? = null,
    val response: String? = null,
    val status: String? = null,
    val is_pending: String? = null,
    val email: String? = null,
    val password: String? = null,
    val whatsapp_number: String? = null,
    val gst_number: String? = null,
    val dealer_area: String? = null,
    val street_address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val pincode: String? = null,
    val dealer_category: String? = null,
    var add_status: String? = null,
    var location: String? = null,
    var dist_status: String? = null,
    val is_authorised: String? = null,
    var margin: String? = null,
    val attachments: List<Attachment>? = null,
    val product_info: ArrayList<ProductListResponse.ProductListModel>? = null
) : SearchableModel(), Parcelable {
    // Replaces the data-class default, so anything that renders this object through toString shows
    // only the name, or an empty string when name is null; equals and hashCode still compare all
    // properties.
    override fun toString(): String {
        return name ?: ""
    }

    // Returns 0 because the written contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order defines the wire layout that createFromParcel reads back positionally.
    // Reordering, adding or removing a single write without the matching read shifts every later
    // value into the wrong property, or makes a presence flag be read as a string.
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // These 37 strings, primaryDone through spent_meeting_time, match the 37 readString calls
        // at the start of createFromParcel; writeString also records null, so readString returns
        // null for them.
        parcel.writeString(primaryDone)
        parcel.writeString(product_name)
        parcel.writeString(employee_name)
        parcel.writeString(remarks)
        parcel.writeString(userId)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(distributorId)
        parcel.writeString(currentBalance)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(concernedPerson)
        parcel.writeString(phone)
        parcel.writeString(collected)
        parcel.writeString(unpaid)
        parcel.writeString(address)
        parcel.writeString(paymentDate)
        parcel.writeString(totalAmount)
        parcel.writeString(orderStatus)
        parcel.writeString(total_order_value)
        parcel.writeString(price_rrp)
        parcel.writeString(price_incl_vat)
        parcel.writeString(cust_pro_code)
        parcel.writeString(quantity_unit)
        parcel.writeString(product_code)
        parcel.writeString(previous_orders)
        parcel.writeString(outlets_id)
        parcel.writeString(outlet_id)
        parcel.writeString(checkin_time)
        parcel.writeString(checkin_address)
        parcel.writeString(checkin_latitude)
        parcel.writeString(checkin_longitude)
        parcel.writeString(checkout_time)
        parcel.writeString(checkout_address)
        parcel.writeString(checkout_latitude)
        parcel.writeString(checkout_longitude)
        parcel.writeString(spent_meeting_time)
        // Writes a presence flag: 0 means null, while 1 is followed by the image's own fields. The
        // reader tests readInt() == 0 to choose between null and CheckInImage.CREATOR. The null
        // check also lets Kotlin smart-cast the val.
        if (checkin_image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkin_image.writeToParcel(parcel, flags)
        }
        // Uses the same flag scheme as checkin_image; the reader must use Attachment.CREATOR so it
        // consumes exactly what Attachment.writeToParcel wrote.
        if (attachment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            attachment.writeToParcel(parcel, flags)
        }
        // Lists use a flag, then the size, then each element in iteration order. For example, two
        // products give 1, 2, then the fields of the first element, then the fields of the second.
        // An empty list gives 1, 0, which keeps it distinct from null, written as a bare 0.
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (i in products) {
                i.writeToParcel(parcel, flags)
            }
        }
        // Plain strings resume here; these 30 writes, isLocationEmpty through margin, match the 30
        // readString calls that come after the products list in createFromParcel.
        parcel.writeString(isLocationEmpty)
        parcel.writeString(super_stockist_id)
        parcel.writeString(super_stockist_name)
        parcel.writeString(distance)
        parcel.writeString(lattitude)
        parcel.writeString(adminId)
        parcel.writeString(branch_name)
        parcel.writeString(longitude)
        parcel.writeString(type)
        parcel.writeString(distributorName)
        parcel.writeString(outletsCount)
        parcel.writeString(assignedStatus)
        parcel.writeString(response)
        parcel.writeString(status)
        parcel.writeString(is_pending)
        parcel.writeString(email)
        parcel.writeString(password)
        parcel.writeString(whatsapp_number)
        parcel.writeString(gst_number)
        parcel.writeString(dealer_area)
        parcel.writeString(street_address)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(pincode)
        parcel.writeString(dealer_category)
        parcel.writeString(add_status)
        parcel.writeString(location)
        parcel.writeString(dist_status)
        parcel.writeString(is_authorised)
        parcel.writeString(margin)
        // attachments is declared as a List, but the reader always rebuilds it as an ArrayList, so
        // a different List implementation does not survive a round trip.
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            for (i in attachments) {
                i.writeToParcel(parcel, flags)
            }
        }
        // product_info is the last value written. Any field added after it must also be read after
        // the product_info block, or the reader stops early.
        if (product_info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(product_info.size)
            for (i in product_info) {
                i.writeToParcel(parcel, flags)
            }
        }
    }

    // @JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
    // machinery looks for the creator.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlacedDistributorModel> = object :
            Parcelable.Creator<PlacedDistributorModel> {
            // Each argument expression consumes the next value from the parcel, and Kotlin
            // evaluates arguments left to right. So the argument position, the constructor
            // parameter and the write order in writeToParcel must all line up.
            override fun createFromParcel(parcel: Parcel): PlacedDistributorModel {
                return PlacedDistributorModel(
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
                    if (parcel.readInt() == 0) null else CheckInImage.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Attachment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // n is the element count written after the 1 flag. It serves as the
                        // initial capacity and as the loop bound, so an empty list reads as size 0
                        // and adds nothing.
                        val n = parcel.readInt()
                        // The ArrayList is created with capacity n and filled in a loop, so the
                        // list's length comes from the written size rather than from a capacity
                        // left over in the parcel.
                        ArrayList<OutletProductModel>(n).apply {
                            for (i in 0 until n)
                                // Each element reads its own fields through
                                // OutletProductModel.CREATOR, consuming exactly what
                                // OutletProductModel.writeToParcel wrote, so the next element
                                // starts at the right position.
                                add(OutletProductModel.CREATOR.createFromParcel(parcel))
                        }
                    },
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
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // Applies the same flag, size and elements pattern to attachments and
                        // yields an ArrayList for the List-typed property.
                        val n = parcel.readInt()
                        ArrayList<Attachment>(n).apply {
                            for (i in 0 until n)
                                add(Attachment.CREATOR.createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else {
                        // Reads the final block, product_info; once it finishes, the parcel
                        // position is just past everything writeToParcel wrote for this object.
                        val n = parcel.readInt()
                        ArrayList<ProductListResponse.ProductListModel>(n).apply {
                            for (i in 0 until n)
                                // Relies on ProductListResponse.ProductListModel exposing its own
                                // CREATOR, whose reads must mirror its writeToParcel for the loop
                                // to stay aligned.
                                add(ProductListResponse.ProductListModel.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            // Returns an array of the requested size with every slot null, as the
            // Parcelable.Creator contract expects for arrays of this type.
            override fun newArray(size: Int): Array<PlacedDistributorModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
