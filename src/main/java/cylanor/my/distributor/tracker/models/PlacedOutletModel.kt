/*
 * Holds one outlet record combining visit check-in and check-out details, order and payment
 * figures, and the attachments and products tied to it. Gson fills it from JSON, and it moves
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, because a Parcel stores values by position, not by
 * name. The nested Attachment and OutletProductModel objects are written and read through their
 * own writeToParcel and CREATOR.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class  PlacedOutletModel (
    @SerializedName("outlet_id")
    val outletId: String?=null,

    @SerializedName("dispatched")
    val dispatched: String?=null,

    @SerializedName("product_id")
    val productId: String?=null,

    @SerializedName("product_name")
    val product_name: String?=null,

    @SerializedName("user_id")
    val userId : String?= null,

    @SerializedName("employee_name")
    val employee_name : String?= null,

    @SerializedName("created")
    val created : String?= null,

    val updated : String?= null,

    @SerializedName("current_balance")
    val currentBalance : String?= null,

    @SerializedName("id")
    val id : String?= null,

    @SerializedName("secondary_done")
    val secondaryDone : String?= null,

    @SerializedName("remarks")
    val remarks : String?= null,

    @SerializedName("name")
    val name : String?= null,

    @SerializedName("outlet_name")
    val outlet_name : String?= null,

    @SerializedName("concerned_person")
    val concernedPerson : String?= null,

    @SerializedName("distributor_id")
    val distributorId : String?= null,

    @SerializedName("distributor_name")
    val distributorName : String?= null,

    @SerializedName("phone")
    val phone : String?= null,

    @SerializedName("total_order_value")
    val total_order_value : String?= null,

    @SerializedName("price_rrp")
    val price_rrp : String?= null,

    @SerializedName("price_incl_vat")
    val price_incl_vat : String?= null,

    @SerializedName("cust_pro_code")
    val cust_pro_code : String?= null,

    @SerializedName("quantity_unit")
    val quantity_unit : String?= null,

    @SerializedName("product_code")
    val product_code : String?= null,

    @SerializedName("previous_orders")
    val previous_orders : String?= null,

    @SerializedName("outlets_id")
    val outlets_id : String?= null,

    @SerializedName("checkin_time")
    val checkin_time : String?= null,

    @SerializedName("checkin_address")
    val checkin_address : String?= null,

    @SerializedName("checkin_latitude")
    val checkin_latitude : String?= null,

    @SerializedName("checkin_longitude")
    val checkin_longitude : String?= null,

    @SerializedName("checkout_time")
    val checkout_time : String?= null,

    @SerializedName("checkout_address")
    val checkout_address : String?= null,

    @SerializedName("checkout_latitude")
    val checkout_latitude : String?= null,

    @SerializedName("checkout_longitude")
    val checkout_longitude : String?= null,

    @SerializedName("spent_meeting_time")
    val spent_meeting_time : String?= null,

    @SerializedName("attachments")
    val attachments : ArrayList<Attachment>?,

    @SerializedName("checkin_image")
    val checkin_image : Attachment?,

    val collected : String?= null,

    val unpaid : String?= null,

    val products : ArrayList<OutletProductModel>?,

    val address : String?= null,

    @SerializedName("payment_date")
    val paymentDate : String?= null,

    @SerializedName("total_order")
    val totalAmount : String?= null,

    @SerializedName("order_status")
    val orderStatus : String?= null,

    val margin : String?,

    @SerializedName("visit_type")
    val visitType : String?= null,

    @SerializedName("visit_purpose")
    val visitPurpose : String?= null,

    @SerializedName("customer_response")
    val customerResponse : String?= null

): Parcelable {

    // Writes 35 strings first, then the attachments block, the check-in image, collected and
    // unpaid, the products block, and finally eight more strings. Adding, removing or reordering a
    // line here without the same change in createFromParcel shifts every later read onto the wrong
    // field or type.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and marks it in the parcel, so readString returns null for it
        // again; no presence flag is needed for strings.
        parcel.writeString(outletId)
        parcel.writeString(dispatched)
        parcel.writeString(productId)
        parcel.writeString(product_name)
        parcel.writeString(userId)
        parcel.writeString(employee_name)
        parcel.writeString(created)
        parcel.writeString(updated)
        parcel.writeString(currentBalance)
        parcel.writeString(id)
        parcel.writeString(secondaryDone)
        parcel.writeString(remarks)
        parcel.writeString(name)
        parcel.writeString(outlet_name)
        parcel.writeString(concernedPerson)
        parcel.writeString(distributorId)
        parcel.writeString(distributorName)
        parcel.writeString(phone)
        parcel.writeString(total_order_value)
        parcel.writeString(price_rrp)
        parcel.writeString(price_incl_vat)
        parcel.writeString(cust_pro_code)
        parcel.writeString(quantity_unit)
        parcel.writeString(product_code)
        parcel.writeString(previous_orders)
        parcel.writeString(outlets_id)
        parcel.writeString(checkin_time)
        parcel.writeString(checkin_address)
        parcel.writeString(checkin_latitude)
        parcel.writeString(checkin_longitude)
        parcel.writeString(checkout_time)
        parcel.writeString(checkout_address)
        parcel.writeString(checkout_latitude)
        parcel.writeString(checkout_longitude)
        parcel.writeString(spent_meeting_time)
        // Nullable values are prefixed with a 0/1 presence flag; lists also carry their size
        if (attachments== null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            // With two attachments this block writes 1, 2 and then both attachment payloads. An
            // empty list writes 1, 0 and is read back as an empty list, not as null.
            parcel.writeInt(attachments.size)
            for (attachment in attachments) {
                // The same flags are passed down so each nested attachment writes in the caller's
                // context.
                attachment.writeToParcel(parcel, flags)
            }
        }
        if (checkin_image == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A single object needs only the presence flag and no size.
            checkin_image.writeToParcel(parcel, flags)
        }
        // collected and unpaid sit between the image block and the products block, and the reader
        // must take them at this exact point.
        parcel.writeString(collected)
        parcel.writeString(unpaid)
        if (products== null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(products.size)
            for (product in products) {
                product.writeToParcel(parcel, flags)
            }
        }

        // The eight trailing strings follow the products payload, so their reads rely on the
        // product block being consumed in full first.
        parcel.writeString(address)
        parcel.writeString(paymentDate)
        parcel.writeString(totalAmount)
        parcel.writeString(orderStatus)
        parcel.writeString(margin)
        parcel.writeString(visitType)
        parcel.writeString(visitPurpose)
        parcel.writeString(customerResponse)
    }

    // Returns 0, reporting no special contents such as file descriptors for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes a static CREATOR field on the class, which Android's
    // Parcelable mechanism looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<PlacedOutletModel> {
        /**
         * Reads every value into a local in the same order writeToParcel wrote it, then builds the
         * model in one positional constructor call.
         */
        override fun createFromParcel(parcel: Parcel): PlacedOutletModel {
            val outletId = parcel.readString()
            val dispatched = parcel.readString()
            val productId = parcel.readString()
            val productName = parcel.readString()
            val userId = parcel.readString()
            val employeeName = parcel.readString()
            val created = parcel.readString()
            val updated = parcel.readString()
            val currentBalance = parcel.readString()
            val id = parcel.readString()
            val secondaryDone = parcel.readString()
            val remarks = parcel.readString()
            val name = parcel.readString()
            val outletName = parcel.readString()
            val concernedPerson = parcel.readString()
            val distributorId = parcel.readString()
            val distributorName = parcel.readString()
            val phone = parcel.readString()
            val totalOrderValue = parcel.readString()
            val priceRrp = parcel.readString()
            val priceInclVat = parcel.readString()
            val custProCode = parcel.readString()
            val quantityUnit = parcel.readString()
            val productCode = parcel.readString()
            val previousOrders = parcel.readString()
            val outletsId = parcel.readString()
            val checkinTime = parcel.readString()
            val checkinAddress = parcel.readString()
            val checkinLatitude = parcel.readString()
            val checkinLongitude = parcel.readString()
            val checkoutTime = parcel.readString()
            val checkoutAddress = parcel.readString()
            val checkoutLatitude = parcel.readString()
            val checkoutLongitude = parcel.readString()
            val spentMeetingTime = parcel.readString()
            // A flag of 0 means the list was null. Any other value means a size follows, and then
            // that many Attachment payloads.
            val attachments = if (parcel.readInt()== 0)
                null
            else {
                val size = parcel.readInt()
                // The list is created with the read size as its capacity; a size of 0 skips the
                // loop and yields an empty list.
                val list = ArrayList<Attachment>(size)
                for (i in 0 until size) {
                    list.add(Attachment.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // This uses the same presence flag as the list, but it is followed directly by one
            // Attachment payload.
            val checkinImage = if (parcel.readInt()== 0)
                null
            else
                Attachment.CREATOR.createFromParcel(parcel)
            val collected = parcel.readString()
            val unpaid = parcel.readString()
            // The products block mirrors the attachments block, with nested items read through
            // OutletProductModel.CREATOR.
            val products = if (parcel.readInt()== 0)
                null
            else {
                val size = parcel.readInt()
                val list = ArrayList<OutletProductModel>(size)
                for (i in 0 until size) {
                    list.add(OutletProductModel.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // These reads consume the strings written after the products block, in the same order.
            val address = parcel.readString()
            val paymentDate = parcel.readString()
            val totalAmount = parcel.readString()
            val orderStatus = parcel.readString()
            val margin = parcel.readString()
            val visitType = parcel.readString()
            val visitPurpose = parcel.readString()
            val customerResponse = parcel.readString()
            // Arguments are positional and must follow the constructor's parameter order. Because
            // most are String?, swapping two neighbours, for example productName and userId, still
            // compiles but puts each value into the wrong property.
            return PlacedOutletModel(outletId, dispatched, productId, productName, userId, employeeName, created,
                updated, currentBalance, id, secondaryDone, remarks, name, outletName, concernedPerson, distributorId,
                distributorName, phone, totalOrderValue, priceRrp, priceInclVat, custProCode, quantityUnit,
                productCode, previousOrders, outletsId, checkinTime, checkinAddress, checkinLatitude,
                checkinLongitude, checkoutTime, checkoutAddress, checkoutLatitude, checkoutLongitude,
                spentMeetingTime, attachments, checkinImage, collected, unpaid, products, address, paymentDate,
                totalAmount, orderStatus, margin, visitType, visitPurpose, customerResponse)
        }

        /**
         * Returns an array of the requested size holding only nulls, for the caller to fill.
         */
        override fun newArray(size: Int): Array<PlacedOutletModel?> {
            return arrayOfNulls(size)
        }
    }

}
