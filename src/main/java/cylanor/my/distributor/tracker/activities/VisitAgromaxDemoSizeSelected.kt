/*
 * Callback for the demo-size picker that displays the item's size, not a name, on demoSizeSpinner
 * and keeps its id in idOfDemoSize.
 */
package cylanor.my.distributor.tracker.activities

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetListByTableRes
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class VisitAgromaxDemoSizeSelected(
    private val activity: VisitAgromaxActivity
) : (GetListByTableRes) -> Unit {
    override fun invoke(item: GetListByTableRes) {
        activity.findViewById<MyCustomSpinner>(R.id.demoSizeSpinner)
            .setCustomSpinnerText(item.size)
        activity.idOfDemoSize = item.id
    }
}
