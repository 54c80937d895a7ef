/*
 * Gates the activity's photo and document pickers behind the external-storage write permission.
 * Each launcher opens its picker straight away when the permission is already held; otherwise it
 * requests the permission under its own request code. onRequestPermissionsResult uses that code to
 * decide which picker to open once the grant results verify.
 */
@file:JvmName("AgromaxDRActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.activities

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_PHOTOPICKER = 3

private val PERMISSION_PHOTOPICKER = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

private const val REQUEST_DOCUMENTPICKER = 2

private val PERMISSION_DOCUMENTPICKER = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

internal fun AgromaxDRActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

internal fun AgromaxDRActivity.documentPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOCUMENTPICKER)) {
        documentPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOCUMENTPICKER, REQUEST_DOCUMENTPICKER)
    }
}

/**
 * As an extension function this runs only when the activity passes its permission results here; an
 * unrecognised requestCode or a denied grant opens nothing.
 */
internal fun AgromaxDRActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_PHOTOPICKER ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        REQUEST_DOCUMENTPICKER ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                documentPicker()
            }
    }
}
