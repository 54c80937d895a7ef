/*
 * Keeps a download URL for PreviewActivity until permission is resolved, and grant calls
 * downloadFile if the activity still exists. The weak reference lets a destroyed activity be
 * collected, after which proceed and grant do nothing.
 */
package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class PreviewActivityDownloadFilePermissionRequest(target: PreviewActivity, private val url: String) : GrantableRequest {

    private val weakTarget: WeakReference<PreviewActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADFILE, REQUEST_DOWNLOADFILE)
    }

    override fun cancel() {

    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.downloadFile(url)
    }
}
