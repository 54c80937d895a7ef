package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of get_collected_payments: the payments collected against one order.
 */
data class PaymentCollectionDetailResponse(
    @Expose @SerializedName("data") val data: List<PaymentCollectionDetailModel>?
) : BaseResponse()
