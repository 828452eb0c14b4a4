// Stand-in for Google Play services' LocationRequest (play-services-location): the settings the
// code makes on it.
package com.google.android.gms.location

class LocationRequest {
    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        fun create(): LocationRequest = LocationRequest()
    }

    var interval: Long = 3600000
    var fastestInterval: Long = 600000
    var maxWaitTime: Long = 0
    var priority: Int = 102 // balanced power
}
