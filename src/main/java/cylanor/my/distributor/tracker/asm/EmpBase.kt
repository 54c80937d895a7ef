/*
 * Parcelable response with a success flag, a message, and nullable lists of secondary and primary
 * employee targets.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EmpBase(
        val success: String?,
        val message: String?,
        val employee_secondary_target: List<EmpSecTarget>?,
        val employee_primary_target: List<EmpPriTarget>?
) : Parcelable
