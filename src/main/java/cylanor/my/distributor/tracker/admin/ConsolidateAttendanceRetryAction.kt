/*
 * Turns a view-and-position callback into a retry on the attendance view model: each call logs the
 * tapped position, then asks the model to retry.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View

import cylanor.my.distributor.tracker.viewmodels.ConsildateAttendanceViewModel

internal class ConsolidateAttendanceRetryAction(
    private val attendanceViewModel: ConsildateAttendanceViewModel
) : Function2<View, Int, Unit> {
    override fun invoke(v: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        attendanceViewModel.retry()
    }

}
