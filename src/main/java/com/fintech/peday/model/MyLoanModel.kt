/*
 * Holds the JSON reply that lists a customer's loans. Each Data row gives amount, product, EMI
 * type and status fields, and a key missing from the reply leaves its field null.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyLoanModel {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: List<MyLoanModel.Data>? = null

    class Data : Serializable {
        @SerializedName("amount")
        var amount: String? = null

        @SerializedName("created")
        var created: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("product_id")
        var productId: String? = null

        @SerializedName("customer_id")
        var customerId: String? = null

        @SerializedName("emi_type")
        var emiType: String? = null

        /**
         * Unlike the string fields around it, emi_due is read as a Boolean.
         */
        @SerializedName("emi_due")
        var emiDue: Boolean? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("close_emi")
        var emiClose: String? = null

        /**
         * Read from the reason key, though the property is called remark.
         */
        @SerializedName("reason")
        var remark: String? = null
    }
}
