/*
 * Shows user-facing messages and debug logs from anywhere in the app. Both toast methods build a
 * custom-styled TextView on the application context from MyApplication.instance, so callers need
 * no context of their own. The popup instead needs a context passed in and reports its OK press
 * back through PopupListener. Logging writes at error level, and only in debug builds.
 */
package com.fintech.peday.utility

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.fintech.peday.BuildConfig
import com.fintech.peday.MyApplication
import com.fintech.peday.R

class Logger {
    companion object{
        /**
         * This is a second gate after BuildConfig.DEBUG, and both must be true for printLog to
         * write anything.
         */
        const val isShowLog: Boolean = true

        fun printLog(key: String?, msg: String?) {
            if (BuildConfig.DEBUG) {
                if (isShowLog) {
                    // A null msg throws here because of the non-null assertion, but only when
                    // logging is enabled.
                    Log.e(key, msg!!)
                }
            }
        }

        fun showToast(msg : String?) {
            val toastText = TextView(MyApplication.instance.applicationContext)
            toastText.setBackgroundResource(R.drawable.progress_bg)
            toastText.text = msg
            toastText.setTextColor(Color.WHITE)
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            toastText.setTextColor(ContextCompat.getColor(MyApplication.instance.applicationContext, R.color.colorWhite))
            toastText.setPadding(25, 12, 25, 12)
            val toast = Toast(MyApplication.instance.applicationContext)
            toast.duration = Toast.LENGTH_LONG
            toast.view = toastText
            toast.show()
        }

        fun showPopup(context: Context?, msg: String?, clickListener: PopupListener? = null) {
            val dialog = Dialog(context!!)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_popup)
            dialog.window!!.setBackgroundDrawableResource(R.color.transparent)
            val tview = dialog.findViewById<View>(R.id.txtPopupMessage) as TextView
            // The message is parsed as HTML, so tags in msg are rendered rather than shown
            // literally; a null context or msg throws before the dialog appears.
            tview.text = HtmlCompat.fromHtml(msg!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val btnOK = dialog.findViewById<View>(R.id.btnOK)
            // The dialog is dismissed before the optional listener fires; with no listener, the
            // button only closes the dialog.
            btnOK.setOnClickListener {
                dialog.dismiss()
                clickListener?.onClick()
            }
            dialog.show()
        }

        /**
         * It uses the same styling as showToast, with a fixed generic error text.
         */
        fun showToastError() {
            val toastText = TextView(MyApplication.instance.applicationContext)
            toastText.setBackgroundResource(R.drawable.progress_bg)
            toastText.text = "Oops! Something went wrong."
            toastText.setTextColor(Color.WHITE)
            toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            toastText.setTextColor(ContextCompat.getColor(MyApplication.instance.applicationContext, R.color.colorWhite))
            toastText.setPadding(25, 12, 25, 12)
            val toast = Toast(MyApplication.instance.applicationContext)
            toast.duration = Toast.LENGTH_LONG
            toast.view = toastText
            toast.show()
        }
    }

    interface PopupListener {
        fun onClick()
    }
}
