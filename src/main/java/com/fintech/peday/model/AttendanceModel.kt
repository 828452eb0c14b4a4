/*
 * Gson model of a reply carrying only a status code and message.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class AttendanceModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null
}
