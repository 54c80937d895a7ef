/*
 * Holds one history record that Gson fills from JSON, with a display date and a DiffUtil callback
 * for list adapters. The annotated properties map to snake_case keys through @SerializedName. The
 * count fields after not_visit_count have no annotations, and notVisitedOutlets has
 * @SerializedName but no @Expose. All values stay as nullable strings, counts included.
 */
package cylanor.my.distributor.tracker.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.utils.M

data class History_(
    @field:Expose @field:SerializedName(
        "count"
    ) var count: String?,
    @field:Expose @field:SerializedName(
        "appointment_id"
    ) var appointmentId: String?,
    @field:Expose @field:SerializedName(
        "created"
    ) var created: String?,
    @field:Expose @field:SerializedName(
        "checkin_count"
    ) var checkinCount: String?,
    @field:Expose @field:SerializedName(
        "attendance_id"
    ) var attendance_id: String?,

    @field:Expose @field:SerializedName(
        "not_visit_count"
    ) var not_visit_count: String?,

    val liaison_count: String?,
    val dsr_count: String?,
    val service_count: String?,
    val distributor_count: String?,
    val outlet_count: String?,

    val retailer_count: String?,
    val authorised_retailer_count: String?,

    @SerializedName( "not_visited_outlets")
    val notVisitedOutlets: String?

)
{

    /**
     * Recomputed from created on every read, so it follows later changes to that var.
     */
    val formattedDate: String
        get() = M.getFormattedDate(created)


    /**
     * Prints only count, appointmentId and created; the other fields are left out of the text.
     */
    override fun toString(): String {
        return "History_{" +
                "count='" + count + '\''.toString() +
                ", appointmentId='" + appointmentId + '\''.toString() +
                ", created='" + created + '\''.toString() +
                '}'.toString()
    }

    companion object {
        /**
         * A var, so the callback can be reassigned at runtime.
         */
        var DIFF_CALLBACK: DiffUtil.ItemCallback<History_> = object : DiffUtil.ItemCallback<History_>() {
            override fun areItemsTheSame(oldItem: History_, newItem: History_): Boolean {
                // Item identity rests on attendance_id alone; two items whose ids are both null
                // count as the same item.
                return oldItem.attendance_id == newItem.attendance_id
            }

            override fun areContentsTheSame(oldItem: History_, newItem: History_): Boolean {
                // Uses data-class equality over every constructor property, so any changed field
                // makes the adapter rebind the row.
                return oldItem == newItem
            }
        }
    }
}
