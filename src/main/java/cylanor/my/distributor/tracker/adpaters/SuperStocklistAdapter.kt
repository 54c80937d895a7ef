/*
 * Lists super stockists in a RecyclerView, filling each row from list and ticking its checkbox
 * when an entry with the same id is in selected. With isSelectable true, tapping a row toggles it
 * in selected and rebinds that row; otherwise tapping opens the stockist's dashboard. Each holder
 * wires its listeners once in init: the call button asks for CALL_PHONE through RxPermissions
 * before dialing the number shown, and the options button opens an edit/delete menu. Deleting asks
 * for confirmation, calls the delete API off the main thread and, on success, drops the row from
 * list and signals superStockistDeleteObserver.
 */
package cylanor.my.distributor.tracker.adpaters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.utils.LPLUtils
import com.learnpainless.core.utils.ToastUtils
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.adapter_item_super_stockist.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AddSuperStockistActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.SuperStockist
import cylanor.my.distributor.tracker.superstocker.SSDashboardActivity
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * ctx is cast to Activity whenever a holder is created, so the adapter must be built with an
 * Activity context or holder creation throws ClassCastException; isSelectable fixes the row mode
 * for the adapter's lifetime.
 */
class SuperStocklistAdapter(val ctx: Context, var list: ArrayList<SuperStockist>, private val isSelectable: Boolean) :
    RecyclerView.Adapter<SuperStocklistAdapter.ViewHolder>() {

    /**
     * Ids in this list decide which checkboxes are ticked. Assigning a new list rebinds every row,
     * but changing it in place does not, which is why the row click handler calls
     * notifyItemChanged itself.
     */
    var selected: ArrayList<SuperStockist> = java.util.ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read only by setSelectAll and never displayed, so select-all picks whatever the caller has
     * stored here.
     */
    var arrayList: ArrayList<SuperStockist> = ArrayList()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_super_stockist, parent, false)
        )

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.itemView.superStockist.text = list[position].name
        holder.itemView.superStockistName.text = list[position].concerned_person
        holder.itemView.superStockistMobile.text = list[position].phone
        holder.itemView.superStockistEmail.text = list[position].email
        holder.itemView.stockistId.text = list[position].id
        holder.itemView.superStockistAddress.text = list[position].address
        // Matched by id, not by object identity, so a freshly loaded copy of a selected stockist
        // still shows as ticked.
        holder.itemView.checkBox.isChecked = contains(this.list[position])

    }


    /**
     * Linear scan of selected for every bound row; an empty selection gives false.
     */
    private fun contains(model: SuperStockist): Boolean {
        for (superStockist in selected) {
            if (model.id == superStockist.id)
                return true
        }
        return false
    }

    /**
     * Goes through the iterator so removing during the loop avoids
     * ConcurrentModificationException, and drops every entry sharing the id, e.g. two copies with
     * id 7 both go.
     */
    private fun removeItem(model: SuperStockist) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (model.id == item.id) {
                iterator.remove()
            }
        }
    }

    /**
     * Refills or empties selected in place rather than through its setter, so callers holding that
     * list see the change, then rebinds all rows so the checkboxes follow.
     */
    fun setSelectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            selected.addAll(arrayList)
        } else {
            selected.clear()
        }

        notifyDataSetChanged()

    }

    /**
     * Takes the caller's list object itself and rebinds everything; selected is left untouched, so
     * entries with matching ids stay ticked.
     */
    fun addData(data: java.util.ArrayList<SuperStockist>) {
        this.list = data
        notifyDataSetChanged()
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Created once per holder and reused by every tap on its call button.
            val permissions = RxPermissions(ctx as Activity)
            // Only ever made visible here, never hidden, so for non-admins the layout's own
            // visibility applies.
            if (PreferenceUtils.getInstance().isAdmin) {
                itemView.superStockistView.visibility = View.VISIBLE
            }

            if (isSelectable) {
                itemView.checkBox.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    // adapterPosition is read at tap time, so the toggle applies to the row shown
                    // there now; afterwards only this row is rebound.
                    if (contains(list[adapterPosition]))
                        removeItem(list[adapterPosition])
                    else
                        selected.add(list[adapterPosition])
                    notifyItemChanged(adapterPosition)
                }
            } else {
                itemView.checkBox.visibility = View.GONE
                itemView.setOnClickListener {
                    SSDashboardActivity.adminsView(ctx, list[adapterPosition])
                }
            }
            itemView.superStockistView.setOnClickListener {
                SSDashboardActivity.adminsView(ctx, list[adapterPosition])
            }
            itemView.options.setOnClickListener {
                // Skipped while the holder has no position, for example during a removal
                // animation.
                if (adapterPosition != RecyclerView.NO_POSITION) optionsClick(adapterPosition)
            }
            itemView.btnCall.setOnClickListener { view ->
                permissions?.request(android.Manifest.permission.CALL_PHONE)?.subscribe { granted: Boolean? ->
                    if (granted!!) {

                        // The number is read from the bound TextView rather than the model, so it
                        // is the phone of the row bound last.
                        if (!TextUtils.isEmpty(itemView.superStockistMobile.text.toString())) {
                            try {
                                val number = itemView.superStockistMobile.text.toString()
                                // ACTION_CALL places the call directly, which is why the
                                // permission request above must be granted first; a phone of 12345
                                // becomes tel:12345.
                                val callIntent: Intent = Uri.parse("tel:$number").let { number ->
                                    Intent(Intent.ACTION_CALL, number)
                                }
                                ctx.startActivity(callIntent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            ToastUtils.shortToast(ctx, "Phone Number not available to make a call.")
                        }


                    } else {
                        Toast.makeText(ctx, "Call permission denied.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * The row is captured when the menu opens. Edit and delete, including the later network
         * callback, use this row, not the one at its position now.
         */
        fun optionsClick(adapterPosition: Int) {
            val stockist = list[adapterPosition]
            // Anchored to the options button; it is shown through MenuPopupHelper below instead of
            // its own show().
            val menu = PopupMenu(ctx, itemView.options)
            val inflater = menu.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, menu.menu)

            val menuAdp = this@SuperStocklistAdapter
            val context = this@SuperStocklistAdapter.ctx

            menu.setOnMenuItemClickListener {
                when (it.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        AddSuperStockistActivity.update(context, stockist)
                        return@setOnMenuItemClickListener true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()

                        val dialog = Dialog(context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)

                        // Asks for a full-width dialog through the window's attributes; a dialog
                        // without a window skips this.
                        var lp = dialog.window?.attributes
                        lp?.width = WindowManager.LayoutParams.MATCH_PARENT

                        val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)

                        cancel.setOnClickListener { dialog.dismiss() }
                        close.setOnClickListener { dialog.dismiss() }

                        delete.setOnClickListener { view ->
                            dialog.dismiss()
                            val progressDialog = LPLUtils.showProgress(context)
                            // The request runs on the io scheduler and both callbacks run on the
                            // main thread, so they can dismiss the progress dialog and show
                            // toasts; the id sent is the captured row's.
                            APIService.employeeApi.delete("super_stockist", stockist.id)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io()).subscribe(
                                    { response ->
                                        LPLUtils.hideProgress(progressDialog)
                                        view?.let {
                                            // Success is a case-insensitive match of
                                            // response.success against "1"; any other value shows
                                            // the server's message and leaves the row in list.
                                            if ("1".equals(response.success, true)) {
                                                Toast.makeText(menuAdp.ctx, response.message, Toast.LENGTH_SHORT)
                                                    .show()
                                                // Removes the captured object rather than an index,
                                                // so positions shifting while the request was
                                                // pending cannot remove a different row.
                                                menuAdp.list.remove(stockist)
                                                EventBus.getInstance().superStockistDeleteObserver.onNext(true)
                                            } else {
                                                Toast.makeText(menuAdp.ctx, response.message, Toast.LENGTH_SHORT)
                                                    .show()
                                            }

                                        } ?: kotlin.run {
                                            // Reached only when the clicked view is null.
                                            Toast.makeText(
                                                menuAdp.ctx,
                                                "Unexpected error occurred",
                                                Toast.LENGTH_SHORT
                                            )
                                                .show()
                                        }
                                    },
                                    { throwable ->
                                        LPLUtils.hideProgress(progressDialog)
                                        L.e("DeleteUperStockist", throwable.localizedMessage, throwable)
                                        // An IOException is taken as lost connectivity and shows
                                        // the no_internet string; any other error shows its own
                                        // message.
                                        if (throwable is IOException)
                                            Toast.makeText(
                                                menuAdp.ctx,
                                                R.string.no_internet,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        else
                                            Toast.makeText(
                                                menuAdp.ctx,
                                                throwable.localizedMessage,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                    }
                                )

                        }

                        dialog.show()
                        return@setOnMenuItemClickListener true
                    }
                }

                // Item ids other than edit and delete are left unhandled.
                false
            }

            // MenuPopupHelper wraps the same menu so setForceShowIcon can be applied; the
            // annotation silences a lint check on this appcompat API.
            @SuppressLint("PrivateResource")
            val popup = MenuPopupHelper(
                context,
                menu.menu as MenuBuilder, itemView.options
            )
            popup.setForceShowIcon(true)
            popup.show()
        }
    }
}
