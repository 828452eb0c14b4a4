/*
 * Dismisses the clicked dialog for any button; null dialogs are ignored.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

object CloseButtonListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
