// Stand-in for Google Maps (com.google.android.gms.maps).
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition

/** Gives the new camera from the current one and the map's size in pixels. */
class CameraUpdate internal constructor(internal val move: (CameraPosition, Int, Int) -> CameraPosition)
