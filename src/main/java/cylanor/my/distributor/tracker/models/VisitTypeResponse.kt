package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_list_by_table for daily_report_visits: the visit types of a daily report.
 */
data class VisitTypeResponse(
    @Expose @SerializedName("data") val data: List<VisitTypeModel>?
) : BaseResponse() {

    /** A visit type; the spinner shows its text. */
    data class VisitTypeModel(
        @Expose @SerializedName("visit") val visit: String?
    ) {
        override fun toString(): String = visit ?: ""
    }
}
