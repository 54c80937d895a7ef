// Stand-in for Google Play services location (com.google.android.gms.location).
package com.google.android.gms.location

class LocationSettingsResponse internal constructor()
