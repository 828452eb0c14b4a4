/*
 * Gson model whose company names arrive as plain strings under data.companies.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class CompanyModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("companies")
        var companies: List<String>? = null
    }
}
