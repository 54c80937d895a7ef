package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of remind_checkin_checkout_list.
 */
data class RemindCheckinCheckoutList(
    @Expose @SerializedName("data") val data: ArrayList<CheckinCheckoutList>?
) : BaseResponse()
