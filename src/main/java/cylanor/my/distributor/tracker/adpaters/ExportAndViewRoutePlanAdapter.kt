/*
 * Lists route plans in a RecyclerView using adapter_item_route_plan, showing employee, plan type,
 * date, message, location and an approval status. onBindViewHolder fills each row from the current
 * arrayList. setdata replaces that list wholesale, while updateData changes one model's
 * plan_status in place and rebinds only that row. A tap opens AddRoutePlanActivity in view mode
 * for a result, passing the row's status, index and model, so the context given to the adapter has
 * to be an Activity.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddRoutePlanActivity
import cylanor.my.distributor.tracker.models.RouteListResponse

class ExportAndViewRoutePlanAdapter(context: Context, arrayList: ArrayList<RouteListResponse.RouteListModel>) :
    RecyclerView.Adapter<ExportAndViewRoutePlanAdapter.ExportAndViewHolder>() {
    internal var context: Context = context
    internal var arrayList: ArrayList<RouteListResponse.RouteListModel> = arrayList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_route_plan, parent, false)
        return ExportAndViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {

        // INVISIBLE rather than GONE hides the options icon but keeps its space, so the row layout
        // does not shift.
        holder.options?.visibility=View.INVISIBLE
        holder.empId?.setText(arrayList.get(position).user_ids)
        holder.empName?.setText(arrayList.get(position).user_name)

        // A null or empty route_plan or message falls back to "-"; the date and location are set
        // as they come.
        if (TextUtils.isEmpty(arrayList.get(position).route_plan)) {
            holder.routeType?.setText("-")
        } else {
            holder.routeType?.setText(arrayList.get(position).route_plan)
        }

        holder.date?.setText(arrayList.get(position).created)

        if (TextUtils.isEmpty(arrayList.get(position).message)) {
            holder.msg?.setText("-")
        } else {
            holder.msg?.setText(arrayList.get(position).message)
        }

        holder.loc?.setText(arrayList.get(position).location)
        holder.loc?.setText(arrayList.get(position).location)
        // plan_status is compared as a string. For example, "1" gives green "Approved" and "2"
        // gives red "Rejected". Any other value, such as null or "0", falls through to yellow
        // "Waiting for approval".
        val status = arrayList.get(position).plan_status
        if (status == "1") {
            holder.status?.text = "Approved"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.btn_green))
        } else if (status == "2") {
            holder.status?.text = "Rejected"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            holder.status?.text = "Waiting for approval"
            holder.status?.setTextColor(ContextCompat.getColor(context, R.color.chkbox_tint_yellow))
        }

    }

    /**
     * The argument must be an ArrayList at runtime because of the cast. It is kept by reference,
     * and every row is rebound.
     */
    fun setdata(attendence: List<RouteListResponse.RouteListModel>) {
        this.arrayList = attendence as ArrayList<RouteListResponse.RouteListModel>
        notifyDataSetChanged()
    }

    /**
     * The model is changed in place, so the new status stays in arrayList and is mapped through
     * the status branches when that row is rebound. position must be a valid index, or get throws.
     */
    fun updateData(position: Int, status:String){
        arrayList.get(position).plan_status = status
        notifyItemChanged(position)
    }


    inner class ExportAndViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        var options: ImageView? = null
        var routeType: TextView? = null
        var date: TextView? = null
        var msg: TextView? = null
        var loc: TextView? = null
        var empId:TextView?=null
        var empName:TextView?=null
        var status:TextView?=null
        var linearEmpName:LinearLayout?=null
        var linearEmpId:LinearLayout?=null

        /**
         * Views are resolved once per holder, and the employee id and name rows are made visible
         * for every row.
         */
        init {
            options = itemView.findViewById(R.id.options) as ImageView?
            routeType = itemView.findViewById(R.id.route_type) as TextView?
            date = itemView.findViewById(R.id.date) as TextView?
            msg = itemView.findViewById(R.id.message) as TextView?
            loc = itemView.findViewById(R.id.location) as TextView?
            empId=itemView.findViewById(R.id.empId) as TextView?
            empName=itemView.findViewById(R.id.empName) as TextView?
            status=itemView.findViewById(R.id.status) as TextView?
            linearEmpName=itemView.findViewById(R.id.linearEmpName) as LinearLayout?
            linearEmpId=itemView.findViewById(R.id.linearEmpId) as LinearLayout?
            linearEmpId?.visibility=View.VISIBLE
            linearEmpName?.visibility=View.VISIBLE

            // adapterPosition is read at tap time. The Parcelable cast selects the Parcelable
            // overload of putExtra. The row index sent is the same kind of index that updateData
            // takes. Casting context to Activity throws if the adapter was built with any other
            // kind of Context.
            itemView.setOnClickListener {
                var intent = Intent(context, AddRoutePlanActivity::class.java)
                intent.putExtra("status",arrayList[adapterPosition].plan_status)
                intent.putExtra("position",adapterPosition)
                intent.putExtra("model",arrayList[adapterPosition] as Parcelable)
                intent.action="view"
                (context as Activity).startActivityForResult(intent,1)
            }
        }

    }
}
