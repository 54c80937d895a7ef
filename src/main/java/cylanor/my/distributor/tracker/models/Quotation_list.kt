package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One quotation request (enquiry) raised by an employee, as create_tracker_quotation stores it
 * (get_quotation_list / complete_quotation_list).
 */
data class Quotation_list(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("user_id") val user_id: String?,
    @Expose @SerializedName("employee_name") val employeeName: String?,
    @Expose @SerializedName("company_name") val company_name: String?,
    @Expose @SerializedName("company_address") val company_address: String?,
    @Expose @SerializedName("concerned_person") val concerned_person: String?,
    @Expose @SerializedName("concerned_person_designation") val concerned_person_designation: String?,
    @Expose @SerializedName("phone") val phone: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("quotation_required") val quotation_required: String?,
    @Expose @SerializedName("model_part_ref") val model_part_ref: String?,
    @Expose @SerializedName("order_value") val order_value: String?,
    @Expose @SerializedName("approx_order_value") val approx_order_value: String?,
    @Expose @SerializedName("created") val created: String?,
    @Expose @SerializedName("attachments") val attachments: List<Attachment>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(user_id)
        parcel.writeString(employeeName)
        parcel.writeString(company_name)
        parcel.writeString(company_address)
        parcel.writeString(concerned_person)
        parcel.writeString(concerned_person_designation)
        parcel.writeString(phone)
        parcel.writeString(email)
        parcel.writeString(quotation_required)
        parcel.writeString(model_part_ref)
        parcel.writeString(order_value)
        parcel.writeString(approx_order_value)
        parcel.writeString(created)
        parcel.writeTypedList(attachments)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Quotation_list> = object : Parcelable.Creator<Quotation_list> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(parcel: Parcel): Quotation_list = Quotation_list(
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
                parcel.createTypedArrayList(Attachment.CREATOR)
            )

            override fun newArray(size: Int): Array<Quotation_list?> = arrayOfNulls(size)
        }
    }
}
