/*
 * Backs one allowance row: it decides whether the row's options button shows, opens the allowance
 * when the card is tapped, and runs an edit/delete popup menu. optionsClick inflates the
 * edit/delete menu and, for employees, hides the edit item unless the status is empty or "0". It
 * then shows the menu through MenuPopupHelper. Choosing delete opens a confirmation dialog.
 * Confirming it calls the delete endpoint, with the network call on the IO scheduler and the
 * result handled on the main thread. A successful delete posts true to the event bus so list
 * screens reload.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddAllowanceActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Allowance.Allowance_list
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.utils.EventBus
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class AllowanceAdapterVM(private val context: Context, val allowance_list: Allowance_list) : BaseObservable() {
    /**
     * Set once in init from the stored role: true only for employees. A later role change does not
     * update an existing row.
     */
    val optionsVisibility = ObservableField<Boolean>(false)

    init {
        if (PreferenceUtils.getInstance().isEmployee) this.optionsVisibility.set(true)
        else this.optionsVisibility.set(false)
    }

    fun optionsClick(view: View) {
        val menu = PopupMenu(context, view)
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, menu.menu)
        if (PreferenceUtils.getInstance().isEmployee) {
            // editing is only offered while the allowance has no status yet or is still pending ("0")
            menu.menu.getItem(0).isVisible = TextUtils.isEmpty(allowance_list.getStatus()) || "0".equals(allowance_list.getStatus(), ignoreCase = true)

        }
        // Returning true marks edit and delete as handled. Any other item returns false and is
        // left to default handling.
        menu.setOnMenuItemClickListener { item: MenuItem ->
            val id = item.itemId
            when (id) {

                cylanor.my.rex.tracker.R.id.edit -> {
                    menu.dismiss()
                    // Opens AddAllowanceActivity through its update entry point with this
                    // allowance, unlike onCardClick, which uses the plain entry point.
                    AddAllowanceActivity.startFromAdaptetrToUdate(context, allowance_list)
                    true
                }

                cylanor.my.rex.tracker.R.id.delete -> {
                    menu.dismiss()
                    // A new dialog is built on every delete tap. Cancel, the close icon and delete
                    // each dismiss it first.
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)
                    val window = dialog.window
                    val lp = window?.attributes
                    // Sets the dialog width to fill the screen through the window's layout
                    // attributes. If the window is null, this is skipped.
                    lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                    val btn_delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                    val btn_cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                    val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                    btn_cancel.setOnClickListener { dialog.dismiss() }
                    close.setOnClickListener { dialog.dismiss() }
                    btn_delete.setOnClickListener { clicked ->
                        dialog.dismiss()
                        // Sends this allowance's id with the literal type "allowance". IOException
                        // failures show the no_internet string, and other errors show their
                        // localized message.
                        APIService.getEmployeeApi().deleteQuotation(allowance_list.id, "allowance")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({ response: BaseResponse ->
                                    if (clicked == null) Toast.makeText(context, "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                    else if ("1".equals(response.success, ignoreCase = true)) {
                                        Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                        // Only a success value of "1" (any case) notifies
                                        // subscribers. The server message is shown in both
                                        // branches.
                                        EventBus.getInstance().allowanceDeleteObserver.onNext(true)
                                    } else Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                                }, { error: Throwable ->
                                    if (error is IOException) Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show() else Toast.makeText(context, error.localizedMessage, Toast.LENGTH_SHORT).show()
                                })
                    }
                    dialog.show()
                    true
                }

                else -> false
            }
        }
        // The popup is shown through MenuPopupHelper so icons are forced visible. The click
        // listener set above still applies because it is the same menu.
        val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()
    }

    fun onCardClick() {
        // Card taps open the allowance through the non-update entry point.
        AddAllowanceActivity.startFromAdaptetr(context, allowance_list)
    }

}
