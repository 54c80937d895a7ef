/*
 * Deferred status export for ExportActivity: proceed() asks for storage permission again and
 * grant() runs exportStatus with the saved userId. Both do nothing once the weakly held activity
 * is gone.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ExportActivityExportStatusPermissionRequest(
    target: ExportActivity,
    private val userId: String
) : GrantableRequest {

    private val weakTarget: WeakReference<ExportActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_EXPORTSTATUS,
            7
        )
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.exportStatus(userId)
    }

    override fun cancel() {
    }
}
