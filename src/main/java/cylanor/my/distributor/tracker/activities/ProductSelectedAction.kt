/*
 * A callback run with the chosen product that fills PlaceOrderActivity's order form: the product
 * code, three price fields, the shown product name and idOfProduct, then puts the keyboard on the
 * previousOrder field. When the activity has a placedOutletModel, the name comes from that model
 * and both product pickers are locked. Otherwise the pickers stay enabled and show the chosen
 * product's name.
 */
package cylanor.my.distributor.tracker.activities

import com.google.android.material.textfield.TextInputEditText
import android.widget.TextView
import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner
import cylanor.my.distributor.tracker.utils.showKeyboard

internal class ProductSelectedAction(private val activity: PlaceOrderActivity) :
    (ProductListResponse.ProductListModel) ->
    Unit {


    override fun invoke(product: ProductListResponse.ProductListModel) {


        activity.findViewById<TextInputEditText>(R.id.productCode).setText(product.pro_code)
        activity.findViewById<TextInputEditText>(R.id.priceinclvat).setText(product.price_inc_vat)

        activity.findViewById<TextInputEditText>(R.id.distributorPrice).setText(product.distributor_price)

        activity.findViewById<TextInputEditText>(R.id.priceinclrrp).setText(product.price_rrp)


        // The product_name of a placed outlet model takes priority over the chosen product's name.
        if (activity.placedOutletModel != null) {

            activity.findViewById<TextView>(R.id.productList).text = activity.placedOutletModel!!.product_name
            activity.findViewById<MyCustomSpinner>(R.id.customSpn)
                .setCustomSpinnerText(activity.placedOutletModel!!.product_name)
            activity.findViewById<TextView>(R.id.productList).isEnabled = false
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).isEnabled(false)

        } else {

            activity.findViewById<TextView>(R.id.productList).isEnabled = true
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).isEnabled(true)
            // The placeholder is replaced by the next assignment, so only product.name stays
            // visible.
            activity.findViewById<TextView>(R.id.productList).text = "Select Product"
            activity.findViewById<TextView>(R.id.productList).text = product.name
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText("Select Product")
            activity.findViewById<MyCustomSpinner>(R.id.customSpn).setCustomSpinnerText(product.name)
        }

        // Set in both branches, so the id always comes from the chosen product, even when the
        // shown name comes from placedOutletModel.
        activity.idOfProduct = product.id
        activity.findViewById<TextInputEditText>(R.id.previousOrder).showKeyboard()
    }

}
