/*
 * Receives payment results posted by page JavaScript, forwards them to the listener kept in the
 * shared PaymentListenerHolder and then closes the hosting activity. The holder is created on
 * demand, both at construction and before each callback. Nothing happens unless a listener is
 * registered, so with no listener the activity stays open.
 */
package com.open.open_web_sdk

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import com.open.open_web_sdk.model.TransactionDetails
import org.json.JSONException
import org.json.JSONObject
import payment.sdk.internal.PaymentListenerHolder

internal class WebViewJavaScriptInterface(activity: Activity) {

    private val mActivity: Activity = activity;
    var singleton: PaymentListenerHolder? = null

    init {
        if (PaymentListenerHolder.instance == null) {
            PaymentListenerHolder.instance = PaymentListenerHolder()
        }
        singleton = PaymentListenerHolder.instance
    }

    private fun isListenerRegistered(): Boolean {
        if (PaymentListenerHolder.instance == null) {
            PaymentListenerHolder.instance = PaymentListenerHolder()
        }
        return PaymentListenerHolder.instance!!.listener != null
    }

    @JavascriptInterface
    fun onError(message: String) {
        if (isListenerRegistered()) {
            if (singleton != null) {
                PaymentListenerHolder.instance!!.listener!!.onError(message)
            }
            mActivity.finish()
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun onSuccess(response: String) {
        if (isListenerRegistered()) {
            Log.e("onSuccess", "onSuccess  $response")
            // response must be a JSON object with payment_id, payment_token_id and status strings;
            // a missing key or malformed text throws JSONException before the listener runs or the
            // activity finishes.
            val jsonObject = JSONObject(response)
            val transactionDetails = TransactionDetails()
            transactionDetails.paymentId = jsonObject.getString("payment_id")
            transactionDetails.paymentTokenId = jsonObject.getString("payment_token_id")
            transactionDetails.status = jsonObject.getString("status")
            if (singleton != null) {
                PaymentListenerHolder.instance!!.listener!!.onTransactionCompleted(transactionDetails)
            }
            mActivity.finish()
        }
    }
}
