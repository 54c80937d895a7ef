/*
 * Callback for the crop picker that shows the chosen crop's name on the activity's crop spinner
 * and stores that crop's id in the activity's idOfCrop field.
 */
package cylanor.my.distributor.tracker.activities

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.GetListByTableRes
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class VisitAgromaxCropSelected(private val activity: VisitAgromaxActivity) :
    (GetListByTableRes) -> Unit {
    override fun invoke(crop: GetListByTableRes) {
        activity.findViewById<MyCustomSpinner>(R.id.crop)
            .setCustomSpinnerText(crop.name)
        activity.idOfCrop = crop.id
    }
}
