/*
 * Shows placed outlet orders as a RecyclerView list of summary cards built from PlacedOutletModel
 * entries. Row labels depend on the build's application id and are set once when a holder is
 * created, while onBindViewHolder fills the per-order values each time a holder is reused. Totals
 * for quantity and order value are parsed from comma-separated strings, and the raw strings are
 * shown when parsing fails. setdata replaces the backing list and redraws all rows, and a tap
 * opens that order for export through PlaceOrderActivity.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewAdapterOutlets(internal var context: Context, internal var arrayList: ArrayList<PlacedOutletModel>) : RecyclerView.Adapter<ExportAndViewAdapterOutlets.ExportAndViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_placed_outlet_summary, parent, false)
        return ExportAndViewHolder(v)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        val placedDistributorModel = arrayList[position]
        // updated must be non-null, because the !! throws during binding otherwise.
        holder.itemView.findViewById<TextView>(R.id.date).text = M.getFormattedDateTime(placedDistributorModel.updated!!)
        holder.itemView.findViewById<TextView>(R.id.orderId).text = placedDistributorModel.id
        holder.itemView.findViewById<TextView>(R.id.outletId).text = placedDistributorModel.outlets_id
        holder.itemView.findViewById<TextView>(R.id.outletName).text = placedDistributorModel.name
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = placedDistributorModel.distributorName
        holder.itemView.findViewById<TextView>(R.id.personName).text = placedDistributorModel.concernedPerson
        holder.itemView.findViewById<TextView>(R.id.mobile).text = placedDistributorModel.phone
        holder.itemView.findViewById<TextView>(R.id.empId).text = placedDistributorModel.userId
        holder.itemView.findViewById<TextView>(R.id.empName).text = placedDistributorModel.employee_name
        holder.itemView.findViewById<TextView>(R.id.productName).text = placedDistributorModel.product_name
        // Unlike the distributor adapter, empty pieces are not skipped: "2,3" shows 5, but "2,,3"
        // makes the parse throw and the catch shows "2,,3" as stored. Both text views fall back to
        // their raw strings in that case, even if only one of the two strings failed.
        try {
            val totalPrice= placedDistributorModel.total_order_value?.split(",")?.map { it.toFloat() }?.sum()?.toString()
            val quantity= placedDistributorModel.quantity_unit?.split(",")?.map { it.toInt() }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text =totalPrice
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text =quantity
        }catch (e:Exception){
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text = placedDistributorModel.total_order_value
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = placedDistributorModel.quantity_unit
        }
    }

    fun setdata(attendence: List<PlacedOutletModel>) {
        // The list must be an ArrayList or this cast throws; it is kept as it is, not copied.
        this.arrayList = attendence as ArrayList<PlacedOutletModel>
        notifyDataSetChanged()
    }


    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Labels are chosen once per holder, not on every bind, and switch between retailer
            // and outlet wording only by application id.
            if(BuildConfig.APPLICATION_ID=="com.example.customer.tracker"){
                itemView.findViewById<TextView>(R.id.outletIdText).text = "Retailer ID"
                itemView.findViewById<TextView>(R.id.nameText).text = "Retailer Name"
                itemView.findViewById<TextView>(R.id.distributorText).text = M.getDistributorTitle(false) + " Name"
            }
            else {
                itemView.findViewById<TextView>(R.id.outletIdText).text = "Outlet ID"
                itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
                itemView.findViewById<TextView>(R.id.distributorText).text = "Distributor Name"
            }
            itemView.setOnClickListener {
                // adapterPosition is read at tap time and indexes arrayList; the order, its userId
                // and its name go to the export screen with the "Outlet" type.
                PlaceOrderActivity.startForExport(context, "Outlet", arrayList[adapterPosition], arrayList[adapterPosition].userId, arrayList[adapterPosition].name)
            }

        }

    }

}
