package com.fintech.peday

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.retrofit.APiInterface
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.FragmentUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.server.LenderServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URI
import java.time.Duration
import javax.imageio.ImageIO

/** What every test shares: the app and its store, the stand-in and the app's API on it, the shown screen, waits, toasts. */
object TestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The store every screen reads: named after app_name. */
    val prefs: SharedPreferences get() = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)

    /** What the app asks its user to grant. */
    val PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /** The stand-in on the port of the app's server setting (8085 unless peday.port or peday.baseUrl say otherwise). */
    fun standIn(): LenderServer = LenderServer.start(URI(BuildConfig.BASE_URL).port)

    /** The app's API, with the stand-in up behind it. */
    val api: APiInterface get() = standIn().let { RetrofitInstance.retrofitInstance }

    /** MainActivity as the device starts it: the device has an ANDROID_ID, which the host leaves unset. */
    fun mainActivity(): ActivityController<MainActivity> {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
        return Robolectric.buildActivity(MainActivity::class.java)
    }

    fun screen(activity: FragmentActivity): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_frame)

    /** Opens a screen the way the app does and waits for it to show. */
    fun open(activity: FragmentActivity, id: Int, bundle: Bundle = Bundle()): Fragment {
        FragmentUtils.openFragment(id, bundle)
        waitUntil { screen(activity)?.view != null }
        return screen(activity)!!
    }

    fun kyc(id: String): KycDetailsModel.Data = api.getKycDetails(id).execute().body()!!.data!!

    /** A photo as the camera app writes it. */
    fun photo(): ByteArray = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

    private fun text(value: String) = RequestBody.create(MediaType.parse("text/plain"), value)

    /** The customer's bank statement (a PDF) handed in, as the statement screen sends it. */
    fun uploadStatement(customerId: String) = api.uploadBankStatement(text(customerId),
        MultipartBody.Part.createFormData("bank_statement", "statement.pdf", RequestBody.create(MediaType.parse("application/pdf"), "%PDF"))).execute()

    /** A PAN card image handed in, as the PAN screen sends it. */
    fun uploadPan(customerId: String, image: ByteArray) = api.uploadImageOcr(text(customerId), text("3"),
        MultipartBody.Part.createFormData("front", "pan.jpg", RequestBody.create(MediaType.parse("image/jpeg"), image)), null, null, null, null).execute()

    /** A step of the main looper's clock for the waits of screens that post delayed work (polls, timers). */
    val TICK: Duration = Duration.ofMillis(10)

    /**
     * Runs the main looper, where Retrofit posts its answers, until cond holds; false after 20 s. Each round moves the
     * looper's clock on by step, so delayed posts come due; with the default zero step the clock stands still, and
     * the splash's routing after its 3 s never comes.
     */
    fun waitUntil(step: Duration = Duration.ZERO, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (cond()) return true
            Thread.sleep(10)
        }
        return cond()
    }

    /** waitUntil with the clock moving in steps of 250 ms, failing with what was awaited. */
    fun waitFor(what: String, step: Duration = Duration.ofMillis(250), cond: () -> Boolean) =
        check(waitUntil(step, cond)) { "Timed out waiting for $what" }

    /** Logger.showToast shows its text in a custom view; platform toasts carry it themselves. */
    fun toast(): String? = ShadowToast.getLatestToast()?.let { (it.view as? TextView)?.text?.toString() }
        ?: ShadowToast.getTextOfLatestToast()
}
