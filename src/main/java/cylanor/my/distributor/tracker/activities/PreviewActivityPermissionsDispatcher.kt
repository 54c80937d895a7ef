/*
 * Gates PreviewActivity downloads on write-storage permission. If the permission is already held,
 * the download starts at once; otherwise a pending request is stored in file-level state and the
 * system is asked. When the result for code 8 arrives, the pending request is granted only if
 * every result is granted, and it is cleared either way.
 */
@file:JvmName("PreviewActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal const val REQUEST_DOWNLOADFILE = 8

internal val PERMISSION_DOWNLOADFILE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * Holds one slot, so a second request made before the first result arrives replaces the first.
 */
private var PENDING_DOWNLOADFILE: GrantableRequest? = null

fun PreviewActivity.downloadFileWithPermissionCheck(url: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOWNLOADFILE)) {
        downloadFile(url)
    } else {
        PENDING_DOWNLOADFILE = PreviewActivityDownloadFilePermissionRequest(this, url)
        ActivityCompat.requestPermissions(this, PERMISSION_DOWNLOADFILE,
            REQUEST_DOWNLOADFILE)
    }
}

fun PreviewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOWNLOADFILE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_DOWNLOADFILE?.grant()
            }
            PENDING_DOWNLOADFILE = null
        }
        else -> {
        }
    }
}
