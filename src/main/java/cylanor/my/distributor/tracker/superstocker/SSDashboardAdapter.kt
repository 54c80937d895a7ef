/*
 * Supplies the dashboard grid with one tile per AdminSelectModel, showing its text and icon. A
 * tile is inflated only when no recycled view is passed in. The child views it finds are kept in a
 * ViewHolder stored in the view's tag, so reused views skip the lookups. Item ids are the models'
 * own ids, which the dashboard's click handler switches on.
 */
package cylanor.my.distributor.tracker.superstocker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.AdminSelectModel

class SSDashboardAdapter(private val context: Context, private val arrayList: ArrayList<AdminSelectModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(position: Int): Any {
        return arrayList[position]
    }

    /**
     * Returns the model id rather than the position, so reordering tiles does not change where a
     * tap leads.
     */
    override fun getItemId(position: Int): Long {
        return this.arrayList[position].id
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        val viewHolder: ViewHolder
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.view_dashboard_adapter, parent, false)
            viewHolder = ViewHolder()
            viewHolder.textView = convertView.findViewById(R.id.imgaeText)
            viewHolder.imageView = convertView.findViewById(R.id.full_image_view)

            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
        }
        val textView = viewHolder.textView
        if (textView != null) {
            textView.text = this.arrayList[position].text
        }
        val imageView = viewHolder.imageView
        if (imageView != null) {
            imageView.setImageResource(this.arrayList[position].icon)
        }
        return convertView
    }

    class ViewHolder {

        var textView: TextView? = null
        var imageView: ImageView? = null
    }
}
