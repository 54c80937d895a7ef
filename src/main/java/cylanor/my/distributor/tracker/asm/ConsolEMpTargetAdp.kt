/*
 * Shows AsmPrimaryTarget entries in a RecyclerView, one row each with its created date, employee
 * name and completed value. Rows use the same layout as the secondary adapter. A label chosen from
 * the constructor's type string tells the two modes apart. updateList swaps in a new list and
 * redraws every row.
 */
package cylanor.my.distributor.tracker.asm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R

/**
 * Only the exact value "secondary" gives the secondary label; null or any other string shows
 * "Primary Done".
 */
class ConsolEMpTargetAdp(val context:Context, var list: ArrayList<AsmPrimaryTarget>,val type:String?) :
        RecyclerView.Adapter<ConsolEMpTargetAdp.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_view_emp_consol, parent, false))


    override fun getItemCount(): Int =
            list.size




    /**
     * No references are cached in the ViewHolder, so each TextView is looked up by id on every
     * bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            holder.itemView.findViewById<TextView>(R.id.date).text=list[position].created
            holder.itemView.findViewById<TextView>(R.id.empName).text=list[position].employee_name
            holder.itemView.findViewById<TextView>(R.id.done).text=list[position].completed

        if(type=="secondary"){
            holder.itemView.findViewById<TextView>(R.id.doneText).text="Seconday Done"
        }else{
            holder.itemView.findViewById<TextView>(R.id.doneText).text="Primary Done"
        }
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {

    }

    /**
     * The field now points at the caller's list, so the adapter and the caller share one instance.
     */
    fun updateList(it: java.util.ArrayList<AsmPrimaryTarget>) {
        list=it
        notifyDataSetChanged()
    }


}
