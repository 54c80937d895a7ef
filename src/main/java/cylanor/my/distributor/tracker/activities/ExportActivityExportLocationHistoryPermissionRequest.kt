/*
 * Deferred location-history export for ExportActivity: proceed() asks for storage permission again
 * and grant() runs exportLocationHistory with the saved userId. Both do nothing once the weakly
 * held activity is gone.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ExportActivityExportLocationHistoryPermissionRequest(
    target: ExportActivity,
    private val userId: String
) : GrantableRequest {

    private val weakTarget: WeakReference<ExportActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_EXPORTLOCATIONHISTORY,
            6
        )
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.exportLocationHistory(userId)
    }

    override fun cancel() {
    }
}
