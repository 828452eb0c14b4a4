package com.fintech.peday.fragments

import android.content.DialogInterface

/**
 * It keeps no state, so one shared instance serves every dialog button that only closes its
 * dialog.
 */
object DismissClickListener:DialogInterface.OnClickListener{
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

}
