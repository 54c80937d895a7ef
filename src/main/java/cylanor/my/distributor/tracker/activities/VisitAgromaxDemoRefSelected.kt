/*
 * Callback for the demo-reference picker: it shows the demo's farmer_name on demoRefSpinner and
 * stores both the demo id and that name on the activity.
 */
package cylanor.my.distributor.tracker.activities

import cylanor.my.distributor.tracker.R
import cylanor.my.distributor.tracker.models.Demo
import cylanor.my.distributor.tracker.utils.MyCustomSpinner

internal class VisitAgromaxDemoRefSelected(private val activity: VisitAgromaxActivity) :
    (Demo) -> Unit {
    override fun invoke(item: Demo) {
        activity.findViewById<MyCustomSpinner>(R.id.demoRefSpinner)
            .setCustomSpinnerText(item.farmer_name)
        activity.idOfDemoRef = item.id
        activity.nameOfDemoRef = item.farmer_name
    }
}
