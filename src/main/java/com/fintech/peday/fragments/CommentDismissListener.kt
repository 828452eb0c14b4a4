/*
 * Dialog button handler that just dismisses the dialog it was clicked in.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

object CommentDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) = dialogInterface!!.dismiss()
}
