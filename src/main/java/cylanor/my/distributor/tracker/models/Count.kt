/*
 * A parcelable pair of today's outlet count and order count, both kept as strings.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Count(val today_outlet_count: String, val today_order_count: String) : Parcelable
