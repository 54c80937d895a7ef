/*
 * Shows a paged list of products in a RecyclerView, each row showing the product's fields with
 * edit and delete icons, plus an optional trailing network-state row with a retry action.
 * getItemViewType picks the row kind by position, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder fills it from getItem or from networkState, both inherited from
 * ParentPagingAdapter. Editing opens AddProductActivity with the tapped item; deleting first asks
 * for confirmation in a dialog and then passes the item's id to the owner's onDeleteClickListener.
 * onDestroy clears the adapter's CompositeDisposable.
 */
package cylanor.my.distributor.tracker.adpaters

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.activities.AddProductActivity
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.repo.ParentPagingAdapter
import cylanor.my.distributor.tracker.ui.NetworkStateItemViewHolder
import cylanor.my.distributor.tracker.utils.handlePriceText

class ProductListAdapter(
    private val onDeleteClickListener: (id: String) -> Unit,
    val onRetryClick: (view: View,positon: Int) -> Unit
) : ParentPagingAdapter<ProductListResponse.ProductListModel>(ProductListResponse.ProductListModel.DIFF_CALLBACK) {
    private val disposable = CompositeDisposable()
    /**
     * Layout resource ids double as view-type ids, so onCreateViewHolder and onBindViewHolder
     * switch on the same values. When hasExtraRow() is true the last position is the network-state
     * row: with itemCount 21, position 20 gets network_state_item and positions 0 to 19 get
     * product rows.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.adapter_item_product_list

        }
    }

    /**
     * Any view type other than the two layout ids from getItemViewType throws, so a new row kind
     * needs a branch here and in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.adapter_item_product_list -> {
                ProductListViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_item_product_list, parent, false)
                )
            }
            R.layout.network_state_item -> {
                return NetworkStateItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.network_state_item, parent, false),
                    onRetryClick
                )
            }

            else -> throw IllegalArgumentException("unknown viewtype")
        }
    }

    /**
     * The view type is recomputed from the position, and the holder is cast to the class that
     * onCreateViewHolder created for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.adapter_item_product_list -> (holder as ProductListViewHolder).bindTo(
                getItem(
                    position
                )
            )
            R.layout.network_state_item -> (holder as NetworkStateItemViewHolder).bindView(
                networkState
            )
        }
    }


    /**
     * Click listeners are attached once per holder, not on each bind, so they look up the current
     * item from absoluteAdapterPosition at click time instead of capturing a bound item.
     */
    inner class ProductListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<ImageView>(R.id.edit).setOnClickListener {
                // The !! throws if getItem returns null for the holder's position.
                AddProductActivity.start(
                    it.context,
                    getItem(absoluteAdapterPosition)!!
                )
            }

            itemView.findViewById<ImageView>(R.id.delete).setOnClickListener {

                // A new dialog is built on every delete tap, with no title bar and widened to full
                // width through its window attributes; close and cancel only dismiss it.
                val dialog = Dialog(itemView.context)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.popup_delete)
                val lp: WindowManager.LayoutParams? = dialog.window?.attributes
                lp?.width = WindowManager.LayoutParams.MATCH_PARENT
                val btnDelete = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.delete)
                val btnCancel = dialog.findViewById<Button>(cylanor.my.rex.tracker.R.id.cancel)
                val btnClose = dialog.findViewById<ImageView>(cylanor.my.rex.tracker.R.id.close)
                btnClose.setOnClickListener {
                    dialog.dismiss()
                }

                btnCancel.setOnClickListener {
                    dialog.dismiss()
                }
                dialog.dismiss()
                btnDelete.setOnClickListener {
                    // Only the confirm button reports the deletion, passing the id of the item at
                    // the holder's current position; it throws if that item or its id is null.
                    onDeleteClickListener.invoke(getItem(absoluteAdapterPosition)?.id!!)
                    dialog.dismiss()

                }
                dialog.show()

            }


        }
        /**
         * A null item sets every text to null, which empties the fields. Unit and unit type are
         * joined with a space, so unit 12 and unit_type pcs show as "12 pcs".
         */
        fun bindTo(item: ProductListResponse.ProductListModel?) {
            itemView.run {
                findViewById<TextView>(R.id.productIdOfProduct).text = item?.id
                findViewById<TextView>(R.id.productNameOfProduct).text = item?.name
                findViewById<TextView>(R.id.productPriceOfProduct).text = item?.price
                val priceInclVatOfProductText =
                    findViewById<TextView>(R.id.priceInclVatOfProductText)
                priceInclVatOfProductText.handlePriceText()
                findViewById<TextView>(R.id.categoryOfProduct).text = item?.category
                findViewById<TextView>(R.id.brandofProduct).text = item?.brand
                findViewById<TextView>(R.id.unitInpcsOfProduct).text = "${item?.unit} ${item?.unit_type}"
                findViewById<TextView>(R.id.priceInclVatOfProduct).text = item?.price_inc_vat
                findViewById<TextView>(R.id.priceRrrpOfProduct).text = item?.price_rrp
                findViewById<TextView>(R.id.productCodeOfProduct).text = item?.pro_code
                findViewById<TextView>(R.id.distribuotPiceOfProduct).text = item?.distributor_price
                findViewById<TextView>(R.id.superStockistPrice).text = item?.super_stockist_price
                findViewById<TextView>(R.id.retailerPrice).text = item?.retailer_price
            }
        }

    }

    /**
     * The owner calls this when its screen goes away, so that anything added to disposable is
     * cleared.
     */
    fun onDestroy() {
        disposable.clear()
    }

}
