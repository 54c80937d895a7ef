package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.Leaves

/**
 * Reply of the all-employees client list: the clients, shown in the client list's rows.
 */
data class CompleteClientList(
    @Expose @SerializedName("data") val data: List<Leaves>?
) : BaseResponse()
