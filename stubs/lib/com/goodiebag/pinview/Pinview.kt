// Stand-in for the Pinview library (com.goodiebag.pinview), which no registry serves: an OTP
// entry made of one numeric EditText, with the members the app calls.
package com.goodiebag.pinview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout

class Pinview(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface PinViewEventListener {
        fun onDataEntered(pinview: Pinview?, fromUser: Boolean)
    }

    // app:pinLength if the layout gives it, else the app's six-digit OTP
    private val pinLength = attrs?.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "pinLength", 6) ?: 6
    private val editText = EditText(context)
    private var listener: PinViewEventListener? = null

    val value: String
        get() = editText.text.toString()

    init {
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.filters = arrayOf(InputFilter.LengthFilter(pinLength))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s?.length == pinLength) {
                    listener?.onDataEntered(this@Pinview, true)
                }
            }
        })
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setPinViewEventListener(listener: PinViewEventListener) {
        this.listener = listener
    }
}
