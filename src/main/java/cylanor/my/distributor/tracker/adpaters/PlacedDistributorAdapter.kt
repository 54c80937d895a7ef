/*
 * Shows placed orders for distributors or outlets in a RecyclerView list and lets employees edit
 * an order from a bottom dialog sheet. Each bind fills one row from a PlacedDistributorModel and
 * switches the ID and name labels depending on whether the order has an outlet_id. The holder
 * wires its listeners once. A row tap opens an order or amount screen for the item at the current
 * adapterPosition. The edit button builds a fresh sheet, loads the product list through
 * getProducts, and passes the validated inputs to the onEdit callback.
 */
package cylanor.my.distributor.tracker.adpaters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.learnpainless.core.adapters.CoreAdapter
import com.marcoscg.dialogsheet.DialogSheet

import `in`.galaxyofandroid.spinerdialog.SpinnerDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.ViewDistributorPlaceOrderActivity
import cylanor.my.distributor.tracker.admin.ProductSpinnerActivity
import cylanor.my.distributor.tracker.api.APIService
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.models.ProductListResponse.ProductListModel
import cylanor.my.distributor.tracker.utils.L
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.PreferenceUtils

/**
 * Lint's CheckResult warning is suppressed because the Disposable returned by subscribe in
 * getProducts is not kept. Three constructor flags affect each row: editable shows the edit button
 * for employees, action "ACTION_AMOUNT" changes where a row tap goes, and onEdit receives order
 * id, balance, primary done, remarks and picked product id.
 */
@SuppressLint("CheckResult")
class PlacedDistributorAdapter(
    context: Context,
    private val editable: Boolean,
    private val action: String?,
    private val onEdit: (orId: String?, cb: String?, done: String?, remarks: String?, prId: String?) -> Unit,
) : CoreAdapter<PlacedDistributorModel, PlacedDistributorAdapter.PlacedOutletViewHolder>(
    context
) {
    /**
     * The view is inflated with the parent for layout params but not attached, as RecyclerView
     * attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlacedOutletViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_placed_distributor, parent, false)
        return PlacedOutletViewHolder(view)
    }

    /**
     * The ID and name labels set first are overwritten by the outlet_id branch at the end of this
     * method, so that branch decides the final label text.
     */
    override fun onBindViewHolder(holder: PlacedOutletViewHolder, position: Int) {
        val arrayList: ArrayList<PlacedDistributorModel> = this.arrayList
        val model = arrayList[position]
        holder.itemView.findViewById<TextView>(R.id.dText).text =
            M.getDistributorTitle(false) + " ID"
        holder.itemView.findViewById<TextView>(R.id.nameText).text =
            M.getDistributorTitle(false) + " Name"
        // A null updated value leaves the date text null, which a TextView shows as empty.
        holder.itemView.findViewById<TextView>(R.id.date).text =
            model.updated?.let { M.getFormattedDateTime(it) }
        holder.itemView.findViewById<TextView>(R.id.orderId).text = model.id

        // Sum the comma-separated values; show the raw text if any part fails to parse
        try {
            // For example, "10.5,20" sums to 30.5 and shows "30.5", and "2,3" shows "5". "2,x" or
            // an empty string throws NumberFormatException and drops to the raw-text branch. A
            // null field yields null text without throwing.
            val amount = model.total_order_value?.split(",")?.map { it.toFloat() }?.sum()?.toString()
            val quantity = model.quantity_unit?.split(",")?.map { it.toInt() }?.sum()?.toString()
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text = amount
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = quantity
        } catch (ex : Exception) {
            holder.itemView.findViewById<TextView>(R.id.currentBalance).text = model.total_order_value
            holder.itemView.findViewById<TextView>(R.id.secondaryDone).text = model.quantity_unit
        }

        holder.itemView.findViewById<TextView>(R.id.distributorName).text =
            model.name
        holder.itemView.findViewById<TextView>(R.id.personName).text =
            model.concernedPerson

        holder.itemView.findViewById<TextView>(R.id.mobile).text =
            model.phone
        // TextUtils.isEmpty treats null and "" alike, so both show "-"; remarks below follow the
        // same rule.
        if (TextUtils.isEmpty(model.product_name)) {
            holder.itemView.findViewById<TextView>(R.id.productName).text =
                "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.productName).text =
                model.product_name
        }
        if (TextUtils.isEmpty(model.remarks)) {
            holder.itemView.findViewById<TextView>(R.id.remarksText).text =
                "-"
        } else {
            holder.itemView.findViewById<TextView>(R.id.remarksText).text =
                model.remarks
        }
        holder.itemView.findViewById<TextView>(R.id.distributorId).text =
            model.distributorId

        // With an outlet_id, the ID field shows that outlet_id in place of the distributorId set
        // just above, and the labels say Outlet. For example, outlet_id "O12" displays "O12" under
        // "Outlet ID".
        if (!TextUtils.isEmpty(this.getItem(position).outlet_id)) {
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Outlet Name"
            holder.itemView.findViewById<TextView>(R.id.dText).text = "Outlet ID"
            holder.itemView.findViewById<TextView>(R.id.distributorId).text = model.outlet_id
        } else {
            holder.itemView.findViewById<TextView>(R.id.nameText).text = "Distributor Name"
            holder.itemView.findViewById<TextView>(R.id.dText).text = "Distributor ID"
        }
    }

    /**
     * Fetches products for the admin id stored in preferences, sending "" when it is null. The
     * network call runs on the io scheduler and results arrive on the main thread. adapterPos
     * carries the row's current product name. On a non-empty successful list, onResponse runs
     * before the product views are shown. The "Select Product" prompt is written only when no
     * product name was passed, so an existing name stays visible.
     */
    private fun getProducts(
        inflatedView: View,
        spinnerDialog: SpinnerDialog<ProductListModel>?,
        idOfProduct: String?,
        adapterPos: String?,
        onResponse: (products: List<ProductListModel>) -> Unit
    ) {
        APIService.getEmployeeApi()
            .getProducts(
                PreferenceUtils.getInstance().realAdminId ?: "",
                "",
                ""
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // A null response hides both product controls but leaves their text unchanged.
                if (it != null) {
                    if (it.success == "1" && it.data != null && !it.data.isNullOrEmpty()) {
                        onResponse.invoke(it.data!!)
                        inflatedView.findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).visibility = true
                        if (TextUtils.isEmpty(adapterPos)){
                            inflatedView.findViewById<TextView>(R.id.productList).text = "Select Product"
                            inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                        }
                    } else {
                        inflatedView.findViewById<TextView>(R.id.productList).visibility = View.GONE
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).visibility = false
                        inflatedView.findViewById<TextView>(R.id.productList).text = "No Product"
                        inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
                    }
                } else {
                    inflatedView.findViewById<TextView>(R.id.productList).visibility = View.GONE
                    inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).visibility = false
                }
            }, {
                // On a request error the controls are hidden as in the null case before the error
                // is handed to L.e.
                inflatedView.findViewById<TextView>(R.id.productList).visibility = View.GONE
                inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).visibility = false
                L.e("TAG", "getProducts: ", it)
            })
    }

    /**
     * Listeners are attached once per holder in init and read getItem/arrayList at adapterPosition
     * when clicked, so a recycled holder always acts on the row it currently shows.
     */
    inner class PlacedOutletViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // In amount mode a non-empty outlet_id gives type "outlets" with the outlet_id.
                // Otherwise it gives type "distributor" with the distributorId. userId comes from
                // the same item either way.
                if(action == "ACTION_AMOUNT"){
                    val outId =
                        if (!TextUtils.isEmpty(getItem(adapterPosition).outlet_id)) getItem(
                            adapterPosition
                        ).outlet_id else getItem(
                            adapterPosition
                        ).distributorId
                    val userId =
                        if (!TextUtils.isEmpty(getItem(adapterPosition).outlet_id)) getItem(
                            adapterPosition
                        ).userId else getItem(
                            adapterPosition
                        ).userId
                    val type =
                        if (!TextUtils.isEmpty(getItem(adapterPosition).outlet_id)) "outlets" else "distributor"

                    ViewDistributorPlaceOrderActivity.amountPlaced(context, type, outId, userId)
                }else{
                    // Any other action opens the whole model in the non-editable order screen.
                    ViewDistributorPlaceOrderActivity.nonEditableDistributor(context, arrayList[adapterPosition])
                }
            }

            // Visibility is set once per holder, not per bind. Only employees with editable true
            // get the edit button with history hidden; everyone else sees history and no edit
            // button.
            if (PreferenceUtils.getInstance().isEmployee){
                if (this@PlacedDistributorAdapter.editable) {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
                    itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.VISIBLE
                }
            }else{
                itemView.findViewById<ImageView>(R.id.btnEdit).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.historyItems).visibility = View.VISIBLE
            }

            // Every tap inflates a new sheet and prefills it from the current item.
            itemView.findViewById<ImageView>(R.id.btnEdit).setOnClickListener {
                val sheetContent = View.inflate(context, R.layout.sheet_edit_distributor_order, null)
                val sheetDialogTest = DialogSheet(context)
                sheetDialogTest.setView(sheetContent)
                // These locals are captured by the closures below. spinnerDialog stays null until
                // products load, so tapping productList before then does nothing. idOfProduct
                // stays "" unless a product is picked, and in that case onEdit receives "".
                var idOfProduct: String? = ""
                var spinnerDialog : SpinnerDialog<ProductListModel>? = null

                println(arrayList)
                sheetDialogTest.inflatedView.findViewById<AppCompatButton>(R.id.buttonNegative)
                    .setOnClickListener { sheetDialogTest.dismiss() }

                sheetDialogTest.inflatedView.findViewById<TextInputEditText>(R.id.balance)
                    .setText(arrayList[adapterPosition].currentBalance)
                sheetDialogTest.inflatedView.findViewById<TextInputEditText>(R.id.done)
                    .setText(arrayList[adapterPosition].primaryDone)
                sheetDialogTest.inflatedView.findViewById<TextView>(R.id.productList).text = arrayList[adapterPosition].product_name
                sheetDialogTest.inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(arrayList[adapterPosition].product_name)
                sheetDialogTest.inflatedView.findViewById<TextView>(R.id.productList).visibility = View.VISIBLE
                sheetDialogTest.inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).visibility = true
                sheetDialogTest.inflatedView.findViewById<EditText>(R.id.remarks)
                    .setText(arrayList[adapterPosition].remarks)

                sheetDialogTest.inflatedView.findViewById<TextView>(R.id.productList).setOnClickListener {
                    spinnerDialog?.showSpinnerDialog()
                }

                // The cast requires the adapter's context to be an Activity; any other Context
                // throws ClassCastException. The same holds for the SpinnerDialog built below.
                sheetDialogTest.inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setOnClickListener {
                   ProductSpinnerActivity.start(context as Activity)
                }

                // The row's product_name is passed as adapterPos so the existing name is kept and
                // not replaced by the prompt.
                getProducts(sheetDialogTest.inflatedView, spinnerDialog, idOfProduct,arrayList[adapterPosition].product_name) {
                    // Picking an item in the dialog writes its name to both product views and
                    // records its id for the save step.
                    spinnerDialog = SpinnerDialog(context as Activity, it as ArrayList<ProductListModel>, "Select Product")
                    spinnerDialog?.bindOnSpinnerListener { item ->
                        sheetDialogTest.inflatedView.findViewById<TextView>(R.id.productList).text =
                            item.name
                        sheetDialogTest.inflatedView.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(item.name)
                        idOfProduct = item.id
                    }
                }

                sheetDialogTest.inflatedView.findViewById<AppCompatButton>(R.id.buttonPositive)
                    .setOnClickListener {
                        // Empty balance or primary-done fields set an error on their layout and
                        // return, keeping the sheet open; remarks and product may be left blank.
                        if (sheetDialogTest.inflatedView.findViewById<TextInputEditText>(R.id.balance).length() <= 0) {
                            sheetDialogTest.inflatedView.findViewById<TextInputLayout>(R.id.balanceLayout)
                                .error = "Please Enter Current Balance."
                            return@setOnClickListener
                        }
                        if (sheetDialogTest.inflatedView.findViewById<TextInputEditText>(R.id.done).length() <= 0) {
                            sheetDialogTest.inflatedView.findViewById<TextInputLayout>(R.id.doneLayout)
                                .error = "Please Enter Primary Done."
                            return@setOnClickListener
                        }
                        // Argument order matches the constructor callback: order id, balance,
                        // done, remarks, product id. Text values are trimmed, and the sheet is
                        // dismissed only after onEdit returns.
                        onEdit(
                            arrayList[adapterPosition].id,
                            sheetDialogTest.inflatedView.findViewById<TextInputEditText>(R.id.balance).text.toString().trim(),
                            sheetDialogTest.inflatedView.findViewById<TextInputEditText>(R.id.done).text.toString().trim(),
                            sheetDialogTest.inflatedView.findViewById<EditText>(R.id.remarks).text.toString().trim(),
                            idOfProduct
                        )
                        sheetDialogTest.dismiss()
                    }
                // Cancel is turned off so a back press or an outside touch does not close the
                // sheet, leaving the two buttons to close it.
                sheetDialogTest.setTitle("Update Order").setCancelable(false).show()
            }
        }
    }
}
