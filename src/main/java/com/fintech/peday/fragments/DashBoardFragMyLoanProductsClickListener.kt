/*
 * Stateless click listener that opens the _MY_LOAN_PRODUCTS_FRAG screen through
 * FragmentUtils.openFragment, passing a new empty Bundle each click.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragMyLoanProductsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        FragmentUtils.openFragment(FragmentUtils._MY_LOAN_PRODUCTS_FRAG, Bundle())
    }
}
