// Stand-in for Google Maps (com.google.android.gms.maps.model): an icon handle for a map that draws
// nothing; it keeps the resource id or the bitmap it was made from.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val resourceId: Int, val bitmap: Bitmap?)
