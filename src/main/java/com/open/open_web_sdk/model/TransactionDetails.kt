/*
 * Holds the three string fields parsed from a successful payment callback.
 */
package com.open.open_web_sdk.model

class TransactionDetails {
    var paymentId: String? = null
    var paymentTokenId: String? = null
    var status: String? = null

}
