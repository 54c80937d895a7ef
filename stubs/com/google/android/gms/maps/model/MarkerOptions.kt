// Stand-in for Google Maps (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position: LatLng? = null
    internal var icon: BitmapDescriptor? = null
    internal var title: String? = null
    internal var snippet: String? = null

    fun position(latLng: LatLng) = apply { position = latLng }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }

    fun title(title: String?) = apply { this.title = title }

    fun snippet(snippet: String?) = apply { this.snippet = snippet }
}
