/*
 * Base activity that wraps each subclass's context with the language code stored under "app_lang"
 * before the activity attaches it.
 */
package com.fintech.peday.activity

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.fintech.peday.MyApplication
import com.fintech.peday.R
import com.fintech.peday.utility.MyContextWrapper

open class MyBaseActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun attachBaseContext(newBase: Context) {
        // The code is read through the application instance because the activity's own context is
        // not attached yet. A missing key yields an empty code.
        val langCode = MyApplication.instance.getSharedPreferences(MyApplication.instance.getString(R.string.app_name), Context.MODE_PRIVATE).getString("app_lang", "")!!
        super.attachBaseContext(MyContextWrapper.wrap(newBase, langCode))
    }
}
