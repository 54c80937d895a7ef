package cylanor.my.distributor.tracker.utils

import com.google.android.gms.location.LocationRequest

object Constants {
    /** Display form of a date, as the list screens show it, e.g. "Jan 05, 2024". */
    const val DATE_FORMAT = "MMM dd, yyyy"

    /** Priority of every location request: GPS-level accuracy. */
    const val LOCATION_ACCURACY = LocationRequest.PRIORITY_HIGH_ACCURACY
}
