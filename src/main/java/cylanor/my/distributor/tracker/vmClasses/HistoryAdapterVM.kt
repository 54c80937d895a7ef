/*
 * Backs one card in a history list: it keeps a History_ record and turns taps on the card into
 * navigation to order, attendance and route screens. Every handler reads the role flags from
 * PreferenceUtils at the moment of the tap, so a role change applies on the next tap without
 * rebuilding the card. history_.created is forwarded to every screen that is opened, together with
 * either the logged-in userId or the id passed at construction, chosen by role.
 */
package cylanor.my.distributor.tracker.vmClasses

import android.content.Context
import android.view.View

import androidx.databinding.ObservableField

import cylanor.my.distributor.tracker.activities.GetAttendanceActivity
import cylanor.my.distributor.tracker.activities.PlacedOrderActivity
import cylanor.my.distributor.tracker.activities.RouteOutletListActivity
import cylanor.my.distributor.tracker.models.History_
import cylanor.my.distributor.tracker.utils.PreferenceUtils

class HistoryAdapterVM constructor(private val context: Context, historyData: History_, internal var view: View, internal var id: String?) {
    var history_: History_ = historyData
        internal set
    /**
     * Copied once in init from the preference, so later changes to salesEnable do not reach this
     * field.
     */
    val salesEnable = ObservableField(false)

    init {
        salesEnable.set(PreferenceUtils.instance.salesEnable)
    }

    // Only the sales and role flags are read; no screen is opened from here
    fun onCardClick() {
        if (PreferenceUtils.instance.salesEnable == true) {
            PreferenceUtils.instance.isEmployee
        } else {
            PreferenceUtils.instance.isEmployee
        }
    }

    fun onCardClickCheckIn() {
        if (PreferenceUtils.instance.salesEnable == true) {
            PreferenceUtils.instance.isEmployee
        } else {
            PreferenceUtils.instance.isEmployee
        }
    }


    fun onCardClickDistributor() {
        if (PreferenceUtils.instance.isEmployee == true) {
            // An employee opens their own orders through the stored userId; any other role opens
            // those of the id given at construction, so the same card shows different data per
            // role.
            PlacedOrderActivity.start(context, PreferenceUtils.instance.userId, "distributor", history_.created)
        } else {
            PlacedOrderActivity.start(context, id, "distributor", history_.created)
        }


    }


    fun onCardClickOutlet() {
        if (PreferenceUtils.instance.isEmployee == true) {
            // Same id choice as onCardClickDistributor; only the "outlets" type string differs.
            PlacedOrderActivity.start(context, PreferenceUtils.instance.userId, "outlets", history_.created)
        } else {
            PlacedOrderActivity.start(context, id, "outlets", history_.created)
        }

    }

    fun onCardClickNotVisited() {
        if (PreferenceUtils.instance.salesEnable == true) {
            PreferenceUtils.instance.isEmployee
        } else {
            PreferenceUtils.instance.isEmployee
        }
    }


    fun onAttendanceClick() {
        if (PreferenceUtils.instance.isAdmin || PreferenceUtils.instance.isSubAdmin) {
            // Admins and sub-admins open attendance for the id given at construction; every other
            // role uses start without an id.
            GetAttendanceActivity.startForId(context, history_.created, id)
        } else
            GetAttendanceActivity.start(context, history_.created)
    }


    fun onNotVisitedClick() {
        if (PreferenceUtils.instance.isAdmin || PreferenceUtils.instance.isSubAdmin)
            // This rule keys on admin or sub-admin, not on isEmployee as the order handlers do, so
            // a user with none of these flags gets their own userId here.
            RouteOutletListActivity.startToViewFromHistory(context, history_.created, id)
        else
            RouteOutletListActivity.startToViewFromHistory(context, history_.created, PreferenceUtils.instance.userId)

    }


    // Only the role is read; nothing is opened
    fun onServiceClick() {
        if (PreferenceUtils.instance.isAdmin || PreferenceUtils.instance.isSubAdmin) {
        }

    }

    // Only the role is read; nothing is opened
    fun onLiaisonClick() {
        if (PreferenceUtils.instance.isAdmin || PreferenceUtils.instance.isSubAdmin) {
        }

    }

}
