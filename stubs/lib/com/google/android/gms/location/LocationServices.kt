// Stand-in for Google Play services' LocationServices (play-services-location), which does not
// run under Robolectric: the called member only.
package com.google.android.gms.location

import android.content.Context

class LocationServices {
    companion object {
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            return FusedLocationProviderClient(context)
        }
    }
}
