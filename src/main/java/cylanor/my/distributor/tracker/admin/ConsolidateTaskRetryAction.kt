/*
 * Turns a view-and-position callback into a retry on the task view model: each call logs the
 * position under the ExportAndView tag, then asks the model to retry.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View

import cylanor.my.distributor.tracker.viewmodels.ConsolidateTaskViewModel

internal class ConsolidateTaskRetryAction(
    private val taskViewModel: ConsolidateTaskViewModel
) : Function2<View, @ParameterName(
    name = "position"
) Int, Unit> {
    override operator fun invoke(v: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        taskViewModel.retry()
    }

}
