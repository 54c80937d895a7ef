/*
 * Lists GetDistributorModel distributors in a RecyclerView, and fills each row with id, name,
 * contact person, dealer category, phone, address and status. Each holder hides the checkbox, the
 * options and call icons and several sub-layouts when it is created, so rows show text only. A row
 * tap sends the distributor's id, response, name and margin, along with userid and
 * checkInRequired, to PlaceOrderActivity.showEditDelete. The adapter also keeps a selected list
 * matched by id. setSelectAll fills or empties that list from the current list, and assigning
 * selected or calling updateList redraws all rows.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.models.GetDistributorModel

class OnlyDistAdp(
    private val context: Context,
    private val action: String?,
    private var list: ArrayList<GetDistributorModel>,
    var userid: String?,
    private val checkInRequired: Boolean
) : RecyclerView.Adapter<OnlyDistAdp.ViewHolder>() {

    /**
     * The setter stores the new list by reference and redraws every row. Changes made through
     * clear or add skip the setter, so setSelectAll has to call notifyDataSetChanged itself.
     */
    var selected: ArrayList<GetDistributorModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_distributor, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.distributorId).text = list[position].id
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = list[position].name
        holder.itemView.findViewById<TextView>(R.id.personName).text = list[position].concernedPerson
        holder.itemView.findViewById<TextView>(R.id.dealerCategory).text = list[position].dealer_category
        holder.itemView.findViewById<TextView>(R.id.mobile).text = list[position].phone
        holder.itemView.findViewById<TextView>(R.id.address).text = list[position].address
        holder.itemView.findViewById<TextView>(R.id.status).text = list[position].status
    }

    /**
     * Matches by id rather than by object identity, so a different instance with the same id
     * counts as selected. The lookup is a linear scan of selected.
     */
    private fun contains(model: GetDistributorModel): Boolean {
        for (item: GetDistributorModel in selected) {
            if (model.id == item.id) {
                return true
            }
        }
        return false
    }

    /**
     * Removes every entry with a matching id, not only the first. It goes through the iterator so
     * that removing during the loop does not throw ConcurrentModificationException.
     */
    private fun removeItem(model: GetDistributorModel) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (model.id == item.id) {
                iterator.remove()
            }
        }
    }

    /**
     * When selectAll is true, selected is cleared first and then gets every current item, so five
     * distributors always give exactly five entries, even if some were selected before. When
     * false, selected ends up empty.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(list)
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A null argument keeps the current list but still redraws all rows. selected is left
     * untouched either way, so it can keep entries whose ids are not in the new list.
     */
    fun updateList(data: ArrayList<GetDistributorModel>?) {
        if (data != null) {
            this.list = data
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // These views are hidden once per holder, and no bind changes them back, so recycled
            // rows keep the same reduced layout.
            itemView.findViewById<View>(R.id.viewDist).visibility = View.GONE
            itemView.findViewById<androidx.appcompat.widget.AppCompatCheckBox>(R.id.checkBox).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.btnCall).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.btnsLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.distributorLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.statusLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.dealerLayout).visibility = View.GONE
            // adapterPosition is read at tap time, so the data sent comes from the distributor the
            // row currently shows.
            itemView.setOnClickListener { view ->
                PlaceOrderActivity.showEditDelete(context, list[adapterPosition].id, list[adapterPosition].response, userid, list[adapterPosition].name, list[adapterPosition].margin, checkInRequired)
            }
        }
    }
}
