package cylanor.my.distributor.tracker.models.noticeboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of notice_view_list / get_notice_viewed_list: who saw (or answered) a notice, and when.
 */
data class NoticeViewResponse(
    @Expose @SerializedName("data") val model: List<NoticeViewModel>?
) : BaseResponse() {

    data class NoticeViewModel(
        @Expose @SerializedName("id") val id: String?,
        @Expose @SerializedName("username") val username: String?,
        @Expose @SerializedName("created") val created: String?
    )
}
