/*
 * A parcelable pair of today's distributor and order counts; either one may be null.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountOfSS(
        val today_distributor_count: Int?,
        val today_order_count: Int?
) : Parcelable
