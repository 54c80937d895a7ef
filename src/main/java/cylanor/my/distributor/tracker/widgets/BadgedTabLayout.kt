package cylanor.my.distributor.tracker.widgets

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

/**
 * Tabs that show a count badge on each tab. setBadgeText(index, text) shows the count in text on
 * the tab at index; text that is not a number removes that tab's badge.
 */
class BadgedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    fun setBadgeText(index: Int, text: String?) {
        val tab = getTabAt(index) ?: return
        val count = text?.toIntOrNull()
        if (count == null) tab.removeBadge() else tab.orCreateBadge.number = count
    }
}
