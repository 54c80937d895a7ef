// Stand-in for the Google Directions client (com.akexorcist.googledirection): the route is built
// here from the requested points, one straight leg between each pair, with distances from
// Location.distanceBetween, and delivered on the main thread.
package com.akexorcist.googledirection.util

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.akexorcist.googledirection.config.GoogleDirectionConfiguration
import com.akexorcist.googledirection.model.Bound
import com.akexorcist.googledirection.model.Coordination
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Info
import com.akexorcist.googledirection.model.Leg
import com.akexorcist.googledirection.model.Route
import com.akexorcist.googledirection.model.Step
import com.akexorcist.googledirection.request.DirectionRequest
import com.google.android.gms.maps.model.LatLngBounds
import java.util.Locale
import kotlin.math.roundToLong

fun DirectionRequest.execute(onDirectionSuccess: (Direction) -> Unit, onDirectionFailure: (Throwable) -> Unit) {
    val from = origin
    val to = destination
    val mode = transportMode.uppercase(Locale.ROOT)
    val points = listOfNotNull(from) + waypoints + listOfNotNull(to)
    Handler(Looper.getMainLooper()).post {
        if (from == null || to == null) {
            onDirectionFailure(IllegalStateException("A direction needs an origin and a destination"))
            return@post
        }
        val legs = points.zipWithNext { a, b ->
            val result = FloatArray(1)
            Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result)
            val metres = result[0].roundToLong()
            Leg(Coordination(a), Coordination(b), Info(String.format(Locale.ROOT, "%.1f km", metres / 1000.0), metres),
                null, listOf(Step(Coordination(a), Coordination(b), mode)))
        }
        val bounds = points.fold(LatLngBounds.Builder()) { builder, point -> builder.include(point) }.build()
        if (GoogleDirectionConfiguration.getInstance().isLogEnabled)
            Log.d("GoogleDirection", "${legs.size} legs, ${legs.sumOf { it.distance.value }} m")
        onDirectionSuccess(Direction("OK", listOf(Route(legs, Bound(Coordination(bounds.southwest), Coordination(bounds.northeast))))))
    }
}
