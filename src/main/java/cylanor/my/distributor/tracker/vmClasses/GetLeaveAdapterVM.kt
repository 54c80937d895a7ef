/*
 * Backs one row of the leave list. It decides whether the row's options button shows, builds an
 * edit and delete popup for the row's leave, and opens the leave when the card is tapped. Delete
 * goes through a confirmation dialog and then an RxJava call subscribed on the io scheduler and
 * observed on the main thread. A successful delete emits true on EventBus.leaveDeleteObserver,
 * which GetLeaveVM listens to so it can reload the whole list, so this row is never removed here.
 * The employee flag from PreferenceUtils controls both the options button and the first menu
 * item's visibility.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.LeaveActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Leaves
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * leaves may be null. Edit and delete then pass a null leave or null id onward, while onCardClick
 * does nothing.
 */
class GetLeaveAdapterVM(internal var context: Context, val leaves: Leaves?
) : BaseObservable() {

    val optionsVisibility = ObservableField<Boolean>(false)

    init {
        // Only employees get the options button. Every other role has it hidden.
        if (PreferenceUtils.getInstance()!!.isEmployee){
            optionsVisibility.set(true)
        }else{
            optionsVisibility.set(false)
        }
    }

    fun optionsClick(view: View) {
        val menu = PopupMenu(context, view)
        val menuInflater = menu.menuInflater
        menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
        // For employees, the first menu item shows only while status is empty or "0"
        // (case-insensitive), so a status such as "1" hides it. For other roles, the visibility
        // from the inflated menu resource is kept.
        if(PreferenceUtils.getInstance()!!.isEmployee) {
            if (!TextUtils.isEmpty(leaves?.status)) {
                if (!"0".equals(leaves?.status, ignoreCase = true)) {
                    menu.menu.getItem(0).isVisible = false
                } else {
                    menu.menu.getItem(0).isVisible = true
                }
            } else {
                menu.menu.getItem(0).isVisible = true
            }
        }

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit -> {
                    menu.dismiss()
                    LeaveActivity.startToUpdate(context, leaves)
                    return@setOnMenuItemClickListener true
                }
                R.id.delete -> {
                    menu.dismiss()
                    // A custom confirmation dialog: cancel and close only dismiss it, and only the
                    // delete button sends the request.
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)
                    val layoutParams = dialog.window?.attributes
                    // Requests a full-width dialog by editing the window's attributes object. If
                    // the window is null, nothing changes.
                    layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
                    val delete = dialog.findViewById<Button>(R.id.delete)
                    val cancel = dialog.findViewById<Button>(R.id.cancel)
                    val close = dialog.findViewById<ImageView>(R.id.close)
                    cancel.setOnClickListener { dialog.dismiss() }
                    close.setOnClickListener { dialog.dismiss() }
                    delete.setOnClickListener { clicked ->
                        dialog.dismiss()
                        // Sends the leave id together with the type string "leaves". The request
                        // runs on the io scheduler, and results return on the main thread so the
                        // toasts can be shown.
                        APIService.getEmployeeApi()
                                .deleteQuotation(leaves?.id, "leaves")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                    {
                                        // clicked is the delete button view handed to the click
                                        // listener. When it is null, a generic message replaces
                                        // the server response.
                                        if (clicked != null) {
                                            if ("1".equals(it.success, ignoreCase = true)) {
                                                Toast.makeText(
                                                    context,
                                                    it.message,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                // Emits only on success, which makes listeners such
                                                // as GetLeaveVM reload. A failed delete shows the
                                                // server message without emitting.
                                                EventBus.getInstance().leaveDeleteObserver.onNext(true)
                                            } else {
                                                Toast.makeText(
                                                    context,
                                                    it.message,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        } else {
                                            Toast.makeText(
                                                context,
                                                "Unexpected error occurred",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    },
                                    {
                                        // A network-level IOException gets the no-internet text.
                                        // Other errors show their own localized message.
                                        if (it is IOException)
                                            Toast.makeText(
                                                context,
                                                R.string.no_internet,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        else
                                            Toast.makeText(
                                                context,
                                                it.localizedMessage,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                    }
                            )
                    }
                    dialog.show()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
        // The menu is shown through MenuPopupHelper instead of menu.show() so that
        // setForceShowIcon can make item icons visible. The cast assumes the popup's menu is a
        // MenuBuilder.
        val helper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
        helper.setForceShowIcon(true)
        helper.show()
    }

    fun onCardClick() {
        // Nothing opens for a null leave.
        if (leaves != null) {
            LeaveActivity.startFromAdapter(context, leaves)
        }
    }
}
