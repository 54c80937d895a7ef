package cylanor.my.distributor.tracker.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A discount slab of the admin (percent in discount), offered as margin chips when ordering.
 */
data class SlabModel(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("discount") val discount: String?,
    @Expose @SerializedName("created") val created: String?
) {
    companion object {
        val DIFF: DiffUtil.ItemCallback<SlabModel> = object : DiffUtil.ItemCallback<SlabModel>() {
            override fun areItemsTheSame(oldItem: SlabModel, newItem: SlabModel): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SlabModel, newItem: SlabModel): Boolean = oldItem == newItem
        }
    }
}
