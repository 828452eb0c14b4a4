/*
 * Shortcut click listener that opens the same _NOTIFICATION screen as
 * DashBoardFragNotificationClickListener, passing a new empty Bundle on each click.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragNotificationShortcutListener : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentUtils.openFragment(FragmentUtils._NOTIFICATION, Bundle())
    }
}
