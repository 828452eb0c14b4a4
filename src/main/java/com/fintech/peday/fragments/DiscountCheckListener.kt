/*
 * Shows the discount input of the payment dialog while the discount box is checked, and sets it to
 * GONE, taking it out of the layout, when the box is unchecked.
 */
package com.fintech.peday.fragments

import android.view.View
import android.widget.CompoundButton
import com.fintech.peday.R
import com.google.android.material.textfield.TextInputLayout

class DiscountCheckListener(private val dialogView: View) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(p0: CompoundButton?, discountChecked: Boolean) {
        if (discountChecked) dialogView.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.VISIBLE
        else dialogView.findViewById<TextInputLayout>(R.id.discountIL).visibility = View.GONE
    }
}
