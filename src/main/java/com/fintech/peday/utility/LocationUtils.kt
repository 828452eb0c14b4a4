/*
 * Formats a nullable location as "(lat, lon)" or a fallback text.
 */
package com.fintech.peday.utility

import android.location.Location

fun Location?.toText(): String {
    return if (this != null) {
        "($latitude, $longitude)"
    } else {
        "Unknown location"
    }
}
