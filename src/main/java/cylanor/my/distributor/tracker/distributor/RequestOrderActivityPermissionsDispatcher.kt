/*
 * Puts RequestOrderActivity.photoPicker behind the storage-write permission. photoPicker runs at
 * once if the permission is already held; otherwise the system is asked. The result handler,
 * matched by request code 11, calls photoPicker only when verifyPermissions accepts the grant
 * results.
 */
@file:JvmName("RequestOrderActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.distributor

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_PHOTOPICKER = 11

private val PERMISSION_PHOTOPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")


fun RequestOrderActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

fun RequestOrderActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Any other request code is ignored here.
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
    }
}
