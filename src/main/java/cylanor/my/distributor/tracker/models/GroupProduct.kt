/*
 * Wraps a Gson-parsed response holding a success flag, a message and the group list read from
 * "data", parcelable so it can go into a Bundle.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupProduct(
    val success: String?,
    val message: String?,
    @SerializedName("data") val groupProductList: List<GroupProductList>?
) : Parcelable
