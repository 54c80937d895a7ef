/*
 * Holds one attendance record: check-in and check-out values, route plans, daily report, meter
 * reading and two attachment lists, all nullable; most property names equal their JSON keys.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CheckResponse(var check_in: String?, var check_out: String?, var route_plans: String?,
                         var attendance_id: String?, var checkin_time: String?, var checkin_date: String?,
                         var daily_report: String?,
                         @Expose
                         @SerializedName("checkin_attachments")
                         var checkin_attachments: MutableList<Attachment>?,
                         @Expose
                         @SerializedName("checkout_attachments")
                         var checkout_attachments: MutableList<Attachment>?,
                         var meter_reading: String?,
                         var attendance_status: String?,
                         var field_work: String?) : Serializable
