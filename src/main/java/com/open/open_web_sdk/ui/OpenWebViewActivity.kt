/*
 * Hosts the payment page in a WebView whose address depends on the environment, and lets the user
 * back out through a confirmation dialog. onCreate reads the payment token, access key and
 * environment name from the intent, then builds the page. The JavaScript bridge registered as
 * PaymentInterface lets the page report success or error, and either report closes the activity.
 * Back presses never leave directly: they always open the dialog, whose Yes action either asks the
 * page to cancel or reloads the page and marks the shared web client as cancelled.
 */
package com.open.open_web_sdk.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.open.open_web_sdk.OpenPayment
import com.open.open_web_sdk.R
import com.open.open_web_sdk.WebViewJavaScriptInterface
import payment.sdk.internal.PaymentWebViewClient

/**
 * OpenWebView Opens a basic webview for the payment page and asks before cancelling the transaction.
 */

class OpenWebViewActivity : AppCompatActivity() {

    private val permissionRequestCode = 100
    private val webViewClient = PaymentWebViewClient()

    private lateinit var mPaymentToken: String
    private lateinit var mAccessKey: String
    private lateinit var mEnvironment: OpenPayment.Environment

    override fun onBackPressed() {
        // When the page has history, Yes in the dialog reloads the payment page instead of going
        // back; only when there is no history does it ask the page itself to cancel.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            showCancelDialog(false)
        } else {
            showCancelDialog(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_web_view)

        // All three extras are required: a missing one throws at !!, and an environment name that
        // is not a constant of OpenPayment.Environment makes valueOf throw.
        mPaymentToken = intent.getStringExtra("paymentToken")!!
        mAccessKey = intent.getStringExtra("accessKey")!!
        mEnvironment = OpenPayment.Environment.valueOf(intent.getStringExtra("environment")!!)

        loadPaymentPage()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty()) {
                val result = grantResults[0]
            }
        }
    }

    private fun loadPaymentPage() {
        findViewById<WebView>(R.id.webView).webViewClient = webViewClient
        findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        findViewById<WebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true
        findViewById<WebView>(R.id.webView).settings.setSupportMultipleWindows(true)

        // Mixed content is blocked on API 21 and above, where this setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<WebView>(R.id.webView).settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        findViewById<WebView>(R.id.webView).settings.allowContentAccess = true

        findViewById<WebView>(R.id.webView).webChromeClient = OpenWebChromeClient()
        // The name PaymentInterface must match the object that the page and the cancel script
        // call, such as PaymentInterface.onError.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(
            WebViewJavaScriptInterface(
                this
            ), "PaymentInterface"
        )

        when (mEnvironment) {
            OpenPayment.Environment.UAT -> {
                findViewById<WebView>(R.id.webView).loadUrl("https://uat-payments.open.money/open/redirect/layer/${mPaymentToken}/$mAccessKey")
            }
            OpenPayment.Environment.LIVE -> {
                findViewById<WebView>(R.id.webView).loadUrl("https://payments.open.money/open/redirect/layer/${mPaymentToken}/$mAccessKey")
            }
            OpenPayment.Environment.SANDBOX -> {
                findViewById<WebView>(R.id.webView).loadUrl("https://sandbox-payments.open.money/open/redirect/layer/${mPaymentToken}/$mAccessKey")
            }
        }
    }

    private fun showCancelDialog(cancelInPage: Boolean) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this@OpenWebViewActivity)
        builder.setTitle("Cancel Transaction")
        builder.setMessage("Are you sure you want to cancel this transaction.")
        builder.setCancelable(false)
        builder.setPositiveButton(
            "Yes"
        ) { dialog, _ ->
            dialog.cancel()
            when {
                cancelInPage -> {
                    // If Layer.cancel is missing or throws, the catch reports an error through the
                    // bridge, which notifies the listener and finishes this activity when a
                    // listener is registered.
                    findViewById<WebView>(R.id.webView).loadUrl("javascript: try { Layer.cancel() } catch(err){ PaymentInterface.onError('Please check your internet connection. Your transaction has been aborted.') }")
                }
                !cancelInPage -> {
                    // Reloading applies every setting again and adds the bridge again before the
                    // cancelled flag is set on the same client.
                    loadPaymentPage()
                    webViewClient.cancelled = true
                }
            }
        }
        builder.setNegativeButton(
            "No"
        ) { dialog, _ -> dialog.dismiss() }
        builder.create().show()
    }
}
