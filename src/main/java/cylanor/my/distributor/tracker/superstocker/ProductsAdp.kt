/*
 * Lists the products chosen for a request order, with name, distributor price, total, quantity and
 * previous stock. addData replaces the list and records the action. The action decides, when each
 * holder is created, whether the edit and delete buttons appear. Edit hands the item and its index
 * to the onEdit callback, and the caller sends the changed item back through update. update writes
 * it into both this list and RequestorderSSActivity.selectedProducts. Delete removes the row from
 * this list alone.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductRO

class ProductsAdp(val ctx: Context, internal var list: ArrayList<ProductRO>, val onEdit: (ProductRO, Int) -> Unit) : RecyclerView.Adapter<ProductsAdp.ViewHolder>() {
    /**
     * Read only in ViewHolder init, so a new value affects holders created afterwards, not holders
     * that are rebound.
     */
    var action: String? = null

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ProductsAdp.ViewHolder {
        return ViewHolder(LayoutInflater.from(p0.context).inflate(R.layout.adapter_item_outlet_products, p0, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(p0: ProductsAdp.ViewHolder, p1: Int) {
        p0.itemView.findViewById<TextView>(R.id.productName).text = list[p1].product_name
        p0.itemView.findViewById<TextView>(R.id.distr).text = list[p1].distributor_price
        p0.itemView.findViewById<TextView>(R.id.total).text = list[p1].total_price
        p0.itemView.findViewById<TextView>(R.id.quantity).text = list[p1].quantities
        p0.itemView.findViewById<TextView>(R.id.prevStock).text = list[p1].previous_stock

    }

    fun addData(selectedProducts: ArrayList<ProductRO>?, action: String?) {
        this.action = action
        // selectedProducts must not be null; the !! throws NullPointerException otherwise.
        list = selectedProducts!!
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Compared as a literal string, so only the exact text "Action.ACTION_EDIT" shows the
            // edit and delete buttons.
            if (action == "Action.ACTION_EDIT") {
                itemView.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility = View.VISIBLE

            } else {
                itemView.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility = View.GONE
            }
            itemView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
                editItem(adapterPosition)
            }
            itemView.findViewById<ImageView>(R.id.btnDlt).setOnClickListener {
                // Skipped while the holder has no adapter position, for example during its own
                // removal animation.
                if (adapterPosition != RecyclerView.NO_POSITION) delteItem(adapterPosition)
            }

            // These rows show only the distributor price section; the code, price, pending and
            // dispatch sections are hidden.
            itemView.findViewById<LinearLayout>(R.id.productCodeLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.productPriceLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.pendingLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.dispatchQuantityLayout).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.distrLayout).visibility = View.VISIBLE

            itemView.setOnClickListener {


            }

        }

        private fun delteItem(adapterPosition: Int) {
            // Example: deleting index 1 from [A, B, C] leaves [A, C], and notifyItemRemoved(1)
            // animates just that row; RequestorderSSActivity.selectedProducts is left unchanged
            // here.
            list.removeAt(adapterPosition)
            notifyItemRemoved(adapterPosition)
        }

        private fun editItem(adapterPosition: Int) {
            // Passing the index lets the caller hand it back to update for the same slot.
            onEdit(list[adapterPosition], adapterPosition)
        }
    }

    /**
     * position must be valid in both this list and RequestorderSSActivity.selectedProducts, or the
     * assignment throws IndexOutOfBoundsException.
     */
    fun update(selectedProducts: ProductRO, position: Int) {
        list[position] = selectedProducts
        RequestorderSSActivity.selectedProducts[position] = selectedProducts
        notifyDataSetChanged()
    }

}
