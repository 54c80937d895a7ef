/*
 * Guards AddTechnicalActivity.photoPicker behind the WRITE_EXTERNAL_STORAGE permission.
 * photoPickerWithPermissionCheck runs the picker at once if the permission is held, and otherwise
 * requests it under request code 1. The activity must pass its permission results on to
 * onRequestPermissionsResult, which runs the picker only when every permission was granted.
 */
@file:JvmName("AddTechnicalActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_PHOTOPICKER = 1

private val PERMISSION_PHOTOPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun AddTechnicalActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

fun AddTechnicalActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes fall through unhandled, and a denial does nothing.
    when (requestCode) {
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
    }
}
