/*
 * Holds the JSON reply to registration: a message, a numeric status and a Data object with the
 * customer's id, contact and device details.
 */
package com.fintech.peday.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterModel {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: Data? = null

    class Data() {


        @SerializedName("created")
        @Expose
        var created: String? = null

        @SerializedName("customer_id")
        @Expose
        var customerId: Int? = null

        @SerializedName("device_id")
        @Expose
        var deviceId: String? = null

        @SerializedName("device_token ")
        @Expose
        var deviceToken: String? = null

        @SerializedName("device_type")
        @Expose
        var deviceType: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("firstname")
        @Expose
        var firstname: String? = null

        @SerializedName("image")
        @Expose
        var image: String? = null

        @SerializedName("modified")
        @Expose
        var modified: String? = null

        @SerializedName("phone")
        @Expose
        var phone: String? = null

        @SerializedName("status")
        @Expose
        var status: Int? = null

    }
}
