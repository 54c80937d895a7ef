/*
 * Shows minimum-stock rows in a RecyclerView and lets the user edit or delete each one through a
 * popup menu on the row. The activity hands in a list and later replaces it through updateList,
 * and onBindViewHolder only copies MinStockRes fields into the row's text views. The options icon
 * opens the menu. Edit passes the row to MinStockActivity.update. Delete asks for confirmation in
 * a dialog, then calls delete_minimum_stock off the main thread. On success it emits true on
 * EventBus's routeDeleteObserver, and MinStockListActivity answers that by reloading the list.
 */
package cylanor.my.distributor.tracker.asm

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
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.utils.EventBus

class MinStockAdp(val context: Context, var list: ArrayList<MinStockRes>) : RecyclerView.Adapter<MinStockAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val iv = LayoutInflater.from(context).inflate(R.layout.adapter_item_min_stock, parent, false)
        return ViewHolder(iv)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.type).text = list[position].type

        // The label depends on which id is not "0": a distributor id wins over a super stockist
        // id, and if both are "0" the two name views keep whatever text they already had.
        if (list[position].distributor_id != "0") {
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Distributor name"
            holder.itemView.findViewById<TextView>(R.id.nameOfType).text = list[position].distributor_name
        } else if (list[position].super_stockist_id != "0") {
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Super Stockist name"
            holder.itemView.findViewById<TextView>(R.id.nameOfType).text = list[position].super_stockist_name
        }

        holder.itemView.findViewById<TextView>(R.id.productName).text = list[position].product_name
        holder.itemView.findViewById<TextView>(R.id.availableStock).text = list[position].available_stock
        holder.itemView.findViewById<TextView>(R.id.quantity).text = list[position].quantity
        holder.itemView.findViewById<TextView>(R.id.amount).text = list[position].amount
    }

    inner class ViewHolder(iv: View) : RecyclerView.ViewHolder(iv) {

        /**
         * The listener is set once per holder, not on every bind, so the tapped row is found
         * through adapterPosition at click time rather than through a captured position.
         */
        init {
            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                onClick(itemView.findViewById<ImageView>(R.id.options))
            }
        }

        fun onClick(view: View) {
            val adp = this@MinStockAdp
            val menu = PopupMenu(context, view)
            val menuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)

            // The first item of menu_edit_delete is hidden, so only the remaining items of that
            // menu can be chosen from this row.
            menu.menu.getItem(0).isVisible = false
            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        val pos = adapterPosition
                        // A holder that is no longer bound to a row reports NO_POSITION; the tap
                        // is then consumed without opening the dialog.
                        if (pos == RecyclerView.NO_POSITION) return@setOnMenuItemClickListener true
                        val rowId = list[pos].id

                        val dialog = Dialog(adp.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val params = dialog.window?.attributes
                        params?.width = WindowManager.LayoutParams.MATCH_PARENT
                        val delete = dialog.findViewById(cylanor.my.rex.tracker.R.id.delete) as Button
                        val cancel = dialog.findViewById(cylanor.my.rex.tracker.R.id.cancel) as Button
                        val close = dialog.findViewById(cylanor.my.rex.tracker.R.id.close) as ImageView

                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }

                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        // The dialog is dismissed first and then the request starts; subscribeOn
                        // puts the network call on the io scheduler and observeOn brings both
                        // callbacks back to the main thread for Toasts and adapter calls.
                        delete.setOnClickListener {
                            dialog.dismiss()
                            // The row id is read when the delete dialog opens, not when delete
                            // is tapped.
                            APIService.employeeApi.delete_minimum_stock(rowId)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    if (view != null) {
                                        // The comparison ignores case, so only a success value of
                                        // "1" counts; a null or any other value shows the server
                                        // message instead.
                                        if ("1".equals(it.success, true)) {
                                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                            // The list itself is not changed here; fresh rows
                                            // arrive through the event below, which
                                            // MinStockListActivity answers by fetching the list
                                            // again.
                                            notifyDataSetChanged()
                                            EventBus.getInstance().routeDeleteObserver.onNext(true)
                                        } else {
                                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                    }
                                }, {
                                    // An IOException, such as a lost connection, shows the
                                    // no_internet string; any other error shows its localized
                                    // message.
                                    if (it is IOException) {
                                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }
                                })
                        }

                        dialog.show()
                        true
                    }
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        MinStockActivity.update(context, list[adapterPosition])
                        true
                    }
                    else -> false
                }
            }

            // The menu is shown through MenuPopupHelper rather than menu.show() so that
            // setForceShowIcon can display the menu item icons.
            val helper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
            helper.setForceShowIcon(true)
            helper.show()
        }
    }

    /**
     * A null argument keeps the current list but still redraws it; MinStockListActivity passes an
     * empty list instead of null when the response has no data, which clears the rows.
     */
    fun updateList(data: ArrayList<MinStockRes>?) {
        if (data != null)
            list = data
        notifyDataSetChanged()
    }
}
