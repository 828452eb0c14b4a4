package com.fintech.peday

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fintech.peday.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.LenderServer

/**
 * The start command (README): starts the stand-in server, launches MainActivity under Robolectric,
 * the app's host here, and prints the texts the first screen shows. Not a test: surefire runs it
 * only when it is asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        LenderServer.start(8085)
        val activity = TestSupport.mainActivity().setup().get()
        ShadowLooper.idleMainLooper()
        println("== ${activity.getString(R.string.app_name)}: the first screen ==")
        printTexts(activity.window.decorView)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { printTexts(it.window!!.decorView) }
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
