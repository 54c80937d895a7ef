// Stand-in for Google Maps (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model

class PolylineOptions {
    internal val points = ArrayList<LatLng>()
    internal var width = 10f
    internal var color = 0xff000000.toInt()
    internal var clickable = false
    private var geodesic = false
    private var jointType = 0
    private var endCap: Cap? = null

    fun add(point: LatLng) = apply { points += point }

    fun width(width: Float) = apply { this.width = width }

    fun color(color: Int) = apply { this.color = color }

    fun clickable(clickable: Boolean) = apply { this.clickable = clickable }

    fun geodesic(geodesic: Boolean) = apply { this.geodesic = geodesic }

    fun jointType(jointType: Int) = apply { this.jointType = jointType }

    fun endCap(cap: Cap) = apply { endCap = cap }
}
