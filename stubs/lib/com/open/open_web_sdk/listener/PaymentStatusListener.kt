// Stand-in for the payment SDK's (com.open.open_web_sdk) result listener, whose source the first
// commit lacks.
package com.open.open_web_sdk.listener

import com.open.open_web_sdk.model.TransactionDetails

interface PaymentStatusListener {
    fun onTransactionCompleted(transactionDetails: TransactionDetails)
    fun onError(message: String)
}
