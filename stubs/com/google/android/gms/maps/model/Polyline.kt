// Stand-in for Google Maps (com.google.android.gms.maps.model): a line on a map that draws nothing.
package com.google.android.gms.maps.model

class Polyline internal constructor(options: PolylineOptions) {
    val points: List<LatLng> = options.points.toList()
    val width = options.width
    val color = options.color
    val isClickable = options.clickable
    var tag: Any? = null
}
