/*
 * Shows a loan's key-facts web page in a WebView, built from the fragment's "id" argument and
 * BuildConfig.BASE_URL. onCreate caches the host activity and the app-named private
 * SharedPreferences. onCreateView inflates the layout. onViewCreated then configures the WebView
 * and installs a client that keeps navigation inside the view and toggles the loading bar, and
 * only then starts the load.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import java.net.URLEncoder

class KeyFactFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after the fragment is attached, so the host activity is present here.
        mActivity = activity!!
        sharedPreferences = mActivity.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_key_fact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Callers must put an "id" string in the arguments; it becomes the URL-encoded loan_id
        // query value, e.g. id "42" gives "?loan_id=42".
        val id = arguments?.getString("id")

        val urlData = "?loan_id=" + URLEncoder.encode(id,"UTF-8")
        val url = "${BuildConfig.BASE_URL}lms/key-facts$urlData"

        val settings = requireView().findViewById<WebView>(R.id.noticeWeb).settings
        settings.javaScriptEnabled = true
        val bar = requireView().findViewById<ProgressBar>(R.id.loading)

        // The bar starts hidden; the client below shows it when it takes over a navigation and
        // hides it again when any page finishes.
        bar.visibility = View.GONE
        requireView().findViewById<WebView>(R.id.noticeWeb).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.noticeWeb).settings.useWideViewPort = true

        requireView().findViewById<WebView>(R.id.noticeWeb).webViewClient = object : WebViewClient() {
            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // When FragmentUtils.isSafeFragment says no, the navigation is swallowed and
                // nothing loads, so requireView is never reached on a detached fragment.
                if (!FragmentUtils.isSafeFragment(this@KeyFactFrag)) return true
                val bar = requireView().findViewById<ProgressBar>(R.id.loading)
                bar.visibility = View.VISIBLE
                view.loadUrl(url)
                Logger.printLog("Finished Url", url)
                // Returning true tells the WebView that this client handled the URL itself, so the
                // page opens in this view rather than in an outside browser.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!FragmentUtils.isSafeFragment(this@KeyFactFrag)) return
                val bar = requireView().findViewById<ProgressBar>(R.id.loading)
                bar.visibility = View.GONE
                Logger.printLog("Finished Url", url)
            }
        }
        // The load starts only after the client is set, so the first page's finish also reaches
        // onPageFinished.
        requireView().findViewById<WebView>(R.id.noticeWeb).loadUrl(url)
    }
}
