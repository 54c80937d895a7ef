// Stand-in for Google Places (com.google.android.libraries.places): the search screen can't reach
// Google, so it closes at once, answering with the device's last known position (RESULT_OK), or
// with RESULT_CANCELED when there is none.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle

class AutocompleteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val manager = applicationContext.getSystemService(LOCATION_SERVICE) as LocationManager
        val last = try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
        if (last == null) setResult(RESULT_CANCELED)
        else setResult(RESULT_OK, Intent().putExtra("lat", last.latitude).putExtra("lng", last.longitude))
        finish()
    }
}
