package com.fintech.peday.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Closes the given dialog on click and does nothing else.
 */
class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(p0: View?) = dialog.dismiss()
}
