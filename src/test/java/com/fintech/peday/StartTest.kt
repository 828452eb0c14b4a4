/*
 * Robolectric tests cover the app's start path: the first-launch language pick, the splash's GPS
 * and update checks, routing by grants and stored session, back-press handling and the guards in
 * FragmentUtils.openFragment. Each test first calls reset from GroupATestSupport with the language
 * or grants it needs, then launches MainActivity through launch or launchTo. The main looper's
 * clock is moved on with ShadowLooper or waitUntil so that the splash's delayed routing comes due.
 * Tests that edit the server's seed JSON, or stop the server, restore it in a finally block,
 * because later tests share that state.
 */
package com.fintech.peday

import android.app.ActivityManager
import android.content.ComponentName
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.GroupATestSupport.click
import com.fintech.peday.GroupATestSupport.find
import com.fintech.peday.GroupATestSupport.launch
import com.fintech.peday.GroupATestSupport.launchTo
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupATestSupport.reset
import com.fintech.peday.GroupATestSupport.screen
import com.fintech.peday.GroupATestSupport.standIn
import com.fintech.peday.GroupATestSupport.type
import com.fintech.peday.GroupATestSupport.view
import com.fintech.peday.activity.ShowQrCodeActivity
import com.fintech.peday.fragments.DashBoardFrag
import com.fintech.peday.fragments.LanguageFrag
import com.fintech.peday.fragments.LoginFrag
import com.fintech.peday.fragments.OtpFrag
import com.fintech.peday.fragments.PermissionFrag
import com.fintech.peday.fragments.SplashFrag
import com.fintech.peday.fragments.StaffDashboardFrag
import com.fintech.peday.service.MyLocationService
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** Issue 5 start and issue 6 (a): language, splash, update check, GPS, routing, permissions, back. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The safe cast gives null when no dialog has been shown or the newest one is not an
     * AlertDialog.
     */
    private fun latestAlert() = ShadowDialog.getLatestDialog() as? AlertDialog

    @Test
    fun firstLaunchPicksALanguageThenTheSplashAsksForUpdatesAndRoutesToSignIn() {
        // One round for each row of the picker, with the sign-in label expected in that language.
        for ((row, code, signIn) in listOf(Triple(0, "en", "Sign in"), Triple(1, "hi", "साइन इन करें"))) {
            // With no saved language, the launch opens the language picker before the splash.
            reset(language = null)
            val c = launch()
            val dialog = latestAlert()!!
            val list = find(dialog.window!!.decorView, ListView::class.java)!!
            // The adapter must hold exactly these two entries in this order, since the row index
            // chooses the language.
            assertEquals(listOf("English", "Hindi"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
            shadowOf(list).performItemClick(row)
            assertFalse(dialog.isShowing)
            assertEquals(code, prefs.getString("app_lang", ""))
            // recreated: the saved language is applied and the splash opens
            ShadowLooper.idleMainLooper()
            assertEquals(code, c.get().resources.configuration.locales[0].language)
            assertTrue(screen(c) is SplashFrag)
            // Each round moves the clock on by 3 s, so the splash's delayed routing comes due.
            assertTrue(waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); screen(c) is LoginFrag })
            // the sign-in screen reads in the picked language
            assertEquals(signIn, view<TextView>(c, R.id.login_btn).text.toString())
        }
    }

    @Test
    fun theSavedLanguageIsAppliedToEveryActivity() {
        reset(language = "hi")
        // Through the splash's routing, so that its update check cannot answer into the next test.
        assertEquals("hi", launchTo(LoginFrag::class.java).get().resources.configuration.locales[0].language)
        // The activity is only built and never created, so the saved language has to be in place
        // before onCreate runs.
        assertEquals("hi", Robolectric.buildActivity(ShowQrCodeActivity::class.java).get().resources.configuration.locales[0].language)
    }

    @Test
    fun backOnATopScreenExitsOnASecondPressWithinTwoSecondsAndElsewhereGoesBack() {
        reset()
        val c = launchTo(LoginFrag::class.java)
        // The first press only shows the double-press toast.
        c.get().onBackPressed()
        assertEquals(c.get().getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast())
        // Moving the clock on by 2.1 s, past the two-second window, makes the next press a first
        // press again, so the activity stays open.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        c.get().onBackPressed()
        assertFalse(c.get().isFinishing)
        // elsewhere: the OTP screen goes back to sign-in
        val location = shadowOf(c.get().getSystemService(LocationManager::class.java))
        // Counts the location listeners before the OTP screen, to compare once it has closed.
        val listening = location.locationUpdateListeners.size
        type(c, R.id.edit_mobile, "9876543210")
        click(c, R.id.login_btn)
        assertTrue(waitUntil { screen(c) is OtpFrag })
        c.get().onBackPressed()
        assertTrue(waitUntil { screen(c) is LoginFrag })
        // no fix came while the OTP screen was open, and its location request ended with it
        assertEquals(listening, location.locationUpdateListeners.size)
        assertFalse(c.get().isFinishing)
        // The window is left to lapse again, so the press from the OTP screen cannot pair with the
        // next one.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        c.get().onBackPressed()
        assertFalse(c.get().isFinishing)
        c.get().onBackPressed()
        // Two presses inside the window finish the activity, and the current screen id goes back
        // to 0.
        assertTrue(c.get().isFinishing)
        assertEquals(0, FragmentUtils.currentScreen)
    }

    @Test
    fun withGpsOffADialogSendsToSettingsOrClosesAndNothingRoutes() {
        // Both dialog buttons are checked, each after a fresh reset and launch.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            reset()
            val c = launch(gps = false)
            val dialog = latestAlert()!!
            assertTrue(dialog.findViewById<TextView>(android.R.id.message)!!.text.startsWith("GPS is disabled"))
            // Five seconds pass with the dialog open, and the splash still does not route.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
            assertTrue(screen(c) is SplashFrag)
            dialog.getButton(button).performClick()
            ShadowLooper.idleMainLooper()
            // Either button finishes the activity; only the positive one opens the location
            // settings, and the negative one starts nothing.
            assertTrue(c.get().isFinishing)
            val started = shadowOf(c.get()).nextStartedActivity
            if (button == DialogInterface.BUTTON_POSITIVE) assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started.action)
            else assertNull(started)
        }
    }

    @Test
    fun aNewerVersionOnTheServerAsksForTheUpdateInsteadOfRouting() {
        // The seed JSON is edited live, so the server answers the next update check from the
        // changed values.
        val appInfo = (standIn("seed") as JsonObject).getAsJsonObject("app")
        appInfo.addProperty("version", 4)
        try {
            // Status 1 must bring up the update dialog, while status 0 lets the splash route as
            // usual despite the newer version.
            for (status in listOf(1, 0)) {
                appInfo.addProperty("status", status)
                reset()
                val c = launch()
                if (status == 0) {
                    assertTrue(waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); screen(c) is LoginFrag })
                    continue
                }
                assertTrue(waitUntil { latestAlert()?.isShowing == true })
                val dialog = latestAlert()!!
                assertEquals(c.get().getString(R.string.app_update), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                ShadowLooper.idleMainLooper()
                assertTrue(c.get().isFinishing)
                // The positive button opens the store page for the app's package and finishes the
                // activity.
                assertEquals("market://details?id=com.fintech.peday", shadowOf(c.get()).nextStartedActivity.dataString)
                // Even after 5 s the splash does not route once the update was asked for.
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
                assertTrue(screen(c) is SplashFrag)
            }
        } finally {
            // Puts back the version and status the other tests expect.
            appInfo.addProperty("version", 3)
            appInfo.addProperty("status", 0)
        }
    }

    @Test
    fun theStartScreensStillRouteWhenTheUpdateCheckFailsOrItsAnswerIsBad() {
        val seed = standIn("seed") as JsonObject
        val appInfo = seed.getAsJsonObject("app")
        // Each case pairs a way to break the update check with the step that undoes it.
        val cases = listOf<Pair<() -> Unit, () -> Unit>>(
            // the server fails (500): it has no app record to answer from
            Pair({ seed.remove("app") }, { seed.add("app", appInfo) }),
            // the answer cannot be parsed: its version is no whole number
            Pair({ appInfo.addProperty("version", "4.1") }, { appInfo.addProperty("version", 3) }),
            // the device is offline: the server cannot be reached (it starts again, afresh, after)
            Pair({ TestSupport.standIn().stop() }, { TestSupport.standIn() }))
        for ((fail, mend) in cases) {
            // the splash as the app opens it, and the language screen put on the frame as it stands
            for (splash in listOf(true, false)) {
                reset(language = if (splash) "en" else null)
                fail()
                try {
                    val c = launch()
                    // commitNow puts the language screen in place at once, before the looper runs.
                    if (!splash) c.get().supportFragmentManager.beginTransaction().replace(R.id.main_frame, LanguageFrag()).commitNow()
                    // In every case the start screens still reach sign-in once the clock has moved
                    // past the splash delay.
                    assertTrue(waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); screen(c) is LoginFrag })
                } finally {
                    // Mending in finally keeps a failed case from leaving the server broken for
                    // the next one.
                    mend()
                }
            }
        }
    }

    @Test
    fun theSplashRoutesByPermissionsAndStoredSession() {
        reset(granted = false)
        // With nothing granted, the splash routes to the permission screen.
        launchTo(PermissionFrag::class.java).also { assertTrue(screen(it) is PermissionFrag) }

        reset()
        // A stored customer session with login set routes straight to the customer dashboard.
        prefs.edit().putBoolean(ConstUtils.USER_SESSON, true).putBoolean(ConstUtils.IS_USER_LOGIN, true)
            .putString(ConstUtils.USER_ID, "1").apply()
        launchTo(DashBoardFrag::class.java).also { assertTrue(screen(it) is DashBoardFrag) }

        val today = Calendar.getInstance().get(Calendar.DATE)
        // The second day never equals today: for days up to 27 it is the next day, and 28 to 31
        // map to 1 to 4.
        for (day in listOf(today, today % 28 + 1)) {
            reset()
            prefs.edit().putBoolean(ConstUtils.USER_SESSON, true).putBoolean(ConstUtils.IS_USER_LOGIN, false)
                .putString(ConstUtils.AGENT_ID, "1").putString(ConstUtils.STAFF_REFERRAL, "AGT001")
                .putInt(ConstUtils.AGENT_LOGIN_DATE, day).apply()
            // Lists the location service as running, so the routing that stops it can be observed.
            shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
                ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyLocationService::class.java) }))
            val c = launchTo(if (day == today) StaffDashboardFrag::class.java else LoginFrag::class.java)
            if (day == today) {
                // Its attendance and first list are awaited, so that no answer lands in the next test.
                assertTrue(waitUntil { (screen(c) as StaffDashboardFrag).model != null && ShadowDialog.getShownDialogs().none { it.isShowing && it.javaClass == android.app.Dialog::class.java } })
            } else {
                assertTrue(screen(c) is LoginFrag)
                // An agent whose stored login day is not today goes to sign-in, and the location
                // service is stopped.
                assertEquals(MyLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
            }
        }
    }

    @Test
    fun thePermissionScreenAsksAndRoutesOnOnceAllAreGranted() {
        reset(granted = false)
        val c = launchTo(PermissionFrag::class.java)
        click(c, R.id.btnProceed)
        // Proceed asks for exactly the app's permission list.
        assertArrayEquals(TestSupport.PERMISSIONS, shadowOf(c.get()).lastRequestedPermission.requestedPermissions)
        ShadowLooper.idleMainLooper()
        // When the request is denied, the screen stays put.
        assertTrue(screen(c) is PermissionFrag)
        shadowOf(app).grantPermissions(*TestSupport.PERMISSIONS)
        click(c, R.id.btnProceed)
        // Once everything is granted, Proceed routes on to sign-in.
        assertTrue(waitUntil { screen(c) is LoginFrag })
    }

    @Test
    fun openFragmentSkipsTheShownScreenAndUnknownIdsAndLateCallbacksAreGuarded() {
        reset()
        val c = launchTo(LoginFrag::class.java)
        val fm = c.get().supportFragmentManager
        val entries = fm.backStackEntryCount
        // Opening the screen already shown must add nothing to the back stack, and the language id
        // must not either.
        FragmentUtils.openFragment(FragmentUtils._SIGNIN_FRAG, Bundle())
        FragmentUtils.openFragment(FragmentUtils._LANGUAGE_FRAG, Bundle())
        ShadowLooper.idleMainLooper()
        assertEquals(entries, fm.backStackEntryCount)
        assertEquals(FragmentUtils._SIGNIN_FRAG, FragmentUtils.currentScreen)
        val login = screen(c)!!
        // isSafeFragment holds while the login screen is the current one.
        assertTrue(FragmentUtils.isSafeFragment(login))
        FragmentUtils.openFragment(FragmentUtils._SIGNUP_FRAG, Bundle().apply { putString("phone", "9123456789") })
        ShadowLooper.idleMainLooper()
        assertEquals(entries + 1, fm.backStackEntryCount)
        assertEquals(FragmentUtils._SIGNUP_FRAG, FragmentUtils.currentScreen)
        // Once the login screen has been replaced, isSafeFragment turns false, which is what lets
        // late callbacks from it be ignored.
        assertFalse(FragmentUtils.isSafeFragment(login))
    }
}
