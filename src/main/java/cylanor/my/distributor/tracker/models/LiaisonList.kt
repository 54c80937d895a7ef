/*
 * Holds one liaison entry read by Gson. Its toString gives the visit type, or an empty string when
 * that is null, so the text "null" never appears.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LiaisonList(@Expose
					   @SerializedName("id")
					   var id: String?,
					   @Expose
					   @SerializedName("visit_type")
					   var visit_type: String?,
					   @Expose
					   @SerializedName("tracker_status_type")
					   var tracker_status_type: String?) {
	override fun toString(): String {
		return if (visit_type != null) visit_type!! else ""
	}
}
