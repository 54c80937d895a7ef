/*
 * Binds check-in and check-out rows for RemindCheckoutActivity and keeps a selection list that the
 * activity reads when it sends notifications. Selection is matched by item id rather than by
 * object identity, because contains and remove both compare id. Because of this, rows stay checked
 * after addData swaps in new objects that carry the same ids. Every change to the selection calls
 * notifyDataSetChanged, so each checkbox is re-read from contains when its row is bound again.
 */
package cylanor.my.distributor.tracker.admin

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_reminder_checkin_checkout.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.CheckinCheckoutList

class RemindCheckoutAdapter(val context: Context, var list: ArrayList<CheckinCheckoutList>) : RecyclerView.Adapter<RemindCheckoutAdapter.ViewHolder>() {

    /**
     * The rows the user picked, held apart from list and left untouched when list is replaced.
     */
    var selected = ArrayList<CheckinCheckoutList>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_reminder_checkin_checkout, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.itemView.userIdRemindCheckinCheckout.text = list[position].user_id
        holder.itemView.employeeNameRemindCheckinCheckout.text = list[position].employee_name
        holder.itemView.locationRemindCheckinCheckout.text = list[position].checkin_location
        holder.itemView.locationCheckoutRemindCheckinCheckout.text = list[position].checkout_location

        // A check-in location that is neither empty nor "-" means the employee has checked in but
        // not checked out; any other value makes the row read Absent.
        if (!TextUtils.isEmpty(list[position].checkin_location) && list[position].checkin_location != "-") {
            holder.itemView.statusRemindCheckinCheckout.text = "Checkout pending"
        } else {
            holder.itemView.statusRemindCheckinCheckout.text = "Absent"
        }

        // Known codes map to labels: "0" shows Absent, "1" notified about check-in and "2"
        // notified about check-out. Any other value, e.g. "3", is shown as it is.
        if(list[position].notified_status == "0"){
            holder.itemView.notifiedStatusRemindCheckinCheckout.text = "Absent"
        }else if(list[position].notified_status == "1"){
            holder.itemView.notifiedStatusRemindCheckinCheckout.text = "Notified about Checkin"
        }else if(list[position].notified_status == "2"){
            holder.itemView.notifiedStatusRemindCheckinCheckout.text = "Notified about Checkout"
        }else{
            holder.itemView.notifiedStatusRemindCheckinCheckout.text = list[position].notified_status
        }

        if (!TextUtils.isEmpty(list[position].checkout_location) && !TextUtils.isEmpty(list[position].checkout_time)) {
        }

        // The checkbox is set from the selection on every bind, since a recycled view would
        // otherwise keep the previous row's check state.
        holder.itemView.remindCheckinCheckoutCV.isChecked = contains(list[position])
    }

    fun addData(data: ArrayList<CheckinCheckoutList>) {
        // Keeps the caller's list itself as the backing list, and every row is redrawn afterwards.
        list = data
        notifyDataSetChanged()
    }

    fun selectAll(all: Boolean) {
        if (all) {
            // Clearing first avoids duplicates when select-all runs after some rows were already
            // tapped.
            selected.clear()
            selected.addAll(list)
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    fun contains(model: CheckinCheckoutList): Boolean {
        for (list in selected) {
            if (model.id == list.id) {
                return true
            }
        }
        return false
    }

    /**
     * Removes every entry whose id matches, not only the first one.
     */
    fun remove(model: CheckinCheckoutList) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            if (model.id == list.id) {
                iterator.remove()
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // Ignores taps on a row whose position is no longer valid, e.g. while the data is
                // changing, which would otherwise index list out of range.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // A tap toggles the row: if it is already selected by id it is removed, otherwise
                // it is added.
                if (contains(list[adapterPosition])) {
                    remove(list[adapterPosition])
                } else {
                    selected.add(list[adapterPosition])
                }

                notifyDataSetChanged()
            }
        }
    }
}
