/*
 * Gson model of a login reply: status, message and the user's record under data, whose ids are
 * integers.
 */
package com.fintech.peday.model

import com.google.gson.annotations.SerializedName

class LoginModel {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Data? = null

    class Data {
        @SerializedName("customer_id")
        var customerId: Int? = null

        /**
         * Nullable like customerId; either may be absent from the reply.
         */
        @SerializedName("agent_id")
        var agentId: Int? = null

        @SerializedName("firstname")
        var firstname: String? = null

        @SerializedName("lastname")
        var lastname: String? = null

        @SerializedName("email")
        var email: String? = null

        @SerializedName("phone")
        var phone: String? = null

        @SerializedName("referral_code")
        var referralCode: String? = null

        /**
         * The record's own status, separate from the reply's outer status.
         */
        @SerializedName("status")
        var status: Int? = null

        /**
         * Private, so callers read it only through isBlock().
         */
        @SerializedName("is_block")
        private var block: Int? = null

        /**
         * Returns the raw is_block integer, or null when the key is missing.
         */
        fun isBlock(): Int? = block
    }
}
