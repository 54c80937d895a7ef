package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One technical activity record (site visit, meeting, …) from get_technical_data. type "1".."6"
 * selects which fields apply.
 */
@Parcelize
data class Technical(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("type") val type: String?,
    @Expose @SerializedName("name") val name: String?,
    @Expose @SerializedName("phone") val phone: String?,
    @Expose @SerializedName("email") val email: String?,
    @Expose @SerializedName("address") val address: String?,
    @Expose @SerializedName("conversion") val conversion: String?,
    @Expose @SerializedName("bag_count") val bag_count: String?,
    @Expose @SerializedName("brand") val brand: String?,
    @Expose @SerializedName("quantity") val quantity: String?,
    @Expose @SerializedName("place") val place: String?,
    @Expose @SerializedName("meet_date") val meet_date: String?,
    @Expose @SerializedName("checkin_address") val checkin_address: String?,
    @Expose @SerializedName("checkin_latitude") val checkin_latitude: String?,
    @Expose @SerializedName("checkin_longitude") val checkin_longitude: String?,
    @Expose @SerializedName("checkin_time") val checkin_time: String?,
    @Expose @SerializedName("checkout_address") val checkout_address: String?,
    @Expose @SerializedName("checkout_latitude") val checkout_latitude: String?,
    @Expose @SerializedName("checkout_longitude") val checkout_longitude: String?,
    @Expose @SerializedName("checkout_time") val checkout_time: String?,
    @Expose @SerializedName("remarks") val remarks: String?,
    @Expose @SerializedName("new_lead") val new_lead: String?,
    @Expose @SerializedName("created") val created: String?,
    @Expose @SerializedName("attachments") val attachments: List<Attachment>?
) : Parcelable {
    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Technical> = object : DiffUtil.ItemCallback<Technical>() {
            override fun areItemsTheSame(oldItem: Technical, newItem: Technical): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Technical, newItem: Technical): Boolean = oldItem == newItem
        }
    }
}
