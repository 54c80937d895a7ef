package cylanor.my.distributor.tracker.models.subadmin

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.BaseResponse

/**
 * Reply of sub_employee_list: the admin's sub-admins.
 */
data class SubAdminList(
    @Expose @SerializedName("sub_employee_list") val sub_employee_list: ArrayList<Sub_employee_list>?
) : BaseResponse()
