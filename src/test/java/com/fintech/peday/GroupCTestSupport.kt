package com.fintech.peday

import android.app.Dialog
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.TestSupport.standIn
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.model.MyLoanModel
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.robolectric.shadows.ShadowDialog
import stubs.server.LenderServer
import java.util.concurrent.atomic.AtomicLong

/** Shared by the group C tests: customers with loans on the stand-in, a session as sign-in stores it, dialogs, the QR. */
object GroupCTestSupport {
    private val phones = AtomicLong(7000000000L + (System.currentTimeMillis() / 1000) % 100000000L * 10)
    /** Starts the stand-in and the app with the session OtpFrag stores (a customer, or an agent when agent). */
    fun launch(customerId: String, phone: String, name: String = "Asha Patil", agent: Boolean = false): MainActivity {
        val e = prefs.edit().clear().putBoolean(ConstUtils.USER_SESSON, true).putString(ConstUtils.USER_ID, customerId)
            .putString(ConstUtils.USER_NAME, name).putString(ConstUtils.USER_PHONE, phone).putString(ConstUtils.USER_EMAIL, "t@lender.test")
            .putBoolean(ConstUtils.IS_USER_LOGIN, !agent)
        if (agent) e.putString(ConstUtils.AGENT_ID, "1").putString(ConstUtils.STAFF_REFERRAL, "AGT001")
        e.commit()
        FragmentUtils.currentScreen = 0
        standIn()
        return TestSupport.mainActivity().setup().get()
    }

    /** A new customer signed up on the stand-in whose KYC the back office verified: (id, phone). */
    fun newCustomer(): Pair<String, String> {
        val phone = phones.incrementAndGet().toString()
        val body = api.signUp("Test $phone", "c$phone@lender.test", phone, "AGT001", "self", "dev", "android", "tok").execute().body()!!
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

    /** What a UPI app's scanner reads from the QR code the image shows. */
    fun qrText(image: ImageView): String {
        val bmp = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bmp.width * bmp.height).also { bmp.getPixels(it, 0, bmp.width, 0, 0, bmp.width, bmp.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bmp.width, bmp.height, pixels)))).text
    }

    fun emis(loanId: String): List<MyLoanEmiModel.Data> = api.myEmi(loanId).execute().body()!!.data!!
}
