// Stand-in for Google Maps utilities (com.google.maps.android): android-maps-utils can't link
// against the stand-in map, so this minimal one answers the info-window calls with the map's default
// window (no custom view).
package com.google.maps.android

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerManager internal constructor() : GoogleMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? = null
}
