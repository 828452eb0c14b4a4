/*
 * Gson model of a status code plus a list of AllCustomerModel under "result".
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class AllAgentCustomerModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("result")
    var result: List<AllCustomerModel>? = null
}
