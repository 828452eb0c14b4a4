/*
 * Click listener whose only action is dismissing the AlertDialog it was built with.
 */
package com.fintech.peday.fragments

import android.view.View
import androidx.appcompat.app.AlertDialog

class DashBoardFragGuidelinesCloseListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
