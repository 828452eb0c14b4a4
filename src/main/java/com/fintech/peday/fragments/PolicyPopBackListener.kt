/*
 * On click, pops the shared fragment back stack; nothing happens while FragmentUtils.fm is null.
 */
package com.fintech.peday.fragments

import android.view.View
import com.fintech.peday.utility.FragmentUtils

object PolicyPopBackListener:View.OnClickListener {
    override fun onClick(it: View?) {
        FragmentUtils.fm?.popBackStack()
    }
}
