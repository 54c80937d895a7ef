package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import cylanor.my.distributor.tracker.R

/**
 * Rows of the navigation drawer. A Model with id -1 is a section title: bold, without an icon and
 * not tappable. Every row's item id is its Model id, which the drawer's click handler switches on.
 */
class DrawerAdapter(context: Context?, private val items: ArrayList<Model>) : BaseAdapter() {

    class Model(val id: Int, val title: String, val icon: Int)

    private val inflater = LayoutInflater.from(context)

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = items[position].id.toLong()

    override fun isEnabled(position: Int) = items[position].id != -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: inflater.inflate(R.layout.adapter_item_drawer, parent, false)
        val item = items[position]
        val header = item.id == -1
        view.findViewById<TextView>(R.id.drawerTitle).apply {
            text = item.title
            setTypeface(null, if (header) Typeface.BOLD else Typeface.NORMAL)
        }
        view.findViewById<ImageView>(R.id.drawerIcon).apply {
            visibility = if (header) View.GONE else View.VISIBLE
            if (!header) setImageResource(item.icon)
        }
        return view
    }
}
