package com.fintech.peday

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.LenderServer
import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicLong

/** Shared by the group C tests: the stand-in, a session as sign-in stores it, the app started, waits. */
object GroupCTestSupport {
    private val phones = AtomicLong(7000000000L + (System.currentTimeMillis() / 1000) % 100000000L * 10)
    /** The app's API on the stand-in (started on 8085, or on peday.port). */
    val api get() = LenderServer.start(8085).let { RetrofitInstance.retrofitInstance }

    fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences(RuntimeEnvironment.getApplication().getString(R.string.app_name), Context.MODE_PRIVATE)

    /** Starts the stand-in and the app with the session OtpFrag stores (a customer, or an agent when agent). */
    fun launch(customerId: String, phone: String, name: String = "Asha Patil", agent: Boolean = false): MainActivity {
        val e = prefs().edit().clear().putBoolean(ConstUtils.USER_SESSON, true).putString(ConstUtils.USER_ID, customerId)
            .putString(ConstUtils.USER_NAME, name).putString(ConstUtils.USER_PHONE, phone).putString(ConstUtils.USER_EMAIL, "t@lender.test")
            .putBoolean(ConstUtils.IS_USER_LOGIN, !agent)
        if (agent) e.putString(ConstUtils.AGENT_ID, "1").putString(ConstUtils.STAFF_REFERRAL, "AGT001")
        e.commit()
        FragmentUtils.currentScreen = 0
        api
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Opens a screen the way the app does and waits for it to show. */
    fun open(activity: MainActivity, id: Int, bundle: Bundle = Bundle()): Fragment {
        FragmentUtils.openFragment(id, bundle)
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.main_frame)?.view != null }
        return activity.supportFragmentManager.findFragmentById(R.id.main_frame)!!
    }

    /** Runs the main looper (where Retrofit posts its callbacks) until the condition holds, for at most ~10 s. */
    fun waitUntil(cond: () -> Boolean): Boolean {
        repeat(200) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
            if (cond()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** A new customer signed up on the stand-in whose KYC the back office verified: (id, phone). */
    fun newCustomer(): Pair<String, String> {
        val phone = phones.incrementAndGet().toString()
        val body = api.signUn("Test $phone", "c$phone@lender.test", phone, "AGT001", "self", "dev", "android", "tok").execute().body()!!
        val id = body.data!!.customerId.toString()
        LenderServer.approveKyc(id)
        return id to phone
    }

    /** Applies for product 1 on the plan and lets the back office approve it; returns the loan as myLoans lists it. */
    fun approvedLoan(customerId: String, plan: String = "emi"): MyLoanModel.Data {
        api.applyLoan(customerId, "1", plan).execute()
        val loan = api.myLoans(customerId).execute().body()!!.data!!.first { it.status == "0" }
        LenderServer.approveLoan(loan.id!!)
        return api.myLoans(customerId).execute().body()!!.data!!.first { it.id == loan.id }
    }

    /** The last shown dialog still on screen that holds the view (the progress spinner is a dialog too). */
    fun dialogWith(id: Int): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<android.view.View>(id)?.isShown == true }

    fun messageOf(d: Dialog?) = d?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Text of the latest toast; Logger's toasts carry it in a custom TextView. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view.let { (it as? TextView)?.text?.toString() } ?: ShadowToast.getTextOfLatestToast()

    /** What a UPI app's scanner reads from the QR code the image shows. */
    fun qrText(image: ImageView): String {
        val bmp = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels)))).text
    }

    fun emis(loanId: String): List<MyLoanEmiModel.Data> = api.myEmi(loanId).execute().body()!!.data!!
}
