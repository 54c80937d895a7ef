/*
 * Draws dashboard tiles for an AdapterView, each an icon and a label from a DashboardModel,
 * tinting icons by tile id and, for employees, blinking tile 12 when a stored flag asks for it. A
 * ViewHolder stored in each view's tag caches the children, getView refills it on every bind, and
 * blinkView restyles and animates one holder's layout.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.setColor

class DashboardAdapter(private val context: Context, private val arrayList: ArrayList<DashboardModel>)
    : BaseAdapter() {

    override fun getCount(): Int {
        return arrayList.size
    }

    override fun getItem(i: Int): Any {
        return arrayList[i]
    }

    override fun getItemId(i: Int): Long {
        return arrayList[i].id.toLong()
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {

        var view = view
        if (view == null) {
            // Only a fresh inflation builds a holder; a reused view already carries one in its
            // tag, which the cast below relies on.
            view = LayoutInflater.from(context).inflate(R.layout.view_dashboard_adapter, viewGroup, false)

            val holder = ViewHolder()
            holder.textView = view.findViewById(R.id.imgaeText)
            holder.imageView = view.findViewById(R.id.full_image_view)
            holder.notificationBg = view.findViewById(R.id.notificationBg)
            holder.linearLayout = view.findViewById(R.id.linearLayout)
            view.tag = holder
        }
        val holder = view!!.tag as ViewHolder
        if (holder.textView != null)
            holder.textView!!.text = arrayList[i].text

        if (holder.imageView != null) {
            holder.imageView!!.setImageResource(arrayList[i].icon)
        }
        // Tiles with id 13 or 21 get a green tint and every other tile gets the primary color, set
        // on each bind so a reused view does not keep an old tint.
        if(arrayList[i].id == 13 || arrayList[i].id == 21){
            if (holder.imageView != null) {
                holder.imageView!!.setColor(R.color.btn_green)
            }
        }else{
            if (holder.imageView != null) {
                holder.imageView!!.setColor(R.color.tracker_primary_color)
            }
        }



        // For non-employees the badge keeps its inflated visibility; for employees it is hidden on
        // every tile.
        if (PreferenceUtils.instance.isEmployee) {
           if(arrayList[i].id == 12){
               if (holder.notificationBg != null)
                   holder.notificationBg!!.visibility = View.INVISIBLE
               // Tile 12 blinks only while getNotifyAndBlink returns true.
               if(PreferenceUtils.instance.getNotifyAndBlink()){ blinkView(holder) }
           }else{
               if (holder.notificationBg != null)
                   holder.notificationBg!!.visibility = View.INVISIBLE
           }
        }

        return view
    }

    inner class ViewHolder {
        internal var textView: TextView? = null
        internal var imageView: ImageView? = null
        internal var notificationBg: View? = null
        internal var linearLayout: LinearLayout? = null
    }

    /**
     * id drives the tint and blink choices in getView and is returned by getItemId, while icon is
     * a drawable resource id passed to setImageResource.
     */
    class DashboardModel(
            internal var id: Int,
            internal var icon: Int,
            internal var text: String,
            val isDisable: Boolean = false)

    /**
     * Gives the tile a primary-colored background and a white label, then starts anim_blink on the
     * tile's layout.
     */
    fun blinkView(viewHolder: ViewHolder) {
        viewHolder.linearLayout?.setBackgroundColor(
            ContextCompat.getColor(context, R.color.colorPrimary))
        viewHolder.textView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        val anim = AnimationUtils.loadAnimation(context, R.anim.anim_blink)
        viewHolder.linearLayout?.startAnimation(anim)
    }
}
