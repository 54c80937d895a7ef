/*
 * Holds one leave record that Gson fills from the JSON keys named in @SerializedName, that Android
 * passes between components as a Parcelable, and that a RecyclerView list adapter compares through
 * DIFF_CALLBACK. The Parcel constructor and writeToParcel must handle all fifteen fields in one
 * shared order. The four formatted properties pass the raw date and time strings to M on every
 * read and keep no result.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.utils.M

/**
 * JSON key matching is case-sensitive, so date_from is filled only from the key "Date_from" with a
 * capital D.
 */
data class Leaves(

	@Expose
	@SerializedName("name")
	var name: String?,

	@Expose
	@SerializedName("id")
	var id: String?,

	@Expose
	@SerializedName("user_id")
	var user_id: String?,

	@Expose
	@SerializedName("Date_from")
	var date_from: String?,

	@Expose
	@SerializedName("date_to")
	var date_to: String?,

	@Expose
	@SerializedName("type_of_leave")
	var type_of_leave: String?,

	@Expose
	@SerializedName("official_work")
	var official_work: String?,

	@Expose
	@SerializedName("reason")
	var reason: String?,

	@Expose
	@SerializedName("created")
	var created: String?,

	@Expose
	@SerializedName("updated")
	var updated: String?,

	@Expose
	@SerializedName("leave_reason")
	var leave_reason: String?,

	@Expose
	@SerializedName("status")
	var status: String?,

	@SerializedName("time_from")
	val timeFrom: String,

	@SerializedName("time_to")
	val timeTo: String,

	@SerializedName("created_time")
	val createdTime: String
) : Parcelable {

	/**
	 * Reads the values back in exactly the order writeToParcel wrote them. The last three fields
	 * are declared non-null, so a null read at any of those positions throws.
	 */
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
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString()!!)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeString(id)
		parcel.writeString(user_id)
		parcel.writeString(date_from)
		parcel.writeString(date_to)
		parcel.writeString(type_of_leave)
		parcel.writeString(official_work)
		parcel.writeString(reason)
		parcel.writeString(created)
		parcel.writeString(updated)
		parcel.writeString(leave_reason)
		parcel.writeString(status)
		parcel.writeString(timeFrom)
		parcel.writeString(timeTo)
		parcel.writeString(createdTime)
	}

	override fun describeContents(): Int {
		return 0
	}

	val formattedDateFrom: String
		get() = M.getFormattedDate(date_from)

	val formattedDateTo: String
		get() = M.getFormattedDate(date_to)

	val formattedTimeFrom: String
		get() = M.getFormattedTime(timeFrom)

	val formattedTimeTo: String
		get() = M.getFormattedTime(timeTo)

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Leaves> = object : Parcelable.Creator<Leaves> {
			override fun createFromParcel(parcel: Parcel): Leaves {
				return Leaves(parcel)
			}

			override fun newArray(size: Int): Array<Leaves?> {
				return arrayOfNulls(size)
			}
		}

		// Two rows count as the same item when their ids match, and this includes two null ids.
		// Contents are compared with data-class equality over all fifteen constructor properties,
		// so the formatted getters take no part in it.
		var DIFF_CALLBACK: DiffUtil.ItemCallback<Leaves> = object : DiffUtil.ItemCallback<Leaves>() {
			override fun areItemsTheSame(oldItem: Leaves, newItem: Leaves): Boolean {
				return oldItem.id == newItem.id
			}

			override fun areContentsTheSame(oldItem: Leaves, newItem: Leaves): Boolean {
				return oldItem == newItem
			}
		}

	}
}
