/*
 * Parcelable response carrying a success flag, a message and AgromaxDR records.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgromaxDRBR(
    val success: String?,
    val message: String?,
    val data: ArrayList<AgromaxDR>?
) : Parcelable
