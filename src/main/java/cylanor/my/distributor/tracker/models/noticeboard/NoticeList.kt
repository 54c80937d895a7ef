package cylanor.my.distributor.tracker.models.noticeboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of the notice lists (admin_notice_list_new, assigned_notice_list, get_notice_details).
 */
data class NoticeList(
    @Expose @SerializedName("notice_list") val notice_list: List<Notice_list>?
) : BaseResponse()
