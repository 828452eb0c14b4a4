/*
 * Click handler for a guidelines dialog that goes on only when the dialog's check box is ticked:
 * it then dismisses the dialog and opens the screen id and bundle given at construction.
 */
package com.fintech.peday.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fintech.peday.databinding.DialogGuideLinesBinding
import com.fintech.peday.utility.FragmentUtils
import com.fintech.peday.utility.Logger

class DashBoardFragGuidelinesAcceptListener(private val dBinder: DialogGuideLinesBinding, private val dialog: AlertDialog, private val screen: Int, private val bundle: Bundle): View.OnClickListener{
    
    override fun onClick(v: View) {
        val check = dBinder.check
        when {
            check.isChecked -> {
                dialog.dismiss()
                FragmentUtils.openFragment(screen, bundle)
            }
            else -> {
                // The dialog stays open here, so the user can tick the box and press again.
                Logger.showToast("Accept guidelines to proceed")
            }
        }
    }
}
