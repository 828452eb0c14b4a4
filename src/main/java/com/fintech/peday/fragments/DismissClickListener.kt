package com.fintech.peday.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

/**
 * Only dismisses the dialog given at construction and ignores the clicked view.
 * An AlertDialog is a Dialog, so the same class closes either on click and does nothing else.
 */
class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(it: View?) {
        dialog.dismiss()
    }

    /**
     * It keeps no state, so one shared instance serves every dialog button that only closes its
     * dialog.
     */
    companion object : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }
}
