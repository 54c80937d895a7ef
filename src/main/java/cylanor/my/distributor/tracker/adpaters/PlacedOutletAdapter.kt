/*
 * Fills list rows with placed-order records and opens an order or product screen for a tapped row,
 * chosen from the user's role, the editable flag, type and action. CoreAdapter supplies arrayList,
 * layoutInflater and context. The holder's init sets the edit and history visibility once and
 * installs click listeners, while onBindViewHolder rewrites the row's fields on every bind.
 * Listeners read arrayList[adapterPosition] at click time, so they follow whatever record the row
 * currently shows. getProducts fetches products off the main thread and updates a separate
 * inflated view.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.learnpainless.core.adapters.CoreAdapter

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.OutletProductsActivity
import cylanor.my.distributor.tracker.activities.PlaceOrderActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PlacedOutletModel
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * editable only matters for employees. type "distributor" and action "Action.Dispatch" pick the
 * screen a tap opens. partyName replaces an empty record name, and onEdit receives the record
 * behind a tapped edit button.
 */
class PlacedOutletAdapter(
        context: Context, private val editable: Boolean, private val type: String,
        private val partyName: String?, private val action: String?, private val onEdit: (PlacedOutletModel) -> Unit) : CoreAdapter<PlacedOutletModel, PlacedOutletAdapter.PlacedOutletViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedOutletViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        val view = layoutInflater.inflate(R.layout.adapter_item_placed_outlet, parent, false)
        return PlacedOutletViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlacedOutletViewHolder, position: Int) {
        val model = arrayList[position]

        holder.itemView.findViewById<TextView>(R.id.date).text = M.getFormattedDateTime(model.updated)
        holder.itemView.findViewById<TextView>(R.id.employeeName).text = model.employee_name
        // TextUtils.isEmpty is true for null as well as "", so a missing dispatched value shows
        // "0".
        holder.itemView.findViewById<TextView>(R.id.dispatchedQuantity).text =
                if (!TextUtils.isEmpty(model.dispatched)) model.dispatched else "0"
        holder.itemView.findViewById<TextView>(R.id.orderId).text = model.id
        // Sum the comma-separated values; show the raw text if any part fails to parse
        try {
            // Example: "10.5,4" splits to 10.5f and 4f and sums to "14.5". A null field makes the
            // safe-call chain yield null, which leaves the TextView empty.
            val currentBalance =
                    model.total_order_value?.split(",")?.map { it.toFloat() }?.sum()?.toString()
            // Example: "3,4" gives "7". Because toInt rejects surrounding spaces and decimals, "3,
            // 4" or "1.5" throws.
            val secondaryDone =
                    model.quantity_unit?.split(",")?.map { it.toInt() }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text = currentBalance
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = secondaryDone
        } catch (e: Exception) {
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text =
                    model.total_order_value
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = model.quantity_unit
        }
        holder.itemView.findViewById<TextView>(R.id.outletId).text = model.outletId
        // outlet_name wins; name is used only when outlet_name is null or empty.
        if (!TextUtils.isEmpty(model.outlet_name)) {
            holder.itemView.findViewById<TextView>(R.id.outletName).text = model.outlet_name
        } else {
            holder.itemView.findViewById<TextView>(R.id.outletName).text = model.name
        }
        holder.itemView.findViewById<TextView>(R.id.distributorName).text = model.distributorName
        holder.itemView.findViewById<TextView>(R.id.personName).text = model.concernedPerson
        holder.itemView.findViewById<TextView>(R.id.mobile).text = model.phone

        // An empty or null product name shows "-" as a placeholder.
        if (TextUtils.isEmpty(model.product_name)) {
            holder.itemView.findViewById<TextView>(R.id.productName).text = "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.productName).text = model.product_name
        }
        if (TextUtils.isEmpty(model.remarks)) {
            holder.itemView.findViewById<TextView>(R.id.remarksText).text = "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.remarksText).text = model.remarks
        }
        holder.itemView.findViewById<TextView>(R.id.remarksText).visibility = View.GONE

        if ("com.example.first.tracker" == "com.example.second.tracker") {
            holder.itemView.findViewById<TextView>(R.id.outletIdText).text = "Retailer ID"
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Retailer Name"
            holder.itemView.findViewById<TextView>(R.id.distributorNameText).text = "Dealer Name"
        } else {
            holder.itemView.findViewById<TextView>(R.id.outletIdText).text = "Outlet ID"
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
            holder.itemView.findViewById<TextView>(R.id.distributorNameText).text = "Distributer Name"
        }

        // The else branch is needed because holders are recycled. Without it, a row that last
        // showed a meeting time would keep the layout visible for a record that has none.
        if (!TextUtils.isEmpty(model.spent_meeting_time)) {
            holder.itemView.findViewById<LinearLayout>(R.id.spentMeetingTimeLayout).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.spentMeetingTime).text = model.spent_meeting_time
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.spentMeetingTimeLayout).visibility = View.GONE
        }
    }

    /**
     * Inner, so it can reach arrayList, context and the adapter's constructor values.
     */
    inner class PlacedOutletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Runs once per created holder, not per bind. The visibility set here depends only on
         * adapter-level flags and preferences read at creation time, so it is the same for every
         * record.
         */
        init {

            // Only an employee with editable true sees the edit button with history hidden; every
            // other case hides the edit button and shows history.
            if (PreferenceUtils.getInstance().isEmployee) {
                if (editable) {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.VISIBLE
                }

            } else {
                itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.VISIBLE
            }

            itemView.findViewById<ImageView>(R.id.btnEdit)
                    .setOnClickListener { onEdit(arrayList[adapterPosition]) }

            // Checked in order: a distributor user always opens OutletProductsActivity. Otherwise
            // type "distributor" opens the editable order screen, an admin with the dispatch
            // action opens OutletProductsActivity, and anything else opens the order screen
            // read-only.
            itemView.setOnClickListener {
                if (PreferenceUtils.getInstance().isDistributor) {
                    OutletProductsActivity.start(context, arrayList[adapterPosition])
                } else {
                    if (type == "distributor") {
                        // The record's userId is passed, with the record's name or partyName when
                        // that name is null or empty.
                        PlaceOrderActivity.startForParticular(context, type, arrayList[adapterPosition],
                                arrayList[adapterPosition].userId,
                                if (TextUtils.isEmpty(arrayList[adapterPosition].name)) partyName else arrayList[adapterPosition].name)
                    } else if (PreferenceUtils.getInstance().isAdmin && "Action.Dispatch" == action) {
                        OutletProductsActivity.start(context, arrayList[adapterPosition])
                    } else {
                        PlaceOrderActivity.nonEditable(context, type, arrayList[adapterPosition],
                                arrayList[adapterPosition].userId, if (TextUtils.isEmpty(arrayList[adapterPosition].name)) partyName else arrayList[adapterPosition].name)
                    }
                }
            }
        }

        /**
         * Requests the product list. On a usable response, it hands the list to onResponse before
         * showing the product label and spinner with a "Select Product" prompt.
         */
        fun getProducts(inflatedView: View, spinnerDialog: SpinnerDialog<ProductListResponse.ProductListModel>?,
                        idOfProduct: String,
                        onResponse: (List<ProductListResponse.ProductListModel>) -> Unit) {
            // A null realAdminId is sent as "". The request runs on the io scheduler and results
            // arrive on the main thread, so the view updates below are made on the UI thread.
            APIService.getEmployeeApi().getProducts(PreferenceUtils.getInstance().realAdminId ?: "", "", "")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ result ->
                        if (result != null) {
                            // Success needs the string "1" and a non-null, non-empty data list;
                            // anything else takes the "No Product" path.
                            if (result.success == "1" && result.data != null && result.data.isNotEmpty()) {
                                onResponse(result.data)
                                inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.VISIBLE
                                inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(true)
                                inflatedView.findViewById<TextView>(R.id.productListOutlet).text = "Select Product"
                                inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                            } else {
                                // Here the label and spinner text are set to "No Product" even
                                // though both are hidden.
                                inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.GONE
                                inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                                inflatedView.findViewById<TextView>(R.id.productListOutlet).text = "No Product"
                                inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("No Product")
                            }
                        } else {
                            // A null result hides the controls without changing their text.
                            inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.GONE
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        }
                    }, { error ->
                        inflatedView.findViewById<TextView>(R.id.productListOutlet).visibility = View.GONE
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setVisibility(false)
                        L.e("TAG", "getProducts: ", error)
                        // An IOException, such as a network failure, shows the no_internet string;
                        // any other error shows its own localized message.
                        if (error is IOException) {
                            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, error.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    })
        }
    }

}
