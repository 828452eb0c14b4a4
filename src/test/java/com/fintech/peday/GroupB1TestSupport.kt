package com.fintech.peday

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import com.fintech.peday.TestSupport.PERMISSIONS
import com.fintech.peday.TestSupport.api
import com.fintech.peday.TestSupport.photo
import com.fintech.peday.TestSupport.app
import com.fintech.peday.TestSupport.prefs
import com.fintech.peday.TestSupport.standIn
import com.fintech.peday.TestSupport.toast
import com.fintech.peday.TestSupport.waitUntil
import com.fintech.peday.activity.MainActivity
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Steps shared by the customer-home and KYC tests: a customer on the stand-in, the app, the camera and pickers. */
object GroupB1TestSupport {
    /** Registers a customer as the sign-up screen does and stores the session the sign-in writes. */
    fun signedInCustomer(disclaimerSeen: Boolean = true): String {
        val phone = "7" + (System.nanoTime() % 1_000_000_000).toString().padStart(9, '0')
        val id = api.signUp("Test Customer", "c$phone@lender.test", phone, "", "self", "device", "android", "token")
            .execute().body()!!.data!!.customerId.toString()
        session(id, disclaimerSeen)
        return id
    }

    fun session(id: String, disclaimerSeen: Boolean = true) {
        standIn()
        prefs.edit().putString("app_lang", "en").putBoolean(ConstUtils.USER_SESSON, true)
            .putBoolean(ConstUtils.IS_USER_LOGIN, true).putString(ConstUtils.USER_ID, id).commit()
        if (disclaimerSeen) prefs.edit().putBoolean(ConstUtils.SHOW_DISCLAIMER, false).commit()
    }

    /** Starts the app as its user does: permissions granted, GPS on. */
    fun launch(): MainActivity {
        FragmentUtils.currentScreen = 0
        // FileProvider keeps its roots in a static cache; each test has its own files folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        ConstUtils.virtualAccountHitCount = 0
        shadowOf(app).grantPermissions(*PERMISSIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        return TestSupport.mainActivity().setup().get()
    }

    /** Waits until no request of the shown screen is running (its progress dialog is gone). */
    fun settle() = waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing && it.javaClass == Dialog::class.java } }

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

    /** The camera app: writes a photo where it was asked to and answers OK. */
    fun takePhoto(a: Activity) {
        val asked = shadowOf(a).nextStartedActivityForResult
        fileOf(asked.intent).writeBytes(photo())
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null)
    }

    /** The file behind the EXTRA_OUTPUT Uri the app hands the camera (its provider's "files" root). */
    fun fileOf(asked: Intent) = File(app.getExternalFilesDir(null), asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!.removePrefix("/files/"))

    /** The system picker (or another app): answers OK with the given data. */
    fun answer(a: Activity, data: Intent?): Intent {
        val asked = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data)
        return asked.intent
    }
}
