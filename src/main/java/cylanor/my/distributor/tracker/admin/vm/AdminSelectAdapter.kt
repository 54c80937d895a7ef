/*
 * Supplies AdminSelectModel items to an AdapterView, showing each item's text and icon in a
 * view_dashboard_adapter row. The row's views are cached in a ViewHolder stored in the view's tag
 * so that recycled rows skip findViewById. Every row is also passed to M.setButtonState with
 * PreferenceUtils' hasEmployee() result.
 */
package cylanor.my.distributor.tracker.admin.vm

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.AdminSelectModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AdminSelectAdapter(private val context: Context, private val arrayList: ArrayList<AdminSelectModel>) : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(i: Int): Any {
        return arrayList[i]
    }

    override fun getItemId(i: Int): Long {
        // The model's id is the row id reported to the AdapterView.
        return arrayList[i].id.toLong()
    }

    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup): View? {
        var convertView = convertView
        // Only a newly inflated row gets a holder; a recycled convertView already carries one in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, viewGroup, false)
            val holder = ViewHolder()
            holder.textView = convertView!!.findViewById<TextView>(R.id.imgaeText)
            holder.imageView = convertView.findViewById<ImageView>(R.id.full_image_view)
            convertView.tag = holder

        }

        val holder = convertView!!.tag as ViewHolder
        // Null checks cover layouts that lack either view; such a row skips the binding and
        // setButtonState.
        if (holder.textView != null) holder.textView!!.text = arrayList[i].text
        if (holder.imageView != null) holder.imageView!!.setImageResource(arrayList[i].icon)
        if (holder.imageView != null && holder.textView != null)
            // hasEmployee() is read again for each row on every bind, so all rows get the same
            // flag.
            M.setButtonState(context, holder.imageView!!, holder.textView!!,
                    PreferenceUtils.getInstance().hasEmployee())
        return convertView
    }

    class ViewHolder {
        var textView: TextView? = null
        var imageView: ImageView? = null

    }
}
