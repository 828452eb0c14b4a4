/*
 * Gson model of three separate string lists (education, purpose_of_loan, business_type) beside a
 * status.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class ExtraDataModel {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("education")
    val education: List<String>? = null

    @SerializedName("purpose_of_loan")
    val purpose_of_loan: List<String>? = null

    @SerializedName("business_type")
    val business_type: List<String>? = null
}
