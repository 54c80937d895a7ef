/*
 * Shows a paged list of employees in a RecyclerView, with one extra footer row for the network
 * state. The footer is the last position whenever the paging base class reports an extra row, and
 * it uses the retry handler passed in. Each employee card shows the counts that have been
 * assigned, a login status and role-based sections. Clicks on a card open detail, assignment or
 * edit screens, or start a call after the phone permission is granted. Delete goes through a
 * confirm dialog and an API call, and on success the owner is told through the DeleteEmployee
 * callback so it can reload the list.
 */
package cylanor.my.distributor.tracker.admin

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.tbruyelle.rxpermissions2.RxPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.HomeActivity
import cylanor.my.distributor.tracker.activities.OnlyDistributorListActivity
import cylanor.my.distributor.tracker.activities.OnlyOutletListActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.callback.DeleteEmployee
import cylanor.my.distributor.tracker.models.BaseResponse
import cylanor.my.distributor.tracker.models.admin.EmployeeModel
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.DialogUtils
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.SnackBarUtils

import java.io.IOException

/**
 * deleteEmployee is called only after a delete request returns a non-null body. action is passed
 * unchanged to HomeActivity.startAdmin from both the card click and the View menu item.
 * onRetryClick is handed to each footer holder. Item identity and change detection come from
 * EmployeeModel.DIFF_CALLBACK.
 */
class EmployeeListAdapter(
    internal var deleteEmployee: DeleteEmployee,
    private val action: String?,
    val onRetryClick: (View?, Int) -> Unit
) :
    ParentPagingAdapter<EmployeeModel>(EmployeeModel.DIFF_CALLBACK) {

    /**
     * Layout ids double as view types, so onCreateViewHolder can inflate straight from the type.
     * For example, with an extra row and itemCount 11, position 10 is the footer and positions 0
     * to 9 are employee cards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.view_employeelist
        }
    }

    /**
     * Any view type other than the two layout ids returned by getItemViewType throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.network_state_item -> {
                val view = layoutInflater.inflate(R.layout.network_state_item, parent, false)
                NetworkStateItemViewHolder(view, onRetryClick)
            }
            R.layout.view_employeelist -> ViewHolder(
                    layoutInflater.inflate(R.layout.view_employeelist, parent, false)
                )
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * The type is worked out again from the position rather than from the holder, so each cast
     * matches the holder that onCreateViewHolder built for that type. The footer is bound with the
     * base class's current networkState.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.view_employeelist -> (holder as ViewHolder).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }

    /**
     * Listeners are attached once per holder in init. Each handler reads
     * getItem(absoluteAdapterPosition) when the tap happens, so a recycled holder always acts on
     * the item bound to it at that moment.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var rxPermissions: RxPermissions? = null

        init {
            // itemView.context must be an Activity, or this cast throws when the holder is
            // created. The RxPermissions instance is kept for onCallClick.
            rxPermissions = RxPermissions(itemView.context as Activity)

            itemView.findViewById<MaterialCardView>(R.id.parentClick).setOnClickListener { onCardClick() }

            itemView.findViewById<TextView>(R.id.assignText).setOnClickListener {
                onAssignClick()
            }

            itemView.findViewById<TextView>(R.id.outletAssignTextAuth).setOnClickListener {
                onAssignOutletClick()
            }

            itemView.findViewById<ImageView>(R.id.onCallClick).setOnClickListener { onCallClick() }

            itemView.findViewById<TextView>(R.id.superStockistAssignText).setOnClickListener {
                onAssignSuperStockistClick()
            }

            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                optionsClick(itemView.findViewById<ImageView>(R.id.options))
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindTo(item: EmployeeModel?) {

            itemView.findViewById<TextView>(R.id.distributorCount).text = item?.distributorCount

            itemView.findViewById<TextView>(R.id.employeeId).text = item?.id
            itemView.findViewById<TextView>(R.id.employeeName).text = item?.name
            itemView.findViewById<TextView>(R.id.designation).text = item?.designation

            itemView.findViewById<TextView>(R.id.email).text = item?.email
            itemView.findViewById<TextView>(R.id.phone).text = item?.phone
            itemView.findViewById<TextView>(R.id.address).text = item?.address

            itemView.findViewById<TextView>(R.id.outletCount).text = item?.retailerCount
            itemView.findViewById<TextView>(R.id.outletCountAuth).text = item?.outletCount

            itemView.findViewById<TextView>(R.id.superStockistCount).text = item?.superStockistCount

            itemView.findViewById<TextView>(R.id.distributorText).text =
                M.getDistributorTitle(false)

            // A count is treated as present only when it is non-empty and not exactly "0". For
            // example, "3" shows the count and "Add More >>>", while null, "" or "0" hide it and
            // show "Assign >>>". A string such as "00" still counts as present.
            if (!TextUtils.isEmpty(item?.superStockistCount) && item?.superStockistCount != "0") {
                itemView.findViewById<TextView>(R.id.superStockistAssignText).text = "Add More >>>"
                itemView.findViewById<TextView>(R.id.superStockistCount).visibility = View.VISIBLE
                itemView.findViewById<Space>(R.id.superStockistCountVisibilitySpace).visibility =
                    View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.superStockistAssignText).text = "Assign >>>"
                itemView.findViewById<TextView>(R.id.superStockistCount).visibility = View.GONE
                itemView.findViewById<Space>(R.id.superStockistCountVisibilitySpace).visibility =
                    View.GONE
            }

            when {
                // Both outlet containers follow this preference here, but the build check at the
                // end of bindTo sets outletContainerVisibility again, and that later value is the
                // one that stays.
                PreferenceUtils.getInstance().canAssignOutlet -> {
                    itemView.findViewById<LinearLayout>(R.id.outletContainerVisibility).visibility =
                        View.VISIBLE

                    itemView.findViewById<LinearLayout>(R.id.outletContainerVisibilityAuth).visibility =
                        View.VISIBLE
                }
                else -> {
                    itemView.findViewById<LinearLayout>(R.id.outletContainerVisibility).visibility =
                        View.GONE

                    itemView.findViewById<LinearLayout>(R.id.outletContainerVisibilityAuth).visibility =
                        View.GONE
                }
            }

            // This only hides the options icon; nothing in bindTo makes it visible again.
            if (PreferenceUtils.getInstance().isSubAdmin) {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            }

            when {
                // show for distributor assign
                !TextUtils.isEmpty(item?.distributorCount) && item?.distributorCount != "0" -> {
                    itemView.findViewById<TextView>(R.id.distributorCount).visibility =
                        View.VISIBLE
                    itemView.findViewById<Space>(R.id.distributorCountVisibilityOfSpace).visibility =
                        View.VISIBLE

                    itemView.findViewById<TextView>(R.id.assignText).text = "Add More >>>"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.distributorCount).visibility = View.GONE
                    itemView.findViewById<Space>(R.id.distributorCountVisibilityOfSpace).visibility =
                        View.GONE

                    itemView.findViewById<TextView>(R.id.assignText).text = "Assign >>>"
                }
            }

            when {
                // This section uses outletCount and drives the "Auth" views, while the next
                // section uses retailerCount and drives the plain outlet views.
                !TextUtils.isEmpty(item?.outletCount) && item?.outletCount != "0" -> {
                    itemView.findViewById<TextView>(R.id.outletCountAuth).visibility = View.VISIBLE
                    itemView.findViewById<Space>(R.id.outletCountVisibilityOfSpaceAuth).visibility =
                        View.VISIBLE

                    itemView.findViewById<TextView>(R.id.outletAssignTextAuth).text = "Add More >>>"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.outletCountAuth).visibility = View.GONE
                    itemView.findViewById<Space>(R.id.outletCountVisibilityOfSpaceAuth).visibility =
                        View.GONE

                    itemView.findViewById<TextView>(R.id.outletAssignTextAuth).text =
                        "Assign >>>"
                }
            }

            when {
                !TextUtils.isEmpty(item?.retailerCount) && item?.retailerCount != "0" -> {
                    itemView.findViewById<TextView>(R.id.outletCount).visibility = View.VISIBLE
                    itemView.findViewById<Space>(R.id.outletCountVisibilityOfSpace).visibility =
                        View.VISIBLE

                    // outletAssignText gets its label here, but init attaches no click listener to
                    // it.
                    itemView.findViewById<TextView>(R.id.outletAssignText).text = "Add More >>>"
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.outletCount).visibility = View.GONE
                    itemView.findViewById<Space>(R.id.outletCountVisibilityOfSpace).visibility =
                        View.GONE

                    itemView.findViewById<TextView>(R.id.outletAssignText).text = "Assign >>>"
                }
            }

            // The match is case-insensitive against "1", and a null status counts as logged out.
            // The dot's activated state and the status text below come from the same test, so they
            // always agree.
            itemView.findViewById<View>(R.id.loginStatus)
                .isActivated = "1".equals(item?.loginStatus, true)

            if ("1".equals(item?.loginStatus, true)) {
                itemView.findViewById<TextView>(R.id.userStatus).text = "Logged In"
                itemView.findViewById<TextView>(R.id.userStatus)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.green))
            } else {
                itemView.findViewById<TextView>(R.id.userStatus).text = "Logged Out"
                itemView.findViewById<TextView>(R.id.userStatus)
                    .setTextColor(ContextCompat.getColor(itemView.context, R.color.offline_color))
            }

            // Retailer labels and the retailer row only in one client build
            if (BuildConfig.APP_ID == "com.example.customer.tracker") {
                // In this build the retailer row is always shown, whatever canAssignOutlet said
                // above.
                itemView.findViewById<TextView>(R.id.authRetailerText).text = "Authorised Retailers"
                itemView.findViewById<TextView>(R.id.retailerText).text = "Retailers"
                itemView.findViewById<LinearLayout>(R.id.outletContainerVisibility).visibility =
                    View.VISIBLE
            } else {
                // In other builds retailerText is left as it is and the retailer row is always
                // hidden.
                itemView.findViewById<TextView>(R.id.authRetailerText).text = "Outlets"
                itemView.findViewById<LinearLayout>(R.id.outletContainerVisibility).visibility =
                    View.GONE
            }

        }

        fun onCardClick() {
            // The !! requires a loaded item at this position; a null item throws a
            // NullPointerException.
            HomeActivity.startAdmin(itemView.context, getItem(absoluteAdapterPosition)!!, action)
        }

        fun onAssignClick() {
            // The "employees" string is passed as the third argument together with the employee
            // id.
            OnlyDistributorListActivity.start(itemView.context, getItem(absoluteAdapterPosition)!!.id, "employees")
        }

        fun onAssignOutletClick() {
            OnlyOutletListActivity.start(itemView.context, getItem(absoluteAdapterPosition)!!.id)
        }

        fun onAssignSuperStockistClick() {
            // Unlike the other handlers, a null item here passes a null id on instead of throwing.
            AssignSuperStockistActivity.start(itemView.context, getItem(absoluteAdapterPosition)?.id)
        }

        fun onCallClick() {
            // RxPermissions requests the permission and reports the result asynchronously. The
            // item is looked up only when the result arrives, so it is the item at the holder's
            // position at that moment.
            rxPermissions?.request(Manifest.permission.CALL_PHONE)
                ?.subscribe { granted ->
                    if (granted) {
                        // The single phone number is wrapped in an array to match what
                        // showCallDialog takes.
                        DialogUtils.showCallDialog(itemView.context, arrayOf(getItem(absoluteAdapterPosition)!!.phone))
                    } else {
                        Toast.makeText(itemView.context, "Call permission denied.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
        }

        /**
         * view is the options icon. It anchors the menu, and it is also where failure snackbars
         * appear.
         */
        fun optionsClick(view: View) {
            val popup = PopupMenu(itemView.context, view)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.menu_edit_delete, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    // Opens the same screen as tapping the card.
                    R.id.view -> {
                        HomeActivity.startAdmin(itemView.context, getItem(absoluteAdapterPosition)!!, action)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.delete -> {
                        popup.dismiss()
                        // A fresh dialog is built for each Delete choice, with no title bar and
                        // the popup_delete layout.
                        val dialog = Dialog(itemView.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)

                        val layoutParams = dialog.window?.attributes
                        // Only the width in the window attributes object is changed; the dialog is
                        // then shown at whatever size the window applies.
                        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT

                        val btnDelete = dialog.findViewById<Button>(R.id.delete)
                        val btnExit = dialog.findViewById<Button>(R.id.cancel)
                        val btnClose = dialog.findViewById<ImageView>(R.id.close)

                        btnExit.setOnClickListener { dialog.dismiss() }
                        btnClose.setOnClickListener { dialog.dismiss() }

                        // This runs before show(), on a dialog that is not shown yet.
                        dialog.dismiss()
                        btnDelete.setOnClickListener {
                            // The item is read again when Delete is pressed, so the id sent is
                            // that of the employee bound to this holder at that moment.
                            APIService.getEmployeeApi()
                                .deleteEmployee(getItem(absoluteAdapterPosition)!!.id)
                                .enqueue(object : Callback<BaseResponse> {
                                    override fun onResponse(
                                        call: Call<BaseResponse>,
                                        response: Response<BaseResponse>
                                    ) {
                                        // Any response with a body counts as success, so the list
                                        // owner is told and the dialog closes. A null body, for
                                        // example from an error status, leaves the dialog open and
                                        // shows nothing.
                                        if (response.body() != null) {
                                            deleteEmployee.onDelete()
                                            dialog.dismiss()
                                        }
                                    }

                                    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                                        // Network I/O errors show the no_internet string. Any
                                        // other error shows the throwable's localizedMessage
                                        // instead.
                                        if (t is IOException) {
                                            SnackBarUtils.show(view, R.string.no_internet)
                                        } else {
                                            SnackBarUtils.show(view, t.localizedMessage)
                                        }
                                    }
                                })
                        }

                        dialog.show()
                        return@setOnMenuItemClickListener true
                    }
                    // Opens the add-employee screen in edit mode with the whole item, which must
                    // be loaded.
                    R.id.edit -> {
                        popup.dismiss()
                        AddEmployeeDetailActivity.startFromEdit(
                            itemView.context,
                            getItem(absoluteAdapterPosition)!!
                        )
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            // The menu is shown through MenuPopupHelper so that icons appear. The helper uses the
            // popup's own MenuBuilder, which makes taps still reach the listener set above.
            val menuHelper = MenuPopupHelper(itemView.context, popup.menu as MenuBuilder, view)
            menuHelper.setForceShowIcon(true)
            menuHelper.show()
        }
    }
}
