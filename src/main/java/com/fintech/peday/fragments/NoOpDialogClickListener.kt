/*
 * Dialog button handler whose click does nothing at all.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) = Unit
}
