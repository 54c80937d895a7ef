// Stand-in for Google Maps (com.google.android.gms.maps.model).
package com.google.android.gms.maps.model

import android.graphics.Bitmap

object BitmapDescriptorFactory {
    fun fromResource(resourceId: Int) = BitmapDescriptor(resourceId, null)

    fun fromBitmap(image: Bitmap) = BitmapDescriptor(0, image)
}
