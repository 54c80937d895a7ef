/*
 * Renders a paged list of distributors and outlets in a RecyclerView, adding one network-state row
 * at the end whenever the base paging adapter reports an extra row. Each row's holder sets labels,
 * visibility and colours from the item, from role flags in PreferenceUtils and from the
 * constructor flags such as isView, checkInRequired and action. Its buttons start activities or
 * call the callbacks the host passed in. Selection lives in the selected list and is matched by
 * id, not by object identity. Tapping a row toggles that row's membership and redraws only that
 * row, while setSelectAll copies arrayList into selected, so the host must fill arrayList before
 * select-all has anything to copy.
 */
package cylanor.my.distributor.tracker.adpaters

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
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddDistributorActivity
import cylanor.my.distributor.tracker.activities.AddOutletActivity
import cylanor.my.distributor.tracker.activities.OutletByDistributorActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.admin.AssignDOActivity
import cylanor.my.distributor.tracker.admin.DistProductsListActivity
import cylanor.my.distributor.tracker.distributor.DistributorDashboardActivity
import cylanor.my.distributor.tracker.distributor.PlaceOrderListActivity
import cylanor.my.distributor.tracker.models.GetDistributorModel
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient

/**
 * Host-supplied callbacks receive plain strings built from the row's item. onCallClick gets the
 * phone, onLocationClick gets "lat,long", and onTagLocationClick and onDelete get the id with the
 * response type; null item fields become empty strings where the code adds a fallback.
 * onRetryClick is handed only to the network-state row's holder. isSelectable controls the
 * checkbox, isView hides the admin view button, and action switches row labels and order-button
 * behaviour for dealer-visit and dispatch screens.
 */
class DistributorListAdapter(
    private val isView: Boolean,
    private val isSelectable: Boolean,
    private val isFromRoute: Boolean = false,
    private val userId: String?,
    val action: String?,
    private val onCallClick: (String) -> Unit,
    private val onLocationClick: (String) -> Unit,
    private val onTagLocationClick: (String, String?) -> Unit,
    private val onDelete: (String, String) -> Unit,
    private val onRetryClick: (View, Int) -> Unit,
    private val checkInRequired: Boolean,
) :
    ParentPagingAdapter<GetDistributorModel>(GetDistributorModel.diffCallBack) {
    /**
     * Assigning a new list redraws every row so each checkbox matches it. Row taps and
     * setSelectAll change the list in place instead, so they must call notify themselves.
     */
    var selected: ArrayList<GetDistributorModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Read only by setSelectAll as the source for select-all; the rows themselves are drawn from
     * the paged items through getItem. Replacing it redraws every row.
     */
    var arrayList: ArrayList<GetDistributorModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The view type is the layout resource id returned by getItemViewType, so each branch inflates
     * exactly that layout. Inflating with attachToRoot false leaves attaching to the RecyclerView,
     * and any other view type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(parent) {
            when (viewType) {
                R.layout.adapter_item_distributor -> {
                    LayoutInflater.from(context).inflate(R.layout.adapter_item_distributor, this, false).run {
                        DistributorListViewHolder(this)
                    }
                }
                R.layout.network_state_item -> {
                    LayoutInflater.from(context).inflate(R.layout.network_state_item, this, false).run {
                        NetworkStateItemViewHolder(this, onRetryClick)
                    }
                }
                else -> throw IllegalArgumentException("unknown viewtype")
            }
        }

    /**
     * itemCount includes the extra row when hasExtraRow is true. For example, with 10 loaded items
     * plus a state row, itemCount is 11 and only position 10 gets network_state_item.
     */
    override fun getItemViewType(position: Int) = when {
        hasExtraRow() && position == itemCount - 1 -> R.layout.network_state_item
        else -> R.layout.adapter_item_distributor
    }


    /**
     * The casts hold because the holder type was chosen from the same getItemViewType result in
     * onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_distributor -> (holder as DistributorListViewHolder).bindTo(
                getItem(
                    position
                )
            )

            // The state row shows the base adapter's current networkState; its retry button was
            // already wired to onRetryClick when the holder was created.
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }

    /**
     * Inner so that holders can read getItem, selected and the constructor flags. Click listeners
     * are attached once in init and look the item up at click time through
     * absoluteAdapterPosition, so a recycled holder always acts on the item it currently shows.
     */
    inner class DistributorListViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The passed model is not read; every value comes from getItem(absoluteAdapterPosition)
         * again. Because holders are recycled, each branch sets visibility both ways, or a view
         * hidden for one item would stay hidden for the next. Later blocks override earlier ones:
         * dispatch actions, a false checkInRequired and the admin block near the end all run after
         * the role-based choices and win.
         */
        fun bindTo(position: GetDistributorModel?) {

            // The created-date row appears only when M.isDateNull returns false for the item's
            // created value.
            if (!M.isDateNull(getItem(absoluteAdapterPosition)?.created)) {
                itemView.findViewById<LinearLayout>(R.id.createdDateL).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.createdDate)
                    .setText(M.getFormattedDate(getItem(absoluteAdapterPosition)?.created))
            } else {
                itemView.findViewById<LinearLayout>(R.id.createdDateL).visibility = View.GONE
            }
            // The exact, case-sensitive value "distributor" marks a distributor row. Any other
            // response, including null, falls into the outlet branch.
            if (getItem(absoluteAdapterPosition)?.response.equals("distributor")) {
                itemView.findViewById<LinearLayout>(R.id.manualAddressLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.distributorLayout).visibility = View.GONE
                // Distributor rows show their own id here, while outlet rows show outlets_id in
                // the same field.
                itemView.findViewById<TextView>(R.id.distributorId)
                    .setText(getItem(absoluteAdapterPosition)?.id)

                itemView.findViewById<LinearLayout>(R.id.dealerLayout).hide()
                // In view mode the admin dashboard button is always hidden. Outside view mode only
                // admins have it made visible here, matching what init set up.
                if (!isView) {
                    if (PreferenceUtils.instance.isAdmin) {
                        itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility = View.VISIBLE
                    }
                } else
                    itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility = View.GONE
                if ("cylanor.my.rex.tracker" == "cylanor.my.clientapp.tracker") {
                    itemView.findViewById<TextView>(R.id.idText).setText("Dealer ID")
                    itemView.findViewById<TextView>(R.id.nameText).setText("Dealer Name")
                    itemView.findViewById<TextView>(R.id.distText).setText("Dealer Name")
                } else if (action.equals(ACTION_DEALER_VISIT)) {
                    itemView.findViewById<TextView>(R.id.idText).setText("Dealer ID")
                    itemView.findViewById<TextView>(R.id.nameText).setText("Dealer Name")
                    itemView.findViewById<TextView>(R.id.distText).setText("Dealer Name")
                } else {
                    itemView.findViewById<TextView>(R.id.idText)
                        .setText(M.getDistributorTitle(false) + " ID")
                    itemView.findViewById<TextView>(R.id.distText)
                        .setText(M.getDistributorTitle(false) + " Name")
                    itemView.findViewById<TextView>(R.id.nameText)
                        .setText(M.getDistributorTitle(false) + " Name")

                }
            } else {
                // Outlet rows show the free-text location as the manual address and the parent
                // distributor's name in rootName.
                itemView.findViewById<TextView>(R.id.manualAddress)
                    .setText(getItem(absoluteAdapterPosition)?.location)
                itemView.findViewById<LinearLayout>(R.id.manualAddressLayout).visibility = View.VISIBLE
                itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.distributorId)
                    .setText(getItem(absoluteAdapterPosition)?.outlets_id)

                itemView.findViewById<LinearLayout>(R.id.distributorLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.rootName)
                    .setText(getItem(absoluteAdapterPosition)?.distributorName)

                itemView.findViewById<LinearLayout>(R.id.dealerLayout).hideForKenyaClient()
                // Only non-employees see the product assignment row. For example, three entries in
                // product_info show the badge "3" and "Add more >>>", while a null or empty list
                // hides the badge and shows "Assign >>>".
                if (PreferenceUtils.instance.isEmployee.not()) {
                    if (getItem(absoluteAdapterPosition)?.product_info?.isNotEmpty() == true) {
                        if ((getItem(absoluteAdapterPosition)?.product_info?.size ?: 0) > 0) {
                            itemView.findViewById<TextView>(R.id.productsCount).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.productsCount)
                                .setText(getItem(absoluteAdapterPosition)?.product_info?.size.toString())
                            itemView.findViewById<TextView>(R.id.assignText).text = "Add more >>>"
                        } else {
                            itemView.findViewById<TextView>(R.id.productsCount).visibility = View.GONE
                            itemView.findViewById<TextView>(R.id.assignText).text = "Assign >>>"
                        }
                    } else {
                        itemView.findViewById<TextView>(R.id.productsCount).visibility = View.GONE
                        itemView.findViewById<TextView>(R.id.assignText).text = "Assign >>>"
                    }
                    itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility = View.GONE
                }
                if ("cylanor.my.rex.tracker" == "cylanor.my.clientapp.tracker") {
                    itemView.findViewById<TextView>(R.id.distText).setText("Dealer Name")

                    if (getItem(absoluteAdapterPosition)?.is_authorised == "1") {
                        itemView.findViewById<TextView>(R.id.idText).setText("Authorised Retailer ID")
                        itemView.findViewById<TextView>(R.id.nameText)
                            .setText("Authorised Retailer Name")
                    }
                    if (getItem(absoluteAdapterPosition)?.is_authorised == "0") {
                        itemView.findViewById<TextView>(R.id.idText).setText("Retailer ID")
                        itemView.findViewById<TextView>(R.id.nameText).setText("Retailer Name")
                    }
                } else {
                    // Outlet rows outside the dealer-visit case label their fields as Outlet, with
                    // the parent column titled from M.getDistributorTitle(false).
                    itemView.findViewById<TextView>(R.id.idText).setText("Outlet ID")
                    itemView.findViewById<TextView>(R.id.nameText).setText("Outlet Name")
                    itemView.findViewById<TextView>(R.id.distText)
                        .setText(M.getDistributorTitle(false) + " Name")
                }


            }
            // These four fields are filled for both row kinds; null values end up as empty text in
            // the TextView.
            itemView.findViewById<TextView>(R.id.distributorName)
                .setText(getItem(absoluteAdapterPosition)?.name)
            itemView.findViewById<TextView>(R.id.dealerCategory)
                .setText(getItem(absoluteAdapterPosition)?.dealer_category)
            itemView.findViewById<TextView>(R.id.personName)
                .setText(getItem(absoluteAdapterPosition)?.concernedPerson)
            itemView.findViewById<TextView>(R.id.mobile)
                .setText(getItem(absoluteAdapterPosition)?.phone)
            // outletsCount is a string. Null, empty or "0" shows "No Outlet" and makes the button
            // not clickable; any other value, for example "4", is formatted through
            // R.string.outlets_view.
            if (!TextUtils.isEmpty(getItem(absoluteAdapterPosition)?.outletsCount)) {
                if (getItem(absoluteAdapterPosition)?.outletsCount != "0") {
                    itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).text =
                        itemView.context.getString(
                            R.string.outlets_view,
                            getItem(absoluteAdapterPosition)?.outletsCount
                        )
                    itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).isClickable = true

                } else {
                    itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).text = "No Outlet"
                    itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).isClickable = false

                }
            } else {
                itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).text = "No Outlet"
                itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).isClickable = false

            }


            // Only status "1" counts as visited and is shown in green. Null, empty or any other
            // value shows "Not Visited" in red.
            if (!TextUtils.isEmpty(getItem(absoluteAdapterPosition)?.status) && getItem(
                    absoluteAdapterPosition
                )?.status == "1"
            ) {
                itemView.findViewById<TextView>(R.id.visitStatus).text = "Visited"
                itemView.findViewById<TextView>(R.id.visitStatus)
                    .setTextColor(color(itemView.context, R.color.btn_green))
            } else {
                itemView.findViewById<TextView>(R.id.visitStatus).text = "Not Visited"
                itemView.findViewById<TextView>(R.id.visitStatus)
                    .setTextColor(color(itemView.context, R.color.red))
            }

            // With no address the row offers location tagging instead of ordering, except on the
            // Action.Dispatch screen, where neither button is shown. With an address the tag
            // button hides and the order button shows, though later blocks may still hide it
            // again.
            if (TextUtils.isEmpty(getItem(absoluteAdapterPosition)?.address)) {
                itemView.findViewById<TextView>(R.id.address).text = "-"
                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.GONE
                if (action == "Action.Dispatch") {
                    itemView.findViewById<MaterialButton>(R.id.tagLocation).visibility = View.GONE
                } else {
                    itemView.findViewById<MaterialButton>(R.id.tagLocation).visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<TextView>(R.id.address)
                    .text = getItem(absoluteAdapterPosition)?.address
                itemView.findViewById<MaterialButton>(R.id.tagLocation).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE

            }

            // Employees never see the assign button. The distance label shows only when an address
            // exists and the screen is not Action.Dispatch.
            if (PreferenceUtils.instance.isEmployee) {
                itemView.findViewById<MaterialButton>(R.id.btnAssign).visibility = View.GONE
                if (TextUtils.isEmpty(getItem(absoluteAdapterPosition)?.address)) {
                    itemView.findViewById<TextView>(R.id.distance).visibility = View.GONE
                } else {
                    if (action == "Action.Dispatch") {
                        itemView.findViewById<TextView>(R.id.distance).visibility = View.GONE
                    } else {
                        itemView.findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
                    }
                }
                // A non-empty distance string is required for ordering. The address written here
                // is replaced by the formatted distance in every branch below.
                if (!TextUtils.isEmpty(getItem(absoluteAdapterPosition)?.distance)) {
                    itemView.findViewById<TextView>(R.id.distance)
                        .setText(getItem(absoluteAdapterPosition)?.address)

                    // Outlet rows match "Outlets" ignoring case and are checked against
                    // outletorderRadius. All other rows, including distributors, are checked
                    // against distributorRadius.
                    if (getItem(absoluteAdapterPosition)?.response.equals("Outlets",
                            ignoreCase = true
                        )
                    ) {
                        val distance =
                            getItem(absoluteAdapterPosition)?.distance?.toDouble() ?: -1.0
                        // An outlet radius of null, empty or 0 means no limit, so the order button is
                        // always offered. Otherwise the button needs distance < radius. For
                        // example, with radius "500", a distance of 120.0 is green with the button
                        // shown, and 650.0 is red with the button hidden. toInt throws if the
                        // stored radius is not an integer string.
                        if ((PreferenceUtils.instance.outletorderRadius?.takeIf { it.isNotEmpty() }?.toInt() ?: 0) == 0) {
                            itemView.findViewById<TextView>(R.id.distance)
                                .setText(M.getFormattedDistance(distance))
                            itemView.findViewById<TextView>(R.id.distance)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        this.itemView.context,
                                        R.color.btn_green
                                    )
                                )
                            itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE
                        } else if (distance > -1 && distance < (PreferenceUtils.instance.outletorderRadius?.toInt()
                                ?: 1)
                        ) {
                            itemView.findViewById<TextView>(R.id.distance)
                                .setText(M.getFormattedDistance(distance))
                            itemView.findViewById<TextView>(R.id.distance)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        this.itemView.context,
                                        R.color.btn_green
                                    )
                                )
                            itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE
                        } else {
                            itemView.findViewById<TextView>(R.id.distance)
                                .setText(M.getFormattedDistance(distance))
                            itemView.findViewById<TextView>(R.id.distance)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        this.itemView.context,
                                        R.color.red
                                    )
                                )
                            // Outside the radius, or with a fallback distance of -1.0, the order
                            // button is hidden for this outlet.
                            itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.GONE
                        }


                    } else {
                        val distance =
                            getItem(absoluteAdapterPosition)?.distance?.toDouble() ?: -1.0

                        // A null, empty or "0" distributorRadius means no limit, which leads to
                        // the green branch below. Otherwise the check is strict: with radius
                        // "1000", a distance of 999.5 is green with the button shown, while 1000.0
                        // is red with the button hidden. toInt throws if the stored radius is not
                        // an integer string.
                        if (PreferenceUtils.instance.distributorRadius.isNullOrEmpty().not() && PreferenceUtils.instance.distributorRadius?.toInt() != 0) {

                            if (distance > -1 && distance < (PreferenceUtils.instance.distributorRadius?.toInt()
                                    ?: 1)
                            ) {
                                itemView.findViewById<TextView>(R.id.distance)
                                    .setText(M.getFormattedDistance(distance))
                                itemView.findViewById<TextView>(R.id.distance)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            this.itemView.context,
                                            R.color.btn_green
                                        )
                                    )
                                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE
                            } else {
                                itemView.findViewById<TextView>(R.id.distance)
                                    .setText(M.getFormattedDistance(distance))
                                itemView.findViewById<TextView>(R.id.distance)
                                    .setTextColor(
                                        ContextCompat.getColor(
                                            this.itemView.context,
                                            R.color.red
                                        )
                                    )
                                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.GONE
                            }
                        } else {
                            // No distributor radius is set, so any distance is shown in green and
                            // ordering is offered.
                            itemView.findViewById<TextView>(R.id.distance)
                                .setText(M.getFormattedDistance(distance))
                            itemView.findViewById<TextView>(R.id.distance)
                                .setTextColor(
                                    ContextCompat.getColor(
                                        this.itemView.context,
                                        R.color.btn_green
                                    )
                                )
                            itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE
                        }


                    }


                } else {
                    // Without a distance the row shows "-" in red and gives no order button, since
                    // the radius checks cannot run.
                    itemView.findViewById<TextView>(R.id.distance).text = "-"
                    itemView.findViewById<TextView>(R.id.distance)
                        .setTextColor(ContextCompat.getColor(this.itemView.context, R.color.red))
                    itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.GONE
                }
                // With check-in required, the button text depends on directCheckinForPlaceOrder:
                // "0" gives Place order and "1" gives Checkin. Any other value leaves whatever
                // text the recycled view last had.
                if (checkInRequired) {
                    if (PreferenceUtils.instance.directCheckinForPlaceOrder == "0") {
                        itemView.findViewById<TextView>(R.id.btnPlace).text = "Place order >>>"
                    } else if (PreferenceUtils.instance.directCheckinForPlaceOrder == "1") {
                        itemView.findViewById<TextView>(R.id.btnPlace).text = "Checkin >>>"
                    }
                } else {
                    itemView.findViewById<TextView>(R.id.btnPlace).text = "Place order >>>"
                }


            } else if (isView) {
                // Non-employees never get the order or assign buttons from this block. A later
                // dispatch action or a false checkInRequired can still show the order button
                // again.
                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.GONE
                itemView.findViewById<MaterialButton>(R.id.btnAssign).visibility = View.GONE

            } else {
                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.GONE
                itemView.findViewById<MaterialButton>(R.id.btnAssign).visibility = View.GONE
            }


            // The checkbox state comes from selected, matched by id. The !! throws if the paged
            // item at this position is null. For distributor rows, the view-outlets button is
            // shown only while the row is selected.
            if (contains(getItem(absoluteAdapterPosition)!!)) {
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = true
                if (getItem(absoluteAdapterPosition)?.response.equals(
                        "distributor",
                        ignoreCase = false
                    )
                ) {
                    itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).visibility = View.VISIBLE
                }
            } else {
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = false
                if (getItem(absoluteAdapterPosition)?.response.equals(
                        "distributor",
                        ignoreCase = false
                    )
                ) {
                    itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).visibility = View.GONE
                }
            }
            // Both dispatch actions force the order button visible and relabel it, overriding the
            // radius and role checks above; its click then opens order lists.
            if (action == "Action.Dispatch" || action == "Action.Dispatch_EMP") {
                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.btnPlace).text = "View Orders>>>"
            }
            // Only is_pending "1" shows the pending marker; any other value, including null, hides
            // it.
            if(getItem(absoluteAdapterPosition)?.is_pending=="1"){
                itemView.findViewById<TextView>(R.id.isPending).visibility = View.VISIBLE
            }else{
                itemView.findViewById<TextView>(R.id.isPending).visibility = View.GONE
            }
            // dist_status "0", "1" and "2" map to Pending in yellow, Approved in green and
            // Rejected in red. Any other value, including null, hides the status row.
            if(getItem(absoluteAdapterPosition)?.dist_status=="0"){
                itemView.findViewById<LinearLayout>(R.id.statusLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.status).text = "Pending"
                itemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(this.itemView.context,R.color.chkbox_tint_state_yellow))
            }else if(getItem(absoluteAdapterPosition)?.dist_status=="1"){
                itemView.findViewById<LinearLayout>(R.id.statusLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.status).text = "Approved"
                itemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(this.itemView.context,R.color.green))

            }else if(getItem(absoluteAdapterPosition)?.dist_status=="2"){
                itemView.findViewById<LinearLayout>(R.id.statusLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.status).text = "Rejected"
                itemView.findViewById<TextView>(R.id.status).setTextColor(ContextCompat.getColor(this.itemView.context,R.color.red))

            }else{
                itemView.findViewById<LinearLayout>(R.id.statusLayout).visibility = View.GONE

            }
            // Without a check-in requirement the order button is always shown, whatever the
            // distance, radius or role checks above decided.
            if (!checkInRequired) {
                itemView.findViewById<TextView>(R.id.btnPlace).visibility = View.VISIBLE
            }

            // Runs last, so it overrides the labels and layouts set earlier for these admins.
            // INVISIBLE keeps the id column's space in the layout while hiding its text. Only
            // outlet_type "Outlet" relabels the name and shows the distributorNameL row.
            if (PreferenceUtils.instance.isAdmin1100||PreferenceUtils.instance.adminId == "1") {
                itemView.findViewById<TextView>(R.id.idText).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.idTextColon).visibility = View.INVISIBLE
                itemView.findViewById<TextView>(R.id.distributorId).visibility = View.INVISIBLE
                itemView.findViewById<LinearLayout>(R.id.dealerLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.statusLayout).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.distributorLayout).visibility = View.GONE
                if(getItem(absoluteAdapterPosition)?.outlet_type =="Outlet"){
                    itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
                    itemView.findViewById<LinearLayout>(R.id.distributorNameL).visibility = View.VISIBLE
                }else{
                    itemView.findViewById<LinearLayout>(R.id.distributorNameL).visibility = View.GONE
                }
            }


        }

        /**
         * Builds the view/edit/delete menu anchored on the tapped options icon. ASM and sub-admin
         * users get only View, with Edit and Delete hidden.
         */
        private fun optionsPopUpMenu(
            itemView: View,
            it: View
        ) {
            val popupView = PopupMenu(itemView.context, it)
            val inflater = popupView.menuInflater
            inflater.inflate(R.menu.menu_view_edit_delete, popupView.menu)
            if (PreferenceUtils.instance.isAsm || PreferenceUtils.instance.isSubAdmin) {
                popupView.menu.findItem(cylanor.my.rex.tracker.R.id.edit).setVisible(false)
                popupView.menu.findItem(cylanor.my.rex.tracker.R.id.view).setVisible(true)
                popupView.menu.findItem(cylanor.my.rex.tracker.R.id.delete).setVisible(false)

            }
            // Edit and View both pick the screen from the response type: the exact value
            // "distributor" opens the distributor screens, and anything else opens the outlet
            // screens.
            popupView.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        popupView.dismiss()
                        if (getItem(absoluteAdapterPosition)?.response.equals(
                                "distributor",
                                ignoreCase = false
                            )
                        ) {
                            AddDistributorActivity.update(
                                itemView.context,
                                getItem(absoluteAdapterPosition)
                            )
                        } else {
                            AddOutletActivity.update(
                                itemView.context,
                                getItem(absoluteAdapterPosition)
                            )
                        }
                        // Returning true marks the menu click as consumed.
                        return@setOnMenuItemClickListener true
                    }


                    cylanor.my.rex.tracker.R.id.view -> {
                        popupView.dismiss()
                        if (getItem(absoluteAdapterPosition)?.response.equals(
                                "distributor",
                                ignoreCase = false
                            )
                        ) {
                            AddDistributorActivity.view(
                                itemView.context,
                                getItem(absoluteAdapterPosition)
                            )
                        } else {
                            AddOutletActivity.view(
                                itemView.context,
                                getItem(absoluteAdapterPosition)
                            )
                        }
                        return@setOnMenuItemClickListener true
                    }

                    // Delete asks for confirmation in a full-width dialog. Only the dialog's
                    // delete button calls onDelete, passing the id and response, with empty
                    // strings for nulls. Close and cancel just dismiss the dialog.
                    cylanor.my.rex.tracker.R.id.delete -> {
                        val showDialogBox = Dialog(itemView.context)
                        showDialogBox.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        showDialogBox.setContentView(R.layout.popup_delete)
                        val windowsAttributes: WindowManager.LayoutParams? =
                            showDialogBox.window?.attributes
                        windowsAttributes?.width = WindowManager.LayoutParams.MATCH_PARENT
                        val btnDelete = showDialogBox.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val btnCancel = showDialogBox.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        showDialogBox.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close).setOnClickListener {
                            showDialogBox.dismiss()
                        }
                        btnCancel.setOnClickListener {
                            showDialogBox.dismiss()
                        }
                        showDialogBox.dismiss()
                        btnDelete.setOnClickListener {
                            onDelete.invoke(
                                getItem(absoluteAdapterPosition)?.id ?: "",
                                getItem(absoluteAdapterPosition)?.response ?: ""
                            )
                            showDialogBox.dismiss()
                        }
                        showDialogBox.show()
                        return@setOnMenuItemClickListener false
                    }

                    else -> {
                        false
                    }
                }
            }
            popupView.show()
        }

        /**
         * Runs once per holder, not per bind, so listeners here must not capture item values and
         * must read getItem when clicked.
         */
        init {
            itemView.findViewById<TextView>(R.id.assignText).setOnClickListener {
                DistProductsListActivity.start(itemView.context,getItem(absoluteAdapterPosition)?.id,getItem(absoluteAdapterPosition)?.product_info)
            }
            // Routing depends on the exact response value, the role and the action. Distributor
            // rows send distributor users to their order list and employees to order entry with
            // margin and checkInRequired; everyone else gets the admin view. Lowercase "outlets"
            // rows route similarly, except that admins and Dispatch_EMP screens get the order list
            // on dispatch. Other response values do nothing on click.
            itemView.findViewById<TextView>(R.id.btnPlace).setOnClickListener {
                if (getItem(absoluteAdapterPosition)?.response == "distributor") {
                    if (PreferenceUtils.instance.isDistributor) {
                        PlaceOrderListActivity.startForParticular(
                            itemView.context,
                            getItem(absoluteAdapterPosition)?.id,
                            userId,
                            getItem(absoluteAdapterPosition)?.name ?: null
                        )
                    } else if (PreferenceUtils.instance.isEmployee) {
                        PlaceOrderActivity.showEditDelete(
                            itemView.context,
                            getItem(absoluteAdapterPosition)?.id,
                            getItem(absoluteAdapterPosition)?.response,
                            userId,
                            getItem(absoluteAdapterPosition)?.name,
                            getItem(absoluteAdapterPosition)?.margin ?: null,
                            checkInRequired
                        )
                    } else {
                        PlaceOrderActivity.adminView(
                            itemView.context,
                            getItem(absoluteAdapterPosition)?.id,
                            getItem(absoluteAdapterPosition)?.response,
                            userId,
                            getItem(absoluteAdapterPosition)?.name
                        )
                    }
                } else if (getItem(absoluteAdapterPosition)?.response == "outlets") {
                    if (PreferenceUtils.instance.isDistributor) {
                        // For outlet rows this call passes the response type, id and name, rather
                        // than the id, userId and name passed for distributor rows.
                        PlaceOrderListActivity.startForParticular(
                            itemView.context,
                            getItem(absoluteAdapterPosition)?.response,
                            getItem(absoluteAdapterPosition)?.id,
                            getItem(absoluteAdapterPosition)?.name ?: null
                        )
                    } else if (PreferenceUtils.instance.isAdmin) {
                        if (action == "Action.Dispatch") {
                            PlaceOrderListActivity.startForParticular(
                                itemView.context,
                                getItem(absoluteAdapterPosition)?.response,
                                getItem(absoluteAdapterPosition)?.id,
                                getItem(absoluteAdapterPosition)?.name ?: null
                            )
                        } else {
                            PlaceOrderActivity.adminView(
                                itemView.context,
                                getItem(absoluteAdapterPosition)?.id,
                                getItem(absoluteAdapterPosition)?.response,
                                userId,
                                getItem(absoluteAdapterPosition)?.name
                            )
                        }
                    } else if (action == "Action.Dispatch_EMP") {
                        PlaceOrderListActivity.startForParticular(
                            itemView.context,
                            getItem(absoluteAdapterPosition)?.response,
                            getItem(absoluteAdapterPosition)?.id,
                            getItem(absoluteAdapterPosition)?.name ?: null
                        )
                    } else {
                        PlaceOrderActivity.showEditDelete(
                            itemView.context,
                            getItem(absoluteAdapterPosition)?.id,
                            getItem(absoluteAdapterPosition)?.response,
                            userId,
                            getItem(absoluteAdapterPosition)?.name,
                            getItem(absoluteAdapterPosition)?.margin ?: null,
                            checkInRequired
                        )
                    }
                }
            }
            // Passes the id, or an empty string when it is null, together with the response type,
            // so the host knows which kind of record to tag.
            itemView.findViewById<MaterialButton>(R.id.tagLocation).setOnClickListener {
                onTagLocationClick.invoke(
                    getItem(absoluteAdapterPosition)?.id ?: "",
                    getItem(absoluteAdapterPosition)?.response
                )
            }
            // The boolean tells AssignDOActivity whether the row is a distributor, checked with an
            // exact match on "distributor".
            itemView.findViewById<MaterialButton>(R.id.btnAssign).setOnClickListener {
                AssignDOActivity.start(
                    itemView.context,
                    getItem(absoluteAdapterPosition)?.id,
                    getItem(absoluteAdapterPosition)?.response == "distributor"
                )
            }
            // An item with no phone number sends an empty string to onCallClick.
            itemView.findViewById<ImageView>(R.id.btnCall).setOnClickListener {
                onCallClick.invoke(getItem(absoluteAdapterPosition)?.phone ?: "")
            }
            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                optionsPopUpMenu(itemView, it)
            }
            // The coordinates are joined as "lattitude,longitude"; a null coordinate appears as
            // the text null in the string, following Kotlin string templates.
            itemView.findViewById<TextView>(R.id.address).setOnClickListener {
                onLocationClick.invoke("${getItem(absoluteAdapterPosition)?.lattitude},${getItem(absoluteAdapterPosition)?.longitude}")
            }
            // isSelectable never changes after construction, so the checkbox visibility is set
            // once per holder here.
            if (isSelectable)
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = View.VISIBLE
            else itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = View.GONE
            // Toggles the row's membership in selected by id and rebinds just this row to update
            // the checkbox and view-outlets button. The toggle runs even when the checkbox is
            // hidden, and the !! throws if the item at this position is not loaded.
            itemView.setOnClickListener {
                if (contains(getItem(absoluteAdapterPosition)!!)) {
                    removeItem(getItem(absoluteAdapterPosition)!!)
                } else {
                    selected.add(getItem(absoluteAdapterPosition)!!)
                }
                notifyItemChanged(absoluteAdapterPosition)

            }
            // Opens the outlets of this distributor by id; the button is visible only for selected
            // distributor rows.
            itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).setOnClickListener {
                OutletByDistributorActivity.start(
                    itemView.context,
                    getItem(absoluteAdapterPosition)?.id
                )
            }


            // The options menu is offered only to admin, ASM and sub-admin roles; other users
            // never reach optionsPopUpMenu.
            if (PreferenceUtils.instance.isAdmin || PreferenceUtils.instance.isAsm || PreferenceUtils.instance.isSubAdmin) {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            }

            // The dashboard button is wired only outside view mode, and only admins have it made
            // visible here.
            if (!isView) {
                if (PreferenceUtils.instance.isAdmin) {
                    itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility = View.VISIBLE
                }
                itemView.findViewById<MaterialButton>(R.id.viewDistributor).setOnClickListener {
                    // The !! throws if the paged item has not been loaded yet.
                    val item = getItem(absoluteAdapterPosition)!!
                    DistributorDashboardActivity.startFromAdminToViewDistributor(
                        itemView.context,
                        item
                    )
                }

            } else {
                itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility = View.GONE
            }

        }

    }

    /**
     * Membership is by id, so a different object with the same id counts as selected. This is a
     * linear scan over selected for each call.
     */
    private fun contains(item: GetDistributorModel): Boolean {
        selected.forEach {
            if (item.id == it.id) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the iterator so entries can be removed during the scan, and removes every entry with
     * the same id, not just the first.
     */
    private fun removeItem(item: GetDistributorModel) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            if (item.id == model.id) {
                iterator.remove()
            }
        }
    }

    /**
     * Mutates selected in place, so the property setter does not fire and notifyDataSetChanged is
     * called here instead. Select-all copies arrayList rather than the paged items, so an empty
     * arrayList results in an empty selection.
     */
    fun setSelectAll(isSelectAll: Boolean) {
        if (isSelectAll) {
            selected.clear()
            selected.addAll(arrayList)
        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Compared against the action constructor argument to switch row labels to Dealer wording.
         */
        const val ACTION_DEALER_VISIT = "add_dealer_visit"
    }
}
