/*
 * Dismisses the dialog first, then applies for the loan through the callback's fragment.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

class YesButtonListener(private val outer: CreditScoreCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        outer.fragment.applyLoan()
    }
}
