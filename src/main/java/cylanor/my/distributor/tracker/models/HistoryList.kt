/*
 * Parcelable per-date record of dispatched and requested order counts, all held as strings.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryList(
    val date:String,
    val dispatched_order_count:String,
    val requested_orders_count:String
) : Parcelable
