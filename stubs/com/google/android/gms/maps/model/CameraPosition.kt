// Stand-in for Google Maps (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model

class CameraPosition(val target: LatLng, val zoom: Float, val tilt: Float, val bearing: Float) {
    class Builder {
        private var target: LatLng? = null
        private var zoom = 0f

        fun target(location: LatLng) = apply { target = location }

        fun zoom(zoom: Float) = apply { this.zoom = zoom }

        fun build() = CameraPosition(checkNotNull(target) { "no target" }, zoom, 0f, 0f)
    }
}
