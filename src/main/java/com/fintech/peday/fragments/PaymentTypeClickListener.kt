/*
 * Handles the choice of a payment type for one EMI. It closes the dialog, works out the amount due
 * and opens the EMI QR code screen with the EMI data and that amount, formatted as a two-decimal
 * string.
 */
package com.fintech.peday.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.fintech.peday.model.MyLoanEmiModel
import com.fintech.peday.utility.FragmentUtils

class PaymentTypeClickListener(private val dialog: Dialog,private val emiData: MyLoanEmiModel.Data?,private val late: Int): View.OnClickListener{
    override fun onClick(it: View) {

        dialog.dismiss()
        val amount: Float?
        var amountEmi = emiData?.amount?.toInt()
        // An unpaid EMI with a remaining amount is charged only for what remains
        if(emiData?.paymentStatus=="0" && !emiData.remainAmount.isNullOrBlank() && emiData.remainAmount?.toInt()!!>0){
            amountEmi = emiData.remainAmount?.toInt()
        }

        // The late charge is added to the base amount: a remaining 1500 with late 50 gives 1550,
        // shown as "1550.00". A missing amount makes the result null.
        amount = if(amountEmi!=null) (amountEmi + late).toFloat() else null

        val amountText = String.format("%.2f",amount)

        val bundle = Bundle()
        bundle.putSerializable("data",emiData)
        bundle.putSerializable("amount",amountText)
        FragmentUtils.openFragment(FragmentUtils._EMI_QR_CODE,bundle)
    }


}
