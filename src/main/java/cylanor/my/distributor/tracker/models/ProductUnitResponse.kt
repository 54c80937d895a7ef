/*
 * Wraps an optional list of product units in a BaseResponse. Each unit is a SearchableModel whose
 * text is name followed by short_name in brackets, and a null part prints as null.
 */
package cylanor.my.distributor.tracker.models

import com.webfreaksolution.searchdialog.SearchableModel

data class ProductUnitResponse(
    val data: ArrayList<ProductUnitModel>? = null
) : BaseResponse() {

    data class ProductUnitModel(
        val id: String?,
        val admin_id: String?,
        val name: String?,
        val short_name: String?
    ) : SearchableModel() {
        override fun toString(): String {
            return "$name ($short_name)"
        }
    }
}
