/*
 * Turns a view-and-position callback into a retry on the distributor enquiry view model: each call
 * logs the position, then asks the model to retry loading.
 */
package cylanor.my.distributor.tracker.admin

import android.util.Log
import android.view.View

import cylanor.my.distributor.tracker.viewmodels.DistEnquiryViewViewModel

internal class DistEnquiryRetryAction(
    private val distEnquiryViewModel: DistEnquiryViewViewModel
) : Function2<View, @ParameterName(
    name = "position"
) Int, Unit> {
    override operator fun invoke(v: View, position: Int) {
        Log.d("ExportAndView", "Position $position")
        distEnquiryViewModel.retry()
    }

}
