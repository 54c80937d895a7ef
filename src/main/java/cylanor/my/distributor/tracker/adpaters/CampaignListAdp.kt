/*
 * Shows a list of Demo visit records, one card each, with date, place, remarks and
 * check-in/check-out address and time. Tapping a card opens VisitAgromaxActivity's history view
 * for that record. The options icon opens a popup whose edit entry opens its edit view, each
 * passing model and the label "Campaigning". The list can be swapped whole through updateList. The
 * constructor's context launches the activities and also builds the popup and dialog.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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

class CampaignListAdp(
    val context: Context,
    val type: String?,
    var list: ArrayList<Demo>,
    var model: EmployeeModel?
) :
    RecyclerView.Adapter<CampaignListAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_agrmax_campaign,
                parent,
                false
            )
        )
    }

    /**
     * Each field is copied straight from the Demo at this position, so a null field shows as an
     * empty TextView.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.datee).text =
            list[position].created
        holder.itemView.findViewById<TextView>(R.id.place).text =
            list[position].place
        holder.itemView.findViewById<TextView>(R.id.remarks).text =
            list[position].remarks
        holder.itemView.findViewById<TextView>(R.id.checkinLocation).text =
            list[position].checkin_address
        holder.itemView.findViewById<TextView>(R.id.cehckOutLocation).text =
            list[position].checkout_address
        holder.itemView.findViewById<TextView>(R.id.checkinTime).text =
            list[position].checkin_time
        holder.itemView.findViewById<TextView>(R.id.checkOutTime).text =
            list[position].checkout_time
    }

    /**
     * Keeps a reference to the given list rather than a copy; with no diffing,
     * notifyDataSetChanged rebinds every row.
     */
    fun updateList(demoList: ArrayList<Demo>) {
        list = demoList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // The record is looked up at click time, so a list swapped by updateList is the
                // one used.
                VisitAgromaxActivity.history(context, model, list[adapterPosition], "Campaigning")
            }
            itemView.findViewById<ImageView>(R.id.optionsClick).setOnClickListener {
                onOptionsClick(itemView.findViewById(R.id.optionsClick))
            }
        }

        private fun onOptionsClick(optionsClick: View) {
            val menu = PopupMenu(
                context, optionsClick
            )
            val menuInflater = menu.menuInflater
            menuInflater.inflate(
                R.menu.menu_edit_delete,
                menu.menu
            )
            // With delete hidden, edit is the only entry shown from this menu.
            menu.menu.findItem(cylanor.my.rex.tracker.R.id.delete).isVisible = false
            menu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        VisitAgromaxActivity.edit(
                            context,
                            model,
                            list[adapterPosition],
                            "Campaigning"
                        )
                        // Returning true marks the click as handled.
                        return@setOnMenuItemClickListener true; }

                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        // Widening the dialog's window after setContentView makes it span the
                        // screen width.
                        window!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                        // Cancel and close both only dismiss the dialog.
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        close.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.show()
                        return@setOnMenuItemClickListener true
                    }
                }
                // Any other item id is reported as unhandled.
                false
            }
            // The menu is shown through this helper rather than menu.show(), and setForceShowIcon
            // makes the items' icons appear.
            val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, optionsClick)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }

    }
}
