// Stand-in for Google Play services location (com.google.android.gms.location).
package com.google.android.gms.location

open class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {}
}
