// Stand-in for Google Maps (com.google.android.gms.maps): Web Mercator screen projection around
// the map's camera.
package com.google.android.gms.maps

import android.graphics.Point
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sinh

/** World width in pixels at zoom 0. */
internal const val TILE = 256.0

/** Longitude as a fraction of the world width, 0 at -180. */
internal fun mercatorX(longitude: Double) = (longitude + 180) / 360

/** Latitude as a fraction of the world height, 0 at the top. */
internal fun mercatorY(latitude: Double): Double {
    val s = sin(Math.toRadians(latitude)).coerceIn(-0.9999, 0.9999)
    return 0.5 - ln((1 + s) / (1 - s)) / (4 * PI)
}

class Projection internal constructor(private val camera: CameraPosition, private val width: Int, private val height: Int) {
    private val scale = TILE * 2.0.pow(camera.zoom.toDouble())

    fun toScreenLocation(location: LatLng) = Point(
        ((mercatorX(location.longitude) - mercatorX(camera.target.longitude)) * scale + width / 2.0).roundToInt(),
        ((mercatorY(location.latitude) - mercatorY(camera.target.latitude)) * scale + height / 2.0).roundToInt())

    fun fromScreenLocation(point: Point): LatLng {
        val x = mercatorX(camera.target.longitude) + (point.x - width / 2.0) / scale
        val y = mercatorY(camera.target.latitude) + (point.y - height / 2.0) / scale
        return LatLng(Math.toDegrees(atan(sinh(PI * (1 - 2 * y)))), x * 360 - 180)
    }
}
