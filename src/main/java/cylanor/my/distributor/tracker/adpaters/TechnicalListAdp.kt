/*
 * Shows a paged list of Technical records in a RecyclerView, with an optional last row that shows
 * network state and offers a retry. getItemViewType picks one of the two row kinds by position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it through
 * ViewHolder.bindTo or NetworkStateItemViewHolder.bindView. A tap on a Technical row opens its
 * detail screen, and users the preferences mark as employees also get an edit/delete menu. Delete
 * asks for confirmation in a dialog and calls the API on a background thread. On success it
 * invalidates the hosting activity's view model so the paged data reloads.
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
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import kotlinx.android.synthetic.main.adapter_item_technical.view.*

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddTechnicalActivity
import cylanor.my.distributor.tracker.activities.TechnicalListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.Technical
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Adapter built on ParentPagingAdapter with Technical.DIFF_CALLBACK, which compares Technical
 * items when new pages arrive. context is used for popups, dialogs, toasts and starting
 * activities, and to reach the hosting activity after a delete.
 */
class TechnicalListAdp(val context: Context,
                       onRetryClick: (View, Int) -> Unit) : ParentPagingAdapter<Technical>(Technical.DIFF_CALLBACK) {
    /**
     * Retry callback passed to every network-state row; it receives the clicked view and an Int
     * from that holder.
     */
    val onRetryClick: (View, Int) -> Unit = onRetryClick

    /**
     * The view type is a layout resource id, so the same id chooses what to inflate here; any
     * other value throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.adapter_item_technical -> {
                // attachToRoot is false because RecyclerView attaches the row itself, while parent
                // still supplies the layout params.
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_item_technical,
                    parent, false)
                return ViewHolder(view)
            }
            R.layout.network_state_item -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }

            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    /**
     * Layout ids serve as view types. The last position is the status row only while hasExtraRow()
     * is true. For example, with itemCount 21 and an extra row, position 20 gets
     * network_state_item and positions 0 to 19 get adapter_item_technical. Without an extra row,
     * every position is a Technical row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_technical
        }
    }

    /**
     * Recomputes the view type instead of checking the holder class, so it relies on
     * onCreateViewHolder having built the matching holder for that type. getItem may return null,
     * which bindTo accepts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_technical ->
                (holder as ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item ->
                (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    /**
     * Inner so that it can call the adapter's getItem and read its context.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            // adapterPosition is read when the click happens, not when the holder was built, so a
            // recycled holder opens the item it currently shows.
            itemView.setOnClickListener {
                AddTechnicalActivity.viewTechnical(itemView.context,
                    getItem(adapterPosition))
            }

            // The options button follows the user's role: admins and sub-admins lose it, employees
            // get it. The employee check runs second, so a user flagged as both sees the button. A
            // user with none of these flags keeps whatever visibility the layout declares.
            if (PreferenceUtils.getInstance().isAdmin || PreferenceUtils.getInstance().isSubAdmin) {
                itemView.options.visibility = View.GONE
            }
            if (PreferenceUtils.getInstance().isEmployee) {
                itemView.options.visibility = View.VISIBLE
            }
            // The listener is set regardless of role; it only has an effect while the button is
            // visible.
            itemView.options.setOnClickListener {
                click(itemView.options, adapterPosition, getItem(adapterPosition))
            }

        }

        /**
         * Builds the edit/delete popup for one row, anchored on view. item is passed in, but both
         * menu actions fetch the item again from the adapter at adapterPosition.
         */
        private fun click(view: View, adapterPosition: Int, item: Technical?) {
            var menu = PopupMenu(context, view)
            var menuInflater = menu.menuInflater
            menuInflater.inflate(R.menu.menu_edit_delete, menu.menu)
            // Qualified reference to the outer adapter, used inside the nested lambdas to reach
            // getItem.
            var adp = this@TechnicalListAdp
            // Returns true for the two handled items so the menu treats the click as consumed, and
            // false for any other item.
            menu.setOnMenuItemClickListener {

                return@setOnMenuItemClickListener when (it.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        menu.dismiss()
                        // Opens the edit screen with the item currently at adapterPosition, which
                        // may be null.
                        AddTechnicalActivity.updateTechnical(context, adp.getItem(adapterPosition))
                        true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        menu.dismiss()
                        // Confirmation dialog: cancel and close only dismiss it, while delete
                        // dismisses it and sends the request.
                        var dialog = Dialog(context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.popup_delete);
                        // Stretches the dialog window to the full screen width; the safe calls
                        // skip this when the dialog has no window.
                        dialog.getWindow()?.getAttributes()?.width = WindowManager.LayoutParams.FILL_PARENT;
                        var delete = dialog.findViewById(cylanor.my.rex.tracker.R.id.delete) as Button;
                        var cancel = dialog.findViewById(cylanor.my.rex.tracker.R.id.cancel) as Button;
                        var close = dialog.findViewById(cylanor.my.rex.tracker.R.id.close) as ImageView
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        close.setOnClickListener {
                            dialog.dismiss()
                        }

                        // The item id is looked up with adp.getItem when the button is pressed and
                        // sent with "technical_data" as the second argument.
                        delete.setOnClickListener {
                            val deleteView = it
                            dialog.dismiss()
                            // The request runs on the io scheduler and its result is delivered on
                            // the main thread, so the Toasts and the reload run on the UI thread.
                            APIService.employeeApi.deleteEnquiryForm(adp.getItem(adapterPosition)?.id, "technical_data")
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    if (deleteView != null) {
                                        // The server reports success as the string "1", compared
                                        // without regard to case. Any other value shows the
                                        // server's message and leaves the list as it is.
                                        if ("1".equals(it.success, ignoreCase = true)) {
                                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                            // The paged list reloads, which drops the row.
                                            (context as? TechnicalListActivity)?.technicalViewModel?.invalidate()
                                            dialog.dismiss()
                                        } else {
                                            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                        }
                                    } else {
                                        Toast.makeText(context,
                                            "Unexpected error occurred", Toast.LENGTH_SHORT).show()
                                    }
                                }, {
                                    // An IOException is treated as a connectivity failure and
                                    // shown as the no_internet string; other errors show their
                                    // localized message.
                                    if (it is IOException) {
                                        Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                                    } else {
                                        Toast.makeText(context, it.localizedMessage,
                                            Toast.LENGTH_SHORT).show()
                                    }
                                })
                        }
                        // The dialog is shown only after all its listeners are set. Returning true
                        // marks the delete item as handled before the user confirms.
                        dialog.show()
                        true
                    }
                    else -> false
                }

            }
            //Displaying popup
            val menuHelper = MenuPopupHelper(context, menu.menu as MenuBuilder, view)
            // The menu is shown through MenuPopupHelper on the PopupMenu's MenuBuilder so that the
            // item icons are forced visible, instead of calling PopupMenu.show.
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }

        /**
         * Fills a row from one Technical. postedOn is always set, then the type code decides which
         * field groups show. Each of the six branches sets the visibility of all ten optional
         * groups and fills the text of each group it shows, so a recycled row never shows fields
         * left from an earlier item. A null item, or a type outside "1" to "6", leaves everything
         * except postedOn as the last bind left it.
         */
        fun bindTo(item: Technical?) {
            itemView.postedOn.text = item?.created

            // Type codes "1" to "6" map to fixed labels. For example, "3" shows name, bag count,
            // brand and quantity under the label "Conversion".
            when (item?.type) {
                "1" -> {
                    itemView.conversion.text = item?.conversion
                    itemView.meetingInLocation.text = item?.checkin_address
                    itemView.meetingOutLocation.text = item?.checkout_address
                    // Site visit: besides the check-in and check-out addresses, only the name and
                    // conversion groups stay visible.
                    itemView.type.text = "Site Visit"
                    itemView.name.text = item?.name
                    itemView.nameLayout.visibility = View.VISIBLE
                    itemView.conversionLayout.visibility = View.VISIBLE
                    itemView.phoneLayout.visibility = View.GONE
                    itemView.emailLayout.visibility = View.GONE
                    itemView.addressLayout.visibility = View.GONE
                    itemView.noOfBagLayout.visibility = View.GONE
                    itemView.fromWhichBrandLayout.visibility = View.GONE
                    itemView.quantityLayout.visibility = View.GONE
                    itemView.dateLayout.visibility = View.GONE
                    itemView.placeLayout.visibility = View.GONE
                }

                "2" -> {
                    itemView.meetingInLocation.text = item?.checkin_address
                    itemView.meetingOutLocation.text = item?.checkout_address
                    // "2" shows contact details: name, phone, address and email.
                    itemView.type.text = "Engineer/Architect/Contractor"
                    itemView.name.text = item?.name
                    itemView.phone.text = item?.phone
                    itemView.address.text = item?.address
                    itemView.email.text = item?.email
                    itemView.emailLayout.visibility = View.VISIBLE
                    itemView.phoneLayout.visibility = View.VISIBLE
                    itemView.addressLayout.visibility = View.VISIBLE
                    itemView.nameLayout.visibility = View.VISIBLE
                    itemView.conversionLayout.visibility = View.GONE
                    itemView.noOfBagLayout.visibility = View.GONE
                    itemView.fromWhichBrandLayout.visibility = View.GONE
                    itemView.quantityLayout.visibility = View.GONE
                    itemView.dateLayout.visibility = View.GONE
                    itemView.placeLayout.visibility = View.GONE
                }

                "3" -> {
                    itemView.meetingInLocation.text = item?.checkin_address
                    itemView.meetingOutLocation.text = item?.checkout_address
                    itemView.type.text = "Conversion"
                    itemView.name.text = item?.name
                    itemView.noOfBag.text = item?.bag_count
                    itemView.fromWhichBrand.text = item?.brand
                    itemView.quantity.text = item?.quantity
                    itemView.nameLayout.visibility = View.VISIBLE
                    itemView.noOfBagLayout.visibility = View.VISIBLE
                    itemView.fromWhichBrandLayout.visibility = View.VISIBLE
                    itemView.quantityLayout.visibility = View.VISIBLE
                    itemView.dateLayout.visibility = View.GONE
                    itemView.conversionLayout.visibility = View.GONE
                    itemView.phoneLayout.visibility = View.GONE
                    itemView.addressLayout.visibility = View.GONE
                    itemView.emailLayout.visibility = View.GONE
                    itemView.placeLayout.visibility = View.GONE
                }

                "4" -> {
                    itemView.meetingInLocation.text = item?.checkin_address
                    itemView.meetingOutLocation.text = item?.checkout_address
                    // "4" has no name group; date and place are shown instead.
                    itemView.type.text = "Promotional Meet"
                    itemView.date.text = item?.meet_date
                    itemView.place.text = item?.place
                    itemView.dateLayout.visibility = View.VISIBLE
                    itemView.placeLayout.visibility = View.VISIBLE
                    itemView.nameLayout.visibility = View.GONE
                    itemView.conversionLayout.visibility = View.GONE
                    itemView.noOfBagLayout.visibility = View.GONE
                    itemView.fromWhichBrandLayout.visibility = View.GONE
                    itemView.quantityLayout.visibility = View.GONE
                    itemView.phoneLayout.visibility = View.GONE
                    itemView.addressLayout.visibility = View.GONE
                    itemView.emailLayout.visibility = View.GONE
                }

                "5" -> {
                    itemView.meetingInLocation.text = item?.checkin_address
                    itemView.meetingOutLocation.text = item?.checkout_address
                    // "5" shows only the name group.
                    itemView.type.text = "Dhalai Attend"
                    itemView.name.text = item?.name
                    itemView.nameLayout.visibility = View.VISIBLE
                    itemView.conversionLayout.visibility = View.GONE
                    itemView.noOfBagLayout.visibility = View.GONE
                    itemView.fromWhichBrandLayout.visibility = View.GONE
                    itemView.quantityLayout.visibility = View.GONE
                    itemView.phoneLayout.visibility = View.GONE
                    itemView.addressLayout.visibility = View.GONE
                    itemView.emailLayout.visibility = View.GONE
                    itemView.dateLayout.visibility = View.GONE
                    itemView.placeLayout.visibility = View.GONE
                }

                "6" -> {
                    itemView.meetingInLocation.text = item?.checkin_address
                    itemView.meetingOutLocation.text = item?.checkout_address
                    // "6" shows only the label and the check-in and check-out addresses, with
                    // every optional group hidden.
                    itemView.type.text = "Complaint Received"
                    itemView.nameLayout.visibility = View.GONE
                    itemView.conversionLayout.visibility = View.GONE
                    itemView.noOfBagLayout.visibility = View.GONE
                    itemView.fromWhichBrandLayout.visibility = View.GONE
                    itemView.quantityLayout.visibility = View.GONE
                    itemView.phoneLayout.visibility = View.GONE
                    itemView.addressLayout.visibility = View.GONE
                    itemView.emailLayout.visibility = View.GONE
                    itemView.dateLayout.visibility = View.GONE
                    itemView.placeLayout.visibility = View.GONE
                }
            }
        }

    }
}
