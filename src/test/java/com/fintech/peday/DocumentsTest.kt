/*
 * Checks the document screens (sanction letters, key facts, notices, policy) and the UPI QR
 * screens. Each document test opens a screen in a launched MainActivity and reads the address its
 * WebView was given: loadUrl through Robolectric's shadow, postUrl through PostingWebView. It
 * compares that address to a BASE_URL path and then fetches the page with OkHttp to check its
 * text. It ends by leaving the screen and replaying page events on the WebViewClient, to check
 * that late events do not throw. The QR tests check ShowQrCodeActivity's decoded QR text and the
 * query parameters built by ConstUtils.getQrCodePath.
 */
package com.fintech.peday

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.fintech.peday.TestSupport.api
import com.fintech.peday.GroupCTestSupport.approvedLoan
import com.fintech.peday.GroupCTestSupport.emis
import com.fintech.peday.GroupCTestSupport.launch
import com.fintech.peday.GroupCTestSupport.newCustomer
import com.fintech.peday.TestSupport.open
import com.fintech.peday.GroupCTestSupport.qrText
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.TICK
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.ShowQrCodeActivity
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import stubs.server.LenderServer

/** Group C, issue 8: sanction letters, key facts, notices, policy and the UPI QR screens (J-F9..J-F11, J-F13, J-F14, J-I5). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DocumentsTest.PostingWebView::class])
class DocumentsTest {

    /** Robolectric's web view keeps loadUrl's address; this also keeps what postUrl sends. */
    @Implements(WebView::class)
    class PostingWebView : ShadowWebView() {
        /**
         * Null until postUrl is called, then the last address and form body joined by '?'. For
         * example, body "id=5&type=2" sent to ".../santion" gives ".../santion?id=5&type=2", the
         * form the tests compare against.
         */
        var posted: String? = null

        /**
         * Replaces WebView.postUrl for every WebView in this class's tests, so nothing is loaded
         * and only the request is recorded.
         */
        @Implementation
        protected fun postUrl(url: String, postData: ByteArray) {
            posted = url + "?" + String(postData)
        }
    }

    private fun web(f: Fragment, id: Int): PostingWebView = Shadow.extract(f.requireView().findViewById<WebView>(id))

    /** The stand-in's page at the address (with the form values a POST would send). */
    private fun page(address: String, post: Boolean = false): String {
        // For a POST, this undoes the join that posted makes: the part before the first '?' is the
        // URL and the rest is the form body. A GET keeps its query in the URL.
        val (url, form) = if (post) address.substringBefore('?') to address.substringAfter('?') else address to null
        val req = Request.Builder().url(url)
        if (form != null) req.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form))
        // Returns the body as text without checking the status code. The !! fails if there is no
        // body.
        return OkHttpClient().newCall(req.build()).execute().body()!!.string()
    }

    /** Opens a tabbed screen and returns its pager once its first page has a view. */
    /** The user goes back from screen f while its page (in f or one of its tabs) is still loading; the page's late events come after. */
    private fun leaveWhileLoading(f: Fragment, tab: Fragment, id: Int, url: String) {
        // The view and its client are taken before the pop, because requireView fails once the
        // fragment's view is destroyed.
        val view = tab.requireView().findViewById<WebView>(id)
        val client = web(tab, id).webViewClient
        assertTrue(f.parentFragmentManager.popBackStackImmediate())
        // Replays a page's events in order (started, link followed, finished) after the screen is
        // gone.
        client.onPageStarted(view, url, null)
        client.shouldOverrideUrlLoading(view, url)
        client.onPageFinished(view, url)
    }

    private fun pager(id: Int, customerId: String, phone: String): Pair<Fragment, ViewPager> {
        val f = open(launch(customerId, phone), id)
        // Waits until one of the tabs has created its view, which means the pager's first page is
        // shown.
        assertTrue(waitUntil(TICK) { f.childFragmentManager.fragments.any { it.view != null } })
        // The key facts screen names its pager pagerNotice. The sanction and notice screens use
        // pager_notice.
        return f to f.requireView().findViewById(if (id == FragmentUtils._KEYFACT_STATEMENT) R.id.pagerNotice else R.id.pager_notice)
    }

    @Test // J-F9
    fun sanctionLetterTabPerLoan() {
        val (id, phone) = newCustomer()
        val loan = approvedLoan(id)
        // A second loan application means one tab per loan, so the screen shows two tabs.
        api.applyLoan(id, "2", "fni").execute()
        val (f, pager) = pager(FragmentUtils._SANCTION_LETTER, id, phone)
        assertEquals(2, pager.adapter!!.count)
        assertEquals("Loan Id - ${loan.id}", pager.adapter!!.getPageTitle(0))
        val posted = web(f.childFragmentManager.fragments.first { it.view != null }, R.id.notice_web).posted!!
        // Sanction letters are posted with type=2 and the loan id.
        assertEquals(BuildConfig.BASE_URL + "lms/customer/santion?id=${loan.id}&type=2", posted)
        assertTrue(page(posted, post = true).contains("is sanctioned"))
        leaveWhileLoading(f, f.childFragmentManager.fragments.first { it.view != null }, R.id.notice_web, posted)
    }

    @Test // J-F10
    fun keyFactsTabPerLoan() {
        val (id, phone) = newCustomer()
        val loan = approvedLoan(id)
        val (f, pager) = pager(FragmentUtils._KEYFACT_STATEMENT, id, phone)
        // Only the one approved loan is shown, so there is a single tab.
        assertEquals(1, pager.adapter!!.count)
        val tab = f.childFragmentManager.fragments.first { it.view != null }
        val url = web(tab, R.id.noticeWeb).lastLoadedUrl
        assertEquals(BuildConfig.BASE_URL + "lms/key-facts?loan_id=${loan.id}", url)
        assertTrue(page(url).contains("Key facts statement"))
        leaveWhileLoading(f, tab, R.id.noticeWeb, url)
    }

    @Test // J-F11: one notice per due EMI of the KYC record; a customer with none is told so
    fun noticesOnlyForDueEmis() {
        val (id, phone) = newCustomer()
        val loan = approvedLoan(id)
        val f = open(launch(id, phone), FragmentUtils._NOTICE)
        // With an approved loan but no EMI due yet, the screen only toasts and never gets a pager
        // adapter.
        assertTrue(waitUntil(TICK) { toast() == "No Notice Found" })
        assertEquals(FragmentUtils._NOTICE, FragmentUtils.currentScreen)
        assertEquals(null, f.requireView().findViewById<ViewPager>(R.id.pager_notice).adapter)
        // Forty days on, the first monthly EMI is overdue.
        LenderServer.backdateLoan(loan.id!!, 40)
        val (g, pager) = pager(FragmentUtils._NOTICE, id, phone)
        assertEquals(1, pager.adapter!!.count)
        val tab = g.childFragmentManager.fragments.first { it.view != null }
        val posted = web(tab, R.id.notice_web).posted!!
        // The notice is posted with type=1 and the id of the first EMI, not the loan.
        assertEquals(BuildConfig.BASE_URL + "lms/customer/santion?id=${emis(loan.id!!)[0].id}&type=1", posted)
        assertTrue(page(posted, post = true).contains("are due"))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, tab.requireView().findViewById<WebView>(R.id.notice_web).settings.mixedContentMode) // the page runs JavaScript
        leaveWhileLoading(g, tab, R.id.notice_web, posted)
    }

    @Test // J-F13
    fun policyPageFromTheStandIn() {
        // Seeded customer 1. The policy page sits directly in the fragment, so f is passed as both
        // screen and tab.
        val f = open(launch("1", "9876543210"), FragmentUtils._POLICY)
        val url = web(f, R.id.notice_web).lastLoadedUrl
        assertEquals(BuildConfig.BASE_URL + "lms/customer/Policy", url)
        assertTrue(page(url).contains("Policy"))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, f.requireView().findViewById<WebView>(R.id.notice_web).settings.mixedContentMode) // the page runs JavaScript
        leaveWhileLoading(f, f, R.id.notice_web, url)
    }

    @Test // J-F14
    fun upiQrForTheGivenVpa() {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShowQrCodeActivity::class.java)
            .putExtra("name", "Asha Patil").putExtra("vpa", "asha@hdfc").putExtra("amount", "250")
        val a = Robolectric.buildActivity(ShowQrCodeActivity::class.java, intent).setup().get()
        assertEquals("Asha Patil", a.findViewById<TextView>(R.id.txtName).text)
        assertEquals("asha@hdfc", a.findViewById<TextView>(R.id.txtUpi).text)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rlLayout).visibility)
        // The space in the name is percent-encoded in the payment link. The amount extra does not
        // appear in the expected text.
        assertEquals("upi://pay?pa=asha@hdfc&pn=Asha%20Patil&cu=INR", qrText(a.findViewById(R.id.imgQrCode1)))
    }

    @Test // J-I5: the remote QR image address carries each value as its own query parameter
    fun qrImageAddress() {
        // Query values are decoded by Uri, so "A & B" coming back whole shows the ampersand was
        // encoded in the address.
        val full = Uri.parse(ConstUtils.getQrCodePath("A & B", "ab@upi", "EMI 1", "10.00", "T1", "P1", "svg"))
        assertEquals("A & B", full.getQueryParameter("name"))
        assertEquals("10.00", full.getQueryParameter("amount"))
        assertEquals("T1", full.getQueryParameter("txnReference"))
        // The overload without an amount puts only name, vpa and format in the query.
        val short = Uri.parse(ConstUtils.getQrCodePath("A", "ab@upi", "EMI 1", "T1", "P1", "png"))
        assertEquals(setOf("name", "vpa", "format"), short.queryParameterNames)
    }
}
