/*
 * Gates QuotationFormActivity's photo and document pickers on the same write-storage permission.
 * When it is held, the picker opens directly; otherwise permission is requested under code 9 for
 * documents or 10 for photos. The result handler uses that code to decide which picker to open
 * after a grant. No request is stored, unlike the download gate, so a denial or an unknown code
 * opens nothing and leaves no state behind.
 */
@file:JvmName("QuotationFormActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_DOCUMENTPICKER = 9

private const val REQUEST_PHOTOPICKER = 10

private val PERMISSION_DOCUMENTPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

private val PERMISSION_PHOTOPICKER = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

fun QuotationFormActivity.photoPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_PHOTOPICKER)) {
        photoPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_PHOTOPICKER, REQUEST_PHOTOPICKER)
    }
}

fun QuotationFormActivity.documentPickerWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_DOCUMENTPICKER)) {
        documentPicker()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_DOCUMENTPICKER,
                REQUEST_DOCUMENTPICKER)
    }
}

fun QuotationFormActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_DOCUMENTPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                documentPicker()
            }
        }
        REQUEST_PHOTOPICKER -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                photoPicker()
            }
        }
        else -> {
        }
    }
}
