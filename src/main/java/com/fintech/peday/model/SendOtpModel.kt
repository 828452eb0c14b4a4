/*
 * Holds a reply with a message, a numeric status and the OTP as a string.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class SendOtpModel{
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("otp")
    var otp:String? = null
}
