/*
 * Holds one product group parsed by Gson, with ids, counts and timestamps as nullable strings plus
 * nested product and outlet details; its companion gives list adapters a DiffUtil callback.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class GroupProductList(
    val id: String?,
    val admin_id: String?,
    val group: String?,
    val product_ids: String?,
    val user_id: String?,
    val user_type: String?,
    val created: String?,
    val updated: String?,
    val product_count: String?,
    val name: String?,
    val outlet_id: String?,
    val outlet_count: String?,
    @SerializedName("product_details") val productDetail: List<ProductListResponse.ProductListModel>?,
    @SerializedName("outlet_details") val outletDetails: ArrayList<GetDistributorModel>?
) : Parcelable {

    companion object {

        var DIFF_CALLBACK: DiffUtil.ItemCallback<GroupProductList> =
            object : DiffUtil.ItemCallback<GroupProductList>() {
                override fun areItemsTheSame(
                    oldItem: GroupProductList,
                    newItem: GroupProductList
                ): Boolean {
                    // Items match by server id alone, so two items with null ids also count as the
                    // same item.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: GroupProductList,
                    newItem: GroupProductList
                ): Boolean {
                    // This is not a data class, so == falls back to reference equality: separately
                    // parsed copies always count as changed and get rebound.
                    return oldItem == newItem
                }
            }
    }
}
