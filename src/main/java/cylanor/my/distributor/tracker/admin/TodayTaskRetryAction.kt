/*
 * Turns a view-and-position callback into a retry on today's task view model: each call logs the
 * tapped position, then asks the model to retry.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View

import cylanor.my.distributor.tracker.viewmodels.TodayTaskViewModel

internal class TodayTaskRetryAction(
    private val taskViewModel: TodayTaskViewModel
) : Function2<View, @ParameterName(
    name = "position"
) Int, Unit> {
    override operator fun invoke(v: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        taskViewModel.retry()
    }

}
