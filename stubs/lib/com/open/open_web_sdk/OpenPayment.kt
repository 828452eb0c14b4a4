// Stand-in for the payment SDK's entry point (com.open.open_web_sdk.OpenPayment), whose source the
// first commit lacks. It only opens the SDK's payment page; nothing here reports a payment, so an
// EMI stays unpaid unless the gateway's page itself calls the JavaScript bridge.
package com.open.open_web_sdk

import android.app.Activity
import android.content.Intent
import com.open.open_web_sdk.listener.PaymentStatusListener
import com.open.open_web_sdk.ui.OpenWebViewActivity
import payment.sdk.internal.PaymentListenerHolder

class OpenPayment private constructor(
    private val activity: Activity,
    private val paymentToken: String,
    private val accessKey: String,
    private val environment: Environment
) {
    enum class Environment { UAT, LIVE, SANDBOX }

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        if (PaymentListenerHolder.instance == null) {
            PaymentListenerHolder.instance = PaymentListenerHolder()
        }
        PaymentListenerHolder.instance!!.listener = listener
    }

    // The extras OpenWebViewActivity reads
    fun startPayment() {
        activity.startActivity(
            Intent(activity, OpenWebViewActivity::class.java)
                .putExtra("paymentToken", paymentToken)
                .putExtra("accessKey", accessKey)
                .putExtra("environment", environment.name)
        )
    }

    class Builder {
        private var activity: Activity? = null
        private var paymentToken: String? = null
        private var accessKey: String? = null
        private var environment = Environment.UAT

        fun with(activity: Activity) = apply { this.activity = activity }
        fun setPaymentToken(paymentToken: String) = apply { this.paymentToken = paymentToken }
        fun setAccessKey(accessKey: String) = apply { this.accessKey = accessKey }
        fun setEnvironment(environment: Environment) = apply { this.environment = environment }
        fun build() = OpenPayment(activity!!, paymentToken!!, accessKey!!, environment)
    }
}
