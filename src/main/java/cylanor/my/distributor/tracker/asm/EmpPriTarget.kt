/*
 * Parcelable record of one employee primary target, holding its ids, product, date range, amounts,
 * and completed and pending values.
 */
package cylanor.my.distributor.tracker.asm

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field is a nullable String, so amounts and dates arrive as text and need parsing before
 * arithmetic or comparison.
 */
@Parcelize
data class EmpPriTarget(
        val completed: String?,
        val pending: String?,
        val id: String?,
        val employee_id: String?,
        val admin_id: String?,
        val from_date: String?,
        val target_details: String?,
        val secondary_amount: String?,
        val amount: String?,
        val type: String?,
        val duration: String?,
        val is_previous: String?,
        val to_date: String?,
        val product_id: String?,
        val product_name: String?,
        val distributor_id: String?
) : Parcelable
