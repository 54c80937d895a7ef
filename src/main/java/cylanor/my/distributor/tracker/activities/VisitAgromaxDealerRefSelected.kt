/*
 * Callback for the dealer-reference picker: it writes the chosen model's name onto the dealerRef
 * spinner and records the model's id in the activity's idOfDealerRef field.
 */
package cylanor.my.distributor.tracker.activities

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.PlacedDistributorModel
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class VisitAgromaxDealerRefSelected(
    private val activity: VisitAgromaxActivity
) : (PlacedDistributorModel) -> Unit {
    override fun invoke(item: PlacedDistributorModel) {
        activity.findViewById<MyCustomSpinner>(R.id.dealerRef)
            .setCustomSpinnerText(item.name)
        activity.idOfDealerRef = item.id

    }

}
