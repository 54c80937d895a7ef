// Stand-in for Google Play services location (com.google.android.gms.location): Play services do
// not run on this host, so the clients below answer from Android's own LocationManager.
package com.google.android.gms.location

import android.content.Context

object LocationServices {
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient(context)

    fun getSettingsClient(context: Context) = SettingsClient(context)
}
