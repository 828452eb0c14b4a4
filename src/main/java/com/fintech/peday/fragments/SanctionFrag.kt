/*
 * Shows a sanction page for one loan in a WebView by POSTing the loan id from the fragment
 * arguments to the server. onViewCreated sets up the WebView first. It installs a client that
 * keeps link navigation inside the view and toggles the loading spinner. The POST is issued last,
 * so the client is in place before any page loads.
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

class SanctionFrag : Fragment() {
    lateinit var sharedPreferences: SharedPreferences
    lateinit var mActivity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        sharedPreferences = activity?.getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_sanction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = arguments?.getString("id")
        // The id is URL-encoded into a form body, so an id of "12 3" becomes "id=12+3&type=2".
        // postUrl below sends this body as raw bytes.
        val postData = "id=" + URLEncoder.encode(id, "UTF-8") + "&type=2"
        val url=BuildConfig.BASE_URL + "lms/customer/santion"
        requireView().findViewById<WebView>(R.id.notice_web).settings
            .javaScriptEnabled = true
        // The spinner starts hidden and is shown again only when a link inside the page is
        // followed.
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        requireView().findViewById<WebView>(R.id.notice_web).settings.loadWithOverviewMode = true
        requireView().findViewById<WebView>(R.id.notice_web).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.notice_web).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning true tells the WebView that this callback has handled the navigation.
                // The link is then loaded into the same view, and nothing is loaded once
                // isSafeFragment reports false.
                if (!FragmentUtils.isSafeFragment(this@SanctionFrag)) return true
                requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                view.loadUrl(url)
                Logger.printLog("Finished Url", url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!FragmentUtils.isSafeFragment(this@SanctionFrag)) return
                requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                Logger.printLog("Finished Url", url)

            }
        }
        requireView().findViewById<WebView>(R.id.notice_web).postUrl(url, postData.toByteArray())
    }
}
