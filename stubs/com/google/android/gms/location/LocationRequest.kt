// Stand-in for Google Play services location (com.google.android.gms.location): the request names
// the LocationManager providers that serve it.
package com.google.android.gms.location

import android.location.LocationManager

class LocationRequest {
    var interval = 0L
    var fastestInterval = 0L
    var priority = PRIORITY_HIGH_ACCURACY

    /** High accuracy uses GPS and the network provider; any other priority the network only. */
    internal val providers: List<String>
        get() = if (priority == PRIORITY_HIGH_ACCURACY) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        else listOf(LocationManager.NETWORK_PROVIDER)

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        fun create() = LocationRequest()
    }
}
