package cylanor.my.distributor.tracker.models.Allowance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of complete_allowance_list: one page of every employee's allowance claims.
 */
data class CompleteAllowance(
    @Expose @SerializedName("allowance_list") val allowance_list: List<Allowance_list>?
) : BaseResponse()
