/*
 * Gson model of a status and a list of name/value pairs, both kept as strings.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class CreditScoreModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: List<Score>? = null

    class Score {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("value")
        var value: String? = null
    }
}
