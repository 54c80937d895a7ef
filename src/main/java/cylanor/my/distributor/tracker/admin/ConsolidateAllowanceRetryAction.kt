/*
 * Turns a view-and-position callback into a retry on the allowance view model: each call logs the
 * tapped position, then asks the model to retry.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View

import cylanor.my.distributor.tracker.viewmodels.ConsolidateAllowanceViewModel

internal class ConsolidateAllowanceRetryAction(
    private val allowanceViewModel: ConsolidateAllowanceViewModel
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        allowanceViewModel.retry()
    }

}
