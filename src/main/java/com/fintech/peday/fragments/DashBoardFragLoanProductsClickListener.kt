/*
 * Stateless click listener that opens the _LOAN_PRODUCTS_FRAG screen through
 * FragmentUtils.openFragment, passing a new empty Bundle on each click.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragLoanProductsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        FragmentUtils.openFragment(FragmentUtils._LOAN_PRODUCTS_FRAG, Bundle())
    }
}
