// Stand-in for Google Maps (com.google.android.gms.maps): no map renderer runs on this host.
package com.google.android.gms.maps

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
