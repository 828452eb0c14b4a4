package com.fintech.peday.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import com.fintech.peday.R
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref

/**
 * Switches the collect dialog between part and full payment. The Ref holders carry the chosen
 * amount and mode to any other code holding the same Ref.
 */
class PaymentTypeListener(
    private val dd: View,
    private val emoAmount: Ref.ObjectRef<Int?>,
    private val isFullPay: Ref.BooleanRef,
    private val lateAmount: Ref.IntRef
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        when (i) {

            R.id.rBtnHalfPay -> {
                dd.findViewById<TextInputLayout>(R.id.amountIL).visibility = View.VISIBLE
                // Cleared so a part amount is typed fresh instead of starting from the full amount
                // that the full-pay branch writes.
                dd.findViewById<EditText>(R.id.editAmount).setText("")
                isFullPay.element = false
                dd.findViewById<CheckBox>(R.id.checkDiscount).visibility = View.GONE
                dd.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.GONE
            }


            R.id.rBtnFullPay -> {
                dd.findViewById<TextInputLayout>(R.id.amountIL).visibility = View.GONE
                // The hidden field holds the whole amount, which the collect click later compares
                // with emoAmount to decide full or part.
                dd.findViewById<EditText>(R.id.editAmount).setText("${emoAmount.element}")
                isFullPay.element = true

                // a discount can only be given on a late payment
                if (lateAmount.element > 0) {
                    dd.findViewById<CheckBox>(R.id.checkDiscount).visibility = View.VISIBLE

                    // Brings the discount field back in line with a box ticked before switching
                    // away.
                    if (dd.findViewById<CheckBox>(R.id.checkDiscount).isChecked) dd.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.VISIBLE else dd.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.GONE

                } else dd.findViewById<CheckBox>(R.id.checkDiscount).visibility = View.GONE
            }


        }
    }
}
