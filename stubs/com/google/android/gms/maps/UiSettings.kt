// Stand-in for Google Maps (com.google.android.gms.maps).
package com.google.android.gms.maps

class UiSettings internal constructor() {
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true
}
