// Stand-in for Google Maps (com.google.android.gms.maps.model): a marker on a map that draws nothing.
package com.google.android.gms.maps.model

import com.google.android.gms.maps.GoogleMap

class Marker internal constructor(private val map: GoogleMap, options: MarkerOptions) {
    var position = requireNotNull(options.position) { "no position" }
    val icon = options.icon
    val title = options.title
    val snippet = options.snippet

    fun remove() {
        map.markers.remove(this)
    }
}
