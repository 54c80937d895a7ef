/*
 * Shows quotation records in a RecyclerView, one row per Quotation_list entry, using the
 * view_quotation_appt layout. Each holder looks up its views once and fixes which sections are
 * visible. onBindViewHolder then copies the entry's fields into those views each time a row is
 * shown, and setdata swaps the backing list and redraws every row. Tapping a row hands that row's
 * entry to QuotationFormActivity.startForData, so the list held at tap time decides which record
 * opens.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.QuotationFormActivity
import cylanor.my.distributor.tracker.models.Quotation_list

class ExportAndViewQuotationsAdapter(context: Context, arrayList: ArrayList<Quotation_list>) :
    RecyclerView.Adapter<ExportAndViewQuotationsAdapter.ExportAndViewHolder>() {
    /**
     * Both fields are internal vars so that setdata can replace arrayList; the holder's click
     * listener always reads whichever list is current.
     */
    internal var context: Context = context
    internal var arrayList: ArrayList<Quotation_list> = arrayList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_quotation_appt, parent, false)
        return ExportAndViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * Every text view is set on every bind, so a recycled holder never keeps text from the item it
     * showed before.
     */
    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {

        holder.datee?.setText(arrayList.get(position).created)
        holder.address?.setText(arrayList.get(position).company_address)
        holder.companyName?.setText(arrayList.get(position).company_name)
        holder.concernedPerson?.setText(arrayList.get(position).concerned_person)
        holder.quotationRequired?.setText(arrayList.get(position).quotation_required)
        // TextUtils.isEmpty is true for both null and "", so a missing order value shows a dash
        // instead of a blank cell; the other fields have no such fallback.
        if (TextUtils.isEmpty(arrayList.get(position).order_value)) {
            holder.orderValueQuantity?.setText("-")
        } else {
            holder.orderValueQuantity?.setText(arrayList.get(position).order_value)
        }
        holder.empId?.setText(arrayList.get(position).user_id)
        holder.empName?.setText(arrayList.get(position).employeeName)
        holder.empName?.setTextColor(ContextCompat.getColor(context, R.color.redBackground))

    }

    /**
     * The argument must be an ArrayList at runtime because of the cast. It is kept by reference,
     * and notifyDataSetChanged rebinds all rows because no diff is computed.
     */
    fun setdata(attendence: List<Quotation_list>) {
        this.arrayList = attendence as ArrayList<Quotation_list>
        notifyDataSetChanged()
    }


    /**
     * It is inner so that the click listener can reach the adapter's context and arrayList.
     */
    inner class ExportAndViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var linearEmpName: LinearLayout? = null
        var linearEmpId: LinearLayout? = null
        var linearDate: LinearLayout? = null
        var updateStatus: TextView? = null
        var companyName: TextView? = null
        var address: TextView? = null
        var concernedPerson: TextView? = null
        var quotationRequired: TextView? = null
        var orderValueQuantity: TextView? = null
        var empId: TextView? = null
        var empName: TextView? = null
        var datee: TextView? = null

        /**
         * The nullable casts leave a field null if its id is not in the layout, and the ?. calls
         * in onBindViewHolder then skip that view.
         */
        init {
            updateStatus = itemView.findViewById(R.id.updateStatus) as TextView?
            companyName = itemView.findViewById(R.id.companyName) as TextView?
            address = itemView.findViewById(R.id.address) as TextView?
            concernedPerson = itemView.findViewById(R.id.concernedPerson) as TextView?
            quotationRequired = itemView.findViewById(R.id.quotationRequired) as TextView?
            orderValueQuantity = itemView.findViewById(R.id.orderValueQuantity) as TextView?
            empId = itemView.findViewById(R.id.empId) as TextView?
            empName = itemView.findViewById(R.id.empName) as TextView?
            datee = itemView.findViewById(R.id.datee) as TextView?
            updateStatus?.visibility = View.GONE
            // Hiding the status label and showing the employee id and name rows is the same for
            // every row, so it is done once here rather than on each bind.
            linearDate = itemView.findViewById(R.id.linearDate) as LinearLayout?
            linearEmpId = itemView.findViewById(R.id.linearempId) as LinearLayout?
            linearEmpName =
                itemView.findViewById(R.id.linearEmpName) as LinearLayout?
            linearEmpName?.visibility = View.VISIBLE
            linearEmpId?.visibility = View.VISIBLE

            // adapterPosition is read when the tap happens, not when the holder is built, so a
            // recycled holder opens the entry it currently displays.
            itemView.setOnClickListener {
                QuotationFormActivity.startForData(
                    context,
                    arrayList[adapterPosition]
                )
            }
        }

    }
}
