package com.fintech.peday.utility

import android.content.Context
import android.content.ContextWrapper

// MyBaseActivity1's name for MyContextWrapper: the same wrapping.
class ApplicationLanguageHelper {
    companion object {
        fun wrap(context: Context, code: String?): ContextWrapper = MyContextWrapper.wrap(context, code)
    }
}
