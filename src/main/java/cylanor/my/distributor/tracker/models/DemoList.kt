/*
 * Holds one demo record as nullable strings plus three optional attachment lists, and lets the
 * record pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step: the writer emits 34 strings, the first attachment
 * list, 10 more strings and then the two follow-up lists, and the reader takes the same values in
 * the same order. The reader relies on Kotlin evaluating constructor arguments left to right, so
 * each read lands in the parameter at the same position. equals and hashCode cover every property,
 * so equal records always hash alike.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable

import com.webfreaksolution.searchdialog.SearchableModel

/**
 * Every property is a read-only, nullable constructor parameter, and the parcel layout follows
 * this declaration order exactly. Adding, removing or moving a property means changing the
 * constructor, writeToParcel, CREATOR, equals and hashCode together, or later values shift into
 * the wrong fields.
 */
data class DemoList(val id: String?, val type: String?, val admin_id: String?, val employee_id: String?, val checkin_time: String?,
                    val checkin_address: String?, val checkin_latitude: String?, val checkin_longitude: String?, val checkout_time: String?,
                    val checkout_address: String?, val checkout_latitude: String?, val checkout_longitude: String?, val farmer_name: String?,
                    val farmer_village: String?, val farmer_teh: String?, val farmer_district: String?, val farmer_phone: String?,
                    val demo_product: String?, val demo_size: String?, val crop: String?, val other_crop: String?, val dealer_ref: String?,
                    val first_follow_up_date: String?, val first_follow_up_status: String?, val first_follow_up_report: String?,
                    val second_follow_up_date: String?, val second_follow_up_status: String?, val second_follow_up_report: String?,
                    val farmer_meeting_name: String?, val farmer_meeting_phone: String?, val farmer_meeting_whatsapp: String?,
                    val farmer_meeting_village: String?, val farmer_meeting_demo_ref: String?, val place: String?,
                    val attachments: ArrayList<Attachment>?, val remarks: String?, val created: String?, val whatsapp_no: String?,
                    val demo_product_id: String?, val crop_id: String?, val demo_size_id: String?, val dealer_ref_id: String?,
                    val farmer_meeting_demo_ref_id: String?, val first_visit_type: String?, val second_visit_type: String?,
                    val first_followup_attachments: ArrayList<Attachment>?, val second_followup_attachments: ArrayList<Attachment>?) : SearchableModel(), Parcelable {

    // The string form is the type value alone, and a null type gives an empty string rather than
    // the text "null".
    override fun toString(): String {
        return type ?: ""
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it when rebuilding objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DemoList> = object : Parcelable.Creator<DemoList> {
            // Each readString call consumes the next string in write order, so the first 34 calls
            // fill id through place. The list arguments first read the presence flag and then,
            // only when it is not zero, read the size.
            override fun createFromParcel(parcel: Parcel) = DemoList(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else (1..parcel.readInt()).mapTo(ArrayList<Attachment>()) {
                        // The range 1..size runs size times, one Attachment per pass, and an empty
                        // range for size 0 gives an empty list rather than null. For example, a
                        // written sequence of 1, 2 and two items yields a two-item list, while a
                        // single 0 yields null.
                        Attachment.CREATOR.createFromParcel(parcel)
                    }, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else (1..parcel.readInt()).mapTo(ArrayList<Attachment>()) {
                        // This list follows the ten strings from remarks to second_visit_type,
                        // matching the write at the same point.
                        Attachment.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) null else (1..parcel.readInt()).mapTo(ArrayList<Attachment>()) {
                        // This list is the last value in the parcel, so anything read after it
                        // belongs to whatever was written next by the caller.
                        Attachment.CREATOR.createFromParcel(parcel)
                    })

            // Returns a typed array of the requested size with every slot null, for the platform
            // to fill.
            override fun newArray(size: Int) = arrayOfNulls<DemoList>(size)
        }
    }

    // Zero reports that no file descriptors or other special objects are written into the parcel.
    override fun describeContents() = 0

    // Two records are equal only when every property matches, with nulls counting as equal to each
    // other. The identity check returns early when both references are the same object.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check also rejects null, so a.equals(null) returns false.
        if (other !is DemoList) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (admin_id != other.admin_id) return false
        if (employee_id != other.employee_id) return false
        if (checkin_time != other.checkin_time) return false
        if (checkin_address != other.checkin_address) return false
        if (checkin_latitude != other.checkin_latitude) return false
        if (checkin_longitude != other.checkin_longitude) return false
        if (checkout_time != other.checkout_time) return false
        if (checkout_address != other.checkout_address) return false
        if (checkout_latitude != other.checkout_latitude) return false
        if (checkout_longitude != other.checkout_longitude) return false
        if (farmer_name != other.farmer_name) return false
        if (farmer_village != other.farmer_village) return false
        if (farmer_teh != other.farmer_teh) return false
        if (farmer_district != other.farmer_district) return false
        if (farmer_phone != other.farmer_phone) return false
        if (demo_product != other.demo_product) return false
        if (demo_size != other.demo_size) return false
        if (crop != other.crop) return false
        if (other_crop != other.other_crop) return false
        if (dealer_ref != other.dealer_ref) return false
        if (first_follow_up_date != other.first_follow_up_date) return false
        if (first_follow_up_status != other.first_follow_up_status) return false
        if (first_follow_up_report != other.first_follow_up_report) return false
        if (second_follow_up_date != other.second_follow_up_date) return false
        if (second_follow_up_status != other.second_follow_up_status) return false
        if (second_follow_up_report != other.second_follow_up_report) return false
        if (farmer_meeting_name != other.farmer_meeting_name) return false
        if (farmer_meeting_phone != other.farmer_meeting_phone) return false
        if (farmer_meeting_whatsapp != other.farmer_meeting_whatsapp) return false
        if (farmer_meeting_village != other.farmer_meeting_village) return false
        if (farmer_meeting_demo_ref != other.farmer_meeting_demo_ref) return false
        if (place != other.place) return false
        // List properties are compared with the list's own equals, which for ArrayList compares
        // element by element in order. A null list never equals an empty one.
        if (attachments != other.attachments) return false
        if (remarks != other.remarks) return false
        if (created != other.created) return false
        if (whatsapp_no != other.whatsapp_no) return false
        if (demo_product_id != other.demo_product_id) return false
        if (crop_id != other.crop_id) return false
        if (demo_size_id != other.demo_size_id) return false
        if (dealer_ref_id != other.dealer_ref_id) return false
        if (farmer_meeting_demo_ref_id != other.farmer_meeting_demo_ref_id) return false
        if (first_visit_type != other.first_visit_type) return false
        if (second_visit_type != other.second_visit_type) return false
        // Both follow-up lists take part, so two records differing only in follow-up attachments
        // are not equal.
        if (first_followup_attachments != other.first_followup_attachments) return false
        if (second_followup_attachments != other.second_followup_attachments) return false
        return true
    }

    // Folds every property into one Int with the usual multiply-by-31 step, in the same order as
    // equals, so equal records give equal hashes. Int overflow wraps silently and is harmless
    // here.
    override fun hashCode(): Int {
        // On a nullable receiver, hashCode returns 0 for null. For example, a null id and a type
        // of "a" give 0, then 31 * 0 + 97 = 97.
        var result = id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + admin_id.hashCode()
        result = 31 * result + employee_id.hashCode()
        result = 31 * result + checkin_time.hashCode()
        result = 31 * result + checkin_address.hashCode()
        result = 31 * result + checkin_latitude.hashCode()
        result = 31 * result + checkin_longitude.hashCode()
        result = 31 * result + checkout_time.hashCode()
        result = 31 * result + checkout_address.hashCode()
        result = 31 * result + checkout_latitude.hashCode()
        result = 31 * result + checkout_longitude.hashCode()
        result = 31 * result + farmer_name.hashCode()
        result = 31 * result + farmer_village.hashCode()
        result = 31 * result + farmer_teh.hashCode()
        result = 31 * result + farmer_district.hashCode()
        result = 31 * result + farmer_phone.hashCode()
        result = 31 * result + demo_product.hashCode()
        result = 31 * result + demo_size.hashCode()
        result = 31 * result + crop.hashCode()
        result = 31 * result + other_crop.hashCode()
        result = 31 * result + dealer_ref.hashCode()
        result = 31 * result + first_follow_up_date.hashCode()
        result = 31 * result + first_follow_up_status.hashCode()
        result = 31 * result + first_follow_up_report.hashCode()
        result = 31 * result + second_follow_up_date.hashCode()
        result = 31 * result + second_follow_up_status.hashCode()
        result = 31 * result + second_follow_up_report.hashCode()
        result = 31 * result + farmer_meeting_name.hashCode()
        result = 31 * result + farmer_meeting_phone.hashCode()
        result = 31 * result + farmer_meeting_whatsapp.hashCode()
        result = 31 * result + farmer_meeting_village.hashCode()
        result = 31 * result + farmer_meeting_demo_ref.hashCode()
        result = 31 * result + place.hashCode()
        // A null list contributes 0, while an empty ArrayList contributes its own hash of 1. Null
        // and empty lists therefore hash differently, just as they compare unequal.
        result = 31 * result + attachments.hashCode()
        result = 31 * result + remarks.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + whatsapp_no.hashCode()
        result = 31 * result + demo_product_id.hashCode()
        result = 31 * result + crop_id.hashCode()
        result = 31 * result + demo_size_id.hashCode()
        result = 31 * result + dealer_ref_id.hashCode()
        result = 31 * result + farmer_meeting_demo_ref_id.hashCode()
        result = 31 * result + first_visit_type.hashCode()
        result = 31 * result + second_visit_type.hashCode()
        result = 31 * result + first_followup_attachments.hashCode()
        result = 31 * result + second_followup_attachments.hashCode()
        return result
    }


    // Writes every property in declaration order so createFromParcel can read them back
    // positionally. writeString accepts null, and the string round-trip keeps null distinct from
    // empty.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These 34 strings must match the 34 readString calls that come before the first list in
        // createFromParcel.
        dest.writeString(id)
        dest.writeString(type)
        dest.writeString(admin_id)
        dest.writeString(employee_id)
        dest.writeString(checkin_time)
        dest.writeString(checkin_address)
        dest.writeString(checkin_latitude)
        dest.writeString(checkin_longitude)
        dest.writeString(checkout_time)
        dest.writeString(checkout_address)
        dest.writeString(checkout_latitude)
        dest.writeString(checkout_longitude)
        dest.writeString(farmer_name)
        dest.writeString(farmer_village)
        dest.writeString(farmer_teh)
        dest.writeString(farmer_district)
        dest.writeString(farmer_phone)
        dest.writeString(demo_product)
        dest.writeString(demo_size)
        dest.writeString(crop)
        dest.writeString(other_crop)
        dest.writeString(dealer_ref)
        dest.writeString(first_follow_up_date)
        dest.writeString(first_follow_up_status)
        dest.writeString(first_follow_up_report)
        dest.writeString(second_follow_up_date)
        dest.writeString(second_follow_up_status)
        dest.writeString(second_follow_up_report)
        dest.writeString(farmer_meeting_name)
        dest.writeString(farmer_meeting_phone)
        dest.writeString(farmer_meeting_whatsapp)
        dest.writeString(farmer_meeting_village)
        dest.writeString(farmer_meeting_demo_ref)
        dest.writeString(place)
        // Lists are written as a presence flag, then the size and the items
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            // A flag of 1 tells the reader that a size follows. A flag of 0 alone stands for null,
            // so null and empty lists survive the round trip separately.
            dest.writeInt(1)
            dest.writeInt(attachments.size)
            for (p in attachments)
                // Each Attachment writes itself inline, with no class name, which is why the
                // reader calls Attachment.CREATOR directly. The caller's flags are passed through
                // unchanged.
                p.writeToParcel(dest, flags)
        }
        // The next ten strings match the ten readString calls between the first and second lists
        // in createFromParcel.
        dest.writeString(remarks)
        dest.writeString(created)
        dest.writeString(whatsapp_no)
        dest.writeString(demo_product_id)
        dest.writeString(crop_id)
        dest.writeString(demo_size_id)
        dest.writeString(dealer_ref_id)
        dest.writeString(farmer_meeting_demo_ref_id)
        dest.writeString(first_visit_type)
        dest.writeString(second_visit_type)
        // The same flag, size and items layout is used for the first follow-up list, which the
        // reader expects right after second_visit_type.
        if (first_followup_attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(first_followup_attachments.size)
            for (p in first_followup_attachments)
                p.writeToParcel(dest, flags)
        }
        // The second follow-up list closes the record; nothing of this object is written after it.
        if (second_followup_attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(second_followup_attachments.size)
            for (p in second_followup_attachments)
                p.writeToParcel(dest, flags)
        }
    }

}
