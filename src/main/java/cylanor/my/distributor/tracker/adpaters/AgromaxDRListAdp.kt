/*
 * Shows AgromaxDR records in a RecyclerView, one row per record with its created date, sale
 * amount, recovery amount and remarks. Tapping a row opens the record through
 * AgromaxDRActivity.view, and the options icon opens an edit/delete popup menu. Delete asks for
 * confirmation in a dialog and then sends an employee API delete request. On success it removes
 * the row from the shared list, notifies the adapter and emits true on the EventBus
 * allowanceDeleteObserver. The list field is shared by binding, the click handlers and removal,
 * and updateList can swap it for another list at any time.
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
import android.widget.Toast

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AgromaxDRActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.asm.AgromaxDR
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * context is used both for launching AgromaxDRActivity and for toasts, and model is passed through
 * unchanged to every view or edit launch.
 */
class AgromaxDRListAdp(private val context: Context, private val action: String?, var list: ArrayList<AgromaxDR>, var model: EmployeeModel?) : RecyclerView.Adapter<AgromaxDRListAdp.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgromaxDRListAdp.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so layout params are resolved.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_agrmx_dr, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each bind looks the four TextViews up again by id and shows the record's strings exactly as
     * stored, with no formatting.
     */
    override fun onBindViewHolder(holder: AgromaxDRListAdp.ViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.createdDate).text = this.list[position].created
        holder.itemView.findViewById<TextView>(R.id.saleAmount).text = this.list[position].sale_amount
        holder.itemView.findViewById<TextView>(R.id.recoveryAmount).text = this.list[position].recovery_amount
        holder.itemView.findViewById<TextView>(R.id.remarks).text = this.list[position].remarks
    }

    /**
     * Reads the current list reference, so after updateList the count follows the new data.
     */
    override fun getItemCount(): Int = this.list.size

    /**
     * A null argument keeps the old list but still forces a full redraw. A non-null list is kept
     * by reference, so later row removals also change the caller's list.
     */
    fun updateList(data: ArrayList<AgromaxDR>?) {
        if(data!=null)
            this.list = data
        this.notifyDataSetChanged()
    }

    /**
     * Inner so the click handlers can reach list, model and context of the adapter.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Listeners are set once per holder and read adapterPosition only when clicked, so a
         * recycled holder always acts on the row it currently shows.
         */
        init {
            view.findViewById<ImageView>(R.id.options).setOnClickListener {
                optionsPopUpMenu(view.findViewById<ImageView>(R.id.options), it)
            }

            view.setOnClickListener {
                AgromaxDRActivity.view(context, model, list[adapterPosition])
            }
        }

        /**
         * itemView is the options icon, and it is the clicked view used as the popup anchor.
         */
        private fun optionsPopUpMenu(itemView: View, it: View) {
            val menu = PopupMenu(itemView.context, it)
            val menuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // The listener reports the click as handled only for edit; delete and any other id
            // fall through to false.
            menu.setOnMenuItemClickListener { item ->

                when (item.itemId) {
                    // Closes the menu before opening the edit screen for the row at its current
                    // adapter position.
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        AgromaxDRActivity.edit(context, model, list[adapterPosition])
                        return@setOnMenuItemClickListener true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        // A new confirmation dialog is built on every delete choice.
                        val dialog = Dialog(itemView.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        val wlp = window?.attributes

                        // Widens the dialog to full width; when the window is null, the null-safe
                        // calls make this a no-op.
                        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
                        val deleteButton = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancelButton = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)

                        // Closing or cancelling only hides the dialog and sends no request.
                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        cancelButton.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.dismiss()

                        // The id is taken from the row at the time of the tap. The request runs on
                        // the io scheduler and its result is delivered on the main thread.
                        deleteButton.setOnClickListener { view ->
                            APIService.getEmployeeApi().delete("agromax_daily_report", list[adapterPosition]?.id).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                                Schedulers.io()).subscribe({
                                if(view!=null) {
                                    // The server signals success with the string "1", compared
                                    // case-insensitively; any other value shows the server message
                                    // and keeps the row.
                                    if ("1".equals(it.success, ignoreCase = true)) {
                                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                        // Position is read again when the response arrives because
                                        // rows may have moved; NO_POSITION means the holder is
                                        // detached, so the list is left untouched.
                                        val pos = adapterPosition
                                        if (pos != RecyclerView.NO_POSITION) {
                                            list.removeAt(pos)
                                            notifyItemRemoved(pos)
                                        }
                                        // Emits true so other subscribers can react to the
                                        // deletion.
                                        EventBus.getInstance().allowanceDeleteObserver.onNext(true)
                                        dialog.dismiss()
                                    } else {
                                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                    }
                                }else {
                                    Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                }
                            }, {
                                // An IOException is shown as the no_internet message, and any
                                // other error shows its own message.
                                if (it is IOException) {
                                    Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                                }
                            }
                            )
                            // Hides the dialog as soon as the request is started, without waiting
                            // for the response.
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
                return@setOnMenuItemClickListener false
            }
            menu.show()
        }
    }
}
