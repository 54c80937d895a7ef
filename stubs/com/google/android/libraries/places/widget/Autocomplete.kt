// Stand-in for Google Places (com.google.android.libraries.places): Google's place search can't be
// reached from this host, so the autocomplete intent opens AutocompleteActivity, which answers with
// the device's last known position as the place.
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    /** Mode and fields don't matter: the place is always a position. */
    class IntentBuilder(mode: AutocompleteActivityMode, fields: List<Place.Field>) {
        fun build(context: Context) = Intent(context, AutocompleteActivity::class.java)
    }

    fun getPlaceFromIntent(intent: Intent): Place {
        val lat = intent.getDoubleExtra("lat", Double.NaN)
        val lng = intent.getDoubleExtra("lng", Double.NaN)
        return Place(if (lat.isNaN() || lng.isNaN()) null else LatLng(lat, lng))
    }
}
