package cylanor.my.distributor.tracker.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One department (GetStatus.data). Dropdowns show its name.
 */
data class StatusList(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?
) {
    override fun toString(): String = name ?: ""

    companion object {
        val DIFF: DiffUtil.ItemCallback<StatusList> = object : DiffUtil.ItemCallback<StatusList>() {
            override fun areItemsTheSame(oldItem: StatusList, newItem: StatusList): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: StatusList, newItem: StatusList): Boolean = oldItem == newItem
        }
    }
}
