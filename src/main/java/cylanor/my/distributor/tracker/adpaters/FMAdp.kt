/*
 * Lists farmer meeting records from an in-memory list of Demo items, with one row per item. Each
 * row shows the record's date, farmer details and place. Tapping a row opens its history in
 * VisitAgromaxActivity, and the options icon opens an edit menu for that record. Both are passed
 * the shared EmployeeModel and the "farmer meeting" label. updateList swaps in a whole new list
 * and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.VisitAgromaxActivity
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

/**
 * list is a var because updateList replaces it, and the holders' click listeners always read the
 * current list.
 */
class FMAdp(
    val context: Context,
    val type: String?,
    var list: ArrayList<Demo>,
    var model: EmployeeModel?
) : RecyclerView.Adapter<FMAdp.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_agrmax_fm, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Fields are written straight from list[i] with no empty-value handling, so a null field
     * leaves the TextView blank.
     */
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        holder.itemView.findViewById<TextView>(R.id.datee).text = list[i].created


        holder.itemView.findViewById<TextView>(R.id.farmerName)
            .text = list[i].farmer_meeting_name


        holder.itemView.findViewById<TextView>(R.id.farmerVillage)
            .text = list[i].farmer_meeting_village

        holder.itemView.findViewById<TextView>(R.id.mobielNumberFarmer)
            .text = list[i].farmer_meeting_phone

        holder.itemView.findViewById<TextView>(R.id.whatsappNumber)
            .text = list[i].farmer_meeting_whatsapp

        holder.itemView.findViewById<TextView>(R.id.place)
            .text = list[i].place

    }

    /**
     * The reference is replaced, not copied. notifyDataSetChanged rebinds every visible row,
     * because no per-item change is computed.
     */
    fun updateList(demoList: ArrayList<Demo>) {

        list = demoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The listeners are registered once per holder and read adapterPosition at click time, so they
     * follow the row's current item after rebinding.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                VisitAgromaxActivity.history(context, model, list[adapterPosition], "farmer meeting")
            }
            itemView.findViewById<ImageView>(R.id.optionsClick).setOnClickListener {
                onOptionsClick(itemView.findViewById<ImageView>(R.id.optionsClick))
            }
        }

        //Options Click
        private fun onOptionsClick(optionsClick: View) {
            val popup = PopupMenu(context, optionsClick)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            // The delete entry is hidden, so the shown menu offers only edit.
            popup.menu.findItem(cylanor.my.rex.tracker.R.id.delete).isVisible = false
            popup.setOnMenuItemClickListener { item ->
                return@setOnMenuItemClickListener when (item.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        popup.dismiss()

                        // The record is taken from list[adapterPosition] when edit is chosen,
                        // together with the adapter's model.
                        VisitAgromaxActivity.edit(context, model, list[adapterPosition], "farmer meeting")
                        true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        popup.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)


                        // This widens the dialog window to the full screen width. The !! throws if
                        // the dialog has no window.
                        dialog.window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT

                        val deleteBtn = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)

                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        dialog.show()
                        true
                    }
                    else -> false
                }
            }
            // The popup is displayed through MenuPopupHelper so that the menu icons are forced
            // visible. Item clicks are still handled by the listener set on the popup.
            val mMenuHelper: MenuPopupHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, optionsClick)
            mMenuHelper.setForceShowIcon(true)
            mMenuHelper.show()
        }
    }
}
