/*
 * Backs the dashboard grid with a fixed list of AdminSelectModel tiles, inflating one cell with an
 * icon and a label per entry. getItemId returns each model's own id instead of its position, and
 * that id is what the activity's click handler matches on.
 */
package cylanor.my.distributor.tracker.distributor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.AdminSelectModel

class DistributorDashboardAdapter(private val context: Context, private val arrayList: ArrayList<AdminSelectModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        return arrayList[position]
    }

    /**
     * Returning the model id means click listeners receive it as their id argument.
     */
    override fun getItemId(position: Int): Long {
        return arrayList[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var newConvertView = convertView

        // A recycled view already carries its ViewHolder in its tag, so view lookups run only when
        // a new cell is inflated. Every call still rebinds the text and icon, because a recycled
        // cell holds another tile's data.
        if (newConvertView == null) {
            val holder = ViewHolder()
            newConvertView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, parent, false)
            holder.textView = newConvertView!!.findViewById(R.id.imgaeText)
            holder.imageView = newConvertView.findViewById(R.id.full_image_view)
            newConvertView.tag = holder
        }
        val holder = newConvertView!!.tag as ViewHolder

        holder.textView?.text = arrayList[position].text
        holder.imageView?.setImageResource(arrayList[position].icon)

        return newConvertView
    }

    class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null
    }
}
