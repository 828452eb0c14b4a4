/*
 * Holds the JSON reply for products: a message, a numeric status and a Data object whose products
 * list carries each product's pricing fields. Here data is a single object, not a list, so the
 * products sit one level deeper, under data.products. A key missing from the reply leaves its
 * field null.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProductModel {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: Data? = null

    /**
     * Not Serializable itself; only each Product is, so Java serialization works on a Product but
     * not on this wrapper.
     */
    class Data {
        @SerializedName("products")
        var products: List<Product>? = null

        class Product : Serializable {
            @SerializedName("amount")
            var amount: String? = null

            @SerializedName("created")
            var created: String? = null

            @SerializedName("edi")
            var edi: String? = null

            @SerializedName("emi")
            var emi: String? = null

            @SerializedName("ewi")
            var ewi: String? = null

            @SerializedName("fni")
            var fni: String? = null

            @SerializedName("format_created")
            var formatCreated: String? = null

            @SerializedName("group_id")
            var groupId: String? = null

            @SerializedName("group_name")
            var groupName: String? = null

            @SerializedName("id")
            var id: String? = null

            @SerializedName("insurance")
            var insurance: String? = null

            @SerializedName("intrest_income")
            var intrestIncome: String? = null

            @SerializedName("name")
            var name: String? = null

            @SerializedName("processing_fee")
            var processingFee: String? = null

            @SerializedName("roi")
            var roi: String? = null

            /**
             * sno is the only numeric field in Product; every other field is a string, even
             * amounts and rates.
             */
            @SerializedName("sno")
            var sno: Int? = null

            @SerializedName("status")
            var status: String? = null

            @SerializedName("total_income")
            var totalIncome: String? = null

            @SerializedName("up_front")
            var upFront: String? = null

            @SerializedName("verification_charges")
            var verificationCharges: String? = null
        }
    }
}
