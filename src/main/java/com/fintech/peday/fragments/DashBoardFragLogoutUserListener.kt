/*
 * Dialog button handler whose only action is dismissing the dialog that was pressed.
 */
package com.fintech.peday.fragments

import android.content.DialogInterface

object DashBoardFragLogoutUserListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
