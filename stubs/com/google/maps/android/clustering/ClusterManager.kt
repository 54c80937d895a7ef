// Stand-in for Google Maps utilities (com.google.maps.android.clustering): android-maps-utils can't
// link against the stand-in map. Items are kept here and handed to the renderer each time the camera
// stops; marker clicks fall through to the map (no cluster click listeners).
package com.google.maps.android.clustering

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.MarkerManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class ClusterManager<T : ClusterItem>(context: Context, map: GoogleMap) :
    GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    val markerManager = MarkerManager()
    var renderer = DefaultClusterRenderer(context, map, this)
    private val items = ArrayList<T>()

    fun addItem(item: T) {
        items += item
    }

    fun clearItems() {
        items.clear()
    }

    override fun onCameraIdle() = renderer.render(items.toList())

    override fun onMarkerClick(marker: Marker) = false
}
