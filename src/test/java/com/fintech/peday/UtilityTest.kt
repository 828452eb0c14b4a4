/*
 * Robolectric tests for the app's message, constant and service helpers. Each test calls the
 * helpers directly and checks the result where it lands: the latest shadow dialog or toast, the
 * shadow ActivityManager's service list, or a plain return value. The popup test resets the shared
 * test state and launches an activity first, because the popup is given an activity to show in.
 */
package com.fintech.peday

import android.app.ActivityManager
import android.content.ComponentName
import android.location.Location
import android.view.View
import android.widget.TextView
import com.fintech.peday.TestSupport.app
import com.fintech.peday.GroupATestSupport.launch
import com.fintech.peday.GroupATestSupport.reset
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.service.MyLocationService
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.Logger
import com.fintech.peday.utility.toText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 10 helpers: messages (J-I3), small utilities (J-I4), service and location helpers (J-I6). */
@RunWith(RobolectricTestRunner::class)
class UtilityTest {

    @Test
    fun popupsShowTheMessageAsHtmlAndOkClosesThemAndToastsShowTheirText() {
        reset()
        val activity = launch().get()
        var clicked = 0
        Logger.showPopup(activity, "<b>Saved</b>", object : Logger.PopupListener {
            override fun onClick() { clicked++ }
        })
        var dialog = ShadowDialog.getLatestDialog()
        // The bold tags are rendered as formatting and not shown, so the visible text is just
        // Saved.
        assertEquals("Saved", dialog.findViewById<TextView>(R.id.txtPopupMessage).text.toString())
        dialog.findViewById<View>(R.id.btnOK).performClick()
        assertFalse(dialog.isShowing)
        // OK both dismisses the dialog and calls the listener exactly once.
        assertEquals(1, clicked)
        // With no listener, OK still closes the popup.
        Logger.showPopup(activity, "Failed")
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnOK).performClick()
        assertFalse(dialog.isShowing)

        Logger.showToast("Hello")
        // The toast's view is cast to TextView, so these toasts must carry a TextView as their
        // view.
        assertEquals("Hello", (ShadowToast.getLatestToast().view as TextView).text.toString())
        Logger.showToastError()
        assertEquals("Oops! Something went wrong.", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }

    @Test
    fun paymentHeaderPatternsAndBase64() {
        // The header is Bearer, then the key and the secret joined by a colon.
        assertEquals("Bearer ${ConstUtils.OPEN_API_KEY}:${ConstUtils.OPEN_API_SECRET}", ConstUtils.getPaymentAuthorization())
        assertTrue(ConstUtils.PANCARD_REGEX.matcher("ABCDE1234F").matches())
        // Four letters before the digits where five are needed, so the PAN pattern rejects it.
        assertFalse(ConstUtils.PANCARD_REGEX.matcher("ABCD12345F").matches())
        assertTrue(ConstUtils.IFSC_REGEX.matcher("SBIN0001234").matches())
        assertTrue(ConstUtils.IFSC_REGEX.matcher("HDFC0CAGSBK").matches())
        // The fifth character must be 0: SBIN1001234 fails, while SBIN0001234 and HDFC0CAGSBK
        // pass.
        assertFalse(ConstUtils.IFSC_REGEX.matcher("SBIN1001234").matches())
        assertTrue(ConstUtils.UPI_ID_REGEX.matcher("asha@bank").matches())
        // A second @ makes the UPI id fail.
        assertFalse(ConstUtils.UPI_ID_REGEX.matcher("asha@bank@x").matches())
        val f = File.createTempFile("clip", ".mp4").apply { writeBytes("abcd".toByteArray()) }
        // The four bytes abcd give YWJjZA==, and the trailing newline is part of the helper's
        // result.
        assertEquals("YWJjZA==\n", ConstUtils.getBase64Video(f))
        // A file that does not exist gives null rather than an exception.
        assertNull(ConstUtils.getBase64Image(File(f.parent, "missing.png")))
    }

    @Test
    fun serviceLookupAndLocationText() {
        // Nothing is registered on the shadow ActivityManager yet, so the lookup finds no match.
        assertFalse(MainActivity.isMyServiceRunning(app, MyLocationService::class.java))
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, MyLocationService::class.java) }))
        // Once a running service with this component is listed, the lookup matches it by class.
        assertTrue(MainActivity.isMyServiceRunning(app, MyLocationService::class.java))
        // A null location gives fixed text, and a fix prints as latitude and longitude in
        // brackets.
        assertEquals("Unknown location", (null as Location?).toText())
        assertEquals("(18.5, 73.8)", Location("gps").apply { latitude = 18.5; longitude = 73.8 }.toText())
    }
}
