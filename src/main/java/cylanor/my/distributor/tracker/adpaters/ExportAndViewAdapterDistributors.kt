/*
 * Shows placed distributor orders as a RecyclerView list, with one summary card per
 * PlacedDistributorModel. Everything is read from arrayList: getItemCount sizes the list,
 * onBindViewHolder fills a card from the entry at its position, and setdata swaps in a new list
 * and redraws every row. Each card is clickable, and the click handler looks the entry up in
 * arrayList when it is tapped, so it follows the list last passed to setdata.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ViewDistributorPlaceOrderActivity
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.utils.M

class ExportAndViewAdapterDistributors(internal var context: Context, internal var arrayList: ArrayList<PlacedDistributorModel>) : RecyclerView.Adapter<ExportAndViewAdapterDistributors.ExportAndViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_placed_distributor_summary, parent, false)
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
        holder.itemView.findViewById<TextView>(R.id.distText).text = M.getDistributorTitle(false) + " ID"
        holder.itemView.findViewById<TextView>(R.id.nameText).text = M.getDistributorTitle(false) + " Name"
        // Quantities and order values are stored as comma-separated strings and summed here; empty
        // pieces count as zero, so "3,,2" gives 5 and "10.5,4.5" gives 15.0.
        val quantity = placedDistributorModel.quantity_unit?.split(",")?.map { if (!TextUtils.isEmpty(it))it.toInt() else 0}?.sum()
        val totalPrice = placedDistributorModel.total_order_value?.split(",")?.map { if (!TextUtils.isEmpty(it))it.toFloat() else 0f }?.sum()
        holder.itemView.findViewById<TextView>(R.id.currentBalance).text = totalPrice.toString()
        holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = quantity.toString()
        holder.itemView.findViewById<TextView>(R.id.distributorId).text = placedDistributorModel.id
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = placedDistributorModel.name
        holder.itemView.findViewById<TextView>(R.id.personName).text = placedDistributorModel.concernedPerson
        holder.itemView.findViewById<TextView>(R.id.mobile).text = placedDistributorModel.phone
        holder.itemView.findViewById<TextView>(R.id.employeeId).text = placedDistributorModel.userId
        holder.itemView.findViewById<TextView>(R.id.employeeName).text = placedDistributorModel.employee_name
        holder.itemView.findViewById<TextView>(R.id.productName).text =placedDistributorModel.product_name

    }

    fun setdata(attendence: List<PlacedDistributorModel>) {
        // The list passed in must really be an ArrayList or this cast throws; the adapter keeps
        // that same list object rather than a copy.
        this.arrayList = attendence as ArrayList<PlacedDistributorModel>
        notifyDataSetChanged()
    }


    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        init {


            // Opens the tapped order in the non-editable distributor view, using the holder's
            // absolute position as the index into arrayList.
            itemView.setOnClickListener { ViewDistributorPlaceOrderActivity.nonEditableDistributor(context, arrayList[absoluteAdapterPosition]) }
        }
    }

}
