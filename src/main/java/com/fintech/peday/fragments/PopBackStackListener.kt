/*
 * Click handler that pops the shared fragment manager's back stack, if a manager is set.
 */
package com.fintech.peday.fragments

import android.view.View
import com.fintech.peday.utility.FragmentUtils

object PopBackStackListener : View.OnClickListener {
    override fun onClick(it: View?) {
        FragmentUtils.fm?.popBackStack()
    }
}
