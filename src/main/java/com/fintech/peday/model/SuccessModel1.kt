package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class SuccessModel1 {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null
}
