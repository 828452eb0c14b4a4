package com.fintech.peday.utility

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LanguageHelper {
    companion object {
        /**
         * Sets the language code ("en", "hi") on the context's resources; an empty or null code
         * leaves the default.
         */
        fun applyLanguage(context: Context, code: String?) {
            if (code.isNullOrEmpty()) {
                return
            }
            val locale = Locale(code)
            Locale.setDefault(locale)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }
    }
}
