/*
 * Shows the products of one request as list rows and passes row actions back to the screen that
 * owns the list. Each view holder sets its buttons and their visibility once, when it is created,
 * from the constructor flags. The edit and delete callbacks receive the row and its position, and
 * the dispatch button opens DispatchActivity for that row's product. Binding fills only the row's
 * text fields, and setData swaps the whole backing list.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_outlet_products.view.*

import kotlin.math.abs

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductsOrder
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * The onEdit and onDelete lambdas only receive the row and its position; removing or changing the
 * item in the list is left to the caller.
 */
class RequestProductListAdapter(internal val context: Context, internal var list : ArrayList<ProductsOrder>, internal val isEditable : Boolean, internal val action : String?, internal val requestId : String?, internal val distName : String?, internal val distributor_id : String?, val onEdit : (ProductsOrder, Int) -> Unit, val onDelete : (Int) -> Unit)
    : RecyclerView.Adapter<RequestProductListAdapter.RequestViewHolder>(){

    /**
     * The setup here runs once per view holder, not once per bind, so the visibility it sets is
     * the same for every row a holder later shows.
     */
    inner class RequestViewHolder (view: View) : RecyclerView.ViewHolder(view){
        init {
            view.productCodeLayout.visibility = View.GONE
            view.dispatchOrder.setOnClickListener {
                // adapterPosition is read when the click happens, so the product sent to
                // DispatchActivity is the row on screen at that moment.
                DispatchActivity.superStockist(context, list[adapterPosition], requestId, distName, distributor_id)
            }
            view.productPriceLayout.visibility = View.GONE
            view.distrLayout.visibility = View.VISIBLE
            view.btnEdit.setOnClickListener {
                onEdit(list[adapterPosition], adapterPosition)
            }
            view.btnDlt.setOnClickListener {
                onDelete(adapterPosition)
            }
            // A read-only list shows the dispatch button and hides edit and delete; an editable
            // list shows edit and delete and leaves dispatch as the layout inflated it.
            if (!isEditable){
                view.dispatchOrder.visibility = View.VISIBLE
                view.btnDlt.hide()
                view.btnEdit.hide()
            }
            else {
                view.btnDlt.show()
                view.btnEdit.show()
            }
            // Requested products can only be dispatched by a super stockist
            if (action == "ACTION_PRODUCTS_REQUESTED"){
                // This check runs after the isEditable branch, so for requested products it can
                // hide the dispatch button that a read-only list just made visible.
                if (PreferenceUtils.getInstance().isSuperStocker){
                    view.dispatchOrder.visibility = View.VISIBLE
                }
                else view.dispatchOrder.visibility = View.GONE
            }
        }
    }

    override fun getItemCount() = list.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RequestViewHolder =
            RequestViewHolder(LayoutInflater.from(parent.context).
                    inflate(R.layout.adapter_item_outlet_products, parent, false))
    override fun onBindViewHolder(requestViewHolder: RequestViewHolder, pos: Int) {
        requestViewHolder.itemView.quantity.text = list[pos].quantities
        requestViewHolder.itemView.productName.text = list[pos].product_name
        requestViewHolder.itemView.prevStock.text = list[pos].previous_stock
        requestViewHolder.itemView.total.text = list[pos].total_price
        requestViewHolder.itemView.distr.text = list[pos].distributor_price
        requestViewHolder.itemView.dispatchQuantity.text = list[pos].dispatched_quantity
        // Missing or non-numeric counts are treated as 0; for example, dispatched "3" and ordered
        // "10" give 3 - 10 = -7, which is shown as 7.
        val pending = ((list[pos].dispatched_quantity?.toIntOrNull() ?: 0) - (list[pos].quantities.toIntOrNull() ?: 0))
        requestViewHolder.itemView.pending.text = abs(pending).toString()
        if (PreferenceUtils.getInstance().isAdmin)requestViewHolder.itemView.dispatchOrder.text = "Edit Dispatched Order >>>" else requestViewHolder.itemView.dispatchOrder.text = "Dispatch Order >>>"


    }

    /**
     * The given list is kept as it is, not copied, and every row is redrawn.
     */
    fun setData(selectedProducts: ArrayList<ProductsOrder>) {
        this.list = selectedProducts
        notifyDataSetChanged()
    }
}
