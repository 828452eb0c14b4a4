/*
 * Walks the sign-in flow of MainActivity under Robolectric against LenderServer: number check, OTP
 * entry and resend, the session written to preferences, sign-up for unknown numbers and the forced
 * logout of an inactive account. The helpers chain together. toOtp resets the app and reaches the
 * OTP screen, enterOtp types a code into the Pinview and taps verify, and signIn joins them using
 * the code LenderServer last recorded for the number. Screen changes arrive asynchronously, so
 * steps that need the server wait with waitUntil, while local validation toasts are read at once.
 * Which screen a number reaches depends on the customer and agent records that standIn returns.
 */
package com.fintech.peday

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.GroupATestSupport.click
import com.fintech.peday.GroupATestSupport.find
import com.fintech.peday.GroupATestSupport.launchTo
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupATestSupport.reset
import com.fintech.peday.GroupATestSupport.screen
import com.fintech.peday.GroupATestSupport.standIn
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.GroupATestSupport.toasted
import com.fintech.peday.GroupATestSupport.type
import com.fintech.peday.GroupATestSupport.view
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.fragments.DashBoardFrag
import com.fintech.peday.fragments.LoginFrag
import com.fintech.peday.fragments.OtpFrag
import com.fintech.peday.fragments.SplashFrag
import com.fintech.peday.fragments.StaffDashboardFrag
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.goodiebag.pinview.Pinview
import com.norvino.styleoak.fragments.SignUpFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.LenderServer
import java.time.LocalDate
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Issue 6 (b): sign-in, OTP, session, sign-up, forced logout. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Resource strings come from the application context, so expected toasts match the current
     * language.
     */
    private fun str(id: Int) = TestSupport.app.getString(id)

    /**
     * Each call starts with reset(), so every signIn also drops the previous session; the tests
     * that sign in several numbers in a row rely on this.
     */
    private fun toOtp(mobile: String): ActivityController<MainActivity> {
        reset()
        val c = launchTo(LoginFrag::class.java)
        type(c, R.id.edit_mobile, mobile)
        click(c, R.id.login_btn)
        assertTrue(waitUntil { screen(c) is OtpFrag })
        return c
    }

    private fun enterOtp(c: ActivityController<MainActivity>, otp: String) {
        // The code is set on the first EditText inside the Pinview rather than on the Pinview
        // itself.
        find(view<Pinview>(c, R.id.pinview), EditText::class.java)!!.setText(otp)
        click(c, R.id.verifyBtn)
    }

    /**
     * Uses the OTP that LenderServer recorded for this number, so no code is hard-coded.
     */
    private fun signIn(mobile: String): ActivityController<MainActivity> =
        toOtp(mobile).also { enterOtp(it, LenderServer.lastOtp(mobile)) }

    @Test
    fun signInRefusesAWrongNumberAndSendsAnOtpToAGoodOne() {
        reset()
        val c = launchTo(LoginFrag::class.java)
        // The five-digit number is refused without waiting, and the login screen stays.
        type(c, R.id.edit_mobile, "98765")
        click(c, R.id.login_btn)
        assertEquals(str(R.string.enter_valid_mobile_no), toast())
        assertTrue(screen(c) is LoginFrag)
        type(c, R.id.edit_mobile, "9876543210")
        click(c, R.id.login_btn)
        assertTrue(waitUntil { screen(c) is OtpFrag })
        // The OTP screen shows the number with a +91- prefix.
        assertEquals("+91-9876543210", view<TextView>(c, R.id.txt_mobile).text.toString())
        assertNotNull(LenderServer.lastOtp("9876543210"))
    }

    @Test
    fun aWrongOtpIsRefusedAndAfterTheCountdownANewOneCanBeSent() {
        val c = toOtp("9876543210")
        // A five-digit code is refused locally. The wrong six-digit code below needs a server
        // reply and so a wait.
        enterOtp(c, "12345")
        assertEquals(str(R.string.enter_valid_otp), toast())
        val first = LenderServer.lastOtp("9876543210")
        // Picks whichever of two six-digit codes differs from the one sent, so this entry is
        // always wrong.
        enterOtp(c, if (first == "000000") "111111" else "000000")
        assertTrue(waitUntil { toasted(str(R.string.otp_verification_failed)) })
        assertTrue(screen(c) is OtpFrag)
        assertFalse(prefs.getBoolean(ConstUtils.USER_SESSON, false))

        val timer = view<TextView>(c, R.id.txt_resent_timer)
        // Advancing the main looper by 61 seconds runs out the countdown, and the label turns into
        // the resend action.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        assertEquals("RESEND OTP", timer.text.toString())
        timer.performClick()
        // A new OTP must be recorded and the label must count seconds again before the second tap
        // is tried.
        assertTrue(waitUntil { LenderServer.lastOtp("9876543210") != first })
        assertTrue(waitUntil { timer.text.endsWith(" sec") })
        // while the new countdown runs, a tap on the label starts no second request (its progress would show)
        timer.performClick()
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        enterOtp(c, LenderServer.lastOtp("9876543210"))
        // The newly sent code succeeds; arrival is checked through the screen id that
        // FragmentUtils.currentScreen holds.
        assertTrue(waitUntil { FragmentUtils.currentScreen == FragmentUtils._DASHBOARD_FRAG })
    }

    @Test
    fun signInStartsACustomerOrAgentSessionAndTurnsAwayOthers() {
        var c = signIn("9876543210")
        assertTrue(waitUntil { screen(c) is DashBoardFrag })
        val p = prefs
        assertEquals("1", p.getString(ConstUtils.USER_ID, ""))
        assertEquals("9876543210", p.getString(ConstUtils.USER_PHONE, ""))
        // A customer session needs both USER_SESSON and IS_USER_LOGIN to be true.
        assertTrue(p.getBoolean(ConstUtils.USER_SESSON, false) && p.getBoolean(ConstUtils.IS_USER_LOGIN, false))
        assertTrue(toasted(str(R.string.login_sccessfull)))
        // the splash stored the push token and device id, and the sign-in handed both to the lender
        @Suppress("UNCHECKED_CAST")
        val customer = (standIn("customers") as Map<String, Map<String, Any?>>)["1"]!!
        assertTrue(p.getString(ConstUtils.FCM_TOKEN, "")!!.isNotEmpty() && p.getString(ConstUtils.DEVICE_ID, "")!!.isNotEmpty())
        // Matching the stored values against the customer record shows that sign-in sent both the
        // token and the device id.
        assertEquals(p.getString(ConstUtils.FCM_TOKEN, ""), customer["device_token"])
        assertEquals(p.getString(ConstUtils.DEVICE_ID, ""), customer["device_id"])

        c = signIn("9000000001")
        assertTrue(waitUntil { screen(c) is StaffDashboardFrag })
        assertEquals("1", p.getString(ConstUtils.AGENT_ID, ""))
        assertEquals("AGT001", p.getString(ConstUtils.STAFF_REFERRAL, ""))
        // The default of true makes this fail if the flag is missing rather than written false.
        assertFalse(p.getBoolean(ConstUtils.IS_USER_LOGIN, true))
        assertEquals(Calendar.getInstance().get(Calendar.DATE), p.getInt(ConstUtils.AGENT_LOGIN_DATE, 0))

        // an agent whose account is older than two days and who marked no attendance is blocked
        @Suppress("UNCHECKED_CAST")
        val agent = (standIn("agents") as Map<String, MutableMap<String, Any>>)["1"]!!
        // The agent record is shared state, so finally restores today's date even if an assertion
        // fails, keeping the agent usable afterwards.
        agent["created"] = LocalDate.now().minusDays(5).toString()
        try {
            c = signIn("9000000001")
            // The block shows in a custom popup whose txtPopupMessage contains "blocked", and the
            // app stays on OTP.
            assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtPopupMessage)?.text?.contains("blocked") == true })
            assertTrue(screen(c) is OtpFrag)
            assertFalse(prefs.getBoolean(ConstUtils.USER_SESSON, false))
        } finally {
            agent["created"] = LocalDate.now().toString()
        }

        // an inactive customer gets a message and no session
        c = signIn("9876500000")
        assertTrue(waitUntil { toasted(str(R.string.accountNot_active_logout)) })
        assertFalse(prefs.getBoolean(ConstUtils.USER_SESSON, false))

        // an unknown number goes on to sign-up with the number filled in
        c = signIn("9123456789")
        assertTrue(waitUntil { screen(c) is SignUpFrag })
        // Sign-up opens with editMobile already filled with the number.
        assertEquals("9123456789", view<EditText>(c, R.id.editMobile).text.toString())
    }

    @Test
    fun signUpRegistersTheCustomerAndStoresTheSessionEveryScreenReads() {
        val c = signIn("9123400001")
        assertTrue(waitUntil { screen(c) is SignUpFrag })
        click(c, R.id.signUpBtn)
        // An empty form fails first on the full name, a local check read without waiting.
        assertEquals(str(R.string.Enter_Full_Name), toast())
        type(c, R.id.editFullName, "Neha Rao")
        type(c, R.id.editEmail, "neha@mail.test")
        type(c, R.id.editStaffReferral, "NOPE")
        click(c, R.id.signUpBtn)
        // The referral rejection text is a literal, not a resource string, and appears only after
        // a wait.
        assertTrue(waitUntil { toasted("Invalid referral code") })
        type(c, R.id.editStaffReferral, "AGT001")
        click(c, R.id.signUpBtn)
        assertTrue(waitUntil { screen(c) is DashBoardFrag })
        val id = prefs.getString(ConstUtils.USER_ID, "")!!
        // The new id must differ from 1 and 2, the ids of the customers already known.
        assertTrue(id.isNotEmpty() && id != "1" && id != "2")
        assertTrue(prefs.getBoolean(ConstUtils.USER_SESSON, false) && prefs.getBoolean(ConstUtils.IS_USER_LOGIN, false))

        // the next start opens the customer home; the stand-in now knows the number as this customer
        FragmentUtils.currentScreen = 0
        // With the stored session and currentScreen set back to 0, a relaunch lands on the
        // customer home without signing in.
        assertTrue(screen(launchTo(DashBoardFrag::class.java)) is DashBoardFrag)
        val again = signIn("9123400001")
        assertTrue(waitUntil { screen(again) is DashBoardFrag })
        // Signing in again now finds the registered customer and returns the same USER_ID instead
        // of opening sign-up.
        assertEquals(id, prefs.getString(ConstUtils.USER_ID, ""))

        // the staff referral code is optional: a customer without one is registered too
        val other = signIn("9123400077")
        assertTrue(waitUntil { screen(other) is SignUpFrag })
        // Only name and email are typed here, and registration still succeeds.
        type(other, R.id.editFullName, "Ravi Kumar")
        type(other, R.id.editEmail, "ravi@mail.test")
        click(other, R.id.signUpBtn)
        assertTrue(waitUntil { screen(other) is DashBoardFrag })
        assertTrue(toasted(str(R.string.Registration_Successful)))
    }

    @Test
    fun anInactiveAccountIsLoggedOutKeepingOnlyTheLanguage() {
        // Stores "hi" as the app language, the one key that must survive the logout.
        reset(language = "hi")
        // A ready-made session for customer 2 with the inactive number reaches the dashboard
        // without signing in.
        prefs.edit().putBoolean(ConstUtils.USER_SESSON, true).putBoolean(ConstUtils.IS_USER_LOGIN, true)
            .putString(ConstUtils.USER_ID, "2").putString(ConstUtils.USER_PHONE, "9876500000").apply()
        val c = launchTo(DashBoardFrag::class.java)
        val message = c.get().getString(R.string.accountNot_active_logout)
        // The message is taken from the activity so it matches the Hindi resources shown in the
        // AlertDialog.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text == message })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the looper after the positive button lets the logout finish before preferences
        // are read.
        ShadowLooper.idleMainLooper()
        // the splash that follows stores the push token and device id again
        assertEquals(mapOf("app_lang" to "hi"), prefs.all - ConstUtils.FCM_TOKEN - ConstUtils.DEVICE_ID)
        assertTrue(waitUntil { screen(c) is SplashFrag })
    }
}
