/*
 * Holds one Parcelable record with remarks, sale and recovery amounts kept as strings, employee
 * and admin ids, timestamps and an optional list of attachments.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import cylanor.my.distributor.tracker.models.Attachment

@Parcelize
data class AgromaxDR(
    val id: String?,
    val remarks: String?,
    val sale_amount: String?,
    val recovery_amount: String?,
    val employee_id: String?,
    val admin_id: String?,
    val created: String?,
    val updated: String?,
    val attachment_id: String?,
    val attachments: ArrayList<Attachment>?
) : Parcelable
