/*
 * Stateless click listener that asks FragmentUtils.openFragment for the _CREDIT_SCORE screen,
 * passing a new empty Bundle on each click.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragCreditScoreClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentUtils.openFragment(FragmentUtils._CREDIT_SCORE, Bundle())
    }
}
