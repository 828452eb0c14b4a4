/*
 * On any view click, closes the given dialog and then opens the dashboard fragment with an empty
 * argument bundle.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.fintech.peday.utility.FragmentUtils

class DashboardClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(it: View?) {
        dialog.dismiss()
        FragmentUtils.openFragment(FragmentUtils._DASHBOARD_FRAG, Bundle())
    }
}
