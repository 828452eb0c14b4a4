/*
 * Gson model of a status and a flat list of BankModel.Bank entries.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class BankListModel {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("data")
    val data: List<BankModel.Bank?>? = null
}
