/*
 * Carries primary, secondary and conversion strings, all null by default, as a Parcelable.
 */
package cylanor.my.distributor.tracker.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemUnitModel ( val primary: String? = null, val secondary: String?= null, val conversion: String?= null):
    Parcelable
