/*
 * Holds the JSON reply that lists a loan's instalment rows: a message, a numeric status and a list
 * of Data entries. Each entry carries amounts, dates, agent details, nested comments and late
 * charges. Gson fills each field from the key in its @SerializedName, so a key missing from the
 * reply leaves that field null.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MyLoanEmiModel {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("data")
    var data: List<MyLoanEmiModel.Data>? = null


    /**
     * One instalment row. Its nested Comment and LateCharge are Serializable too, so a whole row
     * with its lists can go through Java serialization.
     */
    class Data : Serializable {
        @SerializedName("agent_code")
        var agentCode: String? = null

        @SerializedName("agent_name")
        var agentName: String? = null

        @SerializedName("amount")
        var amount: String? = null

        /**
         * The JSON key is cash_time while the property is cashDate, so keep the key if the
         * property is renamed.
         */
        @SerializedName("cash_time")
        var cashDate: String? = null

        @SerializedName("cash_status")
        var cashStatus: String? = null

        @SerializedName("comment_new")
        var commentList: List<Comment>? = null

        @SerializedName("created")
        var created: String? = null

        @SerializedName("disscount")
        var disscount: String? = null

        @SerializedName("due_date")
        var dueDate: String? = null

        @SerializedName("id")
        var id: String? = null

        @SerializedName("late_charge")
        var lateCharge: List<LateCharge>? = null

        @SerializedName("loan_id")
        var loanId: String? = null

        @SerializedName("payment_date")
        var paymentDate: String? = null

        @SerializedName("payment_status")
        var paymentStatus: String? = null

        @SerializedName("remain_amount_1")
        var remainAmount: String? = null

        @SerializedName("transaction_id")
        var transactionId: String? = null


        class Comment : Serializable {

            @SerializedName("addon")
            var addon: String? = null

            @SerializedName("comment")
            var comment: String? = null
        }

        class LateCharge : Serializable {

            @SerializedName("amount")
            var amount: String? = null
        }
    }
}
