/*
 * Puts the employee export behind the WRITE_EXTERNAL_STORAGE permission. When the permission is
 * already held, the check calls exportData() directly; otherwise it requests it with code 4. The
 * result handler then calls exportData() or writePermissionDenied().
 */
@file:JvmName("EmployeeListActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.admin

import android.Manifest

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_EXPORTDATA = 4

private val PERMISSION_EXPORTDATA = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun EmployeeListActivity.exportDataWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTDATA)) {
        exportData()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_EXPORTDATA, REQUEST_EXPORTDATA)
    }
}

/**
 * Results for any other request code are ignored.
 */
fun EmployeeListActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_EXPORTDATA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                exportData()
            } else {
                writePermissionDenied()
            }
        }
    }
}
