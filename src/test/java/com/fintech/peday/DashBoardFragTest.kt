/*
 * Drives the home screen (DashBoardFrag) of MainActivity under Robolectric against LenderServer
 * and checks three things: which cards and button labels each KYC state gives, which screen each
 * menu entry and view opens, and the dialogs along the way (disclaimer, guidelines, logout, credit
 * score). Each test sets up a session with GroupB1TestSupport or TestSupport helpers and launches
 * the activity. home() then waits until the fragment has a model, and the test either clicks views
 * or passes a crafted KYC record straight to the fragment's callback through render(). The
 * fragment's requests are asynchronous, so tests poll with waitUntil or settle. Where a late
 * answer could reach a later test, the test waits for it before it ends.
 */
package com.fintech.peday

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.photo
import com.fintech.peday.TestSupport.uploadPan
import com.fintech.peday.TestSupport.uploadStatement
import com.fintech.peday.TestSupport.kyc
import com.fintech.peday.GroupB1TestSupport.launch
import com.fintech.peday.TestSupport.open
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.TestSupport.screen
import com.fintech.peday.GroupB1TestSupport.session
import com.fintech.peday.GroupB1TestSupport.settle
import com.fintech.peday.GroupB1TestSupport.signedInCustomer
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.activity.MyDocumentActivity
import com.fintech.peday.activity.MyProfileDetails
import com.fintech.peday.fragments.AddressVerifyWebFrag
import com.fintech.peday.fragments.CreditScoreFrag
import com.fintech.peday.fragments.DashBoardFrag
import com.fintech.peday.fragments.DashBoardFragGetKycDetailsCallback
import com.fintech.peday.fragments.KYCFormFrag
import com.fintech.peday.fragments.KeyFactPagerFrag
import com.fintech.peday.fragments.LoanProductsFrag
import com.fintech.peday.fragments.MyLoansFrag
import com.fintech.peday.fragments.NoticePagerFrag
import com.fintech.peday.fragments.NotificationFrag
import com.fintech.peday.fragments.PolicyFrag
import com.fintech.peday.fragments.ProductsFrag
import com.fintech.peday.fragments.SanctionPagerFrag
import com.fintech.peday.fragments.StatementUploadFrag
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.github.lzyzsd.circleprogress.ArcProgress
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import stubs.server.LenderServer
import java.time.Duration

/**
 * Several tests share seeded customers 1 and 2 on the server. The test that rejects customer 1's
 * KYC approves it again right after reloading, so later tests still find it approved.
 */
@RunWith(RobolectricTestRunner::class)
class DashBoardFragTest {

    private fun home(a: MainActivity): DashBoardFrag {
        val home = open(a, FragmentUtils._DASHBOARD_FRAG) as DashBoardFrag
        // Reading model fails until the fragment has set it, so runCatching turns each poll into a
        // plain true or false.
        assertTrue(waitUntil { runCatching { home.model }.isSuccess })
        return home
    }

    /**
     * Every AlertDialog shown so far in the test, dismissed ones included, so a count tells how
     * many were ever opened, not how many are open now.
     */
    private fun alerts() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()

    /**
     * Reads the dialog's standard message view. The !! fails for a dialog that has no such view.
     */
    private fun message(d: AlertDialog) = d.findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Hands the home a KYC record as the stand-in's answer would arrive. */
    private fun render(home: DashBoardFrag, data: String, top: String = "") {
        // top is spliced in after the default "emiPay":false. Passing ,"emiPay":true adds a second
        // key, and the test relies on the parse keeping that later value.
        val model = Gson().fromJson("""{"status":1,"emiPay":false$top,"data":{$data}}""", KycDetailsModel::class.java)
        // The call from getKycDetails("0") is only passed along as the callback's call argument
        // and is never executed. The response is the parsed model itself.
        DashBoardFragGetKycDetailsCallback(home).onResponse(api.getKycDetails("0"), Response.success(model))
        // Runs the UI work that the callback posted, so the binding can be checked right after
        // render returns.
        ShadowLooper.idleMainLooper()
    }

    /**
     * A profile with parents, a company and an address, but no due EMI and no virtual account.
     * Tests append the statement and the verification flags. A later "due_emi" in the appended
     * text repeats the key, as in the approved case.
     */
    private val complete = """"father_name":"F","mother_name":"M","customer_professional_detail":[{"company_name":"C"}],
        "address1":"A1","address2":"A2","city":"Pune","state":"MH","due_emi":[],"virtual_account":[]"""

    @Test
    fun splashOpensTheHomeWithTheNewCustomersBoardAndTheDisclaimerOnce() {
        signedInCustomer(disclaimerSeen = false)
        val a = launch()
        // The splash asks the stand-in for an update and routes after 3 s.
        assertTrue(waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); screen(a) is DashBoardFrag })
        val home = screen(a) as DashBoardFrag
        assertTrue(waitUntil { alerts().isNotEmpty() })
        assertEquals(FragmentUtils._DASHBOARD_FRAG, FragmentUtils.currentScreen)
        with(home.binding) {
            assertEquals("Apply now", btnApply.text.toString())
            assertTrue(btnApply.isEnabled)
            assertEquals(View.VISIBLE, btnApplyNew.visibility)
            assertEquals(View.GONE, layoutStatementUpload.visibility)
            assertEquals(View.GONE, layoutApplyLoan.visibility)
        }
        // The only alert at this point is the disclaimer; accepting it must clear SHOW_DISCLAIMER.
        alerts()[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(prefs.getBoolean(ConstUtils.SHOW_DISCLAIMER, true))
        val before = home.model
        // Loads the home again; since alerts() also counts dismissed dialogs, a size of 1 proves
        // the disclaimer did not open a second time.
        home.getKYCDetails()
        assertTrue(waitUntil { home.model !== before })
        assertEquals(1, alerts().size)
    }

    @Test
    fun everyEntryOfTheHomeOpensItsScreen() {
        signedInCustomer()
        val a = launch()
        home(a)
        val menu = listOf(FragmentUtils._SANCTION_LETTER to SanctionPagerFrag::class,
            FragmentUtils._KEYFACT_STATEMENT to KeyFactPagerFrag::class, FragmentUtils._POLICY to PolicyFrag::class)
        for ((item, screen) in menu) {
            // clickMenuItem returns true only if the activity handled the item.
            assertTrue(shadowOf(a).clickMenuItem(item))
            settle()
            assertEquals(screen, screen(a)!!::class)
            // Pops back to the home and asserts settle's result before the next entry, so each
            // click starts from the dashboard.
            FragmentUtils.fm!!.popBackStack()
            assertTrue(settle())
        }
        // These two entries start activities instead of fragments. nextStartedActivity takes each
        // started intent in turn, so the order of checks matters.
        shadowOf(a).clickMenuItem(DashBoardFrag._MY_DOCUMENTS)
        assertEquals(MyDocumentActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        shadowOf(a).clickMenuItem(DashBoardFrag._MY_PROFILE)
        assertEquals(MyProfileDetails::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Each entry opens its screen (some screens record another id, so the shown class is checked).
        val entries = listOf(
            R.id.btnApplyNew to KYCFormFrag::class, R.id.layoutDashboard to KYCFormFrag::class,
            R.id.btnUpload to StatementUploadFrag::class, R.id.btnApplyLoan to LoanProductsFrag::class,
            R.id.layoutLoanAmount to MyLoansFrag::class,
            R.id.creditScoreLayout to CreditScoreFrag::class, R.id.rlLayout to NotificationFrag::class,
            R.id.txtNotifCount to NotificationFrag::class, R.id.btnViewNotice to NoticePagerFrag::class
        )
        for ((view, screen) in entries) {
            // Every entry is found and clicked on the home's own view, which is on screen again
            // after each pop.
            screen(a)!!.requireView().findViewById<View>(view).performClick()
            settle()
            assertEquals(screen, screen(a)!!::class)
            // Back home, whose own request is awaited: its answer is dropped once another screen is shown.
            FragmentUtils.fm!!.popBackStack()
            assertTrue(settle())
            assertTrue(screen(a) is DashBoardFrag)
        }
        // Products last; its answer is awaited so that it cannot land in the next test.
        screen(a)!!.requireView().findViewById<View>(R.id.btnExplore).performClick()
        // Runs main-looper tasks one at a time, at most 20, stopping as soon as ProductsFrag is
        // shown.
        for (i in 1..20) if (screen(a) !is ProductsFrag) shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(ProductsFrag::class, screen(a)!!::class)
        assertTrue(settle())
    }

    @Test
    fun guidelinesMustBeAcceptedBeforeTheKycStep() {
        signedInCustomer()
        val a = launch()
        val home = home(a)
        // The guidelines dialog comes from the Apply button. Pressing yes with the check box
        // unticked must only toast and keep the dialog open.
        home.binding.btnApply.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<View>(R.id.txtYes)!!.performClick()
        assertEquals("Accept guidelines to proceed", toast())
        assertTrue(dialog.isShowing)
        // No closes the dialog and leaves the home as the current screen.
        dialog.findViewById<View>(R.id.txtNo)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(FragmentUtils._DASHBOARD_FRAG, FragmentUtils.currentScreen)

        home.binding.btnApply.performClick()
        val again = ShadowDialog.getLatestDialog() as AlertDialog
        // Only after the box is ticked does yes close the dialog and move to the KYC form.
        again.findViewById<android.widget.CheckBox>(R.id.check)!!.isChecked = true
        again.findViewById<View>(R.id.txtYes)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(again.isShowing)
        assertTrue(screen(a) is KYCFormFrag)
    }

    @Test
    fun boardShowsPendingApprovedRejectedAndStatementStates() {
        session("1")
        val a = launch()
        val home = home(a)
        val b = home.binding
        // Everything filled in, verification still running.
        render(home, """$complete,"bank_statement":"s.pdf","approved":"0","aadhar_verified":"1","pan_verified":"1","bank_statement_verified":"0"""")
        assertEquals("Pending", b.btnApply.text.toString())
        assertFalse(b.btnApply.isEnabled)
        assertEquals("Pending", b.btnUpload.text.toString())
        assertEquals(View.GONE, b.layoutApplyLoan.visibility)
        assertEquals(View.GONE, b.btnApplyNew.visibility)
        // Approved: apply-loan card, due-EMI notice.
        render(home, """$complete,"bank_statement":"s.pdf","approved":"1","aadhar_verified":"1","pan_verified":"1","bank_statement_verified":"1","due_emi":["9"]""", ""","emiPay":true""")
        assertEquals("Approved", b.btnApply.text.toString())
        assertEquals("Approved", b.btnUpload.text.toString())
        assertEquals(View.VISIBLE, b.layoutApplyLoan.visibility)
        assertEquals(View.VISIBLE, b.layoutNotice.visibility)
        assertEquals(View.GONE, b.layoutVerifyAddress.visibility)
        // Statement still missing: upload offered, loan hidden.
        render(home, complete)
        assertEquals(View.VISIBLE, b.layoutStatementUpload.visibility)
        assertEquals(View.GONE, b.layoutApplyLoan.visibility)
        assertEquals("Pending", b.btnApply.text.toString())
        // Rejected by the back office (seeded customer 1 has a full profile): the reason shows and every action waits.
        LenderServer.rejectKyc("1", "Blurred PAN")
        val before = home.model
        // Loads through the real server. A new model object signals that the rejected record has
        // arrived and been rendered.
        home.getKYCDetails()
        assertTrue(waitUntil { home.model !== before })
        // Restores the approval at once; the views checked next already show the rejected state.
        LenderServer.approveKyc("1")
        assertEquals(View.VISIBLE, b.layoutReject.visibility)
        assertEquals("Blurred PAN", b.txtRejectReason.text.toString())
        // While rejected, all five actions are disabled and labelled Pending.
        for (v in listOf(b.btnApply, b.btnUpload, b.btnVerifyAddress, b.btnApplyLoan, b.btnViewNotice)) {
            assertFalse(v.isEnabled)
            assertEquals("Pending", v.text.toString())
        }
    }

    @Test
    fun approvedRecordAsksForPanAgainOrKeepsTheVirtualAccount() {
        // Seeded customer 1, approved with a PAN scan nothing could be read from.
        session("1")
        uploadStatement("1")
        // A three-byte PAN upload gives an image that nothing can be read from, so the approved
        // record makes the home prompt for the PAN again.
        uploadPan("1", byteArrayOf(1, 2, 3))
        LenderServer.approveKyc("1")
        val a = launch()
        home(a)
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // The readable photo is uploaded and the KYC approved again before the prompt is accepted,
        // so the record is in order when the PAN screen returns to the home.
        uploadPan("1", photo())
        LenderServer.approveKyc("1")
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(FragmentUtils._PANCARD_UPLOAD_FRAG, FragmentUtils.currentScreen)
        FragmentUtils.fm!!.popBackStack()
        ShadowLooper.idleMainLooper()
        // A UPI id already stored must survive a virtual account whose vpa is empty. For example,
        // "old@bank" stays while va_7, VA7 and BANK0000001 are stored.
        prefs.edit().putString(ConstUtils.USER_UPI, "old@bank").commit()
        val approved = """$complete,"bank_statement":"s.pdf","approved":"1","aadhar_verified":"1","pan_verified":"1","bank_statement_verified":"1""""
        render(screen(a) as DashBoardFrag, """$approved,"virtual_account":[{"vpa":"","virtual_accounts_id":"va_7","virtual_account_number":"VA7","virtual_account_ifsc_code":"BANK0000001"}]""")
        assertEquals("old@bank", prefs.getString(ConstUtils.USER_UPI, ""))
        assertEquals("va_7", prefs.getString(ConstUtils.USER_VA_ID, ""))
        assertEquals("VA7", prefs.getString(ConstUtils.USER_VA_NUMBER, ""))
        assertEquals("BANK0000001", prefs.getString(ConstUtils.USER_VA_IFSC, ""))
    }

    @Test
    fun approvedCustomerWithoutAccountGetsOneCreatedOnTheStandIn() {
        // Seeded customer 1 has a full profile; with its statement in and the KYC approved the home
        // turns to the virtual account, which it has none of yet.
        session("1")
        uploadStatement("1")
        LenderServer.approveKyc("1")
        assertTrue(kyc("1").virtualAccount.isNullOrEmpty())
        val a = launch()
        ConstUtils.virtualAccountHitCount = 2 // two earlier loads of the home in this run
        home(a)
        // Account creation runs on its own request, so the test waits until a non-blank UPI id is
        // stored.
        assertTrue(waitUntil { !prefs.getString(ConstUtils.USER_UPI, "").isNullOrBlank() })
        // Stored values must match the first virtual account the server now holds for customer 1.
        assertEquals(kyc("1").virtualAccount!![0].vpa, prefs.getString(ConstUtils.USER_UPI, ""))
        assertEquals(kyc("1").virtualAccount!![0].virtualAccountNumber, prefs.getString(ConstUtils.USER_VA_NUMBER, ""))
    }

    @Test
    fun logoutAsksFirstAndKeepsOnlyTheLanguage() {
        signedInCustomer()
        val a = launch()
        home(a)
        shadowOf(a).clickMenuItem(DashBoardFrag._LOGOUT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(prefs.getBoolean(ConstUtils.USER_SESSON, false))
        shadowOf(a).clickMenuItem(DashBoardFrag._LOGOUT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // the splash that follows stores the push token and device id again
        assertEquals(setOf("app_lang"), prefs.all.keys - ConstUtils.FCM_TOKEN - ConstUtils.DEVICE_ID)
        assertEquals(FragmentUtils._SPLASH_FRAG, FragmentUtils.currentScreen)
    }

    @Test
    fun addressVerificationOpensTheRecordsPage() {
        val id = signedInCustomer()
        val a = launch()
        // The page address is the server's address-verify path with the customer id as its query
        // value.
        val url = BuildConfig.BASE_URL + "lms/address-verify?id=$id"
        home(a).binding.btnVerifyAddress.performClick()
        ShadowLooper.idleMainLooper()
        val page = screen(a) as AddressVerifyWebFrag
        val web = page.requireView().findViewById<android.webkit.WebView>(R.id.addressWeb)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode) // the page runs JavaScript
        // The page is still loading when the customer goes back.
        assertTrue(a.supportFragmentManager.popBackStackImmediate())
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        shadowOf(web).webViewClient.onPageFinished(web, url)
    }

    @Test
    fun creditScoreShowsGaugeOrAsksForKycOrLogsOut() {
        // Seeded customer 1 has a PAN; a credit check stores the score in the KYC record.
        session("1")
        api.creditScore("1", "Asha Patil", "12-05-1990", "Pune", "27", "411038", "9876543210", "ABCPP1234K", "Suresh Patil").execute()
        // The expected values follow the score the server stored, so the test does not depend on
        // its exact number.
        val score = kyc("1").creditScore!!.toInt()
        var a = launch()
        val frag = open(a, FragmentUtils._CREDIT_SCORE) as CreditScoreFrag
        assertTrue(waitUntil { frag.requireView().findViewById<View>(R.id.score_layout).visibility == View.VISIBLE })
        // Maps the score to its band label; for example, 700 is above 669 and at most 739, so it
        // gives "Good".
        val rating = when {
            score <= 579 -> "Very Poor"; score <= 669 -> "Fair"; score <= 739 -> "Good"; score <= 799 -> "Very Good"; score <= 850 -> "Excellent"; else -> "Bad"
        }
        assertEquals(rating, frag.requireView().findViewById<ArcProgress>(R.id.arc_progress).bottomText)
        // The gauge climbs in steps of 10 and stops on the score itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(score, frag.requireView().findViewById<ArcProgress>(R.id.arc_progress).progress.toInt())
        assertEquals("Asha Patil's", frag.requireView().findViewById<TextView>(R.id.txtName).text.toString())

        // No PAN yet: the customer is sent to complete the KYC.
        signedInCustomer()
        a = launch()
        // The home is opened first so that accepting the no-PAN prompt has a dashboard to return
        // to.
        open(a, FragmentUtils._DASHBOARD_FRAG)
        open(a, FragmentUtils._CREDIT_SCORE)
        assertTrue(waitUntil { alerts().any { it.isShowing } })
        // The newest alert still showing is the prompt. Earlier dialogs remain in alerts(), so the
        // last showing one is picked.
        val ask = alerts().last { it.isShowing }
        assertEquals(app().getString(R.string.Your_credit_score_details_not_found_Please_complete_your_KYC), message(ask))
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(screen(a) is DashBoardFrag)

        // An inactive account (seeded customer 2) is logged out.
        session("2")
        a = launch()
        open(a, FragmentUtils._CREDIT_SCORE)
        // Seeded customer 2 is inactive: opening credit score must show the inactive-account
        // logout message.
        assertTrue(waitUntil { alerts().any { it.isShowing && message(it) == app().getString(R.string.accountNot_active_logout) } })
    }

    private fun app() = TestSupport.app
}
