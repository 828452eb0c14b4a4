/*
 * Opens the dialler pre-filled with one extra phone number from the KYC details, using the profile
 * activity to start the intent.
 */
package com.fintech.peday.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.fintech.peday.model.KycDetailsModel
import com.fintech.peday.utility.Logger

class KycDialPhoneClickListener(
    private val callback: KycDetailsCallback,
    private val phone: KycDetailsModel.Data.ExtraPhoneNo
) : View.OnClickListener {
    override fun onClick(it: View) {
        try {
            // The number is dialled through a tel: Uri.
            val dialIntent = Intent("android.intent.action.DIAL").setData(Uri.parse("tel:" + phone.phone))
            callback.profile.startActivity(dialIntent)
        } catch (e: Exception) {
            // A failed start, such as no app handling the dial action, ends in a toast instead of
            // a crash.
            Logger.showToast("No application found to perform this action")
        }
    }
}
