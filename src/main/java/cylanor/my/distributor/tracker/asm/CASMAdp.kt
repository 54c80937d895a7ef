/*
 * A RecyclerView adapter that shows one row per AsmConsolidateTarget: its date range, completed
 * count, pending count and target name. Tapping a row opens AsmTargetDetailActivity for that
 * entry. CASMActivity supplies the data through updateList, which swaps the backing list and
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

class CASMAdp(val context: Context, var list: ArrayList<AsmConsolidateTarget>) : RecyclerView.Adapter<CASMAdp.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val iv = LayoutInflater.from(context).inflate(R.layout.adp_item_casm_target, parent, false)
        return ViewHolder(iv)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // from_date "X" and to_date "Y" display as "X to Y".
        holder.itemView.findViewById<TextView>(R.id.date).text = list[position].from_date + " to " + list[position].to_date
        holder.itemView.findViewById<TextView>(R.id.completed).text = list[position].completed
        holder.itemView.findViewById<TextView>(R.id.pending).text = list[position].pending
        holder.itemView.findViewById<TextView>(R.id.targetName).text = list[position].target_name
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so it points into whichever list
                // is current at that moment.
                AsmTargetDetailActivity.start(context, list[adapterPosition])
            }
        }
    }

    fun updateList(data: ArrayList<AsmConsolidateTarget>?) {
        // A null argument keeps the current list. The adapter still refreshes, and it holds the
        // caller's list object rather than a copy.
        data?.let { list = it }
        notifyDataSetChanged()
    }

}
