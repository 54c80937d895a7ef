// Stand-in for Google Maps (com.google.android.gms.maps).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

object CameraUpdateFactory {
    fun newLatLng(latLng: LatLng) = CameraUpdate { camera, _, _ ->
        CameraPosition(latLng, camera.zoom, camera.tilt, camera.bearing)
    }

    fun newCameraPosition(cameraPosition: CameraPosition) = CameraUpdate { _, _, _ -> cameraPosition }

    /** Centres the bounds at the largest zoom (2 to 21) that fits them inside the padding. */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate { _, width, height ->
        val sw = bounds.southwest
        val ne = bounds.northeast
        fun fit(pixels: Int, span: Double) =
            if (span == 0.0) MAX_ZOOM else ln(max(pixels - 2 * padding, 1) / (TILE * span)) / ln(2.0)
        val zoom = min(fit(width, abs(mercatorX(ne.longitude) - mercatorX(sw.longitude))),
            fit(height, abs(mercatorY(ne.latitude) - mercatorY(sw.latitude))))
        val centre = LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2)
        CameraPosition(centre, zoom.coerceIn(2.0, MAX_ZOOM).toFloat(), 0f, 0f)
    }

    private const val MAX_ZOOM = 21.0
}
