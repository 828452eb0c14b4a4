/*
 * Switches the payment dialog between part and full payment as a radio button is chosen, and
 * records the choice in the isFullPay Ref it shares with CollectClickListener. Part payment shows
 * an empty amount field and hides the discount controls. Full payment hides the amount field but
 * fills it with emiAmountRef, and offers the discount checkbox only when lateAmount is positive.
 * Any other checked id leaves the dialog unchanged.
 */
package com.fintech.peday.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import com.fintech.peday.R
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref

class PaymentTypeListener(
    private val dialogView: View,
    private val emiAmountRef: Ref.ObjectRef<Int?>,
    private val isFullPay: Ref.BooleanRef,
    private val lateAmount: Ref.IntRef
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup?, i: Int) {
        when (i) {

            R.id.rBtnHalfPay -> {
                dialogView.findViewById<TextInputLayout>(R.id.amountIL).visibility = View.VISIBLE
                // Cleared so that an earlier full amount is not sent as a part payment;
                // CollectClickListener refuses the empty field until an amount is typed.
                dialogView.findViewById<EditText>(R.id.editAmount).setText("")
                isFullPay.element = false
                dialogView.findViewById<CheckBox>(R.id.checkDiscount).visibility = View.GONE
                dialogView.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.GONE
            }


            R.id.rBtnFullPay -> {
                dialogView.findViewById<TextInputLayout>(R.id.amountIL).visibility = View.GONE
                // The hidden field holds the whole amount, which the collect click later compares
                // with emiAmountRef to decide full or part.
                dialogView.findViewById<EditText>(R.id.editAmount).setText("${emiAmountRef.element}")
                isFullPay.element = true

                // a discount can only be given on a late payment
                if (lateAmount.element > 0) {
                    dialogView.findViewById<CheckBox>(R.id.checkDiscount).visibility = View.VISIBLE

                    // Brings the discount field back in line with a checkbox left ticked from an
                    // earlier full-payment selection.
                    if (dialogView.findViewById<CheckBox>(R.id.checkDiscount).isChecked) dialogView.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.VISIBLE else dialogView.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.GONE

                } else dialogView.findViewById<CheckBox>(R.id.checkDiscount).visibility = View.GONE
            }


        }
    }
}
