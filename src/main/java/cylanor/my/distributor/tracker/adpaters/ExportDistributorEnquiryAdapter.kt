/*
 * Shows a paged list of distributor enquiry records, with one extra trailing row for network state
 * when the paging base class reports one, and lets users view, edit or delete each record. View
 * types are layout resource ids, so getItemViewType, onCreateViewHolder and onBindViewHolder all
 * branch on the same two values. Each item row's ViewHolder sets up its own listeners once, when
 * it is created. bindTo then refills the text on every bind. The options icon opens a popup
 * through click, whose delete path confirms in a dialog and then calls the delete API off the main
 * thread.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuInflater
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
import cylanor.my.distributor.tracker.activities.DistributorEnquiryActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Model
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * action picks which activity entry point a row tap opens, and onRetryClick is handed unchanged to
 * the network state row's holder.
 */
class ExportDistributorEnquiryAdapter(val action:String?,val onRetryClick: (View, Int) -> Unit) :
    ParentPagingAdapter<Model>(Model.DIFF_CALLBACK) {

    /**
     * The last position is the network row only while hasExtraRow() is true. For example, with
     * itemCount 11 and an extra row, position 10 is the network row and positions 0 to 9 are
     * enquiries.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) R.layout.network_state_item else R.layout.adapter_item_distributor_enquiry
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)



        // Any view type other than the two layout ids throws, so a new row kind must be added in
        // getItemViewType and in onBindViewHolder as well.
        return when (viewType) {
            R.layout.network_state_item -> {

                val view = inflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view,onRetryClick)

            }
            R.layout.adapter_item_distributor_enquiry -> {



                val view = inflater.inflate(R.layout.adapter_item_distributor_enquiry, parent, false)
                ViewHolder(view)

            }
            else -> {
                throw IllegalArgumentException("unknoswn viewtype")
            }
        }


    }

    /**
     * The view type is recomputed from the position here, so the cast always matches the holder
     * that onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_distributor_enquiry -> {
                val adapter = holder as ViewHolder
                adapter.bindTo(getItem(position))
            }
            R.layout.network_state_item -> {
                val adapter = holder as NetworkStateItemViewHolder
                adapter.bindView(networkState)
            }
        }
    }

    /**
     * position is the adapter position taken when the options icon was tapped, and both the edit
     * and delete paths look the item up at that index.
     */
    private fun click(v: View,position: Int,context:Context){

        val popup = PopupMenu(context, v)
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_edit_delete, popup.menu)


        popup.setOnMenuItemClickListener { item ->
            return@setOnMenuItemClickListener when (item.itemId) {
                cylanor.my.rex.tracker.R.id.edit -> {
                    popup.dismiss()
                    // The !! throws NullPointerException if the paged item at this position is
                    // null.
                    val model = getItem(position)!!
                    DistributorEnquiryActivity.startToUpdate(context, model)
                    true
                }
                cylanor.my.rex.tracker.R.id.delete -> {

                    popup.dismiss()
                    val dialog = Dialog(context)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.popup_delete)


                    // Dialog windows are narrower than the screen by default, so the width is
                    // widened to fill it. The safe calls skip this if the window is absent.
                    dialog.window?.attributes?.width = WindowManager.LayoutParams.MATCH_PARENT

                    val deleteBtn = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                    val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                    val close = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)

                    cancel.setOnClickListener {
                        dialog.dismiss()
                    }
                    close.setOnClickListener {
                        dialog.dismiss()

                    }
                    deleteBtn.setOnClickListener {

                        // The request runs on the io scheduler and results are observed on the
                        // main thread, which is where the Toast calls must run.
                        fun deleteDemo(v: View?) {
                            dialog.dismiss()
                            // The item id is read when the delete button is pressed, not when the
                            // popup opened. The fixed string names the form type for the server.
                            APIService.getEmployeeApi()
                                .deleteEnquiryForm(getItem(position)?.id, "distributor_enquiry_form")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    if (v != null) {
                                        // A success value of "1", in any case, counts as success.
                                        // Either way the server's message is what the user sees.
                                        if ("1".equals(it.success, ignoreCase = true)) {
                                            Toast.makeText(
                                                context,
                                                it.message,
                                                Toast.LENGTH_SHORT
                                            ).show()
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
                                }, {
                                    // An IOException means the request never reached the server,
                                    // so a no-internet text replaces the exception's own message.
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

                        // it is the delete button that was clicked, so deleteDemo gets a non-null
                        // view.
                        deleteDemo(it)
                    }

                    dialog.show()

                    true
                }
                else -> false
            }
        }


        // The PopupMenu itself is never shown. This helper displays its menu over v with icons
        // forced visible, while item clicks go through the listener set on the popup above.
        val mMenuHelper: MenuPopupHelper = MenuPopupHelper(context, popup.menu as MenuBuilder, v)
        mMenuHelper.setForceShowIcon(true)
        mMenuHelper.show()


    }

    /**
     * It is an inner class so its listeners can reach the adapter's getItem, click and action.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var optionsClick: ImageView? = itemView.findViewById(cylanor.my.rex.tracker.R.id.optionsClickEnquiry)

        init {


            // INVISIBLE keeps the icon's space in the layout for non-employees, so rows line up
            // the same for both user kinds.
            if (PreferenceUtils.getInstance().isEmployee) {
                optionsClick?.visibility = View.VISIBLE
            } else {

                optionsClick?.visibility = View.INVISIBLE

            }
            optionsClick?.setOnClickListener {
                // adapterPosition is read at tap time, so it reflects the current position after
                // the list has changed.
                click(optionsClick!!,adapterPosition,itemView.context)

            }



            // A tap only acts for the two action strings checked here. For any other action,
            // including null, nothing happens.
            itemView.setOnClickListener {
                if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_DISTRIBUTION_ENQUERY" == action) {

                val context = itemView.context
                val model = getItem(adapterPosition)!!

                    DistributorEnquiryActivity.startToView(context, model)}
                else if ("cylanor.my.distributor.tracker.admin.ExportAndView.ACTION_SUPER_STOCKIST_ENQUERY" == action) {

                    val context = itemView.context
                    val model = getItem(adapterPosition)!!
                    DistributorEnquiryActivity.superStockistView(context, model)

                }

            }

        }

        /**
         * Views are looked up on every bind instead of cached, and every field is written on each
         * call so that a recycled row shows none of the previous item's data.
         */
        fun bindTo(item: Model?) {


            itemView.findViewById<TextView>(R.id.firmNameText)
                .text = item?.first_name

            itemView.findViewById<TextView>(R.id.ownerNameText)
                .text = item?.owner_name

            itemView.findViewById<TextView>(R.id.mobileNoText)
                .text = item?.mobile_no

            itemView.findViewById<TextView>(R.id.locationText)
                .text = item?.location


            // TextUtils.isEmpty treats null as empty, so a missing or blank status is shown as
            // "-".
            if (!TextUtils.isEmpty(item?.status)) {


                itemView.findViewById<TextView>(R.id.statusText)
                    .text =item?.status

            }else{
                itemView.findViewById<TextView>(R.id.statusText)
                    .text ="-"
            }


            itemView.findViewById<TextView>(R.id.existingBusinessText)
                .text = item?.existing_business

            itemView.findViewById<TextView>(R.id.postedDate)
                .text = item?.created
            itemView.findViewById<TextView>(R.id.empNameText)
                .text = item?.emp_name
            itemView.findViewById<TextView>(R.id.empIdText)
                .text = item?.user_id

            // Both branches set visibility explicitly, because a recycled row keeps whatever
            // visibility an earlier bind gave it.
            if (PreferenceUtils.getInstance().isEmployee) {
                itemView.findViewById<TextView>(R.id.empNameText)
                    .visibility = View.GONE
                itemView.findViewById<TextView>(R.id.empIdText)
                    .visibility = View.GONE
            }else{
                itemView.findViewById<TextView>(R.id.empNameText)
                    .visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.empIdText)
                    .visibility = View.VISIBLE
            }


        }




    }


}
