package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

/**
 * Body of save_current_stock: an outlet's stock count per product, taken at a branch.
 */
data class SaveCurrentStock(
    @SerializedName("outlet_id") val outletId: String?,
    @SerializedName("branch_name") val branchName: String?,
    @SerializedName("stock") val stock: List<CurrentStock>?
)
