/*
 * Lists products with an editable quantity field per row and writes the typed value back into that
 * row's model. In "history" mode each row shows the stored `quantity` read-only; in any other mode
 * it shows and edits `temp_quantity`. Each holder gets a single `TextWatcher` when it is created,
 * and that watcher writes into `list` at the holder's current position. Because of that, edits
 * made after `setData` go into the new list.
 */
package cylanor.my.distributor.tracker.adpaters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse

class StockManagementAdapter(
    var list: ArrayList<ProductListResponse.ProductListModel>,
    val action: String?
) : RecyclerView.Adapter<StockManagementAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_view_stock_management, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.findViewById<TextView>(R.id.productName).text = item.name
        holder.itemView.findViewById<TextView>(R.id.productCode).text = item.pro_code
        holder.itemView.findViewById<TextView>(R.id.customerProductCode).text = item.cust_pro_code
        // `equals` here is Kotlin's null-tolerant extension, so a null action is false and falls
        // through to editable mode.
        if (action.equals("history")) {
            // `setText` fires the holder's watcher, so binding copies the shown text into this
            // row's `temp_quantity`; in history mode that means `quantity` is copied there.
            holder.itemView.findViewById<EditText>(R.id.quantity).setText(item.quantity)
            holder.itemView.findViewById<EditText>(R.id.quantity).isEnabled = false
        } else {
            holder.itemView.findViewById<EditText>(R.id.quantity).setText(item.temp_quantity)
            holder.itemView.findViewById<EditText>(R.id.quantity).isEnabled = true
        }

    }


    /**
     * Keeps the caller's list itself rather than a copy, so typed quantities end up in the
     * caller's objects.
     */
    fun setData(data: ArrayList<ProductListResponse.ProductListModel>) {
        this.list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        init {
            // One watcher per holder rather than per bind, so rebinding never stacks extra
            // listeners.
            itemView.findViewById<EditText>(R.id.quantity).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The position is looked up on every change, so a recycled holder writes to
                    // the row it currently shows rather than the one it was created for.
                    list[adapterPosition].temp_quantity = s.toString()
                }

            })
        }

    }

}
