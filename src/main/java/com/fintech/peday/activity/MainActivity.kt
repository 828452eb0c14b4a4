/*
 * MainActivity hosts the app's fragment screens. On create it hands its support FragmentManager to
 * FragmentUtils, then either asks the user to pick a language or opens the splash fragment. The
 * chosen language is saved in private SharedPreferences named after the app and applied through
 * LanguageHelper, and the activity is then recreated so the next onCreate finds it set. Back
 * presses depend on FragmentUtils.currentScreen: top-level screens need two presses within two
 * seconds to finish, while other screens pop the back stack.
 */
package com.fintech.peday.activity

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.fintech.peday.R
import com.fintech.peday.utility.ConstUtils
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.LanguageHelper

class MainActivity : MyBaseActivity() {
    companion object {
        const val ACTION_STOP_FOREGROUND = "com.fintech.peday.stop"
        /**
         * Compares the class name against each running service's className; any exception is
         * swallowed, so false means either not running or the check failed.
         */
        fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            try {
                val manager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                    if (serviceClass.name == service.service.className) {
                        return true
                    }
                }
                return false
            } catch (e: Exception) {
                return false
            }
        }
    }

    lateinit var fm: androidx.fragment.app.FragmentManager
    lateinit var mActivity: Activity
    lateinit var sharedPreferences: SharedPreferences
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        mActivity = this
        sharedPreferences = mActivity.getSharedPreferences(
            getString(R.string.app_name),
            MODE_PRIVATE
        )


        fm = supportFragmentManager

        changeStatusBarColor(this, ContextCompat.getColor(mActivity, R.color.white), true)
        // Shared through FragmentUtils and assigned before the openFragment call below;
        // onBackPressed also pops the back stack through it.
        FragmentUtils.fm = fm
        // A missing key reads as "" and shows the dialog; any stored value, even one other than
        // "en" or "hi", goes straight to splash.
        if (sharedPreferences.getString("app_lang", "") == "") {
            showLanguageDialog()
        } else {
            FragmentUtils.openFragment(FragmentUtils._SPLASH_FRAG, Bundle())
        }

    }

    fun changeStatusBarColor(activity: Activity, color: Int, isLight: Boolean) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = color

        // Passing true gives dark status bar icons, which stay readable on the white bar set in
        // onCreate.
        WindowInsetsControllerCompat(
            activity.window,
            activity.window.decorView
        ).isAppearanceLightStatusBars = isLight
    }

    private fun showLanguageDialog() {
        var alertDialog: AlertDialog = AlertDialog.Builder(mActivity).create()
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so the only way out is to pick a language from the list.
        alertDialog.setCancelable(false)
        val listView = ListView(mActivity)
        listView.adapter = ArrayAdapter(
            mActivity,
            R.layout.li_language, arrayListOf(getString(R.string.english), getString(R.string.hindi))
        )
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                alertDialog.dismiss()
                var editor = sharedPreferences.edit()
                // Position 0 is English and 1 is Hindi, matching the order of the adapter list
                // above.
                if (position == 0) {
                    editor.putString("app_lang", "en")
                } else {
                    editor.putString("app_lang", "hi")
                }
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the value, so the getString below returns it.
                editor.apply()
                try {
                    LanguageHelper.applyLanguage(
                        mActivity,
                        sharedPreferences.getString("app_lang", "")
                    )
                } catch (e: Exception) {
                    // If applying the stored language throws, English is applied instead.
                    LanguageHelper.applyLanguage(
                        mActivity,
                        "en"
                    )
                }
                // Re-runs onCreate; app_lang is now set, so the splash fragment opens instead of
                // the dialog.
                recreate()
            }
        }
        alertDialog.setTitle(getString(R.string.select_language))
        alertDialog.setIcon(R.drawable.logo_1)
        alertDialog.setView(listView)
        alertDialog.show()
    }

    var doubleBackToExitPressedOnce = false
    override fun onBackPressed() {
        // On top-level screens a second back press within two seconds exits
        if (FragmentUtils.currentScreen == FragmentUtils._PERMISSION_FRAG
            || FragmentUtils.currentScreen == FragmentUtils._DASHBOARD_FRAG
            || FragmentUtils.currentScreen == FragmentUtils._STAFF_DASHBOARD_FRAG
            || FragmentUtils.currentScreen == FragmentUtils._SIGNIN_FRAG
            || FragmentUtils.currentScreen == FragmentUtils._SPLASH_FRAG
        ) {
            // A second press inside the window resets the shared screen state and
            // virtualAccountHitCount before finishing.
            if (doubleBackToExitPressedOnce) {
                FragmentUtils.currentScreen = 0
                ConstUtils.virtualAccountHitCount = 0
                finish()
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(
                this,
                getString(R.string.double_click_exit),
                Toast.LENGTH_SHORT
            )
                .show()
            // After 2000 ms the flag clears, so a press after that counts as a first press again
            // and shows the toast.
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    doubleBackToExitPressedOnce = false
                }
            }, 2000)
        } else {
            // Other screens go back to the previous fragment
            FragmentUtils.fm?.popBackStack()
        }

    }
}
