/*
 * Dialog button handler that simply dismisses the dialog whose button was clicked.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

object PayDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) = dialogInterface!!.dismiss()
}
