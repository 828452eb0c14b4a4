// Stand-in for Google Play services' LocationCallback (play-services-location).
package com.google.android.gms.location

abstract class LocationCallback {
    open fun onLocationResult(locationResult: LocationResult) {
    }
}
