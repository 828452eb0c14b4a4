package com.fintech.peday

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.LenderServer
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** Steps shared by the customer-home and KYC tests: a customer on the stand-in, the app, waits. */
object GroupB1TestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val prefs: SharedPreferences get() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
    val api get() = RetrofitInstance.retrofitInstance

    /** Registers a customer as the sign-up screen does and stores the session the sign-in writes. */
    fun signedInCustomer(disclaimerSeen: Boolean = true): String {
        LenderServer.start(8085)
        val phone = "7" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
        val id = api.signUn("Test Customer", "c$phone@lender.test", phone, "", "self", "device", "android", "token")
            .execute().body()!!.data!!.customerId.toString()
        session(id, disclaimerSeen)
        return id
    }

    fun session(id: String, disclaimerSeen: Boolean = true) {
        LenderServer.start(8085)
        prefs.edit().putString("app_lang", "en").putBoolean(ConstUtils.USER_SESSON, true)
            .putBoolean(ConstUtils.IS_USER_LOGIN, true).putString(ConstUtils.USER_ID, id).commit()
        if (disclaimerSeen) prefs.edit().putBoolean(ConstUtils.SHOW_DISCLAIMER, false).commit()
    }

    /** Starts the app as its user does: permissions granted, GPS on. */
    fun launch(): MainActivity {
        FragmentUtils.currentScreen = 0
        ConstUtils.virtualAccountHitCount = 0
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    fun screen(a: MainActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.main_frame)

    fun open(a: MainActivity, id: Int, bundle: Bundle = Bundle()): Fragment {
        FragmentUtils.openFragment(id, bundle)
        ShadowLooper.idleMainLooper()
        return screen(a)!!
    }

    /** Runs the main looper until cond holds: Retrofit and the image compressor answer from other threads. */
    fun waitUntil(cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    fun toast(): String? = (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    fun waitForToast(): String? {
        waitUntil { ShadowToast.shownToastCount() > 0 }
        return toast()
    }

    /** Presses until the screen takes the press without a "capture first" toast (compression runs in the background). */
    fun pressUntilAccepted(button: View) = waitUntil {
        ShadowToast.reset()
        button.performClick()
        ShadowToast.shownToastCount() == 0
    }

    fun kyc(id: String) = api.getKycDetails(id).execute().body()!!.data!!

    /** The camera app: writes a photo where it was asked to and answers OK. */
    fun takePhoto(a: Activity) {
        val asked = shadowOf(a).nextStartedActivityForResult
        val uri = asked.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(uri)!!.use { ImageIO.write(BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null)
    }

    /** The system picker (or another app): answers OK with the given data. */
    fun answer(a: Activity, data: Intent?): Intent {
        val asked = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data)
        return asked.intent
    }
}
