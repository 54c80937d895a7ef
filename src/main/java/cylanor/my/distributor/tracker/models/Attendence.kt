/*
 * Holds one attendance record that Gson fills from JSON, mapping each snake_case key through its
 * SerializedName. Parcelize makes the record Parcelable so it can travel in a Bundle or Intent.
 * The companion DiffUtil callback lets a RecyclerView list adapter match old and new records by id
 * and rebind only those whose data changed.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so the element types of
 * beatDetails and the attachment lists must be types it can write.
 */
@Parcelize
data class Attendence(
    @SerializedName("name")
    @Expose
    var name: String?,
    @SerializedName("employee_name")
    @Expose
    var employee_name: String?,

    @SerializedName("employee_id")
    @Expose
    var employeeId: String?,

    @SerializedName("id")
    @Expose
    var id: String?,

    @SerializedName("user_id")
    @Expose
    var userId: String?,

    @SerializedName("checkin_location")
    @Expose
    var checkinLocation: String?,

    @SerializedName("checkin_latitude")
    @Expose
    var checkinLatitude: String?,

    @SerializedName("checkin_longitude")
    @Expose
    var checkinLongitude: String?,

    @SerializedName("checkin_time")
    @Expose
    var checkinTime: String?,

    @SerializedName("checkout_location")
    @Expose
    var checkoutLocation: String?,

    @SerializedName("checkout_latitude")
    @Expose
    var checkoutLatitude: String?,

    @SerializedName("checkout_longitude")
    @Expose
    var checkoutLongitude: String?,

    @SerializedName("checkout_time")
    @Expose
    var checkoutTime: String?,

    @SerializedName("checkin_image")
    @Expose
    var checkinImage: String?,

    @SerializedName("checkout_image")
    @Expose
    var checkoutImage: String?,

    @SerializedName("route_plan")
    @Expose
    var routePlan: String?,

    @SerializedName("status")
    @Expose
    var status: String?,

    @SerializedName("created")
    @Expose
    var created: String?,

    @SerializedName("updated")
    @Expose
    var updated: String?,

    @SerializedName("mobile_no")
    @Expose
    var mobile_no: String?,

    @SerializedName("beat_details")
    @Expose
    var beatDetails: ArrayList<GroupProductList>?,

    @SerializedName("checkin_attachments")
    @Expose
    var checkin_attachments: List<Attachment>?,

    @SerializedName("checkout_attachments")
    @Expose
    var checkout_attachments: List<Attachment>?,
    ) : Parcelable {

    companion object {
        /**
         * Being a var, this shared callback can be replaced at runtime, which affects every
         * adapter that reads it.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<Attendence> = object : DiffUtil.ItemCallback<Attendence>() {
            override fun areItemsTheSame(
                oldItem: Attendence,
                newItem: Attendence
            ): Boolean {
                // Kotlin's null-safe equality makes two records that both lack an id count as the
                // same item, since null == null is true.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Attendence,
                newItem: Attendence
            ): Boolean {
                // Data-class equality compares every constructor property, including the lists, so
                // a change in any one field, such as checkoutTime, triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
