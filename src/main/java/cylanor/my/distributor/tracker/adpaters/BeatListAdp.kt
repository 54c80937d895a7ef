/*
 * Displays paged beat entries (GroupProductList) as rows, plus a trailing network-state row when
 * the base adapter reports an extra row. Tapping a row adds that beat to selected or removes it,
 * matching by id, and rebinds the row so its checkbox shows the result. The checkbox is hidden for
 * view-only actions and is never clickable itself, so the row click is the only toggle. Tapping
 * the outlet count opens OnlyOutletListActivity with that beat's outletDetails. Callers read
 * selected to get the choice, or assign it to preset the choice, which redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M

class BeatListAdp(val action: String?, val onRetryClick: (View, Int) -> Unit) :
    ParentPagingAdapter<GroupProductList>(
        GroupProductList.DIFF_CALLBACK
    ) {
    /**
     * Assigning a new list redraws all rows so their checkboxes match it, while the row click
     * mutates the current list in place and refreshes only that row.
     */
    var selected = arrayListOf<GroupProductList>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.adapter_item_beat_list -> ViewHolder(
                inflater.inflate(
                    R.layout.adapter_item_beat_list,
                    parent,
                    false
                )
            )
            R.layout.network_state_item -> NetworkStateItemViewHolder(
                inflater.inflate(
                    R.layout.network_state_item, parent, false
                ), onRetryClick
            )
            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // When the base adapter reports an extra row, the last position is the network-state row;
        // every other position is a beat row.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_beat_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_beat_list -> (holder as ViewHolder).bindtTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }

    /**
     * Matches by id, not by object equality, so a reloaded copy of a selected beat still counts as
     * selected.
     */
    private fun contains(groupProductList: GroupProductList): Boolean {
        return selected.any {
            groupProductList.id == it.id
        }
    }

    /**
     * Uses an iterator so entries can be removed during the loop, and removes every entry with
     * that id, not just the first.
     */
    private fun removeItem(groupProductList: GroupProductList) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val user = iterator.next()
            if (groupProductList.id == user.id)
                iterator.remove()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // The two action strings hide the checkbox for read-only use; any other action,
            // including null, shows it.
            if (action == "ACTION_SELECTED_BEATS" || action == "ACTION_VIEW_BEAT") {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.VISIBLE
            }
            // The checkbox ignores taps so a tap reaches the row listener below and toggles
            // selection there.
            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isClickable = false
            itemView.setOnClickListener {
                if (contains(getItem(adapterPosition)!!)) {
                    removeItem(getItem(adapterPosition)!!)
                } else {
                    selected.add(getItem(adapterPosition)!!)
                }
                // Rebinding this position makes bindtTo re-read contains and update the checkbox.
                notifyItemChanged(adapterPosition)
            }
            itemView.findViewById<TextView>(R.id.outletCount).setOnClickListener {
                OnlyOutletListActivity.viewWithoutAssignOption(
                    itemView.context as Activity,
                    null,
                    getItem(adapterPosition)?.outletDetails
                )
            }
        }

        fun bindtTo(item: GroupProductList?) {
            itemView.findViewById<TextView>(R.id.name).text = item?.name
            itemView.findViewById<TextView>(R.id.createdDate).text =
                M.getFormattedDate(item?.created)
            // Checked state comes from the item at the current adapter position rather than the
            // item argument.
            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked =
                contains(getItem(adapterPosition)!!)
            // The text is the outlet count followed by an arrow hint, which shows "null" when item
            // is null.
            itemView.findViewById<TextView>(R.id.outletCount).text = "${item?.outlet_count}    >>>"
        }
    }
}
