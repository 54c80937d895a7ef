/*
 * Gson maps all outlets from "data" and the assigned ones from "assigned_outlets"; each list stays
 * null when its key is absent.
 */
package cylanor.my.distributor.tracker.models

import com.google.gson.annotations.SerializedName

data class AllOutletResponse (
    @SerializedName("data")
    val data: ArrayList<GetDistributorModel>? = null,

        @SerializedName("assigned_outlets")
    val assignedOutlets: ArrayList<GetDistributorModel>? = null

) : BaseResponse()
