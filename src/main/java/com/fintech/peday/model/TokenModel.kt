package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

/**
 * Payment gateway token: status is "created" when the token can be used.
 */
class TokenModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("status")
    var status: String? = null
}
