package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One row of a table picked from the common selection list (get_list_by_table, paged).
 */
@Parcelize
data class SelectionModel(
    @Expose @SerializedName("id") val id: String?,
    @Expose @SerializedName("name") val name: String?
) : Parcelable {
    companion object {
        var DIFF_CALLBACK: DiffUtil.ItemCallback<SelectionModel> = object : DiffUtil.ItemCallback<SelectionModel>() {
            override fun areItemsTheSame(oldItem: SelectionModel, newItem: SelectionModel): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SelectionModel, newItem: SelectionModel): Boolean = oldItem == newItem
        }
    }
}
