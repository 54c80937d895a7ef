/*
 * Shows EmployeeHelpModel entries as rows of title and description, using the item list and
 * inflater inherited from CoreAdapter. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. Tapping any row opens LocationLogActivity, whichever item it shows.
 */
package cylanor.my.distributor.tracker.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import cylanor.my.distributor.tracker.R

class EmployeeHelpAdapter(context: Context) : CoreAdapter<EmployeeHelpModel, EmployeeHelpAdapter.EmployeeHelpViewHolder>(context) {
    override fun onBindViewHolder(holder: EmployeeHelpViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.title).text = getItem(position).title
        holder.itemView.findViewById<TextView>(R.id.desc).text = getItem(position).desc
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): EmployeeHelpViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return EmployeeHelpViewHolder(layoutInflater.inflate(R.layout.adapter_item_employee_help, parent, false))
    }

    inner class EmployeeHelpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                LocationLogActivity.start(it.context)
            }
        }
    }
}
