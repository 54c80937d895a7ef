/*
 * Binds placed outlet orders to rows that show the order, outlet and contact fields, along with
 * totals summed from comma-separated text. The list is replaced as a whole through setData. A tap
 * on a row opens OutletProductsActivity with that row's model.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.adapter_item_placed_outlet.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OutletProductsActivity
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.utils.M

class TodaysPlacedOutletOrdersAdapter(internal val context: Context, internal var list: ArrayList<PlacedOutletModel>): RecyclerView.Adapter<TodaysPlacedOutletOrdersAdapter.ViewHolder>(){
    override fun getItemCount() = list.size
    /**
     * The row is inflated with the adapter's own context, not the parent's.
     */
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int) = ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_placed_outlet, p0, false))
    override fun onBindViewHolder(holder: ViewHolder, p1: Int) {
        val model = list[p1]
        // The edit button is hidden on every row of this list.
        holder.itemView.btnEdit.visibility = View.GONE
        holder.itemView.employeeName.text = model.employee_name
        holder.itemView.date.text = M.getFormattedDateTime(model.updated)
        holder.itemView.orderId.text = model.id
        holder.itemView.dispatchedQuantity.text = model.dispatched
        holder.itemView.outletId.text = model.outletId
        holder.itemView.outletName.text = model.outlet_name
        holder.itemView.mobile.text = model.phone
        holder.itemView.distributorName.text = model.distributorName
        holder.itemView.personName.text = model.concernedPerson
        // Comma-separated values are summed; the raw text is shown if they can't be parsed
        try {
            // For example, "10.5,4" becomes 14.5 and is shown as "14.5". A null field yields null
            // text.
            val totalValue = model.total_order_value?.split(",")?.map { it.toFloat() }?.sum()?.toString()
            // For example, "2,3" sums to 5. Any part that is not an integer, including an empty
            // one, throws and sends both fields to the fallback.
            val quantityTotal = model.quantity_unit?.split(",")?.map { it.toInt() }?.sum()?.toString()
            // Both sums are computed before either is shown, so a parse failure in one leaves both
            // fields showing their raw text.
            holder.itemView.currentBalance.text = totalValue
            holder.itemView.secondaryDone.text = quantityTotal
        }
        catch (e: Exception){
            holder.itemView.currentBalance.text = model.total_order_value
            holder.itemView.secondaryDone.text = model.quantity_unit
        }
    }

    /**
     * The list replaces the old one by reference, and every row is redrawn.
     */
    fun setData(data: ArrayList<PlacedOutletModel>) {
        this.list = data
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        init {
            view.setOnClickListener {
                // The model comes from adapterPosition at click time, so the row that was tapped
                // is the one opened.
                OutletProductsActivity.start(context, list[adapterPosition])
            }
        }
    }
}
