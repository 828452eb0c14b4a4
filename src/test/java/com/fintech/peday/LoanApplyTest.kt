/*
 * Robolectric tests for browsing loan products and applying. They launch MainActivity as a given
 * customer, sometimes an agent, open the catalogue, product list or LoanDetailFrag, and drive
 * Apply through the OTP dialog, the credit-score dialog and the submitted dialog. They check
 * results against the same API the app calls. Helpers fetch products from that API, open a detail
 * screen and wait for its user model, and find dialogs by a view they contain. Other tests leave a
 * screen while its progress dialog is up, and feed CreditScoreCallback hand-made scores to check
 * the eligibility messages.
 */
package com.fintech.peday

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.TestSupport.api
import com.fintech.peday.GroupCTestSupport.dialogWith
import com.fintech.peday.GroupCTestSupport.launch
import com.fintech.peday.GroupCTestSupport.messageOf
import com.fintech.peday.GroupCTestSupport.newCustomer
import com.fintech.peday.TestSupport.open
import com.fintech.peday.TestSupport.screen
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.TICK
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.fragments.CreditScoreCallback
import com.fintech.peday.fragments.LoanDetailFrag
import com.fintech.peday.fragments.ProductsFrag
import com.fintech.peday.model.CreditScoreModel
import com.fintech.peday.model.ProductType
import com.fintech.peday.utility.CustomProgress
import com.fintech.peday.utility.FragmentUtils
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import stubs.server.LenderServer
import java.util.concurrent.TimeUnit

/** Group C, issue 8: the product catalogue, loan products, loan detail and applying (J-E1..J-E7). */
@RunWith(RobolectricTestRunner::class)
class LoanApplyTest {

    /**
     * productType answers with a list of types, each holding products; type and index pick one,
     * e.g. product(1, 0) is the first product of the second type. This throws on a null body or an
     * index out of range.
     */
    private fun product(type: Int, index: Int): ProductType = api.productType("").execute().body()!!.data[type].data[index]

    private fun detail(a: MainActivity, p: ProductType): LoanDetailFrag {
        // The product is handed to the screen as a Serializable under "data"; polling modelUser
        // waits for the user details so that Apply can use them.
        val f = open(a, FragmentUtils._LOAN_DETAIL_FRAG, android.os.Bundle().apply { putSerializable("data", p) }) as LoanDetailFrag
        assertTrue(waitUntil(TICK) { f.modelUser != null })
        return f
    }

    /** Picks the monthly plan, accepts the charges and taps Apply (a second after the screen opened). */
    private fun apply(f: LoanDetailFrag) {
        val v = f.requireView()
        // Choosing r_BtnEmi is why the stored loan later has emiType "emi".
        v.findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).performClick()
        v.findViewById<AppCompatCheckBox>(R.id.check_accept).isChecked = true
        // Idling for two seconds of looper time runs pending work and moves the clock past the
        // first second, so the Apply tap is not too early.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        v.findViewById<AppCompatButton>(R.id.btn_apply_loan).performClick()
    }

    /** Enters the OTP the stand-in sent to the phone into the OTP dialog. */
    private fun enterOtp(phone: String, otp: String? = null) {
        // Dialogs are found by a view they contain, so the test waits until one holding verifyOtp
        // exists.
        assertTrue(waitUntil(TICK) { dialogWith(R.id.verifyOtp) != null })
        val d = dialogWith(R.id.verifyOtp)!!
        // With no otp given, the code LenderServer last recorded for this phone is entered; tests
        // pass "000000" when they want the check to fail.
        d.findViewById<EditText>(R.id.edit_otp).setText(otp ?: LenderServer.lastOtp(phone))
        d.findViewById<View>(R.id.verifyOtp).performClick()
    }

    /**
     * AlertDialog shows its message in android.R.id.message, which is how the credit result dialog
     * is recognised.
     */
    private fun creditDialog() = dialogWith(android.R.id.message)

    /** Whether the screen's progress spinner is up, i.e. its request is still unanswered. */
    private fun showing(p: CustomProgress) =
        (CustomProgress::class.java.getDeclaredField("dialog").apply { isAccessible = true }.get(p) as android.app.Dialog).isShowing

    /** Leaves the screen, as Back does, before the main looper delivers the pending answer, then lets it arrive. */
    private fun leaveBeforeTheAnswer(a: MainActivity, p: CustomProgress) {
        // The spinner must still be up, so the answer has not arrived; the wait afterwards
        // requires the answer to be handled, closing it, after the screen is gone.
        assertTrue(showing(p))
        a.supportFragmentManager.popBackStackImmediate()
        assertTrue(waitUntil(TICK) { !showing(p) })
    }

    @Test // J-E1
    fun catalogueHasOneTabPerTypeWithItsProducts() {
        val f = open(launch("1", "9876543210"), FragmentUtils._PRODUCTS_FRAG)
        val tabs = f.requireView().findViewById<TabLayout>(R.id.tab_layout)
        // Two tabs means two product types; the first lists two products and the second, once
        // selected, lists one.
        assertTrue(waitUntil(TICK) { tabs.tabCount == 2 })
        val list = f.requireView().findViewById<RecyclerView>(R.id.product_recycler)
        assertEquals(2, list.adapter!!.itemCount)
        tabs.getTabAt(1)!!.select()
        assertEquals("Business Loan", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.txtLoan).text)
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test // leaving the catalogue or the loan detail while a request runs
    fun leavingWhileARequestRunsDoesNotCrash() {
        var a = launch("1", "9876543210")
        // openFragment with executePendingTransactions attaches the catalogue without idling the
        // looper, so its request is still pending.
        FragmentUtils.openFragment(FragmentUtils._PRODUCTS_FRAG, android.os.Bundle())
        a.supportFragmentManager.executePendingTransactions()
        leaveBeforeTheAnswer(a, (screen(a) as ProductsFrag).customProgress)
        // The OTP request, the OTP check and the application itself.
        a = launch("1", "9876543210")
        var f = detail(a, product(0, 0))
        apply(f)
        leaveBeforeTheAnswer(a, f.customProgress)
        a = launch("1", "9876543210")
        f = detail(a, product(0, 0))
        apply(f)
        // A wrong OTP is entered so that the OTP check is the request pending when the screen is
        // left.
        enterOtp("9876543210", "000000")
        leaveBeforeTheAnswer(a, f.customProgress)
        val (id, phone) = newCustomer()
        a = launch(id, phone)
        f = detail(a, product(0, 0))
        f.requireView().findViewById<AppCompatRadioButton>(R.id.r_BtnEmi).performClick()
        // applyLoan is called directly instead of through the button, so the application request
        // itself is the one left pending.
        f.applyLoan()
        leaveBeforeTheAnswer(a, f.customProgress)
    }

    @Test // J-E2
    fun loanProductCardOpensItsDetail() {
        val a = launch("1", "9876543210")
        val list = open(a, FragmentUtils._LOAN_PRODUCTS_FRAG).requireView().findViewById<RecyclerView>(R.id.product_recycler)
        assertTrue(waitUntil(TICK) { list.findViewHolderForAdapterPosition(0) != null })
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.loanCard).performClick()
        assertTrue(waitUntil(TICK) { a.supportFragmentManager.findFragmentById(R.id.main_frame) is LoanDetailFrag })
        val detail = a.supportFragmentManager.findFragmentById(R.id.main_frame) as LoanDetailFrag
        // The first card of the list must open the detail of "Starter 10K".
        assertEquals("Starter 10K", detail.products.name)
        assertEquals(FragmentUtils._LOAN_DETAIL_FRAG, FragmentUtils.currentScreen)
    }

    @Test // J-E3
    fun detailShowsChargesAndOfferedPlansAndAgentGetsVirtualAccount() {
        val (id, phone) = newCustomer()
        // For the second type's first product, the screen must show 20% interest, a Rs. 100 fee,
        // no EDI plan, and EMI and yearly plans.
        val v = detail(launch(id, phone, agent = true), product(1, 0)).requireView()
        assertEquals("20%", v.findViewById<TextView>(R.id.txt_roi).text)
        assertEquals("Rs. 100", v.findViewById<TextView>(R.id.txt_collection_fee).text)
        assertEquals(View.GONE, v.findViewById<View>(R.id.edi_layout).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.emi_layout).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.yearly_layout).visibility)
        // The agent's customer had no virtual account: the screen creates it on the stand-in.
        assertTrue(waitUntil(TICK) { api.getKycDetails(id).execute().body()!!.data!!.virtualAccount!!.isNotEmpty() })
    }

    @Test // J-E3 when the KYC reply has no data: the screen still asks for the virtual account
    fun agentsCustomerWithoutKycDataDoesNotCrash() {
        // Customer 999999's KYC reply has no data; once the progress closes, modelUser must hold a
        // null data and nothing must have thrown.
        val f = detail(launch("999999", "9000000099", agent = true), product(1, 0))
        assertTrue(waitUntil(TICK) { !showing(f.customProgress) })
        assertEquals(null, f.modelUser!!.data)
    }

    @Test // J-E4
    fun missingDetailsAreAskedForAndStored() {
        val (id, phone) = newCustomer()
        val f = detail(launch(id, phone, "Test"), product(0, 0))
        apply(f)
        assertTrue(waitUntil(TICK) { dialogWith(R.id.spinEducation) != null })
        val d = dialogWith(R.id.spinEducation)!!
        // Spinner positions are picked so that education position 3 is stored as Graduate on the
        // server.
        d.findViewById<Spinner>(R.id.spinEducation).setSelection(3)
        d.findViewById<EditText>(R.id.editTotalDependant).setText("2")
        d.findViewById<EditText>(R.id.editTotalExperience).setText("5")
        d.findViewById<Spinner>(R.id.spinEmploymentType).setSelection(2)
        d.findViewById<Spinner>(R.id.spinAnyLiveLoan).setSelection(2)
        d.findViewById<View>(R.id.editLivingSince).performClick()
        // Living-since opens a year picker, whose txtYes must be confirmed before the details
        // dialog's own txtYes.
        dialogWith(R.id.yearPicker)!!.findViewById<View>(R.id.txtYes).performClick()
        d.findViewById<View>(R.id.txtYes).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.txtPopupMessage) != null })
        assertTrue(dialogWith(R.id.txtPopupMessage)!!.findViewById<TextView>(R.id.txtPopupMessage).text.startsWith("Details Updated Successfully"))
        assertEquals("Graduate", api.getKycDetails(id).execute().body()!!.data!!.education)
        // The screen reloads the KYC record, so Apply on it now goes on to the OTP.
        assertTrue(waitUntil(TICK) { f.modelUser?.data?.education == "Graduate" })
        apply(f)
        assertTrue(waitUntil(TICK) { dialogWith(R.id.verifyOtp) != null })
    }

    @Test // J-E7, then J-E5 with the stand-in's score
    fun otpConfirmsBeforeTheCreditCheck() {
        val f = detail(launch("1", "9876543210"), product(0, 0))
        apply(f)
        enterOtp("9876543210", "000000")
        // A wrong code shows the otp_verification_failed toast and keeps the OTP dialog, which the
        // second enterOtp uses.
        assertTrue(waitUntil(TICK) { toast() == f.getString(R.string.otp_verification_failed) })
        enterOtp("9876543210")
        assertTrue(waitUntil(TICK) { creditDialog() != null })
        // After the right code the OTP dialog is gone, and the credit dialog must quote the
        // creditScore from the customer's KYC record.
        assertEquals(null, dialogWith(R.id.verifyOtp))
        val score = api.getKycDetails("1").execute().body()!!.data!!.creditScore
        assertTrue(messageOf(creditDialog())!!.contains(score!!))
    }

    @Test // J-E6
    fun applyingStoresTheLoanAndReturnsHome() {
        val a = launch("1", "9876543210")
        val f = detail(a, product(0, 0))
        apply(f)
        enterOtp("9876543210")
        assertTrue(waitUntil(TICK) { creditDialog() != null })
        (creditDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitUntil(TICK) { dialogWith(R.id.btnOk) != null })
        assertEquals(f.getString(R.string.loan_application_submitted), dialogWith(R.id.btnOk)!!.findViewById<TextView>(R.id.txtMessage).text.toString())
        // The newest loan in myLoans must have status "0" and emiType "emi".
        val loan = api.myLoans("1").execute().body()!!.data!!.last()
        assertEquals("0", loan.status)
        assertEquals("emi", loan.emiType)
        dialogWith(R.id.btnOk)!!.findViewById<View>(R.id.btnOk).performClick()
        assertTrue(waitUntil(TICK) { FragmentUtils.currentScreen == FragmentUtils._DASHBOARD_FRAG })
    }

    @Test // J-E5 rules: eligible, not eligible and no score
    fun eligibilityFollowsTheScore() {
        val f = detail(launch("1", "9876543210"), product(0, 0))
        // check builds a model with one score, hands it to CreditScoreCallback.onResponse with a
        // Call that is never executed, returns the dialog's message and dismisses the dialog so
        // the next check finds only its own.
        fun check(value: String): String? {
            val model = CreditScoreModel().apply { data = listOf(CreditScoreModel.Score().apply { this.value = value }) }
            CreditScoreCallback(f).onResponse(api.creditScore("1", "", "", "", "", "", "", "", ""), Response.success(model))
            assertTrue(waitUntil(TICK) { creditDialog() != null })
            val m = messageOf(creditDialog())
            creditDialog()!!.dismiss()
            return m
        }
        // 700 must pass with its score in the message, 600 gets the not-eligible text and "none"
        // gets the no-score text.
        assertTrue(check("700")!!.contains("700"))
        assertEquals("You are not eligible for the loan as your credit score is below expected.", check("600"))
        assertEquals(f.getString(R.string.We_do_not_find_your_credit_score_apply_loan), check("none"))
        // At least one toast must also have been shown during these checks.
        assertNotNull(toast())
    }
}
