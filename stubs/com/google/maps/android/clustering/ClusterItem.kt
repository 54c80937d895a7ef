// Stand-in for Google Maps utilities (com.google.maps.android.clustering).
package com.google.maps.android.clustering

import com.google.android.gms.maps.model.LatLng

interface ClusterItem {
    val position: LatLng
    val title: String?
    val snippet: String?
}
