package com.fintech.peday.fragments

import android.app.Dialog
import android.view.View

/**
 * Only dismisses the dialog given at construction and ignores the clicked view.
 */
class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(it: View?) {
        dialog.dismiss()
    }
}
