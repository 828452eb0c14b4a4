/*
 * Gson model whose bank list sits one level down, under data.bank, unlike BankListModel's flat
 * list.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class BankModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("bank")
        var bank: List<Bank>? = null
    }

    class Bank {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        /**
         * Gives the bank name, or empty when null, wherever the item is printed.
         */
        override fun toString(): String = name ?: ""
    }
}
