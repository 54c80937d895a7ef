/*
 * Lists quotation entries in a RecyclerView, and each row opens QuotationFormActivity for its
 * entry. The constructor stores the caller's list object itself, so later changes to that list
 * show up only after a notify call. setData swaps in a new list and redraws every row. Each holder
 * wires its click handlers once, when it is created. Employees get an update-status button that
 * opens the form in update mode, while other users have that button hidden. A tap anywhere on a
 * row opens the form in data mode. onBindViewHolder looks up each TextView again with findViewById
 * every time a row is bound.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.QuotationFormActivity
import cylanor.my.distributor.tracker.models.Quotation_list
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class QuotationAdapter(sale_listArrayList: ArrayList<Quotation_list>, private val context: Context) :
    RecyclerView.Adapter<QuotationAdapter.SalesHolder>() {
    /**
     * This empty list is replaced in init by the constructor argument, so it is never shown.
     */
    private var service_listArrayList: ArrayList<Quotation_list> =
        ArrayList()

    init {
        service_listArrayList = sale_listArrayList
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SalesHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_quotation_appt, parent, false)
        return SalesHolder(
            view
        )
    }

    override fun onBindViewHolder(
        holder: SalesHolder,
        position: Int
    ) {
        holder.itemView.findViewById<TextView>(R.id.companyName).text =
            service_listArrayList[position].company_name
        holder.itemView.findViewById<TextView>(R.id.datee).text =
            service_listArrayList[position].created
        holder.itemView.findViewById<TextView>(R.id.concernedPerson).text =
            service_listArrayList[position].concerned_person

        // TextUtils.isEmpty is true for both null and "", so a missing address is shown as "-".
        // For example, company_address "" gives "-".
        if (TextUtils.isEmpty(service_listArrayList[position].company_address))
            holder.itemView.findViewById<TextView>(R.id.address).text = "-"
        else
            holder.itemView.findViewById<TextView>(R.id.address).text =
                service_listArrayList[position].company_address

        holder.itemView.findViewById<TextView>(R.id.quotationRequired).text =
            service_listArrayList[position].quotation_required

        // Null or empty order values are shown as "-" in the same way as the address.
        if (TextUtils.isEmpty(service_listArrayList[position].order_value))
            holder.itemView.findViewById<TextView>(R.id.orderValueQuantity).text = "-"
        else
            holder.itemView.findViewById<TextView>(R.id.orderValueQuantity).text =
                service_listArrayList[position].order_value
    }

    override fun getItemCount(): Int {
        return service_listArrayList.size
    }

    fun setData(sale_list: List<Quotation_list>) {
        // The list passed in must really be an ArrayList, or this cast throws ClassCastException.
        service_listArrayList = sale_list as ArrayList<Quotation_list>
        // Every row is rebound, because the whole list may have changed.
        notifyDataSetChanged()
    }

    inner class SalesHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            // The employee flag is read only when a holder is created, so a later change to it
            // affects only holders created afterwards.
            if (PreferenceUtils.getInstance().isEmployee)
                itemView.findViewById<TextView>(R.id.updateStatus).setOnClickListener {
                    QuotationFormActivity.startForUpdate(
                        context,
                        service_listArrayList[adapterPosition]
                    )
                }
            else
                itemView.findViewById<TextView>(R.id.updateStatus).visibility = View.GONE

            // adapterPosition is read at tap time, so the form opens for the entry now shown in
            // this row.
            itemView.setOnClickListener {
                QuotationFormActivity.startForData(
                    context,
                    service_listArrayList[adapterPosition]
                )
            }
        }
    }
}
