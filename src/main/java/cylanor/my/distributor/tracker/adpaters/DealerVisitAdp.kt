/*
 * Shows Demo records as dealer-visit cards in a RecyclerView, one card per element of list, each
 * with the date, place, remarks, and check-in and check-out address and time. Tapping a card opens
 * VisitAgromaxActivity.history with the employee model, the tapped record and the label "Dealer
 * visit". The options icon opens a popup menu whose edit entry calls VisitAgromaxActivity.edit
 * with the same three values. Binding, item count and both click paths all read the same list
 * field, so swapping it through updateList must come with a full refresh.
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

import kotlinx.android.synthetic.main.view_agrmax_campaign.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.VisitAgromaxActivity
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

/**
 * model may be null and is handed on unchanged to both activity calls.
 */
class DealerVisitAdp(
    val context: Context,
    val type: String?,
    var list: ArrayList<Demo>,
    var model: EmployeeModel?
) :
    RecyclerView.Adapter<DealerVisitAdp.ViewHolder>() {


    /**
     * attachToRoot is false because RecyclerView adds the row itself, while parent is still passed
     * so the root's layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.view_agrmax_campaign, parent, false)
        return ViewHolder(v)
    }

    /**
     * Each bind writes all seven text fields from the record at position, so a recycled card never
     * keeps text from the record it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.datee.text = list[position].created
        holder.itemView.place.text = list[position].place
        holder.itemView.remarks.text = list[position].remarks
        holder.itemView.checkinLocation.text = list[position].checkin_address
        holder.itemView.cehckOutLocation.text = list[position].checkout_address
        holder.itemView.checkinTime.text = list[position].checkin_time
        holder.itemView.checkOutTime.text = list[position].checkout_time


    }

    /**
     * The adapter keeps the caller's list reference rather than a copy. For example, if the list
     * goes from 5 records to 3, getItemCount returns 3 and the two extra rows disappear once every
     * row is rebound.
     */
    fun updateList(demoList: java.util.ArrayList<Demo>) {
        this.list = demoList
        notifyDataSetChanged()
    }

    /**
     * An inner class lets the listeners read context, model and list. They are set once per holder
     * and look up adapterPosition at click time, so a recycled holder acts on the record it shows
     * now.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                VisitAgromaxActivity.history(context, model, list[adapterPosition], "Dealer visit")
            }
            itemView.optionsClick.setOnClickListener {
                onOptionsClick(itemView.optionsClick)
            }
        }

        /**
         * The menu is built on the options icon from menu_edit_delete.
         */
        private fun onOptionsClick(optionsClick: View) {
            val menu = PopupMenu(context, optionsClick)
            val menuInflater: MenuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // Only the edit entry is offered
            menu.menu.findItem(cylanor.my.rex.tracker.R.id.delete).isVisible = false
            // Returning true marks the click as handled. Any other id returns false so the event
            // is not consumed.
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        // The popup is closed before the activity starts, so it is not left over
                        // the screen.
                        menu.dismiss()
                        VisitAgromaxActivity.edit(
                            context,
                            model,
                            list[adapterPosition],
                            "Dealer visit"
                        )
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
            // MenuPopupHelper is used instead of menu.show() so that setForceShowIcon can draw
            // item icons. The cast relies on appcompat's PopupMenu backing its menu with a
            // MenuBuilder.
            val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, optionsClick)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
