/*
 * Shows the policy page from the server in a web view with a back button and a loading spinner.
 * onCreate caches the activity and preferences, and onViewCreated sets up the web view, registers
 * the page listener and then starts the load. The listener shows the spinner when a page starts
 * and hides it when a page finishes. Each page callback first checks that the fragment is still
 * usable, because these events can arrive after its view is gone.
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
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

import im.delight.android.webview.AdvancedWebView

class PolicyFrag:Fragment() {

    /**
     * Set in onCreate and passed to the web view listener; reading it before onCreate throws.
     */
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity!!
        sharedPreferences =
            activity!!.getSharedPreferences(getString(R.string.app_name),
                Context.MODE_PRIVATE
            )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_policy,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page address is the build-time base URL plus a fixed path, so it changes with the
        // build variant.
        val url = BuildConfig.BASE_URL + "lms/customer/Policy"
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener(PolicyPopBackListener)
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).settings.javaScriptEnabled = true
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).settings.useWideViewPort = true
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).settings.loadWithOverviewMode = true
        // Together with the wide viewport and overview mode, this opens the page zoomed out as far
        // as allowed, so it fits the screen width.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).setInitialScale(1)
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).settings.builtInZoomControls = true
        // The spinner stays hidden until onPageStarted shows it.
        requireView().findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).setListener(mActivity,object : AdvancedWebView.Listener{
            override fun onPageStarted(url: String?, favicon: Bitmap?) {
                // A page event that arrives after the fragment's view is destroyed is ignored.
                if (!FragmentUtils.isSafeFragment(this@PolicyFrag)) return
                // The view is known to exist here because of the check above.
                this@PolicyFrag.view!!.findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                Logger.printLog("Started Url",url)
            }

            override fun onPageFinished(url: String?) {
                if (!FragmentUtils.isSafeFragment(this@PolicyFrag)) return
                this@PolicyFrag.view!!.findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                Logger.printLog("Finished Url",url)
            }

            override fun onPageError(code: Int, description: String?, failingUrl: String?) {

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
        },1101)
        // With mixed content off, an HTTPS page will not load HTTP resources.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).setMixedContentAllowed(false)
        // The load starts only after the listener is set, so the first page's start and finish
        // events reach the spinner.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).loadUrl(url)
    }

}
