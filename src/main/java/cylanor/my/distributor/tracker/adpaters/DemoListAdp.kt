/*
 * Shows Demo records as farmer demo cards in a RecyclerView, one card per element of list, each
 * with the date, the farmer's name, village and phone, and two follow-up dates. A tap on a card
 * calls VisitAgromaxActivity.history with the label "demo", while the edit entry of the options
 * popup calls VisitAgromaxActivity.edit with the label "Demo". Both pass the nullable employee
 * model and the tapped record. The list field is read by binding, counting and clicking alike, and
 * updateList replaces it and then redraws every row.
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

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import kotlinx.android.synthetic.main.view_agrmax_demo.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.VisitAgromaxActivity
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class DemoListAdp(
    val context: Context,
    val type: String?,
    var list: ArrayList<Demo>,
    var model: EmployeeModel?
) :
    RecyclerView.Adapter<DemoListAdp.ViewHolder>() {


    /**
     * The layout is inflated without attaching it, since RecyclerView places the row in the parent
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.view_agrmax_demo, parent, false)
        return ViewHolder(v)
    }

    /**
     * The record is read once into item, and all six text fields are overwritten on every bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.itemView.datee.text = item.created
        holder.itemView.farmerName.text = item.farmer_name
        holder.itemView.farmerVillage.text = item.farmer_village
        holder.itemView.mobielNumberFarmer.text = item.farmer_phone
        holder.itemView.followUpDate.text = item.first_follow_up_date
        holder.itemView.followUpDateSecond.text = item.second_follow_up_date

    }

    /**
     * The reference is swapped without copying, and notifyDataSetChanged then rebinds every
     * visible row. For example, an empty new list makes getItemCount return 0 and clears the view.
     */
    fun updateList(demoList: java.util.ArrayList<Demo>) {
        this.list = demoList
        notifyDataSetChanged()
    }

    /**
     * Listeners are attached once when the holder is created. Reading adapterPosition when the
     * click happens keeps them correct after the holder is recycled to another position.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                VisitAgromaxActivity.history(context, model, list[adapterPosition], "demo")
            }
            itemView.optionsClick.setOnClickListener {
                onOptionsClick(itemView.optionsClick)
            }
        }

        /**
         * The popup is anchored on the options icon and filled from menu_edit_delete.
         */
        private fun onOptionsClick(optionsClick: View) {
            val menu = PopupMenu(context, optionsClick)
            val menuInflater: MenuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // Only the edit entry is offered
            menu.menu.findItem(cylanor.my.rex.tracker.R.id.delete).isVisible = false
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        // The menu is dismissed first, and then the edit screen opens for the
                        // record under the holder.
                        VisitAgromaxActivity.edit(context, model, list[adapterPosition], "Demo")
                        return@setOnMenuItemClickListener true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window: Window = dialog.window!!
                        val layoutParams = window.attributes
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                        val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        dialog.show()

                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            // Showing through MenuPopupHelper with setForceShowIcon(true) displays the menu item
            // icons that a plain PopupMenu.show() would leave out.
            val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, optionsClick)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

    /**
     * The count always reflects whichever list updateList last set.
     */
    override fun getItemCount(): Int {
        return list.size
    }

}
