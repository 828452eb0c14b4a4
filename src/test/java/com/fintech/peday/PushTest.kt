/*
 * Drives the push service directly under Robolectric and checks what each incoming message leaves
 * behind: a system notification, a stored JSON list, a counter in preferences and a count
 * broadcast. Every test calls reset() first. Where a session is needed, the test writes an agent
 * session into preferences before pushing, because the second test shows that without one a push
 * leaves no trace. The last test follows the stored messages from the staff dashboard into the
 * inbox and checks that opening it sets the counter to zero.
 */
package com.fintech.peday

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.GroupATestSupport.launchTo
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.GroupATestSupport.reset
import com.fintech.peday.GroupATestSupport.screen
import com.fintech.peday.GroupATestSupport.view
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.firebase.MyFireBaseService
import com.fintech.peday.fragments.NotificationFrag
import com.fintech.peday.fragments.StaffDashboardFrag
import com.fintech.peday.utility.ConstUtils
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

/** Issue 10: pushes shown, kept and counted; the inbox. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * JUnit creates a new class instance for each test, so each test gets its own created service
     * through this field.
     */
    private val service = Robolectric.buildService(MyFireBaseService::class.java).create().get()

    /**
     * Builds a message whose Bundle carries only the key "text" and hands it to the service as if
     * it had arrived; the first test sees that text come back as the notification body.
     */
    private fun push(text: String) = service.onMessageReceived(RemoteMessage(Bundle().apply { putString("text", text) }))

    /**
     * Reads everything posted so far through the shadow of the real NotificationManager, so tests
     * see notifications without a device.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * Writes a signed-in agent: session on, customer login off, agent id 1, referral AGT001 and
     * today's day of month as login date, the same values SignInTest checks after an agent signs
     * in.
     */
    private fun agentSession() = prefs.edit().putBoolean(ConstUtils.USER_SESSON, true).putBoolean(ConstUtils.IS_USER_LOGIN, false)
        .putString(ConstUtils.AGENT_ID, "1").putString(ConstUtils.STAFF_REFERRAL, "AGT001")
        .putInt(ConstUtils.AGENT_LOGIN_DATE, Calendar.getInstance().get(Calendar.DATE)).apply()

    @Test
    fun aPushDuringASessionBecomesANotificationThatOpensTheApp() {
        reset()
        agentSession()
        push("Your EMI is due tomorrow")
        // single() throws unless exactly one notification exists, so a duplicate post fails the
        // test too.
        val n = notifications().single()
        assertEquals("Your EMI is due tomorrow", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The pending intent is unpacked through its shadow to check that a tap targets
        // MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun withoutASessionAPushLeavesNothingAndANewTokenIsOnlyLogged() {
        reset()
        push("hello")
        service.onNewToken("token-1")
        assertTrue(notifications().isEmpty())
        // After reset only the language key remains, so this proves that neither the push nor the
        // new token wrote to preferences.
        assertEquals(setOf("app_lang"), prefs.all.keys)
        assertFalse(shadowOf(app).broadcastIntents.any { it.action == MyApplication.NotificationCount })
    }

    @Test
    fun pushesAreKeptAndCountedAndTheInboxListsThemAndClearsTheCount() {
        reset()
        agentSession()
        push("first")
        push("second")
        // Two pushes must give a counter of 2, a stored array of length 2 and one count broadcast
        // per push.
        assertEquals(2, prefs.getInt(ConstUtils.USER_NOTIF_COUNT, 0))
        assertEquals(2, JSONArray(prefs.getString(ConstUtils.USER_NOTIFICATION, "[]")).length())
        assertEquals(2, shadowOf(app).broadcastIntents.count { it.action == MyApplication.NotificationCount })

        val c = launchTo(StaffDashboardFrag::class.java)
        // The agent session opens the staff dashboard, and a click on its rlLayout view leads to
        // the inbox.
        c.get().findViewById<android.view.View>(R.id.rlLayout).performClick()
        assertTrue(waitUntil { screen(c) is NotificationFrag })
        val list = view<ListView>(c, R.id.product_list)
        assertEquals(2, list.adapter.count)
        // Position 1 holds "second", so the list keeps arrival order; each row is a CardView whose
        // first child shows the text.
        val row = list.adapter.getView(1, null, list) as androidx.cardview.widget.CardView
        assertEquals("second", (row.getChildAt(0) as TextView).text.toString())
        // With -1 as default, this passes only if the counter was written as 0, not if the key was
        // removed.
        assertEquals(0, prefs.getInt(ConstUtils.USER_NOTIF_COUNT, -1))
    }
}
