/*
 * Callback for the product picker that shows the chosen product's name on the productList spinner
 * and saves the product id in the activity's idOfProduct field.
 */
package cylanor.my.distributor.tracker.activities

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.ProductListResponse
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class VisitAgromaxProductSelected(
    private val activity: VisitAgromaxActivity
) : (ProductListResponse.ProductListModel) -> Unit {
    override fun invoke(product: ProductListResponse.ProductListModel) {
        activity.findViewById<MyCustomSpinner>(R.id.productList)
            .setCustomSpinnerText(product.name)
        activity.idOfProduct = product.id
    }
}
