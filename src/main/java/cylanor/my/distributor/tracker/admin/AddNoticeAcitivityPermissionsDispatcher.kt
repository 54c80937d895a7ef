/*
 * Guards AddNoticeAcitivity's photoPicker behind the write-storage permission. When the permission
 * is already held, the picker opens at once. Otherwise the permission is requested under
 * REQUEST_PHOTOPICKER, and the result handler opens the picker only if
 * PermissionUtils.verifyPermissions accepts the grant results.
 */
package cylanor.my.distributor.tracker.admin

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_PHOTOPICKER = 0

private val PERMISSION_PHOTOPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun AddNoticeAcitivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

fun AddNoticeAcitivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
    }
}
