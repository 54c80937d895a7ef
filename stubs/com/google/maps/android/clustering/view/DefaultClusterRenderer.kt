// Stand-in for Google Maps utilities (com.google.maps.android.clustering.view): every item becomes
// its own marker (title and snippet from the item); no grouping, as the map draws nothing.
package com.google.maps.android.clustering.view

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.ClusterManager

open class DefaultClusterRenderer<T : ClusterItem>(context: Context, private val map: GoogleMap, clusterManager: ClusterManager<T>) {
    private val markers = ArrayList<Marker>()

    /** Replaces the markers of the previous render. */
    internal fun render(items: List<T>) {
        markers.forEach { it.remove() }
        markers.clear()
        for (item in items) {
            val options = MarkerOptions().position(item.position).title(item.title).snippet(item.snippet)
            onBeforeClusterItemRendered(item, options)
            markers += map.addMarker(options)
        }
    }

    /** Lets a subclass set the icon and other options of an item's marker. */
    protected open fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {}
}
