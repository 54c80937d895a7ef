/*
 * Shows a list of Demo visit records in a RecyclerView, one row per record, filling each row with
 * its date, place, remarks, and check-in and check-out addresses and times. Tapping a row opens
 * VisitAgromaxActivity.history with the employee model, the tapped record and the "Head Office"
 * label. The row's options icon opens a popup menu whose edit entry calls
 * VisitAgromaxActivity.edit the same way. The adapter and its inner ViewHolder share the list and
 * model, and updateList swaps the list and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.view_agrmax_campaign.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.VisitAgromaxActivity
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

/**
 * model may be null and is handed unchanged to VisitAgromaxActivity on tap and on edit.
 */
class  HOListAdp(val context: Context, val type:String?, var list: ArrayList<Demo>, var model: EmployeeModel?) :
    RecyclerView.Adapter<HOListAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_agrmax_campaign, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each field is copied as-is from the Demo at this position, with no formatting.
        holder.itemView.datee.text = list[position].created
        holder.itemView.place.text = list[position].place
        holder.itemView.remarks.text = list[position].remarks
        holder.itemView.checkinLocation.text = list[position].checkin_address
        holder.itemView.cehckOutLocation.text = list[position].checkout_address
        holder.itemView.checkinTime.text = list[position].checkin_time
        holder.itemView.checkOutTime.text = list[position].checkout_time

    }

    /**
     * Keeps the caller's list object itself rather than a copy; notifyDataSetChanged then rebinds
     * every visible row.
     */
    fun updateList(demoList: ArrayList<Demo>) {
        list = demoList
        notifyDataSetChanged()
    }

    /**
     * Inner so it can read the adapter's context, model and list; listeners are set once here, and
     * adapterPosition is read at click time so a recycled holder acts on the row it now shows.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                VisitAgromaxActivity.history(context,model,list[adapterPosition],"Head Office")
            }
            itemView.optionsClick.setOnClickListener { onOptionsClick(itemView.optionsClick) }
        }
        private fun onOptionsClick(optionsClick: View) {
            val menu = PopupMenu(context, optionsClick)
            val  menuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // Hides delete so the popup offers only edit.
            menu.menu.findItem(cylanor.my.rex.tracker.R.id.delete).isVisible = false
            // Returning true marks the click as handled, while unknown ids return false.
            menu.setOnMenuItemClickListener { item ->
                when (item?.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        VisitAgromaxActivity.edit(context,model,list[adapterPosition],"Head Office")
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                        val delete = dialog.findViewById(cylanor.my.rex.tracker.R.id.delete) as Button
                        val cancel = dialog.findViewById(cylanor.my.rex.tracker.R.id.cancel) as Button
                        val close = dialog.findViewById(cylanor.my.rex.tracker.R.id.close) as ImageView
                        cancel.setOnClickListener { dialog.dismiss() }
                        close.setOnClickListener { dialog.dismiss() }
                        dialog.show()
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            // The PopupMenu itself is never shown; its menu is displayed through MenuPopupHelper
            // so the item icons appear.
            val menuHelper =
                MenuPopupHelper(context, menu.menu as MenuBuilder, optionsClick)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

    /**
     * Reads the current list, so the count follows whatever updateList last set.
     */
    override fun getItemCount(): Int {
        return list.size
    }
}
