/*
 * Lists beats with their name, formatted creation date, outlet count and a selection checkbox. The
 * selection is held in `selected` and matched by beat id, not by object identity, so equal ids
 * from different lists count as the same beat. The checkbox is hidden for actions
 * "ACTION_SELECTED_BEATS" and "ACTION_VIEW_BEAT" and shown for any other action, including null.
 * Tapping the checkbox toggles the beat's membership in `selected` and rebinds the row. Tapping
 * the row itself opens the outlet list for that beat.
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
import cylanor.my.distributor.tracker.utils.M

class BeatAdpWithoutPag(var list: ArrayList<GroupProductList>, val action: String?) :
    RecyclerView.Adapter<BeatAdpWithoutPag.ViewHolder>() {
    /**
     * Assigning a new list here redraws every row, because each row's checked state comes from
     * this list.
     */
    var selected = ArrayList<GroupProductList>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_beat_list, parent, false)
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val beat = list[position]
        with(holder.itemView) {
            findViewById<TextView>(R.id.name).text = beat.name
            findViewById<TextView>(R.id.createdDate).text = M.getFormattedDate(beat.created)
            // The checked state is recomputed from `selected` on every bind. A recycled checkbox
            // therefore never carries a stale tick from another beat.
            findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = contains(beat)
            // For example, an outlet_count of 5 shows as "5    >>>".
            findViewById<TextView>(R.id.outletCount).text = "${beat.outlet_count}    >>>"
        }
    }

    fun addItem(model: MutableList<GroupProductList>) {
        // The argument must really be an ArrayList. Any other MutableList makes this cast throw
        // ClassCastException.
        list = model as ArrayList<GroupProductList>
        notifyDataSetChanged()
    }

    private fun contains(beat: GroupProductList): Boolean {
        // A linear scan by id, so each bind costs time proportional to the number of selected
        // beats.
        selected.forEach {
            if (beat.id == it.id) {
                return true
            }
        }
        return false
    }

    private fun removeItem(beat: GroupProductList) {
        // Removes every entry with a matching id, so duplicates in `selected` are all dropped. The
        // explicit iterator avoids a ConcurrentModificationException.
        selected.iterator().let {
            while (it.hasNext()) {
                val current = it.next()
                if (beat.id == current.id) {
                    it.remove()
                }
            }
        }
    }

    fun updateList(selectedBeat: ArrayList<GroupProductList>) {
        this.selected = selectedBeat
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            when (action) {
                "ACTION_SELECTED_BEATS" -> {
                    itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
                }
                "ACTION_VIEW_BEAT" -> {
                    itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.GONE
                }
                else -> {
                    itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).visibility = View.VISIBLE
                }
            }
            itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).setOnClickListener {
                list?.let {
                    // The toggle follows membership in `selected`, not the checkbox's own state.
                    // Setting isChecked here only gives feedback until the rebind.
                    if (contains(it[adapterPosition])) {
                        itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = false
                        removeItem(it[adapterPosition])
                    } else {
                        itemView.findViewById<AppCompatCheckBox>(R.id.selectBeat).isChecked = true
                        selected.add(it[adapterPosition])
                    }
                    // Rebinds the row so that its checked state is read back from `selected`.
                    notifyItemChanged(adapterPosition)
                }
            }
            itemView.setOnClickListener {
                // Passes only this beat's outletDetails, with null as the second argument.
                OnlyOutletListActivity.viewOutletsForBeat(
                    itemView.context as Activity, null,
                    list[adapterPosition].outletDetails)
            }
        }
    }
}
