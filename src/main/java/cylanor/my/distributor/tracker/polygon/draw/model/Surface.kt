/*
 * Holds a polygon as an outer ring of coordinates plus a list of hole rings, and makes it
 * Parcelable; writeToParcel and createFromParcel must keep the same field order.
 */
package cylanor.my.distributor.tracker.polygon.draw.model

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

internal data class Surface(
        internal val outline: MutableList<LatLng> = mutableListOf(),
        internal val holes: MutableList<List<LatLng>> = mutableListOf(emptyList())
) : Parcelable {

    fun addPoint(point: LatLng) {
        outline += point
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(outline.toList())
        // The count goes before the rings so the reader knows how many lists follow: two holes
        // write outline, 2, ring, ring.
        dest.writeInt(holes.size)
        holes.forEach { dest.writeTypedList(it.toList()) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Surface> {
        override fun createFromParcel(source: Parcel): Surface {
            val outline = ArrayList<LatLng>()
            source.readTypedList(outline, LatLng.CREATOR)
            val holes = ArrayList<List<LatLng>>()
            repeat(source.readInt()) {
                ArrayList<LatLng>().also { list ->
                    source.readTypedList(list, LatLng.CREATOR)
                    holes += list
                }
            }
            return Surface(outline, holes)
        }

        override fun newArray(size: Int): Array<Surface?> = arrayOfNulls(size)
    }
}
