/*
 * Holds one service visit record, filled from JSON by Gson and passed between Android components
 * as a Parcelable. The 31 properties from id through attachments carry Gson annotations, and the
 * eight status_ check-in/check-out values carry none. writeToParcel flattens every property in
 * declaration order, and the Parcel constructor reads them back in exactly that order, so a field
 * added, removed or moved in one place must change in the other too. CREATOR is the hook Android
 * calls to rebuild instances.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a missing JSON key and a null parcel string both map to null
 * rather than failing.
 */
data class Service_list(

	@field:Expose
	@field:SerializedName("id")
	var id: String?,

	@field:Expose
	@field:SerializedName("user_id")
	var user_id: String?,

	@field:Expose
	@field:SerializedName("email")
	var email: String?,

	@field:Expose
	@field:SerializedName("company_name")
	var company_name: String?,

	@field:Expose
	@field:SerializedName("concerned_person")
	var concerned_person: String?,

	@field:Expose
	@field:SerializedName("company_address")
	var company_address: String?,

	@field:Expose
	@field:SerializedName("phone")
	var phone: String?,

	@field:Expose
	@field:SerializedName("concerned_person_designation")
	var concerned_person_designation: String?,

	@field:Expose
	@field:SerializedName("company_visit")
	var company_visit: String?,

	@field:Expose
	@field:SerializedName("visit_type")
	var visit_type: String?,

	@field:Expose
	@field:SerializedName("meeting_time")
	var meeting_time: String?,

	@field:Expose
	@field:SerializedName("warranty_type")
	var warranty_type: String?,

	@field:Expose
	@field:SerializedName("action")
	var action: String?,

	@field:Expose
	@field:SerializedName("complaint_status")
	var complaint_status: String?,

	@field:Expose
	@field:SerializedName("complaint_description")
	var complaint_description: String?,

	@field:Expose
	@field:SerializedName("brand")
	var brand: String?,

	@field:Expose
	@field:SerializedName("industry")
	var industry: String?,

	@field:Expose
	@field:SerializedName("status")
	var status: String?,

	@field:Expose
	@field:SerializedName("next_date")
	var next_date: String?,

	@field:Expose
	@field:SerializedName("next_time")
	var next_time: String?,

	@field:Expose
	@field:SerializedName("checkin_time")
	var checkin_time: String?,

	@field:Expose
	@field:SerializedName("checkin_address")
	var checkin_address: String?,

	@field:Expose
	@field:SerializedName("checkin_latitude")
	var checkin_latitude: String?,

	@field:Expose
	@field:SerializedName("checkin_longitude")
	var checkin_longitude: String?,

	@field:Expose
	@field:SerializedName("reason")
	var reason: String?,

	@field:Expose
	@field:SerializedName("detail")
	var detail: String?,

	@field:Expose
	@field:SerializedName("p_o_detail")
	var p_o_detail: String?,

	@field:Expose
	@field:SerializedName("material_delivered")
	var material_delivered: String?,

	@field:Expose
	@field:SerializedName("created")
	var created: String?,

	@field:Expose
	@field:SerializedName("updated")
	var updated: String?,

	@field:Expose
	@field:SerializedName("attachments")
	var attachments: List<Attachment>?,

	val status_checkin_time: String?,
	val status_checkin_address: String?,
	val status_checkin_latitude: String?,
	val status_checkin_longitude: String?,
	val status_checkout_time: String?,
	val status_checkout_address: String?,
	val status_checkout_latitude: String?,
	val status_checkout_longitude: String?


) : Parcelable {

	// Arguments are positional: the thirty readString calls fill id through updated, the
	// attachments block comes next, then eight more strings fill the status_ fields, matching the
	// write sequence in writeToParcel.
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
			if (parcel.readInt() == 0) null else mutableListOf<Attachment>().apply {
				// A leading flag of 0 means a null list and nothing else was written. Otherwise
				// the count follows, so flag 1 with size 0 rebuilds an empty list, not null. Two
				// attachments read as 1, 2, then two Attachment records.
				val size = parcel.readInt()
				for (i in 0 until size) {
					// Each call reads one nested Attachment from the same parcel position,
					// consuming what its writeToParcel call below wrote before the next element is
					// read.
					add(Attachment.CREATOR.createFromParcel(parcel))
				}
			},
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
	) {
	}

	// The write order here is the contract the Parcel constructor relies on, and flags are passed
	// through unchanged to each nested attachment.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(user_id)
		parcel.writeString(email)
		parcel.writeString(company_name)
		parcel.writeString(concerned_person)
		parcel.writeString(company_address)
		parcel.writeString(phone)
		parcel.writeString(concerned_person_designation)
		parcel.writeString(company_visit)
		parcel.writeString(visit_type)
		parcel.writeString(meeting_time)
		parcel.writeString(warranty_type)
		parcel.writeString(action)
		parcel.writeString(complaint_status)
		parcel.writeString(complaint_description)
		parcel.writeString(brand)
		parcel.writeString(industry)
		parcel.writeString(status)
		parcel.writeString(next_date)
		parcel.writeString(next_time)
		parcel.writeString(checkin_time)
		parcel.writeString(checkin_address)
		parcel.writeString(checkin_latitude)
		parcel.writeString(checkin_longitude)
		parcel.writeString(reason)
		parcel.writeString(detail)
		parcel.writeString(p_o_detail)
		parcel.writeString(material_delivered)
		parcel.writeString(created)
		parcel.writeString(updated)
		// Copying the mutable property into a local val lets Kotlin smart-cast it to non-null in
		// the else branch.
		val attachments = this.attachments
		if (attachments == null) {
			// A null list is marked by a single 0 with no size, so the reader does not try to read
			// a count.
			parcel.writeInt(0)
		} else {
			// The 1 marks a present list, and the size written next tells the reader how many
			// nested records follow.
			parcel.writeInt(1)
			parcel.writeInt(attachments.size)
			attachments.forEach {
				it.writeToParcel(parcel, flags)
			}
		}
		// The status_ strings come after the attachment block, so the reader must finish the whole
		// list before reading them.
		parcel.writeString(status_checkin_time)
		parcel.writeString(status_checkin_address)
		parcel.writeString(status_checkin_latitude)
		parcel.writeString(status_checkin_longitude)
		parcel.writeString(status_checkout_time)
		parcel.writeString(status_checkout_address)
		parcel.writeString(status_checkout_latitude)
		parcel.writeString(status_checkout_longitude)
	}

	// Returning 0 declares no special contents such as file descriptors in the flattened form.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR exposes the static CREATOR field that the Parcelable mechanism
	// looks up to recreate this class.
	companion object CREATOR : Parcelable.Creator<Service_list> {
		override fun createFromParcel(parcel: Parcel): Service_list {
			return Service_list(parcel)
		}

		/**
		 * The array starts filled with nulls, and its slots are filled later by the caller.
		 */
		override fun newArray(size: Int): Array<Service_list?> {
			return arrayOfNulls(size)
		}
	}
}
