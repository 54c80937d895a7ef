// Stand-in for the spinner-dialog library (not served by any registry), written from this project's callers.
package `in`.galaxyofandroid.spinerdialog

import android.app.Activity
import com.webfreaksolution.searchdialog.SearchDialog

/** Receives the item picked in a SpinnerDialog. */
fun interface OnSpinnerItemClick<T> {
    fun onClick(item: T)
}

/**
 * A searchable pick list: the items are shown by toString() and narrowed by a search box; a tap hands
 * the item to the bound listener. The dialog itself is the SearchDialog stand-in.
 */
class SpinnerDialog<T>(activity: Activity, items: ArrayList<T>, title: String) {

    private var listener: OnSpinnerItemClick<T>? = null
    private val dialog = SearchDialog(activity, items, title) { listener?.onClick(it) }

    fun bindOnSpinnerListener(listener: OnSpinnerItemClick<T>) {
        this.listener = listener
    }

    fun showSpinnerDialog() = dialog.showDialog()
}
