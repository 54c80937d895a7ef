package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the discount slab list (get_list_by_table discount_slabs) and of add_discount_slab.
 */
data class SlabResponse(
    @Expose @SerializedName("data") val data: List<SlabModel>?
) : BaseResponse()
