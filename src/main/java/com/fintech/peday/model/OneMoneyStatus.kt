/*
 * Holds a bare reply made of a message and a numeric status code.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class OneMoneyStatus {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null
}
