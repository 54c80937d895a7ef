/*
 * Holds one order's dispatch, payment and check-in/check-out details as parsed by Gson, with every
 * field a nullable string except the attachment list. The record can also travel between Android
 * components as a Parcel. writeToParcel writes the fields in constructor order and CREATOR reads
 * them back in that exact order, so the two must change together. DIFF lets a list adapter match
 * rows by id and redraw only the records whose content differs.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property except attachments defaults to null, so code that builds one by hand must still
 * pass attachments.
 */
data class Supply(

    @field:SerializedName("date")
    val date: String? = null,

    @field:SerializedName("address")
    val address: String? = null,

    @field:SerializedName("dispatch_date_time")
    val dispatchDateTime: String? = null,

    @field:SerializedName("date_uploaded")
    val dateUploaded: String? = null,

    @field:SerializedName("zone")
    val zone: String? = null,

    @field:SerializedName("order_item")
    val orderItem: String? = null,

    @field:SerializedName("contact_no")
    val contactNo: String? = null,

    @field:SerializedName("total_amount")
    val totalAmount: String? = null,

    @field:SerializedName("admin_id")
    val adminId: String? = null,

    @field:SerializedName("employee_id")
    val employeeId: String? = null,

    @field:SerializedName("order_amount")
    val orderAmount: String? = null,

    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("customer_name")
    val customerName: String? = null,

    @field:SerializedName("booking_agent")
    val bookingAgent: String? = null,

    @field:SerializedName("dispatch_status")
    val dispatchStatus: String? = null,

    @field:SerializedName("payment_status")
    val paymentStatus: String? = null,
        @field:SerializedName("checkin_time")
        val checkin_time: String? = null,

        @field:SerializedName("checkin_address")
        val checkin_address: String? = null,

        @field:SerializedName("checkin_latitude")
        val checkin_latitude: String? = null,

        @field:SerializedName("checkin_longitude")
        val checkin_longitude: String? = null,

        @field:SerializedName("checkout_time")
        val checkout_time: String? = null,

        @field:SerializedName("checkout_address")
        val checkout_address: String? = null,

        @field:SerializedName("checkout_latitude")
        val checkout_latitude: String? = null,

        @field:SerializedName("checkout_longitude")
        val checkout_longitude: String? = null,

        @field:SerializedName("attachments")
        val attachments: ArrayList<Attachment>?

) : Parcelable {
    companion object {
        val DIFF: DiffUtil.ItemCallback<Supply> =
            object : DiffUtil.ItemCallback<Supply>() {
                // Identity is the id string alone, so two records whose ids are both null count as
                // the same item.
                override fun areItemsTheSame(oldItem: Supply, newItem: Supply):
                        Boolean = oldItem.id == newItem.id

                // Uses the data-class equals, which compares every constructor property,
                // attachments included.
                override fun areContentsTheSame(oldItem: Supply, newItem: Supply):
                        Boolean = oldItem == newItem
            }

        @JvmField
        val CREATOR: Parcelable.Creator<Supply> = object : Parcelable.Creator<Supply> {
            override fun createFromParcel(parcel: Parcel): Supply {
                // Reads the 24 strings in the order writeToParcel wrote them; swapping two on
                // either side shifts every later value into the wrong property.
                return Supply(parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                    parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                    parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readString(),
                    (if (parcel.readInt() == 0) {
                        // A leading int of 0 is the marker writeToParcel writes for a null list.
                        null
                    } else {
                        // count followed by the attachments, each written without a presence flag
                        val count = parcel.readInt()
                        val list = ArrayList<Attachment>(count)
                        for (i in 0 until count) {
                            list.add(Attachment.CREATOR.createFromParcel(parcel))
                        }
                        list
                    })
                    )
            }

            // Lets the platform allocate typed arrays of this Parcelable, with every slot starting
            // as null.
            override fun newArray(size: Int): Array<Supply?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 flags no special content such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(date)
            writeString(address)
            writeString(dispatchDateTime)
            writeString(dateUploaded)
            writeString(zone)
            writeString(orderItem)
            writeString(contactNo)
            writeString(totalAmount)
            writeString(adminId)
            writeString(employeeId)
            writeString(orderAmount)
            writeString(id)
            writeString(customerName)
            writeString(bookingAgent)
            writeString(dispatchStatus)
            writeString(paymentStatus)
            writeString(checkin_time)
            writeString(checkin_address)
            writeString(checkin_latitude)
            writeString(checkin_longitude)
            writeString(checkout_time)
            writeString(checkout_address)
            writeString(checkout_latitude)
            writeString(checkout_longitude)
            // The 0/1 flag tells a null list apart from an empty one, which a bare count could not
            // do.
            if (attachments == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A list of 2 writes 1, 2, then the two attachments. An empty list writes 1, 0 and
                // reads back as an empty, non-null list.
                writeInt(attachments.size)
                for (attachment in attachments) {
                    // Each attachment writes itself and is read back through Attachment.CREATOR in
                    // the same sequence, with no per-item null marker.
                    attachment.writeToParcel(out,flags)
                }
            }
        }
    }

}
