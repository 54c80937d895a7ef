// Stand-in for Google Play services location (com.google.android.gms.location): fixes come from
// Android's LocationManager (GPS and network providers) instead of the fused provider.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /** The newest last known fix of the GPS and network providers, or null when neither has one. */
    val lastLocation: Task<Location>
        get() = try {
            Tasks.forResult(listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
                .filter { it in manager.allProviders }
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time })
        } catch (e: SecurityException) {
            Tasks.forException(e)
        }

    /** A callback holds one request at a time, as with the fused provider: a new one replaces it. */
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        return try {
            request.providers.filter { it in manager.allProviders }.forEach {
                manager.requestLocationUpdates(it, request.interval, 0f, listener, looper)
            }
            synchronized(listeners) { listeners[callback] = listener }
            Tasks.forResult(null)
        } catch (e: SecurityException) {
            manager.removeUpdates(listener)
            Tasks.forException(e)
        }
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        synchronized(listeners) { listeners.remove(callback) }?.let { manager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private companion object {
        /** Shared by all clients, so any client removes what another one registered. */
        val listeners = HashMap<LocationCallback, LocationListener>()
    }
}
