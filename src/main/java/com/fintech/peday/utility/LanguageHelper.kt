package com.fintech.peday.utility

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LanguageHelper {
    companion object {
        /**
         * Sets the language code ("en", "hi") on the application's resources; an empty or null
         * code leaves the default. An activity's own resources are shared with every activity that
         * MyContextWrapper wraps for the same language, so they are left as they are; a restarted
         * activity takes the new language from MyContextWrapper.
         */
        fun applyLanguage(context: Context, code: String?) {
            if (code.isNullOrEmpty()) {
                return
            }
            val locale = Locale(code)
            Locale.setDefault(locale)
            val resources = context.applicationContext.resources
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
