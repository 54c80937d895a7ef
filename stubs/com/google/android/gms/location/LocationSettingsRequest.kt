// Stand-in for Google Play services location (com.google.android.gms.location).
package com.google.android.gms.location

class LocationSettingsRequest internal constructor(internal val requests: List<LocationRequest>) {
    class Builder {
        private val requests = ArrayList<LocationRequest>()

        fun addLocationRequest(request: LocationRequest) = apply { requests += request }

        fun build() = LocationSettingsRequest(requests.toList())
    }
}
