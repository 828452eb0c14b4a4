/*
 * Robolectric tests drive the agent's StaffDashboardFrag inside MainActivity against the local
 * LenderServer, starting each test from the agent session that setUp prepares. Each test opens the
 * dashboard through openDashboard and then clicks views, menu items or dialog rows. It then checks
 * the started intents, toasts, stored preferences and the rows the customer recycler shows. Server
 * answers arrive on the main looper, so the tests wait with waitFor until a field such as model or
 * dueTodayModel changes or a view's state flips, which keeps a late reply from landing in a later
 * test. Tests that change shared state, such as the agent's mobile number or the default locale,
 * put it back before they return.
 */
package com.fintech.peday

import android.Manifest
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.fintech.peday.GroupDTestSupport.agentSession
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.app
import com.fintech.peday.GroupDTestSupport.dailyBorrower
import com.fintech.peday.GroupDTestSupport.gpsFix
import com.fintech.peday.GroupDTestSupport.inZone
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.GroupDTestSupport.names
import com.fintech.peday.GroupDTestSupport.openDashboard
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupDTestSupport.rows
import com.fintech.peday.TestSupport.screen
import com.fintech.peday.TestSupport.waitFor
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.activity.MyProfileDetails
import com.fintech.peday.adapters.TodayDueAdapter
import com.fintech.peday.fragments.MyLoansFrag
import com.fintech.peday.fragments.SplashFrag
import com.fintech.peday.fragments.StaffDashboardFrag
import com.fintech.peday.service.MyLocationService
import com.fintech.peday.utility.ConstUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLocationManager
import java.net.URL
import java.util.Locale

/** The agent's staff dashboard (J-G1..J-G10, J-G15..J-G17) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StaffDashboardTest {

    /**
     * Runs before every test, so each one starts from the session agentSession sets up rather than
     * from whatever an earlier test left.
     */
    @Before
    fun setUp() = agentSession()

    /**
     * Looks the list up through the activity; the tab and search tests go through the fragment's
     * own view with v instead.
     */
    private fun recycler(a: MainActivity) = a.findViewById<RecyclerView>(R.id.customerRecycler)

    /** A view of this dashboard (not of a screen a late reply of an earlier test may have opened). */
    private fun <T : View> StaffDashboardFrag.v(id: Int) = requireView().findViewById<T>(id)

    @Test
    fun staffHomeShowsReferralCodeAndStartsLocationService() {
        val activity = openDashboard()
        assertEquals("AGT001", activity.findViewById<TextView>(R.id.txtReferralCode).text.toString())
        // nextStartedService hands back the oldest service start not yet taken, so the location
        // service must be the first one started since the session began.
        assertEquals(MyLocationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(names(recycler(activity)).containsAll(listOf("Asha Patil", "Mohan Das")))
    }

    /** The device's location manager, which, as the platform's does, gives no last fix without a location grant. */
    @Implements(LocationManager::class)
    class GrantCheckingLocationManager : ShadowLocationManager() {
        /**
         * Throws only when neither the fine nor the coarse grant is held, so a dashboard that asks
         * for the last fix without checking the grant fails this test instead of passing quietly.
         */
        @Implementation
        override fun getLastKnownLocation(provider: String?): Location? {
            if (app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                app.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) throw SecurityException("uid does not have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION.")
            return super.getLastKnownLocation(provider)
        }
    }

    @Test
    @Config(shadows = [GrantCheckingLocationManager::class])
    fun dashboardLoadsWithoutAKnownFixOrALocationGrant() {
        // The safe cast yields false while the splash or another screen is still in main_frame;
        // loading counts as done only once both the model and the visible attendance button are
        // there.
        fun loaded(activity: MainActivity) = waitFor("attendance and the first list") {
            (screen(activity) as? StaffDashboardFrag)?.let { it.model != null && it.v<View>(R.id.markAttendance).visibility == View.VISIBLE } == true
        }
        // A fresh install: GPS is on but no fix is known yet.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // First launch with GPS enabled but no fix recorded, so getLastKnownLocation returns null.
        loaded(TestSupport.mainActivity().setup().get())
        // The location grant is withdrawn after the splash has checked it.
        val activity = TestSupport.mainActivity().setup().get()
        // Both grants are denied only after setup has run, so the splash's own check passed, and
        // the dashboard must still load without any location.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        loaded(activity)
    }

    @Test
    fun shareReferralInviteCarriesTheAgentsCode() {
        val activity = openDashboard()
        activity.findViewById<View>(R.id.imgShare).performClick()
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // Only the end of the text is compared, so the wording before the code can change without
        // breaking the test.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("Use My Referral Code: AGT001"))
    }

    @Test
    fun attendanceIsMarkedOnceWithTheDeviceLocation() {
        val activity = openDashboard()
        val mark = activity.findViewById<TextView>(R.id.markAttendance)
        assertEquals(View.VISIBLE, mark.visibility)
        assertTrue(mark.isEnabled)
        assertEquals(activity.getString(R.string.mark_attendance), mark.text.toString())
        mark.performClick()
        // The button turns disabled only once the server's reply has been handled, so the checks
        // below come after it.
        waitFor("attendance marked") { !mark.isEnabled }
        assertEquals(activity.getString(R.string.attendance_marked), mark.text.toString())
        assertEquals("Attendance marked", toast())
        // Asks the server directly for agent "1", which shows that the mark reached the server and
        // not just the view.
        assertEquals(1, api.getAttendance("1").execute().body()!!.status)
        // Back on the dashboard later the same day, the stand-in's record shows it as marked.
        val again = openDashboard().findViewById<TextView>(R.id.markAttendance)
        // The new dashboard has to build its marked state from the server's record, because none
        // of the earlier views is reused.
        waitFor("marked state") { again.visibility == View.VISIBLE && !again.isEnabled }
        assertEquals(activity.getString(R.string.attendance_marked), again.text.toString())
    }

    @Test
    fun customerListsFollowTheTabs() {
        // The borrower's first name is read from the server's KYC data, so the test follows
        // whatever the seed holds.
        val borrower = api.getKycDetails(dailyBorrower).execute().body()!!.data!!.firstname
        val activity = openDashboard()
        val frag = screen(activity) as StaffDashboardFrag
        // Takes the current model and waits for a different object by identity, so a reply whose
        // list equals the previous one still ends the wait.
        fun tab(id: Int): List<String> {
            val before = frag.model
            frag.v<View>(id).performClick()
            waitFor("tab list") { frag.model !== before }
            return names(frag.v(R.id.customerRecycler))
        }
        assertTrue(tab(R.id.rbtnType2).contains("Mohan Das")) // KYC incomplete
        // On the running-loans tab the borrower appears and the customer with incomplete KYC does
        // not.
        val running = tab(R.id.rbtnType6)
        assertTrue(running.contains(borrower))
        assertFalse(running.contains("Mohan Das"))
        assertFalse(tab(R.id.rbtnType5).contains(borrower)) // loans under review
    }

    @Test
    fun emisDueTodayListTheBorrower() {
        val borrower = api.getKycDetails(dailyBorrower).execute().body()!!.data!!.firstname
        val activity = openDashboard()
        val frag = screen(activity) as StaffDashboardFrag
        // Only the click and its wait run inside the inZone block; the checks after it run outside
        // it.
        inZone("GMT+12") {
            frag.v<View>(R.id.rbtnType4).performClick()
            waitFor("due-today list") { frag.dueTodayModel != null }
        }
        // The due-today tab swaps in TodayDueAdapter instead of the adapter used for the other
        // lists.
        assertTrue(frag.v<RecyclerView>(R.id.customerRecycler).adapter is TodayDueAdapter)
        assertTrue(names(frag.v(R.id.customerRecycler)).contains(borrower))
    }

    @Test
    fun searchFiltersTheShownListAndClosingShowsTheTabsList() {
        val frag = screen(openDashboard()) as StaffDashboardFrag
        val search = frag.v<EditText>(R.id.editSearch)
        // Sets the query and clicks the search button without waiting, so the filter is expected
        // to apply to the shown list at once.
        fun find(q: String): List<String> {
            search.setText(q)
            frag.v<View>(R.id.txtSearch).performClick()
            return names(frag.v(R.id.customerRecycler))
        }
        frag.v<View>(R.id.imgSearch).performClick()
        assertEquals(View.VISIBLE, frag.v<View>(R.id.searchLayout).visibility)
        assertEquals(listOf("Mohan Das"), find("MOHAN")) // first name, any case
        assertEquals(listOf("Mohan Das"), find("98765000")) // phone prefix
        assertEquals(emptyList<String>(), find("das")) // prefixes only
        // Switches to the due-today tab before closing the search, so the final checks show that
        // closing brings back that tab's list and not the first one.
        frag.v<View>(R.id.rbtnType4).performClick()
        waitFor("due-today list") { frag.dueTodayModel != null }
        frag.v<View>(R.id.imgClose).performClick()
        assertEquals(View.GONE, frag.v<View>(R.id.searchLayout).visibility)
        // Closing also clears the query, so the next search starts empty.
        assertEquals("", search.text.toString())
        assertTrue(frag.v<RecyclerView>(R.id.customerRecycler).adapter is TodayDueAdapter)
    }

    @Test
    fun rowOpensTheCustomersProfileOrLoans() {
        val activity = openDashboard()
        // Picks the row by its name text rather than by position, so the order of the list does
        // not matter.
        val asha = rows(recycler(activity)).first { GroupDTestSupport.text(it, R.id.txtName) == "Asha Patil" }
        asha.findViewById<View>(R.id.txtViewDetail).performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(MyProfileDetails::class.java.name, profile.component!!.className)
        // The profile screen receives the customer's id as the string extra "id".
        assertEquals("1", profile.getStringExtra("id"))
        asha.findViewById<View>(R.id.txtViewEmi).performClick()
        // The EMI link swaps the dashboard for MyLoansFrag inside the same activity instead of
        // starting a new one, and passes the same id as an argument.
        waitFor("loans screen") { screen(activity) is MyLoansFrag }
        assertEquals("1", screen(activity)!!.requireArguments().getString("id"))
    }

    @Test
    fun termsPageComesFromTheLendersSite() {
        val activity = openDashboard()
        shadowOf(activity).clickMenuItem(R.id.menuTC)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page address is the app's BASE_URL with "terms" appended.
        assertEquals(BuildConfig.BASE_URL + "terms", page.dataString)
        // Fetches the page over HTTP from the running LenderServer, so the server itself has to
        // serve it.
        assertTrue(URL(page.dataString).readText().contains("Terms and conditions"))
    }

    @Test
    fun shareAppSendsTheStoreLink() {
        val activity = openDashboard()
        shadowOf(activity).clickMenuItem(R.id.menuShare)
        val text = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link is built from the running package name, so it matches whichever build is under
        // test.
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + activity.packageName))
    }

    @Test
    fun languageChoiceIsStoredAndRestartsTheAppInThatLanguage() {
        // Picking a language changes the JVM's default locale, which the finally block restores so
        // that later tests keep their own.
        val locale = Locale.getDefault()
        try {
            var activity = openDashboard()
            // Three rounds (Hindi, English, Hindi) check both directions and a switch back; each
            // row is a List<Any>, hence the cast of item below.
            for ((item, code, tab, logout) in listOf(
                listOf(1, "hi", "सभी ग्राहक", "क्या आप लॉग आउट करना चाहते हैं?"),
                listOf(0, "en", "All customers", "Do you want to log out?"),
                listOf(1, "hi", "सभी ग्राहक", "क्या आप लॉग आउट करना चाहते हैं?"))) {
                shadowOf(activity).clickMenuItem(R.id.menuLanguage)
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                // The dialog's rows sit in a ListView that is the first child of its custom panel.
                val list = dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as ListView
                shadowOf(list).performItemClick(item as Int)
                assertEquals(code, prefs.getString("app_lang", ""))
                // A pick finishes the activity and starts a fresh MainActivity, which
                // openDashboard stands in for.
                assertTrue(activity.isFinishing)
                assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
                activity = openDashboard()
                assertEquals(tab, activity.findViewById<TextView>(R.id.rbtnType1).text.toString())
                shadowOf(activity).clickMenuItem(R.id.menuLogout)
                val ask = ShadowDialog.getLatestDialog() as AlertDialog
                // The logout prompt is read in the new language as well.
                assertEquals(logout, ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
                // Dismissed rather than confirmed, so the session survives for the next round.
                ask.dismiss()
            }
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun agentChangesOwnMobileAfterOtp() {
        val activity = openDashboard()
        shadowOf(activity).clickMenuItem(R.id.menuUpdateMob)
        val entry = ShadowDialog.getLatestDialog()
        val mobile = entry.findViewById<EditText>(R.id.editMobile)
        // Five digits are rejected on the spot with a toast, and no OTP is sent.
        mobile.setText("98765")
        entry.findViewById<View>(R.id.btnSubmit_1).performClick()
        assertEquals(activity.getString(R.string.enter_valid_mobile_no), toast())
        mobile.setText("9000000077")
        entry.findViewById<View>(R.id.btnSubmit_1).performClick()
        // Waits until the newest dialog is the OTP dialog, because the server's answer arrives
        // asynchronously.
        waitFor("OTP dialog") { ShadowDialog.getLatestDialog().findViewById<View>(R.id.verifyOtp) != null }
        val otp = ShadowDialog.getLatestDialog()
        // Reads the code the server issued for this number, as the user would from an SMS.
        otp.findViewById<EditText>(R.id.edit_otp).setText(stubs.server.LenderServer.lastOtp("9000000077"))
        otp.findViewById<View>(R.id.verifyOtp).performClick()
        waitFor("new mobile saved") { prefs.getString(ConstUtils.USER_PHONE, "") == "9000000077" }
        // After a successful verify the server no longer holds an OTP for the number, so it cannot
        // be used again.
        assertNull(stubs.server.LenderServer.lastOtp("9000000077"))
        // The stand-in now signs the agent in with the new number.
        assertEquals(1, api.signIn("9000000077", "android", "t", "d", "robo", "0", "0").execute().body()!!.data!!.agentId)
        // Puts the seeded number back, because the server's data is shared with later tests.
        api.updateAgentMobile("1", "9000000001", "agent").execute() // the seeded number back for later tests
    }

    @Test
    fun locationServiceKeepsTheLastFixUntilLogoutStopsIt() {
        val activity = openDashboard()
        // Takes the intent the dashboard used to start the service, so the service runs with
        // exactly that intent.
        val start = shadowOf(app).nextStartedService
        // Runs the service's create and then onStartCommand with flags 0 and start id 1, as the
        // platform would.
        val service = Robolectric.buildService(MyLocationService::class.java, start).create().startCommand(0, 1).get()
        gpsFix(service, 18.6, 73.9)
        // The fix is delivered asynchronously, so the test waits until the service has stored it.
        waitFor("service fix") { service.currentLocation?.latitude == 18.6 }
        // The host lists the service as running, as the phone's activity manager would.
        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Lists the service as running, so the logout path that asks the activity manager for
        // running services finds it and stops it.
        shadowOf(manager).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            this.service = ComponentName(activity, MyLocationService::class.java)
        }))
        shadowOf(activity).clickMenuItem(R.id.menuLogout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the posted logout work run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(MyLocationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertNull(prefs.getString(ConstUtils.AGENT_ID, null))
        assertNull(prefs.getString(ConstUtils.STAFF_REFERRAL, null))
        // Logout clears the agent's id and referral code, sets the language back to "en", and
        // returns to the splash.
        assertEquals("en", prefs.getString("app_lang", ""))
        assertTrue(screen(activity) is SplashFrag)
    }
}
