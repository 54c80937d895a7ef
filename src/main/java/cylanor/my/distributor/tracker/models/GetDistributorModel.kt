/*
 * Holds one distributor or outlet record as parsed by Gson, and also serves as an entry in a
 * searchable list and as an Android Parcelable. Gson fills the constructor properties from JSON
 * keys, toString supplies the text label, and the companion's DiffUtil callback lets list adapters
 * compare old and new records. writeToParcel writes every string property, then six nullable
 * lists, and the companion's CREATOR reads them back in exactly the same order. Any property
 * added, removed or reordered must be changed in the constructor, writeToParcel and
 * createFromParcel together, because the parcel carries no field names.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.webfreaksolution.searchdialog.SearchableModel
import cylanor.my.distributor.tracker.adpaters.AttachmentListAdapter
import cylanor.my.distributor.tracker.models.Allowance.Allowance

data class   GetDistributorModel(
        @SerializedName("employeeId")
        var employeeId: String? = null,

        @SerializedName("is_location_empty")
        val isLocationEmpty: String? = null,

        @SerializedName("address")
        val address: String? = null,

        @SerializedName("super_stockist_id")
        val super_stockist_id: String? = null,

        @SerializedName("super_stockist_name")
        val super_stockist_name: String? = null,

        @SerializedName("distance")
        val distance: String? = null,

        @SerializedName("lattitude")
        val lattitude: String? = null,

        @SerializedName("phone")
        val phone: String? = null,

        @SerializedName("created")
        val created: String? = null,

        @SerializedName("admin_id")
        val adminId: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("branch")
        val branch_name: String? = null,

        @SerializedName("concerned_person")
        val concernedPerson: String? = null,

        @SerializedName("updated")
        val updated: String? = null,

        @SerializedName("longitude")
        val longitude: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("user_id")
        val userId: String? = null,

        @SerializedName("distributor_id")
        val distributorId: String? = null,

        @SerializedName("distributor_name")
        val distributorName: String? = null,

        @SerializedName("outlets_count")
        val outletsCount: String? = null,

        @SerializedName("assigned_status")
        val assignedStatus: String? = null,

        val outlets_id: String? = null,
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
        val pan_card: String? = null,
        val adhar_card: String? = null,
        val bank_acc_no: String? = null,
        val ifsc_code: String? = null,
        val shg_name: String? = null,
        val dealer_category: String? = null,
        var add_status: String? = null,
        var location: String? = null,
        var dist_status: String? = null,
        var village: String? = null,
        var district: String? = null,
        var locality: String? = null,
        var counter_capacity: String? = null,
        var counter_attached: String? = null,
        var steel_brand_using: String? = null,
        var remarks: String? = null,
        var outlet_type: String? = null,
        var construction_stage: String? = null,
        var block: String? = null,
        val is_authorised: String? = null,
        var margin: String? = null,
        val attachments: MutableList<AttachmentListAdapter.ResumeModel>? = null,
        @SerializedName("store_attachment")
        val storeAttachments: MutableList<Allowance.Attachment>? = null,
        @SerializedName("pan_attachment")
        val panAttachments: MutableList<Allowance.Attachment>? = null,
        @SerializedName("bank_acc_attachment")
        val bankAttachments: MutableList<Allowance.Attachment>? = null,
        @SerializedName("adhar_attachment")
        val aadharAttachments: MutableList<Allowance.Attachment>? = null,
        val product_info: ArrayList<ProductListResponse.ProductListModel>? = null
) : SearchableModel(), Parcelable {
    // Holds the Parcelable factory and the list-diffing callback, which are shared by all
    // instances.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GetDistributorModel> {
            // Kotlin evaluates the arguments left to right, so each read takes the next value in
            // the stream and fills the constructor parameters in declaration order. That order
            // must match writeToParcel call for call, or the values land in the wrong properties.
            override fun createFromParcel(parcel: Parcel): GetDistributorModel {
                // Each list is stored as a presence flag, then its size, then its items
                return GetDistributorModel(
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
                        parcel.readInt().takeIf { it != 0 }
                                ?.let { MutableList(parcel.readInt()) { _ -> AttachmentListAdapter.ResumeModel.CREATOR.createFromParcel(parcel) } },
                        parcel.readInt().takeIf { it != 0 }
                                ?.let { MutableList(parcel.readInt()) { _ -> Allowance.Attachment.CREATOR.createFromParcel(parcel) } },
                        parcel.readInt().takeIf { it != 0 }
                                ?.let { MutableList(parcel.readInt()) { _ -> Allowance.Attachment.CREATOR.createFromParcel(parcel) } },
                        parcel.readInt().takeIf { it != 0 }
                                ?.let { MutableList(parcel.readInt()) { _ -> Allowance.Attachment.CREATOR.createFromParcel(parcel) } },
                        parcel.readInt().takeIf { it != 0 }
                                ?.let { MutableList(parcel.readInt()) { _ -> Allowance.Attachment.CREATOR.createFromParcel(parcel) } },
                        parcel.readInt().takeIf { it != 0 }
                                ?.let { ArrayList(MutableList(parcel.readInt()) { _ -> ProductListResponse.ProductListModel.CREATOR.createFromParcel(parcel) }) }
                )
            }

            // Used by the framework when it unparcels arrays of this type; the slots start as
            // null.
            override fun newArray(size: Int): Array<GetDistributorModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Because this is a var, callers can replace the callback, and any adapter that reads it
         * afterwards picks up the new one.
         */
        var diffCallBack: DiffUtil.ItemCallback<GetDistributorModel> = object : DiffUtil.ItemCallback<GetDistributorModel>() {
            // Identity rests on id alone, so two records whose id is null are also treated as the
            // same item.
            override fun areItemsTheSame(oldItem: GetDistributorModel, newItem: GetDistributorModel): Boolean {
                return oldItem.id == newItem.id
            }

            // Uses the data-class equals, so a change to any constructor property, including an
            // attachment list, counts as changed content and triggers a rebind.
            override fun areContentsTheSame(oldItem: GetDistributorModel, newItem: GetDistributorModel): Boolean {
                return oldItem.equals(newItem)
            }
        }
    }

    // Produces the display label. For example, name "Depot A" with concernedPerson "Manager B"
    // gives "Depot A (Manager B)". An empty or null concernedPerson gives the name alone, and a
    // null name then becomes "".
    override fun toString(): String {
        return if (TextUtils.isEmpty(this.concernedPerson))
            "${this.name ?: ""}"
        else "${this.name} ($concernedPerson)"
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fixed-position values with no keys. createFromParcel depends on this exact sequence,
    // so the two methods must stay in step.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // writeString accepts null, and readString returns null for it, so null strings
            // survive the round trip unchanged.
            writeString(employeeId)
            writeString(isLocationEmpty)
            writeString(address)
            writeString(super_stockist_id)
            writeString(super_stockist_name)
            writeString(distance)
            writeString(lattitude)
            writeString(phone)
            writeString(created)
            writeString(adminId)
            writeString(name)
            writeString(id)
            writeString(branch_name)
            writeString(concernedPerson)
            writeString(updated)
            writeString(longitude)
            writeString(type)
            writeString(userId)
            writeString(distributorId)
            writeString(distributorName)
            writeString(outletsCount)
            writeString(assignedStatus)
            writeString(outlets_id)
            writeString(response)
            writeString(status)
            writeString(is_pending)
            writeString(email)
            writeString(password)
            writeString(whatsapp_number)
            writeString(gst_number)
            writeString(dealer_area)
            writeString(street_address)
            writeString(city)
            writeString(state)
            writeString(pincode)
            writeString(pan_card)
            writeString(adhar_card)
            writeString(bank_acc_no)
            writeString(ifsc_code)
            writeString(shg_name)
            writeString(dealer_category)
            writeString(add_status)
            writeString(location)
            writeString(dist_status)
            writeString(village)
            writeString(district)
            writeString(locality)
            writeString(counter_capacity)
            writeString(counter_attached)
            writeString(steel_brand_using)
            writeString(remarks)
            writeString(outlet_type)
            writeString(construction_stage)
            writeString(block)
            writeString(is_authorised)
            writeString(margin)
            // Each list is written as a presence flag, then its size, then its items. A null list
            // writes only 0, so the reader skips the size. An empty list writes 1 then 0 and comes
            // back as an empty list, not null.
            attachments?.let { list ->
                writeInt(1)
                writeInt(list.size)
                // Items are written through their own writeToParcel, not writeParcelable, so no
                // class name goes into the stream. The reader must therefore call the matching
                // element CREATOR directly.
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            // The four Allowance.Attachment lists share one type, so swapping any two of them here
            // or in createFromParcel would still compile but would fill the wrong properties when
            // read back.
            storeAttachments?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            panAttachments?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            bankAttachments?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            aadharAttachments?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
            // Written last. The reader rebuilds it as a MutableList and then wraps it in an
            // ArrayList to match the property's type.
            product_info?.let { list ->
                writeInt(1)
                writeInt(list.size)
                list.forEach { it.writeToParcel(parcel, flags) }
            } ?: writeInt(0)
        }
    }
}
