package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the paged get_list_by_table: one page of table rows.
 */
data class CommonSelectionModel(
    @Expose @SerializedName("data") val data: List<SelectionModel>?
) : BaseResponse()
