/*
 * Shortcut click listener that opens the same _KYC_FORM_FRAG screen as
 * DashBoardFragKycFormClickListener, passing a new empty Bundle.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragKycFormShortcutListener : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentUtils.openFragment(FragmentUtils._KYC_FORM_FRAG, Bundle())
    }
}
