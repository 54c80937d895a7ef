/*
 * Renders each department as a row with its name and an options button that opens an edit/delete
 * popup menu. Rows are compared with StatusList.DIFF, so each submitList from the activity updates
 * only the rows that changed. Edit hands the row's id and name to AddDepartmentDialog.update
 * through the hosting activity's fragment manager. Delete opens a confirmation dialog, and its
 * delete button sends the request, which is added to the activity's CompositeDisposable. The list
 * is not changed locally after a delete.
 */
package cylanor.my.distributor.tracker.admin

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.android.synthetic.main.adapter_item_department.view.*
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.StatusList

/**
 * The disposable belongs to the activity; the adapter only adds subscriptions to it and never
 * clears it.
 */
class DepartmentAdapter(
    private val disposable: CompositeDisposable
) : ListAdapter<StatusList, DepartmentAdapter.DepartmentViewHolder>(StatusList.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DepartmentViewHolder {
        return DepartmentViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_department,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: DepartmentViewHolder, position: Int) {
        holder.itemView.name.text = getItem(position).name
    }

    inner class DepartmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener is set once per holder rather than on every bind, so the clicked item is
         * looked up at click time instead of being captured.
         */
        init {
            itemView.options.setOnClickListener {
                optionsClick(it)
            }
        }

        fun optionsClick(view: View) {
            val menu = PopupMenu(view.context, view)
            val menuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // show icons
            val menuHelper = MenuPopupHelper(itemView.context, menu.menu as MenuBuilder, view)
            menuHelper.setForceShowIcon(true)
            // Returning true marks an item as handled; any id that matches neither branch falls
            // through to false.
            menu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        // Read through adapterPosition at click time, so it reflects the list
                        // after any diff that moved this holder.
                        val list = getItem(adapterPosition)
                        val context = itemView.context
                        AddDepartmentDialog.update(
                            (context as AppCompatActivity).supportFragmentManager,
                            list?.id,
                            list?.name
                        )
                        return@setOnMenuItemClickListener true
                    }

                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        // show custom popup
                        val dialog = Dialog(view.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        // MATCH_PARENT makes the confirmation dialog span the full window width.
                        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        val button = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val button1 = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val imageView = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                        button1.setOnClickListener { dialog.dismiss() }
                        imageView.setOnClickListener { dialog.dismiss() }
                        dialog.dismiss()
                        // The dialog is passed along so delete can close it only when the server
                        // reports success; on any failure it stays open.
                        button.setOnClickListener { delete(dialog) }

                        dialog.show()
                        return@setOnMenuItemClickListener true
                    }
                }

                false
            }

            menuHelper.show()
        }
        // delete from server
        private fun delete(dialog1: Dialog) {
            disposable.add(APIService.getEmployeeApi()
                .delete("departments", getItem(adapterPosition)?.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {

                        if (it != null) {
                            // Accepts "1" ignoring case; any other status shows the server message
                            // and leaves the dialog open.
                            if ("1".equals(it.success, ignoreCase = true)) {
                                dialog1.dismiss()
                                Toast.makeText(itemView.context, it.message, Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(itemView.context, it.message, Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // A null response is treated as an unexpected error.
                            Toast.makeText(itemView.context, R.string.unexpected_error, Toast.LENGTH_SHORT).show()
                        }

                    },
                    {

                        // An IOException is reported as having no internet connection; any other
                        // error shows its localized message.
                        if (it is IOException) {
                            Toast.makeText(itemView.context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(itemView.context, it.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                ))
        }
    }
}
