/*
 * Pairs an outlet id with its product detail entries, which Gson maps from the "outlet_id" and
 * "details" keys.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class AssignOutletProducts(

	@SerializedName("outlet_id")
	val outletId: String? = null,

	@SerializedName("details")
	val details: List<DetailsItem>? = null
)
