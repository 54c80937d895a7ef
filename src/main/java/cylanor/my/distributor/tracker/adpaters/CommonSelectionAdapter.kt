/*
 * Lists paged SelectionModel names as single-line text rows, plus a trailing network-state row
 * whose retry button calls onRetryClick. Tapping a name ends the hosting activity with RESULT_OK
 * and an intent carrying the chosen SelectionModel under the "data" extra. The screen therefore
 * acts as a picker, and its result goes to the activity that started it for a result.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.models.SelectionModel
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder

class CommonSelectionAdapter(val onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<SelectionModel>(
    SelectionModel.DIFF_CALLBACK
) {
    override fun getItemViewType(position: Int): Int {
        // The last position is the network-state row only when the base adapter reports an extra
        // row.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            // The platform layout id doubles as the view type, and onCreateViewHolder matches on
            // the same id.
            android.R.layout.simple_list_item_1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            android.R.layout.simple_list_item_1 ->ViewHolder(
                inflater.inflate(
                    android.R.layout.simple_list_item_1,
                    parent,
                    false
                )
            )
            R.layout.network_state_item -> NetworkStateItemViewHolder(
                inflater.inflate(R.layout.network_state_item, parent, false),
                onRetryClick
            )
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            android.R.layout.simple_list_item_1 -> (holder as ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }
    inner class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        init {
            // Set once per holder, so every recycled row keeps a white background.
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.setOnClickListener {
                val intent = Intent(itemView.context, AddOutletActivity::class.java)
                // The item is read at the holder's current position, and putExtra needs
                // SelectionModel to be Parcelable or Serializable to compile.
                intent.putExtra("data", getItem((adapterPosition)))
                (itemView.context as Activity).setResult(Activity.RESULT_OK, intent)
                (itemView.context as Activity).finish()
            }
        }

        /**
         * The cast holds because simple_list_item_1's root view is a TextView.
         */
        fun bindTo(item: SelectionModel?) {
            (itemView as TextView).text = item?.name
        }
    }
}
