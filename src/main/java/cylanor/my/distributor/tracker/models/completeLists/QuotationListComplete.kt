package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Quotation_list

/**
 * Reply of complete_quotation_list: every employee's quotation requests in a date range.
 */
data class QuotationListComplete(
    @Expose @SerializedName("quotation_list") val quotation_list: List<Quotation_list>?
) : BaseResponse()
