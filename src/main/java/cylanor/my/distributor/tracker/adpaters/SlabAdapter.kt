/*
 * Lists slab entries, each showing its created text and its discount followed by a percent sign,
 * with row diffing done by `ListAdapter` through `SlabModel.DIFF`. Admins, as reported by
 * `PreferenceUtils`, get an options icon that opens an edit/delete popup menu. Edit passes the
 * row's model straight to `onEdit`. Delete first shows a full-width confirmation dialog and only
 * on confirm passes the row's id to `onDelete`. Rows are never removed here, so the list changes
 * only when its owner submits new data.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.SlabModel
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class SlabAdapter(
    private val onDelete: (String) -> Unit,
    private val onEdit: (SlabModel) -> Unit,

    ) : ListAdapter<SlabModel, SlabAdapter.ViewHolder>(SlabModel.DIFF) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_slab, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.postedDate).text = getItem(position).created
        // The discount is text, so "10" displays as "10%".
        holder.itemView.findViewById<TextView>(R.id.discount).text = getItem(position).discount+"%"
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // The admin flag is read only when a holder is created, so existing holders keep their
            // icon visibility until they are recreated.
            if (PreferenceUtils.getInstance().isAdmin) {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            }
            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                optionsClick(
                    itemView.findViewById(
                        R.id.options
                    )
                )
            }
        }

        /**
         * Each tap builds a fresh menu from `R.menu.menu_edit_delete`, so no menu state carries
         * over between taps.
         */
        fun optionsClick(view: View) {


            val menu = PopupMenu(itemView.context, view)
            val inflater = menu.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, menu.menu)

            //registering popup with OnMenuItemClickListener
            menu.setOnMenuItemClickListener { item: MenuItem ->
                return@setOnMenuItemClickListener when (item.itemId) {
                    // Returning true marks the item as handled; ids outside the menu fall to
                    // false.
                    R.id.delete -> {
                        menu.dismiss()
                        val dialog = Dialog(itemView.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        val wlp = window?.attributes

                        // The dialog's window attributes are widened to the screen width; the safe
                        // calls skip this if the dialog has no window.
                        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val delete: Button = dialog.findViewById(R.id.delete)
                        val cancel: Button = dialog.findViewById(R.id.cancel)
                        val close: ImageView = dialog.findViewById(R.id.close)
                        cancel.setOnClickListener { dialog.dismiss() }
                        close.setOnClickListener { dialog.dismiss() }
                        delete.setOnClickListener {
                            dialog.dismiss()

                            // The position is read when the user confirms, not when the menu
                            // opened, so it names the row's current place in the list.
                            onDelete(getItem(absoluteAdapterPosition).id)

                        }
                        dialog.show()
                        true
                    }
                    R.id.edit -> {
                        menu.dismiss()
                        // The model is the one stored in the list, handed over as-is for editing.
                        val model = getItem(absoluteAdapterPosition)
                        onEdit(model)

                        true
                    }
                    else -> false
                }
            }

            //displaying the popup
            val popupMenu = MenuPopupHelper(itemView.context, menu.menu as MenuBuilder, view)
            // `MenuPopupHelper` displays the `PopupMenu`'s menu with icons forced on, and item
            // taps still reach the listener set above.
            popupMenu.setForceShowIcon(true)
            popupMenu.show()
        }

    }


}
