package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_products_by_code: the product with that code.
 */
data class SingleProductResponse(
    @Expose @SerializedName("data") val data: ProductListResponse.ProductListModel?
) : BaseResponse()
