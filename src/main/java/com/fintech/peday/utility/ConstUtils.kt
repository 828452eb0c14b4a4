/*
 * Holds app-wide constants and small static helpers: preference key strings, format patterns for
 * PAN, IFSC and UPI IDs, Base64 encoders for image and video files, payment authorization values,
 * UPI QR image URLs and keyboard hiding. Everything sits in a companion object, so callers use
 * ConstUtils members without an instance. The only mutable shared state is virtualAccountHitCount,
 * which any caller can read or change without synchronization.
 */
package com.fintech.peday.utility

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.util.Base64OutputStream
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.fintech.peday.BuildConfig
import com.open.open_web_sdk.OpenPayment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern

class ConstUtils {

    companion object {

        const val EMI_PAY_DISCOUNT = 10

        val ACTION_ALARM_RECEIVER = "ACTION_ALARM_RECEIVER"

        val OPEN_API_KEY = "YOUR_OPEN_API_KEY"
        val OPEN_API_SECRET = "YOUR_OPEN_API_SECRET"

        val SHOW_DISCLAIMER = "disclaimer"
        val DEVICE_ID = "device_id"
        val FCM_TOKEN = "fcm_token"
        val USER_ID = "user_id"
        val AGENT_ID = "agent_id"
        val USER_TYPE = "user_type"
        val USER_NAME = "user_name"
        val USER_EMAIL = "user_email"
        val USER_IMAGE = "user_image"
        val USER_UPI = "user_upi"
        val USER_VA_ID = "user_va_id"
        val USER_VA_NUMBER = "user_va_number"
        val USER_VA_IFSC = "user_va_ifsc"
        val USER_ACTIVE = "user_active"
        val USER_PHONE = "user_phone"
        val USER_SESSON = "user_sesson"
        val USER_NOTIFICATION = "user_notification"
        val USER_NOTIF_COUNT = "user_notif_count"
        val STAFF_REFERRAL = "staff_referral"
        val IS_USER_LOGIN = "is_user_login"
        val AGENT_LOGIN_DATE = "agent_login_date"

        /**
         * Uploaded files are served by the lender's server under files/.
         */
        val IMG_URL = BuildConfig.BASE_URL + "files/"

        /**
         * No anchors, so use matcher().matches() to require the whole string; find() would also
         * accept the pattern inside longer text. For example, "ABCDE1234F" is five capitals, four
         * digits and one capital.
         */
        val PANCARD_REGEX: Pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}")
        /**
         * Eleven characters in total: four capitals, a literal zero in the fifth place, then six
         * letters or digits.
         */
        val IFSC_REGEX: Pattern = Pattern.compile("[A-Z]{4}0[A-Z0-9]{6}")
        /**
         * Anchored at both ends, and \w excludes dots and hyphens, so "name@bank" matches but
         * "first.last@bank" does not.
         */
        val UPI_ID_REGEX: Pattern = Pattern.compile("^\\w+@\\w+$")
        var virtualAccountHitCount = 0

        /**
         * Decodes the file into an ARGB_8888 bitmap and re-encodes it as PNG before Base64, so the
         * result is PNG bytes whatever the source format. Any exception, including a missing or
         * unreadable file, is caught and yields null.
         */
        fun getBase64Image(f: File?): String? {
            var encodedImage: String? = null
            try {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                val bm: Bitmap? = BitmapFactory.decodeStream(FileInputStream(f), null, options)
                val baos = ByteArrayOutputStream()
                // If decoding fails, bm is null and the !! throws, which the catch turns into a
                // null return.
                bm!!.compress(Bitmap.CompressFormat.PNG, 100, baos) //bm is the bitmap object
                val byteArrayImage: ByteArray = baos.toByteArray()
                encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return encodedImage
        }

        @Throws(IOException::class)
        fun getBase64Video(file: File?): String {
            val inputStream: InputStream = FileInputStream(file?.absolutePath)
            val buffer = ByteArray(8192)
            var bytesRead = 0
            val output = ByteArrayOutputStream()
            val output64 = Base64OutputStream(output, Base64.DEFAULT)
            try {
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    output64.write(buffer, 0, bytesRead)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Closing flushes the final Base64 block and padding; reading output before this would
            // drop the tail.
            output64.close()
            return output.toString()
        }

        /**
         * Joins the two constants as "Bearer key:secret".
         */
        fun getPaymentAuthorization() = "Bearer $OPEN_API_KEY:$OPEN_API_SECRET"

        fun getAccessKey() = OPEN_API_KEY

        fun getPaymentEnvironment() = OpenPayment.Environment.LIVE

        fun getQrCodePath(
            name: String,
            vpa: String,
            note: String,
            amount: String,
            txnReference: String,
            pspTxnId: String,
            format: String
        ): String {
            // The Uri builder percent-encodes each value, so spaces or '&' in name or note cannot
            // break the query string.
            val path = Uri.parse("https://upiqr.in/api/qr").buildUpon()
                .appendQueryParameter("name", name)
                .appendQueryParameter("vpa", vpa)
                .appendQueryParameter("note", note)
                .appendQueryParameter("amount", amount)
                .appendQueryParameter("txnReference", txnReference)
                .appendQueryParameter("pspTxnId", pspTxnId)
                .appendQueryParameter("format", format).build().toString()
            Logger.printLog("Image Path1", path)
            return path
        }

        // Only name, vpa and format are sent in this variant
        fun getQrCodePath(
            name: String,
            vpa: String,
            note: String,
            txnReference: String,
            pspTxnId: String,
            format: String
        ): String {
            val path = Uri.parse("https://upiqr.in/api/qr").buildUpon()
                .appendQueryParameter("name", name)
                .appendQueryParameter("vpa", vpa)
                .appendQueryParameter("format", format).build().toString()
            Logger.printLog("Image Path1", path)
            return path
        }

        fun hideKeyboard(view: View) {
            val inputMethodManager =
                view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
