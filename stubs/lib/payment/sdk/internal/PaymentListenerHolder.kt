// Stand-in for the payment SDK's (com.open.open_web_sdk) listener holder, whose source the first
// commit lacks: keeps the app's listener for the page's JavaScript bridge.
package payment.sdk.internal

import android.os.Handler
import android.os.Looper
import com.open.open_web_sdk.listener.PaymentStatusListener
import com.open.open_web_sdk.model.TransactionDetails

class PaymentListenerHolder {
    companion object {
        var instance: PaymentListenerHolder? = null
    }

    // The bridge calls from the web view's JavaScript thread; the app's listener is reached on
    // the main thread.
    var listener: PaymentStatusListener? = null
        set(value) {
            field = if (value == null) null else object : PaymentStatusListener {
                override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
                    onMain { value.onTransactionCompleted(transactionDetails) }
                }

                override fun onError(message: String) {
                    onMain { value.onError(message) }
                }
            }
        }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
