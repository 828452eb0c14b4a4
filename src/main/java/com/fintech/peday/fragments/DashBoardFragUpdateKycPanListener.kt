/*
 * Dialog button handler that dismisses the dialog first and then opens the _PANCARD_UPLOAD_FRAG
 * screen through FragmentUtils.openFragment with an empty Bundle.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface
import android.os.Bundle
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragUpdateKycPanListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        FragmentUtils.openFragment(FragmentUtils._PANCARD_UPLOAD_FRAG, Bundle())
    }
}
