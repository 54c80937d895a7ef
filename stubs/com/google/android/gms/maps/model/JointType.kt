// Stand-in for Google Maps (com.google.android.gms.maps.model): line joint styles, which nothing draws.
package com.google.android.gms.maps.model

object JointType {
    const val ROUND = 1
}
