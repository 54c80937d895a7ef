// Stand-in for Google Play services location (com.google.android.gms.location).
package com.google.android.gms.location

import android.location.Location

class LocationResult internal constructor(val locations: List<Location>)
