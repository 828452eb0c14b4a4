/*
 * Click listener that dismisses the given dialog whenever its view is tapped.
 */
package com.fintech.peday.fragments

import android.app.Dialog
import android.view.View

class DialogDismissClickListener(private val dialog: Dialog): View.OnClickListener{
    override fun onClick(it: View) {
        dialog.dismiss()
    }
}
