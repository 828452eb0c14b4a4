package com.fintech.peday

import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fintech.peday.TestSupport.PERMISSIONS
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.TestSupport.standIn
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.utility.FragmentUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.LenderServer
import java.util.concurrent.TimeUnit

/** Shared steps of group A's tests: a fresh start, the app launched, the shown screen's views. */
object GroupATestSupport {
    /** A fresh process: the stand-in up, the static screen state reset, nothing stored. */
    fun reset(language: String? = "en", granted: Boolean = true) {
        standIn()
        FragmentUtils.currentScreen = 0
        prefs.edit().clear().apply()
        if (language != null) prefs.edit().putString("app_lang", language).apply()
        if (granted) shadowOf(app).grantPermissions(*PERMISSIONS) else shadowOf(app).denyPermissions(*PERMISSIONS)
    }

    fun launch(gps: Boolean = true): ActivityController<MainActivity> =
        TestSupport.mainActivity().also {
            val lm = shadowOf(it.get().getSystemService(LocationManager::class.java))
            lm.setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
            // the device's position, as the host's location provider reports it
            lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 18.5204; longitude = 73.8567; accuracy = 5f; time = System.currentTimeMillis()
            })
        }.setup()

    fun screen(c: ActivityController<MainActivity>): Fragment? = TestSupport.screen(c.get())

    /** Launches and lets the splash answer (appUpdate) and its 3 s delay pass, then waits for the given screen. */
    fun launchTo(cls: Class<*>): ActivityController<MainActivity> {
        val c = launch()
        waitUntil { ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS); cls.isInstance(screen(c)) }
        return c
    }

    fun <T : View> view(c: ActivityController<MainActivity>, id: Int): T = screen(c)!!.requireView().findViewById(id)

    fun type(c: ActivityController<MainActivity>, id: Int, text: String) = view<EditText>(c, id).setText(text)

    fun click(c: ActivityController<MainActivity>, id: Int) {
        view<View>(c, id).performClick()
    }

    fun toasted(text: String): Boolean =
        shadowOf(app).shownToasts.any { (it.view as? TextView)?.text?.toString() == text } || ShadowToast.showedToast(text)

    fun <T : View> find(root: View, cls: Class<T>): T? {
        if (cls.isInstance(root)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls)?.let { return it }
        return null
    }

    /** Reaches into the stand-in's state, as its back office would (app version, agents' records). */
    fun standIn(field: String): Any {
        val server = standIn()
        val state = LenderServer::class.java.getDeclaredField("state").apply { isAccessible = true }.get(server)
        return state.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(state)
    }
}
