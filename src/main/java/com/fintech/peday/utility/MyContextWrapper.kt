package com.fintech.peday.utility

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class MyContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        /**
         * Wraps a context whose configuration carries the language code ("en", "hi"); an empty or
         * null code keeps the context's own.
         */
        fun wrap(context: Context, code: String?): ContextWrapper {
            if (code.isNullOrEmpty()) {
                return MyContextWrapper(context)
            }
            val locale = Locale(code)
            Locale.setDefault(locale)
            val config = Configuration(context.resources.configuration)
            config.setLocale(locale)
            return MyContextWrapper(context.createConfigurationContext(config))
        }
    }
}
