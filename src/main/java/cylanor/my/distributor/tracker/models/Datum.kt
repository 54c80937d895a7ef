/*
 * Holds one visit-type option that Gson reads from JSON, with an id and a tracker status type.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Datum(
    @SerializedName("id")
    @Expose
    var id: String?,

    @SerializedName("visit_type")
    @Expose
    var visit_type: String?,

    @SerializedName("tracker_status_type")
    @Expose
    var tracker_status_type: String?
) {
    /**
     * A null visit_type displays as an empty string.
     */
    override fun toString(): String {
        return visit_type ?: ""

    }
}
