package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class CreateVirtualModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    /**
     * Read without a null check, so it starts as an empty Data; a missing key keeps that.
     */
    @SerializedName("data")
    var data: Data = Data()

    class Data {
        @SerializedName("status")
        var status: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("vpa")
        var vpa: String? = null
    }
}
