package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of super_stockist_login and area_manager_login.
 */
data class LoginSuperStockist(
    @Expose @SerializedName("details") val details: Details?
) : BaseResponse()
