package payment.sdk.internal

import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PaymentWebViewClient : WebViewClient() {
    var clearHistoryOnFinish: Boolean = false
    // Set by OpenWebViewActivity when the user cancels and the payment page is loaded again
    var cancelled: Boolean = false

    // Only http(s) links are loaded in the view; the navigation is always consumed
    fun loadHttpUrl(view: WebView, url: String): Boolean {
        Log.e("url", "" + url)
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url)
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Runs once per set flag, clearing history after the next page finishes so back navigation
        // cannot return past that page.
        if (clearHistoryOnFinish) {
            clearHistoryOnFinish = false
            view?.clearHistory()
        }
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return loadHttpUrl(view, url)
    }


    /**
     * The deprecated String overload goes through the same filter as the request overload, so both
     * paths treat links alike.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        Log.e("url", "" + url)
        return loadHttpUrl(view, url)
    }
}
