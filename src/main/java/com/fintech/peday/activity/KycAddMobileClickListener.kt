/*
 * Shows a dialog that asks for a mobile number and hands the entry to the profile's addMobile once
 * it passes a blank check and a length check. The callback supplies the profile: its activity
 * hosts the dialog, and its strings label the buttons and toasts. Nothing is sent unless both
 * checks pass.
 */
package com.fintech.peday.activity

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.R
import com.fintech.peday.utility.Logger
import com.fintech.peday.databinding.DialogAddMobileBinding

class KycAddMobileClickListener(private val callback: KycDetailsCallback) : View.OnClickListener {
    override fun onClick(it: View) {
        val alert = AlertDialog.Builder(callback.profile.mActivity)
        val view = DialogAddMobileBinding.inflate(LayoutInflater.from(callback.profile.mActivity), null, false)
        alert.setView(view.root)
        alert.setPositiveButton(callback.profile.getString(R.string.add), object : DialogInterface.OnClickListener {
            override fun onClick(
                dialogInterface: DialogInterface?,
                i: Int
            ) {
                // The checks run in order: a blank entry gets the empty-field toast, then any
                // length other than 10 gets the invalid-number toast. Length counts characters
                // rather than digits, so "98765 4321" passes.
                if (view.editMobile.text.toString().isBlank()) Logger.showToast(callback.profile.getString(R.string.enter_mobile_no))
                else if (view.editMobile.text.toString().length != 10) Logger.showToast(callback.profile.getString(R.string.enter_valid_mobile_no))
                else {
                    dialogInterface?.dismiss()
                    // The text is read from the field again at click time and passed on untrimmed.
                    callback.profile.addMobile(view.editMobile.text.toString())
                }
            }
        })

        alert.setNegativeButton(callback.profile.getString(R.string.cancel), object : DialogInterface.OnClickListener {
            override fun onClick(
                dialogInterface: DialogInterface?,
                i: Int
            ) {
                dialogInterface?.dismiss()
            }
        })

        alert.create().show()
    }
}
