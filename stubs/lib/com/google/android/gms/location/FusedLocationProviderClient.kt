// Stand-in for Google Play services' FusedLocationProviderClient (play-services-location): the
// called members, answered from the platform LocationManager.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = HashMap<LocationCallback, LocationListener>()

    // The newest last known fix of the enabled providers (null when there is none).
    val lastLocation: Task<Location>
        get() = Tasks.forResult(
            locationManager.getProviders(true).mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull { it.time })

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        // High accuracy listens to every enabled provider, the others to the network only.
        for (provider in locationManager.getProviders(true)) {
            if (provider != LocationManager.PASSIVE_PROVIDER &&
                (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY || provider == LocationManager.NETWORK_PROVIDER)
            ) {
                locationManager.requestLocationUpdates(provider, request.interval, 0f, listener, looper ?: Looper.myLooper())
            }
        }
        return Tasks.forResult(null)
    }

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }
}
