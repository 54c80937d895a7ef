/*
 * Pages products into a RecyclerView for picking, reusing the product-list row layout with its
 * edit, delete and spinner checkbox hidden, plus an optional trailing network-state row with
 * retry. What a row does depends on action: with ACTION_ADD_GROUP rows carry a checkbox and taps
 * toggle the product in selected, with ACTION_VIEW_GROUP the checkbox is hidden and rows get no
 * click handler, and otherwise a tap returns the product to the calling Activity as a result.
 * Selection is matched by product id through contains and removeItem. Every change to selected
 * calls notifyDataSetChanged, so all visible checkboxes are rebound from it.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder

class ProductSpinnerAdp(val action: String?, val onRetryClick: (k: View,p: Int) -> Unit) :
    ParentPagingAdapter<ProductListResponse.ProductListModel>(ProductListResponse.ProductListModel.DIFF_CALLBACK) {

    /**
     * Products the user has ticked. It is owned by the adapter and is public so the owner can read
     * or replace it; entries are compared by id, not by object identity.
     */
    var selected = ArrayList<ProductListResponse.ProductListModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.adapter_item_product_list -> {
                ViewModel(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_item_product_list, parent, false)
                )
            }
            R.layout.network_state_item -> {
                NetworkStateItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.network_state_item, parent, false),
                    onRetryClick
                )
            }
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * The last position becomes the network-state row only while hasExtraRow() is true; layout ids
     * serve as the view types.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_product_list

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_product_list -> (holder as ViewModel).bindTo(getItem(position))
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }


    }

    /**
     * init hides the spinner checkbox and the edit and delete icons once per holder; bindTo never
     * shows them again, so recycled rows stay hidden.
     */
    inner class ViewModel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxProductSpn).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.edit).visibility= View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.delete).visibility= View.INVISIBLE
        }
        /**
         * Listeners are set again on every bind, replacing those of the previous item, so each
         * closure captures the item now shown.
         */
        fun bindTo(item: ProductListResponse.ProductListModel?) {
            itemView.run {
                findViewById<TextView>(R.id.productIdOfProduct).text = item?.id
                findViewById<TextView>(R.id.productNameOfProduct).text = item?.name
                findViewById<TextView>(R.id.productPriceOfProduct).text = item?.price
                findViewById<TextView>(R.id.brandofProduct).text = item?.brand
                findViewById<TextView>(R.id.unitInpcsOfProduct).text = item?.unit
                findViewById<TextView>(R.id.categoryOfProduct).text = item?.category
                findViewById<TextView>(R.id.priceInclVatOfProduct).text = item?.price_inc_vat
                findViewById<TextView>(R.id.distribuotPiceOfProduct).text = item?.distributor_price
                findViewById<TextView>(R.id.priceRrrpOfProduct).text = item?.price_rrp
                findViewById<TextView>(R.id.productCodeOfProduct).text = item?.pro_code
                findViewById<TextView>(R.id.superStockistPrice).text = item?.super_stockist_price
                findViewById<TextView>(R.id.retailerPrice).text = item?.retailer_price
                // action is compared by string value; a null or unrecognised action falls through
                // to the last branch.
                if ("ACTION_ADD_GROUP" == action) {
                    findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).visibility =
                        View.VISIBLE
                    // The checked state is derived from selected on each bind, not kept in the
                    // view, so a recycled row never carries another product's tick.
                    findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                        contains(item)
                    // Tapping the row toggles the product: if its id is already in selected it is
                    // removed, otherwise the item is added. The checkbox is set at once, and
                    // notifyDataSetChanged rebinds every row.
                    this.setOnClickListener {
                        item?.run {
                            if (contains(item)) {
                                findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                    false
                                removeItem(item)
                                notifyDataSetChanged()
                            } else {
                                findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                    true
                                selected.add(item)
                                notifyDataSetChanged()
                            }
                        }
                    }
                    // Gives the checkbox itself the same toggle as the row.
                    findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).setOnClickListener {
                        item?.run {
                            if (contains(item)) {
                                findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                    false
                                removeItem(item)
                                notifyDataSetChanged()
                            } else {
                                findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).isChecked =
                                    true
                                selected.add(item)
                                notifyDataSetChanged()

                            }
                        }
                    }
                } else if ("ACTION_VIEW_GROUP" == action) {
                    this.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).visibility =
                        View.GONE
                } else {
                    itemView.findViewById<AppCompatCheckBox>(R.id.checkBoxOfProduct).visibility =
                        View.GONE
                    // Picking mode puts the tapped product in a result Intent under the key data
                    // and finishes the hosting Activity with RESULT_OK. The product is read again
                    // from adapterPosition; item?.let only skips the tap when the bound item was
                    // null. The context must be an Activity, or the cast throws.
                    this.setOnClickListener {
                        item?.let {
                            val returnIntent = Intent().apply {
                                putExtra("data", getItem(adapterPosition) as Parcelable?)
                            }
                            (itemView.context as Activity).setResult(
                                Activity.RESULT_OK,
                                returnIntent
                            )
                            (itemView.context as Activity).finish()
                        }
                    }
                }

            }

        }


    }

    /**
     * Matches by id, so another instance of the same product still counts as selected; a null item
     * compares as a null id. It returns on the first match.
     */
    fun contains(item: ProductListResponse.ProductListModel?): Boolean {
        selected.run {
            selected.forEach {
                if (item?.id == it.id) return true
            }
        }
        return false
    }

    /**
     * Walks with an explicit iterator so entries can be removed during the walk; every entry with
     * a matching id is removed, not only the first.
     */
    fun removeItem(item: ProductListResponse.ProductListModel?) {
        val iterator = selected.iterator()
        while (iterator.hasNext()) {
            val current = iterator.next()
            if (item?.id == current.id) {

                iterator.remove()
            }
        }
    }


    /**
     * Selecting all clears first, so repeated calls never duplicate entries. It copies only what
     * currentList holds at that moment and leaves selected empty when currentList is null.
     * Deselecting just clears. Either way, all rows rebind.
     */
    fun selectAll(selectAll: Boolean) {
        if (selectAll) {
            selected.clear()
            currentList?.run {
                selected.addAll(this)
            }

        } else {
            selected.clear()
        }
        notifyDataSetChanged()
    }


}
