// Stand-in for the Google Directions client (com.akexorcist.googledirection).
package com.akexorcist.googledirection.request

import com.google.android.gms.maps.model.LatLng

class DirectionRequest internal constructor() {
    internal var origin: LatLng? = null
    internal val waypoints = ArrayList<LatLng>()
    internal var destination: LatLng? = null
    internal var transportMode = "driving"

    fun from(origin: LatLng) = apply { this.origin = origin }

    fun and(waypoints: List<LatLng>) = apply { this.waypoints += waypoints }

    fun to(destination: LatLng) = apply { this.destination = destination }

    fun transportMode(transportMode: String) = apply { this.transportMode = transportMode }
}
