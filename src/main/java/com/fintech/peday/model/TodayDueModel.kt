/*
 * Gson model of a status and a list of customer rows with a string customerId, firstname, email
 * and phone.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class TodayDueModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: List<Datum>? = null

    class Datum {
        @SerializedName("customer_id")
        var customerId: String? = null

        @SerializedName("firstname")
        var firstname: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("phone")
        var phone: String? = null
    }
}
