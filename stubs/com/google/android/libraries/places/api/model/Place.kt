// Stand-in for Google Places (com.google.android.libraries.places): Google's place search can't be
// reached from this host.
package com.google.android.libraries.places.api.model

import com.google.android.gms.maps.model.LatLng

class Place(val latLng: LatLng?) {
    enum class Field { ID, LAT_LNG }
}
