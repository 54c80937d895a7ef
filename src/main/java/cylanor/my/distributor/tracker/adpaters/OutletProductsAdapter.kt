/*
 * Shows an outlet's product lines as a list, with one row per OutletProductModel holding stock,
 * quantity, price, pending and dispatched figures. Which buttons and sections appear depends on
 * canEdit, the type string and the user role read from PreferenceUtils. The edit and delete
 * buttons are set once when a holder is created, while the pending, dispatch and price sections
 * are worked out again on every bind. Edit passes the row and its position to onEdit, delete
 * removes the row from the adapter's own list, and the dispatch button opens DispatchActivity for
 * that row.
 */
package cylanor.my.distributor.tracker.adpaters

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.learnpainless.core.adapters.CoreAdapter
import kotlinx.android.synthetic.main.adapter_item_outlet_products.view.*
import cylanor.my.distributor.tracker.BuildConfig
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.distributor.DispatchActivity
import cylanor.my.distributor.tracker.models.OutletProductModel
import cylanor.my.distributor.tracker.utils.M
import cylanor.my.distributor.tracker.utils.PreferenceUtils
import cylanor.my.distributor.tracker.utils.handlePriceAdapterItemText
import cylanor.my.distributor.tracker.utils.hide
import cylanor.my.distributor.tracker.utils.hideForKenyaClient
import cylanor.my.distributor.tracker.utils.show
import cylanor.my.distributor.tracker.utils.showForKenyaClient

/**
 * canEdit and type stay fixed for the adapter's lifetime; a type equal to "distributor" in any
 * case switches rows to the distributor price column, and null does not.
 */
class OutletProductsAdapter(
    context: Context, private val canEdit: Boolean, private val type: String?, private val onEdit: (OutletProductModel, Int) -> Unit
) : CoreAdapter<OutletProductModel, OutletProductsAdapter.OutletProductsViewHolder>(context) {

    inner class OutletProductsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This block runs once per holder, not per bind, so the role is read only when the holder
         * is created. Edit and delete show only when canEdit is true and the user is neither
         * distributor nor admin.
         */
        init {
            if (canEdit) {
                if (!PreferenceUtils.getInstance().isDistributor && !PreferenceUtils.getInstance().isAdmin) {
                    itemView.btnDlt.visibility = View.VISIBLE
                    itemView.btnEdit.show()
                } else {
                    itemView.btnDlt.visibility = View.GONE
                    itemView.btnEdit.hide()
                }

            } else {
                itemView.btnDlt.visibility = View.GONE
                itemView.btnEdit.hide()
            }

            itemView.totalPriceLayout.hideForKenyaClient()
            itemView.discountLayout.show()
            itemView.finalAmountLayout.show()
            itemView.productCodeLayout.showForKenyaClient()

            // The listeners read adapterPosition at click time, so a recycled holder acts on the
            // row it is showing now.
            itemView.btnEdit.setOnClickListener {
                onEdit(getItem(adapterPosition), adapterPosition)
            }

            itemView.btnDlt.setOnClickListener {
                remove(getItem(adapterPosition))
                // notifyDataSetChanged rebinds every row instead of animating a single removal.
                notifyDataSetChanged()
            }

            itemView.dispatchOrder.setOnClickListener {
                DispatchActivity.start(context, arrayList[adapterPosition])
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutletProductsViewHolder =
        OutletProductsViewHolder(layoutInflater.inflate(R.layout.adapter_item_outlet_products, parent, false))

    override fun onBindViewHolder(holder: OutletProductsViewHolder, position: Int) {
        val model = arrayList[position]
        holder.itemView.productName.text = model.productName
        holder.itemView.prevStock.text = model.previousStock
        holder.itemView.productCode.text = model.productCode
        holder.itemView.quantity.text = model.quantity
        holder.itemView.unit.text = model.unitType
        holder.itemView.price.text = model.price
        holder.itemView.total.text = model.total
        holder.itemView.pending.text = model.pending
        holder.itemView.distr.text = model.distributor_price
        holder.itemView.pending.setTextColor(ContextCompat.getColor(context, R.color.red))
        holder.itemView.dispatchQuantity.text = model.dispatched_quantity
        holder.itemView.dispatchQuantity.setTextColor(ContextCompat.getColor(context, R.color.green))
        handlePriceAdapterItemText(holder.itemView.priceText)

        // An empty or null margin leaves the discount blank and shows the total unchanged as the
        // final amount.
        if (TextUtils.isEmpty(model.margin)) {
            holder.itemView.discount.text = ""
            holder.itemView.finalAmount.text = model.total
        } else {
            holder.itemView.discount.text = "${model.margin}%"
            // margin is a percentage taken off the total
            val total = model.total?.toFloatOrNull() ?: 0f
            val margin = model.margin?.toFloatOrNull() ?: 0f
            // A non-numeric total or margin counts as 0. For example, total "200" with margin "10"
            // gives a discount of 20 and a final amount of "180.0", because a Float prints with a
            // decimal.
            val discount = (margin * total) / 100
            holder.itemView.finalAmount.text = (total - discount).toString()
        }

        // Distributors always see the pending and dispatched sections, even when the value is
        // empty; other users see them only when a value is present.
        if (TextUtils.isEmpty(arrayList[position].pending) && !PreferenceUtils.getInstance().isDistributor) {
            holder.itemView.pendingLayout.visibility = View.GONE
        } else {
            holder.itemView.pendingLayout.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(arrayList[position].dispatched_quantity) && !PreferenceUtils.getInstance()
                .isDistributor
        ) {
            holder.itemView.dispatchQuantityLayout.visibility = View.GONE
        } else {
            holder.itemView.dispatchQuantityLayout.visibility = View.VISIBLE
        }
        // Only an empty, null or literal "0" pending value hides the dispatch button, so a value
        // such as "0.0" still counts as pending.
        if (TextUtils.isEmpty(arrayList[position].pending) || arrayList[position].pending == "0") {
            holder.itemView.dispatchOrder.visibility = View.GONE

        } else {
            // Users who are neither distributor nor admin get the button only if they are
            // employees. Distributors and admins always get it, and admins see an edit label.
            if (!PreferenceUtils.getInstance().isDistributor && !PreferenceUtils.getInstance().isAdmin) {
                if (PreferenceUtils.getInstance().isEmployee) {
                    holder.itemView.dispatchOrder.visibility = View.VISIBLE
                } else {
                    holder.itemView.dispatchOrder.visibility = View.GONE

                }
            } else {
                if (PreferenceUtils.getInstance().isAdmin) {
                    holder.itemView.dispatchOrder.text = "Edit Dispatched Order >>>"
                } else {
                    holder.itemView.dispatchOrder.text = "Dispatch Order >>>"
                }
                holder.itemView.dispatchOrder.visibility = View.VISIBLE
            }
        }

        if ("distributor".equals(type, true)) {
            holder.itemView.productPriceLayout.visibility = View.GONE
            holder.itemView.distrLayout.visibility = View.VISIBLE
        } else {
            holder.itemView.productPriceLayout.visibility = View.VISIBLE
            holder.itemView.distrLayout.visibility = View.GONE
        }
        // The distributor price label depends on the build's application id: that one id builds
        // its title from M.getDistributorTitle(false), and every other build uses fixed text.
        if (BuildConfig.APPLICATION_ID == "cylanor.my.PurbanchalCement.tracker") {
            holder.itemView.distributorPriceText.text = M.getDistributorTitle(false) + " Price"
        } else {
            holder.itemView.distributorPriceText.text = "Distributor Price"
        }

    }
}
