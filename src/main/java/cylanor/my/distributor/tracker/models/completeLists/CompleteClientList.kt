package cylanor.my.distributor.tracker.models.completeLists

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of the all-employees client list; the screen only checks that data came back.
 */
data class CompleteClientList(
    @Expose @SerializedName("data") val data: List<Any>?
) : BaseResponse()
