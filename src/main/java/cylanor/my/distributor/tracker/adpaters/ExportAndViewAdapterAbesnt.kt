/*
 * Shows a plain list of attendance records, each row giving the userId and employee name, with
 * call and message actions. The records live in arrayList, and setdata swaps in a whole new list
 * and redraws every row. The holder casts context to Activity to build RxPermissions, so the
 * adapter must be given an Activity. Call taps request CALL_PHONE and then dial mobile_no or show
 * a toast. Message taps open ChatWithActivity.startChatting with the row's userId and name.
 */
package cylanor.my.distributor.tracker.adpaters

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.tbruyelle.rxpermissions2.RxPermissions
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Attendence
import cylanor.my.distributor.tracker.mychat.activity.ChatWithActivity
import cylanor.my.distributor.tracker.utils.makeCall

/**
 * context must be an Activity, because each holder casts it when it is built.
 */
class ExportAndViewAdapterAbesnt(
    internal val context: Context,
    internal var arrayList: ArrayList<Attendence>
) : RecyclerView.Adapter<ExportAndViewAdapterAbesnt.ExportAndViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExportAndViewHolder {
        return ExportAndViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_absent_employess_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int = arrayList.size

    /**
     * Each row binds only two fields, userId and employee_name.
     */
    override fun onBindViewHolder(holder: ExportAndViewHolder, position: Int) {
        holder.id?.text = arrayList[position].userId
        holder.name?.text = arrayList[position].employee_name
    }

    /**
     * The list must be an ArrayList at runtime or the cast throws ClassCastException, and
     * notifyDataSetChanged rebinds every row.
     */
    fun setdata(attendence: List<Attendence>) {
        arrayList = attendence as ArrayList<Attendence>
        notifyDataSetChanged()
    }

    inner class ExportAndViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var id: TextView? = null
        var name: TextView? = null
        init {
            // A permissions helper is created for each holder from the Activity cast.
            val permissions = RxPermissions(context as Activity)
            id = itemView.findViewById(R.id.empId)
            name = itemView.findViewById(R.id.empName)
            itemView.findViewById<TextView>(R.id.callEmployee).setOnClickListener {
                // Permission is requested on each tap, and the callback then reads the row through
                // adapterPosition at the moment the result arrives.
                permissions.request(Manifest.permission.CALL_PHONE).subscribe {
                    if (it) {
                        // An empty or null number shows a toast instead of dialling.
                        if (!TextUtils.isEmpty(arrayList[adapterPosition].mobile_no)){
                        context.makeCall(
                            arrayList[adapterPosition].mobile_no!!
                        )
                    }else{
                            Toast.makeText(context,"Phone number not provided.",Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(context, "Call permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }

            }
            // Chat opens with the tapped row's userId and employee_name, looked up at click time.
            itemView.findViewById<TextView>(R.id.messageEmployee).setOnClickListener {
                ChatWithActivity.startChatting(
                    context,
                    arrayList[adapterPosition].userId,
                    arrayList[adapterPosition].employee_name
                )
            }

        }

    }

}
