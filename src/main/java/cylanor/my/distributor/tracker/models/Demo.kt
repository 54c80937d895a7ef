/*
 * Demo is one record of a farmer demo visit: check-in and check-out details, farmer and meeting
 * data, follow-up fields and five optional lists of Attachment. It implements Parcelable, so an
 * instance can travel through an Android Parcel. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in exactly that order, passing them by position to
 * the constructor. Each nullable list is written as a presence flag, then a count, then each
 * Attachment's own parcel data. toString supplies a label of the form "name (phone)".
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.webfreaksolution.searchdialog.SearchableModel
import java.util.ArrayList

/**
 * The parameter order is part of the parcel format, because createFromParcel passes values by
 * position: 36 strings, three lists, ten strings, then two lists. Inserting, removing or
 * reordering a parameter requires the same change in both writeToParcel and createFromParcel.
 */
data class Demo(
    val id: String?,
    val type: String?,
    val admin_id: String?,
    val employee_id: String?,
    val checkin_time: String?,
    val checkin_address: String?,
    val checkin_latitude: String?,
    val checkin_longitude: String?,
    val checkout_time: String?,
    val checkout_address: String?,
    val checkout_latitude: String?,
    val checkout_longitude: String?,
    val farmer_name: String?,
    val farmer_village: String?,
    val farmer_teh: String?,
    val farmer_district: String?,
    val farmer_phone: String?,
    val demo_product: String?,
    val demo_size: String?,
    val crop: String?,
    val other_crop: String?,
    val dealer_ref: String?,
    val first_follow_up_date: String?,
    val first_follow_up_status: String?,
    val first_follow_up_report: String?,
    val second_follow_up_date: String?,
    val second_follow_up_status: String?,
    val second_follow_up_report: String?,
    val second_follow_status: String?,
    val second_follow_report: String?,
    val farmer_meeting_name: String?,
    val farmer_meeting_phone: String?,
    val farmer_meeting_whatsapp: String?,
    val farmer_meeting_village: String?,
    val farmer_meeting_demo_ref: String?,
    val place: String?,
    val attachments: ArrayList<Attachment>?,
    val followup: ArrayList<Attachment>?,
    val followupSecond: ArrayList<Attachment>?,
    val remarks: String?,
    val created: String?,
    val whatsapp_no: String?,
    val demo_product_id: String?,
    val crop_id: String?,
    val demo_size_id: String?,
    val dealer_ref_id: String?,
    val farmer_meeting_demo_ref_id: String?,
    val first_visit_type: String?,
    val second_visit_type: String?,
    val first_followup_attachments: ArrayList<Attachment>?,
    val second_followup_attachments: ArrayList<Attachment>?

) : SearchableModel(), Parcelable {

    // The write order here must mirror the read order in createFromParcel field for field.
    // writeString accepts null, so null strings need no flag of their own.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(admin_id)
        parcel.writeString(employee_id)
        parcel.writeString(checkin_time)
        parcel.writeString(checkin_address)
        parcel.writeString(checkin_latitude)
        parcel.writeString(checkin_longitude)
        parcel.writeString(checkout_time)
        parcel.writeString(checkout_address)
        parcel.writeString(checkout_latitude)
        parcel.writeString(checkout_longitude)
        parcel.writeString(farmer_name)
        parcel.writeString(farmer_village)
        parcel.writeString(farmer_teh)
        parcel.writeString(farmer_district)
        parcel.writeString(farmer_phone)
        parcel.writeString(demo_product)
        parcel.writeString(demo_size)
        parcel.writeString(crop)
        parcel.writeString(other_crop)
        parcel.writeString(dealer_ref)
        parcel.writeString(first_follow_up_date)
        parcel.writeString(first_follow_up_status)
        parcel.writeString(first_follow_up_report)
        parcel.writeString(second_follow_up_date)
        parcel.writeString(second_follow_up_status)
        parcel.writeString(second_follow_up_report)
        parcel.writeString(second_follow_status)
        parcel.writeString(second_follow_report)
        parcel.writeString(farmer_meeting_name)
        parcel.writeString(farmer_meeting_phone)
        parcel.writeString(farmer_meeting_whatsapp)
        parcel.writeString(farmer_meeting_village)
        parcel.writeString(farmer_meeting_demo_ref)
        parcel.writeString(place)
        // A list is encoded as 0 when it is null. Otherwise it is 1, then the size, then each
        // element's data. For example, two attachments write 1, 2 and then two Attachment blocks,
        // while an empty list writes 1, 0, which the reader tells apart from null.
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            for (data in attachments) {
                data.writeToParcel(parcel, flags)
            }
        }
        // The same flag, size and elements scheme is used for followup.
        if (followup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followup.size)
            for (data in followup) {
                data.writeToParcel(parcel, flags)
            }
        }
        // The same scheme again for followupSecond, which is the third list in the stream.
        if (followupSecond == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followupSecond.size)
            for (data in followupSecond) {
                data.writeToParcel(parcel, flags)
            }
        }
        // These ten strings follow the three lists and are read back right after the third list
        // block.
        parcel.writeString(remarks)
        parcel.writeString(created)
        parcel.writeString(whatsapp_no)
        parcel.writeString(demo_product_id)
        parcel.writeString(crop_id)
        parcel.writeString(demo_size_id)
        parcel.writeString(dealer_ref_id)
        parcel.writeString(farmer_meeting_demo_ref_id)
        parcel.writeString(first_visit_type)
        parcel.writeString(second_visit_type)
        // The last two lists use the same encoding and close the parcel, so nothing may be written
        // after them unless the reader also reads it.
        if (first_followup_attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(first_followup_attachments.size)
            for (data in first_followup_attachments) {
                data.writeToParcel(parcel, flags)
            }
        }
        if (second_followup_attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(second_followup_attachments.size)
            for (data in second_followup_attachments) {
                data.writeToParcel(parcel, flags)
            }
        }
    }

    // Returning 0 declares no special contents, such as file descriptors, in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Kotlin string concatenation turns a null field into the text "null", so a missing phone
    // gives "name (null)".
    override fun toString(): String {
        return (farmer_name + " (" + farmer_phone + ")") ?: ""
    }

    // Android looks up a static field named CREATOR to rebuild Parcelable objects, which is why
    // the companion carries that name.
    companion object CREATOR : Parcelable.Creator<Demo> {
        /**
         * The reads below run in argument order, so the 36 readString calls consume exactly the 36
         * strings that writeToParcel writes before the attachments block.
         */
        override fun createFromParcel(parcel: Parcel): Demo {
            return Demo(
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
                parcel.run {
                    // This block reads back one flagged list. A flag of 0 yields null. Otherwise
                    // it reads the size and rebuilds that many Attachment objects, so the flag 1,
                    // size 2 case produces a two-element list.
                    if (readInt() == 0)
                        null
                    else {
                        val size = readInt()
                        val list = ArrayList<Attachment>(size)
                        for (i in 0 until size) {
                            // Each call must consume exactly the bytes that
                            // Attachment.writeToParcel wrote, or every field read after it shifts.
                            list.add(Attachment.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    // This block reads the followup list with the same scheme.
                    if (readInt() == 0)
                        null
                    else {
                        val size = readInt()
                        val list = ArrayList<Attachment>(size)
                        for (i in 0 until size) {
                            list.add(Attachment.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    // This block reads the followupSecond list. After it come the ten strings,
                    // starting with remarks.
                    if (readInt() == 0)
                        null
                    else {
                        val size = readInt()
                        val list = ArrayList<Attachment>(size)
                        for (i in 0 until size) {
                            list.add(Attachment.createFromParcel(parcel))
                        }
                        list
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
                parcel.run {
                    // This block reads first_followup_attachments, the fourth list in the stream.
                    if (readInt() == 0)
                        null
                    else {
                        val size = readInt()
                        val list = ArrayList<Attachment>(size)
                        for (i in 0 until size) {
                            list.add(Attachment.createFromParcel(parcel))
                        }
                        list
                    }
                },
                parcel.run {
                    // This block reads second_followup_attachments, the final item written by
                    // writeToParcel.
                    if (readInt() == 0)
                        null
                    else {
                        val size = readInt()
                        val list = ArrayList<Attachment>(size)
                        for (i in 0 until size) {
                            list.add(Attachment.createFromParcel(parcel))
                        }
                        list
                    }
                }
            )
        }

        /**
         * newArray returns an array of the requested size filled with nulls, which the Parcelable
         * machinery uses when it unparcels arrays of Demo.
         */
        override fun newArray(size: Int): Array<Demo?> {
            return arrayOfNulls(size)
        }
    }
}
