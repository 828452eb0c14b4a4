/*
 * Validates the collect-payment dialog and sends the payment status to the server. The click
 * handler reads the spinner, radio buttons and text fields in dialogView. It shares the mutable
 * Refs emiAmountRef and isFullPay with PaymentTypeListener, which fills the amount field when full
 * payment is chosen, and it may lower emiAmountRef by a discount. Once the checks pass, it
 * dismisses the dialog, shows the fragment's progress indicator and enqueues paymentCollectStatus;
 * PaymentCollectCallback then hides the progress and reloads the EMI details.
 */
package com.fintech.peday.fragments

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.R
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.retrofit.RetrofitInstance
import com.fintech.peday.utility.Logger
import kotlin.jvm.internal.Ref

class CollectClickListener(
    val frag: MyLoanEmiFrag,
    private val dialogView: View,
    private val emiAmountRef: Ref.ObjectRef<Int?>,
    private val isFullPay: Ref.BooleanRef,
    private val dialog: AlertDialog,
    private val emiData: MyLoanEmiModel.Data?,
    private val mode: Array<String>
) : View.OnClickListener {

    override fun onClick(it: View?) {
        // Position 0 of the payment-mode spinner counts as no choice, so the click stops here with
        // a toast and the dialog stays open.
        if (dialogView.findViewById<Spinner>(R.id.spinPayment).selectedItemPosition == 0) {
            Logger.showToast(frag.getString(R.string.select_payment_mode))
            return
        } else if (dialogView.findViewById<RadioButton>(R.id.rBtnHalfPay).isChecked) {
            // An empty part amount is refused.
            if (dialogView.findViewById<EditText>(R.id.editAmount).text.toString().isNotEmpty()) {
                // The typed amount is compared as a whole number with the current emiAmountRef,
                // and an equal amount passes.
                if (dialogView.findViewById<EditText>(R.id.editAmount).text.toString().toInt() > emiAmountRef.element!!) {
                    Logger.showToast("entered amount must not be greater than actual amount")
                    return
                }
            } else {
                Logger.showToast("entered amount must not be empty")
                return
            }
        }

        // Decided by the amount text, not the radio choice, so typing exactly emiAmountRef as a part
        // payment is sent as full. Example: emiAmountRef 5000 with 5000 typed gives full pay.
        isFullPay.element =
            dialogView.findViewById<EditText>(R.id.editAmount).text.toString().toInt() == emiAmountRef.element

        // Stays empty unless a full payment has the discount box checked; then it holds the raw
        // typed text, even if that text is empty or zero.
        var enteredDiscount = ""

        if (isFullPay.element) {
            if (dialogView.findViewById<CheckBox>(R.id.checkDiscount).isChecked) {
                enteredDiscount = dialogView.findViewById<EditText>(R.id.editDiscount).text.toString()
                // Only a positive discount changes the amount, but the raw text is still sent as
                // the discount either way.
                if (enteredDiscount.isNotEmpty() && enteredDiscount.toInt() > 0)
                    // The discount reduces emiAmountRef itself, so the Ref holds the lower figure
                    // afterward. Example: 5000 with a 500 discount sends 4500.
                    emiAmountRef.element = emiAmountRef.element!! - enteredDiscount.toInt()
            }
        }

        // Reached only after every check above has passed, so a failed check leaves the dialog
        // open for correction.
        dialog.dismiss()

        //api for status update
        frag.customProgress.show()

        // The arguments are, in order: the EMI id, the full flag "1" or "0", the mode string at
        // the spinner's position, the reference text, the amount, the inverse flag and the
        // discount text. Example: a part payment of 2000 sends "0", "2000", "1" and "".
        RetrofitInstance.retrofitInstance.paymentCollectStatus(
            emiData?.id,
            (if (isFullPay.element) "1" else "0"),
            mode[dialogView.findViewById<Spinner>(R.id.spinPayment).selectedItemPosition],
            dialogView.findViewById<EditText>(R.id.editReference).text.toString(),
            (if (isFullPay.element) emiAmountRef.element.toString() else (dialogView.findViewById<EditText>(R.id.editAmount).text.toString())),
            (if (isFullPay.element) "0" else "1"),
            enteredDiscount
        ).enqueue(PaymentCollectCallback(this))
    }
}
