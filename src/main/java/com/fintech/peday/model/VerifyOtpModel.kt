/*
 * Gson fills status and message from the api/verifyOtp reply.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class VerifyOtpModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null
}
