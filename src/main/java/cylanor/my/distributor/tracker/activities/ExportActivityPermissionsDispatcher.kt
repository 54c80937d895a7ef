/*
 * Gates ExportActivity's three exports behind the external-storage write permission. Each
 * ...WithPermissionCheck call exports at once if the permission is held. Otherwise it saves a
 * request object in a file-level slot and asks the system. The activity's permission callback must
 * forward the result to onRequestPermissionsResult below. That function runs the saved export only
 * when the permission was granted, and then empties the slot.
 */
@file:JvmName("ExportActivityPermissionsDispatcher")

package cylanor.my.distributor.tracker.activities

import androidx.core.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Each export has its own request code (5, 6, 7), so one result handler can tell the three answers
 * apart; these values must stay equal to the literals used in the request classes' proceed().
 */
private const val REQUEST_EXPORTATTENDANCE = 5

internal val PERMISSION_EXPORTATTENDANCE = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_EXPORTLOCATIONHISTORY = 6

internal val PERMISSION_EXPORTLOCATIONHISTORY = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_EXPORTSTATUS = 7

internal val PERMISSION_EXPORTSTATUS = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

/**
 * One slot per export kind, shared by every ExportActivity instance; a second request of the same
 * kind before the answer arrives replaces the first, so only the latest userId is exported.
 */
private var PENDING_EXPORTATTENDANCE: GrantableRequest? = null
private var PENDING_EXPORTLOCATIONHISTORY: GrantableRequest? = null
private var PENDING_EXPORTSTATUS: GrantableRequest? = null

/**
 * For example, with permission already held the export runs synchronously; without it nothing runs
 * until the result comes back through onRequestPermissionsResult.
 */
fun ExportActivity.exportAttendanceWithPermissionCheck(userId: String) {
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTATTENDANCE)) {
                exportAttendance(userId)
        } else {
                // The request is stored before asking, because the answer arrives later through
                // the activity callback and needs the userId kept here.
                PENDING_EXPORTATTENDANCE =
                        ExportActivityExportAttendancePermissionRequest(
                                this, userId
                        )
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSION_EXPORTATTENDANCE,
                        REQUEST_EXPORTATTENDANCE
                )
        }
}

fun ExportActivity.exportLocationHistoryWithPermissionCheck(userId: String) {
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTLOCATIONHISTORY)) {
                exportLocationHistory(userId)
        } else {
                PENDING_EXPORTLOCATIONHISTORY =
                        ExportActivityExportLocationHistoryPermissionRequest(
                                this, userId
                        )
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSION_EXPORTLOCATIONHISTORY,
                        REQUEST_EXPORTLOCATIONHISTORY
                )
        }
}

fun ExportActivity.exportStatusWithPermissionCheck(userId: String) {
        if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_EXPORTSTATUS)) {
                exportStatus(userId)
        } else {
                PENDING_EXPORTSTATUS =
                        ExportActivityExportStatusPermissionRequest(
                                this, userId
                        )
                ActivityCompat.requestPermissions(
                        this,
                        PERMISSION_EXPORTSTATUS,
                        REQUEST_EXPORTSTATUS
                )
        }
}

/**
 * Request codes other than 5, 6 or 7 fall through the when untouched, so the activity can share
 * its callback with other requests.
 */
fun ExportActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
                REQUEST_EXPORTATTENDANCE -> {
                        // The export runs only when every entry in grantResults is granted; a
                        // denial leaves the export undone.
                        if (PermissionUtils.verifyPermissions(*grantResults)) {
                                PENDING_EXPORTATTENDANCE?.grant()
                        }
                        // The slot is cleared whether or not permission was granted, so a stale
                        // request cannot fire on a later answer.
                        PENDING_EXPORTATTENDANCE = null
                }
                REQUEST_EXPORTLOCATIONHISTORY -> {
                        if (PermissionUtils.verifyPermissions(*grantResults)) {
                                PENDING_EXPORTLOCATIONHISTORY?.grant()
                        }
                        PENDING_EXPORTLOCATIONHISTORY = null
                }
                REQUEST_EXPORTSTATUS -> {
                        if (PermissionUtils.verifyPermissions(*grantResults)) {
                                PENDING_EXPORTSTATUS?.grant()
                        }
                        PENDING_EXPORTSTATUS = null
                }
        }
}
