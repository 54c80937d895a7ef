package cylanor.my.distributor.tracker.models.noticeboard

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import kotlinx.parcelize.Parcelize

/**
 * A notice on the notice board, with the employees it is for. is_urgent is "1"/"0"; view_count
 * (how many have seen it) is sent only to whoever may list the viewers.
 */
@Parcelize
data class Notice_list(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("title") val title: String?,
    @Expose @SerializedName("description") val description: String?,
    @Expose @SerializedName("is_urgent") val is_urgent: String?,
    @Expose @SerializedName("view_count") val view_count: String?,
    @Expose @SerializedName("updated") val updated: String?,
    @Expose @SerializedName("employees") val employees: List<EmployeeModel>?
) : Parcelable {

    fun isUrgentBool(): Boolean = "1" == is_urgent

    fun isViewVisible(): Boolean = !view_count.isNullOrEmpty()
}
