/*
 * Gson fills each field from the JSON key named in its @SerializedName, and a key missing from the
 * reply leaves the initial value.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

/**
 * One customer of an agent. firstname, email and phone are always sent (empty when unknown).
 */
class AllCustomerModel {
    /**
     * Kept as a nullable string, not a number.
     */
    @SerializedName("customer_id")
    var customer_id: String? = null

    @SerializedName("firstname")
    var firstname: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("phone")
    var phone: String = ""

    @SerializedName("father_name")
    var father_name: String? = null

    @SerializedName("mother_name")
    var mother_name: String? = null

    @SerializedName("address1")
    var address1: String? = null

    @SerializedName("address2")
    var address2: String? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("state")
    var state: String? = null

    @SerializedName("bank_statement")
    var bank_statement: String? = null

    /**
     * aadhar_verified and pan_verified are taken as raw strings; no conversion to a flag happens
     * here.
     */
    @SerializedName("aadhar_verified")
    var aadhar_verified: String? = null

    @SerializedName("pan_verified")
    var pan_verified: String? = null
}
