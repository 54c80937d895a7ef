/*
 * Shows dispatched orders in a RecyclerView, one row per DispatchedOrders item, filling the row's
 * text fields from that item. Tapping a row opens its history detail, and its options icon opens
 * an edit menu. Both look up the item by the holder's current adapterPosition in lis. setData
 * replaces the whole list and redraws every row.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import kotlinx.android.synthetic.main.adapter_item_get_dispatch_oreders.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.DispatchedOrders
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class GetDispatchedAdapter(
    internal val ctx: Context,
    internal var lis: ArrayList<DispatchedOrders>
) : RecyclerView.Adapter<GetDispatchedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_get_dispatch_oreders,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return lis.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // Rows are recycled, so every field is set on each bind, which keeps a row from showing an
        // earlier item's values.
        val dispatchedOrders = lis[position]

        holder.itemView.postedDateOfDispatchOrder.text = dispatchedOrders.created
        holder.itemView.idOfDispatchOrder.text = dispatchedOrders.id
        holder.itemView.orderIdOfDispatchOrder.text = dispatchedOrders.order_id
        holder.itemView.distIdOfDispatchOrder.text = dispatchedOrders.distributor_name
        holder.itemView.totalQuantityOfDispatchOrder.text = dispatchedOrders.total_quantity
        holder.itemView.quantityOfDispatchOrder.text = dispatchedOrders.quantity
        holder.itemView.productIdOfDispatchOrder.text = dispatchedOrders.product_name
        holder.itemView.pendingOfDispatchOrder.text = dispatchedOrders.pending
        holder.itemView.outletNameOfDispatchOrder.text = dispatchedOrders.outlet_name

        // Pending is colored red and quantity green; the colors are applied again on every bind.
        holder.itemView.pendingOfDispatchOrder.setTextColor(ContextCompat.getColor(ctx, R.color.red))
        holder.itemView.quantityOfDispatchOrder.setTextColor(ContextCompat.getColor(ctx, R.color.green))

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The init block runs once per holder when it is created, so the super-stocker check hides
         * the outlet row for every row that holder later shows.
         */
        init {
            if (PreferenceUtils.getInstance().isSuperStocker) {

                itemView.outletNameOfDispatchOrderLayout.visibility = View.GONE

            }

            itemView.setOnClickListener {
                // The position is read at click time, so the tap opens the item the holder shows
                // now, not the one it was created for.
                DispatchActivity.showDetailOfHistory(ctx, lis[adapterPosition])
            }

            itemView.optionsClickEnquiry.setOnClickListener {

                onClick(it)

            }

        }

        private fun onClick(it: View?) {
            // The popup is anchored to the tapped options view so it opens beside that row.
            val popupMenu = PopupMenu(ctx, it!!)
            popupMenu.menuInflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
            if (PreferenceUtils.getInstance().isEmployee) {
                // For employees the menu's second item, at index 1, is hidden, leaving the others
                // visible.
                popupMenu.menu.getItem(1).isVisible = false
            }
            popupMenu.setOnMenuItemClickListener { menuItem ->
                if (menuItem.itemId == cylanor.my.rex.tracker.R.id.edit) {
                    // Only the edit item is handled; any other item returns false, which leaves
                    // its click unhandled.
                    popupMenu.dismiss()

                    DispatchActivity.editDispacth(ctx, lis[adapterPosition])
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
            // MenuPopupHelper shows the same menu with its icons forced visible.
            MenuPopupHelper(ctx, popupMenu.menu as MenuBuilder, it)
                    .apply {
                        setForceShowIcon(true)
                    }.show()
        }

    }



    /**
     * The list reference is replaced without copying, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun setData(arrayList: ArrayList<DispatchedOrders>) {
        lis = arrayList
        notifyDataSetChanged()
    }


}
