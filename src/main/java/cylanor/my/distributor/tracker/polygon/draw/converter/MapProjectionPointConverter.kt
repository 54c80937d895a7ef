/*
 * Translates between screen pixel positions and map coordinates through the map's projection,
 * which is read again on every call so each result follows the camera as it moves.
 */
package cylanor.my.distributor.tracker.polygon.draw.converter

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.LatLng

import de.lighti.clipper.Point

internal class MapProjectionPointConverter(private val map: GoogleMap) : PointToLatLngConverter {

    override fun toLatLng(point: Pair<Int, Int>): LatLng =
            fromScreenLocation(map.projection, point)

    /**
     * The screen Point's Int coordinates are widened to Long to build the Clipper library's point
     * type.
     */
    override fun toLongPoint(latLng: LatLng): Point.LongPoint = map.projection.toScreenLocation(latLng)
            .run { Point.LongPoint(x.toLong(), y.toLong()) }

    private fun fromScreenLocation(projection: Projection, pair: Pair<Int, Int>) =
            projection.fromScreenLocation(pair.run { android.graphics.Point(first, second) })

}
