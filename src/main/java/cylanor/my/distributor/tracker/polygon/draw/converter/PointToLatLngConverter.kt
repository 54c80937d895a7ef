package cylanor.my.distributor.tracker.polygon.draw.converter

import com.google.android.gms.maps.model.LatLng

import de.lighti.clipper.Point

/** Converts between screen points and map coordinates. */
internal interface PointToLatLngConverter {
    fun toLatLng(point: Pair<Int, Int>): LatLng

    fun toLongPoint(latLng: LatLng): Point.LongPoint
}
