/*
 * Shows area-manager employees in a RecyclerView, each row displaying name, email and phone.
 * Tapping a row passes that employee to AdminDashboardActivity.viewAsm, while the options icon
 * opens a popup offering edit and delete with icons shown. Edit opens AddSubAdminActivity for that
 * employee. Delete asks for confirmation in a dialog, then calls the employee API off the main
 * thread and reports the result with toasts and an EventBus signal. The whole list can be replaced
 * through addData.
 */
package cylanor.my.distributor.tracker.asm

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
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

import com.learnpainless.core.utils.LPLUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.admin.AdminDashboardActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.subadmin.Sub_employee_list
import cylanor.my.distributor.tracker.subadmin.AddSubAdminActivity
import cylanor.my.distributor.tracker.utils.EventBus

/**
 * Binding and the click handlers all read list, and assigning it directly skips the refresh that
 * addData performs.
 */
class AsmAdapter(
    val context: Context,
    var list: ArrayList<Sub_employee_list>
) :
    RecyclerView.Adapter<AsmAdapter.ViewHolder>() {

    companion object {
        private const val TAG = "AsmAdapter"
    }

    /**
     * Listeners are attached once, when the holder is created, and look up the row through
     * adapterPosition at click time, so they stay correct as the holder is recycled to other
     * positions.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                AdminDashboardActivity.viewAsm(context, list[adapterPosition])
            }


            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                val view = itemView.findViewById<ImageView>(R.id.options)
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is detached or
                // its data awaits an update, and skipping then avoids reading list[-1].
                if (adapterPosition != RecyclerView.NO_POSITION) click(view, adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_item_asm, parent, false)

        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only text is bound here, because the listeners set in ViewHolder need no rebinding.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notice = list[position]
        holder.itemView.findViewById<TextView>(R.id.name).text = notice.name
        holder.itemView.findViewById<TextView>(R.id.email).text = notice.email
        holder.itemView.findViewById<TextView>(R.id.mob).text = notice.phone
    }

    /**
     * Keeps the caller's list instance rather than a copy and redraws every row, since no per-item
     * change is known.
     */
    fun addData(model: ArrayList<Sub_employee_list>) {
        list = model
        notifyDataSetChanged()
    }

    /**
     * The lint check is suppressed because MenuBuilder and MenuPopupHelper are marked as
     * restricted to the AppCompat library.
     */
    @SuppressLint("RestrictedApi")
    private fun ViewHolder.click(
        view: View,
        adapterPosition: Int
    ) {
        // Captured now, so edit and delete act on the employee that was under the menu when it
        // opened, even if positions shift before the user picks an item.
        val employee = list[adapterPosition]
        val popup = PopupMenu(
            context,
            view
        )
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem? ->
            when (item?.itemId) {
                cylanor.my.rex.tracker.R.id.edit -> {
//                        edit
                    popup.dismiss()
                    context.let {
                        AddSubAdminActivity.startEditAsm(it, employee)
                    }
                    return@setOnMenuItemClickListener true
                }
                cylanor.my.rex.tracker.R.id.delete -> {
                    popup.dismiss()
//                        delete with dialog
                    val builder = Dialog(this@AsmAdapter.context)
                    // This must come before setContentView, because Android rejects window feature
                    // requests once content has been set.
                    builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    builder.setContentView(R.layout.popup_delete)
                    // Stretches the dialog window to the full screen width.
                    builder.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                    val delete = builder.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                    val cancel = builder.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                    val close = builder.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)

                    cancel.setOnClickListener {
                        builder.dismiss()
                    }

                    close.setOnClickListener {
                        builder.dismiss()
                    }

                    delete.setOnClickListener {

                        builder.dismiss()
                        val progressDialog = LPLUtils.showProgress(this@AsmAdapter.context)

                        // subscribeOn puts the delete request on the IO scheduler wherever it sits
                        // in the chain, and observeOn delivers both callbacks on the main thread,
                        // where toasts and the progress dialog can be touched.
                        APIService.employeeApi.delete("area_manager", employee.id)
                            .observeOn(
                                AndroidSchedulers.mainThread()
                            )
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                { response ->
                                    progressDialog.hide()
                                    if (it != null) {
                                        // The check against "1" ignores case, and a null or any
                                        // other success value falls through to showing the server
                                        // message.
                                        if ("1".equals(response.success, true)) {

                                            Toast.makeText(
                                                this@AsmAdapter.context,
                                                response.message,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            notifyDataSetChanged()
                                            // Emits true on routeDeleteObserver for whatever
                                            // subscribes to it.
                                            EventBus.instance.routeDeleteObserver.onNext(true)
                                        } else {
                                            Toast.makeText(
                                                this@AsmAdapter.context,
                                                response.message,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } else {
                                        Toast.makeText(
                                            this@AsmAdapter.context,
                                            "Unexpected error occurred",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                },
                                { throwable ->
                                    progressDialog.hide()
                                    Log.e(TAG, throwable.localizedMessage, throwable)
                                    // An IOException, such as a connection failure, is reported
                                    // with the no_internet string, and other errors show their own
                                    // message.
                                    if (throwable is IOException) {
                                        Toast.makeText(
                                            context,
                                            R.string.no_internet,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Toast.makeText(context, throwable.localizedMessage, Toast.LENGTH_SHORT).show()
                                    }

                                }
                            )
                    }

                    builder.show()

                    return@setOnMenuItemClickListener true
                }
            }
            // Menu items other than edit and delete are reported as not handled.
            false
        }
        // The menu is shown through MenuPopupHelper instead of popup.show() so that
        // setForceShowIcon can display the item icons, and the listener set on popup still handles
        // the clicks.
        val menuHelper =
            MenuPopupHelper(context, popup.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }
}
