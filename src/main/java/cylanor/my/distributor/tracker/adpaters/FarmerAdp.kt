/*
 * Shows farmer records in a RecyclerView, one adapter_item_farmer row per list entry, each with a
 * popup menu for deleting. Binding copies the first comma-separated part of each text field into
 * the row, or "-" when the field is null. Each ViewHolder wires its options button once. Picking
 * delete opens a confirmation dialog whose delete button passes the row's current position to
 * EventBus.instance.deleteFarmerFromList and then notifies the removal. updateList swaps in a new
 * list and redraws every row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.adapter_item_farmer.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.utils.EventBus

class FarmerAdp(
    val context: Context,
    var list: ArrayList<FarmerModel>
) : RecyclerView.Adapter<FarmerAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_item_farmer, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Each field may hold several comma-separated values; only the first is shown
            val name = list[position].name?.split(",")
            val village = list[position].village?.split(",")
            val mobile = list[position].mobile?.split(",")
            val whatsappNumber = list[position].whatsAppNo?.split(",")
            val demoRef = list[position].demoRef?.split(",")
            // split always returns at least one element, so index 0 is safe for a non-null field;
            // for example "Ravi,Suresh" shows "Ravi", and a null field shows "-".
            holder.itemView.farmerName.text = if (name != null) name[0] else "-"
            holder.itemView.farmerVillage.text = if (village != null) village[0] else "-"
            holder.itemView.mobileNo.text = if (mobile != null) mobile[0] else "-"
            holder.itemView.whatsappNumber.text = if (whatsappNumber != null) whatsappNumber[0] else "-"
            holder.itemView.demoRef.text = if (demoRef != null) demoRef[0] else "-"
        } catch (e: Exception) {
            // Any exception while binding is only logged, so the row keeps whatever texts were set
            // before the failure, including values left from a recycled row.
            Log.e("FarmerAdp", e.localizedMessage, e)
            e.printStackTrace()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The options button starts hidden, so its popup can only open once the button is made
            // visible.
            itemView.optionsClick.visibility = View.INVISIBLE
            itemView.optionsClick.setOnClickListener {
                onOptionsClick(itemView.optionsClick)
            }
        }

        private fun onOptionsClick(optionsClick: View) {
            val popup = PopupMenu(context, optionsClick)
            val inflater: MenuInflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            // The edit entry is hidden, leaving delete as the only visible action; the edit
            // handler below just dismisses the popup.
            popup.menu.findItem(cylanor.my.rex.tracker.R.id.edit).isVisible = false

            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        popup.dismiss()
                        true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        popup.dismiss()
                        val delDialog = Dialog(context)
                        delDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        delDialog.setContentView(R.layout.popup_delete)
                        val layout = delDialog.window!!.attributes
                        layout.width = RelativeLayout.LayoutParams.MATCH_PARENT
                        val delete = delDialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancel = delDialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = delDialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                        cancel.setOnClickListener {
                            delDialog.dismiss()
                        }
                        close.setOnClickListener {
                            delDialog.dismiss()
                        }
                        delete.setOnClickListener {
                            delDialog.dismiss()
                            // adapterPosition is read at click time, so it gives the row's current
                            // index even if items moved since binding; the event bus receives that
                            // index before the row is animated out.
                            EventBus.instance.deleteFarmerFromList(
                                adapterPosition
                            )
                            notifyItemRemoved(adapterPosition)
                        }
                        delDialog.show()
                        true
                    }

                    else -> false
                }
            }

            val menuHelper = MenuPopupHelper(
                context,
                popup.menu as MenuBuilder, optionsClick
            )
            // Showing the menu through MenuPopupHelper instead of popup.show() is what allows
            // setForceShowIcon, so the items' icons appear beside their titles.
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }

    fun updateList(model: ArrayList<FarmerModel>) {
        // The reference is replaced, and notifyDataSetChanged rebinds every row because no
        // per-item change is known.
        list = model
        notifyDataSetChanged()
    }
}
