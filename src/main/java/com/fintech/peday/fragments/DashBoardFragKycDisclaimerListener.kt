/*
 * Dialog button handler that dismisses the dialog and stores SHOW_DISCLAIMER as false in the
 * callback's dashBoardFrag shared preferences, with apply() writing the change asynchronously.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface
import com.fintech.peday.utility.ConstUtils

class DashBoardFragKycDisclaimerListener(private val callback: DashBoardFragGetKycDetailsCallback) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback.dashBoardFrag.sharedPreferences.edit().putBoolean(ConstUtils.SHOW_DISCLAIMER, false).apply()
    }
}
