/*
 * Displays distributor and outlet rows in a RecyclerView, choosing labels, buttons and ordering
 * rules from each row's response value and from the signed-in role read through PreferenceUtils.
 * Rows arrive through the ListAdapter diffing, and onBindViewHolder passes each one to bindTo,
 * which rewrites every view the row touches. Each view holder wires its click listeners once, and
 * every listener looks up its row by adapterPosition at click time. Selection lives in `selected`
 * and is matched by id. setSelectAll copies from `arrayList`, which is separate from the list
 * submitted for display, so both must be kept in step by the caller.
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
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import java.text.DecimalFormat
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
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.color
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient

/**
 * Constructor flags shape each row: isView hides the view-distributor button, isSelectable decides
 * the checkbox, action adjusts the options and checkbox in the holder, and checkInRequired is
 * forwarded to the employee order screen. The lambdas hand calls, map taps, location tagging and
 * confirmed deletes back to the host.
 */
class OnlyOutletListAdapter(
    private val isView: Boolean,
    private val isSelectable: Boolean,
    private val isFromRoute: Boolean = false,
   private val userId: String?, private val action: String?,
    private val onCallClick: (String) -> Unit,
    private val onLocationClick: (String) -> Unit,
    private val onTagLocationClick: (String, String?) -> Unit,

    private val onDelete: (String, String) -> Unit,
    private val onRetryClick: (View, Int) -> Unit,
    private val checkInRequired: Boolean

): ListAdapter<GetDistributorModel, OnlyOutletListAdapter.DistributorListViewHolder>(GetDistributorModel.diffCallBack) {

    /**
     * Rows the user has checked, compared by id rather than by reference. Replacing the whole list
     * rebinds every row through the setter. Row taps change this list in place, which skips the
     * setter, so the tap handler calls notifyItemChanged itself.
     */
    var selected: kotlin.collections.ArrayList<GetDistributorModel> =
        kotlin.collections.ArrayList<GetDistributorModel>() //selected items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Source list for setSelectAll only; the rows on screen come from the ListAdapter's submitted
     * list. Assigning a new list rebinds all rows.
     */
    var arrayList: kotlin.collections.ArrayList<GetDistributorModel> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * One layout serves both distributor and outlet rows; bindTo toggles its parts per row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DistributorListViewHolder {
        return DistributorListViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_item_distributor, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: DistributorListViewHolder, position: Int) {
        bindTo(getItem(position), holder)
    }

    /**
     * Holders are recycled, so every view a branch changes must be set in each case, or state from
     * the previous row stays visible. The order of the blocks matters: the role checks near the
     * end override the btnPlace visibility chosen earlier, and the isLocationEmpty check last
     * overrides the distance visibility set in the employee block.
     */
    fun bindTo(item: GetDistributorModel, holder: DistributorListViewHolder) {

      // Any response other than exactly "distributor", null included, is rendered as an outlet, so
      // the ID field shows outlets_id and the parent distributor name is shown.
      if(!item.response.equals("distributor")){
          holder.itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility=View.GONE
          holder.itemView.findViewById<android.widget.TextView>(R.id.distributorId).text=item.outlets_id
          holder.itemView.findViewById<android.widget.TextView>(R.id.idText).text="Outlet ID"
          holder.itemView.findViewById<android.widget.TextView>(R.id.nameText).text="Outlet Name"
          holder.itemView.findViewById<android.widget.TextView>(R.id.distText).text=M.getDistributorTitle(false)+" Name"

          holder.itemView.findViewById<LinearLayout>(R.id.distributorLayout).visibility=View.VISIBLE
          holder.itemView.findViewById<android.widget.TextView>(R.id.rootName).text = item.distributorName
          val dealerBlock = holder.itemView.findViewById<LinearLayout>(R.id.dealerLayout)
          dealerBlock.hideForKenyaClient()
          // Non-employees see the product-assignment block. With 3 entries in product_info the
          // count shows "3" and the link reads "Add more >>>"; a null or empty list hides the
          // count and offers "Assign >>>".
          if(!PreferenceUtils.getInstance().isEmployee){
              val productsArrayList = item.product_info
              if(productsArrayList != null && !productsArrayList.isEmpty()) {
                  if(!productsArrayList.isEmpty() && productsArrayList.isNotEmpty()) {
                      holder.itemView.findViewById<android.widget.TextView>(R.id.productsCount)
                          .visibility = View.VISIBLE
                      holder.itemView.findViewById<android.widget.TextView>(R.id.productsCount).text = ""+productsArrayList.size

                      holder.itemView.findViewById<android.widget.TextView>(R.id.assignText).text = "Add more >>>"
                  } else {
                      holder.itemView.findViewById<android.widget.TextView>(R.id.productsCount).visibility = View.GONE
                      holder.itemView.findViewById<android.widget.TextView>(R.id.assignText).text = "Assign >>>"
                  }

              }else{
                  holder.itemView.findViewById<android.widget.TextView>(R.id.productsCount).visibility = View.GONE
                  holder.itemView.findViewById<android.widget.TextView>(R.id.assignText).text = "Assign >>>"
              }
              holder.itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility=View.VISIBLE
          }else{
              holder.itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility=View.GONE
          }
      }else{
          // Distributor rows show item.id, hide the parent-distributor line and never show the
          // product block. When isView is false and the user is not an admin, viewDistributor
          // keeps whatever visibility the holder or a previous bind gave it.
          holder.itemView.findViewById<LinearLayout>(R.id.assignProductLayout).visibility=View.GONE
          holder.itemView.findViewById<android.widget.TextView>(R.id.distributorId).text=item.id
          holder.itemView.findViewById<android.widget.TextView>(R.id.idText).text=M.getDistributorTitle(false)+" ID"
          holder.itemView.findViewById<android.widget.TextView>(R.id.distText).text=M.getDistributorTitle(false)+" Name"
          holder.itemView.findViewById<android.widget.TextView>(R.id.nameText).text=M.getDistributorTitle(false)+" Name"
          holder.itemView.findViewById<LinearLayout>(R.id.distributorLayout).visibility=View.GONE
          val dealerBlock = holder.itemView.findViewById<LinearLayout>(R.id.dealerLayout)
          dealerBlock.hide()
          if (isView){
              holder.itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility=View.GONE
          }else{
              if (PreferenceUtils.getInstance().isAdmin)
                  holder.itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility=View.VISIBLE
          }

      }

        holder.itemView.findViewById<android.widget.TextView>(R.id.distributorName).text = item.name
        holder.itemView.findViewById<android.widget.TextView>(R.id.dealerCategory).text = item.dealer_category

        holder.itemView.findViewById<android.widget.TextView>(R.id.personName).text = item.concernedPerson

        holder.itemView.findViewById<android.widget.TextView>(R.id.mobile).text = item.phone

        // A null, empty or "0" outlet count labels the button "No Outlet" and marks it not
        // clickable. Any other value, such as "4", is passed into the outlets_view string
        // resource.
        if (!TextUtils.isEmpty(item.outletsCount) && !item.outletsCount.equals("0")) {
            holder.itemView.findViewById<MaterialButton>(R.id.btnViewOutlets)
                .text = holder.itemView.context.getString(R.string.outlets_view, item.outletsCount)
            holder.itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).isClickable= true

        } else {
            holder.itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).text= "No Outlet"
            holder.itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).isClickable= false

        }

        // Only the exact status "1" counts as visited; null, empty or any other value shows "Not
        // Visited" in red.
        if (!TextUtils.isEmpty(item.status) && item.status == "1") {
            holder.itemView.findViewById<android.widget.TextView>(R.id.visitStatus).text = "Visited"
            holder.itemView.findViewById<android.widget.TextView>(R.id.visitStatus)
                .setTextColor(holder.itemView.context.color(R.color.btn_green))
        } else {
            holder.itemView.findViewById<android.widget.TextView>(R.id.visitStatus).text = "Not Visited"
            holder.itemView.findViewById<android.widget.TextView>(R.id.visitStatus)
                .setTextColor(holder.itemView.context.color(R.color.red))
        }

        // Without an address the row offers location tagging instead of ordering; the employee
        // block below may hide btnPlace again by distance.
        if(TextUtils.isEmpty(item.address)){
            holder.itemView.findViewById<android.widget.TextView>(R.id.address).text = "-"
            holder.itemView.findViewById<android.widget.TextView>(R.id.tagLocation).visibility = View.VISIBLE
            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.GONE
        }else{
            holder.itemView.findViewById<android.widget.TextView>(R.id.address).text = item.address
            holder.itemView.findViewById<android.widget.TextView>(R.id.tagLocation).visibility = View.GONE
            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.VISIBLE
        }

        // Employees never see the assign button. Ordering is allowed only when the row's distance
        // lies within the configured radius, with outlet rows and distributor rows checked against
        // separate radius settings.
        if(PreferenceUtils.getInstance().isEmployee) {
            holder.itemView.findViewById<MaterialButton>(R.id.btnAssign).visibility = View.GONE
            if(TextUtils.isEmpty(item.address)){
                holder.itemView.findViewById<android.widget.TextView>(R.id.distance).visibility = View.GONE
            }else{
                holder.itemView.findViewById<android.widget.TextView>(R.id.distance).visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(item.distance)) {
                holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text = item.address
                // Matched without case, so both "Outlets" and "outlets" use the outlet radius;
                // every other response falls through to the distributor radius.
                if("Outlets".equals(item.response, ignoreCase = true)) {
                    val distance = item.distance?.toDouble() ?: -1.0
                    // An unset or empty outlet radius is read as 0, meaning no limit: any distance is shown
                    // green and ordering stays available.
                    if((PreferenceUtils.getInstance().getoutletorderRadius()?.takeIf { it.isNotEmpty() }?.toInt() ?: 0) == 0){
                        holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text =DecimalFormat("##.##").format(distance) + " meters away"
                        holder.itemView.findViewById<android.widget.TextView>(R.id.distance)
                            .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.btn_green))
                        holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.VISIBLE
                    }else{
                        // The bound is strict. With a radius of "100", a distance of 42.567 shows
                        // "42.57 meters away" in green because DecimalFormat("##.##") keeps at
                        // most two decimals, and btnPlace stays visible. A distance of 100 or 150
                        // is red and hides btnPlace. The radius is parsed with toInt, so a value
                        // like "100.5" throws.
                        if (distance > -1 && distance < (PreferenceUtils.getInstance().getoutletorderRadius()?.toInt() ?: 1)
                        ) {
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text =
                                DecimalFormat("##.##").format(distance) + " meters away"
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).setTextColor(
                                ContextCompat.getColor(holder.itemView.context, R.color.btn_green)
                            )
                            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text = M.getFormattedDistance(distance)
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance)
                                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
                            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.GONE
                        }
                    }
                }else {


                    val distance = item.distance?.toDouble() ?: -1.0
                    // A null, empty or "0" distributor radius means no limit: the distance is
                    // shown in green and ordering stays available.
                    if (TextUtils.isEmpty(PreferenceUtils.getInstance().distributorRadius) || (PreferenceUtils.getInstance().distributorRadius?.toInt() ?: 0) == 0) {
                        holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text =
                            DecimalFormat("##.##").format(distance) + " meters away"
                        holder.itemView.findViewById<android.widget.TextView>(R.id.distance).setTextColor(
                            ContextCompat.getColor(holder.itemView.context, R.color.btn_green)
                        )
                        holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.VISIBLE
                    } else {
                        // Same strict comparison as the outlet case, using the distributor radius;
                        // for example a radius of "50" with a distance of 49.9 allows ordering,
                        // while 50 does not.
                        if (distance > -1 && distance < (PreferenceUtils.getInstance().distributorRadius?.toInt() ?: 1)
                        ) {
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text =
                                DecimalFormat("##.##").format(distance) + " meters away"
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).setTextColor(
                                ContextCompat.getColor(holder.itemView.context, R.color.btn_green)
                            )
                            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.VISIBLE
                        } else {
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text = M.getFormattedDistance(distance)
                            holder.itemView.findViewById<android.widget.TextView>(R.id.distance)
                                .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
                            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.GONE
                        }
                    }
                }
            } else {
                // With no distance value, the row shows "-" in red and ordering is hidden whatever
                // the address or radius.
                holder.itemView.findViewById<android.widget.TextView>(R.id.distance).text = "-"
                holder.itemView.findViewById<android.widget.TextView>(R.id.distance)
                    .setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.red))
                holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility= View.GONE

            }
        }else{
            // Non-employees get neither button here; the distributor and admin checks below may
            // show or relabel btnPlace again.
            if (isView){

                holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility= View.GONE
                holder.itemView.findViewById<MaterialButton>(R.id.btnAssign).visibility = View.GONE

            }else{
                holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility= View.GONE
                holder.itemView.findViewById<MaterialButton>(R.id.btnAssign).visibility = View.GONE
            }
        }
        // The checkbox mirrors `selected`. For distributor rows the view-outlets button appears
        // only while the row is selected; outlet rows leave that button's visibility unchanged.
        if (contains(item)) {
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = true

            if(item.response == "distributor") {
                holder.itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).visibility = View.VISIBLE
            }
        } else {
            holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).isChecked = false
            if(item.response == "distributor") {
                holder.itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).visibility = View.GONE
            }
        }

        // Distributor users always get btnPlace back, relabelled to open their orders, overriding
        // any hiding above.
        if (PreferenceUtils.getInstance().isDistributor) {
            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.VISIBLE
            holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).text = "View Orders>>>"
        }
        // This reads viewDistributor's visibility as left by the distributor branch above or by
        // the holder's init. When it is visible, ordering is hidden. Otherwise only the label
        // changes, and btnPlace keeps the visibility set earlier.
        if (PreferenceUtils.getInstance().isAdmin) {
           if (holder.itemView.findViewById<MaterialButton>(R.id.viewDistributor).getVisibility()==View.VISIBLE) {
                holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).visibility = View.GONE
            } else
                holder.itemView.findViewById<android.widget.TextView>(R.id.btnPlace).text = "View Orders>>>"
        }

        // Only "1" shows the pending marker; any other value hides it.
        if(item.is_pending=="1"){
            holder.itemView.findViewById<android.widget.TextView>(R.id.isPending).visibility = View.VISIBLE
        }else{
            holder.itemView.findViewById<android.widget.TextView>(R.id.isPending).visibility = View.GONE

        }
        // Runs last so it overrides the distance visibility chosen by the employee block. Values
        // other than "1" and "0", null included, leave the earlier visibility in place.
        if(item.isLocationEmpty == "1") {
            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).visibility= View.GONE


        }else if(item.isLocationEmpty=="0" ){
            holder.itemView.findViewById<android.widget.TextView>(R.id.distance).visibility= View.VISIBLE
        }
    }

    /**
     * Inner so that listeners can reach getItem, `selected` and the adapter's notify calls.
     * Listeners are attached once per holder and resolve the row through adapterPosition when
     * clicked, so after recycling they act on the row currently shown.
     */
    inner class DistributorListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Opens product assignment with the row's id and its current product list.
            itemView.findViewById<android.widget.TextView>(R.id.assignText).setOnClickListener{
                DistProductsListActivity.start(
                    itemView.context,
                    getItem(adapterPosition)?.id,
                    getItem(adapterPosition)?.product_info
                )

            }
            // Distributor rows route by role: distributor users get the order list, employees get
            // the editable order screen, and anyone else gets the admin view. Outlet rows are
            // routed only when response is exactly lowercase "outlets"; any other value does
            // nothing on tap.
            itemView.findViewById<android.widget.TextView>(R.id.btnPlace).setOnClickListener {
                if (getItem(adapterPosition)?.response.equals("distributor")){

                    if (PreferenceUtils.getInstance().isDistributor) {
                        PlaceOrderListActivity.startForParticular(
                            itemView.context,
                            getItem(adapterPosition)?.id,
                            userId, getItem(adapterPosition)?.name
                        )
                    }
                    else if (PreferenceUtils.getInstance().isEmployee) {
                        // The employee path also forwards the row's margin and the adapter's
                        // checkInRequired flag.
                        PlaceOrderActivity.showEditDelete(
                            itemView.context,
                            getItem(adapterPosition)?.id,
                            getItem(adapterPosition)?.response,
                            userId, getItem(adapterPosition)?.name, getItem(adapterPosition)?.margin,
                            checkInRequired

                        )
                    }
                    else{
                        // Reached for distributor rows when the user is neither a distributor nor
                        // an employee.
                        PlaceOrderActivity.adminView(
                            itemView.context,
                            getItem(adapterPosition)?.id,
                            getItem(adapterPosition)?.response,
                            userId, getItem(adapterPosition)?.name
                        )
                    }
                }else{
                    if (getItem(adapterPosition)?.response.equals("outlets")){

                        if (PreferenceUtils.getInstance().isDistributor) {
                            PlaceOrderListActivity.startForParticular(
                                itemView.context,
                                getItem(adapterPosition)?.response,
                                getItem(adapterPosition)?.id,
                                getItem(adapterPosition)?.name
                            )

                        }
                        else if (PreferenceUtils.getInstance().isAdmin) {
                            PlaceOrderActivity.adminView(
                                itemView.context,
                                getItem(adapterPosition)?.id,
                                getItem(adapterPosition)?.response,
                                userId, getItem(adapterPosition)?.name
                            )
                        }
                        else{

                            // Reached for outlet rows when the user is neither a distributor nor
                            // an admin.
                            PlaceOrderActivity.showEditDelete(
                                itemView.context,
                                getItem(adapterPosition)?.id,
                                getItem(adapterPosition)?.response,
                                userId, getItem(adapterPosition)?.name, getItem(adapterPosition)?.margin,
                                checkInRequired

                            )
                        }
                    }
                }

            }

            itemView.findViewById<MaterialButton>(R.id.tagLocation).setOnClickListener {
                // Passes the row id, or "" when the row cannot be read, along with the response so
                // the host can tell an outlet from a distributor.
                onTagLocationClick.invoke(
                    getItem(adapterPosition)?.id ?: "", getItem(adapterPosition)?.response
                )
            }


            itemView.findViewById<MaterialButton>(R.id.btnAssign).setOnClickListener{
                // The boolean is true only for rows whose response is exactly "distributor".
                AssignDOActivity.start(
                    itemView.context, getItem(adapterPosition)?.id,
                    getItem(adapterPosition)?.response.equals("distributor")
                )
            }

            itemView.findViewById<ImageView>(R.id.btnCall).setOnClickListener {
                // A null phone is passed on as "".
                onCallClick.invoke(getItem(adapterPosition)?.phone ?: "")
            }

            itemView.findViewById<ImageView>(R.id.options).setOnClickListener {
                optionsPopUpMenu(itemView, it)

            }


            itemView.findViewById<android.widget.TextView>(R.id.address).setOnClickListener {
                // Builds a "latitude,longitude" string, for example lattitude "12.9" and longitude
                // "77.6" give "12.9,77.6". Null fields appear as the text "null" because of string
                // templating.
                onLocationClick(
                    "${getItem(adapterPosition)?.lattitude},${getItem(adapterPosition)?.longitude}"
                )
            }

            itemView.setOnClickListener {
                // A tap toggles the row's membership by id, then rebinds just this row so the
                // checkbox and the distributor outlets button update.
                if (contains(getItem(adapterPosition)!!)) removeItem(getItem(adapterPosition)!!)
                else selected.add(getItem(adapterPosition)!!)
                notifyItemChanged(adapterPosition)
            }

            itemView.findViewById<MaterialButton>(R.id.btnViewOutlets).setOnClickListener {
                OutletByDistributorActivity.start(itemView.context, getItem(adapterPosition)?.id)
            }
            // Sets the initial viewDistributor state for a new holder; bindTo sets it again for
            // every row, and for distributor rows its value also decides the admin's btnPlace
            // handling.
            if(!isView) {
                if (PreferenceUtils.getInstance().isAdmin)
                    itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility=View.VISIBLE
                itemView.findViewById<MaterialButton>(R.id.viewDistributor).setOnClickListener {
                    DistributorDashboardActivity.startFromAdminToViewDistributor(itemView.context,getItem(adapterPosition)!!)
                }
            }else{
                itemView.findViewById<MaterialButton>(R.id.viewDistributor).visibility=View.GONE
            }






            // These choices are not final: the isSelectable check below always decides the
            // checkbox, and the admin check always decides the options icon, so in effect action
            // does not change what is shown.
            if (action == "add_distributors") {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).visibility =
                    View.GONE
            } else if (action == "without_assign") {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.options).visibility = View.VISIBLE
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).visibility =
                    View.VISIBLE
            }

            // Final word on checkbox visibility for this holder; bindTo only sets the checked
            // state.
            if(isSelectable){
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = View.VISIBLE
            }else{
                itemView.findViewById<AppCompatCheckBox>(R.id.checkBox).visibility = View.GONE
            }
            // Options menu is available only to admins, whatever action was given.
            if (PreferenceUtils.getInstance().isAdmin)
                itemView.findViewById<ImageView>(R.id.options).visibility = View.VISIBLE
            else
                itemView.findViewById<ImageView>(R.id.options).visibility = View.GONE
        }
        /**
         * Distributor rows get an edit/delete menu; all other rows get a menu that also has view.
         */
        private fun optionsPopUpMenu(itemView: View, it: View) {
            val popupMenu = PopupMenu(itemView.context, it)
            val inflater = popupMenu.menuInflater
            if (getItem(adapterPosition)?.response == "distributor")
                inflater.inflate(R.menu.menu_edit_delete, popupMenu.menu)
            else
                inflater.inflate(R.menu.menu_view_edit_delete, popupMenu.menu)

            // Edit and view return true to mark the click handled after dismissing the menu;
            // delete opens a confirmation dialog and returns false.
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    cylanor.my.rex.tracker.R.id.edit -> {
                        popupMenu.dismiss()
                        // Edit opens the distributor or outlet editor with the current row, chosen
                        // by the same response check used for the menu.
                        if (getItem(adapterPosition)?.response == "distributor")
                            AddDistributorActivity.update(
                                itemView.context,
                                getItem(adapterPosition)
                            )
                        else
                            AddOutletActivity.update(
                                itemView.context,
                                getItem(adapterPosition)
                            )
                        return@setOnMenuItemClickListener true
                    }
                    cylanor.my.rex.tracker.R.id.delete -> {
                        // Builds a full-width confirmation dialog without a title. Close and
                        // cancel only dismiss it; onDelete runs only after the delete button is
                        // pressed, receiving the id and response, with "" for any missing value.
                        val dialog = Dialog(itemView.context)
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.popup_delete)
                        val window = dialog.window
                        val lp: WindowManager.LayoutParams? = window?.attributes
                        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                        val delete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                        val cancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                        val close = dialog.findViewById<android.widget.ImageView>(cylanor.my.rex.tracker.R.id.close)
                        close.setOnClickListener {
                            dialog.dismiss()
                        }
                        cancel.setOnClickListener {
                            dialog.dismiss()
                        }
                        dialog.dismiss()
                        delete.setOnClickListener {
                            onDelete(
                                getItem(adapterPosition)?.id ?: "",
                                getItem(adapterPosition)?.response ?: ""
                            )
                            dialog.dismiss()
                        }
                        dialog.show()
                        return@setOnMenuItemClickListener false
                    }
                    // View appears only in the outlet menu, so it always opens the outlet screen
                    // in view mode.
                    cylanor.my.rex.tracker.R.id.view -> {
                        popupMenu.dismiss()
                        AddOutletActivity.view(
                            itemView.context,
                            getItem(adapterPosition)
                        )
                        return@setOnMenuItemClickListener true
                    }
                }
                return@setOnMenuItemClickListener false
            }
            popupMenu.show()
        }
    }

    /**
     * Matches by id, so a new instance of an already selected row still counts as selected. Runs a
     * linear scan of `selected` on every bind.
     */
    private fun contains(model: GetDistributorModel): Boolean {
        for (item in selected)
            if (model.id == item.id) return true
        return false
    }

    /**
     * Removes every entry with the given id, so duplicate entries for the same row are all
     * cleared.
     */
    private fun removeItem(model: GetDistributorModel) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (model.id == next.id) {
                iterator.remove()
            }
        }
    }

    /**
     * Select-all copies `arrayList`, not the displayed list, so an empty `arrayList` selects
     * nothing. Either path clears the old selection first and then rebinds every row so the
     * checkboxes refresh.
     */
    fun setSelectAll(selectAll: Boolean) {
        if(selectAll){
            selected.clear()
            selected.addAll(arrayList)
        }else{
            selected.clear()
        }
        notifyDataSetChanged()
    }

}
