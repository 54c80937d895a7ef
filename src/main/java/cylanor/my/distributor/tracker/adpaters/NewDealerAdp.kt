/*
 * Shows Demo visit records in a RecyclerView, and fills each row from one record's date, place,
 * remarks, and check-in and check-out addresses and times. The adapter holds the list and the
 * EmployeeModel it was given. Tapping a row sends the record at that row's position, the model and
 * the label "New Dealer" to VisitAgromaxActivity.history. The options icon on each row opens a
 * popup menu whose edit item sends the same data to VisitAgromaxActivity.edit. updateList swaps
 * the whole list and redraws every row.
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
import android.widget.TextView

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.VisitAgromaxActivity
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.models.admin.EmployeeModel

class NewDealerAdp(
    val context: Context, val type: String?, var list: ArrayList<Demo>,
    var model: EmployeeModel?
) :
    RecyclerView.Adapter<NewDealerAdp.ViewHolder>() {

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_agrmax_campaign, parent, false))
    }

    /**
     * Each bind looks up the seven TextViews by id again and writes the current record's fields
     * into them, so a recycled row never keeps text from its previous record.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.datee).text = list[position]?.created
        holder.itemView.findViewById<TextView>(R.id.place).text = list[position]?.place
        holder.itemView.findViewById<TextView>(R.id.remarks).text = list[position]?.remarks
        holder.itemView.findViewById<TextView>(R.id.checkinLocation).text = list[position]?.checkin_address
        holder.itemView.findViewById<TextView>(R.id.cehckOutLocation).text = list[position]?.checkout_address
        holder.itemView.findViewById<TextView>(R.id.checkinTime).text = list[position]?.checkin_time
        holder.itemView.findViewById<TextView>(R.id.checkOutTime).text = list[position]?.checkout_time
    }

    /**
     * Keeps the caller's list by reference rather than copying it. notifyDataSetChanged rebinds
     * all rows because no diff is computed.
     */
    fun updateList(demoList: ArrayList<Demo>) {
        list = demoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Listeners are set once per holder, not on each bind. They read adapterPosition when the
         * click happens, so they act on whichever record the holder shows at that moment.
         */
        init {
            itemView.setOnClickListener { view ->
                VisitAgromaxActivity.history(context, model, list[adapterPosition], "New Dealer")
            }
            itemView.findViewById<ImageView>(R.id.optionsClick).setOnClickListener {
                onOptionsClick(itemView.findViewById<ImageView>(R.id.optionsClick))
            }
        }

        private fun onOptionsClick(optionsClick: View) {
            // The PopupMenu only inflates the menu and holds the item listener. Display goes
            // through MenuPopupHelper below, so that icons can be forced to show.
            val menu = PopupMenu(context, optionsClick)
            val inflater = menu.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // Hides the delete entry before the menu is shown, so only edit is offered.
            menu.menu.findItem(cylanor.my.rex.tracker.R.id.delete).isVisible = false
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        // Dismisses the menu before opening the edit screen, so the popup does not
                        // stay over the next screen.
                        menu.dismiss()
                        VisitAgromaxActivity.edit(context, model, list[adapterPosition], "New Dealer")
                        return@setOnMenuItemClickListener true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        // The non-null assertion relies on the dialog having a window once its
                        // content view is set.
                        val layoutParams = window!!.attributes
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
                    else -> {
                        // Returning false for any other id leaves that click unhandled by this
                        // listener.
                        return@setOnMenuItemClickListener false
                    }
                }
            }
            // MenuPopupHelper with setForceShowIcon(true) shows the menu items' icons, which a
            // plain PopupMenu.show does not display by default.
            val popup = MenuPopupHelper(context, menu.menu as MenuBuilder, optionsClick)
            popup.setForceShowIcon(true)
            popup.show()
        }

    }
}
