/*
 * Lists enquiry records in a RecyclerView and sends taps to viewing, editing or deleting a record.
 * The action string picks the super stockist version of each step when it equals
 * "ACTION_SUPER_STOCKIST_ENQUIRY" and the distributor version otherwise. Each ViewHolder sets up
 * its listeners once and looks up its record from the adapter position at click time. Employees
 * also get an options icon that opens an edit/delete popup. Delete asks for confirmation in a
 * dialog, calls the employee API off the main thread and reports the result in a toast. After a
 * successful delete, the DeleteEmployee callback is told so the host can reload; the adapter
 * itself removes nothing, and setData refills its list.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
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
import cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class DistributorEnquiryAdapter(
    internal val context: Context,
    internal var arrayList: ArrayList<Model>,
    val action: String?,
    val deleteEmp: DeleteEmployee
) : RecyclerView.Adapter<DistributorEnquiryAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var optionsClick: ImageView? = null

        init {
            optionsClick = itemView.findViewById(R.id.optionsClickEnquiry)
            // Checked once, when the holder is created, so a change to the employee flag only
            // affects holders created afterwards. INVISIBLE keeps the icon's space, so rows line
            // up either way.
            if(PreferenceUtils.getInstance().isEmployee) {
                optionsClick?.visibility = View.VISIBLE
                optionsClick?.setOnClickListener {
                    // The position is read when the icon is tapped and passed on, so the popup
                    // acts on the record shown at that moment.
                    click(optionsClick!!, adapterPosition)
                }
            }
            else {
                optionsClick?.visibility = View.INVISIBLE
            }
            itemView.setOnClickListener {
                // Any other action, including null, opens the distributor enquiry view.
                if ("ACTION_SUPER_STOCKIST_ENQUIRY" == action) {
                    DistributorEnquiryActivity.superStockistView(
                        context,
                        arrayList[adapterPosition]
                    )
                } else {
                    DistributorEnquiryActivity.startToView(
                        context,
                        arrayList[adapterPosition]
                    )
                }
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_item_distributor_enquiry, parent, false)
        )
    }

    override fun getItemCount() = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = arrayList[position]
        holder.itemView.findViewById<TextView>(R.id.firmNameText).text = model.first_name
        holder.itemView.findViewById<TextView>(R.id.ownerNameText).text = model.owner_name
        holder.itemView.findViewById<TextView>(R.id.mobileNoText).text = model.mobile_no
        holder.itemView.findViewById<TextView>(R.id.locationText).text = model.location
        // TextUtils.isEmpty is true for both null and "", so a missing status is shown as "-".
        if (!TextUtils.isEmpty(model.status)) {
            holder.itemView.findViewById<TextView>(R.id.statusText).text = model.status
        } else {
            holder.itemView.findViewById<TextView>(R.id.statusText).text = "-"
        }
        holder.itemView.findViewById<TextView>(R.id.existingBusinessText).text =
            model.existing_business

        holder.itemView.findViewById<TextView>(R.id.postedDate).text = model.created
    }


    /**
     * Builds the edit/delete popup anchored to view. pos is fixed when the popup opens, and every
     * branch below indexes arrayList with it.
     */
    private fun click(view: View, pos: Int) {
        val menu = PopupMenu(context, view)
        val inflater = menu.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, menu.menu)

        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.edit -> {
                    menu.dismiss()
                    // Uses the same action check as a row tap, so edit opens the matching kind of
                    // form.
                    if ("ACTION_SUPER_STOCKIST_ENQUIRY" == action) {
                        DistributorEnquiryActivity.superStockistUpdate(
                            context,
                            arrayList[pos]
                        )
                    } else {
                        DistributorEnquiryActivity.startToUpdate(
                            context,
                            arrayList[pos]
                        )
                    }
                    // Returning true marks the item as handled; any other menu id returns false.
                    return@setOnMenuItemClickListener true
                }
                R.id.delete -> {
                    menu.dismiss()
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)
                    // Stretches the dialog to full width. FEATURE_NO_TITLE has to be requested
                    // before setContentView, which is why it comes first.
                    dialog.window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
                    val delete = dialog.findViewById<Button>(R.id.delete)
                    val cancel = dialog.findViewById<Button>(R.id.cancel)
                    val close = dialog.findViewById<ImageView>(R.id.close)
                    cancel.setOnClickListener { dialog.dismiss() }
                    close.setOnClickListener { dialog.dismiss() }
                    delete.setOnClickListener { deleteView ->

                        dialog.dismiss()
                        // Form name sent along with the id, chosen by the same action check that
                        // view and edit use.
                        val emp = if ("ACTION_SUPER_STOCKIST_ENQUIRY" == action) {
                            "super_stockist_enquiry_form"
                        } else {
                            "distributor_enquiry_form"
                        }
                        APIService.getEmployeeApi().deleteEnquiryForm(arrayList[pos].id, emp)
                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                            .subscribe({
                                if (deleteView != null) {
                                    // Success means the success field equals "1", ignoring case.
                                    // The server's message is shown as a toast in both outcomes.
                                    if ("1".equals(it.success, true)) {
                                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                        // onDelete is the only way the list is refreshed after a
                                        // delete, because arrayList is not changed here.
                                        deleteEmp?.let {
                                            it.onDelete()
                                            dialog.dismiss()
                                        }

                                    } else {
                                        Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                    }

                                } else {
                                    Toast.makeText(
                                        context,
                                        "Unexpected error occurred",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }, {
                                // An IOException is treated as a lost connection and shown with
                                // the no_internet string; any other error shows the throwable's
                                // localized message.
                                if (it is IOException) {
                                    Toast.makeText(
                                        context,
                                        R.string.no_internet,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                } else {
                                    Toast.makeText(
                                        context,
                                        it.localizedMessage,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            })


                    }
                    dialog.show()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }

        // Shows the menu through MenuPopupHelper with icons forced on, so the menu's icons are
        // displayed; this call takes the place of menu.show().
        val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
        menuHelper.setForceShowIcon(true)
        menuHelper.show()

    }

    /**
     * A null argument leaves the current rows as they are. Otherwise the same arrayList instance,
     * the one passed to the constructor, is cleared and refilled, and then all rows are rebound.
     */
    fun setData(modelList: List<Model>?) {
        modelList?.let {
            arrayList.clear()
            arrayList.addAll(modelList)
            notifyDataSetChanged()
        }
    }
}
