/*
 * Shows a selectable list of product records in a RecyclerView and keeps the checked products in a
 * separate selection list that is matched by id, not by object. Tapping a row adds its product to
 * the selection or removes it, then rebinds that row. When a row is bound, it shows a green check
 * or a red empty circle, and it shows the customer product code field only while the product is
 * selected. Text typed into that field is written to the row's item and to any selected item with
 * the same id. Callers can read or replace the selection, select all or none, and swap in a new
 * product list.
 */
package cylanor.my.distributor.tracker.adpaters

import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse

class DistProductsAdapter(var list: ArrayList<ProductListResponse.ProductListModel>) : RecyclerView.Adapter<DistProductsAdapter.ViewHolder>() {

    /**
     * Selected products. Membership is tested by id, so this list may hold different objects than
     * list as long as the ids match.
     */
    private var selected: ArrayList<ProductListResponse.ProductListModel> = ArrayList()

    /**
     * Returns the live selection list, not a copy, so later toggles in the adapter change what the
     * caller holds.
     */
    fun getSelected(): ArrayList<ProductListResponse.ProductListModel> = selected

    /**
     * Adopts the caller's list by reference, so later adds and removes from row clicks change that
     * same list; all rows are then redrawn to match it.
     */
    fun setSelected(selected: ArrayList<ProductListResponse.ProductListModel>) {
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_dist_product_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = list[position]

        // The edit and delete icons are not used in this list; they are hidden again below, after
        // the layout visibility changes.
        holder.itemView.findViewById<ImageView>(R.id.edit).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.productIdOfProduct).text = data.id
        holder.itemView.findViewById<TextView>(R.id.productNameOfProduct).text = data.name
        holder.itemView.findViewById<TextView>(R.id.categoryOfProduct).text = data.category
        holder.itemView.findViewById<TextView>(R.id.brandofProduct).text = data.brand
        holder.itemView.findViewById<TextView>(R.id.unitInpcsOfProduct).text = data.unit
        holder.itemView.findViewById<TextView>(R.id.distribuotPiceOfProduct).text = data.distributor_price
        holder.itemView.findViewById<TextView>(R.id.priceRrrpOfProduct).text = data.price_rrp
        holder.itemView.findViewById<TextView>(R.id.productCodeOfProduct).text = data.pro_code

        holder.itemView.findViewById<TextView>(R.id.superStockistPrice).text = data.super_stockist_price
        holder.itemView.findViewById<TextView>(R.id.retailerPrice).text = data.retailer_price
        // This field is editable, and changes to it flow back to the item through the TextWatcher
        // set up in ViewHolder.
        holder.itemView.findViewById<EditText>(R.id.custProCode).setText(data.cust_pro_code)

        holder.itemView.findViewById<LinearLayout>(R.id.editDeleteLayout).visibility = View.VISIBLE
        // Made visible here, then overridden below by the selection state, so only selected rows
        // keep it.
        holder.itemView.findViewById<LinearLayout>(R.id.custProCodeLayout).visibility = View.VISIBLE
        holder.itemView.findViewById<ImageView>(R.id.edit).visibility = View.GONE
        holder.itemView.findViewById<ImageView>(R.id.delete).visibility = View.GONE

        // contains compares ids. For example, a selected copy with id "7" checks a row whose item
        // is a different object with id "7".
        if (contains(data)) {
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn)
                .setImageResource(R.drawable.ic_check_circle)
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn).setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.green
                ), PorterDuff.Mode.SRC_ATOP
            )
            holder.itemView.findViewById<LinearLayout>(R.id.custProCodeLayout).visibility = View.VISIBLE

        } else {
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn)
                .setImageResource(R.drawable.ic_radio_button_unchecked)
            holder.itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn).setColorFilter(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.red
                ), PorterDuff.Mode.SRC_ATOP
            )
            holder.itemView.findViewById<LinearLayout>(R.id.custProCodeLayout).visibility = View.GONE

        }

    }

    /**
     * Copies a customer product code onto every selected item whose id matches. An id with no
     * match in the selection changes nothing, and a null id matches only items whose id is null.
     */
    fun update(id: String?, custProCode: String?) {
        for (items in selected) {
            if (items.id == id) {
                items.cust_pro_code = custProCode
            }
        }
    }

    /**
     * Listeners are attached once per holder and find their item through adapterPosition when the
     * event happens, so they follow whichever product the holder is currently bound to.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<EditText>(R.id.custProCode).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    // Writes the field's current text into the bound item, then mirrors it into
                    // the selection, which may hold separate objects with the same id.
                    list[adapterPosition]?.cust_pro_code = itemView.findViewById<EditText>(R.id.custProCode).text.toString()
                    update(list[adapterPosition].id, list[adapterPosition]?.cust_pro_code)
                }


            })
            itemView.findViewById<AppCompatImageView>(R.id.checkBoxProductSpn).visibility = View.VISIBLE

            itemView.setOnClickListener {
                val item = list[adapterPosition]

                // toggle the selection of the clicked product
                if (contains(item)) {
                    // removeItem drops every selected entry with this id, not just the first one.
                    removeItem(list[adapterPosition])
                } else {
                    selected.add(list[adapterPosition])
                }

                // Only this row is rebound, which refreshes its marker and shows or hides its code
                // field.
                notifyItemChanged(adapterPosition)
            }


        }

    }


    /**
     * Uses an explicit iterator so that entries can be removed while walking the list without a
     * ConcurrentModificationException.
     */
    private fun removeItem(data: ProductListResponse.ProductListModel) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (data.id == model.id) {
                iterator.remove()
            }
        }
    }

    private fun contains(data: ProductListResponse.ProductListModel): Boolean {
        for (model in selected) {
            if (data.id == model.id)
                return true
        }
        return false
    }


    /**
     * true replaces the selection with all current items, the same objects as in list; false
     * empties it. In both cases every row is rebound.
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

    /**
     * Swaps in a new list but keeps the selection, so rows whose ids were selected before stay
     * checked.
     */
    fun updateData(data: ArrayList<ProductListResponse.ProductListModel>) {
        this.list = data
        notifyDataSetChanged()
    }


}
