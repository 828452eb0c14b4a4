/*
 * Stateless click listener that opens the _PRODUCTS_FRAG screen through
 * FragmentUtils.openFragment, passing a new empty Bundle on each click.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import com.fintech.peday.utility.FragmentUtils

object DashBoardFragProductsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        FragmentUtils.openFragment(FragmentUtils._PRODUCTS_FRAG, Bundle())
    }
}
