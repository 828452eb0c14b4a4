/*
 * Clicking pops the back stack of FragmentUtils' fragment manager, if set.
 */
package com.fintech.peday.fragments

import android.view.View

import com.fintech.peday.utility.FragmentUtils

object BackClickListener : View.OnClickListener{

    override fun onClick(it: View?) {
        FragmentUtils.fm?.popBackStack()
    }
}
