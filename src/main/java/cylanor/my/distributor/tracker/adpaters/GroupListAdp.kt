/*
 * Shows a paged list of product groups, plus a trailing network-state row when the base adapter
 * reports an extra row. A group row shows the name, product count and created date, and its
 * checkbox is checked when the group id equals groupId. The checkbox is hidden for the
 * "ACTION_VIEW_GROUP" action. Tapping the checkbox toggles the group in selected by id. Adding a
 * group returns selected under the "data" extra with RESULT_OK and finishes the host, which
 * therefore must be an Activity. Tapping the row opens ProductSpinnerActivity.viewGroupProduct
 * with the group id.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.models.GroupProductList
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder

class GroupListAdp(var list:ArrayList<GroupProductList>,val groupId:String?,val action: String?,val onRetryClick: View.(position:Int)->Unit) : ParentPagingAdapter<GroupProductList>(GroupProductList.DIFF_CALLBACK) {

    /**
     * Assigning a new list redraws every row. Adding to or removing from the existing list does
     * not run this setter.
     */
    var selected=ArrayList<GroupProductList>()
        set(selected) {
            field = selected
            notifyDataSetChanged()
        }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).setOnClickListener {
                // Membership is checked by id, not by object equality, so a second tap on a
                // selected group removes it.
                if (conatin(getItem(adapterPosition)!!))
                {
                    removeItem(getItem(adapterPosition)!!)
                }
                else
                {
                    // Selecting a group hands the selection back to the caller and closes the screen
                    selected.add(getItem(adapterPosition)!!)
                    val intent=Intent()
                    // selected is an ArrayList, so it goes into the intent as a Serializable extra
                    // under the key "data".
                    intent.putExtra("data",selected)
                    (itemView.context as Activity).setResult(Activity.RESULT_OK,intent)
                    (itemView.context as Activity).finish()
                }
                // Rebinds this row. bindTo takes the checkbox state from groupId, not from
                // selected.
                notifyItemChanged(adapterPosition)
            }
            itemView.setOnClickListener {
                ProductSpinnerActivity.viewGroupProduct(itemView.context,getItem(adapterPosition)?.id)
            }
        }
        fun bindTo(item: GroupProductList?) {
            itemView.findViewById<TextView>(R.id.groupName).text=item?.group
            // A count of 5 shows as "5   >>>". A null item shows "null   >>>", because toString
            // runs on the null result.
            itemView.findViewById<TextView>(R.id.productCount).text=item?.product_count.toString()+"   >>>"
            itemView.findViewById<TextView>(R.id.createdDate).text=item?.created
            // When the item is null and groupId is also null, the comparison is true and the box
            // is checked.
            itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).isChecked=item?.id==groupId
            if ("ACTION_VIEW_GROUP"==action)
                itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).visibility = View.GONE
            else
                itemView.findViewById<AppCompatCheckBox>(R.id.selectGroup).visibility = View.VISIBLE
        }
    }

    /**
     * View types are layout resource ids, so the value from getItemViewType picks the layout
     * directly. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            R.layout.adapter_item_group_list -> {
                val view = inflater.inflate(R.layout.adapter_item_group_list, parent, false)
                ViewHolder(view)
            }
            R.layout.network_state_item -> {
                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view,onRetryClick)
            }
            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 20 groups and an extra row, itemCount is 21, so position 20 becomes the
        // network-state row.
        return if(hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_group_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_group_list -> (holder as ViewHolder).bindTo(getItem(position))
            // The status row is bound with the base adapter's current networkState. The retry
            // handler comes from the constructor.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    fun addItem(groupProductList: List<GroupProductList>)
    {
        // The argument must really be an ArrayList, otherwise this cast throws ClassCastException.
        // Rows are bound from getItem, not from this list.
        list= groupProductList as ArrayList<GroupProductList>
        notifyDataSetChanged()
    }


    /**
     * Linear scan of selected that returns true at the first id match.
     */
    private fun conatin(groupProductList: GroupProductList):Boolean
    {
        for (list in selected)
        {
            if (groupProductList.id==list.id) {
                return true
            }
        }
        return false
    }


    private fun removeItem(groupProductList: GroupProductList)
    {
        // Removes every entry with a matching id. Using the iterator allows removal during the
        // loop without a ConcurrentModificationException.
        val iterator = selected.iterator()
        while (iterator.hasNext())
        {
            if (iterator.next().id==groupProductList.id) {
                iterator.remove()
            }
        }
    }




}
