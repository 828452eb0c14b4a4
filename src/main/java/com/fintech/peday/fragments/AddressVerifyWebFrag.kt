/*
 * Shows a web page inside the app by taking a URL from the fragment's arguments and loading it in
 * an AdvancedWebView set up for JavaScript, zoom and fit-to-width display. A listener on the web
 * view shows the spinner when each page starts and hides it when that page finishes, so the
 * spinner follows navigation inside the view.
 */
package com.fintech.peday.fragments

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.fintech.peday.R
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import im.delight.android.webview.AdvancedWebView

class AddressVerifyWebFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is kept for registering the web view listener below; onCreate runs while
        // the fragment is attached, so getActivity() is non-null here.
        mActivity = getActivity()!!
        sharedPreferences = getActivity()!!.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_address_verify_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The caller must pass arguments: with arguments but no "url" key the default applies,
        // while with no arguments url is null and the !! on the loadUrl line throws.
        val bundle = arguments
        val url = bundle?.getString("url", "")
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).settings.javaScriptEnabled =
            true
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).settings.useWideViewPort = true
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).settings.loadWithOverviewMode = true
        // With wide viewport and overview mode on, an initial scale of 1 opens the page zoomed out
        // to its full width, and built-in zoom lets the user enlarge it.
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).setInitialScale(1)
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).settings.builtInZoomControls = true
        // The spinner starts hidden and afterwards is driven only by the listener below.
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).setListener(
            mActivity,
            object : AdvancedWebView.Listener {
                override fun onPageStarted(url: String?, favicon: Bitmap?) {
                    // Page callbacks can arrive after the view is gone, when requireView() would
                    // throw, so the update is skipped unless FragmentUtils.isSafeFragment accepts
                    // this fragment.
                    if (!FragmentUtils.isSafeFragment(this@AddressVerifyWebFrag)) return
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility =
                        View.VISIBLE
                    Logger.printLog("Started Url", url)
                }

                override fun onPageFinished(url: String?) {
                    if (!FragmentUtils.isSafeFragment(this@AddressVerifyWebFrag)) return
                    requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    Logger.printLog("Finished Url", url)
                }

                // Errors, download requests and external page requests get no handling.
                override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {

                }

                override fun onDownloadRequested(
                    url: String?,
                    suggestedFilename: String?,
                    mimeType: String?,
                    contentLength: Long,
                    contentDisposition: String?,
                    userAgent: String?
                ) {

                }

                override fun onExternalPageRequest(url: String?) {

                }

            }, 1101
        )
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).setMixedContentAllowed(false)
        // Loading comes last so the listener and settings above already hold for the first
        // request.
        requireView().findViewById<AdvancedWebView>(R.id.addressWeb).loadUrl(url!!)
    }
}
