/*
 * Shows a server-rendered notice page in an AdvancedWebView, loaded by a POST that carries the id
 * from the fragment arguments. onCreate saves the host activity and opens the app-named private
 * preferences. onViewCreated then sets up the web view to run JavaScript and open zoomed out to
 * the page width. It registers a listener that shows the loading spinner while a page loads and
 * hides it when the page finishes, and only then sends the request.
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
import com.fintech.peday.BuildConfig
import com.fintech.peday.R
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger
import im.delight.android.webview.AdvancedWebView
import java.net.URLEncoder

class NoticeFrag : Fragment() {
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs after the fragment is attached, so activity is set here; the !! throws if
        // it is not.
        mActivity = activity!!
        sharedPreferences = mActivity.getSharedPreferences(
            getString(R.string.app_name),
            Context.MODE_PRIVATE
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.frag_notice, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var id = arguments?.getString("id")
        // For an id of "A 1", the body becomes "id=A+1&type=1", since URLEncoder turns the space
        // into a plus.
        var postData = "id=" + URLEncoder.encode(id, "UTF-8") + "&type=1"
        // The path is added straight onto BASE_URL, so BASE_URL is expected to end in a slash.
        var url = BuildConfig.BASE_URL + "lms/customer/santion"
        // Each call looks up notice_web again, but every lookup returns the same view instance.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).getSettings()
            .setJavaScriptEnabled(true)
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).getSettings()
            .setUseWideViewPort(true)
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).getSettings()
            .setLoadWithOverviewMode(true)
        // A scale of 1, with the wide viewport and overview mode, opens the page zoomed out so its
        // full width fits.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).setInitialScale(1)
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).getSettings()
            .setBuiltInZoomControls(true)
        var progressBar = requireView().findViewById<ProgressBar>(R.id.loading)
        // The spinner starts hidden, and onPageStarted shows it once the POST begins loading.
        progressBar.visibility = View.GONE
        // The listener is set before postUrl, so the first load's start and finish callbacks reach
        // the spinner.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).setListener(
            mActivity,
            object : AdvancedWebView.Listener {
                override fun onPageStarted(url: String?, favicon: Bitmap?) {
                    // Callbacks can arrive after the user has left this screen, and requireView
                    // throws once the view is gone, so the guard runs first.
                    if (!FragmentUtils.isSafeFragment(this@NoticeFrag)) return
                    var progressBar = requireView().findViewById<ProgressBar>(R.id.loading)
                    progressBar.visibility = View.VISIBLE
                    Logger.printLog("Started Url", url)
                }

                override fun onPageFinished(url: String?) {
                    if (!FragmentUtils.isSafeFragment(this@NoticeFrag)) return
                    var progressBar = requireView().findViewById<ProgressBar>(R.id.loading)
                    progressBar.visibility = View.GONE
                    Logger.printLog("Finished Url", url)
                }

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
        // Keeps http resources out of an https notice page, as the page runs JavaScript.
        requireView().findViewById<AdvancedWebView>(R.id.notice_web).setMixedContentAllowed(false)
        // The notice page is loaded by POSTing the form-encoded id
        requireView().findViewById<AdvancedWebView>(R.id.notice_web)
            .postUrl(url, postData.toByteArray())

    }

}
